/*
 * Adapts Glide request events to an optional LoadCallback. It calls onFailed or onSuccess and
 * skips the call when the callback is null.
 */
package app.image;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.engine.GlideException;

import image.LoadCallback;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.request.RequestListener;

public final class ImageLoadCallback implements RequestListener<Drawable> {

    public final LoadCallback callback;

    public ImageLoadCallback(LoadCallback callback) {
        this.callback = callback;
    }

    /**
     * Returning true tells Glide the failure is handled, so the target's own failure handling,
     * such as showing an error drawable, does not run.
     */
    @Override
    public boolean onLoadFailed(GlideException e,
                                Object model,
                                Target<Drawable> target,
                                boolean isFirstResource) {
        if (callback != null) {
            callback.onFailed();
        }
        // This method returns true whether or not a callback is set.
        return true;
    }

    @Override
    public boolean onResourceReady(Drawable resource,
                                   Object model,
                                   Target<Drawable> target,
                                   DataSource dataSource,
                                   boolean isFirstResource) {
        if (callback != null) {
            callback.onSuccess();
        }
        // False lets Glide go on to set the drawable on the target after onSuccess has run.
        return false;
    }
}
