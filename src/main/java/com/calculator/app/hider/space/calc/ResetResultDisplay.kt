/*
 * File-private extension that blanks the result display, doing the same as clearResultDisplay.
 */
package com.calculator.app.hider.space.calc

private fun CalActivity.resetResultDisplay() {
    binding.resultDisplay.text = ""
}
