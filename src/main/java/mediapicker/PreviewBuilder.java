/*
 * Launches the provider's preview Activity with previewConfig under the "config" extra. When
 * compression is on, it falls back to the host's cache directory for compressDir and copies that
 * path into the config.
 */
package mediapicker;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ks.component.preview.PreviewConfig;

/**
 * 预览图片
 */
public class PreviewBuilder extends MediaPickerBuilder {
    public PreviewConfig previewConfig;
    public int index = 0;

    public PreviewBuilder(Activity activity, Fragment fragment, ActivityProvider provider) {
        super(activity, fragment, provider);

    }

    public PreviewBuilder setPreviewConfig(PreviewConfig previewConfig) {
        this.previewConfig = previewConfig;
        return this;
    }

    public PreviewBuilder setIndex(int index) {
        this.index = index;
        return this;
    }

    @Override
    public void start() {
        if (activity == null && fragment == null) {
            throw new NullPointerException("please set Activity or Fragment ");
        }
        // previewConfig must be set before start when compress is true, because it is dereferenced
        // here.
        if (compress) {
            previewConfig.isCompress();

            if (compressDir == null) {
                // With no directory set, the Activity's cache directory is used, or the fragment
                // host's cache directory when there is no Activity.
                compressDir = activity == null ? fragment.getActivity().getCacheDir().toString() : activity.getCacheDir().toString();
            }
            previewConfig.compressDir(compressDir);
        }
        Intent in = new Intent(activity==null?fragment.getActivity():activity, provider.getPreviewActivity());
        in.putExtra("config", previewConfig);
        startWithIntent(in);
    }
}
