package app.util5

import androidx.recyclerview.widget.RecyclerView
import com.ethanhua.skeleton.SkeletonScreen
import com.ethanhua.skeleton.Skeleton

/**
 * Shows a skeleton placeholder over a RecyclerView through the Skeleton library and hides it
 * later. The loading flag records whether a screen is up, so hide() only acts after show(), and
 * repeated hide() calls do nothing. The Int constructor ignores its argument.
 */
class SkeletonLoader() {
    constructor(@Suppress("UNUSED_PARAMETER") flags: Int) : this()
    private var skeletonScreen: SkeletonScreen? = null
    private var loading = false

    fun hide(){
        if (loading){
            loading = false
            skeletonScreen?.hide()
        }
    }

    fun show(recyclerview: RecyclerView,adapter: RecyclerView.Adapter<*>, itemLayoutId: Int ){
        // 配置骨架屏并显示
        val builder = Skeleton.bind(recyclerview)!!
        builder.adapter(adapter)
        builder.shimmer(false)
        builder.angle(20)
        builder.duration(1200)
        builder.count(5)
        builder.load(itemLayoutId)
        skeletonScreen = builder.show()
        loading = true
    }

}
