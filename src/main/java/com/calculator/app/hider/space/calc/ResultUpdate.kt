/*
 * Writes a formatted result into the activity's result display.
 */
package com.calculator.app.hider.space.calc

class ResultUpdate(
    private val formattedResult: String,
    private val calculation: String,
    private val activity: CalActivity,
) {
    fun run() {
        // Blanks the display when the result matches the input, for example "7" for "7".
        activity.binding.resultDisplay.text = if (formattedResult != calculation) formattedResult else ""
    }
}
