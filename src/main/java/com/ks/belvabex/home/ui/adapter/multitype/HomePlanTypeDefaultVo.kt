/*
 * Holds the optional course plan for a video row; null skips binding.
 */
package com.ks.belvabex.home.ui.adapter.multitype

import com.ks.belvabex.home.model.bean.CoursePlan

data class HomePlanTypeDefaultVo(val plan: CoursePlan?)
