/*
 * Decodes the image file at the given path string into a bitmap with BitmapFactory.
 */
package app.bitmap

import android.graphics.Bitmap
import android.graphics.BitmapFactory

object FileDecoder : BitmapDecoder<String>() {
    override fun decode(data: String, ops: BitmapFactory.Options): Bitmap? =
        BitmapFactory.decodeFile(data, ops)
}
