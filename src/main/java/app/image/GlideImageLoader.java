/*
 * Implements the image loading engine with Glide. Each method silently skips the request when the
 * context, view or url is null, shows the same placeholder and fits the image centered. Two
 * methods downsample through SampleSize, and two report success or failure to an optional
 * LoadCallback through a RequestListener wrapper.
 */
package app.image;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.ks.belvabex.base.R;

import image.ImageLoadEngine;
import image.LoadCallback;

import com.bumptech.glide.request.RequestOptions;

import transform.SampleSize;

/**
 * 图片加载接口实现
 */
public final class GlideImageLoader implements ImageLoadEngine {

    @Override
    public void loadWithListener(@Nullable Context context, @Nullable ImageView
            view, @Nullable String url, int sample, boolean rect, @Nullable LoadCallback callback) {
        if (context == null || view == null || url == null) {
            return;
        }
        // Glide.with ties the request to the context's lifecycle, and into, which ends the chain,
        // starts the load.
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.default_can_scale_bg)
                .fitCenter()
                .listener(new ImageLoadCallback(callback))
                .into(view);
    }

    @Override
    public void loadScaledWithListener(@Nullable Context context, @Nullable ImageView
            view, @Nullable String url, int sample, boolean rect, @Nullable LoadCallback callback) {
        if (context == null || view == null || url == null) {
            return;
        }
        // A sample of zero or less is raised to 1, so 0 or -3 become 1 while 4 stays 4. The
        // listener is attached before the downsampling transform is applied.
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.default_can_scale_bg)
                .fitCenter()
                .listener(new ScaledImageLoadCallback(callback))
                .apply(RequestOptions.bitmapTransform(new SampleSize(sample <= 0 ? 1 : sample)))
                .into(view);
    }

    @Override
    public void loadScaled(@Nullable Context context, @Nullable ImageView
            view, @Nullable String url, int sample, boolean rect) {
        if (context == null || view == null || url == null) {
            return;
        }

        // Works like the scaled variant with a listener, but has no callback, so the load result
        // is not reported.
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.default_can_scale_bg)
                .fitCenter()
                .apply(RequestOptions.bitmapTransform(new SampleSize(sample <= 0 ? 1 : sample)))
                .into(view);
    }

    @Override
    public void loadImage(@Nullable Context context, @Nullable ImageView imageView, @Nullable String url) {
        if (context == null || imageView == null || url == null) {
            return;
        }

        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.default_can_scale_bg)
                .fitCenter()
                .into(imageView);
    }


}
