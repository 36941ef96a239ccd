/*
 * Computes the remainder a % b for boxed numbers, dispatching first on a's runtime class and then,
 * inside a private overload, on b's. The result is boxed in the type chosen by binary numeric
 * promotion. Java's % gives a result with the sign of the dividend. An integral pair with a zero
 * divisor throws ArithmeticException, while a floating pair gives NaN. Unsupported Number subtypes
 * produce null.
 */
package com.bytedance.adsdk.arithmetic;

import text.MessageFormatter;

import com.google.protobuf.v0_2;

public class NumberModulo {

    /**
     * Integer -7 % Integer 3 gives Integer -1, and Integer 7 % Integer -3 gives Integer 1. Integer
     * 7 % Float 2.5f gives Float 2.0f.
     */
    private static Object modulo(int a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a % b.intValue();
        } else if (b instanceof Long) {
            return a % b.longValue();
        } else if (b instanceof Float) {
            return a % b.floatValue();
        } else if (b instanceof Double) {
            return a % b.doubleValue();
        }
        v0_2.e(MessageFormatter.format(b, "This type of addition operation is not supported"));
        return null;
    }

    /**
     * Integral b keeps the result Long. Long.MIN_VALUE % -1 gives 0 with no exception.
     */
    private static Object modulo(long a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a % b.intValue();
        } else if (b instanceof Long) {
            return a % b.longValue();
        } else if (b instanceof Float) {
            return a % b.floatValue();
        } else if (b instanceof Double) {
            return a % b.doubleValue();
        }
        v0_2.e(MessageFormatter.format(b, "This type of addition operation is not supported"));
        return null;
    }

    /**
     * Float 7.5f % Integer 2 gives Float 1.5f. A zero divisor of any kind gives NaN rather than
     * throwing.
     */
    private static Object modulo(float a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a % b.intValue();
        } else if (b instanceof Long) {
            return a % b.longValue();
        } else if (b instanceof Float) {
            return a % b.floatValue();
        } else if (b instanceof Double) {
            return a % b.doubleValue();
        }
        v0_2.e(MessageFormatter.format(b, "This type of addition operation is not supported"));
        return null;
    }

    /**
     * Double 5.5 % Double -2.0 gives 1.5, because the quotient is truncated to -2 and 5.5 - 4.0 =
     * 1.5.
     */
    private static Object modulo(double a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a % b.intValue();
        } else if (b instanceof Long) {
            return a % b.longValue();
        } else if (b instanceof Float) {
            return a % b.floatValue();
        } else if (b instanceof Double) {
            return a % b.doubleValue();
        }
        v0_2.e(MessageFormatter.format(b, "This type of addition operation is not supported"));
        return null;
    }

    /**
     * Entry point; Short and Byte share the int path.
     */
    public static Object modulo(Number a, Number b) {
        if (a instanceof Integer || a instanceof Short || a instanceof Byte) {
            return modulo(a.intValue(), b);
        } else if (a instanceof Long) {
            return modulo(a.longValue(), b);
        } else if (a instanceof Float) {
            return modulo(a.floatValue(), b);
        } else if (a instanceof Double) {
            return modulo(a.doubleValue(), b);
        }
        // Reached for an unsupported a; null is returned without examining b.
        v0_2.e(MessageFormatter.format(a, "This type of addition operation is not supported"));
        return null;
    }
}
