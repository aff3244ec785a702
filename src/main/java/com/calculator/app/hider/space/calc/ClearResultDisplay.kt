/*
 * File-private extension on CalActivity that blanks the result display text through its binding.
 */
package com.calculator.app.hider.space.calc

private fun CalActivity.clearResultDisplay() {
    binding.resultDisplay.text = ""
}
