/*
 * Builds and launches the crop screen. setCropOptions stores the options and returns the builder
 * for chaining. start resolves a context, points an Intent at the provider's crop activity, copies
 * the options in as extras and launches it through the base builder.
 */
package mediapicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cropconfig.CropOptions;

/**
 * 图片裁剪组件启动: opens the crop activity with the crop options as its extras.
 */
public class CropPickerBuilder extends MediaPickerBuilder {
    public CropOptions cropOptions;

    public CropPickerBuilder(Activity activity, Fragment fragment, ActivityProvider provider) {
        super(activity, fragment, provider);
    }

    public CropPickerBuilder setCropOptions(CropOptions cropOptions) {
        this.cropOptions = cropOptions;
        return this;
    }

    @Override
    public void start() {
        // An activity or a fragment must be set. When only the fragment is set, its getActivity()
        // supplies the context. Without crop options the screen opens with no extras.
        if (activity == null && fragment == null) {
            throw new NullPointerException("please set Activity or Fragment ");
        }
        Context context = activity == null ? fragment.getActivity() : activity;
        Intent in = new Intent(context, provider.getCropActivity());
        if (cropOptions != null) {
            in.putExtras(cropOptions.toBundle());
        }
        startWithIntent(in);
    }
}
