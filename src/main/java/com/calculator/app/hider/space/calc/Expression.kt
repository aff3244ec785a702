/*
 * Parses and evaluates the text in one pass by recursive descent: sum handles + and −, product
 * handles × and ÷, and factor reads unary minus, parentheses and numbers, which gives × and ÷
 * precedence. All three advance the shared cursor pos. Malformed input fails a require with
 * IllegalArgumentException, and a result past LIMIT or a division by zero throws OutOfRange.
 */
package com.calculator.app.hider.space.calc

import java.math.BigDecimal
import java.math.MathContext

/**
 * An arithmetic expression as the calculator's keys type it: + − × ÷, decimals, parentheses, unary minus.
 */
class Expression(private val text: String) {
    /** A result past what the calculator shows; value keeps the sign. */
    class OutOfRange(val value: BigDecimal) : ArithmeticException()

    private var pos = 0

    fun evaluate(): BigDecimal {
        val value = sum()
        // Trailing text the grammar cannot use, such as the ")" in "2)", fails here.
        require(pos == text.length) { "unexpected '${text.getOrNull(pos)}' in $text" }
        return value
    }

    private fun sum(): BigDecimal {
        var value = product()
        while (pos < text.length && text[pos] in "+−-") {
            val op = text[pos++]
            // E.g. "2+3×4": product returns 2, then + calls product, which reads 3×4 = 12, so sum
            // gives 14.
            value = if (op == '+') value.add(product()) else value.subtract(product())
            checkRange(value)
        }
        return value
    }

    private fun product(): BigDecimal {
        var value = factor()
        while (pos < text.length && text[pos] in "×*÷/") {
            val op = text[pos++]
            val operand = factor()
            value = if (op == '×' || op == '*') {
                value.multiply(operand)
            } else {
                // Division by zero is reported as out of range, carrying the dividend reached so
                // far.
                if (operand.signum() == 0) throw OutOfRange(value)
                // DECIMAL64 rounds to 16 significant digits, so 1÷3 gives 0.3333333333333333.
                value.divide(operand, MathContext.DECIMAL64)
            }
            checkRange(value)
        }
        return value
    }

    private fun factor(): BigDecimal {
        require(pos < text.length) { "incomplete: $text" }
        val c = text[pos]
        // The recursion allows repeated signs: "--2" evaluates to 2.
        if (c == '−' || c == '-') {
            pos++
            return factor().negate()
        }
        if (c == '(') {
            pos++
            val value = sum()
            require(pos < text.length && text[pos] == ')') { "unclosed parenthesis in $text" }
            pos++
            return value
        }
        val start = pos
        while (pos < text.length && (text[pos].isDigit() || text[pos] == '.')) pos++
        require(pos > start) { "number expected in $text" }
        return BigDecimal(text.substring(start, pos))
    }

    private fun checkRange(value: BigDecimal) {
        // Only results of + − × ÷ are checked here, not numbers read directly by factor.
        if (value.abs() > LIMIT) throw OutOfRange(value)
    }

    companion object {
        val LIMIT: BigDecimal = BigDecimal.TEN.pow(100)
    }
}
