/*
 * Holder that can carry one CountDownTimer, which HomeRecCourseAdapter cancels and replaces on
 * each bind.
 */
package com.ks.belvabex.home.ui.adapter

import android.os.CountDownTimer
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 继承带有CountDownTimer的Holder
 */
class RecCourseViewHolder(view: View) : BaseViewHolder(view) {
    var countDownTimer: CountDownTimer? = null
}
