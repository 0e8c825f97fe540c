/*
 * Forwards Glide load outcomes for downsampled requests to a LoadCallback that may be null. It
 * behaves the same as ImageLoadCallback.
 */
package app.image;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.engine.GlideException;

import image.LoadCallback;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.request.RequestListener;

public final class ScaledImageLoadCallback implements RequestListener<Drawable> {

    public final LoadCallback callback;

    public ScaledImageLoadCallback(LoadCallback callback) {
        this.callback = callback;
    }

    /**
     * True marks the failure as handled, so Glide skips the target's own failure handling.
     */
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean
            isFirstResource) {
        if (callback != null) {
            callback.onFailed();
        }
        // Returns true here, callback or not.
        return true;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
            DataSource dataSource,
                                   boolean isFirstResource) {
        if (callback != null) {
            callback.onSuccess();
        }
        // Returning false leaves Glide to put the drawable into the target as usual.
        return false;
    }
}
