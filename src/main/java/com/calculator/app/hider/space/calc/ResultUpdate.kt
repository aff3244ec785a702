package com.calculator.app.hider.space.calc

import kotlin.jvm.internal.Ref

class ResultUpdate(
    private val formattedResult: Ref.ObjectRef<String>,
    private val calculation: String,
    private val activity: CalActivity,
) {
    fun run() {
        activity.binding.resultDisplay.text = if (formattedResult.element != calculation) formattedResult.element else ""
    }
}
