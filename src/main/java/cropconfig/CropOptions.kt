package cropconfig

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import com.yalantis.ucrop.UCrop

/**
 * The options of one crop, kept as the uCrop request extras that CropActivity hands to its crop
 * fragment: the picture to crop, the file the result goes to, aspect ratio, largest result and
 * the look of the crop frame. MediaPicker stores them as a Bundle between picking and cropping.
 */
class CropOptions private constructor(private val extras: Bundle) {

    fun setSourceUri(uri: Uri?): CropOptions = apply { extras.putParcelable(UCrop.EXTRA_INPUT_URI, uri) }

    fun withAspectRatio(x: Float, y: Float): CropOptions = apply {
        extras.putFloat(UCrop.EXTRA_ASPECT_RATIO_X, x)
        extras.putFloat(UCrop.EXTRA_ASPECT_RATIO_Y, y)
    }

    fun withMaxResultSize(width: Int, height: Int): CropOptions = apply {
        extras.putInt(UCrop.EXTRA_MAX_SIZE_X, width)
        extras.putInt(UCrop.EXTRA_MAX_SIZE_Y, height)
    }

    fun setShowCropFrame(show: Boolean): CropOptions = apply { extras.putBoolean("$PREFIX.ShowCropFrame", show) }

    fun setFreeStyleCropEnabled(enabled: Boolean): CropOptions = apply { extras.putBoolean("$PREFIX.FreeStyleCrop", enabled) }

    fun setDimmedLayerColor(color: Int): CropOptions = apply { extras.putInt("$PREFIX.DimmedLayerColor", color) }

    fun setShowCropGrid(show: Boolean): CropOptions = apply { extras.putBoolean("$PREFIX.ShowCropGrid", show) }

    fun setCompressionFormat(format: Bitmap.CompressFormat): CropOptions = apply {
        extras.putString("$PREFIX.CompressionFormatName", format.name)
    }

    fun setCompressionQuality(quality: Int): CropOptions = apply { extras.putInt("$PREFIX.CompressionQuality", quality) }

    fun setMaxBitmapSize(size: Int): CropOptions = apply { extras.putInt("$PREFIX.MaxBitmapSize", size) }

    fun toBundle(): Bundle = Bundle(extras)

    companion object {
        private const val PREFIX = "com.yalantis.ucrop"

        /** Options whose result is written to [output]. */
        fun of(output: Uri?): CropOptions = CropOptions(Bundle()).apply {
            extras.putParcelable(UCrop.EXTRA_OUTPUT_URI, output)
        }

        fun fromBundle(bundle: Bundle?): CropOptions = CropOptions(if (bundle == null) Bundle() else Bundle(bundle))
    }
}
