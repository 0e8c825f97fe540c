package animation

import com.airbnb.lottie.LottieAnimationView
import media.LottieUtils

/** Sets the named asset animation on this view and starts it. */
fun LottieAnimationView.loadAssetAnimation(assetName: String) = LottieUtils.playAsset(this, assetName)

fun LottieAnimationView.setAnimationAsset(assetName: String) = LottieUtils.playAsset(this, assetName)

/** Sets the named animation (the callers pass asset names) without starting it. */
fun LottieAnimationView.setAnimationUrl(url: String) = setAnimation(url)

/** Sets the animation from a local file, else from the URL, and starts it. */
fun LottieAnimationView.loadUrlAnimation(url: String?) = LottieUtils.playFile(this, url)
