package com.ks.belvabex.course.ui.fragment.pet

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.ks.belvabex.course.model.bean.UpgradeLevel
import com.ks.belvabex.course.model.bean.UpgradePet

class LevelUpAnimatorListener(
    private val level: UpgradeLevel,
    private val fragment: UpgradePetFragment,
    private val pet: UpgradePet
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(
        animation: Animator
    ) {
        super.onAnimationEnd(animation)
        // The lottie is loaded before dispatchNextLevel so the path is already in place when the
        // dispatch runs.
        fragment.loadPetLottie(level.cartoonUrlLocalPath)
        fragment.dispatchNextLevel(pet, level)
    }
}
