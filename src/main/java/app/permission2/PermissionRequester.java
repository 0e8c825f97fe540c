/*
 * Contract for asking runtime permissions from an activity or fragment, for one permission or
 * several. Each request is keyed by an int request code, which cancelRequest later uses.
 */
package app.permission2;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public interface PermissionRequester {


    void requestPermission(Activity activity, int requestCode, String permission, PermissionCallback callback);

    void requestPermissions2(Activity activity, int requestCode, String[] permissions,  PermissionCallback callback);

    void cancelRequest(int requestCode);

    void requestFragmentPermissions(Fragment fragment, int requestCode, String[] permissions,  PermissionCallback callback);

    void requestFragmentPermission(Fragment fragment,  int requestCode, String permission,  PermissionCallback callback);
}
