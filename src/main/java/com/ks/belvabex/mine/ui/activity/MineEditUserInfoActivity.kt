/*
 * Lets a signed-in user edit their nickname, sex, birthday and avatar, and shows the profile
 * stored by UserInfoProvider. Every edit goes through updateUserInfo into
 * MineEditUserInfoViewModelImpl. The activity observes uiModel and, on success, saves the returned
 * user and posts UPDATE_USER_INFO on the event bus. Avatars take a longer path: a picker is opened
 * through KsRouterHelper, the PictureSelectEvent comes back over EventBus, and the file is
 * uploaded. The resulting URL is then sent as headImgUrl. A global layout listener moves the
 * nickname dialog while the keyboard is open, and it is removed again in onDestroy.
 */
package com.ks.belvabex.mine.ui.activity

import android.app.Activity
import android.content.Context
import android.graphics.PointF
import android.graphics.Rect
import android.net.Uri
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.aigestudio.wheelpicker.core.AbstractWheelPicker
import com.aigestudio.wheelpicker.widget.curved.OnlyYearMonthWheelDatePicker
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.ks.component.basedata.AccoutInfo
import com.ks.component.basedata.User
import com.ks.belvabex.audio.utils.BusMessageSender
import com.ks.belvabex.base.AbsActivity
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.base.bean.eventbus.PictureSelectEvent
import com.ks.belvabex.base.ktx.setImageUriWebp
import com.ks.belvabex.base.provider.UserInfoProvider
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.mine.R
import com.ks.belvabex.mine.databinding.MineActivityEditUserinfoBinding
import com.ks.belvabex.mine.model.bean.UpdateUserInfoParamsBean
import com.ks.belvabex.mine.viewmodel.MineEditUserInfoViewModel
import com.ks.belvabex.mine.viewmodel.MineEditUserInfoViewModelImpl
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.DialogPlusBuilder
import com.orhanobut.dialogplus.ViewHolder
import app.util.dp2px
import app.util.SoftInputHelper
import app.util.isNetworkAvailable
import app.util.Logger
import app.util.showShortToast
import app.holder.EventBusHolder
import com.facebook.drawee.drawable.ScalingUtils
import java.io.File
import java.util.Calendar
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.belvabex.UserSex.SexType
import app.util3.DateTimeUtil
import app.util.setOnClickDebounced

@Route(path = "/ks_belvabex_mine/edit_userinfo_page")
class MineEditUserInfoActivity :
    AbsActivity<MineActivityEditUserinfoBinding, MineEditUserInfoViewModel>() {

    @Autowired
    @get:JvmName("getAutowiredUserInfoProvider")
    lateinit var userInfoProvider: UserInfoProvider

    /**
     * User whose data is on screen, set by loadUserInfo and replaced after each successful update.
     * It supplies the appUserId fallback and the age picker's starting date.
     */
    private var currentUser: User? = null

    /**
     * Holds only the nickname dialog, because the sex and age dialogs are kept in locals. The
     * success observer and the keyboard listener therefore act only on the nickname dialog.
     */
    private var dialogPlus: DialogPlus? = null

    /**
     * Nickname text at the moment the nickname dialog opened, compared in saveNickName to skip
     * unchanged submissions.
     */
    private var nickName: String? = ""

    val viewModelImpl by viewModel<MineEditUserInfoViewModelImpl>()

    override fun getStatusBarColor(): Int =
        ContextCompat.getColor(this, com.ks.belvabex.base.R.color.white)

    override fun initView2() {

        // One handler serves every kind of update. Success dismisses the nickname dialog if it is
        // open, shows a toast and refreshes state from the returned user; failure only shows
        // showError when it is non-null.
        viewModelImpl.uiModel.observe(this) { uiModel ->
            if (uiModel.success) {
                if ((dialogPlus?.isShowing() == true)) dialogPlus?.dismiss()
                showShortToast(getString(R.string.mine_update_success))
                uiModel.updateUserInfoBean?.user?.let { user ->
                    if (user.appUserId.isNullOrEmpty()) {
                        user.appUserId = currentUser?.appUserId
                    }
                    binding.edtMineEditUserinfoNickname.setText(user.nickname)
                    currentUser = user
                    // updateUserInfoBean is non-null here because user was read from it.
                    userInfoProvider.saveUser(uiModel.updateUserInfoBean!!)
                    EventBusHolder.getInstance()?.let {
                        BusMessageSender.post(BusMsg.UPDATE_USER_INFO, null, it)
                    }
                }
            } else {
                uiModel.showError?.let { showShortToast(it) }
            }
        }
    }

    override fun initData2() {

        // Registration here is paired with the unregister in onDestroy, which lets
        // onPictureSelectEvent receive picker results while the activity exists.
        EventBusHolder.getInstance()?.register(this)
        findViewById<TextView>(com.ks.component.ui.R.id.txt_toolbar_center_title)?.setText(getString(R.string.mine_edit_user_info))

        findViewById<ImageView>(com.ks.component.ui.R.id.img_toolbar_left_icon)?.setOnClickDebounced {
            finish()
        }
        bindClicks()
        registerKeyboardListener()

    }

    fun bindClicks() {
        bindNickNameClicks()
        bindSexClicks()
        bindBirthdayClicks()
        bindAvatarClicks()
    }

    /**
     * The listener fires on every global layout pass of the decor view, including when the soft
     * keyboard opens or closes.
     */
    fun registerKeyboardListener() {
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    // Moves the nickname dialog up while the soft keyboard is shown
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        adjustDialogForKeyboard(this)
    }

    /**
     * Removes the same layoutListener instance that was added. This works because the listener is
     * held in a property rather than created as a new lambda.
     */
    override fun onDestroy() {
        super.onDestroy()
        window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        EventBusHolder.getInstance()?.unregister(this)
    }

    fun bindNickNameClicks() {
        binding.imgMineEditUserinfoEnterNickname.setOnClickDebounced {
            showNickNameDialog()
        }
        binding.edtMineEditUserinfoNickname.setOnClickDebounced {
            showNickNameDialog()
        }
    }

    /**
     * The sex and birthday handlers hide the keyboard before opening their bottom dialogs, so the
     * dialogs are not drawn over the keyboard.
     */
    fun bindSexClicks() {
        binding.imgMineEditUserinfoEnterSex.setOnClickDebounced {
            SoftInputHelper.hideSoftInput(this)
            showSexDialog(this)
        }
        binding.txtMineEditUserinfoIconSex.setOnClickDebounced {
            SoftInputHelper.hideSoftInput(this)
            showSexDialog(this)
        }
    }

    fun bindBirthdayClicks() {
        binding.imgMineEditUserinfoEnterBirthday.setOnClickDebounced {
            SoftInputHelper.hideSoftInput(this)
            showAgeDialog(this)
        }
        binding.txtMineEditUserinfoIconBirthday.setOnClickDebounced {
            SoftInputHelper.hideSoftInput(this)
            showAgeDialog(this)
        }
    }

    /**
     * Sent with the picker request and checked again in onPictureSelectEvent, so picture results
     * meant for other requesters are ignored.
     */
    val pictureRequestCode = -101
    fun bindAvatarClicks() {
        binding.imgMineEditUserinfoEnter.setOnClickDebounced {
            SoftInputHelper.hideSoftInput(this)
            KsRouterHelper.pictureSelect(pictureRequestCode, "设置头像")
        }
        binding.imgMineEditUserinfoIcon.setOnClickDebounced {
            SoftInputHelper.hideSoftInput(this)
            KsRouterHelper.pictureSelect(pictureRequestCode, "设置头像")
        }
    }

    /**
     * Leaves the views unchanged when the user is not logged in or the stored JSON yields no user.
     * Otherwise it fills nickname, avatar, birthday and sex from the parsed AccoutInfo.
     */
    fun loadUserInfo() {
        if (!getUserInfoProvider().isLogined()) return
        val accoutInfo = Gson().fromJson(getUserInfoProvider().getUserJson(), AccoutInfo::class.java)
        currentUser = accoutInfo?.user
        currentUser ?: return
        binding.edtMineEditUserinfoNickname.setText(currentUser!!.nickname)
        binding.edtMineEditUserinfoNickname.setTextColor(
            when {
                // An empty nickname is shown in the lighter grey color, and a present one in the
                // darker color.
                currentUser!!.nickname.isNullOrEmpty() -> ContextCompat.getColor(
                    this,
                    com.ks.component.ui.R.color.ui_color_9b9b9b
                )

                else ->
                    ContextCompat.getColor(
                        this,
                        com.ks.component.ui.R.color.ui_color_4a4a4a
                    )
            }
        )

        binding?.imgMineEditUserinfoIcon?.hierarchy?.let {
            // FOCUS_CROP with focus point (0,0) keeps the top-left corner of the avatar visible
            // when the image is cropped.
            it.setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP)
            it.setActualImageFocusPoint(PointF(0f, 0f))
        }
        binding.imgMineEditUserinfoIcon.setImageUriWebp(currentUser!!.headImgUrl)
        if (!currentUser!!.birthday.isNullOrEmpty()) {
            binding.txtMineEditUserinfoIconBirthday.text = currentUser!!.birthday
        } else {
            binding.txtMineEditUserinfoIconBirthday.text =
                getString(R.string.mine_select_birthday)
        }

        // The stored sex is compared as a string with the SexType values. Any other value,
        // including null, shows the select-sex placeholder.
        if (currentUser!!.sex == SexType.Boy.value.toString()) {
            binding.txtMineEditUserinfoIconSex.text = getString(R.string.mine_man)
        } else if (currentUser!!.sex == SexType.Girl.value.toString()) {
            binding.txtMineEditUserinfoIconSex.text = getString(R.string.mine_woman)
        } else {
            binding.txtMineEditUserinfoIconSex.text = getString(R.string.mine_selected_sex)
        }
    }

    override fun initListeners() {
        loadUserInfo()
    }

    fun showNickNameDialog() {
        // Captures the current nickname before the dialog is built, so that saveNickName can tell
        // whether the user changed it.
        nickName = binding.edtMineEditUserinfoNickname.text.toString()
        val builder = DialogPlus.newDialog(this)
        builder.setContentHolder(ViewHolder(R.layout.mine_dialog_edit_nick_name))
        builder.setContentBackgroundResource(com.ks.component.ui.R.drawable.ui_round_ffffff_all_r15)
        // Assigned to the field, not a local, so the uiModel observer can dismiss this dialog
        // after a successful save and the keyboard listener can move it.
        dialogPlus = builder
            .setGravity(Gravity.CENTER)
            .setOnDismissListener {
                SoftInputHelper.hideSoftInput(this)
            }
            .setMargin(dp2px(38), 0, dp2px(38), 0)
            .setCancelable(true)
            .create()

        val etNickName = dialogPlus?.findViewById(R.id.etNickName) as EditText
        if (!nickName.isNullOrEmpty()) {
            etNickName.setText(nickName)
            etNickName.setSelection(etNickName.text.length)
        }
        etNickName.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                val length = etNickName.text.toString().length
                if (length >= 0) {
                    etNickName.setSelection(length)
                }
            }
        }
        // Caps nickname input at 10 characters.
        etNickName.filters = arrayOf(InputFilter.LengthFilter(10))
        etNickName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Shows the hint only while the field is empty, clearing it as soon as text is
            // entered.
            override fun afterTextChanged(s: Editable?) {
                if (etNickName.text.toString().isNotEmpty()) {
                    etNickName.hint = ""
                } else {
                    etNickName.hint = getString(R.string.mine_edit_input_nickname_tips)
                }
            }
        })
        dialogPlus?.findViewById(R.id.btnSure)?.setOnClickDebounced {
            saveNickName(etNickName) {}

        }

        dialogPlus?.findViewById(R.id.btnCancel)?.setOnClickDebounced {
            dialogPlus?.dismiss()
        }

        dialogPlus?.findViewById(R.id.iv_close)?.setOnClickDebounced {
            dialogPlus?.dismiss()
        }
        dialogPlus?.show()
        // Focus is requested after show(), so the focus listener moves the cursor to the end of
        // any prefilled name.
        etNickName.requestFocus()
    }

    /**
     * Keyboard height is the decor view height minus the bottom of the visible frame. For example,
     * a height of 2000 px with a visible bottom at 1200 px gives 800. That is over 300, so the
     * nickname dialog's bottom margin becomes 1 px; at 300 or less it is set to 100 dp. Nothing
     * changes while the dialog is not showing.
     */
    private fun adjustDialogForKeyboard(activity: Activity) {
        val rect = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(rect)
        val keyboardHeight = activity.window.decorView.height - rect.bottom
        Logger.e("rootInvisibleHeight---==$keyboardHeight", "&&&&&&&")
        if (dialogPlus?.isShowing() == true) {
            if (keyboardHeight > 300) {
                setDialogBottomMargin(dialogPlus!!, 1)
            } else {
                setDialogBottomMargin(dialogPlus!!, dp2px(100))
            }
        }
    }

    /**
     * Changes only the bottom margin of DialogPlus's content container and keeps the other three.
     * The params are assigned back so that the view lays itself out again.
     */
    fun setDialogBottomMargin(dialogPlus: DialogPlus, bottomMargin: Int) {
        val dialogView: View = dialogPlus.findViewById(com.ks.media.R.id.dialogplus_content_container)
        val params = dialogView.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, bottomMargin)
        dialogView.layoutParams = params
    }

    /**
     * Each caller sets one field and leaves the others as empty strings. When the device is
     * offline, a toast is shown and nothing is sent to the view model.
     */
    private fun updateUserInfo(
        username: String = "",
        birthday: String = "",
        headImgUrl: String = "",
        sex: String = ""
    ) {
        if (!this.isNetworkAvailable()) {
            showShortToast(getString(R.string.mine_net_info))
            return
        }
        viewModelImpl?.updateUserInfo(
            UpdateUserInfoParamsBean(
                username = username,
                sex = sex,
                birthday = birthday,
                headImgUrl = headImgUrl
            )
        )
    }

    fun showSexDialog(context: Context?) {
        val builder = DialogPlus.newDialog(context)
        builder.setContentHolder(ViewHolder(R.layout.mine_dialog_sex_select))
        val dialogPlus = builder
            .setGravity(Gravity.BOTTOM)
            .setContentBackgroundResource(com.ks.component.ui.R.drawable.ui_round_ffffff_all_r14)
            .setMargin(dp2px(14), 0, dp2px(14), dp2px(15))
            .setCancelable(true)
            .create()


        dialogPlus.findViewById(R.id.txt_mine_dialog_edit_userinfo_icon_boy)
            .setOnClickDebounced {
                // The label changes only when the network is available, which matches
                // updateUserInfo sending only in that case. Offline, the old label stays and the
                // dialog still closes.
                if (this@MineEditUserInfoActivity.isNetworkAvailable()) {
                    binding.txtMineEditUserinfoIconSex.text = getString(R.string.mine_man)
                }
                updateUserInfo(sex = SexType.Boy.value.toString())
                dialogPlus.dismiss()
            }
        dialogPlus.findViewById(R.id.txt_mine_dialog_edit_userinfo_icon_girl)
            .setOnClickDebounced {
                if (this@MineEditUserInfoActivity.isNetworkAvailable()) {
                    binding.txtMineEditUserinfoIconSex.text = getString(R.string.mine_woman)
                }
                updateUserInfo(sex = SexType.Girl.value.toString())
                dialogPlus.dismiss()
            }
        dialogPlus.findViewById(R.id.txt_mine_dialog_edit_userinfo_cancel).setOnClickDebounced {
            dialogPlus.dismiss()
        }
        dialogPlus.show()
    }


    /**
     * Last birthday, in dash form, that passed checkBirthdayAge, set from wheel selections and
     * from Complete.
     */
    private var selectedBirthday = ""


    /**
     * The picker starts on the stored birthday, parsed with DateTimeUtil.datePattern, or on
     * today's date when the birthday is null or empty.
     */
    fun showAgeDialog(context: Context?) {
        // Set while the wheel reports scroll state 2 and cleared at state 0. Complete does nothing
        // while it is set, so a date is not taken mid-scroll.
        var looping = false
        val builder = DialogPlus.newDialog(context)
        builder.setContentHolder(ViewHolder(R.layout.mine_dialog_age_select))
        val dialogPlus = builder
            .setGravity(Gravity.BOTTOM)
            .setContentBackgroundResource(com.ks.component.ui.R.drawable.ui_round_ffffff_all_r14)
            .setMargin(dp2px(14), 0, dp2px(14), dp2px(15))
            .setCancelable(true)
            .create()
        val picker =
            dialogPlus.findViewById(R.id.datepicker_dialog_age_select) as OnlyYearMonthWheelDatePicker

        val textSize = resources.getDimensionPixelSize(com.ks.belvabex.base.R.dimen.ksl_sp_21)
        val itemSpace = resources.getDimensionPixelSize(com.ks.belvabex.base.R.dimen.ksl_dp_12)
        val padding = resources.getDimensionPixelSize(com.ks.belvabex.base.R.dimen.ksl_dp_15)
        picker.setPadding(padding, 0, padding, 0)
        picker.setBackgroundColor(0xFFF7B983.toInt())
        picker.setTextColor(0xFFCDCDCD.toInt())
        picker.setCurrentTextColor(0xFF000000.toInt())
        picker.setLabelColor(0xFF000000.toInt())
        picker.setLabelTextSize(20F)
        picker.setTextSize(textSize)
        picker.setItemSpace(itemSpace)
        if (currentUser?.birthday == null) {
            picker.setCurrentDate(
                Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
            )
        } else if (currentUser?.birthday?.isEmpty() == true) {
            picker.setCurrentDate(
                Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
            )
        } else {
            DateTimeUtil.parseDate(
                currentUser?.birthday!!,
                DateTimeUtil.datePattern
            ).let {
                picker.setCurrentDate(
                    DateTimeUtil.getYear(it),
                    DateTimeUtil.getMonth(it),
                    DateTimeUtil.getDayOfMonth(it)
                )
            }
        }
        picker.setOnWheelChangeListener(object : AbstractWheelPicker.SimpleWheelChangeListener() {
            override fun onWheelScrollStateChanged(state: Int) {
                when (state) {
                    0 -> looping = false
                    2 -> looping = true
                }
            }

            // Ignores null and "-1" values. Otherwise it turns the year and month characters into
            // dashes and drops the day character, so a value shaped like Y年M月D日 becomes Y-M-D. The
            // result is stored only if it passes the age check.
            override fun onWheelSelected(position: Int, `val`: String?) {
                if (`val` == null || `val` == "-1") {
                    return
                }
                val month = `val`.replace("年", "-").replace("月", "-").replace("日", "")
                if (checkBirthdayAge(month)) selectedBirthday = month
            }
        })
        dialogPlus.findViewById(R.id.txt_dialog_age_select_cancel).setOnClickDebounced {
            dialogPlus.dismiss()
        }
        dialogPlus.findViewById(R.id.txt_dialog_age_select_complete).setOnClickDebounced {
            // When the check fails, checkBirthdayAge has already shown a toast and the dialog
            // stays open for another choice.
            if (looping == false) {
                val currentDate = picker.currentDate
                // The check runs on picker.currentDate, and the value shown and sent is
                // that same date in dash form.
                if (checkBirthdayAge(currentDate)) {
                    selectedBirthday =
                        currentDate.orEmpty().replace("年", "-").replace("月", "-").replace("日", "")
                    binding.txtMineEditUserinfoIconBirthday.text = selectedBirthday
                    updateUserInfo(birthday = selectedBirthday)
                    dialogPlus.dismiss()
                }
            }
        }

        dialogPlus.findViewById(R.id.txt_dialog_age_select_cancel).setOnClickDebounced {
            dialogPlus.dismiss()
        }
        dialogPlus.show()
    }

    /**
     * Returns false, without a toast, for null or empty input. The input must normalize to three
     * dash-separated numeric parts: year, month and day. Only dates in the current year are
     * compared, and dates in other years return true. Calendar.MONTH is zero-based, so one is
     * added before comparing.
     */
    private fun checkBirthdayAge(checkBirthday: String?): Boolean {
        if (checkBirthday.isNullOrEmpty()) {
            return false
        }
        val cDate =
            checkBirthday.replace("年", "-").replace("月", "-").replace("日", "")
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        val currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1
        val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        val cArr = cDate.split("-")
        val cYear = cArr[0]
        val cMonth = cArr[1]
        val cDay = cArr[2]
        val cYearN = cYear.toInt()
        // For example, if today is day 10 of month 6, a same-year date of month 6 day 10 passes,
        // month 5 day 30 passes, and month 6 day 11 fails with the age tip toast.
        if (cYearN == currentYear) {
            val beforeMonth = cMonth.toInt() < currentMonth
            val beforeEqualDay = cMonth.toInt() == currentMonth && cDay.toInt() <= currentDay
            if (!beforeMonth && !beforeEqualDay) {
                showShortToast(getString(R.string.mine_age_tip))
                return false
            }
        }
        return true
    }


    /**
     * An empty name shows a toast and keeps the dialog open. The action runs before the
     * comparison. A non-empty name equal to the snapshot in nickName only closes the dialog. A
     * changed name is sent, and the dialog is closed by the uiModel observer after a successful
     * update.
     */
    fun saveNickName(
        etNickName: EditText,
        action: () -> Unit,
    ) {
        val etNickname = etNickName.text.toString()
        if (etNickname.isNullOrEmpty()) {
            showShortToast(getString(R.string.mine_nick_not_null))
            return
        }
        action()
        if (!nickName.isNullOrEmpty() && nickName.equals(etNickname)) {
            dialogPlus?.dismiss()
        } else {
            updateUserInfo(username = etNickName.text.toString())
        }

    }

    /**
     * Passed to updateAvatar as its callback. It sends the URL it receives as headImgUrl with the
     * other fields left empty.
     */
    private fun onAvatarUploaded(newIconUrl: String) {
        this@MineEditUserInfoActivity.updateUserInfo(headImgUrl = newIconUrl)
    }

    /**
     * Events with another code, or with a requestCode other than pictureRequestCode, fall through
     * with no effect.
     */
    @Subscribe
    fun onPictureSelectEvent(event: BusMsg<PictureSelectEvent>) {
        when (event.code) {
            BusMsg.PICTURE_SELECT_EVENT -> {
                val data = event.data
                if (data?.requestCode != pictureRequestCode) return
                event.data?.uri?.let {
                    if (binding?.imgMineEditUserinfoIcon != null) {

                        // The new image is previewed locally before the upload finishes, so the
                        // avatar changes right away even if the later update fails.
                        binding?.imgMineEditUserinfoIcon?.setImageURI(it.toString())
                        uploadAvatar(it)
                    } else {
                        showShortToast(getString(R.string.mine_head_tip))
                    }

                }

            }
        }
    }

    /**
     * Builds a File from the Uri's path component and hands it to the view model with
     * onAvatarUploaded as the completion callback.
     */
    fun uploadAvatar(resultUri: Uri) {
        viewModelImpl?.updateAvatar(File(resultUri.path), ::onAvatarUploaded)

    }

}
