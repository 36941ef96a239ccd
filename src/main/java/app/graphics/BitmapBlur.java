/*
 * Blurs a bitmap in place with the RenderScript intrinsic blur. The pixels are copied into an
 * input allocation, blurred into an output allocation of the same type, and then copied back into
 * the bitmap. The finally block releases whatever was created, even if a step throws. An
 * RSRuntimeException still reaches the caller.
 */
package app.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.BaseObj;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public final class BitmapBlur {

    public static void blur(Context context, Bitmap bitmap, int radius) throws RSRuntimeException {
        RenderScript renderScript = null;
        Allocation input = null, output = null;
        ScriptIntrinsicBlur script = null;

        try {
            renderScript = RenderScript.create(context);
            renderScript.setMessageHandler(new RenderScript.RSMessageHandler());
            // The allocation has no mipmaps and is meant only for script use, which is all the
            // blur kernel needs.
            input = Allocation.createFromBitmap(renderScript, bitmap,
                    Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            // The output has the input's type and size, so copyTo can write the result back into
            // the same bitmap.
            output = Allocation.createTyped(renderScript, input.getType());

            // Load up an instance of the specific script that we want to use.
            script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4 (renderScript));
            // The setRadius call below accepts values above 0 up to 25. Other values throw
            // RSIllegalArgumentException, which is an RSRuntimeException.
            script.setInput(input);
            // Set the blur radius
            script.setRadius(radius);
            // Start the ScriptIntrinisicBlur
            script.forEach(output);

            // Copy the output to the blurred bitmap
            output.copyTo(bitmap);
        } finally {
            // Each null check covers a failure partway through, where the later objects were never
            // created.
            if (renderScript != null) {
                renderScript.destroy();
            }
            if (input != null) {
                input.destroy();
            }
            if (output != null) {
                output.destroy();
            }
            if (script != null) {
                script.destroy();
            }
        }
    }
}
