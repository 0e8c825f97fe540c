package app.util5

import androidx.recyclerview.widget.RecyclerView
import app.skeleton.SkeletonScreen
import app.skeletonconfig.SkeletonConfig

class SkeletonLoader() {
    private var skeletonScreen: SkeletonScreen? = null
    private var loading = false

    /**
     * Does nothing unless show() ran since the last hide, so repeated calls are harmless.
     */
    fun hide(){
        if (loading){
            loading = false
            skeletonScreen?.hide()
        }
    }

    fun show(recyclerview: RecyclerView,adapter: RecyclerView.Adapter<*>, itemLayoutId: Int ){
        // 配置骨架屏并显示
        val builder = SkeletonConfig.bind(recyclerview)!!
        builder.a = adapter
        builder.c = false
        builder.h = 20
        builder.g = 1200
        builder.d = 5
        builder.e = itemLayoutId
        // The built screen is kept so hide() can reach it later.
        skeletonScreen = builder.r()
        loading = true
    }

}
