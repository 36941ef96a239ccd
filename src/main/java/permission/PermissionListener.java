package permission;

import java.util.List;

/** Outcome of a runtime permission request. */
public interface PermissionListener {
    void onGranted();

    void onDenied(List<String> deniedPermissions);
}
