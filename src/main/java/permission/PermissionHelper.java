/*
 * Small builder that collects a request code and a permission list for a support Fragment, then
 * asks that fragment to request them. The result arrives in the fragment's
 * onRequestPermissionsResult with the same code.
 */
package permission;

import android.support.v4.app.Fragment;

public class PermissionHelper {

    private final Fragment fragment;
    /**
     * Stays 0 if addRequestCode is never called.
     */
    private int requestCode;
    private String[] permissions;

    private PermissionHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    public static PermissionHelper with(Fragment fragment) {
        return new PermissionHelper(fragment);
    }

    public PermissionHelper addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionHelper permissions(String[] permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request() {
        fragment.requestPermissions(permissions, requestCode);
    }
}
