package me.hgj.jetpackmvvm.callback.livedata.event

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.Timer
import java.util.TimerTask

/**

 *- [allowNull] 是否允许抛出 null 值
 *- [sticky] 消息是否保持粘性
 *- [timeoutMillis] 消息保持粘性的时间
 *
 *在页面重建时，又会重新通知到新的页面，这就是粘性。传递数据结束后需要清除数据，则会解除粘性。
 */
class EventLiveData<T> : MutableLiveData<T?>() {
    //是否抑制下一次派发
    private var suppressNext: Boolean = false

    //是否已消费
    private var consumed: Boolean = true

    //是否处于当前一次派发回调中
    private var delivering: Boolean = false

    //消息保持时间超时task
    private var timeoutTask: TimerTask? = null

    private var allowNull: Boolean = false
    private var timeoutMillis: Int = 1000
    /**
     * One daemon Timer shared by every instance, not a thread each. Its tasks run on its thread and
     * hand the timeout to the main thread, so the flags are only touched there and a replaced task
     * does nothing.
     */
    companion object {
        private val timer: Timer = Timer(true)
    }
    private var sticky: Boolean = true

    // The wrapper registered for each caller's observer, so that removeObserver finds it.
    private val wrappers = HashMap<Observer<in T?>, Observer<in T?>>()

    /**
     * Runs on the main thread once timeoutMillis passes without a newer setValue.
     */
    private fun handleTimeout() {
        if (sticky) {
            //消息设置了保持粘性，设置Event立马不可见，实际上已经被消费
            //suppressNext置为true（抑制下一次，在observer回调中会进行复位操作）
            suppressNext = true
            //清空当前值，这次null派发会在observer回调中被拦截
            setValue(null)
        } else {
            //如果没有设置消息粘性，则设置Event已处理过或被消费，等待下次派发
            consumed = true
            // The value stays set, but new observers no longer receive it because consumed is true
            // and delivering is false.
            delivering = false
        }
    }

    /**
     * Defaults match the fields of EventLiveData, and build copies them into a new instance.
     */
    class Builder<T> {
        private var timeoutMillis: Int = 1000
        private var allowNull: Boolean = false
        private var sticky: Boolean = true

        constructor()

        fun build(): EventLiveData<T> {
            val liveData: EventLiveData<T> = EventLiveData<T>()
            liveData.timeoutMillis = this.timeoutMillis
            liveData.allowNull = this.allowNull
            liveData.sticky = this.sticky
            return liveData
        }

        fun allowNull(allow: Boolean): Builder<T> {
            this.allowNull = allow
            return this
        }

        fun sticky(sticky: Boolean): Builder<T> {
            this.sticky = sticky
            return this
        }

        fun timeoutMillis(timeout: Int): Builder<T> {
            this.timeoutMillis = timeout
            return this
        }
    }

    override fun setValue(value: T?) {
        //消息为空且不允许抛出null，且不是超时清空时，直接拦截
        if (!allowNull && value == null && !suppressNext) {
            // A plain null is dropped with no dispatch and no timer. The null that
            // handleTimeout sets gets through because suppressNext is set.
            return
        }
        //有新的消息事件，标记为未消费
        consumed = false
        delivering = false
        // A new value is not the timeout's null: a suppress left by a timeout while no observer was
        // active must not drop it.
        if (value != null) suppressNext = false
        // The flags are reset first because super.setValue calls active wrappers synchronously,
        // and those wrappers read them.
        super.setValue(value)
        //取消上一次的超时task
        if (timeoutTask != null) {
            // Cancel the previous timeout so it cannot clear or expire this newer value.
            timeoutTask!!.cancel()
            // Removes cancelled tasks from the timer queue.
            timer.purge()
        }
        //设置消息维持时间
        val task : TimerTask = object : TimerTask() {
            override fun run() {
                //消息维持时间结束后处理超时
                Handler(Looper.getMainLooper()).post { if (timeoutTask === this) handleTimeout() }
            }
        }
        timeoutTask = task
        timer.schedule(task, timeoutMillis.toLong())
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T?>) {
        // The first wrapper to see a value marks it consumed. While delivering stays true, other
        // observers still receive it, as do observers attached before the timeout.
        super.observe(owner, wrappers.getOrPut(observer) { Observer { liveDataThis ->
            if (suppressNext) {
                //检测到消息被抑制，直接丢弃
                //重置状态，并将suppressNext复位为false
                consumed = true
                delivering = false
                // Only the first wrapper resets the flag. Later ones find consumed true and
                // delivering false, so none forwards the cleared null.
                suppressNext = false
                return@Observer
            }
            //event还活着，说明消息还未被消费
            if (!consumed) {
                //消费event
                consumed = true
                //正在分发
                delivering = true
                observer.onChanged(liveDataThis)
            } else if (delivering) {
                //重复响应监听
                observer.onChanged(liveDataThis)
            }
        } })
    }

    override fun observeForever(observer: Observer<in T?>) {
        // Same filtering as observe, for observers without a lifecycle.
        super.observeForever(wrappers.getOrPut(observer) { Observer { liveDataThis ->
            if (suppressNext) {
                //检测到消息被抑制，直接丢弃
                //重置状态，并将suppressNext复位为false
                consumed = true
                delivering = false
                suppressNext = false
                return@Observer
            }
            //event还活着，说明消息还未被消费
            if (!consumed) {
                //消费event
                consumed = true
                //正在分发
                delivering = true
                observer.onChanged(liveDataThis)
            } else if (delivering) {
                //重复响应监听
                observer.onChanged(liveDataThis)
            }
        } })
    }

    override fun removeObserver(observer: Observer<in T?>) {
        // A caller passes its own observer, LiveData itself the wrapper: either way the wrapper goes.
        val wrapper: Observer<in T?> = wrappers.remove(observer) ?: observer
        wrappers.values.remove(wrapper)
        super.removeObserver(wrapper)
    }
}
