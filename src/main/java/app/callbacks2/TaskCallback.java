/*
 * Callback that receives one ad result on success, or two results on change.
 */
package app.callbacks2;

import bidding.AdResult;

public interface TaskCallback {
    void onSuccess(AdResult adResult);

    void onChange(AdResult adResult, AdResult adResult2);
}
