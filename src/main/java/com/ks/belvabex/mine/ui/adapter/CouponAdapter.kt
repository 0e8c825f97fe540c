/*
 * Binds paged coupons into mine_item_coupon rows, with couponDiffCallback deciding which rows
 * stand for the same coupon and whether they changed. Each bind resets the row's views from the
 * coupon's own state: the left background colour, the use and check icons, the used or expired
 * stamp, the title, the validity dates, the scope text and the face value, which is built as a
 * sized span. A row click routes by the coupon's gotoPage code, but only for coupons whose status
 * allows use.
 */
package com.ks.belvabex.mine.ui.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.ks.belvabex.base.R as BaseR
import com.ks.belvabex.base.bean.coupon.Coupon
import com.ks.belvabex.base.ktx.dimen
import com.ks.belvabex.base.ktx.priceShow
import com.ks.belvabex.base.ktx.string
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.mine.R
import app.util3.DateTimeUtil
import kotlin.math.roundToInt

val couponDiffCallback =
    object : DiffUtil.ItemCallback<Coupon>() {
        override fun areItemsTheSame(
            oldItem: Coupon,
            newItem: Coupon,
        ): Boolean {
            // Rows match by couponId, so a coupon whose fields change keeps its row instead of
            // being removed and inserted.
            return oldItem.couponId == newItem.couponId
        }

        override fun areContentsTheSame(
            oldItem: Coupon,
            newItem: Coupon,
        ): Boolean {
            // A matched row is rebound only when Coupon's == finds the old and new values unequal.
            return oldItem == newItem
        }
    }

class CouponAdapter : PagingDataAdapter<Coupon, PagingVHolder>(couponDiffCallback) {
    private val couponData = MutableLiveData<Coupon>()

    val couponLiveData: LiveData<Coupon>
        get() = couponData

    override fun onBindViewHolder(
        holder: PagingVHolder,
        position: Int,
    ) {
        // getItem returns null for a placeholder that has not loaded yet, and such a row is left
        // unbound.
        getItem(position)?.let { coupon ->
            holder.itemView.findViewById<ImageView>(R.id.ivLeftState).setBackgroundResource(
                if (coupon.isCouponUnUsed()) R.drawable.mine_coupon_right_red else R.drawable.mine_coupon_right_gray,
            )
            holder.itemView.findViewById<TextView>(R.id.tvUse).isInvisible = !coupon.isUseStatusCanUse()
            holder.itemView.findViewById<ImageView>(R.id.ivTopRight).isInvisible = !coupon.isUseStatusNone()
            holder.itemView.findViewById<ImageView>(R.id.ivChecked).isInvisible = !coupon.isCanSelected
            holder.itemView.findViewById<ImageView>(R.id.ivChecked).setImageResource(
                if (coupon.isSelected) R.drawable.mine_icon_select_yellow else R.drawable.mine_icon_select_gray,
            )
            // Visibility is set before the image, so a coupon that is neither expired nor used
            // hides the stamp. When both hold, the used image is set last and wins.
            holder.itemView.findViewById<ImageView>(R.id.ivBottomRight).isVisible =
                coupon.isUseOutTime() || coupon.isUseStatusUsed()
            if (coupon.isUseOutTime()) {
                holder.itemView.findViewById<ImageView>(R.id.ivBottomRight).setImageResource(R.drawable.mine_icon_has_outtime)
            }
            if (coupon.isUseStatusUsed()) {
                holder.itemView.findViewById<ImageView>(R.id.ivBottomRight).setImageResource(R.drawable.mine_icon_has_used)
            }
            holder.itemView.findViewById<TextView>(R.id.tvTitle).text = coupon.couponName?.trim()

            // 生效时间与过期时间
            val times = StringBuilder(string(R.string.mine_effective_time))
            // A missing or non-positive time is skipped, but the dash is still added, so a coupon
            // with neither date shows only the label followed by "-".
            coupon.effectiveTime?.takeIf { it > 0 }?.let {
                times.append(DateTimeUtil.formatMillis(it, DateTimeUtil.dotDateFormat))
            }
            times.append("-")
            coupon.expireTime?.takeIf { it > 0 }?.let {
                times.append(DateTimeUtil.formatMillis(it, DateTimeUtil.dotDateFormat))
            }
            holder.itemView.findViewById<TextView>(R.id.tvTime).text = times.toString()

            // 适用范围描述
            if (!coupon.useDescription.isNullOrEmpty()) {
                holder.itemView.findViewById<TextView>(R.id.tvScope).text = "适用范围:${coupon.useDescription}"
            } else {
                // The text is cleared because rows are recycled and would otherwise keep the
                // previous coupon's scope.
                holder.itemView.findViewById<TextView>(R.id.tvScope).text = ""
            }

            // 优惠券面额
            val spanContent = SpannableStringBuilder()
            coupon.couponValue?.toDouble()?.let { couponValue ->
                if (coupon.isDisCount()) {
                    // 折扣券
                    spanContent.append("${couponValue}折")
                    // The Double prints with a decimal, so 8.5 gives "8.5折" with length 4.
                    // Characters 0 to 3 get the 32dp size and only the trailing 折 gets 17sp.
                    spanContent.setSpan(AbsoluteSizeSpan(dimen(BaseR.dimen.ksl_dp_32).roundToInt()), 0, spanContent.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spanContent.setSpan(AbsoluteSizeSpan(dimen(BaseR.dimen.ksl_sp_17).roundToInt()), spanContent.length - 1, spanContent.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    // 现金券
                    spanContent.append("￥${couponValue.priceShow()}")
                    // The ￥ sign alone is 17sp. The amount is 32sp when the whole text is under 4
                    // characters, as in "￥50", and 28sp from "￥100" on.
                    spanContent.setSpan(AbsoluteSizeSpan(dimen(BaseR.dimen.ksl_sp_17).roundToInt()), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spanContent.setSpan(
                        AbsoluteSizeSpan(dimen(if (spanContent.length < 4) BaseR.dimen.ksl_sp_32 else BaseR.dimen.ksl_sp_28).roundToInt()),
                        1,
                        spanContent.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
                holder.itemView.findViewById<TextView>(R.id.tvLeftState).text = spanContent
            }

            // 优惠券点击处理
            holder.itemView.setOnClickListener {
                // The listener is replaced on each bind, so it captures the current coupon. Clicks
                // on coupons that are not in the can-use state do nothing.
                if (coupon.isUseStatusCanUse()) {
                    // A gotoPage of 3 opens the product detail for productId. A value of 2 opens
                    // pageUrl in the web view and is ignored when pageUrl is null. Any other value
                    // opens main tab 0.
                    when (coupon.gotoPage()) {
                        3 -> {
                            KsRouterHelper.productDetail(coupon.productId, "")
                        }
                        2 -> {
                            coupon.pageUrl?.let {
                                KsRouterHelper.commonWebView("", it)
                            }
                        }
                        else -> KsRouterHelper.mainTabPage(0)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): PagingVHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return PagingVHolder(LayoutInflater.from(parent.context).inflate(R.layout.mine_item_coupon, parent, false))
    }
}
