/*
 * Holds history entries in a list with the newest at index 0, and binds each entry's calculation,
 * result and time to a row.
 */
package com.calculator.app.hider.space.calc

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.HistoryItemBinding

/**
 * The calculator's history, newest first.
 */
class HistoryAdapter : RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>() {
    val items = mutableListOf<HistoryEntry>()

    class HistoryViewHolder(val binding: HistoryItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun addItem(entry: HistoryEntry) {
        items.add(0, entry)
        notifyItemInserted(0)
    }

    /** Removes the oldest entry, the last of the list. */
    fun removeLastItem() {
        items.removeAt(items.size - 1)
        // After removeAt, size equals the removed index, e.g. 3 entries: index 2 is removed, size
        // becomes 2, so row 2 is reported; the list must not be empty.
        notifyItemRemoved(items.size)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        HistoryViewHolder(HistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        val entry = items[position]
        holder.binding.historyItemCalculation.text = entry.calculation
        holder.binding.historyItemResult.text = entry.result
        holder.binding.historyTime.text = entry.time
    }
}
