/*
 * Property delegates that keep Fragment values in its arguments Bundle, plus a writer that picks
 * the Bundle put method from the value's runtime type.
 */
package app.base

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.properties.ReadWriteProperty

fun <T> fragmentArgument(): ReadWriteProperty<Fragment, T> = FragmentBundleDelegate<T>()

fun <T> fragmentNullableArgument(): ReadWriteProperty<Fragment, T?> = FragmentNullableBundleDelegate<T>()


@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
fun <T> Bundle.putBundleValue(key: String, o: T): Unit = when (o) {
    is Boolean -> putBoolean(key, o)
    is String -> putString(key, o)
    is Int -> putInt(key, o)
    is Short -> putShort(key, o)
    is Long -> putLong(key, o)
    is Byte -> putByte(key, o)
    is ByteArray -> putByteArray(key, o)
    is Char -> putChar(key, o)
    is CharArray -> putCharArray(key, o)
    is CharSequence -> putCharSequence(key, o)
    is Float -> putFloat(key, o)
    is Bundle -> putBundle(key, o)
    is Parcelable -> putParcelable(key, o)
    is Serializable -> putSerializable(key, o)
    else -> error("Type of property $key is not supported")
}
