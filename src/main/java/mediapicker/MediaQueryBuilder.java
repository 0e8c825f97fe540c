/*
 * Opens the media selection screen and runs synchronous or asynchronous media queries. start()
 * creates a default MediaConfig when none was set and merges in the builder's compress flag,
 * usage, count and compression path. It then opens the screen through the picker service from
 * ServiceRegistry. Both query methods read mediaConfig and need no Activity.
 */
package mediapicker;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.ks.ks_media_picker.ui.config.MediaConfig;
import com.ks.media.bean.MediaData;

import java.util.List;

import media.MediaFileLister;
import mediapicker2.MediaQueryCallback;
import mediapicker2.MediaQueryTask;
import media.picker.MediaPickerProvider;
import service.registry.ServiceRegistry;

/**
 * 进入媒体库选择界面
 */
public class MediaQueryBuilder extends MediaPickerBuilder {
    public MediaConfig mediaConfig;

    public MediaQueryBuilder(Activity activity, Fragment fragment, ActivityProvider provider) {

        super(activity, fragment, provider);

    }

    @Override
    public void start() {
        if (activity == null && fragment == null) {
            throw new NullPointerException("请设置Activity 或Fragment 启动组件");
        }
        if (mediaConfig == null) {
            mediaConfig = new MediaConfig(new MediaConfig.Builder());
        }
        // This only switches compression on, so a config that already requests compression keeps
        // it even when compress is false.
        if (!mediaConfig.isCompress) {
            mediaConfig.isCompress = compress;
        }
        // The usage is always replaced by the builder's value, which is 0 when setUseage was never
        // called.
        if (mediaConfig.mUseage != useage) {
            mediaConfig.mUseage = useage;
        }
        //设置照片或视频数量
        if (maxCount > -1) {
            // maxCount is copied into maxSelectVideoCount; the default of -1 leaves the config's
            // value alone.
            mediaConfig.maxSelectVideoCount = maxCount;
        }
        if (!TextUtils.isEmpty(compressDir)) {
            mediaConfig.compressPath = compressDir;
        }
        MediaPickerProvider provider = ServiceRegistry.getCurrentOrDefault();
        provider.open(activity == null ? fragment.getActivity() : activity, mediaConfig);
    }


    public MediaQueryBuilder setMediaConfig(MediaConfig mediaConfig) {
        this.mediaConfig = mediaConfig;
        return this;
    }

    //同步操作
    public List<MediaData> queryMedia(Context context) {
        try {
            // Any exception is swallowed and comes back as null.
            return MediaQueryTask.queryMedia(context, mediaConfig);
        } catch (Exception e) {
            return null;
        }
    }

    public void queryMediaAsync(Context context, MediaQueryCallback callback) {
        if (context == null) {
            if (callback != null) {
                callback.onResult(null);
            }
            return;
        }

        // 获取单例实例并调用方法
        MediaFileLister lister = ServiceRegistry.createMediaFileLister();
        // mediaConfig must be set before this call, since it is read here without a default.
        lister.startScanWithRanges(
                context.getApplicationContext(),
                mediaConfig.queryMode,
                mediaConfig.queryPicLimitSize,
                mediaConfig.queryVideoLimitSize,
                mediaConfig.queryVideoLimitDuration,
                callback
        );
    }
}
