/*
 * Compresses images and videos one at a time by taking items from the head of the list. After each
 * item it calls compressNext again, either directly or from an asynchronous callback. Local videos
 * go to a task queue and local non-gif images go to an image-compression builder. Each finished
 * item is appended to results, with its path swapped for the compressed file on success. Once the
 * list is empty, onFinish receives results.
 */
package mediapicker;

import android.content.Context;

import com.ks.media.bean.MediaData;

import imagecompress.ImageCompressCallback;
import imagecompress.ImageCompress;
import app.frame.media.MediaInfoLoader;
import media.callback.TaskCallback;
import media.task.CompressVideoTask;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片、视频压缩
 */
public class MediaCompressor {
    public Context context;
    public List<MediaData> mediaList;
    public List<MediaData> results;
    /**
     * Counts every item taken from the list, null entries included, and is the index reported to
     * onProgress.
     */
    public int processedCount;
    public int total;
    public String compressDir;
    public MediaCompressCallback callback;
    /**
     * The asynchronous callbacks read this field rather than a captured local, so correctness
     * relies on compressNext not starting a new item until the current one finishes.
     */
    public MediaData currentMedia;
    /**
     * Shared by every compressor and set by MediaPickerBuilder.setMaxFileSize. A value of -1
     * compresses every local video; otherwise only videos whose size exceeds it are compressed.
     */
    public static long maxFileSize = -1;

    /**
     * 创建压缩器，按队列压缩
     */
    public MediaCompressor(Context context, List<MediaData> mediaList, String compressDir, MediaCompressCallback callback) {
        this.compressDir = compressDir;
        this.mediaList = mediaList;
        this.total = mediaList == null ? 0 : mediaList.size();
        this.context = context;
        this.callback = callback;
        results = new ArrayList<>();
    }

    /**
     * Pass-through items recurse synchronously, so a run of them nests one call per item.
     */
    public synchronized void compressNext() {
        // A null or empty list ends the run, and onFinish still fires, possibly with an empty
        // results list.
        if (mediaList == null || mediaList.isEmpty()) {
            if (callback != null) {
                callback.onFinish(this.results);
            }
            return;
        }

        // Removes items from the caller's own list, so that list is empty when the run ends.
        currentMedia = mediaList.remove(0);
        processedCount++;
        if (currentMedia != null && currentMedia.mediaType == MediaRequestCodes.TYPE_VIDEO) {
            // With maxFileSize 1000, a local video of size 1500 is compressed and one of size 800
            // passes through unchanged.
            if (!currentMedia.path.startsWith("http") && (maxFileSize==-1||currentMedia.size > maxFileSize)) {
                //对视频进行压缩,调用底层库，将视频压缩满足要求
                File file = new File(currentMedia.path);
                if (!file.exists()) {
                    results.add(currentMedia);
                    if (callback != null) {
                        callback.onProgress(processedCount, total);
                    }
                    compressNext();
                    return;
                }
                String output = compressDir + "/" + file.getName();

                long size = file.length();
                CompressVideoTask task = new CompressVideoTask(currentMedia.path, currentMedia.path, null, output, new TaskCallback() {
                    @Override
                    public void onStart(@NotNull String taskId) {
                    }

                    @Override
                    public void onFinish(@NotNull String taskId, boolean success, @Nullable String result) {
                        File temp = null;
                        // Only a successful output larger than 500 << 10 = 512000 bytes replaces
                        // the path; a smaller output is deleted and the original path stays.
                        if (success) {
                            temp = new File(result);
                            long size = temp.length();
                            if (temp.exists() && temp.length() > 500 << 10) {
                                currentMedia.path = result;//有压缩文件存在
                            } else {
                                temp.delete();
                            }
                        }
                        results.add(currentMedia);
                        if (callback != null) {
                            callback.onProgress(processedCount, total);
                        }
                        compressNext();
                    }

                    @Override
                    public void onError(@NotNull String taskId, @Nullable String msg) {
                    }

                    @Override
                    public void onProgress(@NotNull String taskId, int progress) {
                    }
                });
                // Hands the task to the MediaInfoLoader instance and returns at once; this item's
                // progress is reported only from onFinish above.
                MediaInfoLoader.Companion.getInstance().putTask(task);
            } else {
                //网络视频或文件大小满足条件的视频
                results.add(currentMedia);
                if (callback != null) {
                    callback.onProgress(processedCount, total);
                }
                compressNext();
            }
        } else if (currentMedia!=null){
            // Remote images and any path ending in gif are kept as they are, so anim.gif passes
            // through while photo.jpg is compressed.
            if (currentMedia.path.startsWith("http") || currentMedia.path.endsWith("gif")) {
                //图片直接使用原的地址
                results.add(currentMedia);
                if (callback != null) {
                    callback.onProgress(processedCount, total);
                }
                compressNext();
            } else {
                //对图片进行压缩
                ImageCompress.Builder builder = new ImageCompress.Builder(context);
                builder.targetDir = compressDir;
                builder.load(currentMedia.path).setCompressListener(new ImageCompressCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File result) {
                        currentMedia.path = result.getAbsolutePath();
                        results.add(currentMedia);
                        if (callback != null) {
                            callback.onProgress(processedCount, total);
                        }
                        compressNext();
                    }

                    @Override
                    public void onError(Throwable e) {
                        //失败的时候，使用原图处理
                        results.add(currentMedia);
                        if (callback != null) {
                            callback.onProgress(processedCount, total);
                        }
                        compressNext();
                    }


                }).launch();
            }
        } else {
            // Null entries are counted but never added, so results can be shorter than total.
            compressNext();
        }
    }

    /**
     * Resets only processedCount and leaves results and the list as they are, so a second start
     * continues with whatever items remain.
     */
    public void start() {
        if (callback != null) {
            callback.onStart();//压缩开始
        }
        processedCount = 0;
        compressNext();
    }

}
