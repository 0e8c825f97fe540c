/*
 * Loads track covers and drawable resources as bitmaps through Glide and hands them to
 * IBitmapDownOkCallBack listeners, resized and given rounded corners. callBackResult sends one
 * finished bitmap to every listener stored under a key in callBackMaps, cropping it to each
 * listener's requested size, and then drops that key. handleBitmapCallBack posts each such
 * delivery onto the main looper. roundedCorners and its alpha helpers redraw an existing bitmap
 * with transparent rounded corners, taking a shared lock around the canvas work.
 */
package com.ks.component.audioplayer.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.thread.HandlerManager;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.ks.component.audioplayer.data.protocol.Track;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import com.ks.lib.utils.UrlConvertor;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * @description 图片本地下载类
 */
public class BitmapFileLoader {
    private static final int SUCCESS_CODE = 200;
    private static ExecutorService executorService = Executors.newCachedThreadPool();
    /**
     * Maps a request key to the listeners waiting for that result; the map is concurrent because
     * entries can be read and removed from different threads, and callBackResult clears a key once
     * it has served it.
     */
    private static Map<String, Set<RequestCallBackModel>> callBackMaps = new ConcurrentHashMap<>();
    /**
     * Serialises the canvas drawing in roundedCorners across every caller in the process.
     */
    private static final Lock BITMAP_DRAWABLE_LOCK = new ReentrantLock();

    /**
     * Pairs a listener with the size it wants; a width or height of zero or less means the bitmap
     * is passed on uncropped.
     */
    public static class RequestCallBackModel {
        public IBitmapDownOkCallBack bitmapDownOkCallBack;
        public int width;
        public int height;

        public RequestCallBackModel(IBitmapDownOkCallBack bitmapDownOkCallBack,
                                    int width, int height) {
            this.bitmapDownOkCallBack = bitmapDownOkCallBack;
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Does nothing when no listeners are stored under the key; otherwise each listener gets its
     * own delivery posted to the main thread, and a null or recycled bitmap reaches every listener
     * as null.
     */
    private static void callBackResult(Bitmap bitmap, String key) {
        Set<RequestCallBackModel> callBacks = callBackMaps.get(key);
        if (callBacks != null) {
            Iterator<RequestCallBackModel> it = callBacks.iterator();
            while (it.hasNext()) {
                RequestCallBackModel mRequestCallBackModel = it.next();
                if (mRequestCallBackModel != null && mRequestCallBackModel.bitmapDownOkCallBack != null) {
                    if (bitmap == null || bitmap.isRecycled()) {
                        if (mRequestCallBackModel != null) {
                            handleBitmapCallBack(mRequestCallBackModel.bitmapDownOkCallBack, null);
                        }
                        continue;
                    }

                    if (mRequestCallBackModel.width <= 0 || mRequestCallBackModel.height <= 0) {
                        handleBitmapCallBack(mRequestCallBackModel.bitmapDownOkCallBack, bitmap);
                    } else {
                        // extractThumbnail scales and centre-crops to the exact size, so a 400x300
                        // source asked for 100x100 becomes 100x100 taken from its middle.
                        Bitmap newBmp = ThumbnailUtils.extractThumbnail(bitmap, mRequestCallBackModel.width, mRequestCallBackModel.height);
                        handleBitmapCallBack(mRequestCallBackModel.bitmapDownOkCallBack, newBmp);
                    }
                } else {
                    // A model without a listener still reaches handleBitmapCallBack, which ignores
                    // a null callback, so nothing is delivered for it.
                    if (mRequestCallBackModel != null) {
                        handleBitmapCallBack(mRequestCallBackModel.bitmapDownOkCallBack, null);
                    }
                }
            }
            // Removal comes after the loop, so a second call with the same key finds no entry and
            // delivers nothing.
            callBackMaps.remove(key);
        }
    }

    /**
     * Returns the input itself when its config already matches the safe one; otherwise copies it
     * pixel for pixel onto a new bitmap, for example turning an RGB_565 bitmap into ARGB_8888 so
     * the result can hold transparency.
     */
    @NonNull
    private static Bitmap getAlphaSafeBitmap(@NonNull Bitmap maybeAlphaSafe) {
        Bitmap.Config safeConfig = getAlphaSafeConfig(maybeAlphaSafe);
        if (safeConfig.equals(maybeAlphaSafe.getConfig())) {
            return maybeAlphaSafe;
        }

        Bitmap argbBitmap =
                Bitmap.createBitmap(maybeAlphaSafe.getWidth(), maybeAlphaSafe.getHeight(), safeConfig);
        Canvas canvas = new Canvas(argbBitmap);
        canvas.drawBitmap(maybeAlphaSafe, 0 /*left*/, 0 /*top*/, null /*paint*/);
        return argbBitmap;
    }

    /**
     * Keeps RGBA_F16 so wide-range colour is not cut down; every other config, including a null
     * one, maps to ARGB_8888.
     */
    @NonNull
    private static Bitmap.Config getAlphaSafeConfig(@NonNull Bitmap inBitmap) {
        // The SDK check has to come first because RGBA_F16 only exists from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && Bitmap.Config.RGBA_F16.equals(inBitmap.getConfig())) {
            return Bitmap.Config.RGBA_F16;
        }
        return Bitmap.Config.ARGB_8888;
    }

    /**
     * Posts the work to the main thread through HandlerManager and loads the resource as a
     * requestWidth-by-requestWidth square with corner radius corners and no margin; the default
     * notification drawable serves as placeholder and error image. The listener is called directly
     * from the Glide target rather than through handleBitmapCallBack.
     */
    public static void getBitmapById(final Context context, final @DrawableRes int resId, final int requestWidth, final int corners, final IBitmapDownOkCallBack bitmapDownOkCallBack) {
        HandlerManager.getInstance().postToMain(new Runnable() {
            @Override
            public void run() {
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context).asBitmap()
                        .load(resId)
                        .error(com.ks.component.audioplayer.R.drawable.ks_notification_default))
                        .placeholder(com.ks.component.audioplayer.R.drawable.ks_notification_default)
                        .override(requestWidth, requestWidth))
                        .transform(new RoundedCornersTransformation(corners, 0))).into(new CustomTarget<Bitmap>() {
                            // When Glide clears this target it passes the placeholder; if that is
                            // a BitmapDrawable its bitmap also goes to the listener, so one
                            // request can call onSuccess more than once.
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                if (placeholder instanceof BitmapDrawable) {
                                    bitmapDownOkCallBack.onSuccess(((BitmapDrawable) placeholder).getBitmap());
                                }
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                bitmapDownOkCallBack.onSuccess(resource);
                            }
                        });
            }
        });
    }

    /**
     * Picks a cover URL, rewrites it with UrlConvertor for the requested size, and loads it with
     * centre-crop and rounded corners. If the URL is empty after that, it loads the default
     * drawable instead, with the same size, crop and corners. Both branches report only
     * onResourceReady; unlike getBitmapById, nothing is posted to the main thread first.
     */
    public static void getBitmapByUrl(final Context context, final Track track, final int requestWidth, final int requestHeight, final int cornersSize, final IBitmapDownOkCallBack bitmapDownOkCallBack) {
        String largeImgUrl = getLargeImgUrl(track);
        largeImgUrl = UrlConvertor.Companion.counvertUrl(largeImgUrl, requestWidth, requestHeight);
        // The check runs on the converted URL, so a track with no cover falls through to the
        // default drawable.
        if (!TextUtils.isEmpty(largeImgUrl)) {
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context).asBitmap().load(largeImgUrl)
                    .override(requestWidth, requestHeight))
                    .error(com.ks.component.audioplayer.R.drawable.ks_notification_default))
                    .placeholder(com.ks.component.audioplayer.R.drawable.ks_notification_default))
                    .override(requestWidth, requestHeight))
                    .centerCrop())
                    .transform(new RoundedCornersTransformation(cornersSize, 0)))
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            bitmapDownOkCallBack.onSuccess(resource);
                        }

                        // A cleared placeholder is not forwarded here, unlike getBitmapById.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        } else {
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context).asBitmap()
                    .load(com.ks.component.audioplayer.R.drawable.ks_notification_default)
                    .override(requestWidth, requestHeight))
                    .centerCrop())
                    .transform(new RoundedCornersTransformation(cornersSize, 0)))
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            bitmapDownOkCallBack.onSuccess(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        }
    }

    /**
     * Whatever the name says, this returns the same middle-first choice as
     * getNotifiAndRemoteImgUrl.
     */
    private static String getLargeImgUrl(Track track) {
        return getNotifiAndRemoteImgUrl(track);
    }

    /**
     * 首选中图
     */
    private static String getNotifiAndRemoteImgUrl(Track track) {
        // The order is middle, then small, then large cover; a null track or three empty URLs
        // gives an empty string.
        if (track != null) {
            if (!TextUtils.isEmpty(track.getCoverUrlMiddle())) {
                return track.getCoverUrlMiddle();
            }
            if (!TextUtils.isEmpty(track.getCoverUrlSmall())) {
                return track.getCoverUrlSmall();
            }
            if (!TextUtils.isEmpty(track.getCoverUrlLarge())) {
                return track.getCoverUrlLarge();
            }
        }
        return "";
    }

    /**
     * onSuccess also receives null when delivered through handleBitmapCallBack with a missing or
     * recycled bitmap.
     */
    public interface IBitmapDownOkCallBack {
        void onSuccess(Bitmap resource);
    }

    /**
     * Builds a main-looper Handler on each call and posts the delivery, so listeners always run on
     * the main thread whatever thread calls this. A null callback is ignored.
     */
    public static void handleBitmapCallBack(final IBitmapDownOkCallBack callBack, final Bitmap bitmap) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    // The recycled check runs when the post executes, so a bitmap recycled after
                    // posting is delivered as null.
                    if (bitmap == null || bitmap.isRecycled()) {
                        callBack.onSuccess(null);
                    } else {
                        // Only the non-null delivery is wrapped, so a Throwable from the listener
                        // is printed instead of reaching the main looper.
                        try {
                            callBack.onSuccess(bitmap);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * 把图片变成圆角
     *
     * @param bitmap 需要修改的图片
     * @param pixels 圆角的弧度
     * @return 圆角图片
     */
    public static Bitmap roundedCorners(Bitmap bitmap, int pixels) {
        // The config comes from the original bitmap, so an RGBA_F16 source stays RGBA_F16 on API
        // 26 and above, and anything else becomes ARGB_8888.
        final Bitmap.Config safeConfig = getAlphaSafeConfig(bitmap);
        Bitmap bitmapSafe = getAlphaSafeBitmap(bitmap);
        Bitmap output = Bitmap.createBitmap(bitmapSafe.getWidth(), bitmapSafe.getHeight(), safeConfig);
        // Marks the output as having alpha so the clipped corners stay transparent instead of
        // being drawn opaque.
        output.setHasAlpha(true);
        // The shader paints the source's pixels inside whatever shape is drawn; CLAMP only matters
        // outside the source, and output has the same size, so it is never used.
        BitmapShader bitmapShader = new BitmapShader(bitmapSafe, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(bitmapShader);
        final RectF rect = new RectF(0, 0, output.getWidth(), output.getHeight());
        BITMAP_DRAWABLE_LOCK.lock();
        try {
            Canvas canvas = new Canvas(output);
            // Clears the new bitmap to fully transparent before the rounded shape is drawn over
            // it.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            Path path = new Path();
            // The eight values are x and y radii for the four corners, so pixels = 20 on a 100x100
            // bitmap rounds each corner with a 20-pixel radius.
            path.addRoundRect(rect, new float[]{pixels, pixels, pixels, pixels, pixels, pixels, pixels, pixels}, Path.Direction.CW);
            canvas.drawPath(path, paint);
            // Detaches the output from the canvas before the lock is released.
            canvas.setBitmap(null);
        } finally {
            BITMAP_DRAWABLE_LOCK.unlock();
        }
        return output;
    }

}
