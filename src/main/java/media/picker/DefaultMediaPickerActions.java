/*
 * The standard media-picker behaviour: limit tips, a loading indicator, submit-button state, and
 * compression of the selected media before they are returned. Limit tips go to the interceptor in
 * MediaSelectionHolder first and fall back to a toast. During compression, showing and hiding the
 * loading indicator goes through the provider's current actions in ServiceRegistry, not directly
 * through this instance, so a replacement set there takes effect.
 */
package media.picker;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.ks.ks_media_picker.R;
import com.ks.ks_media_picker.ui.MediaSelectActivity;
import com.ks.ks_media_picker.ui.config.MediaConfig;
import com.ks.media.bean.MediaData;

import app.annotation.LimitMessage;
import media.compress.CompressCallback;
import media.compress.MediaCompressTask;
import mediapicker.ActivityInterceptor;
import mediapicker.MediaSelectionHolder;
import service.registry.ServiceRegistry;
import app.util5.LoadingHelper;
import widget.PickerButtonBackgrounds;

import java.util.List;

public class DefaultMediaPickerActions implements MediaPickerActions {
    public DefaultMediaPickerActions() {
    }

    @Override // media.picker.MediaPickerActions
    public void onSelectionChanged(View callback, int size, List<MediaData> imgSelected, List<MediaData> vdSelected, int max) {
    }

    @Override // media.picker.MediaPickerActions
    public void showMaxImageTip(Context context, int max) {
        // With a null context nothing can be shown, so the tip is skipped entirely.
        if (context == null) {
            return;
        }
        ActivityInterceptor interceptor = MediaSelectionHolder.interceptor;
        // The interceptor receives the context only if it is an Activity, otherwise null, together
        // with a code specific to the image limit and the maximum. The toast appears only when no
        // interceptor is set or the interceptor returns false.
        if (interceptor == null || !interceptor.intercept(context instanceof Activity ? (Activity) context : null, 768, new LimitMessage(max, null, null), null)) {
            Toast.makeText(context, "你最多只能选择" + max + "张图片", Toast.LENGTH_SHORT).show();
        }
    }

    @Override // media.picker.MediaPickerActions
    public void showMaxVideoTip(Context context, int max) {
        if (context == null) {
            return;
        }
        ActivityInterceptor interceptor = MediaSelectionHolder.interceptor;
        // The same flow as the image tip, except that the video-limit code is passed and the toast
        // text refers to videos.
        if (interceptor == null || !interceptor.intercept(context instanceof Activity ? (Activity) context : null, 769, new LimitMessage(max, null, null), null)) {
            Toast.makeText(context, "你最多只能选择" + max + "个视频", Toast.LENGTH_SHORT).show();
        }
    }

    @Override // media.picker.MediaPickerActions
    public void showLoading(FragmentActivity activity, boolean show) {
        if (show) {
            LoadingHelper.show(activity);
        } else {
            LoadingHelper.hide(activity);
        }
    }

    @Override // media.picker.MediaPickerActions
    public void updateButton(TextView tvButton, int ableCount, int selectedCount, boolean isReady) {
        // The button's enabled state and its background both follow isReady alone, so the two
        // always agree.
        tvButton.setEnabled(isReady);
        if (isReady) {
            tvButton.setBackgroundResource(PickerButtonBackgrounds.getEnabledBackground(tvButton.getContext()));
        } else {
            tvButton.setBackgroundResource(PickerButtonBackgrounds.getDisabledBackground(tvButton.getContext()));
        }
    }

    @Override // media.picker.MediaPickerActions
    public void loadMediaData(final Activity activity, MediaConfig mediaConfig, List<MediaData> selectedMediaList, final CompressCallback callback) {
        // Starts as an empty array, so when the activity is not a MediaSelectActivity the task
        // compresses nothing, whatever selectedMediaList holds.
        MediaData[] hashSet = new MediaData[0];
        if (activity instanceof MediaSelectActivity) {
            hashSet = ((MediaSelectActivity) activity).getConverter().toArray(selectedMediaList);
        }
        // The activity is cast to FragmentActivity, so passing any other Activity type throws
        // ClassCastException here.
        new MediaCompressTask((FragmentActivity) activity, new CompressCallback() {
            @Override // media.compress.CompressCallback
            public void onStart() {
                // The caller's callback does not receive onStart; only the loading indicator is
                // shown.
                ServiceRegistry.getCurrentOrDefault().getActions().showLoading((FragmentActivity) activity, true);
            }

            @Override // media.compress.CompressCallback
            public void onFinish(List<MediaData> mediaList) {
                // The loading indicator is hidden before the results are forwarded, so the
                // caller's onFinish runs with the indicator already gone.
                ServiceRegistry.getCurrentOrDefault().getActions().showLoading((FragmentActivity) activity, false);
                callback.onFinish(mediaList);
            }
        }).execute(hashSet);
    }

    @Override // media.picker.MediaPickerActions
    public int getThemeResId() {
        // Returns the theme style resource from the picker library.
        return R.style.MediaBaseTheme;
    }

    public DefaultMediaPickerActions(int i) {
    }
}
