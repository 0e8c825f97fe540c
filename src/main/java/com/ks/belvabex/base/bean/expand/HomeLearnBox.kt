package com.ks.belvabex.base.bean.expand

/**
 * 首页 学习盒子
 */
data class HomeLearnBox(
    val learnBoxLayout: LearnBoxLayout?
)
