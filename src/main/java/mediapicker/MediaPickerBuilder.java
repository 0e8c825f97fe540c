/*
 * Shared state and fluent setters for the picker launchers; each subclass builds an Intent in
 * start() and then calls startWithIntent. Unset fields are marked by sentinels: -1 for maxCount,
 * requestCode and maxFileSize, and 0 for useage. Two setters also write process-wide state: the
 * listener goes into MediaSelectionHolder and the size limit into MediaCompressor.
 */
package mediapicker;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ks.media.bean.MediaData;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class MediaPickerBuilder {
    public int maxCount = -1;
    public Activity activity;
    public Fragment fragment;
    public int requestCode = -1;
    public ActivityProvider provider;
    public boolean compress;
    public String compressDir;
    public long maxFileSize = -1;//最大的文件大小，超过该大小就需要压缩
    public List<MediaData> selectedMedia;//已经选择的媒体数据
    /**
     * Held weakly here, while MediaSelectionHolder.selectionListener receives the same listener as
     * a direct reference.
     */
    public WeakReference<MediaResultListener> listener;
    public int useage;

    public MediaPickerBuilder(Activity activity, Fragment fragment, ActivityProvider provider) {
        this.activity = activity;
        this.fragment = fragment;
        this.provider = provider;
    }

    /**
     * 设置要启动压缩模式
     */
    public MediaPickerBuilder setCompress(boolean compress) {
        this.compress = compress;
        return this;
    }

    /**
     * 压缩图片存放的路径
     */
    public MediaPickerBuilder setCompressDir(String dir) {
        this.compressDir = dir;
        return this;
    }

    /**
     * 设置已经选择的文件列表
     */
    public MediaPickerBuilder setSelectedMedia(List<MediaData> data) {
        this.selectedMedia = data;
        return this;
    }

    /**
     * 设置最大选择的数量
     */
    public MediaPickerBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    /**
     * 设置媒体选择或列表页监听事件
     */
    public MediaPickerBuilder setListener(MediaResultListener listener) {
        MediaSelectionHolder.selectionListener = listener;
        this.listener = new WeakReference<>(listener);

        return this;
    }

    /**
     * 设置最大的文件大小，超过该大小就压缩
     */
    public MediaPickerBuilder setMaxFileSize(int maxFileSize) {
        // The int widens to long, and the static MediaCompressor.maxFileSize changes for every
        // later compression, not just this builder's.
        this.maxFileSize = maxFileSize;
        //同时设置压缩器最大的文件大小
        MediaCompressor.maxFileSize = this.maxFileSize;
        return this;
    }

    /**
     * 设置activity 启动的requestCode 码
     */
    public MediaPickerBuilder setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }


    public MediaPickerBuilder setUseage(int useage) {
        this.useage = useage;
        return this;
    }


    /**
     * 启动功能的接口、必须实现该类
     */
    public abstract void start();

    /**
     * Throws when neither host is set. For a fragment-only builder, the request starts from the
     * host Activity, so the result is delivered to that Activity's onActivityResult.
     */
    public void startWithIntent(Intent intent) {
        if (activity == null && fragment == null) {
            throw new RuntimeException("空指针了 ，请设置Fragment 或activity 启动组件");
        }

        //压缩控制标识
        intent.putExtra("isCompress", compress);
        if (activity != null) {
            // With the default requestCode of -1, startActivityForResult behaves like
            // startActivity and no result comes back.
            activity.startActivityForResult(intent, requestCode);
        } else {
            fragment.getActivity().startActivityForResult(intent, requestCode);
        }
    }
}
