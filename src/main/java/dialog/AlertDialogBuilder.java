package dialog;

import com.selvelix.pregnancytrackerapp22.baby_heartbeat.fragments.BHBProcessFragment;

import permission.PermissionListener;

/**
 * Runtime permission request made without a context: it goes through the listening screen's
 * permission launcher, whose result handler carries on with the recording.
 */
public final class AlertDialogBuilder {
    public String[] permissionsToRequest;
    public PermissionListener listener;

    public void request() {
        BHBProcessFragment fragment = BHBProcessFragment.instance;
        if (fragment != null && permissionsToRequest != null && permissionsToRequest.length > 0) {
            fragment.launcher.launch(permissionsToRequest[0]);
        }
    }
}
