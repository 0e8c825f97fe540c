/*
 * Loads the user's teachers from the repository, sorts them newest order time first, and publishes
 * one fragment and one tab title per teacher through teacherListState. getTeacherDetail fetches on
 * a background dispatcher. Back on the main thread, it keeps the sorted list in myTeachers, which
 * selectTab indexes, and selects the first teacher. A failure publishes a state with updateSuccess
 * false and the exception message. WeChat subscribe-message calls are handed straight to an
 * internal WechatSubscribeMsgViewModelImpl.
 */
package com.ks.belvabex.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ks.frame.base.BaseFragment
import com.ks.frame.mvvm.BaseViewModel
import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.base.viewmodel.SubscribeMsgViewModel
import com.ks.belvabex.base.viewmodel.WechatSubscribeMsgViewModelImpl
import com.ks.belvabex.mine.model.bean.MyTeacherBean
import com.ks.belvabex.mine.ui.fragment.MineTeacherFragment
import com.tencent.mm.opensdk.openapi.IWXAPI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mine.repository.MineRepositoryImpl
import mine2.MineTeacherViewModel

class MineTeacherViewModelImpl(private val repository: MineRepositoryImpl) :
    BaseViewModel(), MineTeacherViewModel, SubscribeMsgViewModel {

    data class TeacherListUIModel(
        val teacherFragmentList: List<BaseFragment>? = null,
        val titles: List<String>? = null,
        val updateSuccess: Boolean? = null,
        val showError: String? = null
    )

    private val wechatSubscribeViewModel = WechatSubscribeMsgViewModelImpl()
    /**
     * Sorted result of the last successful load, in the same order as the published fragments and
     * titles, so a tab position indexes it directly.
     */
    private var myTeachers: List<MyTeacherBean>? = null
    private val uiStateLiveData = MutableLiveData<TeacherListUIModel>()
    val selectedTeacherLiveData = MutableLiveData<MyTeacherBean>()

    val teacherListState: LiveData<TeacherListUIModel>
        get() = uiStateLiveData

    override fun selectTab(position: Int) {
        // Does nothing before a successful load or when the list is empty; otherwise position must
        // lie within the list.
        myTeachers?.takeIf { it.isNotEmpty() }?.let {
            selectedTeacherLiveData.value = it[position]
        }
    }

    override fun buildTeacherFragments(teachers: List<MyTeacherBean>): List<BaseFragment> {
        return teachers.map {
            MineTeacherFragment.create(it)
        }
    }

    private suspend fun updateTeachersSuspend(datas: List<MyTeacherBean>) {
        runOnUI {
            // Fragments and titles are built from the same list, so index i of each refers to the
            // same teacher.
            uiStateLiveData.value =
                TeacherListUIModel(
                    buildTeacherFragments(datas.toList()),
                    getPeriodNames(datas.toList()),
                    true
                )
        }
    }


    fun getPeriodNames(teachers: List<MyTeacherBean>): List<String> {
        // A missing period name becomes an empty title, so the titles list keeps exactly one entry
        // per fragment.
        return teachers.map { it.periodName ?: "" }
    }

    override fun requestSubscribe(msgApi: IWXAPI) {
        wechatSubscribeViewModel.requestSubscribe(msgApi)
    }

    override fun sendSubscribeMsg(
        wxAppId: String,
        openId: String,
        url: String?,
        title: String?,
        content: String?,
        stageId: String?,
        userId: String?,
        tradeNo: String?
    ) {
        wechatSubscribeViewModel.sendSubscribeMsg(
            wxAppId,
            openId,
            url,
            title,
            content,
            stageId,
            userId,
            tradeNo
        )
    }

    override fun getSendResult(): LiveData<SubscribeMsgViewModel.SendMsgResult> {
        return wechatSubscribeViewModel.getSendResult()
    }

    override fun getTeacherDetail() {
        viewModelScope.launch(Dispatchers.Default) {
            val result = repository.getMyTeacher()
            // Results are applied on Main because LiveData.value may only be set on the main
            // thread.
            withContext(Dispatchers.Main) {
                if (result is KsResult.Success) {
                    val datas = result.data?.sortedWith(OrderTimeComparator())
                    myTeachers = datas
                    // A null success payload still publishes an empty successful state, while
                    // myTeachers stays null so selectTab ignores taps.
                    updateTeachersSuspend(datas ?: emptyList())
                    datas?.let {
                        if (it.isNotEmpty()) selectedTeacherLiveData.value = it.first()
                    }
                } else if (result is KsResult.Error) {
                    uiStateLiveData.value = TeacherListUIModel(
                        updateSuccess = false,
                        showError = result.exception.message
                    )
                }
            }
        }
    }

    // Newest order time first
    private class OrderTimeComparator : Comparator<MyTeacherBean> {
        override fun compare(o1: MyTeacherBean, o2: MyTeacherBean): Int {
            // Swapped arguments give descending order, and compareValues ranks null lowest, so
            // teachers without an order time go last: times 5, null, 9 sort to 9, 5, null.
            return compareValues(o2.orderTime, o1.orderTime)
        }
    }
}
