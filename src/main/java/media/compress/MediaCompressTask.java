/*
 * Compresses the images of a MediaData batch on a background thread, using the settings of the
 * MediaSelectActivity that started it. It updates each item's path, size and dimensions in place.
 * onPreExecute fires onStart, onFinish receives the collected list, and release then empties and
 * drops every field.
 */
package media.compress;

import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.ks.ks_media_picker.ui.MediaSelectActivity;
import com.ks.ks_media_picker.ui.config.MediaConfig;
import com.ks.media.bean.MediaData;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import image.ImageCompressor;
import mediafile.MediaFileUtils;

public class MediaCompressTask extends AsyncTask<MediaData, Void, Boolean> {

    public WeakReference<FragmentActivity> activityRef;
    public MediaConfig config;
    public CompressCallback callback;
    public List<MediaData> mediaList;

    public MediaCompressTask(FragmentActivity activity, CompressCallback callback) {
        // With a null activity, or one that is not a MediaSelectActivity, config, callback and the
        // list stay null, so the task runs without compressing or calling back.
        if(activity == null)
            return;
        activityRef = new WeakReference<>(activity);
        if(activity instanceof MediaSelectActivity) {
            MediaSelectActivity msa = (MediaSelectActivity)activity;
            config = msa.getConfigProvider() != null ? msa.getConfigProvider().config() : null;
            this.callback = callback;
            mediaList = new ArrayList<>();
        }
    }

    @Override
    public Boolean doInBackground(MediaData... params) {
        // No config means no compression, yet the task still reports success.
        if(config == null)
            return true;
        for(MediaData media : params) {
            // Items are compressed and collected only when a compress path is set; otherwise they
            // are skipped and left out of the result list.
            if(!TextUtils.isEmpty(config.compressPath)) {
                // A positive target size takes priority. Otherwise zero settings fall back to
                // quality 100 and 480 by 800; e.g. quality 0 and width 720 give 100, 720 and 800.
                if(config.compressPhotoSize > 0)
                    media.path = ImageCompressor.compressToSize(config.compressPath, new File(media.path).getName(),
                            media.path, config.compressPhotoSize);
                else
                    media.path = ImageCompressor.compress(config.compressPath, new File(media.path).getName(),
                            media.path, config.compressQuality == 0 ? 100 : config.compressQuality,
                            config.compressWidth == 0 ? 480 : config.compressWidth , config.compressHeight == 0 ? 800 : config.compressHeight);

                // Size and dimensions are re-read from the compressed file, and unreadable
                // dimensions become 0 by 0.
                File temp = new File(media.path);
                int[] whArray =  MediaFileUtils.getImageSize(temp);
                media.size =   MediaFileUtils.getFileSize(temp);
                media.width = whArray != null ? whArray[0] : 0;
                media.height = whArray != null ? whArray[1] : 0;
                mediaList.add(media);
            }
        }
        return true;
    }

    public final void release() {
        if(activityRef != null)
            activityRef.clear();
        activityRef = null;
        if(mediaList != null)
            mediaList.clear();
        mediaList = null;
        config = null;
        callback = null;
    }
    @Override
    public void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // release runs right after onFinish returns and clears this same list, so a callback must
        // copy it to keep the items.
        if(result && callback != null)
            callback.onFinish(mediaList);
        release();
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if(callback != null)
            callback.onStart();
    }
}
