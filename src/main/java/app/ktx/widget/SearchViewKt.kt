/*
 * Builds a KtxQueryTextLister, configures it through the caller's block, then installs it as the
 * view's query listener.
 */
package app.ktx.widget

import androidx.appcompat.widget.SearchView
import com.ks.ktx.ext.listener.KtxQueryTextLister

fun SearchView.queryTextListener(listener: KtxQueryTextLister.() -> Unit) {
    val lister = KtxQueryTextLister().also(listener)
    setOnQueryTextListener(lister)
}
