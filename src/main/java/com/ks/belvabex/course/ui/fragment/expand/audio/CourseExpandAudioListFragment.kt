/*
 * Shows a paged list of audio items for one collect label, and is created through newInstance with
 * that label, whose collectId and labelName become the view model's parameters. The view model's
 * paging flow feeds audioAdapter, which sits behind a load-state footer in the recycler, and a
 * skeleton covers the list until the first refresh settles. Refresh errors and the view model's
 * loadOverState are reported as code 15 messages on the event bus, while incoming code 13 messages
 * update the selected item. Bus registration in onCreate is paired with unregistration in
 * onDestroy, so the subscriber only receives messages between the two.
 */
package com.ks.belvabex.course.ui.fragment.expand.audio

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.FragmentNullableBundleDelegate
import com.ks.belvabex.base.AbsFragment
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.base.bean.expand.ExpandCollectContent
import com.ks.belvabex.base.bean.expand.ExpandCollectLab
import com.ks.belvabex.course.R
import com.ks.belvabex.course.databinding.CourseFragmentExpandListAudioBinding
import com.ks.belvabex.course.ui.adapter.CourseExpandFooterAdapter
import com.ks.belvabex.course.ui.adapter.ExpandCollectAudioAdapter
import com.ks.belvabex.course.viewmodel.expand.CourseExpandListVMImpl
import app.holder.EventBusHolder
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import app.util5.SkeletonLoader
import app.util.Logger
import org.greenrobot.eventbus.Subscribe

class CourseExpandAudioListFragment :  AbsFragment<CourseFragmentExpandListAudioBinding, CourseExpandListVMImpl>() {
    /**
     * Backed by FragmentNullableBundleDelegate and set only in newInstance; it may be null, and
     * then both view model parameters are null.
     */
    private var expandCollectLab by FragmentNullableBundleDelegate<ExpandCollectLab>()
    private val audioAdapter by lazy {
        ExpandCollectAudioAdapter()
    }
    private val skeletonHelper by lazy {
        SkeletonLoader()
    }
    /**
     * The footer starts from the label's collectUpdateFlagLocal, or 0 when the label or the flag
     * is null, and updateFooter changes it later; its callback retries the failed page load on
     * audioAdapter.
     */
    private var footerAdapter: CourseExpandFooterAdapter = CourseExpandFooterAdapter(expandCollectLab?.collectUpdateFlagLocal?:0){
        audioAdapter.retry()
    }

    companion object Factory{

        fun newInstance(collectLab: ExpandCollectLab?): CourseExpandAudioListFragment {
            return CourseExpandAudioListFragment().apply {
                Logger.e("collectLab==$collectLab","&&&&&&&&&&&")
                this.expandCollectLab = collectLab
            }
        }

    }
    /**
     * The flow is collected in lifecycleScope, so collection ends with the fragment's lifecycle;
     * each new PagingData replaces what the adapter shows.
     */
    override fun startObserve() {
        lifecycleScope.launch {
            viewModel?.pagingFlow?.collect { data ->
                audioAdapter.submitData(data)
            }
        }


        // Forwards the collect info on the event bus with code 16
        viewModel?.collectInfoData?.observe(this){
            EventBusHolder.getInstance()?.post(BusMsg(16, it))
        }
        // A true value posts the Loading state and false posts Hidden, both with code 15.
        viewModel?.loadOverState?.observe(this){
            onPlayStateChanged(it)
        }
    }

    override fun initViews() {
        // The wrapped adapter shows the append load state in the footer, so the concat adapter,
        // not audioAdapter, must be attached to the recycler and handed to the skeleton.
        val concatAdapter = audioAdapter.withLoadStateFooter(footerAdapter)
        binding?.rcVideoList?.setHasFixedSize(true)
        binding?.rcVideoList?.layoutManager = LinearLayoutManager(requireActivity())
        binding?.rcVideoList?.adapter = concatAdapter
        audioAdapter.addLoadStateListener { states ->
            onLoadStateChanged(states)
        }
        binding?.rcVideoList?.let {
            skeletonHelper.show(it,concatAdapter,R.layout.course_item_expand_collect_content_skeleton)
        }
    }

    /**
     * A refresh restarts paging from the first page, so onLoadStateChanged sees Loading again and
     * then Error or NotLoading.
     */
    override fun onRetry() {
        audioAdapter.refresh()
    }

    override fun initData() {
    }

    override fun getContentView(): View? {
      return binding?.rcVideoList
    }
    fun setListBottomPadding(paddingBottom:Int){
        binding?.listParent?.setPadding(0,0,0,paddingBottom)
    }
    /**
     * Only the refresh state is read, which leaves append errors to the footer; Loading keeps the
     * skeleton, and NotLoading shows content even when the list is empty.
     */
    private fun onLoadStateChanged(states: CombinedLoadStates) {
        when (states.refresh) {
            is LoadState.Loading -> {
            }
            is LoadState.Error -> {
                skeletonHelper.hide()
                showError()
                EventBusHolder.getInstance()
                    ?.post(BusMsg(15,ExpandAudioState.Error))
            }
            is LoadState.NotLoading->{
                skeletonHelper.hide()
                showContent()
            }
        }
    }
    // Event bus subscriber; code 13 carries the selected content
    @Subscribe
    fun onSelectedContent(msg:BusMsg<ExpandCollectContent>){
        // Other codes and null data are ignored.
        when(msg.code){
            13->{
                msg.data?.let { audioAdapter.updateContent(it) }
            }
        }
    }
    private fun onPlayStateChanged(isPlaying:Boolean){
        if (isPlaying){
            showAudioLoading()
        }else{
            showEmpty()
        }
    }
    private fun showAudioLoading(){
        EventBusHolder.getInstance()
            ?.post(BusMsg(15,ExpandAudioState.Loading))
    }
    private fun showEmpty(){
        EventBusHolder.getInstance()
            ?.post(BusMsg(15,ExpandAudioState.Hidden))
    }
    override fun createViewModel(): CourseExpandListVMImpl {
        return getViewModel{
            // Parameters are passed in the order collectId, then labelName.
            buildCollectParams()
        }
    }

    private fun buildCollectParams(): ParametersHolder {
     return parametersOf(expandCollectLab?.collectId,expandCollectLab?.labelName)
    }

    fun getExpandListViewModel(): CourseExpandListVMImpl? {
        return viewModel
    }

    /**
     * Returns null while no view model exists, as getContentsByLabel also does.
     */
    fun findContent(key: String?, contentId: String?): ExpandCollectContent? {
        return viewModel?.findContentByKey(key, contentId)
    }

    fun getContentsByLabel(labelName: String?): List<ExpandCollectContent>? {
        return viewModel?.listContentsByParent(labelName)
    }

    fun updateFooter(updateFlag: Int, showSpace: Boolean) {
        footerAdapter.updateFooter(updateFlag, showSpace)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here and unregistering in onDestroy keeps onSelectedContent and the posts in
        // step with the fragment's lifetime.
        EventBusHolder.getInstance()?.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHolder.getInstance()?.unregister(this)
    }

}
