/*
 * Both DiffUtil checks use the item's equals, so an item with any changed field is treated as
 * removed and reinserted, not updated in place; areContentsTheSame therefore only sees equal
 * pairs.
 */
package com.ks.belvabex.course.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.ks.belvabex.base.bean.expand.ExpandCollectContent

/**
 * 差分回调
 *
 */
val audioDiffCallback: DiffUtil.ItemCallback<ExpandCollectContent> =
    object : DiffUtil.ItemCallback<ExpandCollectContent>() {
        override fun areItemsTheSame(oldItem: ExpandCollectContent, newItem: ExpandCollectContent): Boolean {
            // 判断是否为同一个item
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: ExpandCollectContent, newItem: ExpandCollectContent): Boolean {
            // 判断内容是否相同
            return oldItem == newItem
        }
    }
