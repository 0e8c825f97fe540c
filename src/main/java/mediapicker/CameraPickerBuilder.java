/*
 * Launches the provider's recording Activity and passes it a camera config under the "config"
 * extra. start() falls back to the default config when none was set. It then copies in only the
 * builder values that differ from their unset markers: usage, count and compression directory. The
 * intent is handed to startWithIntent, which adds the compress flag and launches it.
 */
package mediapicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.ks.newrecord.config.CameraCustomConfig;

/**
 * 相机组件启动
 */
public class CameraPickerBuilder extends MediaPickerBuilder {

    public CameraCustomConfig cameraConfig;

    public CameraPickerBuilder(Activity activity, Fragment fragment, ActivityProvider provider) {
        super(activity, fragment, provider);
    }

    @Override
    public void start() {
        if (activity == null && fragment == null) {
            throw new NullPointerException("请设置Fragment Actvity");
        }
        // A fragment-only builder must be attached, because its getActivity() supplies the Intent
        // context.
        Context context = activity == null ? fragment.getActivity() : activity;
        Intent in = new Intent(context, provider.getRecordActivity());
        if (cameraConfig == null) {
            cameraConfig = CameraCustomConfig.getDefault();
        }
        // A useage of 0 counts as unset, so the config keeps its own usage. These setters change
        // the very object passed to setCameraConfig.
        if (useage != 0 && cameraConfig.getUseage() != useage) {
            cameraConfig.setMUseage(useage);
        }
        //设置照片或视频数量
        if (maxCount > -1) {
            cameraConfig.setMMaxVideoFileCount(maxCount);
        }
        //如果已经设置压缩路径，那么不覆盖
        if (TextUtils.isEmpty(cameraConfig.getCompressDir()) && !TextUtils.isEmpty(compressDir)) {
            cameraConfig.setMCompressDir(compressDir);
        }
        in.putExtra("config", (Parcelable) cameraConfig);
        startWithIntent(in);
    }


    public CameraPickerBuilder setCameraConfig(CameraCustomConfig cameraConfig) {
        this.cameraConfig = cameraConfig;
        return this;
    }

}
