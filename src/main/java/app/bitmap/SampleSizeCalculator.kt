/*
 * Picks a power-of-two BitmapFactory sample size from the bounds already stored in the options, so
 * that the downscaled image stays at least as large as the requested size.
 */
package app.bitmap

import android.graphics.BitmapFactory

object SampleSizeCalculator {
    fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        val (height, width) = Pair(options.outHeight, options.outWidth)
        var sampleSize = 1
        if (reqHeight > 0 && reqWidth > 0 && (height > reqHeight || width > reqWidth)) {
            var halfHeight = height / 2
            var halfWidth = width / 2
            // Example: a 4000x3000 image with 1000x750 requested gives halves of 2000x1500. These
            // allow 2, then 1000x750 allows 4, and 500x375 stops, so the result is 4.
            while (halfHeight / sampleSize >= reqHeight && halfWidth / sampleSize >= reqWidth) { sampleSize *= 2 }
        }
        return sampleSize
    }
}
