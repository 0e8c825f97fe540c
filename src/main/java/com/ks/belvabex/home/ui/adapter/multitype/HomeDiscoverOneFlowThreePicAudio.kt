package com.ks.belvabex.home.ui.adapter.multitype

import com.ks.belvabex.home.model.bean.Card
import com.ks.belvabex.home.model.bean.HomeCard

/**
 * desc: 一图三文的模板类型---音频
 */
data class HomeDiscoverOneFlowThreePicAudio(val cardList: List<Card?>?,val homeCard: HomeCard?) : DiscoverFloorType()
