/*
 * Extension helpers converting between Bitmap, Drawable and byte arrays, plus hex encoding and
 * numeric byte conversions that forward to ByteUtils.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import java.io.ByteArrayOutputStream

fun Bitmap.bitmapToByteArray(format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG): ByteArray {

    return ByteArrayOutputStream().use {
        // Quality 100 is the highest setting; PNG is lossless and ignores it.
        compress(format, 100, it)
        it.toByteArray()
    }

}

fun Drawable.drawableToByteArray(format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG): ByteArray {
    return toBitmap().bitmapToByteArray(format)
}

fun Drawable.toBitmap(): Bitmap {
    return when {
        this is BitmapDrawable -> {
            // Returns the drawable's own bitmap, not a copy; this return leaves the function, so
            // the apply block is skipped.
            return bitmap
        }
        intrinsicWidth > 0 && intrinsicHeight > 0 -> {
            Bitmap.createBitmap(intrinsicWidth,intrinsicHeight,if (opacity != PixelFormat.OPAQUE)Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565)
        }
        else -> {
            // A drawable without intrinsic size gets a 1x1 bitmap. Non-opaque drawables use
            // ARGB_8888 to keep alpha.
            Bitmap.createBitmap(1, 1,if (opacity != PixelFormat.OPAQUE)Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565)
        }
    }.apply {
        val canvas = Canvas(this)
        // Changes the drawable's own bounds to fill the bitmap before drawing.
        setBounds(0, 0, canvas.width, canvas.height)
        draw(canvas)
    }
}


val hexDigits = charArrayOf(
    '0', '1', '2', '3', '4', '5', '6', '7',
    '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
)

fun ByteArray.toHexString(): String {

    // Two hex characters per byte.
    val result = CharArray(size shl 1)

    var i = 0
    forEach {
        // Masking after the shift drops the sign bits. Byte 0xAB is -85; -85 shr 4 is -6, and -6
        // and 0x0f is 10, giving a. The low nibble 11 gives b.
        result[i++] = hexDigits[it.toInt() shr 4 and 0x0f]
        result[i++] = hexDigits[it.toInt() and 0x0f]
    }

    return String(result)
}

fun Bitmap.bitmapToDrawable(context: Context): Drawable = BitmapDrawable(context.resources, this)


fun Int.intToBytes(): ByteArray = ByteUtils.intToBytes(this)

fun Short.shortToBytes(): ByteArray = ByteUtils.shortToBytesLe(this)

fun Long.longToBytes(): ByteArray = ByteUtils.longToBytesLe(this)

fun ByteArray.bytesToInt(): Int = ByteUtils.bytesToInt(this)

fun ByteArray.bytesToDrawable(context: Context): Drawable = bytesToBitmap().bitmapToDrawable(context)


fun ByteArray.bytesToBitmap(): Bitmap = BitmapFactory.decodeByteArray(this, 0, size)


fun ByteArray.bytesToShort() = ByteUtils.bytesToShortLe(this)

fun ByteArray.bytesToLong() = ByteUtils.bytesToLongLe(this)
