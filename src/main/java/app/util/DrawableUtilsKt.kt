package app.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/**
 * if the drawable has no positive intrinsic size, it is drawn into a 1x1 ARGB_8888 Bitmap
 *
 * @return bitmap
 */
fun Drawable.convertToBitmap(): Bitmap {
    val bitmap = if (intrinsicWidth <= 0 || intrinsicHeight <= 0) {
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    } else {
        Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
    }

    // Returns the drawable's own bitmap instance, so changes to it show in the drawable.
    if (this is BitmapDrawable && this.bitmap != null) return this.bitmap

    val canvas = Canvas(bitmap)
    // Overwrites any bounds the drawable had before.
    setBounds(0, 0, canvas.width, canvas.height)
    draw(canvas)

    return bitmap
}
