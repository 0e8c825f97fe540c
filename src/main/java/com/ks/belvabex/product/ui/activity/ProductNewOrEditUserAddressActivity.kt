/*
 * Screen for adding a new delivery address or editing an existing one; the mode is chosen by an
 * intent flag. In edit mode the screen asks the view model for the stored address and fills the
 * form from the reply. The region picker stores province, city and county beans, and the save
 * button checks the form, builds a request and sends it as an add or an update. Each result
 * arrives through an observed LiveData; on success the screen posts event-bus messages carrying
 * the saved address and closes. Two sets of region state are kept: beans from the picker and
 * code/name fields from the loaded address, and the request prefers the picker beans.
 */
package com.ks.belvabex.product.ui.activity

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.ks.cityselector.entity.AddressListBean
import com.ks.cityselector.view.SelectAddressDialog
import app.addresspicker.PickerCallback
import com.ks.component.ui.R
import com.ks.belvabex.base.AbsActivity
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.base.ktx.uploadShowEvent
import com.ks.belvabex.product.databinding.ProductActivityNewOrEditUserAddressBinding
import com.ks.belvabex.product.model.bean.ProductDefaultAddressBean
import com.ks.belvabex.product.model.bean.ProductParamsAddressBean
import com.ks.belvabex.product.viewmodel.ProductUserAddressViewModel
import com.ks.belvabex.product.viewmodel.ProductUserAddressViewModelImpl
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.holder.EventBusHolder
import app.util.showShortToast
import util.setThrottledClickListener
import app.util5.isPhoneNumber
import addressdata.AddressDataManager

/**
 * Router path under which other screens open this activity; the intent extras read below come from
 * that caller.
 */
@Route(path = "/ks_belvabex_product/new_or_edit_userinfo_address")
class ProductNewOrEditUserAddressActivity :
    AbsActivity<ProductActivityNewOrEditUserAddressBinding, ProductUserAddressViewModel>() {

    /**
     * Lazily resolved Koin view model; every add, update and detail request goes through it, and
     * its LiveData are observed in initView2.
     */
    private val addressViewModel: ProductUserAddressViewModelImpl by viewModel()

    /**
     * Picker result, set only by onAddressSelected; null until the user picks a region in this
     * session, including in edit mode.
     */
    private var provinceBean: AddressListBean? = null
    private var cityBean: AddressListBean? = null
    private var countyBean: AddressListBean? = null
    /**
     * Read from the intent on first access; a missing extra gives false, so the screen then acts
     * as an edit screen.
     */
    private val newAddressFlag: Boolean by lazy { readNewAddressFlag() }

    /**
     * Id of the address being edited; -1 when the extra is absent. It is sent in the detail
     * request, the update request and the update events.
     */
    private val editAddressId: Long by lazy { readEditAddressId() }

    /**
     * Copy of the last request built on save, so the success handlers can put the submitted fields
     * into the event payload.
     */
    private var lastParamsBean: ProductParamsAddressBean? = null

    /**
     * Region values from the loaded address in edit mode; used when the picker has not filled all
     * three beans, and cityName also satisfies validation.
     */
    private var provinceCode: Int? = null
    private var provinceName: String? = null
    private var cityCode: Int? = null
    private var cityName: String? = null
    private var countyCode: Int? = null
    private var countyName: String? = null


    private fun readNewAddressFlag(): Boolean {
        return intent.getBooleanExtra("new_user_address_flag", false)
    }

    private fun readEditAddressId(): Long {
        return intent.getLongExtra("edit_user_address_addrid", -1L)
    }

    /**
     * Routes each of the three view-model results to its handler; observing with this activity as
     * owner ties the delivery of results to its lifecycle.
     */
    override 
    fun initView2() {
        addressViewModel?.let {
            //使用地址新增
            it.insertAddressLiveData.observe(this) { insertAddressData ->
                loadInsertAddressData(insertAddressData)
            }
            //使用地址编辑
            it.updateAddressLiveData.observe(this) { updateAddressData ->
                loadUpdateAddressData(updateAddressData)
            }
            //查询地址详情
            it.detailAddressLiveData.observe(this) { detailAddressData ->
                loadDetailAddressData(detailAddressData)
            }
        }
    }

    override fun initListeners() {

    }

    /**
     * Sets the toolbar title by mode, wires the clicks and length limits, and in edit mode starts
     * the detail request that fills the form.
     */
    override fun initData2() {
        findViewById<TextView>(R.id.txt_toolbar_center_title)?.text =
            if (newAddressFlag) "新增收货地址" else "编辑收货地址"
        findViewById<ImageView>(R.id.img_toolbar_left_icon)?.setThrottledClickListener {
            closeActivity()
        }
        if (!newAddressFlag) {
            addressViewModel?.getUserDeailAddress(editAddressId)
        }
        // Each tap initialises and loads the region data before the dialog opens, so the picker
        // and the name-to-bean lookups in onAddressSelected have data.
        binding.txtNewOrEditAddressSelectContent.setThrottledClickListener {
            AddressDataManager.getInstance().init(this)
            AddressDataManager.AddressManagerHolder.INSTANCE.loadData(this)
            showAddressDialog()

        }
        binding.edtNewOrEditName.addTextChangedListener(nameWatcher)
        binding.edtNewOrEditAddressDetail.addTextChangedListener(detailWatcher)
        // Nothing is sent when validation fails, since validateInput has already shown a toast;
        // buildParamsBean also stores the request for the result handlers.
        binding.btnNewOrEditSave.setThrottledClickListener {
            if (validateInput()) {
                addressViewModel?.let {
                    if (newAddressFlag) {
                        it.addUserAddress(buildParamsBean())
                    } else {
                        it.updateUserAddress(buildParamsBean())
                    }
                }
            }
        }
        // The selected state of this image acts as the default-address flag; it is read on save
        // and set from the loaded address.
        binding.imgNewOrEditSetDefaultAddress.setThrottledClickListener {
            binding.imgNewOrEditSetDefaultAddress.isSelected =
                !binding.imgNewOrEditSetDefaultAddress.isSelected
        }
    }


    /**
     * 监听收件人姓名长度
     */
    private val nameWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        // Trims the name to 20 characters and keeps the cursor in place where it can. Example:
        // pasting to 25 characters with the cursor at 25 leaves 20 with the cursor at 20; a cursor
        // at 10 stays at 10. setText runs this watcher again, but the new length is at most 20, so
        // the loop stops.
        override fun afterTextChanged(s: Editable) {
            binding.edtNewOrEditName?.let {
                if (it.text.length > 20) {
                    val textEnd: Int = Selection.getSelectionEnd(it.text)
                    var s = it.text.toString().substring(0, 20)
                    it.setText(s)
                    val editable: Editable = it.text
                    val newLength = editable.length
                    if (textEnd > newLength) {
                        Selection.setSelection(editable, editable.length)
                    } else {
                        Selection.setSelection(editable, textEnd)
                    }
                }
            }
        }
    }


    /**
     * 监听详细地址长度
     */
    private val detailWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        // Same trimming rule as the name watcher, but with a limit of 50 characters for the detail
        // address.
        override fun afterTextChanged(s: Editable) {
            binding.edtNewOrEditAddressDetail?.let {
                if (it.text.length > 50) {
                    val textEnd: Int = Selection.getSelectionEnd(it.text)
                    var s = it.text.toString().substring(0, 50)
                    it.setText(s)
                    val editable: Editable = it.text
                    val newLength = editable.length
                    if (textEnd > newLength) {
                        Selection.setSelection(editable, editable.length)
                    } else {
                        Selection.setSelection(editable, textEnd)
                    }
                }
            }
        }
    }

    /**
     * 展示地址选择了
     */
    private fun showAddressDialog() {
        //创建dialog实例
        val dialog = SelectAddressDialog()
        //设置地址选择监听器
        dialog.listener = PickerCallback { province, city, area ->
            onAddressSelected(province, city, area)
        }
        // Preselects the previous pick only when all three beans are set; addresses loaded in edit
        // mode are not preselected because they fill only the code fields.
        provinceBean?.let { provinceBean ->
            cityBean?.let { cityBean ->
                countyBean?.let { countyBean ->
                    dialog.setSelectedIds(provinceBean.id, cityBean.id, countyBean.id)
                }
            }
        }
        dialog.show(supportFragmentManager, "SelectAddressDialog")
    }


    /**
     * 监听地址选择结果
     */
    private fun onAddressSelected(province: String?, city: String?, area: String?) {
        // Converts the picker's names back into beans; a later lookup gets the bean found one step
        // before, so the beans form a province, city, county chain.
        AddressDataManager.getInstance().let {
            provinceBean = it.getProvince(province)
        }
        cityBean = AddressDataManager.AddressManagerHolder.INSTANCE.getCity(provinceBean, city)
        countyBean = AddressDataManager.AddressManagerHolder.INSTANCE.getCounty(cityBean, area)
        // The text shown here comes from the picker's names, while the request later uses the ids
        // and names of the resolved beans.
        var fullAddressContent = AddressDataManager.AddressManagerHolder.INSTANCE.getFullAddress(province, city, area)
        binding.txtNewOrEditAddressSelectContent.text = fullAddressContent
    }


    /**
     * Page name that depends on the mode, so adding and editing are reported as different pages.
     */
    override fun getPageName(): String {
        return if (newAddressFlag) "yw_add_address" else "yw_edit_address"
    }

    /**
     * Calls uploadShowEvent after super.onResume, so it runs every time the screen comes back to
     * the foreground.
     */
    override fun onResume() {
        super.onResume()
        uploadShowEvent()
    }


    /**
     * 关闭页面
     */
    private fun closeActivity() {
        finish()
    }

    /**
     * On success, fills the form and the code/name fields from the loaded address; on failure,
     * shows the server message if one is present.
     */
    private fun loadDetailAddressData(detailAddressData: ProductUserAddressViewModelImpl.UserDetailAddressUiModel) {
        if (detailAddressData.updateSuccess) {
            val productAddressBean = detailAddressData.productAddressBean
            productAddressBean?.let {
                binding.edtNewOrEditName.setText(it.receiver)
                binding.edtNewOrEditPhoneNumber.setText(it.mobile)
                provinceCode = it.provinceCode
                provinceName = it.provinceName
                cityCode = it.cityCode
                cityName = it.cityName
                countyCode = it.countyCode
                countyName = it.countyName

                // The region line shown is the three names joined with no separator.
                var fullAddressContent =
                    it.provinceName + it.cityName + it.countyName
                binding.txtNewOrEditAddressSelectContent.text = fullAddressContent
                binding.edtNewOrEditAddressDetail.setText(it.addr)
                binding.imgNewOrEditSetDefaultAddress.isSelected = it.defaults
            }
        } else {
            detailAddressData.errorMessage?.let {
                this.showShortToast(it)
            }
        }
    }

    /**
     * On success, builds the event payload from the submitted fields plus the addrId from the
     * server reply, posts a select event and an add event, then shows a toast and closes. If
     * lastParamsBean is null, no event is posted, but the screen still closes.
     */
    private fun loadInsertAddressData(insertAddressData: ProductUserAddressViewModelImpl.UserInsertAddressUiModel) {
        if (insertAddressData.success) {
            var productInsertAddressBean =
                insertAddressData.productInsertAddressBean
            lastParamsBean?.let {
                var productDefaultAddressBean = ProductDefaultAddressBean(
                    productInsertAddressBean?.addrId,
                    receiver = it.receiver,
                    mobile = it.mobile,
                    provinceName = it.provinceName,
                    cityName = it.cityName,
                    countyName = it.countyName,
                    addr = it.addr
                )
                //发送地址变更事件
                EventBusHolder.getInstance()
                    ?.post(
                        BusMsg(
                            BusMsg.PRODUCT_ADDRESS_SELECT_EVENT, productDefaultAddressBean
                        )
                    )
                EventBusHolder.getInstance()
                    ?.post(
                        BusMsg(
                            BusMsg.PRODUCT_ADDRESS_ADD_SELECT_EVENT, productDefaultAddressBean
                        )
                    )
            }

            this.showShortToast("添加成功")
            finish()
        } else {
            insertAddressData.errorMessage?.let {
                this.showShortToast(it)
            }
        }
    }

    /**
     * Events are posted only in edit mode, and they use editAddressId as the id because the update
     * reply supplies none; the screen then closes without a toast.
     */
    private fun loadUpdateAddressData(updateAddressData: ProductUserAddressViewModelImpl.UserUpdateAddressUiModel) {
        if (updateAddressData.updateSuccess) {
            if (!newAddressFlag) {
                lastParamsBean?.let {
                    var productDefaultAddressBean = ProductDefaultAddressBean(
                        editAddressId,
                        receiver = it.receiver,
                        mobile = it.mobile,
                        provinceName = it.provinceName,
                        cityName = it.cityName,
                        countyName = it.countyName,
                        addr = it.addr
                    )
                    //发送地址变更事件
                    EventBusHolder.getInstance()
                        ?.post(
                            BusMsg(
                                BusMsg.PRODUCT_ADDRESS_SELECT_EVENT, productDefaultAddressBean
                            )
                        )

                    // Posted after the select event with the same payload, so listeners can tell
                    // an edit apart from an add.
                    EventBusHolder.getInstance()
                        ?.post(
                            BusMsg(
                                BusMsg.PRODUCT_ADDRESS_UPDATE_SELECT_EVENT, productDefaultAddressBean
                            )
                        )
                }
            }

            finish()
        } else {
            updateAddressData.errorMessage?.let {
                this.showShortToast(it)
            }
        }
    }

    /**
     * Both modes send type 1 and the form fields; only edit mode sets addrId.
     */
    private fun buildParamsBean(): ProductParamsAddressBean {
        var productParamsAddressBean = ProductParamsAddressBean()
        if (newAddressFlag) {
            productParamsAddressBean.type = 1
            productParamsAddressBean.receiver = binding.edtNewOrEditName.text.toString()
            productParamsAddressBean.mobile = binding.edtNewOrEditPhoneNumber.text.toString()
            provinceBean?.let {
                // Region ids are turned into Int codes here; in add mode each level is set only if
                // its bean is non-null.
                productParamsAddressBean.provinceCode = it.id.toInt()
                productParamsAddressBean.provinceName = it.name
            }
            cityBean?.let {
                productParamsAddressBean.cityCode = it.id.toInt()
                productParamsAddressBean.cityName = it.name
            }
            countyBean?.let {
                productParamsAddressBean.countyCode = it.id.toInt()
                productParamsAddressBean.countyName = it.name
            }
            productParamsAddressBean.addr = binding.edtNewOrEditAddressDetail.text.toString()
            productParamsAddressBean.defaults = binding.imgNewOrEditSetDefaultAddress.isSelected
        } else {
            productParamsAddressBean.type = 1
            productParamsAddressBean.receiver = binding.edtNewOrEditName.text.toString()
            productParamsAddressBean.addrId = editAddressId
            productParamsAddressBean.mobile = binding.edtNewOrEditPhoneNumber.text.toString()
            // Picker beans win only when all three are set; otherwise the codes and names from the
            // loaded address are sent. Example: editing only the phone number sends the stored
            // region unchanged.
            if (provinceBean != null && cityBean != null && countyBean != null) {
                provinceBean?.let {
                    productParamsAddressBean.provinceCode = it.id.toInt()
                    productParamsAddressBean.provinceName = it.name
                }
                cityBean?.let {
                    productParamsAddressBean.cityCode = it.id.toInt()
                    productParamsAddressBean.cityName = it.name
                }
                countyBean?.let {
                    productParamsAddressBean.countyCode = it.id.toInt()
                    productParamsAddressBean.countyName = it.name
                }
            } else {
                productParamsAddressBean.provinceCode = provinceCode
                productParamsAddressBean.provinceName = provinceName
                productParamsAddressBean.cityCode = cityCode
                productParamsAddressBean.cityName = cityName
                productParamsAddressBean.countyCode = countyCode
                productParamsAddressBean.countyName = countyName
            }

            productParamsAddressBean.addr = binding.edtNewOrEditAddressDetail.text.toString()
            productParamsAddressBean.defaults = binding.imgNewOrEditSetDefaultAddress.isSelected
        }

        // Must be kept before the request is sent, since the result handlers read it to build the
        // event payload.
        lastParamsBean = productParamsAddressBean
        return productParamsAddressBean
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast. The name, phone
     * and detail fields count as empty after trimming, but the phone format check uses the text
     * without trimming.
     */
    private fun validateInput(): Boolean {
        if (binding.edtNewOrEditName.text.toString().trim().isEmpty()) {
            this.showShortToast("收货人不能为空")
            return false
        }
        if (binding.edtNewOrEditPhoneNumber.text.toString().trim().isEmpty()) {
            this.showShortToast("联系电话不能为空")
            return false
        }
        if (!binding.edtNewOrEditPhoneNumber.text.toString().isPhoneNumber()) {
            this.showShortToast("手机号格式不正确")
            return false
        }
        // The region check differs by mode: add mode needs a picked city bean, while edit mode
        // needs the loaded cityName, whatever the picker did.
        if (newAddressFlag) {
            if (cityBean == null) {
                this.showShortToast("所在地区不能为空")
                return false
            }
        } else {
            if (cityName.isNullOrEmpty()) {
                this.showShortToast("所在地区不能为空")
                return false
            }
        }
        if (binding.edtNewOrEditAddressDetail.text.toString().trim().isEmpty()) {
            this.showShortToast("详细地址不能为空")
            return false
        }
        return true
    }


}
