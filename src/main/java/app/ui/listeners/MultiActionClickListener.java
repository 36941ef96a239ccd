/*
 * Click listener whose actionId chooses the action on its Object target. Id 1 passes the target
 * and view to a library static method, and id 2 shares a dialog's photo as a JPEG with one fixed
 * app package. Id 3 toggles a debug subscription on a BaseStartActivity. Any other id falls out of
 * the switch, so the click is ignored.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;

import com.bytedance.sdk.openadsdk.common.rcv;
import com.selvelix.pregnancytrackerapp22.R;

import app.events2.BaseStartActivity;



import dialogs.PhotoOptionsDialog;

import toasts.ToastUtils;


public final class MultiActionClickListener implements android.view.View.OnClickListener {

    public final Object target;
    public final int actionId;

    public MultiActionClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View v) {

         switch (this.actionId) {

             case 1:

                 rcv.f((rcv) this.target, v);
                 return;

            case 2:

                PhotoOptionsDialog dialog = (PhotoOptionsDialog) this.target;
                {
                    androidx.fragment.app.FragmentActivity hostActivity = dialog.activity;
                    Uri uri = Uri.parse(dialog.photo.getPhotoUriString());
                    Intent fbIntent = new Intent("android.intent.action.SEND");
                    fbIntent.setType("image/jpeg");
                    fbIntent.setPackage("com.facebook.katana");
                    fbIntent.putExtra("android.intent.extra.STREAM", uri);
                    // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, so the receiving app may read the
                    // shared URI.
                    fbIntent.addFlags(1);
                    // A missing package gives a toast naming it, and a SecurityException gives a
                    // generic error toast, so neither case throws out of the click.
                    try {
                        hostActivity.startActivity(fbIntent);
                    } catch (android.content.ActivityNotFoundException unused) {
                        android.widget.Toast.makeText(hostActivity, hostActivity.getString(R.string.prt_an_error_occurred_package_not_installed, "com.facebook.katana"), android.widget.Toast.LENGTH_SHORT).show();
                    } catch (SecurityException e) {
                        ToastUtils.showMessage(hostActivity, R.string.mym_an_error_occured, hostActivity, 0);
                    }
                }
                return;

            case 3:

                BaseStartActivity baseActivity = (BaseStartActivity) this.target;
                int flag = BaseStartActivity.DEFAULT_FLAG;
                baseActivity.toggleDebugSubscription();
                return;

              }
    }
}
