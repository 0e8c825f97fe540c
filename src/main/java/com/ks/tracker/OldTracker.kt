/*
 * Batches locally stored tracking records and hands them to the delegate's upload callback,
 * deleting each record only once that callback reports success. init stores the context, batch
 * size and configuration, then uploadStrategy decides when uploads run: once straight away through
 * the handler, repeatedly on a daemon timer whose task posts to the handler, or not at all during
 * init. Every upload path ends in uploadEventInfo, which does nothing until
 * OldKsTrackerDelegate.strategyStarted is true and then loads up to uploadCount rows
 * asynchronously. OldKsTrackerDelegate.init must run before a batch is sent, or checkConfig
 * throws.
 */
package com.ks.tracker

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Message
import androidx.annotation.Keep
import com.ks.tracker.db.TrackerDb
import com.ks.tracker.delegate.OldKsTrackerDelegate
import java.util.Timer
import java.util.TimerTask
import org.litepal.LitePal
import org.litepal.crud.callback.FindMultiCallback

@Keep
class OldTracker private constructor() {
    companion object {
        val instance = SingletonHolder.holder
    }

    private object SingletonHolder {
        val holder = OldTracker()
    }

    private val UPLOAD_EVENT_WHAT = 1
    private val TIMER_WHAT = 2

    private val mTimer = Timer(true)
    private lateinit var mContext: Context

    private var config: OldKsTrackConfiguration? = null
    var uploadCount = 15

    /**
     * The no-argument Handler binds to the looper of the thread that first touches the singleton,
     * and both message codes lead to the same upload.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == UPLOAD_EVENT_WHAT) {
                uploadEventInfo()
            } else if (msg.what == TIMER_WHAT) {
                uploadEventInfo()
            }
        }
    }

    /**
     * Runs on the timer's thread and only posts TIMER_WHAT, so the upload itself starts on the
     * handler's thread.
     */
    private val task = object : TimerTask() {
        override fun run() {
            handler.sendEmptyMessage(TIMER_WHAT)
        }

    }

    private fun setTrackerConfig(config: OldKsTrackConfiguration?) {
        config?.let {
            this.config = it
        }
    }

    /**
     * The delegate gets the list's toString, which joins each record's userData, e.g. "[a, b]" for
     * two records.
     */
    private fun uploadData(datas: List<TrackerDb>) {
        OldKsTrackerDelegate.uploadData(datas.toString()) {
            datas.forEach {
                it.delete()
            }
        }
    }

    private fun uploadStrategy() {
        config!!.uploadCategory?.let {
            when (it) {
                OLD_UPLOAD_CATEGORY.TIME_SECOND -> {
                    handler.sendEmptyMessage(UPLOAD_EVENT_WHAT)
                }
                OLD_UPLOAD_CATEGORY.NEXT_KNOWN_MINUTER -> {
                    // The period is in milliseconds, so 30 seconds gives 30000 ms, with the first
                    // run immediately.
                    mTimer.schedule(task, 0, config!!.seconds * 1000)
                }
                OLD_UPLOAD_CATEGORY.NEXT_LAUNCH -> {
                    // 此策略下不在初始化时上传
                }
            }
        }
    }

    @Keep
    fun init(context: Application, uploadCount: Int, config: OldKsTrackConfiguration?) {
        // A null config stops init before any field is changed.
        config ?: throw IllegalArgumentException("config can't be null")
        this@OldTracker.mContext = context
        this@OldTracker.uploadCount = uploadCount
        setTrackerConfig(config)
        uploadStrategy()
    }

    fun uploadEventInfo() { //上传打点信息
        if (OldKsTrackerDelegate.strategyStarted)
            LitePal.limit(uploadCount)
                .findAsync(TrackerDb::class.java).listen(object : FindMultiCallback<TrackerDb> {
                    override fun onFinish(list: MutableList<TrackerDb>) {
                        list.let {
                            if (it.isNotEmpty())
                                uploadData(it)
                        }
                    }
                })
    }
}
