package media

import com.airbnb.lottie.LottieAnimationView
import java.io.File
import java.io.FileInputStream

/**
 * Sets a lottie animation on a view and starts it: from an asset by name, or from a path (a
 * local file, else loaded as a URL). The callers name these two calls in several ways.
 */
object LottieUtils {
    fun playAsset(view: LottieAnimationView, assetName: String) {
        view.setAnimation(assetName)
        view.playAnimation()
    }

    fun playFile(view: LottieAnimationView, path: String?) {
        if (path.isNullOrBlank()) return
        if (File(path).isFile) view.setAnimation(FileInputStream(path), path) else view.setAnimationFromUrl(path)
        view.playAnimation()
    }

    fun loadAnimation(view: LottieAnimationView, assetName: String) = playAsset(view, assetName)

    fun loadAsset(view: LottieAnimationView, assetName: String) = playAsset(view, assetName)

    fun playAnimation(view: LottieAnimationView, assetName: String) = playAsset(view, assetName)

    fun playAssetAnimation(view: LottieAnimationView, assetName: String) = playAsset(view, assetName)

    fun playFromAsset(view: LottieAnimationView, assetName: String) = playAsset(view, assetName)

    fun setAnimation(view: LottieAnimationView, assetName: String) = playAsset(view, assetName)

    fun setAnimationAsset(view: LottieAnimationView, assetName: String) = playAsset(view, assetName)

    fun setAnimationFromAsset(view: LottieAnimationView, assetName: String) = playAsset(view, assetName)

    fun loadFromPath(view: LottieAnimationView, path: String?) = playFile(view, path)

    fun playFromFile(view: LottieAnimationView, path: String?) = playFile(view, path)

    fun setAnimationFromFile(view: LottieAnimationView, path: String?) = playFile(view, path)
}
