/*
 * Shared DiffUtil callback for HomeExpandAdapter that compares entries only with equals.
 */
package com.ks.belvabex.home.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.ks.belvabex.base.bean.expand.HomeFloorExpand

/**
 * 差异化比较逻辑
 */
val expandDiffCallback = object : DiffUtil.ItemCallback<HomeFloorExpand>() {

    // Because item identity also uses equals, any changed entry is treated as a removal plus an
    // insertion rather than an in-place update.
    override fun areItemsTheSame(oldItem: HomeFloorExpand, newItem: HomeFloorExpand): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: HomeFloorExpand, newItem: HomeFloorExpand): Boolean {
        return oldItem == newItem
    }
}
