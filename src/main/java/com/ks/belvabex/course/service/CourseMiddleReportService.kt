/*
 * Retries course reports that were cached after failing, one at a time, in a started service. Each
 * start command rebuilds the view model, observes its report results, replays cached requests on a
 * pool thread and then loads the cached error list. The observer and processNext form a loop: each
 * result either removes the finished entry or skips past it, and the next entry is sent. When no
 * entry is left at the cursor, the list is saved back through CourseErrorReportManager.
 */
package com.ks.belvabex.course.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.ks.belvabex.base.bean.eventbus.AppForegroundStateEvent
import com.ks.belvabex.base.bean.eventbus.AppState
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.base.ktx.FlowEvent
import com.ks.belvabex.course.model.bean.CourseMiddleErrorInfo
import com.ks.belvabex.course.model.bean.CourseReportQuestionBean
import com.ks.belvabex.course.viewmodel.CourseReportHandler
import com.ks.belvabex.course.viewmodel.CourseReportViewModel
import app.course.config.CourseErrorReportManager
import app.holder.EventBusHolder
import java.io.File
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import net.braretro.CacheReplayer
import org.greenrobot.eventbus.Subscribe
import course.repository.CourseRepositoryImpl
import app.flags.ExecutorProvider
import app.util.Logger

class CourseMiddleReportService : Service() {

    private var viewModel: CourseReportViewModel? = null
    /**
     * This list is changed in place as entries succeed, so positions shift after each removal.
     */
    private var errorInfos: MutableList<CourseMiddleErrorInfo>? = null
    /**
     * This counts failures and is also the cursor into errorInfos. Failed entries stay in the
     * list, so the next untried entry sits at this index.
     */
    private var failCount = 0

    private val observer = Observer<FlowEvent<CourseReportHandler.ReportQuestionUIModel>>{flowEvent->
         flowEvent.getContentIfNotHandled()?.let{

             if (it!!.isReportSuccess) {
                 if (!it.audioFilePath.isNullOrEmpty()){
                     // A result that carries an audio path is matched by upload path. Any other
                     // result is matched by questionId.
                     removeSucceedAudio(errorInfos,it.audioFilePath)
                 }else{
                     Logger.log("CourseErrorRequestProviderImpl 开始removeSucceedReport")
                     removeSucceedReport(errorInfos,it.reportQuestionBean)
                 }
             } else {
                 // The failed entry stays in the list, so it is kept when the list is saved.
                 failCount ++
             }

             processNext()

         }
    }

    companion object {

        fun start(activity: Context) {
            activity.startService(Intent(activity, CourseMiddleReportService::class.java))
        }

        fun stop(activity: Context) {
            activity.stopService(Intent(activity, CourseMiddleReportService::class.java))
        }
    }

    private fun processErrorList(){
        // Cached requests are replayed on a pool thread, and any exception from the replay is
        // ignored.
        ExecutorProvider.getPool().execute {
            try {
                println("start------&&&----CourseMiddleReportService#checkAndRequest")
                CacheReplayer.replayCachedRequests()
            }catch (e:Exception){
            }
        }

        try {
            errorInfos =  CourseErrorReportManager.getCachedErrors()
            val list = errorInfos
            if(list.isNullOrEmpty()){
                return
            }

            // failCount may be nonzero here if the last pass did not reach its end.
            val errorInfo = list.getOrNull(failCount)
            if (errorInfo != null){
                processErrorInfo(errorInfo)
            }
        }catch ( e: Exception){
            e.printStackTrace()
        }
    }

    private fun processErrorInfo(errorInfo: CourseMiddleErrorInfo){
        Logger.log("开始处理 ErrorInfo $errorInfo")
        // Only an explicit false starts the file upload. A null flag goes to the report branch.
        if (errorInfo.isAliUploadSuccess == false) {
            viewModel?.uploadFile(File(errorInfo.uploadFilePath),errorInfo.reportQuestionBean)
        } else {
            errorInfo.reportQuestionBean?.let { viewModel?.reportQuestionRecord(it) }
        }
    }

    private fun initViewModel() {
        viewModel = CourseReportViewModel(CourseRepositoryImpl())
    }

    private fun removeSucceedAudio(errorList:MutableList<CourseMiddleErrorInfo>?,audioFilePath: String?){
        //移除完成任务
        try {

            // Only the first entry with a matching path is removed.
            var index = errorList?.indexOfFirst { it.uploadFilePath == audioFilePath }

            Logger.log("removeSucceedAudio index $index")

            if (errorList != null && index != null && index!=-1){
                errorList?.removeAt(index)
            }

        }catch(e:Exception){
            e.printStackTrace()
        }
    }

    private fun removeSucceedReport(errorList:MutableList<CourseMiddleErrorInfo>?,reportQuestionBean:CourseReportQuestionBean?){
        //移除完成任务
        try {

            // If both questionIds are null, the first entry with a null questionId matches.
            var index = errorList?.indexOfFirst { it.reportQuestionBean?.questionId == reportQuestionBean?.questionId }

            Logger.log("removeSucceedReport index $index")

            if (errorList != null && index != null && index != -1){
                errorList.removeAt(index)
            }

        }catch(e:Exception){
            e.printStackTrace()
        }
    }

    private fun processNext(){

        // For example, with [A,B,C] and failCount 0: A succeeds and the list becomes [B,C], so
        // index 0 is B. B fails, so failCount is 1 and index 1 is C. C succeeds and the list
        // becomes [B], so index 1 is empty. failCount then resets and [B] is saved.
        val errorInfo = errorInfos?.getOrNull(failCount)

        if(errorInfo!=null){
            processErrorInfo(errorInfo)
        }else{
            errorInfos?.let {
                failCount = 0
                CourseErrorReportManager.saveAll(it)
            }
        }
    }

    private fun startObserver() {
        viewModel?.let { model ->
            model.viewModelScope.launch{
                // observeForever has no lifecycle owner, so the observer must be removed by hand,
                // as onDestroy and onStartCommand do.
                model.reportViewModel.observeReportResult().observeForever(observer)
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return Binder()
    }

    override fun onDestroy() {
        viewModel?.viewModelScope?.cancel()
        viewModel?.reportViewModel?.observeReportResult()?.removeObserver(observer)
        EventBusHolder.getInstance()?.unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun onLoginEvent(busMsg: BusMsg<Int>){
        when(busMsg.code){

        }
    }

    @Subscribe
    fun onAppForegroundStateChangedEvent(event: AppForegroundStateEvent) {
        when(event.newState){
            AppState.Background -> {
            }
            AppState.Foreground -> {
            }
        }
    }

    @Subscribe
    fun observeNetChange(busMsg: BusMsg<Int>){
        when(busMsg.code){

        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Unregistering first avoids a second registration, which greenrobot EventBus rejects with
        // an exception on repeated starts.
        EventBusHolder.getInstance()?.unregister(this)
        EventBusHolder.getInstance()?.register(this)
        // The old scope and observer are torn down first so that a previous view model cannot send
        // results into the new pass.
        viewModel?.viewModelScope?.cancel()
        viewModel?.reportViewModel?.observeReportResult()?.removeObserver(observer)
        initViewModel()
        startObserver()
        processErrorList()
        return super.onStartCommand(intent, flags, startId)
    }

}
