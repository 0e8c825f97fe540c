package lottie

import com.airbnb.lottie.LottieAnimationView

/**
 * Shows and plays the animation given as JSON text (cacheKey null: not cached); its caller, the score
 * dialog, leaves when the animation has ended.
 */
fun LottieAnimationView.loadJson(json: String, cacheKey: String?) {
    setAnimationFromJson(json, cacheKey)
    playAnimation()
}

/**
 * Shows and plays the animation from the asset file assetName.
 */
fun LottieAnimationView.playAsset(assetName: String) {
    setAnimation(assetName)
    playAnimation()
}
