/*
 * Shows a paged list of extension videos for one collection label, backed by a Koin view model
 * built from the collection ID and label name stored in the fragment's arguments. initView
 * collects the view model's paging flow into the content adapter, and the adapter's load-state
 * listener hides the skeleton, picks a default video or reports errors. Results leave the fragment
 * as EventBus messages: code 12 for the default video, 15 for an ExpandVideoState, 16 for
 * collection info. It listens for code 13 to update the highlighted item. Callers must build it
 * through createFragment so the label is set before the view model is created.
 */
package com.ks.belvabex.course.ui.fragment.expand.video

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import com.ks.belvabex.base.AbsFragment
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.base.bean.expand.ExpandCollectContent
import com.ks.belvabex.base.bean.expand.ExpandCollectLab
import com.ks.belvabex.course.R
import com.ks.belvabex.course.databinding.CourseFragmentExpandListBinding
import com.ks.belvabex.course.ui.adapter.CourseExpandFooterAdapter
import com.ks.belvabex.course.ui.adapter.ExpandCollectContentAdapter
import com.ks.belvabex.course.viewmodel.expand.CourseExpandListVMImpl
import app.util.Logger
import app.base.FragmentNullableBundleDelegate
import app.holder.EventBusHolder
import app.util5.SkeletonLoader
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CourseExpandListFragment:
    AbsFragment<CourseFragmentExpandListBinding, CourseExpandListVMImpl>()
{
    /**
     * 拓展详情集合
     */
    private var expandCollectLab by FragmentNullableBundleDelegate<ExpandCollectLab>()

    fun getContentAdapter()= contentAdapter.value

    private val contentAdapter = lazy { ExpandCollectContentAdapter() }

    private val skeletonLoaderHolder = lazy { SkeletonLoader() }

    private val skeletonLoader get() = skeletonLoaderHolder.value

    fun getListViewModel(): CourseExpandListVMImpl?
    {
        return viewModel
    }

    /**
     * 底部分页加载进度条adapter
     */
    private val footerAdapter by lazy { CourseExpandFooterAdapter(expandCollectLab?.collectUpdateFlagLocal ?: 0) {
        retryLoad()
    } }

    /**
     * 选中的课程视频,需要在adpater获取到视频拓展数据后再赋值到此属性
     */
    var selectedContent:ExpandCollectContent? = null

    /**
     * 获取当前分组下的所有视频列表
     */
    fun findContentsByLabel(labelName:String?): List<ExpandCollectContent>?
    {
       // Returns null while the view model has not been created yet.
       return viewModel?.listContentsByParent(labelName)
    }

    override fun onRetry()
    {
        // Refresh reloads the paging data from the start, unlike retryLoad, which repeats only the
        // failed load.
        contentAdapter.value.refresh()
    }

    override fun createViewModel(): CourseExpandListVMImpl
    {
        return viewModel<CourseExpandListVMImpl>{
           // Both parameters come from the bundle-backed label, so they are null when the fragment
           // was not built with a label.
           parametersOf(expandCollectLab?.collectId,expandCollectLab?.labelName)
        }.value
    }

    /**
     * 根据简单的课程信息获取简洁信息对应的课程拓展视频数据
     * @param key  查询键
     * @param contentId 课程内容ID
     */
    fun findContent(key:String?,contentId:String?): ExpandCollectContent?
    {
        return viewModel?.findContentByKey(key,contentId)
    }

    fun clearSelectedContent()
    {
        selectedContent = null
    }

    override fun getContentView(): View?= binding?.rcVideoList

    private fun retryLoad()
    {
        contentAdapter.value.retry()
    }

    override fun initView()
    {
        //收集分页数据
        lifecycleScope.launch {
            // submitData suspends until the next page set arrives, so this collector keeps running
            // for the life of the lifecycle scope.
            viewModel?.pagingFlow?.collect{
                contentAdapter.value.submitData(it)
            }
        }

        viewModel?.collectInfoData?.observe(this){
            EventBusHolder.eventBus?.post(BusMsg(16, it))
        }

        //通知视频拓展的加载或隐藏状态
        viewModel?.loadOverState?.observe(this){
            // True posts Loading; false posts Hidden rather than Empty, so the video extension is
            // hidden when no data exists.
            if(it) postLoadingState() else postEmptyState()
        }
    }


    override fun initViews()
    {
        // The footer adapter is chained after the content so paging progress and retry appear
        // below the last item.
        val concatadapter = contentAdapter.value.withLoadStateFooter(footerAdapter)

        binding?.rcVideoList?.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = concatadapter
        }
        contentAdapter.value.addLoadStateListener {
            when(it.refresh)
            {
                is LoadState.Loading ->{ }
                is LoadState.NotLoading ->{
                    skeletonLoader.hide()
                    dismissLoading()

                    //没有选择视频时，取默认视频
                    if(selectedContent==null)
                    {
                        // The latest content becomes the selection only when it is unlocked, but
                        // code 12 is posted for it either way. For example, a locked latest video
                        // is still announced, while selectedContent stays null and the check runs
                        // again on the next refresh.
                        viewModel?.findLatestContent(expandCollectLab?.labelName)?.run {
                            if(!this.hasLock())
                                selectedContent = this
                            EventBusHolder.eventBus?.post(BusMsg(12,this))
                        }
                    }
                }
                is LoadState.Error -> {
                    skeletonLoader.hide()
                    showError()
                    EventBusHolder.eventBus?.post(BusMsg(15, ExpandVideoState.Error))
                }
            }
        }
        // The skeleton covers the list until the first refresh leaves Loading, in either the
        // NotLoading or the Error branch.
        binding?.rcVideoList?.let { skeletonLoader.show(it,concatadapter,R.layout.course_item_expand_collect_content_skeleton) }
    }

    /**
     * 加载中
     */
    private fun postLoadingState()
    {
        EventBusHolder.eventBus?.post(BusMsg(15, ExpandVideoState.Loading))
    }

    /**
     * 没有拓展数据
     */
    private fun postEmptyState()
    {
        EventBusHolder.eventBus?.post(BusMsg(15, ExpandVideoState.Hidden))
    }

    /**
     * 设置列表的padding
     */
    fun setListBottomPadding(paddingBottom: Int)
    {
        // Left, top and right padding are reset to 0, not kept.
        binding?.listParent?.setPadding(0,0,0,paddingBottom)
    }

    override fun initData()
    {

    }

    override fun onConfigurationChanged(newConfig: Configuration)
    {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // Registration here pairs with the unregister in onDestroy, so code-13 messages arrive
        // only while the fragment exists.
        EventBusHolder.eventBus?.register(this)
    }

    override fun onDestroy()
    {
        super.onDestroy()
        EventBusHolder.eventBus?.unregister(this)
    }

    /**
     * 监听视频选中消息，更新列表中选中的内容
     */
    @Subscribe
    fun onSelectedContent(msg: BusMsg<ExpandCollectContent>)
    {
       when(msg.code)
       {
           13-> msg.data?.let { contentAdapter.value.updateContent(it) }
           else->Unit
       }
    }

    fun updateFooter(updateFlag:Int,showSpace:Boolean)
    {
        // Touching footerAdapter here creates it if it does not exist yet.
        footerAdapter.updateFooter(updateFlag,showSpace)
    }

    companion object Factory
    {
        fun createFragment(collectLab: ExpandCollectLab?) = CourseExpandListFragment().apply {
            Logger.e("collectLab==$collectLab","&&&&&&&&&&&")
            // The label is written through the bundle delegate before the fragment is attached,
            // which createViewModel relies on.
            expandCollectLab = collectLab
        }
    }
}
