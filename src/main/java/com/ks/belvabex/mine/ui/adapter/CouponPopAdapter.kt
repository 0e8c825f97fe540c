/*
 * Binds a plain list of coupons into mine_item_coupon_pop rows, drawing the same title, validity
 * dates, scope text and face-value span as the paged coupon list. Here the red or grey background,
 * and whether the check icon shows, come from the canUsed flag given at construction rather than
 * from each coupon's status. The check image itself still follows item.isSelected. No click
 * handling is set on the rows.
 */
package com.ks.belvabex.mine.ui.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isInvisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ks.belvabex.base.R as BaseR
import com.ks.belvabex.base.bean.coupon.Coupon
import com.ks.belvabex.base.ktx.dimen
import com.ks.belvabex.base.ktx.string
import com.ks.belvabex.mine.R
import app.util3.DateTimeUtil
import kotlin.math.roundToInt

class CouponPopAdapter(val canUsed: Boolean) : BaseQuickAdapter<Coupon, BaseViewHolder>(R.layout.mine_item_coupon_pop) {
    override fun convert(
        holder: BaseViewHolder,
        item: Coupon,
    ) {
        holder.itemView.findViewById<ImageView>(R.id.ivLeftState).setBackgroundResource(
            if (canUsed) R.drawable.mine_coupon_right_red else R.drawable.mine_coupon_right_gray,
        )

        holder.itemView.findViewById<ImageView>(R.id.ivChecked).isInvisible = !canUsed
        holder.itemView.findViewById<ImageView>(R.id.ivChecked).setImageResource(
            if (item.isSelected) R.drawable.mine_icon_select_yellow else R.drawable.mine_icon_select_gray,
        )
        holder.itemView.findViewById<TextView>(R.id.tvTitle).text = item.couponName?.trim()

        // 生效时间与过期时间
        val times = StringBuilder(string(R.string.mine_effective_time))
        // Missing or non-positive times are skipped, while the dash is always appended between
        // them.
        item.effectiveTime?.takeIf { it > 0 }?.let {
            times.append(DateTimeUtil.formatMillis(it, DateTimeUtil.dotDateFormat))
        }
        times.append("-")
        item.expireTime?.takeIf { it > 0 }?.let {
            times.append(DateTimeUtil.formatMillis(it, DateTimeUtil.dotDateFormat))
        }
        holder.itemView.findViewById<TextView>(R.id.tvTime).text = times.toString()

        // 适用范围描述
        if (!item.useDescription.isNullOrEmpty()) {
            holder.itemView.findViewById<TextView>(R.id.tvScope).text = "适用范围:${item.useDescription}"
        } else {
            // Clearing is needed because recycled rows would otherwise show the previous item's
            // scope.
            holder.itemView.findViewById<TextView>(R.id.tvScope).text = ""
        }

        // 优惠券面额
        val spanContent = SpannableStringBuilder()
        item.couponValue?.toDouble()?.let { couponValue ->
            if (item.isDisCount()) {
                // 折扣券
                spanContent.append("${couponValue}折")
                // As in the paged list, 8.5 becomes "8.5折". Every character but the last is 32dp,
                // and 折 is 17sp.
                spanContent.setSpan(AbsoluteSizeSpan(dimen(BaseR.dimen.ksl_dp_32).roundToInt()), 0, spanContent.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spanContent.setSpan(AbsoluteSizeSpan(dimen(BaseR.dimen.ksl_sp_17).roundToInt()), spanContent.length - 1, spanContent.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                // 现金券
                val valueShow =
                    couponValue.toString().run {
                        // 去.0
                        if (this@run.endsWith(".0") && this@run.length > 2) {
                            // A whole amount drops its ".0", so 50.0 becomes "50" while 12.5 stays
                            // "12.5". The length check leaves a bare ".0" untouched, so the result
                            // is never empty.
                            this@run.substring(
                                0,
                                this@run.length - 2,
                            )
                        } else {
                            this@run
                        }
                    }
                spanContent.append("￥$valueShow")
                spanContent.setSpan(AbsoluteSizeSpan(dimen(BaseR.dimen.ksl_sp_17).roundToInt()), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // "￥50" has length 3 and gets 32sp, while "￥12.5" has length 5 and gets 28sp.
                spanContent.setSpan(
                    AbsoluteSizeSpan(dimen(if (spanContent.length < 4) BaseR.dimen.ksl_sp_32 else BaseR.dimen.ksl_sp_28).roundToInt()),
                    1,
                    spanContent.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
            holder.itemView.findViewById<TextView>(R.id.tvLeftState).text = spanContent
        }
    }
}
