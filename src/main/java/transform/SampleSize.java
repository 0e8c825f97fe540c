package transform;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that scales the loaded bitmap down by the sample size (2 = half width and
 * half height); 1 keeps it as it is.
 */
public class SampleSize extends BitmapTransformation {
    private final int sample;

    public SampleSize(int sample) {
        this.sample = sample;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        if (sample <= 1) {
            return toTransform;
        }
        return Bitmap.createScaledBitmap(toTransform, Math.max(1, toTransform.getWidth() / sample),
                Math.max(1, toTransform.getHeight() / sample), true);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("transform.SampleSize" + sample).getBytes(StandardCharsets.UTF_8));
    }
}
