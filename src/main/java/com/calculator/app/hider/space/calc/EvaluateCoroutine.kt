/*
 * Chooses what the result display shows after an evaluation, based on the shared ModeFlags state
 * and on the activity's currentResult.
 */
package com.calculator.app.hider.space.calc

import com.calculator.app.hider.space.R
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EvaluateCoroutine(private val activity: CalActivity) {

    suspend fun run() {
        when {
            // An overflow message is shown only when the app was launched from setup and the
            // admin, hide-on-exit and work-mode flags are all off; a negative result such as -5
            // gets a minus sign before the infinity text.
            ModeFlags.launchedFromSetup &&
            !ModeFlags.adminActive &&
            !ModeFlags.hideOnExit &&
            !ModeFlags.workModeEnabled -> {

                activity.binding.resultDisplay.text =
                    if (activity.currentResult < BigDecimal.ZERO) {
                        "-" + activity.getString(R.string.infinity)
                    } else {
                        activity.getString(R.string.value_too_large)
                    }
            }

            else -> {
                // Every other flag combination clears the display on the main dispatcher.
                withContext(Dispatchers.Main) {
                    ClearDisplay(activity).run()
                }
            }
        }
    }
}
