/*
 * Supports the settings screen by reporting cache size, clearing cache and logging out. Each
 * action runs inside launchOnDefault and posts its result into LiveData through runOnUI. The size
 * query sums only types 258 and 275, while clearing covers four types.
 */
package com.ks.belvabex.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.di.UserInfoHolderWrap
import com.ks.belvabex.base.ktx.FlowEvent
import diskcache.DiskManager
import diskcache.DiskManagerBase
import diskmodel.ScanResult
import fileutil.FileUtils
import kotlinx.coroutines.delay

class MineSettingViewModelImpl : MineSettingViewModel() {

    /**
     * A new FlowEvent is wrapped around each completed clear.
     */
    private val mutableCacheCleared = MutableLiveData<FlowEvent<Boolean>>()
    private val mutableCacheSize = MutableLiveData<String>()

    private val mutableLogoutResult = MutableLiveData<Boolean>()

    val logoutResult: LiveData<Boolean>
        get() = mutableLogoutResult

    val cacheClearedEvent: LiveData<FlowEvent<Boolean>>
        get() = mutableCacheCleared

    val cacheSize: LiveData<String>
        get() = mutableCacheSize

    override fun clearCache() {
        launchOnDefault {
            callDeleteCache()
        }

    }

    override fun getDiskUse() {
        launchOnDefault {
            try {
                // Any exception during the scan reports a size of zero instead of an error.
                val manager: DiskManager = DiskManagerBase.getInstance()
                // 取出类型 258 和 275 的列表数据
                val data: List<ScanResult> = manager.toInfoList(listOf(
                    manager.getType(258),
                    manager.getType(275)
                ))
                // For example, entries of sizes 1024 and 2048 give a total of 3072, which
                // formatSize then turns into text.
                var total = 0L
                for (t in data) {
                    total += t.size
                }
                runOnUI {
                    mutableCacheSize.value = FileUtils.formatSize(total)

                }
            } catch (exception: Exception) {
                runOnUI {
                    mutableCacheSize.value = FileUtils.formatSize(0L)

                }
            }
        }
    }

    override fun logOut() {
        launchOnDefault {
            // The Boolean from loginOut is passed on unchanged.
            val loggedOut = UserInfoHolderWrap.instance.loginOut()
            runOnUI {
                mutableLogoutResult.value = loggedOut
            }
        }

    }

    /**
     * 清除缓存的耗时操作
     */
    private suspend fun callDeleteCache() {

        // Each type is cleared in turn before the event is sent.
        DiskManagerBase.getInstance().clearType(258)
        DiskManagerBase.getInstance().clearType(275)
        DiskManagerBase.getInstance().clearType(265)
        DiskManagerBase.getInstance().clearType(263)
        // The event is held back one second after clearing.
        delay(1000)
        //清除之后界面刷新
        runOnUI {
            mutableCacheCleared.value = FlowEvent(true)
        }
    }
}
