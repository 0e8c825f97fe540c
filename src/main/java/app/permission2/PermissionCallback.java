package app.permission2;

/**
 * Told once a request of PermissionRequester ends (granted, denied or cancelled alike).
 */
public interface PermissionCallback {
    void onResult();
}
