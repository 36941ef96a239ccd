/*
 * Multiplies two boxed numbers and returns the product boxed in the type that binary numeric
 * promotion picks. The public multiply reads a as an int, long, float or double by its runtime
 * class. It then calls the private overload of that type, which does the same for b and
 * multiplies. Integral products wrap silently on overflow, while floating products go to Infinity.
 * Any unsupported Number subtype yields null.
 */
package com.bytedance.adsdk.arithmetic;

import text.MessageFormatter;

import com.google.protobuf.v0_2;

/**
 * description:乘法
 */
public class NumberMultiplication {

    /**
     * An int * int product wraps, so Integer 65536 * Integer 65536 gives Integer 0. With a Long b,
     * the int is widened before multiplying, so Integer 65536 * Long 65536 gives Long 4294967296.
     */
    private static Object multiply(int a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return b.intValue() * a;
        } else if (b instanceof Long) {
            return b.longValue() * a;
        } else if (b instanceof Float) {
            return b.floatValue() * a;
        } else if (b instanceof Double) {
            return b.doubleValue() * a;
        }
        v0_2.e(MessageFormatter.format(b, "This type of addition operation is not supported"));
        return null;
    }

    /**
     * Long 3 * Byte 4 gives Long 12. A long * long product also wraps on overflow.
     */
    private static Object multiply(long a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a * b.intValue();
        } else if (b instanceof Long) {
            return b.longValue() * a;
        } else if (b instanceof Float) {
            return b.floatValue() * a;
        } else if (b instanceof Double) {
            return b.doubleValue() * a;
        }
        v0_2.e(MessageFormatter.format(b, "This type of addition operation is not supported"));
        return null;
    }

    /**
     * Float 1.5f * Integer 2 gives Float 3.0f. Only a Double b moves the result to Double.
     */
    private static Object multiply(float a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a * b.intValue();
        } else if (b instanceof Long) {
            return a * b.longValue();
        } else if (b instanceof Float) {
            return b.floatValue() * a;
        } else if (b instanceof Double) {
            return b.doubleValue() * a;
        }
        v0_2.e(MessageFormatter.format(b, "This type of addition operation is not supported"));
        return null;
    }

    /**
     * Every branch involves a double, so the product is always a Double.
     */
    private static Object multiply(double a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a * b.intValue();
        } else if (b instanceof Long) {
            return a * b.longValue();
        } else if (b instanceof Float) {
            return a * b.floatValue();
        } else if (b instanceof Double) {
            return b.doubleValue() * a;
        }
        v0_2.e(MessageFormatter.format(b, "This type of addition operation is not supported"));
        return null;
    }

    /**
     * Dispatch depends only on a's class; b is checked in the chosen overload.
     */
    public static Object multiply(Number a, Number b) {
        if (a instanceof Integer || a instanceof Short || a instanceof Byte) {
            return multiply(a.intValue(), b);
        } else if (a instanceof Long) {
            return multiply(a.longValue(), b);
        } else if (a instanceof Float) {
            return multiply(a.floatValue(), b);
        } else if (a instanceof Double) {
            return multiply(a.doubleValue(), b);
        }
        // Reached for a Number subtype outside the six handled classes; null is returned without
        // looking at b.
        v0_2.e(MessageFormatter.format(a, "This type of addition operation is not supported"));
        return null;
    }
}
