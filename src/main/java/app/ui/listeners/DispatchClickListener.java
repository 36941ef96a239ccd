/*
 * Click listener that uses actionId to choose what a click does with its Object target. Id 1
 * passes the target and the clicked view to a library static method, and id 2 toggles a popup on
 * an ExclusiveStateHolder. Every other id shares a dialog's photo as a JPEG with one fixed app
 * package.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;

import com.bytedance.sdk.openadsdk.common.rcv;
import com.selvelix.pregnancytrackerapp22.R;

import dialogs.PhotoOptionsDialog;


import toasts.ToastUtils;

import widgets.ExclusiveStateHolder;

public final class DispatchClickListener implements android.view.View.OnClickListener {

    public final Object target;
    public final int actionId;

    public DispatchClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(final android.view.View v) {

        switch (this.actionId) {

            case 1:

                rcv.c((rcv) this.target, v);
                return;

            case 2:

                ExclusiveStateHolder holder = (ExclusiveStateHolder) this.target;
                {
                    holder.togglePopup();
                }
                return;

            // Every actionId other than 1 and 2 lands here, so target must be a
            // PhotoOptionsDialog.
            default:

                PhotoOptionsDialog dialog = (PhotoOptionsDialog) this.target;
                {
                    androidx.fragment.app.FragmentActivity activity = dialog.activity;
                    Uri uri = Uri.parse(dialog.photo.getPhotoUriString());
                    Intent whatsAppIntent = new Intent("android.intent.action.SEND");
                    whatsAppIntent.setType("image/jpeg");
                    whatsAppIntent.setPackage("com.whatsapp");
                    whatsAppIntent.putExtra("android.intent.extra.STREAM", uri);
                    // Flag value 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app
                    // read the shared URI.
                    whatsAppIntent.addFlags(1);
                    // ActivityNotFoundException, raised when that package is not installed, shows
                    // a toast naming the package. A SecurityException shows a generic error
                    // message instead, and neither is rethrown.
                    try {
                        activity.startActivity(whatsAppIntent);
                    } catch (android.content.ActivityNotFoundException unused) {
                        android.widget.Toast.makeText(activity, activity.getString(R.string.prt_an_error_occurred_package_not_installed, "com.whatsapp"), android.widget.Toast.LENGTH_SHORT).show();
                    } catch (SecurityException e) {
                        ToastUtils.showMessage(activity, R.string.mym_an_error_occured, activity, 0);
                    }
                }
                return;
        }
    }
}
