/*
 * Shared picker constants: Intent extra keys, grid and size limits, request codes grouped in
 * blocks of thousands, media type codes, the compression directory and the FileProvider authority.
 * TYPE_IMAGE (3000) and TYPE_VIDEO (3001) are the values MediaCompressor compares with
 * MediaData.mediaType. REQUEST_CAMERA_CROP (8001) serves as the useage value for the crop
 * builders. COMPRESS_DIR is computed once from the external storage directory when this interface
 * is initialized.
 */
package mediapicker;

import android.os.Environment;

/**
 * 请求代码管理类，用于统一请求代码的分配和管理
 */
public interface MediaRequestCodes {

    /** Intent extra key */
    String SELECT_MEDIA_KEY = "INTENT_SELECT_MEDIA_KEY";

    int MAX_SPAN_COUNT = 3;
    int RESULT_NONE = 0;
    /** Intent extra */
    String EXTRA_RESULT_DATA = "resultData";
    int DEFAULT_MAX_COUNT = 9;

    int MIN_PIXEL_SIZE = 100;
    int DEFAULT_WIDTH = 480;
    int MAX_WIDTH = 800;
    int MAX_HEIGHT = 800;
    int MAX_SIZE = 800;

    // ==================== 公共请求码 ====================
    /** 媒体库选择 */
    int REQUEST_MEDIA_SELECT = 1000;
    int REQUEST_MEDIA_PREVIEW = 1001;
    // ==================== 相机请求码 ====================
    int REQUEST_CAMERA_RECORD = 2000;
    /**启动图片剪裁*/
    int REQUEST_CAMERA_CROP = 8001;
    // ==================== 裁剪 ====================
    int REQUEST_CROP = 2001;

    // ==================== 预览 ====================
    int REQUEST_PREVIEW_CROP = 2002;
    int REQUEST_SELECT_VIDEO = 2003;
    int REQUEST_SELECT_IMAGE = 2004;
    int REQUEST_SELECT_ALL = 2005;

    // ==================== 拍照/录像 ====================
    /** 图片类型 */
    int TYPE_IMAGE = 3000;
    /** 视频类型 */
    int TYPE_VIDEO = 3001;
    // ==================== 压缩 ====================
    int REQUEST_COMPRESS_IMAGE = 4000;
    int REQUEST_COMPRESS_VIDEO = 4001;

    // ==================== 预览 ====================
    int REQUEST_PICK_START = 5000;
    int REQUEST_PICK_END = 5001;
    // ==================== 拍照 ====================
    int REQUEST_CAMERA_START = 6000;
    int REQUEST_CAMERA_PAUSE = 6001;
    int REQUEST_CAMERA_STOP = 6002;
    int REQUEST_CAMERA_RESUME = 6003;
    int REQUEST_CAMERA_RELEASE = 6004;
    /**
     * REQUEST_COMPRESS sits in the 6000 camera block, apart from the 4000 compression codes.
     */
    int REQUEST_COMPRESS = 6005;

    // ==================== 裁剪 ====================
    int REQUEST_CROP_START = 7000;
    int REQUEST_CROP_END = 7001;

    // ==================== 路径 ====================
    /** 压缩路径 */
    String COMPRESS_DIR = Environment.getExternalStorageDirectory() + "/compress";

    /** FileProvider 的 authority */
    String FILE_PROVIDER_AUTHORITY = "com.ks.ks_media_picker.fileprovider";
}
