/*
 * Renders one map entry as key:value text, writing the key through JsonStrings.appendString and
 * the value through its own toString.
 */
package app.json2;

import callbacks.BooleanCallback;

import java.util.Map;

import listing.JsonStrings;

public final class MapEntryFormatter implements BooleanCallback {
	public final Object invoke(Object value) {
		Map.Entry entry = (Map.Entry)value;
		String key = (String)entry.getKey();
		StateHolder element = (StateHolder)entry.getValue();
		StringBuilder builder = new StringBuilder();
		JsonStrings.appendString(builder, key);
		// The value is appended as is, with no further escaping.
		builder.append(':').append(element);
		return builder.toString();
	}
}
