/*
 * Action run with a context once the headphone warning is passed or skipped.
 */
package audio;

import android.content.Context;

public interface HeadsetCheckCallback
{
    void onConfirmed(Context context);
}
