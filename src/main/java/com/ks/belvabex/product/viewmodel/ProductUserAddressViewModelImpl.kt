/*
 * Turns address operations on the product repository into UI state. Each operation method starts a
 * coroutine in viewModelScope, awaits the repository call, switches to the main dispatcher and
 * writes a small immutable result model into the LiveData for that operation. Screens read those
 * models through the observe functions. A KsResult.Success that passes isOk() becomes a success
 * model carrying the response data, and a KsResult.Error becomes a failure model carrying the
 * exception message. In every method except addUserAddress, any other result leaves its LiveData
 * unchanged, and a later observer still receives the last model posted.
 */
package com.ks.belvabex.product.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.product2.ProductRepositoryImpl
import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.product.model.bean.ProductAdreessCheckBean
import com.ks.belvabex.product.model.bean.ProductDefaultAddressBean
import com.ks.belvabex.product.model.bean.ProductInsertAddressBean
import com.ks.belvabex.product.model.bean.ProductParamsAddressBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Receives the repository through its constructor. Within this class, each of the seven LiveData
 * fields is written by exactly one operation method and exposed by exactly one observe function.
 */
class ProductUserAddressViewModelImpl(private val productRepository: ProductRepositoryImpl) :
    ProductUserAddressViewModel() {

    /**
     * The fields are public MutableLiveData, so code holding this object can also set them
     * directly; the observe functions hand out the read-only type instead.
     */
    val detailAddressLiveData = MutableLiveData<UserDetailAddressUiModel>()
    val addressListLiveData = MutableLiveData<UserAddressListUiModel>()
    val insertAddressLiveData = MutableLiveData<UserInsertAddressUiModel>()
    val updateAddressLiveData = MutableLiveData<UserUpdateAddressUiModel>()
    val deleteAddressLiveData = MutableLiveData<UserDeleteAddressUiModel>()
    val setDefaultAddressLiveData = MutableLiveData<UserSetDefaultAddressUiModel>()
    val checkAddressLiveData = MutableLiveData<CheckAddressUiModel>()


    /**
     * Result of getUserDeailAddress. A success carries the fetched address with updateSuccess true
     * and a null error; a failure has a null address, false and the exception message.
     */
    data class UserDetailAddressUiModel(
        val productAddressBean: ProductDefaultAddressBean? = null,
        val updateSuccess: Boolean,
        val errorMessage: String?
    ) {

        fun getDetailAddressBean(): ProductDefaultAddressBean? {
            return productAddressBean
        }


        fun getDetailErrorText(): String? {
            return errorMessage
        }

        fun isUpdateOk(): Boolean {
            return updateSuccess
        }

        // Replaces the generated data class toString, and its labels differ from the real names,
        // printing errorMessage under showError.
        override fun toString(): String {
            return "UserDetailAddressListUIModel(productAddressBean=$productAddressBean, updateSuccess=$updateSuccess, showError=$errorMessage)"
        }
    }

    /**
     * Result of getUserAddressList. The list is set only on success, and errorMessage is passed as
     * null there.
     */
    data class UserAddressListUiModel(
        val success: Boolean = false,
        val productAddressBeanList: List<ProductDefaultAddressBean>? = null,
        val errorMessage: String? = null
    ) {
        fun addressBeanListValue(): List<ProductDefaultAddressBean>? {
            return productAddressBeanList
        }


        fun listErrorMessage(): String? {
            return errorMessage
        }

        fun isOk(): Boolean {
            return success
        }

        override fun toString(): String {
            return "UserAddressListUIModel(success=$success, productAddressBeanList=$productAddressBeanList, showError=$errorMessage)"
        }
    }

    /**
     * Result of addUserAddress, the only model whose failure can come from the server response
     * rather than an exception. On success the constructor gets two arguments, so errorMessage
     * keeps its default instead of null.
     */
    data class UserInsertAddressUiModel(
        val success: Boolean = false,
        val productInsertAddressBean: ProductInsertAddressBean? = null,
        val errorMessage: String? = ""
    ) {
        fun getInsertAddressBean(): ProductInsertAddressBean? {
            return productInsertAddressBean
        }

        fun insertErrorMessage(): String? {
            return errorMessage
        }

        fun isInsertOk(): Boolean {
            return success
        }

        override fun toString(): String {
            return "UserInsertAddressListUIModel(success=$success, productInsertAddressBean=$productInsertAddressBean, showError=$errorMessage)"
        }
    }


    /**
     * Result of updateUserAddress; it carries only the outcome and, on failure, the exception
     * message.
     */
    data class UserUpdateAddressUiModel(
        val updateSuccess: Boolean,
        val errorMessage: String?
    ) {
        fun updateErrorMessage(): String? {
            return errorMessage
        }

        fun isUpdateOk(): Boolean {
            return updateSuccess
        }

        override fun toString(): String {
            return "UserUpdateAddressListUIModel(updateSuccess=$updateSuccess, showError=$errorMessage)"
        }
    }

    /**
     * Result of deleteUserAddress; like the update model it holds no data, only the outcome and
     * the exception message on failure.
     */
    data class UserDeleteAddressUiModel(
        val deleteSuccess: Boolean,
        val errorMessage: String?
    ) {
        fun isDeleteOk(): Boolean {
            return deleteSuccess
        }

        fun deleteErrorMessage(): String? {
            return errorMessage
        }

        override fun toString(): String {
            return "UserDeleteAddressListUIModel(deleteSuccess=$deleteSuccess, showError=$errorMessage)"
        }
    }

    /**
     * success has a default but errorMessage does not, so every positional call here passes both
     * arguments.
     */
    data class UserSetDefaultAddressUiModel(
        val success: Boolean = false,
        val errorMessage: String?
    ) {
        fun setDefaultErrorMessage(): String? {
            return errorMessage
        }

        fun isSetDefaultOk(): Boolean {
            return success
        }

        override fun toString(): String {
            return "UserSetDefaultAddressListUIModel(success=$success, showError=$errorMessage)"
        }
    }

    /**
     * Result of checkExpressRangeCheck. The bean is private, so callers read it only through
     * getAdreessCheckBean. As with the insert model, a success keeps the errorMessage default.
     */
    data class CheckAddressUiModel(
        val success: Boolean = false,
        private val productAdreessCheckBean: ProductAdreessCheckBean? = null,
        val errorMessage: String? = ""
    ) {

        fun getAdreessCheckBean(): ProductAdreessCheckBean? {
            return productAdreessCheckBean
        }


        fun getCheckErrorMessage(): String? {
            return errorMessage
        }

        fun isOk(): Boolean {
            return success
        }

        override fun toString(): String {
            return "CheckAddressUIModel(success=$success, productAdreessCheckBean=$productAdreessCheckBean, showError=$errorMessage)"
        }
    }


    /**
     * Here the type check comes before isOk(), so a Success that fails isOk() reaches the code
     * branch instead of being dropped silently.
     */
    override fun addUserAddress(paramsAddressBean: ProductParamsAddressBean) {
        // The coroutine belongs to viewModelScope, so it is cancelled when the ViewModel is
        // cleared, and a late result is then never posted.
        viewModelScope.launch {
            val result = productRepository.addUserAddress(paramsAddressBean)
            // LiveData.setValue must run on the main thread, which is why every method switches to
            // Dispatchers.Main before writing its model.
            withContext(Dispatchers.Main) {
                if (result is KsResult.Success<ProductInsertAddressBean>) {
                    if (result.isOk()) {
                        insertAddressLiveData.value =
                            UserInsertAddressUiModel(true, result.data)
                    } else {
                        // Example: a Success with isOk() false and code 4000 posts (false, null,
                        // message). The same response with any other code posts nothing, and
                        // observers keep the previous model.
                        if (4000 == result.code) {
                            insertAddressLiveData.value =
                                UserInsertAddressUiModel(false, null, result.message)
                        }
                    }
                } else if (result is KsResult.Error) {
                    insertAddressLiveData.value =
                        UserInsertAddressUiModel(false, null, result.exception.message)
                }
            }
        }
    }

    /**
     * isOk() is checked before the type, so a not-ok Success, or any result that is neither
     * Success nor Error, posts nothing and the caller gets no new check model.
     */
    override fun checkExpressRangeCheck(id: Long) {
        viewModelScope.launch {
            val result = productRepository.checkExpressRangeCheck(id)
            withContext(Dispatchers.Main) {
                if (result.isOk() && result is KsResult.Success<ProductAdreessCheckBean>) {
                    checkAddressLiveData.value =
                        CheckAddressUiModel(true, result.data)
                } else if (result is KsResult.Error) {
                    checkAddressLiveData.value =
                        CheckAddressUiModel(false, null, result.exception.message)
                }
            }
        }
    }

    /**
     * id and type go to the repository unchanged. This method does not touch addressListLiveData,
     * so getUserAddressList has to be called separately for the list to change.
     */
    override fun deleteUserAddress(id: Long, type: Int) {
        viewModelScope.launch {
            val result = productRepository.deleteUserAddress(id, type)
            withContext(Dispatchers.Main) {
                if (result.isOk() && result is KsResult.Success<Any>) {
                    deleteAddressLiveData.value = UserDeleteAddressUiModel(true, null)
                } else if (result is KsResult.Error) {
                    deleteAddressLiveData.value =
                        UserDeleteAddressUiModel(false, result.exception.message)
                }
            }
        }
    }

    /**
     * Each call replaces the previous list model. If two calls overlap, whichever finishes last
     * decides what observers see.
     */
    override fun getUserAddressList() {
        viewModelScope.launch {
            val result = productRepository.getUserAddressList()
            withContext(Dispatchers.Main) {
                if (result.isOk() && result is KsResult.Success<List<ProductDefaultAddressBean>>) {
                    addressListLiveData.value =
                        UserAddressListUiModel(true, result.data, null)
                } else if (result is KsResult.Error) {
                    addressListLiveData.value =
                        UserAddressListUiModel(false, null, result.exception.message)
                }
            }
        }
    }

    /**
     * Calls the repository's getUserDetailAddress and follows the same rule as the other methods:
     * a Success failing isOk() posts nothing.
     */
    override fun getUserDeailAddress(id: Long) {
        viewModelScope.launch {
            val result = productRepository.getUserDetailAddress(id)
            withContext(Dispatchers.Main) {
                if (result.isOk() && result is KsResult.Success<ProductDefaultAddressBean>) {
                    detailAddressLiveData.value = UserDetailAddressUiModel(result.data, true, null)
                } else if (result is KsResult.Error) {
                    detailAddressLiveData.value =
                        UserDetailAddressUiModel(null, false, result.exception.message)
                }
            }
        }
    }

    /**
     * As with delete, id and type are passed through unchanged, and the list held in
     * addressListLiveData is not refreshed here.
     */
    override fun setUserDefaultAddress(id: Long, type: Int) {
        viewModelScope.launch {
            val result = productRepository.setUserDefaultAddress(id, type)
            withContext(Dispatchers.Main) {
                if (result.isOk() && result is KsResult.Success<Any>) {
                    setDefaultAddressLiveData.value = UserSetDefaultAddressUiModel(true, null)
                } else if (result is KsResult.Error) {
                    setDefaultAddressLiveData.value =
                        UserSetDefaultAddressUiModel(false, result.exception.message)
                }
            }
        }
    }

    /**
     * Takes the same params bean type as addUserAddress but posts to updateAddressLiveData. It has
     * no 4000 branch, so a not-ok Success posts nothing.
     */
    override fun updateUserAddress(paramsAddressBean: ProductParamsAddressBean) {
        viewModelScope.launch {
            val result = productRepository.updateUserAddress(paramsAddressBean)
            withContext(Dispatchers.Main) {
                if (result.isOk() && result is KsResult.Success<Any>) {
                    updateAddressLiveData.value = UserUpdateAddressUiModel(true, null)
                } else if (result is KsResult.Error) {
                    updateAddressLiveData.value =
                        UserUpdateAddressUiModel(false, result.exception.message)
                }
            }
        }
    }

    /**
     * Each observe function returns the same object as its field, typed as LiveData so observers
     * cannot set values through it.
     */
    fun observeDetailAddress(): LiveData<UserDetailAddressUiModel> = detailAddressLiveData
    fun observeAddressList(): LiveData<UserAddressListUiModel> = addressListLiveData
    fun observeInsertAddress(): LiveData<UserInsertAddressUiModel> = insertAddressLiveData


    fun observeUpdateAddress(): LiveData<UserUpdateAddressUiModel> = updateAddressLiveData

    fun observeDeleteAddress(): LiveData<UserDeleteAddressUiModel> = deleteAddressLiveData

    fun observeSetDefaultAddress(): LiveData<UserSetDefaultAddressUiModel> =
        setDefaultAddressLiveData

    fun observeCheckAddress(): LiveData<CheckAddressUiModel> =
        checkAddressLiveData


}
