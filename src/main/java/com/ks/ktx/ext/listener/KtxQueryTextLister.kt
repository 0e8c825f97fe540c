/*
 * Adapts SearchView's query listener to Kotlin lambdas: the setters store optional callbacks, and
 * each text change or submit forwards the query to its callback when one is set.
 */
package com.ks.ktx.ext.listener

import androidx.appcompat.widget.SearchView

/**
 * 搜索输入监听
 */
class KtxQueryTextLister : SearchView.OnQueryTextListener {

    private var onSubmitListener: ((String?) -> Unit)? = null
    private var onChangeListener: ((String?) -> Unit)? = null

    fun setOnQueryTextChangeListener(l: (String?) -> Unit) {
        onChangeListener = l
    }
    fun setOnQueryTextSubmitListener(l: ((String?) -> Unit)?) {
        onSubmitListener = l
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        onChangeListener?.invoke(newText)
        return false
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        onSubmitListener?.invoke(query)
        // Returning false lets SearchView still run its default submit handling after the
        // callback.
        return false
    }

}
