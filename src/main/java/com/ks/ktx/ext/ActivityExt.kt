/*
 * Launches an activity from any Context. It checks the runtime type of each value in a list of
 * key/value pairs and calls the matching Intent.putExtra overload for it.
 */
package com.ks.ktx.ext

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * Starts [clazz] with each pair put into the intent as an extra of its value's own type.
 */
fun Context.startActivity(clazz: Class<*>, params: List<Pair<String, Any?>>) {
    val intent = Intent(this, clazz)
    for ((key, value) in params) {
        // Branches are tried top to bottom. A Bundle matches before Parcelable, a value that is
        // both Parcelable and Serializable is stored as Parcelable, and any other type throws
        // before anything starts.
        when (value) {
            // The cast selects the Serializable overload, so the key is still added, with a null
            // value.
            null -> intent.putExtra(key, null as Serializable?)
            is Int -> intent.putExtra(key, value)
            is Long -> intent.putExtra(key, value)
            is CharSequence -> intent.putExtra(key, value)
            is String -> intent.putExtra(key, value)
            is Float -> intent.putExtra(key, value)
            is Double -> intent.putExtra(key, value)
            is Char -> intent.putExtra(key, value)
            is Short -> intent.putExtra(key, value)
            is Boolean -> intent.putExtra(key, value)
            is Bundle -> intent.putExtra(key, value)
            is Parcelable -> intent.putExtra(key, value)
            is Serializable -> intent.putExtra(key, value)
            else -> throw IllegalArgumentException("Intent extra $key has wrong type ${value.javaClass.name}")
        }
    }
    startActivity(intent)
}
