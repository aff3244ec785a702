/*
 * Drives the calculator screen: each key press appends to the input and re-evaluates the whole
 * expression with Expression, while equals either opens the hidden space or commits the result to
 * the history list. evaluate stores the last value in currentResult and turns parse errors and
 * out-of-range results into null, which the key handlers answer by running ClearDisplay.
 * Coroutines started on scope are cancelled in onDestroy so they do not outlive the activity.
 */
package com.calculator.app.hider.space.calc

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.hidden.HiddenAppNames
import app.ui.binding.ActivityCalculatorBinding
import com.calculator.app.hider.space.core.MainActivity
import java.math.BigDecimal
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The calculator disguise: evaluates what is typed; its password followed by = opens the hidden space.
 */
class CalActivity : AppCompatActivity() {
    lateinit var binding: ActivityCalculatorBinding
    lateinit var historyAdapter: HistoryAdapter
    var currentResult: BigDecimal = BigDecimal.ZERO
    private val scope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCalculatorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        historyAdapter = HistoryAdapter()
        binding.historyRecylcleView.layoutManager = LinearLayoutManager(this)
        binding.historyRecylcleView.adapter = historyAdapter
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    /** Digits, the point, parentheses and operators: appended as their key shows them. */
    fun keyPressed(view: View) {
        // The key's own label is appended, so the buttons' text must use symbols Expression
        // parses, such as × and ÷.
        binding.input.append((view as Button).text)
        val calculation = binding.input.text.toString()
        val formattedResult = evaluate(calculation)
        if (formattedResult == null) {
            ClearDisplay(this).run()
        } else {
            ResultUpdate(formattedResult, calculation, this).run()
        }
    }

    fun clearPressed(view: View) {
        binding.input.setText("")
        ClearDisplay(this).run()
    }

    fun settingsPressed(view: View) {
        startActivity(Intent(this, CalcSettingsActivity::class.java))
    }

    fun equalsPressed(view: View) {
        val calculation = binding.input.text.toString()
        // The password is compared before evaluation, so a password that is also a valid
        // expression still opens the hidden space; isNotEmpty stops an empty input from matching
        // the empty default getPassword returns when no password is set.
        if (calculation.isNotEmpty() && calculation == HiddenAppNames.getPassword()) {
            startActivity(MainActivity.createRestartIntent(this))
            return
        }
        // An expression that evaluates to null ends here without a history entry.
        val formattedResult = evaluate(calculation) ?: return
        showFormattedResult(formattedResult)
        saveHistoryAndScroll(calculation, formattedResult, DateFormat.getDateTimeInstance().format(Date()))
        ClearDisplay(this).run()
    }

    /** Evaluates into currentResult; null for an incomplete expression or an out-of-range result. */
    private fun evaluate(calculation: String): String? {
        try {
            currentResult = Expression(calculation).evaluate()
        } catch (e: Expression.OutOfRange) {
            // currentResult keeps the signed value that went past the limit, and EvaluateCoroutine
            // is then run on the main scope.
            currentResult = e.value
            scope.launch { EvaluateCoroutine(this@CalActivity).run() }
            return null
        } catch (e: IllegalArgumentException) {
            return null
        }
        // E.g. 2.50 shows as "2.5", and 100, which stripTrailingZeros turns into 1E+2, still shows
        // as "100".
        return currentResult.stripTrailingZeros().toPlainString()
    }
}
