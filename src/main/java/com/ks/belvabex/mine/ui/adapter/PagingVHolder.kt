/*
 * Wraps a row view as a BaseViewHolder for CouponAdapter's paged rows.
 */
package com.ks.belvabex.mine.ui.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PagingVHolder(view: View) : BaseViewHolder(view)
