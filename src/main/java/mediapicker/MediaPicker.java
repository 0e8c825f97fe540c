/*
 * Entry point that binds an Activity or a Fragment and creates builders for camera capture,
 * cropping, media listing and preview. It is also the default ActivityProvider: each getter
 * returns the custom provider's class when that class is non-null, otherwise a built-in Activity.
 * Static methods set process-wide state in MediaSelectionHolder, namely the engine and the
 * interceptor. The crop methods store their options there as a Bundle before returning a builder,
 * so each crop request replaces the previous options.
 */
package mediapicker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.ks.component.crop.CropActivity;
import com.ks.component.preview.PreviewActivity;
import com.ks.ks_media_picker.ui.MediaSelectActivity;
import com.ks.ks_media_picker.ui.config.MediaConfig;
import com.ks.media.bean.MediaData;
import com.ks.newrecord.ui.RecordDefaultActivity;

import cropconfig.CropOptions;
import image.ImageLoadEngine;
import image.CropManager;

import java.util.List;

/**
 * 媒体资源选择
 */
public class MediaPicker implements ActivityProvider {

    /**
     * Each constructor sets only one of activity or fragment; when both are set, the builders
     * prefer activity.
     */
    public Activity activity;
    public Fragment fragment;
    /**
     * An optional override; while it is null, every builder receives this picker as its provider.
     */
    public ActivityProvider provider;

    public MediaPicker(Activity activity) {
        this.activity = activity;
    }

    public MediaPicker(Fragment fragment) {
        this.fragment = fragment;
    }

    public static void init() {
        MediaSelectionHolder.clear();
    }

    public static MediaPicker from(Activity activity) {
        return new MediaPicker(activity);
    }

    public static MediaPicker from(Fragment fragment) {
        return new MediaPicker(fragment);
    }

    /**
     * Installs MediaPickerImpl as the engine and replaces any engine set earlier through
     * setEngine.
     */
    public static void initDefaults() {
        MediaSelectionHolder.engine = new MediaPickerImpl();
    }

    /**
     * 初始化默认引擎并设置拦截器
     */
    public static void initWithInterceptor(ActivityInterceptor interceptor) {
        initDefaults();
        MediaSelectionHolder.interceptor = interceptor;
    }

    public static void setEngine(MediaEngine engine) {
        MediaSelectionHolder.engine = engine;
    }

    public static void setInterceptor(ActivityInterceptor interceptor) {
        MediaSelectionHolder.interceptor = interceptor;
    }

    @Override
    public Class<? extends Activity> getMediaSelectActivity() {
        // A provider that returns null for this screen falls back to the built-in selection
        // Activity.
        return provider != null && provider.getMediaSelectActivity() != null ? provider.getMediaSelectActivity() : MediaSelectActivity.class;
    }

    @Override
    public Class<? extends Activity> getCropActivity() {
        return provider != null && provider.getCropActivity() != null ? provider.getCropActivity() : CropActivity.class;
    }

    @Override
    public Class<? extends Activity> getPreviewActivity() {
        return provider != null && provider.getPreviewActivity() != null ? provider.getPreviewActivity() : PreviewActivity.class;
    }

    @Override
    public Class<? extends Activity> getRecordActivity() {
        return provider != null && provider.getRecordActivity() != null ? provider.getRecordActivity() : RecordDefaultActivity.class;
    }

    /**
     * 同步查询媒体数据
     *
     * @param config 配置传递
     */
    public List<MediaData> queryMedia(Context ctx, MediaConfig config) {
        // A null context returns null rather than an empty list.
        if (ctx == null) {
            return null;
        }
        // The builder has no activity, fragment or provider, because the synchronous query uses
        // only mediaConfig and the context.
        MediaQueryBuilder builder = new MediaQueryBuilder(null, null, null);
        builder.mediaConfig = config;
        return builder.queryMedia(ctx.getApplicationContext());
    }

    /**
     * 调用相机拍照
     *
     * @return 调用相机组件
     */
    public CameraPickerBuilder camera() {
        // When no provider is set, this picker is passed, so the builder resolves Activities
        // through the getters above and their defaults.
        return new CameraPickerBuilder(activity, fragment, provider == null ? this : provider);
    }


    /**
     * 剪裁图片
     *
     * @param image 图片地址
     * @return 调用裁剪组件
     */
    public CameraPickerBuilder crop(Uri image) {
        // Preset: square 1:1 frame with no grid and no free-style resizing, JPEG at quality 60,
        // bitmaps capped at 1024, and output at most 200 x 200.
        return cropWithOptions(CropOptions.Companion.of(image)
                .withAspectRatio(1.0F, 1.0F)
                .setShowCropFrame(true)
                .setFreeStyleCropEnabled(false)
                .setDimmedLayerColor(Color.BLACK)
                .setShowCropGrid(false)
                .setCompressionFormat(Bitmap.CompressFormat.JPEG).setCompressionQuality(60)
                .setMaxBitmapSize(1024)
                .withMaxResultSize(200, 200));
    }

    /**
     * 剪裁图片
     *
     * @param options 剪裁的参数
     * @return 调用裁剪组件
     */
    public CameraPickerBuilder cropWithOptions(CropOptions options) {

        // Returns a camera builder whose useage is REQUEST_CAMERA_CROP (8001). Its start() copies
        // that value into the camera config because it is non-zero.
        CameraPickerBuilder builder = new CameraPickerBuilder(activity, fragment, provider == null ? this : provider);
        // Stored globally, where MediaPickerImpl.cropImage later reads it; a later crop call
        // overwrites it.
        MediaSelectionHolder.cropOptions = options.toBundle();
        builder.useage = MediaRequestCodes.REQUEST_CAMERA_CROP;
        return builder;
    }

    /**
     * 图片裁剪组件
     *
     * @return 裁剪启动组件
     */
    public CropPickerBuilder cropImage() {
        return new CropPickerBuilder(activity, fragment, provider == null ? this : provider);
    }

    /**
     * 访问媒体选择列表
     *
     * @return 媒体选择列表启动组件
     */
    public MediaQueryBuilder mediaList() {
        return new MediaQueryBuilder(activity, fragment, provider == null ? this : provider);
    }

    /**
     * 带裁剪的媒体选择列表
     *
     * @return 媒体选择列表启动组件
     */
    public MediaQueryBuilder cropMediaList(Uri image) {
        // Same preset as crop(Uri); only the entry point differs.
        CropOptions options = CropOptions.Companion.of(image)
                .withAspectRatio(1.0F, 1.0F)
                .setShowCropFrame(true)
                .setFreeStyleCropEnabled(false)
                .setDimmedLayerColor(Color.BLACK)
                .setShowCropGrid(false)
                .setCompressionFormat(Bitmap.CompressFormat.JPEG).setCompressionQuality(60)
                .setMaxBitmapSize(1024)
                .withMaxResultSize(200, 200);
        return cropMediaListWithOptions(options);
    }

    public MediaQueryBuilder cropMediaListWithOptions(CropOptions opt) {
        MediaQueryBuilder builder = new MediaQueryBuilder(activity, fragment, provider == null ? this : provider);
        // Shares the global slot used by cropWithOptions, so whichever crop call ran last supplies
        // the options MediaPickerImpl.cropImage reads.
        MediaSelectionHolder.cropOptions = opt.toBundle();
        builder.useage = MediaRequestCodes.REQUEST_CAMERA_CROP;//使用图片剪裁
        return builder;
    }

    /**
     * 图片、视频预览操作,启动预览界面
     *
     * @return 启动组件
     */
    public PreviewBuilder preview() {
        return new PreviewBuilder(activity, fragment, provider == null ? this : provider);
    }

    /**
     * 设置组件的activity 启动代理
     *
     * @param provider activity 的代理组件
     */
    public void setActivityProvider(ActivityProvider provider) {
        // Only builders created after this call see the new provider; builders created earlier
        // keep the one they were given.
        this.provider = provider;
    }

    /**
     * 将裁剪图片功能注册在组件中
     *
     * @param engine 裁剪界面使用的图片加载引擎
     */
    public void setCropImageLoadEngine(ImageLoadEngine engine) {
        // Set on a global singleton, so the last engine registered applies to every picker.
        CropManager.Companion.getInstance().imageLoadEngine = engine;
    }

}
