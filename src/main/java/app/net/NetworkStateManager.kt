/*
 * Keeps one process-wide LiveData of NetworkState, fed by refresh from NetworkUtils and read by
 * the static getters. The getters fetch a value on demand when none exists yet, and updateState
 * publishes only when the flag or type changed, so observers see no repeats.
 */
package app.net

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.tortanix.lib.AppContext

class NetworkStateManager private constructor() {

    companion object {
        val networkState = MutableLiveData<NetworkState>()
        val instance: NetworkStateManager = NetworkStateManager()

        @JvmStatic
        fun isNetworkConnected():Boolean{
            // Off the main thread, refresh posts its value asynchronously, so this read can still
            // find null and fall back to false.
            if(null==networkState.value){ //如果最新值为空，手动取一次值
                val context = AppContext.getContext()
                refresh(context)
            }
            return networkState.value?.connected ?: false
        }

        @JvmStatic
        fun getNetworkType():Int{
            if(null==networkState.value){ //如果最新值为空，手动取一次值
                val context = AppContext.getContext()
                refresh(context)
            }
            return networkState.value?.type ?: 2
        }

        @JvmStatic
        fun observeForever(owner: LifecycleOwner,observer:Observer<NetworkState>){
            networkState.observeForever(observer)
        }

        @JvmStatic
        fun observe (owner: LifecycleOwner,observer:Observer<NetworkState>){
            networkState.observe(owner, observer)
        }




        @JvmStatic
        fun refresh(context: Context){
            val newValue = NetworkState(NetworkUtils.isNetworkAvailable(context),NetworkUtils.getNetworkType())
            updateState(newValue)
        }

        /**
         * Compares field by field because NetworkState is a plain class, whose equals compares
         * identity, not field values.
         */
        fun updateState(newValue: NetworkState)
        {
            if (null== networkState.value
                || networkState.value!!.connected!=newValue.connected
                || networkState.value!!.type !=newValue.type
            ) {

                // LiveData's setValue may only be called on the main thread; other threads must
                // use postValue, which delivers the value later.
                if (Thread.currentThread().id == Looper.getMainLooper().thread.id) {
                    networkState.value = newValue
                } else {
                    networkState.postValue(newValue)
                }
            }
        }


        @JvmStatic
        fun removeObserver(observer: Observer<NetworkState>?){
            if(observer!=null){
                networkState.removeObserver(observer)
            }
        }
    }

}
