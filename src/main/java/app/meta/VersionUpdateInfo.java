package app.meta;

import org.jetbrains.annotations.NotNull;

/**
 * The app's id, version and channel id, as the update check sends them.
 */
public interface VersionUpdateInfo {
    @NotNull
    String getAppId();
    @NotNull
    String getChannelId();
    @NotNull
    String getAppVersion();
}
