package com.calculator.app.hider.space.calc

import android.content.Context
import app.hider.helper.PrefsStore

/**
 * The calculator's history limit: how many entries are kept, "-1" for no limit.
 */
class HistorySettings(context: Context) {
    private val prefs = context.getSharedPreferences(PrefsStore.prefFileName, Context.MODE_PRIVATE)

    var historyLimit: String?
        get() = prefs.getString(KEY_HISTORY_LIMIT, "-1")
        set(value) {
            prefs.edit().putString(KEY_HISTORY_LIMIT, value).apply()
        }

    companion object {
        const val KEY_HISTORY_LIMIT = "history_limit"
    }
}
