/*
 * String helpers: JSON-shape checks that try a real org.json parse, a loose phone-number check and
 * mask, and a builder that prefixes text with a scaled icon and a colored label as spans.
 */
package app.util5

import android.graphics.BitmapFactory
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import app.span.IconImageSpan
import com.ks.frame.base.BaseApplication
import com.ks.belvabex.base.ktx.dimen
import com.ks.belvabex.base.ktx.imageScale
import org.json.JSONArray
import org.json.JSONObject

/**
 * Blank or whitespace-only text returns false without parsing, and any exception thrown by the
 * parse also becomes false.
 */
fun String.isJsonArray(): Boolean {
    return try {
        if (TextUtils.isEmpty(this.trim())) return false
        JSONArray(this)
        true
    } catch (_: Exception) {
        false
    }
}

fun String.isJsonObject(): Boolean {
    return try {
        if (TextUtils.isEmpty(this.trim())) return false
        JSONObject(this)
        true
    } catch (_: Exception) {
        false
    }
}

/**
 * 对手机号简单校验，true is 手机号
 * @receiver String
 * @return Boolean
 */
fun String.isPhoneNumber(): Boolean {
    if (TextUtils.isEmpty(this)) {
        return false
    }
    // Any text starting with 900 passes whatever follows. Otherwise the whole string must be 11
    // digits: 1, a digit from 1 to 9, then nine more, e.g. 13812345678.
    if (this.startsWith("900")) return true
    val regex = "1[123456789]([0-9]){9}"
    val pm: Regex = Regex(regex)
    return pm.matches(this)
}

/**
 * 手机号第4到7位隐藏
 * @receiver String
 * @return String
 */
fun String.maskPhone(): String{
    if (this.length>7){
        // Replaces indices 3 to 6, e.g. 13812345678 becomes 138****5678, while strings of 7
        // characters or fewer come back unchanged.
        return this.replaceRange(3,7,"****")
    }
    return this
}

/**
 * 在字符串前拼接一个图标和带颜色的标签
 */
fun String.buildIconLabel(iconRes: Int, label: String, iconTint: Int): SpannableStringBuilder {
    val spannable = SpannableStringBuilder()
    // One-character placeholder at index 0 that the ImageSpan covers, which is why the label range
    // starts at 1.
    spannable.append("\u56fe")
    spannable.append(label)
    spannable.append(this)
    val eng_voice = BitmapFactory.decodeResource(
        BaseApplication.application.resources,
        iconRes
    )
    // The icon is scaled to the ksl_dp_15 dimension on both sides, and !! throws if the resource
    // doesn't decode to a bitmap.
    val img = IconImageSpan(BaseApplication.application,eng_voice!!.imageScale(dimen(com.ks.belvabex.base.R.dimen.ksl_dp_15).toInt(), dimen(com.ks.belvabex.base.R.dimen.ksl_dp_15).toInt()
    ),ImageSpan.ALIGN_BOTTOM)
    spannable.setSpan(img, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    // The color spans only the label, so the receiver text appended after it keeps its default
    // color.
    spannable.setSpan(
        ForegroundColorSpan(iconTint),
        1,
        1 + label.length,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )
    return spannable
}
