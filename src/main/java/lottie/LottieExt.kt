package lottie

import com.airbnb.lottie.LottieAnimationView

/**
 * Shows the animation given as JSON text (cacheKey null: not cached).
 */
fun LottieAnimationView.loadJson(json: String, cacheKey: String?) {
    setAnimationFromJson(json, cacheKey)
}

/**
 * Shows and plays the animation from the asset file assetName.
 */
fun LottieAnimationView.setImage(assetName: String) {
    setAnimation(assetName)
    playAnimation()
}
