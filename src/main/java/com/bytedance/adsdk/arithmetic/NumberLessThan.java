/*
 * Evaluates a < b, where a is a boxed number or numeric text and b is a boxed number. The result
 * is a Boolean, or null when the comparison cannot be made. The public lessThan(Object, Number)
 * unwraps a by its runtime class into int, long, float or double, parsing a String as float. The
 * matching private overload then reads b and applies < with binary numeric promotion. Returning
 * Object lets null stand for an unsupported operand type or unparsable text, distinct from FALSE.
 */
package com.bytedance.adsdk.arithmetic;

import text.MessageFormatter;

import com.google.protobuf.v0_2;

/**
 * description:小于比较
 */
public class NumberLessThan {

    /**
     * Every branch passes a primitive, so overload resolution picks the private lessThan for that
     * primitive and does not recurse into this method.
     */
    public static Object lessThan(Object a, Number b) {
        if (a instanceof Integer || a instanceof Short || a instanceof Byte) {
            return lessThan(((Number) a).intValue(), b);
        } else if (a instanceof Long) {
            return lessThan(((Long) a).longValue(), b);
        } else if (a instanceof Float) {
            return lessThan(((Float) a).floatValue(), b);
        } else if (a instanceof Double) {
            return lessThan(((Double) a).doubleValue(), b);
        } else if (a instanceof String) {
            try {
                return lessThan(Float.parseFloat((String) a), b);
            } catch (NumberFormatException e) {
                v0_2.e(a.getClass().getName() + "This type of addition operation is not supported");
                return null;
            }
        }
        // Any other class of a, for example Character or BigInteger, ends here with null.
        v0_2.e(a.getClass().getName() + "This type of addition operation is not supported");
        return null;
    }

    /**
     * Long 3 < Double 3.5 widens the long to double and gives TRUE.
     */
    private static Object lessThan(long a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a < b.intValue();
        } else if (b instanceof Long) {
            return a < b.longValue();
        } else if (b instanceof Float) {
            return a < b.floatValue();
        } else if (b instanceof Double) {
            return a < b.doubleValue();
        }
        v0_2.e(MessageFormatter.format(b, "This type of addition operation is not supported"));
        return null;
    }

    /**
     * A Float a compared against a Double b is widened exactly to double before the < comparison.
     */
    private static Object lessThan(float a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a < b.intValue();
        } else if (b instanceof Long) {
            return a < b.longValue();
        } else if (b instanceof Float) {
            return a < b.floatValue();
        } else if (b instanceof Double) {
            return a < b.doubleValue();
        }
        v0_2.e(MessageFormatter.format(b, "This type of addition operation is not supported"));
        return null;
    }

    /**
     * A NaN on either side makes the result FALSE, as with any NaN comparison.
     */
    private static Object lessThan(double a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a < b.intValue();
        } else if (b instanceof Long) {
            return a < b.longValue();
        } else if (b instanceof Float) {
            return a < b.floatValue();
        } else if (b instanceof Double) {
            return a < b.doubleValue();
        }
        v0_2.e(MessageFormatter.format(b, "This type of addition operation is not supported"));
        return null;
    }

    /**
     * Integer -1 < Byte 0 gives TRUE; Short and Byte b values are read through intValue.
     */
    private static Object lessThan(int a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a < b.intValue();
        } else if (b instanceof Long) {
            return a < b.longValue();
        } else if (b instanceof Float) {
            return a < b.floatValue();
        } else if (b instanceof Double) {
            return a < b.doubleValue();
        }
        v0_2.e(MessageFormatter.format(b, "This type of addition operation is not supported"));
        return null;
    }
}
