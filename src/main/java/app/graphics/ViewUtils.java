package app.graphics;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;

import runtime.ComposerHolder;

import gestures.ScrollOrientation;

import app.service.AndroidLocals;

import scroll.ListState;

public final class ViewUtils {

	public static final int NONE = 0;

	// Builds a rect from a packed top-left offset and a packed size.
	public static final geometry.Bounds packedRect(long topLeft, long size) {
		// Each long holds two float bit patterns: high 32 bits are x or width, low 32 bits are y
		// or height. Top-left (10, 20) with size (5, 5) gives bounds 10, 20, 15, 25.
		return new geometry.Bounds(Float.intBitsToFloat((int) (topLeft >> 32)),
				Float.intBitsToFloat((int) (topLeft & 4294967295L)),
				Float.intBitsToFloat((int) (topLeft >> 32)) + Float.intBitsToFloat((int) (size >> 32)),
				Float.intBitsToFloat((int) (topLeft & 4294967295L)) + Float.intBitsToFloat((int) (size & 4294967295L)));
	}

	/**
	 * 33 is SPAN_EXCLUSIVE_EXCLUSIVE. Only same-class spans with this exact range and flag are
	 * dropped, so at most one stays per range.
	 */
	public static void setUniqueSpan(SpannableStringBuilder builder, Object span, int start, int end) {
		Object[] spans = builder.getSpans(start, end, span.getClass());
		for (Object span1 : spans) {
			if (builder.getSpanStart(span1) == start
					&& builder.getSpanEnd(span1) == end
					&& builder.getSpanFlags(span1) == 33) {
				builder.removeSpan(span1);
			}
		}
		builder.setSpan(span, start, end, 33);
	}

	public static void removeTaggedView(ViewGroup parent) {
		View taggedView = parent.findViewWithTag("c");
		if (taggedView != null) {
			parent.removeView(taggedView);
		}
	}

	public static final float mainAxisSize(ListState state) {
		return state.layoutInfo().getOrientation() == ScrollOrientation.Horizontal ? geometry.Sizes.width(state.size()) : geometry.Sizes.height(state.size());
	}

	/**
	 * An explicit value wins over the string resource. parseBoolean never throws and yields false
	 * for anything but "true" in any case. A missing or empty resource gives null.
	 */
	public static final Boolean resolveBoolean(Context context, Boolean value, String stringId) {
		Boolean result;
		if (value != null) {
			result = value;
		} else {
			String id = getStringResource(context, stringId);
			if (id.length() > NONE) {
				try {
					result = Boolean.parseBoolean(id);
				} catch (Exception e) {
					result = null;
				}
			} else {
				result = null;
			}
		}
		return result;
	}

	public final static String resolveString(Context context, String value, String stringId) {
		String result;
		if (value == null) {
			String id = getStringResource(context, stringId);
			if (id.length() > NONE) {
				result = id;
			} else
				result = null;
		} else
			result = value;
		return result;
	}

	public final static String getStringResource(Context context, String identifier) {
		Resources resources = context.getResources();
		int id = resources.getIdentifier(identifier, "string", context.getPackageName());
		// getIdentifier returns 0 when no such resource exists, so "" means missing.
		return id == 0 ? "" : context.getString(id);
	}

	public static final boolean isFlipped(ListState state) {
		boolean reversed = state.layoutInfo().isReversed();
		// True when a positive main-axis size comes with reversed layout, or a non-positive size
		// with normal layout.
		return ViewUtils.mainAxisSize(state) > 0 && reversed || !(ViewUtils.mainAxisSize(state) > 0) && !reversed;
	}

	public final static boolean isDarkTheme(ComposerHolder view) {
		// 48 masks the night-mode bits of uiMode; 32 means night mode is on.
		return (((Configuration) view.consume(AndroidLocals.LocalConfiguration)).uiMode & 48) == 32;
	}

}
