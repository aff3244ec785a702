/*
 * Puts the formatted result string into the calculator's input field, replacing whatever text it
 * held.
 */
package com.calculator.app.hider.space.calc

fun CalActivity.showFormattedResult(formattedResult: String) {
    binding.input.setText(formattedResult)
}
