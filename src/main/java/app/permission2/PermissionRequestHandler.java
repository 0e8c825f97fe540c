/*
 * Asks for runtime permissions for an activity or a fragment and keeps each caller's listener in
 * pendingCallbacks under its request code. Below API 23, or when everything asked for is already
 * granted, the listener's onResult runs at once and no entry is stored. Otherwise the listener is
 * stored before the system request is made. The request result goes to the component's
 * onRequestPermissionsResult, which this class does not handle, and cancelRequest is the only path
 * here that takes a listener back out and calls it.
 */
package app.permission2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class PermissionRequestHandler implements PermissionRequester {

    /**
     * There is one callback per request code, so reusing a code replaces the earlier callback,
     * which this class then cannot reach. The map takes null values, so a request may pass a
     * null listener. In this class, entries leave the map only through cancelRequest.
     */
    public Map<Integer, PermissionCallback> pendingCallbacks = Collections.synchronizedMap(new HashMap<>());

    @Override
    public void requestPermission(Activity activity,  int requestCode, String permission,  PermissionCallback callback) {
        requestSinglePermission(activity, callback, requestCode, permission);
    }

    @Override
    public void requestPermissions2(Activity activity,  int requestCode, String[] permissions,  PermissionCallback callback) {
        requestMultiplePermissions(activity, callback, requestCode, permissions);
    }

    @Override
    public void cancelRequest(int requestCode) {
        // 移除监听对象
        PermissionCallback callback = pendingCallbacks.get(requestCode);
        // A listener stored as null is not removed, because get returns null for it as well.
        // Cancelling calls the same onResult that an immediate grant calls.
        if (callback != null) {
            pendingCallbacks.remove(requestCode);
            callback.onResult();
        }
    }

    @Override
    public void requestFragmentPermissions(Fragment fragment,  int requestCode, String[] permissions,  PermissionCallback callback) {
        requestFragmentMultiplePermissions(fragment, callback, requestCode, permissions);
    }

    @Override
    public void requestFragmentPermission(Fragment fragment,  int requestCode, String permission,  PermissionCallback callback) {
        requestFragmentSinglePermission(fragment, callback, requestCode, permission);
    }

    /**
     * A null activity returns silently and the listener is never called.
     */
    public void requestSinglePermission(Activity activity, PermissionCallback listener, int requestCode, String permission) {
        if (activity == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                if (listener != null) {
                    listener.onResult();
                }
            } else {
                // Both branches store the listener first. The rationale branch goes through
                // ActivityCompat, and the other calls the API 23 Activity method directly, which
                // this SDK check guards.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    //已经拒绝过一次
                    pendingCallbacks.put(requestCode, listener);
                    ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
                } else {
                    pendingCallbacks.put(requestCode, listener);
                    activity.requestPermissions(new String[]{permission}, requestCode);
                }
            }
        } else {
            if (listener != null) {
                listener.onResult();
            }
        }
    }

    public void requestFragmentSinglePermission(Fragment fragment, PermissionCallback listener, int requestCode, String permission) {
        // A null or detached fragment returns silently without calling the listener.
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(Objects.requireNonNull(fragment.getActivity()), permission) == PackageManager.PERMISSION_GRANTED) {
                if (listener != null) {
                    listener.onResult();
                }
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(fragment.getActivity(), permission)) {
                    //已经拒绝过一次
                    pendingCallbacks.put(requestCode, listener);
                    // This branch routes the result to the host activity's callback.
                    ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{permission}, requestCode);
                } else {
                    pendingCallbacks.put(requestCode, listener);
                    // This branch routes the result to the fragment's own
                    // onRequestPermissionsResult.
                    fragment.requestPermissions(new String[]{permission}, requestCode);
                }
            }
        } else {
            if (listener != null) {
                listener.onResult();
            }
        }
    }


    public void requestMultiplePermissions(Activity activity,
                                           PermissionCallback listener, int requestCode, String[] permissions) {
        if (activity == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> perms = new ArrayList<>();
            // A null array throws here. An empty array leaves perms empty, so onResult runs at
            // once.
            for (String permission : permissions) {
                int checkResult = ContextCompat.checkSelfPermission(activity, permission);
                if (checkResult != PackageManager.PERMISSION_GRANTED) {
                    //有未获得的权限
                    perms.add(permission);
                }
            }

            if (perms.size() > 0) {
                pendingCallbacks.put(requestCode, listener);
                // The full array is requested, not only the missing entries; perms serves only as
                // a count. For example, with CAMERA granted and RECORD_AUDIO missing, both are
                // still requested.
                activity.requestPermissions(permissions, requestCode);
            } else {
                if (listener != null) {
                    listener.onResult();
                }
            }
        } else {
            if (listener != null) {
                listener.onResult();
            }
        }
    }

    public void requestFragmentMultiplePermissions(Fragment fragment,
                                                   PermissionCallback listener, int requestCode, String[] permissions) {
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> perms = new ArrayList<>();
            for (String permission : permissions) {
                int checkResult = ContextCompat.checkSelfPermission(fragment.getActivity(), permission);
                if (checkResult != PackageManager.PERMISSION_GRANTED) {
                    //有未获得的权限
                    perms.add(permission);
                }
            }
            if (perms.size() > 0) {
                pendingCallbacks.put(requestCode, listener);
                // Unlike the single-permission fragment path, this one asks through the host
                // activity, so the result reaches the activity's callback rather than the
                // fragment's.
                fragment.getActivity().requestPermissions(permissions, requestCode);
            } else {
                if (listener != null) {
                    listener.onResult();
                }
            }
        } else {
            if (listener != null) {
                listener.onResult();
            }
        }
    }

}
