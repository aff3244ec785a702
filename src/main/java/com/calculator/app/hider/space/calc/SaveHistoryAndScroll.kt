/*
 * Extension that adds a finished calculation to CalActivity's history, trims it to the stored
 * limit and scrolls the list.
 */
package com.calculator.app.hider.space.calc

fun CalActivity.saveHistoryAndScroll(
    calculation: String,
    formattedResult: String,
    currentTime: String
) {
    historyAdapter.addItem(HistoryEntry(calculation, formattedResult, currentTime))

    // The limit is stored as text, so a non-numeric stored value makes toInt throw.
    val maxHistoryLimit = HistorySettings(this).historyLimit!!.toInt()

    // Trim the history to the configured limit; -1 means no limit
    if (maxHistoryLimit != -1) {
        // E.g. limit 2 with 3 entries drops the oldest one; limit 0 empties the list, the new
        // entry included.
        while (historyAdapter.itemCount > maxHistoryLimit && historyAdapter.itemCount > 0) {
            historyAdapter.removeLastItem()
        }
    }

    binding.historyRecylcleView.scrollToPosition(historyAdapter.itemCount - 1)
}
