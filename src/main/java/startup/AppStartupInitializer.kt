/*
 * Startup task that sets up global image loading and the SVGA parser, both bound to the
 * application context. run calls initImageLoader and then initSvgaPlayer.
 */
package startup

import app.flags.ExecutorProvider
import app.startup.AbstractTask
import com.ks.frame.base.BaseApplication
import com.opensource.svgaplayer.SVGAParser
import image2.ImageLoader
import app.image.ImageLoader as ImageLoaderDelegate
import java.util.concurrent.ExecutorService

class AppStartupInitializer : AbstractTask() {

    override fun isMainThreadOnly() = true

    override fun getExecutor(): ExecutorService {
        return ExecutorProvider.getCPUExecutor()
    }

    override fun run() {
        initImageLoader()
        initSvgaPlayer()
    }

    fun initImageLoader() {
        // 初始化图片加载全局配置
        ImageLoader.init(BaseApplication.application, "res://com.ks.belvabex/")
        // The flag is set only after init returns, so it stays false if init throws.
        ImageLoader.isInit = true
        // 初始化 ImageLoader delegate
        image.ImageLoader.getInstance().setDelegate(ImageLoaderDelegate())
    }

    fun initSvgaPlayer() {
        SVGAParser.shareParser().init(BaseApplication.application)
    }
}
