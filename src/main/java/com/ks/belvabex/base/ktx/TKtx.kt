/*
 * General helpers for wrapping values in KsResult, making weak references and running code with
 * its exceptions swallowed. Also splits lists into fixed-size chunks, drops a trailing ".0" from
 * prices, subtracts doubles exactly and logs the current call stack.
 */
package com.ks.belvabex.base.ktx

import com.ks.frame.net.bean.KsResult
import java.lang.ref.WeakReference
import java.math.BigDecimal
import app.util.Logger

val <T> T.wrapperSuccessData: KsResult<Any?>
    get() = KsResult.Success(this)

/**
 * The receiver is ignored, so every call yields the same error with code -1.
 */
val <T> T.wrapperErrorData: KsResult<Any?>
    get() = KsResult.Error(-1, Exception("error"))

val <T> T.weak: WeakReference<T>
    get() = WeakReference(this)

/**
 * Only Exception subclasses are swallowed; an Error still propagates.
 */
inline fun runSafeAction(action: () -> Unit) {
    try {
        action.invoke()
    } catch (e: Exception) {
    }
}

fun <T> averageAssignFixLength(source: List<T>?, splitItemNum: Int): List<List<T>> {
    val result: MutableList<List<T>> = mutableListOf()
    // A null or empty source, or a chunk size of zero or less, gives an empty list.
    if (source == null || source.isEmpty() || splitItemNum <= 0) {
        return result
    }

    if (source.size <= splitItemNum) {
        // 源数组容量小于等于目标数组容量，无需下面操作
        result.add(source)
        return result
    }
    // 计算目标数组的个数
    var resultSize = source.size / splitItemNum
    if (source.size % splitItemNum != 0) {
        // 余数不为0，再加1个
        resultSize += 1
    }

    for (i in 0 until resultSize) {
        var value: List<T>?
        value = if (i < resultSize - 1) {
            // 不是最后一个元素，每次移动splitItemNum步长
            source.subList(i * splitItemNum, (i + 1) * splitItemNum)
        } else {
            // 最后一个元素，直接截止到源数组结尾
            source.subList(i * splitItemNum, source.size)
        }
        result.add(value)
    }
    return result
}

fun String.priceShow(): String {
    var p = this
    println("------------------_$this")
    // "12.0" becomes "12" and "12.50" stays as it is. The length check keeps ".0" on its own
    // unchanged.
    if (endsWith(".0") && length > 2) {
        p = substring(0, length - 2)
    }
    return p
}

fun Double.priceShow(): String {
    return this.toString().priceShow()
}

/**
 * double 精确相减
 */
fun  Double.sub(v2: Double): Double {
    // Building from the string form avoids the double's binary error, so 0.3.sub(0.1) gives 0.2
    // rather than 0.19999999999999998.
    val b1 = BigDecimal(toString())
    val b2 = BigDecimal(v2.toString())
    return b1.subtract(b2).toDouble()
}

/**
 * 得到真实栈内信息
 */
fun stackMethodInfo() {
    val throwable = Throwable()

    // The first frame is stackMethodInfo itself, and each frame is logged at error level.
    val elements = throwable.stackTrace
    when {
        elements.isNotEmpty() -> {
            elements.forEach {
                val fileName = it.fileName
                val line = it.lineNumber
                val methodName = it.methodName


                Logger.e("fileName=$fileName--line=$line----methodName=$methodName", "stackMethodInfo")
            }

        }
    }


}
