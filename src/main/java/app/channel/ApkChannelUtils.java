/*
 * Resolves the installed APK's path from the Context and passes it to ChannelInfoReader, so the
 * channel data comes back as a ChannelInfo, a raw key-value map or a single value. A null result
 * means the path or the channel data could not be read. Nothing is cached, so each call reads the
 * APK again.
 */
package app.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Map;

/**
 * 渠道信息工具类
 */
public final class ApkChannelUtils {
    @Nullable
    public static String getApkPath(@NonNull Context context) {
        String path = null;
        // Any Throwable from getApplicationInfo or the field read is swallowed, so the method
        // yields null rather than failing.
        try {
            ApplicationInfo info = context.getApplicationInfo();
            if (info == null) {
                return null;
            }

            path = info.sourceDir;
        } catch (Throwable ignored) {
        }

        return path;
    }

    @Nullable
    public static String getChannel(@NonNull Context context) {
        return getChannelOrDefault(context, null);
    }

    /**
     * defChannel is returned only when readChannelInfo gives null, meaning there is no path or the
     * data is unreadable. Once channel data is found the default is not applied, whatever
     * getChannel returns.
     */
    @Nullable
    public static String getChannelOrDefault(@NonNull Context context, @NonNull String defChannel) {
        ChannelInfo channelInfo = readChannelInfo(context);

        if (channelInfo == null) {
            return defChannel;
        }

        return channelInfo.getChannel();
    }

    /**
     * 读取渠道信息
     *
     * @param context Context
     * @return ChannelInfo
     */
    @Nullable
    public static ChannelInfo readChannelInfo(@NonNull Context context) {
        String apkPath = getApkPath(context);
        if (TextUtils.isEmpty(apkPath)) {
            return null;
        }

        File file = new File(apkPath);
        return ChannelInfoReader.readChannelInfo(file);
    }

    @Nullable
    public static Map<String, String> readChannelMap(@NonNull Context context) {
        String apkPath = getApkPath(context);
        if (TextUtils.isEmpty(apkPath)) {
            return null;
        }

        File file = new File(apkPath);
        return ChannelInfoReader.readChannelMap(file);
    }

    /**
     * Looks the key up in the raw map, which still holds the "channel" entry, so asking for
     * "channel" also works. A null result means either no data or no such key.
     */
    @Nullable
    public static String getChannelValue(@NonNull Context context, @NonNull String key) {
        Map<String, String> map = readChannelMap(context);
        if (map == null) {
            return null;
        }

        return map.get(key);
    }
}
