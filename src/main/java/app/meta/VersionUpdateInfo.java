package app.meta;

import c00.l_2;

/**
 * Describes an available update by app id, version name and update URL.
 */
public interface VersionUpdateInfo {
    @l_2
    String getAppId();
    @l_2
    String getVersionName();
    @l_2
    String getUpdateUrl();
}
