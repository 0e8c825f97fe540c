package app.meta;

import org.jetbrains.annotations.NotNull;

/**
 * Describes an available update by app id, version name and update URL.
 */
public interface VersionUpdateInfo {
    @NotNull
    String getAppId();
    @NotNull
    String getVersionName();
    @NotNull
    String getUpdateUrl();
}
