package image

/**
 * Holds the image loading the crop screens use, registered once through MediaPicker.setCropListener.
 */
class CropManager {
    @JvmField
    var imageLoadEngine: ImageLoadEngine? = null

    companion object {
        private val shared by lazy { CropManager() }

        fun getInstance(): CropManager = shared
    }
}
