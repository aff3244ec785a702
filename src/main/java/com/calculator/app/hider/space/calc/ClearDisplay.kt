/*
 * Empties the activity's result display by setting its text to an empty string.
 */
package com.calculator.app.hider.space.calc

class ClearDisplay(private val activity: CalActivity) {
    fun run() {
        activity.binding.resultDisplay.text = ""
    }
}
