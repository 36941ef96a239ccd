/*
 * Adds two boxed numbers and returns the sum boxed in the type that Java's binary numeric
 * promotion picks for the operand pair. The public add(Number, Number) reads a as an int, long,
 * float or double according to its runtime class and passes it to the matching private overload.
 * That overload does the same for b and performs the primitive addition. Short and Byte take the
 * int path on both sides. When either operand is any other Number subtype, the call goes to v0_2.e
 * and null is returned.
 */
package com.bytedance.adsdk.arithmetic;

import text.MessageFormatter;

import com.google.protobuf.v0_2;

/**
 * description:加法
 */
public class NumberAddition {

    /**
     * With an int on the left, the result type follows b. Integer 2 + Byte 3 gives Integer 5, +
     * Long 3 gives Long 5, and + Float 0.5f gives Float 2.5f. An int + int sum wraps on overflow,
     * so Integer.MAX_VALUE + 1 gives Integer.MIN_VALUE.
     */
    private static Object add(int a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return b.intValue() + a;
        } else if (b instanceof Long) {
            return b.longValue() + a;
        } else if (b instanceof Float) {
            return b.floatValue() + a;
        } else if (b instanceof Double) {
            return b.doubleValue() + a;
        }
        v0_2.e(MessageFormatter.format(b, "This type of addition operation is not supported"));
        return null;
    }

    /**
     * A long left operand keeps integral sums as Long, so Long 10 + Integer 1 gives Long 11. A
     * Float or Double b still promotes the sum to Float or Double.
     */
    private static Object add(long a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a + b.intValue();
        } else if (b instanceof Long) {
            return b.longValue() + a;
        } else if (b instanceof Float) {
            return b.floatValue() + a;
        } else if (b instanceof Double) {
            return b.doubleValue() + a;
        }
        v0_2.e(MessageFormatter.format(b, "This type of addition operation is not supported"));
        return null;
    }

    /**
     * The sum stays Float unless b is a Double. A long b is converted to float first, which can
     * drop low digits once its magnitude passes 2^24.
     */
    private static Object add(float a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a + b.intValue();
        } else if (b instanceof Long) {
            return a + b.longValue();
        } else if (b instanceof Float) {
            return b.floatValue() + a;
        } else if (b instanceof Double) {
            return b.doubleValue() + a;
        }
        v0_2.e(MessageFormatter.format(b, "This type of addition operation is not supported"));
        return null;
    }

    /**
     * Every branch has a double operand, so the result is always a Double.
     */
    private static Object add(double a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a + b.intValue();
        } else if (b instanceof Long) {
            return a + b.longValue();
        } else if (b instanceof Float) {
            return a + b.floatValue();
        } else if (b instanceof Double) {
            return b.doubleValue() + a;
        }
        v0_2.e(MessageFormatter.format(b, "This type of addition operation is not supported"));
        return null;
    }

    /**
     * Entry point; the overload is chosen from a alone, and b is inspected only inside the chosen
     * overload.
     */
    public static Object add(Number a, Number b) {
        if (a instanceof Integer || a instanceof Short || a instanceof Byte) {
            return add(a.intValue(), b);
        } else if (a instanceof Long) {
            return add(a.longValue(), b);
        } else if (a instanceof Float) {
            return add(a.floatValue(), b);
        } else if (a instanceof Double) {
            return add(a.doubleValue(), b);
        }
        // Reached when a is not one of the six handled wrapper classes; b is not examined on this
        // path.
        v0_2.e(MessageFormatter.format(a, "This type of addition operation is not supported"));
        return null;
    }
}
