/*
 * Centralises navigation between the app's modules. Every method except productDetail builds a
 * KsRouter request for a fixed string path, attaches arguments under fixed key names, and calls
 * navigation(). Methods returning Any or Any? hand back whatever the router resolves for a
 * provider path, and the caller casts it; the two course provider methods check the type
 * themselves and return null on a mismatch. Page methods return nothing and navigate with no
 * context, with a Context the caller passes in, or with the top activity from
 * BaseAbsApplication.stateHolder.
 */
package com.ks.belvabex.base.route

import android.content.Context
import app.config4.EnvConfig
import com.ks.lib.route.KsRouter
import com.ks.belvabex.base.BaseAbsApplication
import com.ks.belvabex.base.R
import com.ks.belvabex.base.bean.common.Extra
import com.ks.belvabex.base.bean.expand.ExpandClickParams
import com.ks.belvabex.base.ktx.color
import com.ks.belvabex.base.ktx.skip
import com.ks.belvabex.base.ktx.withVararg
import com.ks.belvabex.base.provider.CourseErrorReportProvider
import com.ks.belvabex.base.provider.CourseWebViewSourceProvider

/**
 * Holds no fields, so each call builds a fresh request and the helper itself imposes no call
 * order; key strings are passed verbatim, so a destination that reads a different name will not
 * see the value.
 */
object KsRouterHelper {

    /**
     * Returns the router's result for the home init path untyped; the caller decides what it is.
     */
    fun asyncInit(): Any {
        return KsRouter.getInstance().build("/ks_belvabex_home/home_init_mitt")
            .navigation()

    }

    /**
     * Unlike most provider methods here, the return type is nullable, so callers must handle null.
     */
    fun initProvider(): Any? {
        return KsRouter.getInstance().build("/ks_belvabex_home/init_home_provider").navigation()
    }

    fun courseProvider(): Any {
        return KsRouter.getInstance().build("/ks_belvabex_course/init_course_provider").navigation()
    }


    /**
     * With no argument the page still receives key_coupon_unused_num, set to 0.
     */
    fun userCouponPage(unUsedCouponNum: Int = 0) {
        KsRouter.getInstance().build("/ks_belvabex_mine/userinfo_coupon")
            .withInt("key_coupon_unused_num", unUsedCouponNum)
            .navigation()
    }

    /**
     * Navigates from the given context with the bottom enter/exit transition; skuParams and
     * couponId may be null and are attached as they are.
     */
    fun couponPopPage(
        context: Context,
        productId: String,
        productPrice: String,
        skuParams: String?,
        couponId: String?
    ) {
        KsRouter.getInstance().build("/ks_belvabex_mine/userinfo_coupon_pop")
            .withString("key_pop_coupon_product_id", productId)
            .withString("key_pop_coupon_product_price", productPrice)
            .withString("key_pop_coupon_sku_params", skuParams)
            .withString("key_pop_coupon_selected_coupon", couponId)
            .withTransition(R.anim.activity_bottom_enter,R.anim.activity_bottom_exit)
            .navigation(context)
    }

    /**
     * Calling with no arguments sends false and -1, so the destination always gets both extras; -1
     * is what it receives when no address is chosen.
     */
    fun userAddressPage(isFromOrderConfirmPapaer: Boolean = false, addrId: Long = -1) {
        KsRouter.getInstance().build("/ks_belvabex_product/userinfo_address")
            .withBoolean("user_address_from_confirm_page_flag", isFromOrderConfirmPapaer)
            .withLong("user_address_from_confirm_page_addrid", addrId)
            .navigation()
    }

    /**
     * Both extras are always sent; the -1 default for addrId does not decide new versus edit,
     * newUserAddressFlag does.
     */
    fun newOrEditUserAddressPage(newUserAddressFlag: Boolean, addrId: Long = -1) {
        KsRouter.getInstance().build("/ks_belvabex_product/new_or_edit_userinfo_address")
            .withBoolean("new_user_address_flag", newUserAddressFlag)
            .withLong("edit_user_address_addrid", addrId)
            .navigation()
    }

    fun productProvider(): Any {
        return KsRouter.getInstance().build("/ks_belvabex_product/product_provider").navigation()
    }

    /**
     * Bypasses the router and opens the "ProductWeb" page through the skip extension on the
     * application context. A null productId stays null under product_id but becomes "" for the
     * URL, e.g. productDetail(null, src) gives web_url = EnvConfig.buildGoodDetailUrl(""). The
     * transparent colour is resolved at call time.
     */
    fun productDetail(productId: String?, pageSource: String){
        BaseAbsApplication.stateHolder.applicationContext.skip(
            PageSkipParams(
                "ProductWeb",
                mapOf(
                    "product_id" to productId,
                    "web_url" to EnvConfig.buildGoodDetailUrl(productId ?: ""),
                    "need_system_in" to true,
                    "need_system_in_color" to color(com.ks.component.ui.R.color.ui_color_transparent)
                )
            )
        )
    }

    fun buildProductProvider(): Any {
        return KsRouter.getInstance().build("/ks_belvabex_product/product_module_intecepter_provider").navigation()
    }

    /**
     * productId and periodId travel as Long extras, skuParams and stageId as String extras.
     */
    fun orderConfirm(productId: Long, skuParams: String, stageId: String,periodId:Long) {
        KsRouter.getInstance().build("/ks_belvabex_product/userinfo_order_confirm")
            .withLong("confirm_page_productid", productId)
            .withString("confirm_page_skuparams", skuParams)
            .withString("confirm_page_stageid", stageId)
            .withLong("confirm_page_periodid",periodId)
            .navigation()
    }

    fun orderList() {
        KsRouter.getInstance().build("/ks_belvabex_product/userinfo_order_list").navigation()
    }

    /**
     * from is an Int under register_success_page_from; stageId and tradeNo are strings.
     */
    fun registerSuccess(stageId: String, tradeNo: String, from: Int) {
        KsRouter.getInstance().build("/ks_belvabex_product/register_success")
            .withString("register_success_page_stageid", stageId)
            .withString("register_success_page_tradeno", tradeNo)
            .withInt("register_success_page_from", from)
            .navigation()
    }


    /**
     * Only the trade number is passed to the logistics page.
     */
    fun logisticsInfo(tradeNo: String) {
        KsRouter.getInstance().build("/ks_belvabex_product/userinfo_logistics_info")
            .withString("product_logistics_info_tradeno", tradeNo)
            .navigation()
    }

    /**
     * addressId and mPeriodId default to -1, but couponId and productPayPrice after them have no
     * default. To use those defaults, a caller must name the later arguments, e.g. ksPay(ctx,
     * code, pid, name, sku, stage, couponId = null, productPayPrice = "9.9"). productPayPrice goes
     * under product_price and productShowPrice under product_show_price.
     */
    fun ksPay(
        context: Context,
        pageCode: Long,
        productId: Long,
        productName: String,
        skuParams: String,
        stageId: Long,
        addressId: Long = -1,
        mPeriodId: Long = -1,
        couponId: String?,
        productPayPrice: String?,
        productShowPrice: String? = null
    ) {
        // Navigates from the caller's context with the same bottom transition as the coupon popup.
        KsRouter.getInstance().build("/ks_belvabex_pay/ks_pay")
            .withString("sku_params", skuParams)
            .withLong("stage_id", stageId)
            .withLong("address_id", addressId)
            .withLong("period_id", mPeriodId)
            .withLong("page_code", pageCode)
            .withLong("product_id", productId)
            .withString("product_name", productName)
            .withString("coupon_id", couponId)
            .withString("product_price", productPayPrice)
            .withString("product_show_price", productShowPrice)
            .withTransition(R.anim.activity_bottom_enter,R.anim.activity_bottom_exit)
            .navigation(context)
    }

    /**
     * The pay module exposes two separate providers, this one and payInitProvider below.
     */
    fun payProvider(): Any {
        return KsRouter.getInstance().build("/ks_belvabex_pay/ks_paypay_provider").navigation()
    }

    fun payInitProvider(): Any {
        return KsRouter.getInstance().build("/ks_belvabex_pay/pay_init_provider").navigation()
    }

    /**
     * Nullable result, like buildUserAgreementProvider; callers must check before use.
     */
    fun buildCommonCodeProvider(): Any? {
        return KsRouter.getInstance().build("/ks_belvabex_base/code_interceptor").navigation()
    }

    fun buildUserAgreementProvider(): Any? {
        return KsRouter.getInstance().build("/ks_belvabex_mine/user_agreement_provider").navigation()
    }


    fun scanCode(){
        KsRouter.getInstance().build("/ks_belvabex_home/scancode").navigation()
    }

    fun mineSettingPage(sourcePage: String) {
        KsRouter.getInstance().build("/ks_belvabex_mine/mine_setting_page")
            .withString("source_page", sourcePage)
            .navigation()
    }

    fun mineWriteOff(sourcePage: String) {
        KsRouter.getInstance().build("/ks_belvabex_mine/mine_write_off")
            .withString("source_page", sourcePage)
            .navigation()
    }

    fun mineTeacherPage() {
        KsRouter.getInstance().build("/ks_belvabex_mine/mine_teacher_page")
            .navigation()
    }

    fun editUserInfoPage() {
        KsRouter.getInstance().build("/ks_belvabex_mine/edit_userinfo_page")
            .navigation()
    }


    fun loginProvider(): Any{
        return KsRouter.getInstance().build("/belvabex_module_login/login_provider").navigation()
    }

    fun loginPage(){
        KsRouter.getInstance().build("/belvabex_module_login/login_get_sms_code_page").navigation()
    }


    /**
     * The phone number is handed to the page under login_by_phone_number.
     */
    fun loginByPhonePage(phoneNumber:String){
        KsRouter.getInstance().build("/belvabex_module_login/login_by_phone_page")
            .withString("login_by_phone_number",phoneNumber)
            .navigation()
    }

    fun loginImproveUserinfoPage(){
        KsRouter.getInstance().build("/belvabex_module_login/login_improve_userinfo_page").navigation()
    }



    /**
     * source_page is the same key the mine setting and write-off pages use.
     */
    fun courseAll(sourcePage: String) {
        KsRouter.getInstance().build("/ks_belvabex_home/course_all")
            .withString("source_page", sourcePage)
            .navigation()
    }

    /**
     * Sends three pairs through the withVararg extension instead of typed with calls, mixing
     * String and Int values under id, type and stageId.
     */
    fun courseSchedulePage(periodId: String, courseType: Int, stageId: String) {
        KsRouter.getInstance().build("/ks_belvabex_course/course_schedule_page")
            .withVararg("id" to periodId, "type" to courseType, "stageId" to stageId)
            .navigation()
    }

    /**
     * The names differ from the keys: titleName goes under periodName and the nullable levelId
     * under lastLevelId.
     */
    fun courseLevelListPage(periodId: String, titleName: String, levelId: String?) {
        KsRouter.getInstance().build("/ks_belvabex_course/course_level_list_page")
            .withString("periodId", periodId)
            .withString("periodName", titleName)
            .withString("lastLevelId", levelId)
            .navigation()
    }

    /**
     * stageId is sent under the key "id", not "stageId".
     */
    fun courseMakeupListPage(stageId: String) {
        KsRouter.getInstance().build("/ks_belvabex_course/course_makeup_list_page")
            .withString("id", stageId)
            .navigation()
    }

    /**
     * The is check returns the router result only when it is a CourseErrorReportProvider. Any
     * other result, including null, becomes null, so callers handle null instead of failing on a
     * cast.
     */
    fun courseErrorInfoProvider(): CourseErrorReportProvider? {
        val errorProvide =
            KsRouter.getInstance().build("/ks_belvabex_course/course_middle_error_provider")
                .navigation()
        return if (errorProvide is CourseErrorReportProvider) {
            errorProvide
        } else null
    }

    /**
     * Same narrowing as courseErrorInfoProvider, for CourseWebViewSourceProvider.
     */
    fun courseWebViewSourceProvider(): CourseWebViewSourceProvider? {
        val webViewSourceProvider =
            KsRouter.getInstance().build("/ks_belvabex_course/course_webview_source_provider")
                .navigation()
        return if (webViewSourceProvider is CourseWebViewSourceProvider) {
            webViewSourceProvider
        } else null
    }

    /**
     * requestCode goes under PICTURE_SELECT_REQUESTCODE_KEY and useage under a key that repeats
     * the route path text.
     */
    fun pictureSelect(requestCode: Int, useage: String) {
        KsRouter.getInstance().build("/ks_belvabex_picture_select/picture_select_init_provider")
            .withInt("PICTURE_SELECT_REQUESTCODE_KEY", requestCode)
            .withString("/ks_belvabex_picture_select/picture_select_useage", useage)
            .navigation()
    }

    fun buildUserInfoProvider(): Any {
        return KsRouter.getInstance().build("/belvabex_module_login/userinfo_provider").navigation()

    }

    /**
     * ArrayList implements Serializable, which is why the list can go through withSerializable.
     */
    fun photoPreview(list: ArrayList<String>) {
        KsRouter.getInstance().build("/ks_belvabex_product/photo_preview")
            .withSerializable("list_img", list)
            .navigation()
    }

    fun couponProvider(): Any{
        return KsRouter.getInstance().build("/ks_belvabex_mine/use_coupon_num").navigation()
    }

    /**
     * screenOrientationLandscape picks the route and is also sent as screen_orientation. For
     * example, commonWebView("t", url, true) opens common_webview_landscape with need_title_view
     * true, the other flags false and a null extra_params.
     */
    fun commonWebView(
        title: String,
        linkUrl: String,
        screenOrientationLandscape: Boolean = false,
        needTitleView: Boolean = true,
        needActivityBackButton: Boolean = false,
        needFullScreen: Boolean = false,
        extra: Extra? = null
    ) {
        KsRouter.getInstance()
            .build(if (screenOrientationLandscape) "/ks_belvabex_home/common_webview_landscape" else "/ks_belvabex_home/common_webview")
            .withString("titleName", title)
            .withString("web_url", linkUrl)
            .withBoolean("screen_orientation", screenOrientationLandscape)
            .withBoolean("need_title_view", needTitleView)
            .withBoolean("need_activity_back_button", needActivityBackButton)
            .withBoolean("need_full_screen", needFullScreen)
            .withParcelable("extra_params", extra)
            .navigation()
    }

    /**
     * Always uses the portrait common_webview route.
     */
    fun commonWebViewWithKernel(title: String, linkUrl: String, forceSysKernel: Boolean) {
        KsRouter.getInstance()
            .build("/ks_belvabex_home/common_webview")
            .withString("titleName", title)
            .withString("web_url", linkUrl).apply {
                // web_kernel_force is added only when forceSysKernel is true; otherwise the key is
                // absent, not set to another value. apply returns the same builder, so the chain
                // continues to navigation() either way.
                if (forceSysKernel) {
                    withString("web_kernel_force", "0")
                }
            }
            .navigation()
    }

    fun appConfig(): Any {
        return KsRouter.getInstance().build("/ks_belvabex_home/home_app_config").navigation()
    }

    /**
     * The code goes to the logout handler as an Int under global_login_out_code.
     */
    fun globalLoginOut(code: Int) {
        KsRouter.getInstance().build("/ks_belvabex_mine/global_login_out")
            .withInt("global_login_out_code", code)
            .navigation()
    }

    fun appUpdate(): Any {
        return KsRouter.getInstance().build("/ks_belvabex_home/app_update").navigation()
    }

    /**
     * Uses plain let on the possibly null top activity, so the block runs in both cases and picks
     * the navigation call inside.
     */
    fun courseMusicPlayer(albumId: Long, audioId: Long, needKeepPlayerState: Boolean) {
        BaseAbsApplication.stateHolder.getTopActivity().let {
            KsRouter.getInstance().build("/ks_belvabex_audio/course_audio_player")
                .withLong("album_id", albumId)
                .withBoolean("needKeepPlayerState", needKeepPlayerState)
                .withLong("media_id", audioId)
                .withTransition(R.anim.activity_bottom_trans_alpha_enter, R.anim.activity_alpha_out)
                .let { router->
                if(it==null){
                    // With no top activity, navigates without a context.
                    router.navigation()
                }else{
                    // With a top activity, navigates from it so the bottom/alpha transition is
                    // attached to that activity's start.
                    router.navigation(it)
                }
            }
        }
    }

    /**
     * Chooses between the top activity and no context, as courseMusicPlayer does, but with ?.let
     * and an early return. The extra keys are path-prefixed strings.
     */
    fun courseAudioPlayer(coloctionId: String, itemId: String, lable: String) {
        val topActivity = BaseAbsApplication.stateHolder.getTopActivity()
        KsRouter.getInstance().build("/ks_belvabex_course/course_middle_expand_audio_player")
            .withString("/ks_belvabex_course/course_middle_expand_audio_player_param_collection_id", coloctionId)
            .withString("/ks_belvabex_course/course_middle_expand_audio_player_param_item_id", itemId)
            .withString("/ks_belvabex_course/course_middle_expand_audio_player_param_lable", lable)
            .withTransition(R.anim.activity_bottom_trans_alpha_enter, R.anim.activity_alpha_out)
            .let { router ->
                topActivity?.let {
                    router.navigation(it)
                    // This non-local return leaves courseAudioPlayer, so the context-free
                    // navigation below runs only when topActivity is null.
                    return
                }
                router.navigation()
            }
    }

    /**
     * params may be null and is passed through withVararg under KEY_EXPAND_COLLECT_PARAMS.
     */
    fun courseExpandPage(params: ExpandClickParams?) {
        KsRouter.getInstance().build("/ks_belvabex_course/course_expand_page")
            .withVararg("KEY_EXPAND_COLLECT_PARAMS" to params)
            .navigation()
    }

    /**
     * Shares its key and source_page with courseLearnBoxSinglePage; only the route path differs.
     */
    fun courseLearnBoxCollectPage(params: ExpandClickParams?, sourceName: String?) {
        KsRouter.getInstance().build("/ks_belvabex_course/course_expand_learn_box_collect")
            .withVararg("KEY_EXPAND_COLLECT_PARAMS" to params)
            .withString("source_page", sourceName)
            .navigation()
    }

    fun courseLearnBoxSinglePage(params: ExpandClickParams?, sourceName: String?) {
        KsRouter.getInstance().build("/ks_belvabex_course/course_expand_learn_box_single")
            .withVararg("KEY_EXPAND_COLLECT_PARAMS" to params)
            .withString("source_page", sourceName)
            .navigation()
    }

    fun homeProvider(): Any {
        return KsRouter.getInstance().build("/ks_belvabex_home/home_provider").navigation()
    }

    /**
     * With only the required arguments, e.g. courseDetailPage(5L, "s"), the page gets id 5,
     * stageId "s", levelId "", courseNo -1 and purchaseCourse 1; isBuy is sent under
     * purchaseCourse.
     */
    fun courseDetailPage(
        courseId: Long,
        stageId: String,
        courseNo: Int = -1,
        isBuy: Int = 1,
        levelId: String = ""
    ) {
        KsRouter.getInstance().build("/ks_belvabex_course/course_single_course_detail")
            .withLong("id", courseId)
            .withString("stageId", stageId)
            .withString("levelId", levelId)
            .withInt("courseNo", courseNo)
            .withInt("purchaseCourse", isBuy)
            .navigation()
    }

    fun buildExpandProvider(): Any {
        return KsRouter.getInstance()
            .build("/ks_belvabex_course/course_middle_expand_provider").navigation()
    }

    /**
     * Returns the router's result for pet_download_check untyped, like the provider methods.
     */
    fun peltaTiaCheck(): Any {
        return KsRouter.getInstance()
            .build("/ks_belvabex_course/pet_download_check").navigation()
    }

    /**
     * Opens the main tab page on tab 0 unless another index is given.
     */
    fun mainTabPage(tabIndex: Int = 0) {
        KsRouter.getInstance()
            .build("/ks_belvabex_home/main_tab")
            .withInt("index", tabIndex).navigation()
    }

    /**
     * force and updateTimes are Ints; the description, URL and version strings may be null and are
     * attached as they are.
     */
    fun appUpdatePage(
        force: Int,
        upgradeDescription: String?,
        downloadUrl: String?,
        version: String?,
        versionCode: String?,
        updateTimes: Int
    ) {
        KsRouter.getInstance().build("/ks_belvabex_home/app_update_page")
            .withInt("is_force", force)
            .withString("update_description", upgradeDescription)
            .withString("download_url", downloadUrl)
            .withString("version", version)
            .withString("version_code", versionCode)
            .withInt("update_times", updateTimes)
            .navigation()

    }

    /**
     * workId goes under course_work_Id, the same key courseMiddle uses for its workId.
     */
    fun offlineHomeworkPage(courseId: String, workId: String, stageId: String) {
        KsRouter.getInstance().build("/ks_belvabex_course/course_offline_homework")
            .withString("courseId", courseId)
            .withString("stageId", stageId)
            .withString("course_work_Id", workId)
            .navigation()
    }

    fun mineProvider(): Any {
        return KsRouter.getInstance()
            .build("/ks_belvabex_mine/mine_provider").navigation()
    }

    /**
     * unitIdUnitTypeMap has a default but stageId after it does not, so omitting the map needs
     * named arguments. The HashMap and ArrayList go as Serializable extras, possibly null. Keys
     * are case-sensitive: reviseQuestion goes under upper-case KEY_IS_REVISEQUESTION, and workId
     * defaults to "".
     */
    fun courseMiddle(
        unitIdUnitTypeMap: HashMap<String, Int>? = null,
        stageId: String,
        courseId: String,
        position: Int,
        unitIdList: ArrayList<String>? = null,
        isAnswerOnline: Boolean = false,
        reviseQuestion: Boolean = false,
        workId: String = ""
    ) {
        KsRouter.getInstance()
            .build("/ks_belvabex_course/course_middle_info_list")
            .withSerializable("key_unitid_unittype_map", unitIdUnitTypeMap)
            .withString("stageId", stageId)
            .withString("courseId", courseId)
            .withInt("key_position_detail_list", position)
            .withSerializable("key_unitid_list", unitIdList)
            .withBoolean("key_is_answer_online", isAnswerOnline)
            .withBoolean("KEY_IS_REVISEQUESTION", reviseQuestion)
            .withString("course_work_Id", workId)
            .navigation()
    }

    /**
     * Returns the global background music route result untyped; callers cast.
     */
    fun globalBG(): Any {
        return KsRouter.getInstance()
            .build("/ks_belvabex_course/global_background_music").navigation()
    }

    /**
     * Audio module provider; the untyped result is cast by the caller.
     */
    fun audioProvider(): Any {
        return KsRouter.getInstance()
            .build("/ks_belvabex_audio/init_audio_provider").navigation()
    }

    /**
     * Home module web view provider, returned untyped like the others.
     */
    fun homeModuleWebViewProvider(): Any {
        return KsRouter.getInstance()
            .build("/ks_belvabex_home/home_webview_provider").navigation()
    }

}
