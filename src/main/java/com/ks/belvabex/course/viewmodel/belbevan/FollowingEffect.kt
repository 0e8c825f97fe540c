package com.ks.belvabex.course.viewmodel.belbevan

/**
 * 单次副作用 (Effects)
 */
sealed class FollowingEffect {
    /**
     * Carries no message text; the toast content must come from elsewhere.
     */
    object EffectShowToast : FollowingEffect()       // 显示 Toast

    object EffectNavigateBack : FollowingEffect()    // 返回
    object EffectScrollToTop : FollowingEffect()     // 回到顶部
}
