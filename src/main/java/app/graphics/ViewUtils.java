/*
 * View helpers that replace a span, take a blurred low-resolution snapshot of a view, remove a
 * tagged child, and read string resources by name. resolveBoolean and resolveString fall back to
 * getStringResource when no value is given. That method yields "" when no resource of that name
 * exists, and both callers treat "" as no value.
 */
package app.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.renderscript.RSRuntimeException;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ViewUtils {

	public static final int NONE = 0;

	public static void setUniqueSpan(SpannableStringBuilder builder, Object span, int start, int end) {
		// Finds spans of the same class that overlap the range, not only those that match it
		// exactly.
		Object[] spans = builder.getSpans(start, end, span.getClass());
		for (Object span1 : spans) {
			// 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. Only spans with this exact range and flag
			// are removed, so spans that partly overlap stay.
			if (builder.getSpanStart(span1) == start
					&& builder.getSpanEnd(span1) == end
					&& builder.getSpanFlags(span1) == 33) {
				builder.removeSpan(span1);
			}
		}
		builder.setSpan(span, start, end, 33);
	}

	/**
	 * Hands the callback a blurred quarter-size snapshot of view, or null when the view has no
	 * size yet or the blur cannot run.
	 */
	public static void applyBlurSafe(View view, int radius, Function1<? super Bitmap, Unit> callback) {
		Bitmap result = null;
		// For example, a 400x300 view gives a 100x75 bitmap. A view under 4 px on either side
		// gives 0 and is skipped.
		int width = view.getWidth() / 4;
		int height = view.getHeight() / 4;
		if (width > 0 && height > 0) {
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			canvas.scale(0.25f, 0.25f);
			view.draw(canvas);
			try {
				BitmapBlur.blur(view.getContext(), bitmap, radius);
				result = bitmap;
			} catch (RSRuntimeException e) {
				// A failed blur frees the bitmap at once, and the callback receives null.
				bitmap.recycle();
			}
		}
		callback.invoke(result);
	}

	public static void removeTaggedView(ViewGroup parent) {
		View taggedView = parent.findViewWithTag("c");
		if (taggedView != null) {
			parent.removeView(taggedView);
		}
	}

	public static final Boolean resolveBoolean(Context context, Boolean value, String stringId) {
		Boolean result;
		if (value != null) {
			result = value;
		} else {
			String id = getStringResource(context, stringId);
			if (id.length() > NONE) {
				try {
					// parseBoolean does not throw. It returns true only for "true" in any case,
					// and false for any other text.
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
		// getIdentifier returns 0 when no string resource has that name.
		return id == 0 ? "" : context.getString(id);
	}

}
