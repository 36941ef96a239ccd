/*
 * Holds a fixed array of four integer attribute IDs, kept in this order.
 */
package app.attributes;

public final class AttributeIds {
    public static final int[] attrs = {
            2130969015,
            2130969016,
            2130969017,
            2130969018
    };
}
