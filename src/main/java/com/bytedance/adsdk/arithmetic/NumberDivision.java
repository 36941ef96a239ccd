/*
 * Divides a by b for boxed numbers, with the same two-level dispatch as the other arithmetic
 * helpers. The public divide reads a as a primitive by its runtime class, and the private overload
 * reads b and applies Java's / with binary numeric promotion, boxing the result. When both
 * operands are integral, Java integer division is used: it truncates toward zero and throws
 * ArithmeticException on a zero divisor. As soon as either operand is Float or Double, the result
 * follows IEEE rules and gives Infinity or NaN instead of throwing. Unsupported Number subtypes
 * produce null.
 */
package com.bytedance.adsdk.arithmetic;

import text.MessageFormatter;

import com.google.protobuf.v0_2;

/**
 * description:除法
 */
public class NumberDivision {

    /**
     * Integer 7 / Integer 2 gives Integer 3, and Integer -7 / Integer 2 gives Integer -3. With
     * Float 2f as the divisor, the same 7 gives Float 3.5f. An Integer or Long zero divisor throws
     * ArithmeticException.
     */
    private static Object divide(int a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a / b.intValue();
        } else if (b instanceof Long) {
            return a / b.longValue();
        } else if (b instanceof Float) {
            return a / b.floatValue();
        } else if (b instanceof Double) {
            return a / b.doubleValue();
        }
        v0_2.e(MessageFormatter.format(b, "This type of addition operation is not supported"));
        return null;
    }

    /**
     * Long 7 / Short 2 gives Long 3. Integral pairs truncate here too, so a fractional quotient
     * requires a Float or Double operand.
     */
    private static Object divide(long a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a / b.intValue();
        } else if (b instanceof Long) {
            return a / b.longValue();
        } else if (b instanceof Float) {
            return a / b.floatValue();
        } else if (b instanceof Double) {
            return a / b.doubleValue();
        }
        v0_2.e(MessageFormatter.format(b, "This type of addition operation is not supported"));
        return null;
    }

    /**
     * Every branch yields Float except a Double b, which yields Double. Float 1f / Integer 0 gives
     * Float Infinity rather than throwing, and 0f / 0 gives NaN.
     */
    private static Object divide(float a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a / b.intValue();
        } else if (b instanceof Long) {
            return a / b.longValue();
        } else if (b instanceof Float) {
            return a / b.floatValue();
        } else if (b instanceof Double) {
            return a / b.doubleValue();
        }
        v0_2.e(MessageFormatter.format(b, "This type of addition operation is not supported"));
        return null;
    }

    /**
     * The quotient is always Double; Double 1.0 / Integer 0 gives Infinity.
     */
    private static Object divide(double a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a / b.intValue();
        } else if (b instanceof Long) {
            return a / b.longValue();
        } else if (b instanceof Float) {
            return a / b.floatValue();
        } else if (b instanceof Double) {
            return a / b.doubleValue();
        }
        v0_2.e(MessageFormatter.format(b, "This type of addition operation is not supported"));
        return null;
    }

    /**
     * Dispatch depends only on a's class; Short and Byte share the int path.
     */
    public static Object divide(Number a, Number b) {
        if (a instanceof Integer || a instanceof Short || a instanceof Byte) {
            return divide(a.intValue(), b);
        } else if (a instanceof Long) {
            return divide(a.longValue(), b);
        } else if (a instanceof Float) {
            return divide(a.floatValue(), b);
        } else if (a instanceof Double) {
            return divide(a.doubleValue(), b);
        }
        // Reached for a Number subtype outside the six handled classes; null is returned without
        // looking at b.
        v0_2.e(MessageFormatter.format(a, "This type of addition operation is not supported"));
        return null;
    }
}
