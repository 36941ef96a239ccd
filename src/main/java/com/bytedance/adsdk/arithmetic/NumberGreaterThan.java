/*
 * Evaluates a > b, where a is a boxed number or numeric text and b is a boxed number. The result
 * is a Boolean, or null when the comparison cannot be made. The public greaterThan(Object, Number)
 * unwraps a by its runtime class into int, long, float or double, parsing a String as float. The
 * matching private overload then reads b and applies > with binary numeric promotion. The return
 * type is Object so that null can signal an unsupported type or unparsable text.
 */
package com.bytedance.adsdk.arithmetic;

import text.MessageFormatter;

import com.google.protobuf.v0_2;

/**
 * description:大于比较
 */
public class NumberGreaterThan {

    /**
     * Each branch passes a primitive, so Java resolves the call to the private overload for that
     * exact primitive rather than re-entering this Object version.
     */
    public static Object greaterThan(Object a, Number b) {
        if (a instanceof Integer || a instanceof Short || a instanceof Byte) {
            return greaterThan(((Number) a).intValue(), b);
        } else if (a instanceof Long) {
            return greaterThan(((Long) a).longValue(), b);
        } else if (a instanceof Float) {
            return greaterThan(((Float) a).floatValue(), b);
        } else if (a instanceof Double) {
            return greaterThan(((Double) a).doubleValue(), b);
        } else if (a instanceof String) {
            try {
                return greaterThan(Float.parseFloat((String) a), b);
            } catch (NumberFormatException e) {
                v0_2.e(a.getClass().getName() + "This type of addition operation is not supported");
                return null;
            }
        }
        // Reached for any other class of a, for example Boolean or BigDecimal.
        v0_2.e(a.getClass().getName() + "This type of addition operation is not supported");
        return null;
    }

    /**
     * When b is a Float, the long is converted to float first, so large longs are compared with
     * reduced precision.
     */
    private static Object greaterThan(long a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a > b.intValue();
        } else if (b instanceof Long) {
            return a > b.longValue();
        } else if (b instanceof Float) {
            return a > b.floatValue();
        } else if (b instanceof Double) {
            return a > b.doubleValue();
        }
        v0_2.e(MessageFormatter.format(b, "This type of addition operation is not supported"));
        return null;
    }

    /**
     * Float 0.1f > Double 0.1 is TRUE, because 0.1f widens to 0.10000000149011612.
     */
    private static Object greaterThan(float a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a > b.intValue();
        } else if (b instanceof Long) {
            return a > b.longValue();
        } else if (b instanceof Float) {
            return a > b.floatValue();
        } else if (b instanceof Double) {
            return a > b.doubleValue();
        }
        v0_2.e(MessageFormatter.format(b, "This type of addition operation is not supported"));
        return null;
    }

    /**
     * Any comparison against NaN yields FALSE.
     */
    private static Object greaterThan(double a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a > b.intValue();
        } else if (b instanceof Long) {
            return a > b.longValue();
        } else if (b instanceof Float) {
            return a > b.floatValue();
        } else if (b instanceof Double) {
            return a > b.doubleValue();
        }
        v0_2.e(MessageFormatter.format(b, "This type of addition operation is not supported"));
        return null;
    }

    /**
     * Integer 5 > Long 4L widens to long and gives TRUE. Byte and Short b values are read through
     * intValue.
     */
    private static Object greaterThan(int a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a > b.intValue();
        } else if (b instanceof Long) {
            return a > b.longValue();
        } else if (b instanceof Float) {
            return a > b.floatValue();
        } else if (b instanceof Double) {
            return a > b.doubleValue();
        }
        v0_2.e(MessageFormatter.format(b, "This type of addition operation is not supported"));
        return null;
    }
}
