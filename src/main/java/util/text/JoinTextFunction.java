/*
 * Accumulator for joining item text: an empty string yields the item's text alone; otherwise it
 * appends a comma, a space and the item.
 */
package util.text;

import kotlin.jvm.functions.Function2;

public final class JoinTextFunction implements Function2<String, TextItems.ItemInfo, String> {

    @Override
    public final String invoke(String s, TextItems.ItemInfo itemInfo) {
        s.getClass();
        itemInfo.getClass();
        return (s.length() == 0) ? itemInfo.toString() : s + ", " + itemInfo;
    }
}
