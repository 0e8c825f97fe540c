package com.ks.frame.livedata

import android.os.Handler
import android.os.Looper
import androidx.annotation.CallSuper
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.Timer
import java.util.TimerTask

/**
 * @description UnPeekLiveData 修复数据倒灌
 * @param T 数据类型参数
 */
class UnPeekLiveData<T> : MutableLiveData<T>() where T : Any? {
    /** 是否已经发送新数据  */
    private var dispatched = false

    /** 是否是在发送
     * @return 如果已经有值被发送了false，否则true
     */
    private var settled = true

    /** 清除消费数据的 Task  */
    private var settleTask: TimerTask? = null

    /** 是否跳过此次消息 */
    private var skipNext = false

    /** 用于延时清除值的定时器  */
    private val settleTimer = Timer()

    /** 值发送 1000ms 后，清除值  */
    private var settleDelay = 1000

    private val foreverObservers by lazy {
        LinkedHashMap<Observer<in T>, Observer<T>>()
    }

    @MainThread
    override fun observe(
        owner: LifecycleOwner,
        observer: Observer<in T>
    ) {
        // A late subscriber gets the stored value only within settleDelay of setValue. After
        // resetState it fails both checks and is skipped.
        val wrappedObserver = Observer<T> observe@{ t ->
            if (skipNext) {
                //如果要跳过这次事件，什么都不做直接返回即可。
                settled = true
                dispatched = false
                skipNext = false
                return@observe
            }
            // If pending, dispatch settled value
            if (!settled) {
                // The first delivery after setValue flips settled, so later deliveries pass only
                // through the dispatched branch.
                settled = true
                dispatched = true

                // Dispatch value once
                observer.onChanged(t)
                return@observe
            }

            // Otherwise, only dispatch updates before the settle task resets the state
            if (dispatched) {
                observer.onChanged(t)
            }
        }
        getForeverObserverMap()[observer] = wrappedObserver
        super.observe(owner, wrappedObserver)
    }

    @MainThread
    override fun observeForever(observer: Observer<in T>) {
        val wrappedObserver = Observer<T> { data ->
            if (skipNext) {
                //如果要跳过这次事件，什么都不做直接返回即可。
                settled = true
                dispatched = false
                skipNext = false
                return@Observer
            }
            // If pending, dispatch settled value
            if (!settled) {
                settled = true
                dispatched = true

                // Dispatch value once
                observer.onChanged(data)
                return@Observer
            }

            // Otherwise, only dispatch updates before the settle task resets the state
            if (dispatched) {
                observer.onChanged(data)
            }
        }

        // The wrapper is stored so that removeObserver can find it by the caller's observer.
        getForeverObserverMap()[observer] = wrappedObserver
        super.observeForever(wrappedObserver)
    }

    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        // An observer was registered only as its wrapper, so the wrapper must be removed in
        // its place.
        if (getForeverObserverMap().containsKey(observer)) {
            val wrappedObserver: Observer<T>? = getForeverObserverMap().remove(observer)
            if (wrappedObserver != null) {
                super.removeObserver(wrappedObserver)
            } else {
                super.removeObserver(observer)
            }
        } else {
            getForeverObserverMap().values.removeAll { it === observer }
            super.removeObserver(observer)
        }
    }

    @MainThread
    override fun removeObservers(owner: LifecycleOwner) {
        super.removeObservers(owner)
    }

    /**
     * 用于setValue 调用过后，延时处理一些事件，已达到清除值的效果。
     */
    @CallSuper
    @MainThread
    override fun setValue(value: T?) {
        // The flags are reset before super.setValue, which delivers synchronously to active
        // observers.
        this.settled = false
        this.dispatched = false
        super.setValue(value)
        // Only the latest value's timer counts: the previous task is cancelled and purged from the
        // queue.
        if (settleTask != null) {
            settleTask?.cancel()
            settleTimer.purge()
        }
        settleTask =
            object : TimerTask() {
                override fun run() {
                    val task = this
                    // A reset posted before a newer setValue replaced this task is skipped.
                    Handler(Looper.getMainLooper()).post { if (settleTask === task) resetState() }
                }
            }
        // resetState runs on the main thread settleDelay ms (1000) after the last setValue.
        settleTimer.schedule(settleTask, settleDelay.toLong())
    }

    fun resetState() {
        this.settled = true
        this.dispatched = false
    }

    fun getForeverObserverMap(): MutableMap<Observer<in T>, Observer<T>> {
        return foreverObservers
    }
}
