/*
 * Starts DownloadPeltaTiaService with a list read from the navigation graph and mirrors its
 * progress on screen. The service reports back through a DownloadReceiver placed in the start
 * intent; each result code either switches between the downloading and failed panels, updates the
 * progress bar, or finishes the activity. A failure stores its index, and the retry button starts
 * the service again with that index. Each start goes through runIfServiceNotRunning, keyed on the
 * service's class name.
 */
package com.ks.belvabex.course.ui.fragment.pet

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import app.util.Logger
import util.runIfServiceNotRunning
import app.util.setGone
import app.util.setVisible
import app.util.showShortToast
import util.setThrottledClickListener
import com.ks.frame.mvvm.EmptyViewModel
import com.ks.belvabex.base.AbsFragment
import com.ks.belvabex.course.databinding.CourseFragmentPeltaTiaDownloadBywifiBinding
import com.ks.belvabex.course.model.bean.PeltaTiaBean
import com.ks.belvabex.course.ui.service.DownloadPeltaTiaService
import androidx.navigation.fragment.NavHostFragment

class PeltaTiaDownloadByWifiFragment:AbsFragment<CourseFragmentPeltaTiaDownloadBywifiBinding,EmptyViewModel>(){
    private var totalCount: Int = 0
    private var currentIndex: Int = 0
    private var peltaTiaList: ArrayList<PeltaTiaBean> = arrayListOf()
    /**
     * Index from the last failure result; it stays 0 until one arrives, so a retry before any
     * failure passes 0.
     */
    private var failedIndex = 0

    override fun initView() {

    }

    /**
     * Reads the default values declared on the graph's arguments, not the fragment's arguments
     * bundle; the download type must be an Int there or the cast throws, and without a list
     * argument no download starts.
     */
    override fun initData() {
        NavHostFragment.findNavController(this).apply {
            val navArguments = graph.arguments
            val dataListArgument = navArguments["pet_source_data_list"]
            downloadType = navArguments["pet_source_download_type"]?.defaultValue as Int
            dataListArgument?.run {
                peltaTiaList = defaultValue as ArrayList<PeltaTiaBean>
                startDownload(0)
            }
        }
    }

    private fun startDownload(failIndex: Int) {
        activity?.run {
            // The class-name string must stay in step with DownloadPeltaTiaService if it is moved
            // or renamed.
            this.runIfServiceNotRunning("com.ks.belvabex.course.ui.service.DownloadPeltaTiaService"){
                val startService = Intent(this, DownloadPeltaTiaService::class.java)
                startService.putParcelableArrayListExtra("pet_source_data_list",peltaTiaList)
                // Handler() binds to the looper of the calling thread, so onReceiveResult runs on
                // that thread rather than on the service's thread.
                startService.putExtra("pet_source_receiver", DownloadReceiver(Handler()))
                startService.putExtra("pet_source_download_fail_index",failIndex)
                startService.putExtra("pet_source_download_type", downloadType)
                startService(startService)
            }

        }
    }
    private var downloadType:Int = 0

    override fun initViews() {
        binding?.ivClose?.setThrottledClickListener(true) {
            postponeEnterTransition()
            activity?.finish()
        }
        binding?.tvAgain?.setThrottledClickListener(true) {
            startDownload(failedIndex)
        }
        binding?.rlDownloading?.setVisible()
    }
    private fun showDownloadComplete(){
        this@PeltaTiaDownloadByWifiFragment.activity?.showShortToast("下载完成")
        this@PeltaTiaDownloadByWifiFragment.activity?.finish()
    }

    @SuppressLint("SetTextI18n")
    private fun showProgress(progress: Int){
        binding?.progressBar?.progress = progress
        binding?.tvProgress?.text = "$progress%（$currentIndex/$totalCount）"
    }

    private fun showDownloading(index: Int, total: Int) {
        binding?.rlDownloading?.setVisible()
        binding?.rlDownloafail?.setGone()
        currentIndex = index
        totalCount = total
    }

    private fun showDownloadFailed(index: Int) {
        failedIndex = index
        binding?.rlDownloading?.setGone()
        binding?.rlDownloafail?.setVisible()
    }

    inner class DownloadReceiver constructor(handler:Handler?):ResultReceiver(handler){
        override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
            super.onReceiveResult(resultCode, resultData)
            // 8343 carries index and total and shows the downloading panel, 8345 carries the
            // failed index, 8344 a percent, 8347 completes, and 8346 logs a path when present;
            // other codes are ignored.
            when(resultCode){
                8343->{
                    val index = resultData.getInt("index")
                    val total = resultData.getInt("total")
                    showDownloading(index,total)
                }
                8345->{
                    val index = resultData.getInt("index")
                    showDownloadFailed(index)
                }
                8347->{
                    showDownloadComplete()
                }
                8344->{
                    val progress = resultData.getInt("progress")
                    showProgress(progress)
                }
                8346->{
                    val path = resultData.getString("path")
                    if (path != null) {
                        Logger.e(path,"======")
                    }
                }
            }
        }
    }

}
