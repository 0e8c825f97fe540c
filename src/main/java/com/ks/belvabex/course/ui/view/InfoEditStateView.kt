package com.ks.belvabex.course.ui.view

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText
import app.util.showShortToast
import app.util5.MaxLengthFilter
import com.ks.belvabex.course.R

/**
 * Every instance caps input at 120 characters, and the toast states the same number, so change
 * both together.
 */
class InfoEditStateView(private val editText: EditText) {

    init {
        editText.filters = arrayOf<InputFilter>(MaxLengthFilter(120) {
            onLimitExceeded()
        })
    }

    fun bindText(text: String?, changeBlock: (String?) -> Unit) {
        with(editText) {
            isEnabled = true
            // The watcher of an earlier bind, kept in the tag, is removed first, so the text set
            // here reaches no earlier changeBlock. The text is set before the new watcher is
            // attached, so the initial text does not reach changeBlock or switch the background.
            (tag as? TextWatcher)?.let { removeTextChangedListener(it) }
            setText(text)
            tag = EditTextWatcher(this, changeBlock).also { addTextChangedListener(it) }
            // 获得焦点时将光标移到末尾
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    val len = this.text.toString().length
                    if (len >= 0) setSelection(len)
                }
            }
        }
    }

    // 处理输入长度限制
    fun onLimitExceeded() {
        editText.context.showShortToast("最多输入120个字符哦~")
    }

    // 设置不可用状态的文本
    fun setDisabledText(text: String?) {
        editText.apply {
            isEnabled = false
            setText(text)
            setBackgroundResource(R.drawable.course_ui_round_f8f5f0)
        }
    }

    // 按是否有内容切换背景，并回调输入内容
    private class EditTextWatcher(
        private val editText: EditText,
        private val changeBlock: (String?) -> Unit
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            val content = editText.text
            // Reads the EditText's current text rather than s; null or empty gives the grey
            // border, otherwise the yellow one.
            editText.setBackgroundResource(
                if (content.isNullOrEmpty())
                    R.drawable.course_ui_round_ffffff_all_r17_border_d8d8d8
                else
                    R.drawable.course_ui_round_ffffff_all_r17_border_ffe34a
            )
            changeBlock(s?.toString())
        }
    }
}
