/*
 * Contract for showing an ad inside the given activity.
 */
package ads;

import android.app.Activity;

public interface AdDisplayer {
    void show(Activity activity);
}
