/*
 * Subtracts b from a for boxed numbers, keeping the operand order a - b in every branch. The
 * public subtract reads a as a primitive by its runtime class and calls the private overload of
 * that type. That overload reads b and performs the subtraction under binary numeric promotion.
 * The result is boxed as Integer, Long, Float or Double. An operand of any other Number subtype
 * yields null.
 */
package com.bytedance.adsdk.arithmetic;

import text.MessageFormatter;

import com.google.protobuf.v0_2;

/**
 * description:减法
 */
public class NumberSubtraction {

    /**
     * Integer 5 - Float 2.5f gives Float 2.5f. int - int wraps on overflow, so Integer.MIN_VALUE -
     * 1 gives Integer.MAX_VALUE.
     */
    private static Object subtract(int a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a - b.intValue();
        } else if (b instanceof Long) {
            return a - b.longValue();
        } else if (b instanceof Float) {
            return a - b.floatValue();
        } else if (b instanceof Double) {
            return a - b.doubleValue();
        }
        v0_2.e(MessageFormatter.format(b, "This type of addition operation is not supported"));
        return null;
    }

    /**
     * Long 10 - Short 3 gives Long 7. Only a Float or Double b changes the result type.
     */
    private static Object subtract(long a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a - b.intValue();
        } else if (b instanceof Long) {
            return a - b.longValue();
        } else if (b instanceof Float) {
            return a - b.floatValue();
        } else if (b instanceof Double) {
            return a - b.doubleValue();
        }
        v0_2.e(MessageFormatter.format(b, "This type of addition operation is not supported"));
        return null;
    }

    /**
     * Float 0.3f - Double 0.1 gives a Double slightly above 0.2, because 0.3f widens to
     * 0.30000001192092896.
     */
    private static Object subtract(float a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a - b.intValue();
        } else if (b instanceof Long) {
            return a - b.longValue();
        } else if (b instanceof Float) {
            return a - b.floatValue();
        } else if (b instanceof Double) {
            return a - b.doubleValue();
        }
        v0_2.e(MessageFormatter.format(b, "This type of addition operation is not supported"));
        return null;
    }

    /**
     * Every branch yields a Double.
     */
    private static Object subtract(double a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a - b.intValue();
        } else if (b instanceof Long) {
            return a - b.longValue();
        } else if (b instanceof Float) {
            return a - b.floatValue();
        } else if (b instanceof Double) {
            return a - b.doubleValue();
        }
        v0_2.e(MessageFormatter.format(b, "This type of addition operation is not supported"));
        return null;
    }

    /**
     * Entry point; Short and Byte take the int path.
     */
    public static Object subtract(Number a, Number b) {
        if (a instanceof Integer || a instanceof Short || a instanceof Byte) {
            return subtract(a.intValue(), b);
        } else if (a instanceof Long) {
            return subtract(a.longValue(), b);
        } else if (a instanceof Float) {
            return subtract(a.floatValue(), b);
        } else if (a instanceof Double) {
            return subtract(a.doubleValue(), b);
        }
        // Reached for an unsupported a; null is returned and b is not inspected.
        v0_2.e(MessageFormatter.format(a, "This type of addition operation is not supported"));
        return null;
    }
}
