/*
 * Extends the platform length filter so that it calls reachMax whenever an edit fills or overflows
 * maxLength. LengthFilter still does the truncation itself.
 */
package app.util5

import android.text.InputFilter
import android.text.Spanned

class MaxLengthFilter(
    private val maxLength: Int,
    val reachMax:() -> Unit
) : InputFilter.LengthFilter(maxLength) {

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // remaining is the room left once the replaced span is removed: with maxLength 10, dest
        // length 8 and 2 chars replaced, 4 remain, so pasting 5 triggers reachMax.
        if (source != null && dest != null){
            // dest 是原来的字符串   dstart 换入点   dend 抹掉结束点
            val remaining = maxLength - (dest.length - (dend - dstart))

            // 剩余的为0的时候，那就是达到最大值，提示用户
            if (remaining <= 0) {
              reachMax()
            }else if (remaining < end - start) {
                // 输入内容超过剩余长度，会被 LengthFilter 截断，同样提示用户
                reachMax()
            }

        }
        return super.filter(source, start, end, dest, dstart, dend)
    }
}
