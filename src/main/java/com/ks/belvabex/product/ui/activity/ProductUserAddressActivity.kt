/*
 * Shows the user's shipping addresses in a swipe-menu RecyclerView, with delete by long press or
 * swipe and set-default by swipe. When the confirm-page flag is set, tapping an item runs a
 * delivery-range check. On success the chosen bean is posted over EventBus and the page closes.
 * The view-model LiveData observers drive the flow, and most delete or default changes end in a
 * list reload that reapplies the selected mark. selectedPosition, written when a delete is
 * confirmed, is the state onAddressDeleted reads; selectedAddrId and defaultSelected steer which
 * item is marked selected on reload; EventBus registration in initData2 is paired with
 * unregistering in onDestroy.
 */
package com.ks.belvabex.product.ui.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.ks.belvabex.base.AbsActivity
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.base.ktx.uploadButtonClickEvent
import com.ks.belvabex.base.ktx.uploadShowEvent
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.product.R
import com.ks.belvabex.product.databinding.ProductActivityUserAddressBinding
import com.ks.belvabex.product.model.bean.ProductDefaultAddressBean
import com.ks.belvabex.product.ui.adapter.ProductUserAddressAdapter
import com.ks.belvabex.product.viewmodel.ProductUserAddressViewModel
import com.ks.belvabex.product.viewmodel.ProductUserAddressViewModelImpl
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import app.adapter.setOnItemClick
import click.throttleClick
import app.holder.EventBusHolder
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.util.dp2px
import app.util.isNetworkAvailable
import app.util.showShortToast
import app.dialog.CommonDialog

/**
 * 用户收货地址页
 */
@Route(path = "/ks_belvabex_product/userinfo_address")
class ProductUserAddressActivity :
    AbsActivity<ProductActivityUserAddressBinding, ProductUserAddressViewModel>() {
    /**
     * Assigned in initRecyclerView, so it is only usable after initData2 has run.
     */
    private lateinit var mLayoutManager: LinearLayoutManager
    private var mAdatper = ProductUserAddressAdapter()
    /**
     * Holds the bean tapped in onItemClick until the asynchronous range-check result arrives in
     * onAddressSelectResult.
     */
    private var selectedAddress: ProductDefaultAddressBean? = null
    /**
     * Set when a delete removed the address the confirm page passed in; the next successful load
     * marks the default address selected, posts it, then clears this flag.
     */
    private var defaultSelected = false
    /**
     * Resolved through Koin with the activity as parameter; the nullable type means every call
     * goes through a safe call.
     */
    private val viewModel: ProductUserAddressViewModelImpl? by viewModel<ProductUserAddressViewModelImpl> {
        parametersOf(this)
    }
    /**
     * Adapter index of the item whose delete was confirmed; stays -1 until the first confirm and
     * is never reset afterwards.
     */
    private var selectedPosition = -1

    /**
     * Read lazily from the intent, false when the extra is absent; it switches the title, page
     * name, item tap handling and selection marking.
     */
    val fromConfirmPageFlag by lazy { getFlagFromIntent() }
    /**
     * -1L when the intent carries no address id.
     */
    val fromConfirmPageAddrId by lazy { getAddrIdFromIntent() }
    /**
     * Filled from add or update EventBus events; when not -1 it takes precedence over
     * fromConfirmPageAddrId when marking the selected item.
     */
    private var selectedAddrId = -1L

    /**
     * Menus are built per row, so default and non-default rows get different item sets whose order
     * onSwipeMenuItemClick depends on.
     */
    private val swipeMenuCreator = SwipeMenuCreator { leftSwipeMenu, rightSwipeMenu, position ->
        createSwipeMenu(leftSwipeMenu, rightSwipeMenu, position)
    }

    private val swipeMenuItemClickListener = OnItemMenuClickListener { menuBridge, position ->
        onSwipeMenuItemClick(menuBridge, position)
    }

    override val contentView: View get() = binding.llayoutProductNewUserAddressContent

    override fun initData2() {
        EventBusHolder.getInstance()?.register(this)
        findViewById<TextView>(com.ks.component.ui.R.id.txt_toolbar_center_title)?.text =
            if (fromConfirmPageFlag) "选择收货地址" else "我的地址"
        findViewById<ImageView>(com.ks.component.ui.R.id.img_toolbar_left_icon)?.throttleClick { onBackClick() }
        initRecyclerView()
    }

    override fun initListeners() {
        mAdatper.setOnItemLongClickListener { _, _, position -> onItemLongClick(position) }
        // Item taps are wired only in selection mode; in the plain address page tapping a row does
        // nothing.
        if (fromConfirmPageFlag) mAdatper.setOnItemClick { _, _, position -> onItemClick(position) }
        binding.btnProductNewUserAddress.throttleClick { onAddAddressClick() }
    }

    override fun loadData() = loadAddresses()

    override fun getPageName(): String = if (fromConfirmPageFlag) "yw_select_address" else "yw_my_address"

    /**
     * Reloads on every resume so returning from the add or edit page refreshes the list; when
     * offline it skips the request and just shows content.
     */
    override fun onResume() {
        super.onResume()
        uploadShowEvent()
        if (!isNetworkAvailable()) {
            showContent()
            return
        }
        loadAddresses()
    }

    /**
     * The loading view shown here is dismissed in onAddressListLoaded.
     */
    private fun loadAddresses() {
        showLoading()
        viewModel?.getUserAddressList()
    }

    /**
     * 初始化地址列表
     */
    private fun initRecyclerView() {
        mLayoutManager = LinearLayoutManager(this)
        binding.apply {
            rvProductUserAddress.apply {
                setSwipeMenuCreator(swipeMenuCreator)
                setOnItemMenuClickListener(swipeMenuItemClickListener)
                setHasFixedSize(true)
                layoutManager = mLayoutManager
                adapter = mAdatper
            }
        }
    }

    /**
     * 监听ViewModel
     */
    override fun initView2() {
        viewModel?.apply {
            addressListLiveData.observe(this@ProductUserAddressActivity) {
                onAddressListLoaded(it)
            }
            deleteAddressLiveData.observe(this@ProductUserAddressActivity) {
                onAddressDeleted(it)
            }
            checkAddressLiveData.observe(this@ProductUserAddressActivity) {
                onAddressSelectResult(it)
            }
            setDefaultAddressLiveData.observe(this@ProductUserAddressActivity) {
                onDefaultSetResult(it)
            }
        }
    }

    /**
     * Three outcomes: a non-empty success marks and shows the list, an empty success shows the
     * empty view, and anything else, including success with a null list, toasts any error and
     * shows content.
     */
    private fun onAddressListLoaded(state: ProductUserAddressViewModelImpl.UserAddressListUiModel) {
        dismissLoading()
        showListView()
        val address = state.productAddressBeanList
        if (state.success && !address.isNullOrEmpty()) {
            if (fromConfirmPageFlag) {
                // Example: entered with address 7, then the user adds address 12 and the event
                // sets selectedAddrId to 12, so the reload marks 12 rather than 7.
                if (selectedAddrId != -1L) {
                    address.find { it.addrId == selectedAddrId }?.selected = true
                } else {
                    address.find { it.addrId == fromConfirmPageAddrId }?.selected = true
                }
                if (defaultSelected) {
                    // If no address is flagged default, default is null and the event is posted
                    // with null data.
                    val default = address.find { it.defaults }
                    default?.selected = true
                    // 如果从确认订单页面进入这个页面 如果默认地址被删除的话 自动选择下一个默认项时 同面刷新当前数据
                    EventBusHolder.getInstance()
                        ?.post(BusMsg(BusMsg.PRODUCT_ADDRESS_SELECT_EVENT, default))
                    defaultSelected = false
                }
            }
            // The adapter receives a new mutable copy of the loaded list.
            mAdatper.setNewData(address.toMutableList())
            return
        }
        if (state.success && address != null && address.isEmpty()) {
            showEmptyView()
            return
        }
        state.errorMessage?.let { showShortToast(it) }
        showContent()
    }

    private fun onAddressDeleted(state: ProductUserAddressViewModelImpl.UserDeleteAddressUiModel) {
        if (state.deleteSuccess) {
            if (fromConfirmPageFlag) {
                // When the passed-in id is not in the list, indexOf(null) gives -1, which cannot
                // equal a confirmed position, so the flag is not set.
                if (mAdatper.data.indexOf(
                        mAdatper.data.find { (it as ProductDefaultAddressBean).addrId == fromConfirmPageAddrId }
                    ) == selectedPosition
                ) {
                    defaultSelected = true
                    // 如果从确认订单页面进入这个页面 如果默认地址被删除的话 自动选择下一个默认项时 同面刷新当前数据
                    EventBusHolder.getInstance()
                        ?.post(BusMsg(BusMsg.PRODUCT_ADDRESS_DELETE_ALL_EVENT, Any()))
                }
            }
            // Last remaining item: it is removed locally, the list is reloaded, and a delete-all
            // event is posted.
            if (mAdatper.data.size == 1) {
                if (selectedPosition != -1)
                    mAdatper.remove(selectedPosition)
                viewModel?.getUserAddressList()
                EventBusHolder.getInstance()?.apply {
                    post(BusMsg(BusMsg.PRODUCT_ADDRESS_DELETE_ALL_EVENT, Any()))
                }
            } else {
                // Reads the bean before removal to know whether the deleted address was the
                // default.
                val bean = mAdatper.data[selectedPosition]
                if (bean.defaults) {
                    if (mAdatper.data.size > 1) {
                        // Example: list [A default, B, C], delete A at 0; after removal B sits at
                        // index 0 and is made default, and its success reloads through
                        // onDefaultSetResult.
                        mAdatper.remove(selectedPosition)
                        (mAdatper.data[0] as ProductDefaultAddressBean).addrId?.let {
                            viewModel?.setUserDefaultAddress(it, 1)
                        }
                    }
                } else {
                    // Non-default delete: remove locally, then reload from the server.
                    if (selectedPosition != -1)
                        mAdatper.remove(selectedPosition)
                    viewModel?.getUserAddressList()
                }
            }
        } else state.errorMessage?.let { showShortToast(it) }
    }

    private fun onAddressSelectResult(state: ProductUserAddressViewModelImpl.CheckAddressUiModel) {
        // selectedAddress is assigned in onItemClick before checkExpressRangeCheck is called, so the posted
        // bean is the one the user tapped.
        if (state.success && selectedAddress != null) {
            // Posting happens before finish so the caller receives the bean the user tapped.
            EventBusHolder.getInstance()
                ?.post(BusMsg(BusMsg.PRODUCT_ADDRESS_SELECT_EVENT, selectedAddress))
            finish()
        } else state.errorMessage?.let { showShortToast(it) }
    }

    private fun onDefaultSetResult(state: ProductUserAddressViewModelImpl.UserSetDefaultAddressUiModel) {
        if (state.success) {
            // Reloading refreshes the default flags and therefore the swipe menus built from them.
            viewModel?.getUserAddressList()
        } else state.errorMessage?.let { showShortToast(it) }
    }

    /**
     * 显示列表视图
     */
    fun showListView() {
        // The loading layout is made visible here even though the list is already loaded.
        binding.apply {
            llayoutProductNewUserAddressContent.visibility = View.VISIBLE
            loadingLayout?.visibility = View.VISIBLE
            rlayoutProductNewUserAddressEmpty.visibility = View.GONE
        }
    }

    /**
     * 显示空列表视图
     */
    fun showEmptyView() {
        binding.apply {
            llayoutProductNewUserAddressContent.visibility = View.GONE
            loadingLayout?.visibility = View.GONE
            rlayoutProductNewUserAddressEmpty.visibility = View.VISIBLE
            // The click listener is attached again each time the empty view is shown.
            btnProductNewUserAddressEmpty.throttleClick { onEmptyAddClick() }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHolder.getInstance()?.unregister(this)
    }

    // 空数据下添加新地址
    private fun onEmptyAddClick() = openNewAddressPage()

    // 非空时添加新地址
    private fun onAddAddressClick() = openNewAddressPage()

    private fun onBackClick() = finish()

    private fun onItemClick(position: Int) {
        // Stored before the request because the result arrives later through checkAddressLiveData.
        selectedAddress = mAdatper.data[position] as ProductDefaultAddressBean
        selectedAddress?.addrId?.apply { viewModel?.checkExpressRangeCheck(this) }
    }

    private fun getFlagFromIntent() =
        intent.getBooleanExtra("user_address_from_confirm_page_flag", false)

    private fun getAddrIdFromIntent() =
        intent.getLongExtra("user_address_from_confirm_page_addrid", -1L)

    private fun onItemLongClick(position: Int): Boolean {
        showDeleteDialog(position)
        // Returning true consumes the long press so no tap follows it.
        return true
    }

    fun openNewAddressPage() {
        uploadButtonClickEvent("add_address")
        // Passes true to the route helper to open the new-or-edit address page.
        KsRouterHelper.newOrEditUserAddressPage(true)
    }

    /**
     * 创建侧滑菜单项
     */
    private fun createSwipeMenu(left: SwipeMenu, right: SwipeMenu, position: Int) {
        // 72 dp converted to pixels; setTextColor(-1) is opaque white, and setHeight(-1) is the
        // library's match-parent value.
        val width = dp2px(72)
        // 当前位置的item 是默认地址
        if (mAdatper.data[position].defaults) {
            right.addMenuItem(
                SwipeMenuItem(this).setBackground(R.drawable.product_selector_address_swipe_delete)
                    .setText("删除").setTextSize(13).setTextColor(-1).setWidth(width)
                    .setHeight(-1)
            )
        } else {
            right.addMenuItem(
                SwipeMenuItem(this)
                    .setBackground(R.drawable.product_selector_address_swipe_set_default)
                    .setText("默认").setTextColor(-1).setTextSize(13).setWidth(width)
                    .setHeight(-1)
            )
            right.addMenuItem(
                SwipeMenuItem(this).setBackground(R.drawable.product_selector_address_swipe_delete)
                    .setText("删除").setTextColor(-1).setTextSize(13).setWidth(width)
                    .setHeight(-1)
            )
        }
    }

    /**
     * 左右侧滑菜单项点击事件
     */
    private fun onSwipeMenuItemClick(menuBridge: SwipeMenuBridge, adapterPosition: Int) {
        // The menu is closed first so the row does not stay swiped open behind the dialog or the
        // request.
        menuBridge.closeMenu()
        val direction = menuBridge.direction
        // 菜单项在菜单中的序号
        val position = menuBridge.position
        val bean = mAdatper.data[adapterPosition] as ProductDefaultAddressBean
        // A default row has only delete at index 0; other rows have set-default at 0 and delete at
        // 1, matching createSwipeMenu.
        if (bean.defaults) {
            if (direction == SwipeRecyclerView.RIGHT_DIRECTION && position == 0)
                showDeleteDialog(adapterPosition)
        } else if (direction == SwipeRecyclerView.RIGHT_DIRECTION)
            when (position) {
                0 -> {
                    // Success reloads the list through onDefaultSetResult.
                    bean.addrId?.apply { viewModel?.setUserDefaultAddress(this, 1) }
                }
                1 -> showDeleteDialog(adapterPosition)
            }
    }

    /**
     * The dialog argument is not used; cancelling leaves selectedPosition unchanged.
     */
    private fun handleDeleteConfirm(position: Int, isCancel: Boolean, dialog: com.orhanobut.dialogplus.DialogPlus?) {
        // 取消操作
        if (isCancel) return
        // Recorded only on confirm, because onAddressDeleted later reads this index to remove the
        // row.
        selectedPosition = position
        val bean = mAdatper.data[position] as ProductDefaultAddressBean
        bean.addrId?.apply {
            viewModel?.deleteUserAddress(this, 1)
        }
    }

    /**
     * 显示删除地址对话框
     */
    fun showDeleteDialog(position: Int) {
        // The callback receives the cancel flag; the same position is passed through to the
        // confirm handler.
        CommonDialog(this, { isCancel,
                             dialog -> handleDeleteConfirm(position, isCancel, dialog) })
            .apply {
                configure(
                    stayText = "确定删除",
                    title = "确认删除此地址？",
                    iconRes = com.ks.belvabex.base.R.drawable.icon_dialog_laba,
                    leaveText = "取消"
                )
            }.showDefaultTopBg()
    }

    @Subscribe
    fun onAddressAddSelectEvent(event: BusMsg<Any>) {
        // Add and update events both record the new address id for the next reload; the cast
        // assumes the event data is an address bean, and other codes are ignored.
        when (event.code) {
            BusMsg.PRODUCT_ADDRESS_ADD_SELECT_EVENT -> {
                (event.data as ProductDefaultAddressBean).addrId?.let { selectedAddrId = it }
            }

            BusMsg.PRODUCT_ADDRESS_UPDATE_SELECT_EVENT -> {
                (event.data as ProductDefaultAddressBean).addrId?.let { selectedAddrId = it }
            }
            else -> {}
        }
    }
}
