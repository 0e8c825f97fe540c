/*
 * Base callback with empty onStart and onResult bodies, so subclasses override only the hooks they
 * need.
 */
package mediapicker2;

import com.ks.media.bean.MediaData;

import java.util.List;

/**
 * @类描述 媒体查询结果
 */

public abstract class MediaQueryCallback {

    public MediaQueryCallback() {
    }

    public void onResult(List<MediaData> data) {
    }

    public void onStart() {
    }

    /**
     * The int argument is ignored.
     */
    public MediaQueryCallback(int i) {
    }
}
