/*
 * Shows a single fixed footer row: getItemCount always returns 1, and each holder inflates
 * base_item_footer without attaching it, leaving that to the RecyclerView. Binding does nothing,
 * so the footer carries no per-position data.
 */
package com.ks.belvabex.base.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ks.belvabex.base.R

class BaseFooterAdapter() : RecyclerView.Adapter<BaseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.base_item_footer, parent, false)
        return BaseViewHolder(view)
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {

    }


}
