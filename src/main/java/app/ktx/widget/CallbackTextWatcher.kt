/*
 * Adapts TextWatcher to optional Kotlin lambdas: each setter stores one callback, and each
 * TextWatcher override forwards its arguments to the matching stored lambda, doing nothing while
 * it is null. Calling a setter again replaces the earlier lambda instead of adding another.
 */
package app.ktx.widget

import android.text.Editable
import android.text.TextWatcher

// 输入框内容改变回调
class CallbackTextWatcher : TextWatcher {

    private var beforeTextChangedListener: ((CharSequence?, Int, Int, Int) -> Unit)? = null

    private var onTextChangedListener: ((CharSequence?, Int, Int, Int) -> Unit)? = null

    private var afterTextChangedListener: ((Editable?) -> Unit)? = null

    /**
     * Setters may be called before or after the watcher is attached, since the overrides read the
     * fields at every event.
     */
    fun afterTextChanged(listener: (Editable?) -> Unit) {
        afterTextChangedListener = listener
    }

    fun beforeTextChanged(listener: (CharSequence?, Int, Int, Int) -> Unit) {
        beforeTextChangedListener = listener
    }

    fun onTextChanged(listener: (CharSequence?, Int, Int, Int) -> Unit) {
        onTextChangedListener = listener
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        beforeTextChangedListener?.invoke(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        onTextChangedListener?.invoke(s, start, before, count)
    }

    override fun afterTextChanged(s: Editable?) {
        afterTextChangedListener?.invoke(s)
    }
}
