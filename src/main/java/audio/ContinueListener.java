/*
 * Dialog button handler that, when clicked, runs the stored headset-check callback with the stored
 * context, whatever dialog or button fired it.
 */
package audio;

import android.content.Context;
import android.content.DialogInterface;

public final class ContinueListener
    implements DialogInterface.OnClickListener {
    public final HeadsetCheckCallback callback;
    public final Context context;

    public ContinueListener(Context context, HeadsetCheckCallback callback) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onConfirmed(context);
    }}
