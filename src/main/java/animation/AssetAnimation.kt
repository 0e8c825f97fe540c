package animation

import com.airbnb.lottie.LottieAnimationView
import media.LottieUtils
import java.io.File

/** Sets the named asset animation on this view and starts it. */
fun LottieAnimationView.loadAssetAnimation(assetName: String) = LottieUtils.playAsset(this, assetName)

fun LottieAnimationView.setAnimationAsset(assetName: String) = LottieUtils.playAsset(this, assetName)

/** Sets the named animation (the callers pass asset names) without starting it. */
fun LottieAnimationView.setAnimationUrl(url: String) = setAnimation(url)

/** Sets the animation from a local file, else from the URL, and starts it. */
fun LottieAnimationView.loadUrlAnimation(url: String?) = LottieUtils.playFile(this, url)

/** Sets the animation from the file at path (a local file, else a URL) and starts it. */
fun LottieAnimationView.loadPathAnimation(path: String) = LottieUtils.playFile(this, path)

/** Plays the animation in file when it is there (onSuccess), else the asset animation assetName (onFail). */
fun LottieAnimationView.loadFileAnimation(assetName: String, file: File, onSuccess: () -> Unit, onFail: () -> Unit) {
    if (file.isFile) {
        LottieUtils.playFile(this, file.path)
        onSuccess()
    } else {
        LottieUtils.playAsset(this, assetName)
        onFail()
    }
}
