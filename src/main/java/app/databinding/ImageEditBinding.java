/*
 * Keeps the views of an image-editing layout: a LinearLayout root, a RelativeLayout holding a
 * photo ImageView, an EditText, and a bottom LinearLayout row. getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class ImageEditBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final LinearLayout bottomRow;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final RelativeLayout imageContainer;

    @NonNull
    public final ImageView photoImage;

    @NonNull
    public final LinearLayout rootView;

    /**
     * The first LinearLayout argument is the root. bottomRow takes the second LinearLayout, which
     * comes after the EditText, so reordering the two LinearLayout arguments swaps root and row
     * without a compile error.
     */
    public ImageEditBinding(@NonNull LinearLayout linearLayout, @NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull EditText editText, @NonNull LinearLayout linearLayout2, @NonNull Button button) {
        this.rootView = linearLayout;
        this.imageContainer = relativeLayout;
        this.photoImage = imageView;
        this.inputField = editText;
        this.bottomRow = linearLayout2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
