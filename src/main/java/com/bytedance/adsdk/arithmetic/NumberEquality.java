/*
 * Tests whether two boxed numbers hold the same numeric value across types. For example, Integer 1
 * and Double 1.0 compare equal here, while Integer.valueOf(1).equals(1.0) is false. The public
 * isEqual reads a as a primitive by its runtime class, and the private overload reads b and
 * applies == after binary numeric promotion. Unsupported Number subtypes on either side yield
 * false, so the return value alone cannot tell "not equal" from "unsupported".
 */
package com.bytedance.adsdk.arithmetic;

import text.MessageFormatter;

import com.google.protobuf.v0_2;

/**
 * description:判断相等
 */
public class NumberEquality {

    /**
     * When b is a Float, the long is converted to float before the comparison. So 16777217L equals
     * Float 16777216f, because the float cannot hold the extra unit.
     */
    private static boolean isEqual(long a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a == b.intValue();
        } else if (b instanceof Long) {
            return a == b.longValue();
        } else if (b instanceof Float) {
            return a == b.floatValue();
        } else if (b instanceof Double) {
            return a == b.doubleValue();
        }
        v0_2.e(MessageFormatter.format(b, "This type of addition operation is not supported"));
        return false;
    }

    /**
     * Integer 3 compared with Long 3L is true, and compared with Double 3.0 is also true, because
     * the int widens exactly.
     */
    private static boolean isEqual(int a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a == b.intValue();
        } else if (b instanceof Long) {
            return a == b.longValue();
        } else if (b instanceof Float) {
            return a == b.floatValue();
        } else if (b instanceof Double) {
            return a == b.doubleValue();
        }
        v0_2.e(MessageFormatter.format(b, "This type of addition operation is not supported"));
        return false;
    }

    /**
     * A float compared with a Double is widened to double first. So Float 0.1f vs Double 0.1 is
     * false, since 0.1f widens to 0.10000000149011612.
     */
    private static boolean isEqual(float a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a == b.intValue();
        } else if (b instanceof Long) {
            return a == b.longValue();
        } else if (b instanceof Float) {
            return a == b.floatValue();
        } else if (b instanceof Double) {
            return a == b.doubleValue();
        }
        v0_2.e(MessageFormatter.format(b, "This type of addition operation is not supported"));
        return false;
    }

    /**
     * NaN on either side makes every branch false, even NaN compared with NaN.
     */
    private static boolean isEqual(double a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a == b.intValue();
        } else if (b instanceof Long) {
            return a == b.longValue();
        } else if (b instanceof Float) {
            return a == b.floatValue();
        } else if (b instanceof Double) {
            return a == b.doubleValue();
        }
        v0_2.e(MessageFormatter.format(b, "This type of addition operation is not supported"));
        return false;
    }

    /**
     * Entry point; the overload is picked by a's class, and b is checked inside it.
     */
    public static boolean isEqual(Number a, Number b) {
        if (a instanceof Integer || a instanceof Short || a instanceof Byte) {
            return isEqual(a.intValue(), b);
        } else if (a instanceof Long) {
            return isEqual(a.longValue(), b);
        } else if (a instanceof Float) {
            return isEqual(a.floatValue(), b);
        } else if (a instanceof Double) {
            return isEqual(a.doubleValue(), b);
        }
        // Reached for an unsupported a; false is returned after the v0_2.e call, without
        // inspecting b.
        v0_2.e(MessageFormatter.format(a, "This type of addition operation is not supported"));
        return false;
    }
}
