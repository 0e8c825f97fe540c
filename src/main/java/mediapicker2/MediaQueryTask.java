/*
 * Runs a media listing off the main thread and reports it to a MediaQueryCallback. A numeric query
 * mode picks which ServiceRegistry media lister method runs: queryMedia reads the mode and limits
 * from a MediaConfig, while doInBackground reads them from the execute arguments and takes the
 * folder path from the constructor. onPreExecute fires onStart before the query runs, and
 * onPostExecute passes the list to onResult and then calls release, which drops the context and
 * the callback. The context is held only through a WeakReference, so the task does not keep it
 * alive while the query runs.
 */
package mediapicker2;

import android.content.Context;
import android.os.AsyncTask;

import com.ks.ks_media_picker.ui.config.MediaConfig;
import com.ks.media.bean.MediaData;

import java.lang.ref.WeakReference;
import java.util.List;

import service.registry.ServiceRegistry;

/**
 * @类描述 查询媒体资源后台任务, 根据不同的媒体类型进行查询;
 */

public class MediaQueryTask extends AsyncTask<Long, Void, List<MediaData>> {

    /**
     * get() may return null once the context is collected, and after release the field itself is
     * null.
     */
    public WeakReference<Context> contextRef;
    /**
     * Set to null by release, after which neither onStart nor onResult can be delivered.
     */
    public MediaQueryCallback callback;
    public String folderPath; //文件夹路径地址, 主要用来标识某个文件夹下的数据

    /**
     * @param context    上下文
     * @param callback   媒体资源查询结果
     * @param folderPath 文件夹路径地址, 主要用来标识某个文件夹下的数据; 可选
     */
    public MediaQueryTask(Context context, MediaQueryCallback callback, String... folderPath) {
        this.contextRef = new WeakReference<>(context);
        this.callback = callback;
        // Only the first vararg is used. A null or empty varargs array leaves folderPath null, and
        // modes 2003 to 2005 pass that null on unchanged.
        if (folderPath != null && folderPath.length > 0) {
            this.folderPath = folderPath[0];
        }
    }

    /**
     * 查询媒体数据, 先判断查询模式, 在根据条件过滤;
     */
    public static List<MediaData> queryMedia(Context context, MediaConfig config) {
        List<MediaData> result = null;
        long queryMode = config.queryMode;
        long picLimitSize = config.queryPicLimitSize;
        long videoLimitSize = config.queryVideoLimitSize;
        long videoLimitDuration = config.queryVideoLimitDuration;
        // The mode is narrowed to int before matching. In every branch with a video limit, a
        // positive size limit wins over a positive duration limit, and when both are zero or below
        // the unlimited call is chosen. For example, mode 2002 with videoLimitSize 0 and
        // videoLimitDuration 15000 calls queryMediaWithSeparateLimits.
        switch ((int) queryMode) {
            case 2000://查询全部图片
                result = ServiceRegistry.createMediaFileLister().queryVideosWithin(context,picLimitSize);
                break;
            case 2001://查询全部视频
                if (videoLimitSize > 0) {
                    result = ServiceRegistry.createMediaFileLister().queryAudioByDuration(context,videoLimitSize);
                } else if (videoLimitDuration > 0) {
                    result = ServiceRegistry.createMediaFileLister().queryAudioWithin(context,videoLimitDuration);
                } else {
                    result = ServiceRegistry.createMediaFileLister().queryAudio(context);
                }
                break;
            case 2002://查询全部媒体(图片+视频)
                if (videoLimitSize > 0) {
                    result = ServiceRegistry.createMediaFileLister().queryMediaWithSharedLimit(context,picLimitSize, videoLimitSize);
                } else if (videoLimitDuration > 0) {
                    result = ServiceRegistry.createMediaFileLister().queryMediaWithSeparateLimits(context,picLimitSize, videoLimitDuration);
                } else {
                    result = ServiceRegistry.createMediaFileLister().queryMixedVideoLimit(context, picLimitSize);
                }
                break;
            case 2003://查询文件夹下全部图片
                // Folder modes read config.folderPath here, not the task's own folderPath field.
                result = ServiceRegistry.createMediaFileLister().listDirectoryVideosWithin(config.folderPath, picLimitSize);
                break;
            case 2004://查询文件夹下全部视频
                if (videoLimitSize > 0) {
                    result = ServiceRegistry.createMediaFileLister().listDirectoryAudioWithin(config.folderPath, videoLimitSize);
                } else if (videoLimitDuration > 0) {
                    result = ServiceRegistry.createMediaFileLister().listDirectoryAudioLimited(config.folderPath, videoLimitDuration);
                } else {
                    result = ServiceRegistry.createMediaFileLister().listDirectoryAudio(config.folderPath);
                }
                break;
            case 2005://查询文件夹下全部媒体(图片+视频)
                if (videoLimitSize > 0) { //判断设置的视频文件的最大文件大小,如果大于0, 则向下执行
                    result = ServiceRegistry.createMediaFileLister().listDirectoryMediaWithLimits(config.folderPath, picLimitSize, videoLimitSize);
                } else if (videoLimitDuration > 0) { //判断设置的视频文件的最大视频时长,如果大于0, 则向下执行
                    result = ServiceRegistry.createMediaFileLister().listDirectoryMediaSplitLimits(config.folderPath, picLimitSize, videoLimitDuration);
                } else {
                    result = ServiceRegistry.createMediaFileLister().listDirectoryMediaWithin(config.folderPath, picLimitSize);
                }
                break;
            default:
                // An unrecognised mode throws instead of returning null.
                throw new IllegalStateException("图片选择库没有查询到该模式 value: " + queryMode);
        }
        return result;
    }

    @Override
    public List<MediaData> doInBackground(Long... longs) {
        // Arguments are positional: mode, picture limit, video size limit, then video duration
        // limit. Missing trailing values default to 0, so execute(2004L) lists the folder through
        // listDirectoryAudio with no limit.
        if(longs != null && longs.length > 0){
            long mode = longs[0];
            long picLimit = longs.length > 1 ? longs[1] : 0;
            long videoSizeLimit = longs.length > 2 ? longs[2] : 0;
            long videoDurationLimit = longs.length > 3 ? longs[3] : 0;
            // Uses the same mode table and limit precedence as queryMedia, but the limits come
            // from the execute arguments.
            switch ((int) mode) {
                case 2000://查询全部图片
                    // The lister receives null here if the context was collected or release has
                    // already run.
                    return ServiceRegistry.createMediaFileLister().queryVideosWithin(this.contextRef != null ? this.contextRef.get() : null,picLimit);
                case 2001://查询全部视频
                    if (videoSizeLimit > 0) {
                        return ServiceRegistry.createMediaFileLister().queryAudioByDuration(this.contextRef != null ? this.contextRef.get() : null,videoSizeLimit);
                    } else if (videoDurationLimit > 0) {
                        return ServiceRegistry.createMediaFileLister().queryAudioWithin(this.contextRef != null ? this.contextRef.get() : null,videoDurationLimit);
                    } else {
                        return ServiceRegistry.createMediaFileLister().queryAudio(this.contextRef != null ? this.contextRef.get() : null);
                    }
                case 2002://查询全部媒体(图片+视频)
                    if (videoSizeLimit > 0) {
                        return ServiceRegistry.createMediaFileLister().queryMediaWithSharedLimit(this.contextRef != null ? this.contextRef.get() : null,picLimit, videoSizeLimit);
                    } else if (videoDurationLimit > 0) {
                        return ServiceRegistry.createMediaFileLister().queryMediaWithSeparateLimits(this.contextRef != null ? this.contextRef.get() : null,picLimit, videoDurationLimit);
                    } else {
                        return ServiceRegistry.createMediaFileLister().queryMixedVideoLimit(this.contextRef != null ? this.contextRef.get() : null,picLimit);
                    }
                case 2003://查询文件夹下全部图片
                    // Folder modes use the folderPath given to the constructor.
                    return ServiceRegistry.createMediaFileLister().listDirectoryVideosWithin(folderPath, picLimit);
                case 2004://查询文件夹下全部视频
                    if (videoSizeLimit > 0) {
                        return ServiceRegistry.createMediaFileLister().listDirectoryAudioWithin(folderPath, videoSizeLimit);
                    } else if (videoDurationLimit > 0) {
                        return ServiceRegistry.createMediaFileLister().listDirectoryAudioLimited(folderPath, videoDurationLimit);
                    } else {
                        return ServiceRegistry.createMediaFileLister().listDirectoryAudio(folderPath);
                    }
                case 2005://查询文件夹下全部媒体(图片+视频)
                    if (videoSizeLimit > 0) { //判断设置的视频文件的最大文件大小,如果大于0, 则向下执行
                        return ServiceRegistry.createMediaFileLister().listDirectoryMediaWithLimits(folderPath, picLimit, videoSizeLimit);
                    } else if (videoDurationLimit > 0) { //判断设置的视频文件的最大视频时长,如果大于0, 则向下执行
                        return ServiceRegistry.createMediaFileLister().listDirectoryMediaSplitLimits(folderPath, picLimit, videoDurationLimit);
                    } else {
                        return ServiceRegistry.createMediaFileLister().listDirectoryMediaWithin(folderPath, picLimit);
                    }
                default:
                    throw new IllegalStateException("图片选择库没有查询到该模式 value: " + mode);
            }
        }
        // When no mode is given the task yields null, and onPostExecute still forwards that null
        // to onResult.
        return null;
    }

    /**
     * Clears the weak reference before dropping it, and nulls the callback so no later result
     * reaches it. A repeated call finds the fields already null.
     */
    public final void release() {
        if (contextRef != null) {
            contextRef.clear();
        }
        contextRef = null;
        callback = null;
    }

    @Override
    public void onPostExecute(List<MediaData> mediaData) {
        super.onPostExecute(mediaData);
        // The result is delivered, even when it is null, before release wipes the callback.
        // Calling release first would drop the result.
        if (callback != null) {
            callback.onResult(mediaData);
        }
        release();
    }

    @Override
    public void onPreExecute() {
        // AsyncTask runs this before doInBackground, so onStart always comes before onResult.
        super.onPreExecute();
        if (callback != null) {
            callback.onStart();
        }
    }
}
