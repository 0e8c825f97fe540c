package animation

import com.airbnb.lottie.LottieAnimationView
import media.LottieUtils

/** Sets the named asset animation on this view and starts it. */
fun LottieAnimationView.loadAssetAnimation(assetName: String) = LottieUtils.playAsset(this, assetName)

fun LottieAnimationView.setAnimationAsset(assetName: String) = LottieUtils.playAsset(this, assetName)
