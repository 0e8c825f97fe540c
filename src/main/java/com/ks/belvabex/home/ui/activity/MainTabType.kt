package com.ks.belvabex.home.ui.activity

/**
 * The bottom tabs of MainTabActivity: Discover (首页), Home (计划), Person (个人中心).
 */
enum class MainTabType {
    Discover,
    Home,
    Person
}
