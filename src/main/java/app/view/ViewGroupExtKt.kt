package app.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * Расширение для удобного inflate Android view-layout.
 * Использует контекст этой ViewGroup и `attachToRoot = false`.
 */
fun ViewGroup.inflateItemView(
    @LayoutRes layoutResId: Int
): View = LayoutInflater.from(context).inflate(layoutResId, this, false)
