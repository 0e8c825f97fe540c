package um

/**
 * The register-success view model's contract (ProductRegisterSuccesssViewModelImpl): loads the
 * result of a registration by stage, trade number and the page it came from.
 */
interface ProductRegisterSuccessViewModel {
    fun getRegisterSuccess(stageId: String, tradeNo: String, type: Int)
}
