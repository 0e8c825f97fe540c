/*
 * Runs one of two receiver lambdas on the TextView, chosen by whether its current text is empty.
 */
package app.text2

import android.widget.TextView

/**
 * 判断字符串是否是空
 */
fun TextView.ifNotEmpty(f: TextView.()->Unit, t: TextView.()->Unit) {

    // Any character counts, so text of only spaces runs f, and only an empty string runs t.
    return if (this.text.toString().length>0){
        f(this)
    } else {
        t(this)
    }
}
