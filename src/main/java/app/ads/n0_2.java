/*
 * Runnable that defers a two-argument static call, picking the ActivityHandler call for kind 0 or
 * the Bitmap-to-ImageView call otherwise.
 */
package app.ads;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class n0_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    /**
     * Kind comes first here, then the two objects in the order the branches cast them.
     */
    public n0_2(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }
    
    @Override
    public final void run() {
        switch (a) {
            case 0:
                ActivityHandler.f((ActivityHandler) b, (OnIsEnabledListener) c);
                break;
            // Any non-zero kind reaches here, so b must be a Bitmap and c an ImageView.
            default:
                com.mbridge.msdk.config.dynamic.utils.image.b_2.h((Bitmap) b, (ImageView) c);
                break;
        }
    }
}
