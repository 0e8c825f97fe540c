package image

/**
 * Holds the image loading the crop screens use, registered once through MediaPicker.setCropImageLoadEngine.
 */
class CropManager {
    @JvmField
    var imageLoadEngine: ImageLoadEngine? = null

    companion object {
        private val shared by lazy { CropManager() }

        fun getInstance(): CropManager = shared
    }
}
