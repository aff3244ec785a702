package com.calculator.app.hider.space.calc

import kotlin.jvm.internal.Ref

fun CalActivity.showFormattedResult(formattedResult: Ref.ObjectRef<String>) {
    binding.input.setText(formattedResult.element)
}
