package app.bitmap

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/** Decodes a bitmap from a source of type [T] (a byte array, a file path) with the given options. */
abstract class BitmapDecoder<T> {
    abstract fun decode(data: T, ops: BitmapFactory.Options): Bitmap?
}
