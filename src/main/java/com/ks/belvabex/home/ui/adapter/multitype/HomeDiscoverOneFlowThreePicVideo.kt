package com.ks.belvabex.home.ui.adapter.multitype

import com.ks.belvabex.home.model.bean.Card
import com.ks.belvabex.home.model.bean.HomeCard

/**
 * desc: 一图三文的模板类型---视频类型
 */
data class HomeDiscoverOneFlowThreePicVideo(val cardList: List<Card?>?,val homeCard: HomeCard?) : DiscoverFloorType()
