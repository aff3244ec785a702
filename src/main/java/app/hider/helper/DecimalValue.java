/*
 * Wraps a mutable BigDecimal for chained decimal arithmetic on doubles and numeric strings; each
 * operation replaces the held value and returns this same object, so
 * ofDouble(1).divideByDouble(3).toScaledString(2) works on one instance and yields "0.33".
 */
package app.hider.helper;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DecimalValue {
    public BigDecimal value;

    public DecimalValue(BigDecimal decimal) {
        value = decimal;
    }

    /**
     * Going through Double.toString keeps the shortest decimal form, so 0.1 becomes exactly 0.1
     * rather than the long binary expansion of the double.
     */
    public static DecimalValue ofDouble(double d) {
        return new DecimalValue(new BigDecimal(Double.toString(d)));
    }
    public static DecimalValue ofString(String d) {
        return new DecimalValue(new BigDecimal(d));
    }
    public String toPlainString() {
        return this.value.toPlainString();
    }
    /**
     * The string is parsed to a double first, so digits beyond double precision are lost before
     * dividing.
     */
    public DecimalValue divideByString(String stringValue) {
        return divideWithScale(Double.valueOf(stringValue),  defaultScale);
    }

    public DecimalValue divideByDouble(double doubleValue) {
        return divideWithScale(doubleValue, defaultScale);
    }

    public DecimalValue addDouble(double doubleValue) {
        value = value.add(new BigDecimal(Double.toString(doubleValue)));
        return this;
    }

    public DecimalValue addString(String stringValue) {
        value = value.add(new BigDecimal(stringValue));
        return this;
    }

    public DecimalValue subtractString(String stringValue) {
        value = value.subtract(new BigDecimal(stringValue));
        return this;
    }

    /**
     * Rounds the quotient HALF_UP to the given scale; for example 2 divided by 3 at the default
     * scale 4 gives 0.6667, and a zero divisor throws ArithmeticException.
     */
    public DecimalValue divideWithScale(double doubleValue, int scale) {
        value = value.divide(new BigDecimal(Double.toString(doubleValue)), scale, RoundingMode.HALF_UP);
        return this;
    }

    public DecimalValue subtractDouble(double doubleValue) {
        value = value.subtract(new BigDecimal(Double.toString(doubleValue)));
        return this;
    }

    public double toDouble() {
        return value.doubleValue();
    }

    public DecimalValue multiplyDouble(double doubleValue) {
        value = value.multiply(new BigDecimal(Double.toString(doubleValue)));
        return this;
    }

    public DecimalValue multiplyString(String stringValue) {
        value = value.multiply(new BigDecimal(stringValue));
        return this;
    }
    public String toScaledString(int scale) {
        return this.value.setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    private static final int defaultScale = 4;
}
