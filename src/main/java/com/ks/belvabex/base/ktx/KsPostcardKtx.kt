/*
 * Puts values of mixed types into a KsPostcard by checking each value's runtime type and calling
 * the matching typed setter. withVararg applies this to each pair in turn and returns the same
 * postcard for chaining.
 */
package com.ks.belvabex.base.ktx

import android.os.Parcelable
import com.ks.lib.route.KsPostcard
import java.io.Serializable

/**
 * 扩展函数
 */
private fun<T>  KsPostcard.with(name: String, value: T): KsPostcard {
    if (value is String) {
        withString(name, value as String)
    }  else if (value is Boolean) {
        withBoolean(name, value as Boolean)
    } else if(value is Int) {
        withInt(name, value as Int)
    } else if(value is Serializable) {
        withSerializable(name, value)
    }
    else if(value is Parcelable) {
        withParcelable(name,value as? Parcelable)
    }
    else if(value is Short) {
        withShort(name,value as? Short?:0)
    }
    else if(value is Long) {
        withLong(name,value as? Long?:0)
    }

    return this
}
fun <V> KsPostcard.withVararg(vararg pairs: Pair<String, V>): KsPostcard {
    pairs.forEach { with(it.first, it.second)}
    return this
}
