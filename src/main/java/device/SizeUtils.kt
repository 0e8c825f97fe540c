package device

import com.ks.frame.camera.utils.Size

/**
 * Picks the camera output size that fits a wanted width and height (Camera1Recorder, CameraXInterface).
 */
object SizeUtils {

    /**
     * Among the sizes of the wanted aspect ratio (within 0.1) the one nearest in height; the
     * nearest in height of all when none has that ratio; null for no sizes.
     */
    fun selectOptimalSize(sizes: Array<Size?>?, width: Int, height: Int): Size? {
        val list = sizes?.filterNotNull().orEmpty()
        if (list.isEmpty() || height == 0) return list.firstOrNull()
        val ratio = width.toDouble() / height
        val sameRatio = list.filter { it.height != 0 && Math.abs(it.width.toDouble() / it.height - ratio) <= 0.1 }
        return sameRatio.ifEmpty { list }.minByOrNull { Math.abs(it.height - height) }
    }
}
