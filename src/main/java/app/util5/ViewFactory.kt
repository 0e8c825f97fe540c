/*
 * Installs a LayoutInflater Factory2 on the activity that times each view created through
 * AppCompat's delegate and prints the cost in milliseconds with the view name.
 */
package app.util5

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.LayoutInflaterCompat

/**
 * 功能：打印activity 控件加载时间
 */

fun AppCompatActivity.installViewFactory() {
    // Call this before any other factory is set on this inflater, because a second setFactory2 on
    // the same LayoutInflater throws.
    LayoutInflaterCompat.setFactory2(layoutInflater, object : LayoutInflater.Factory2 {
        override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {

            val beginTime = System.currentTimeMillis()
            val createView = delegate.createView(parent, name, context, attrs)
            val endTime = System.currentTimeMillis()
            println("SpendTime--控件----$name---花费:" + (endTime - beginTime))
            return createView
        }

        override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? = null
    })
}
