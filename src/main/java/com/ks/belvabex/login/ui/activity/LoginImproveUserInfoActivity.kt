/*
 * Lets a logged-in user complete a child's profile with a nickname, a sex and a birthday, then
 * submits it through LoginModuleViewModelImpl. The state is held in the sex and birthday fields
 * and the nickname text box. The sex buttons, the birthday dialog and the text watcher each change
 * one of these and call updateConfirmButtonAlpha, which dims the confirm button while any of them
 * is missing. restoreUserInfo pre-fills all three from the stored account JSON when the user is
 * logged in. A successful update, the toolbar back icon and the system back key each post the
 * close-login-page bus event and then finish the activity.
 */
package com.ks.belvabex.login.ui.activity

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import util.setThrottledClickListener
import com.aigestudio.wheelpicker.core.AbstractWheelPicker
import com.aigestudio.wheelpicker.widget.curved.OnlyYearMonthWheelDatePicker
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.ks.component.basedata.AccoutInfo
import com.ks.component.ui.R
import com.ks.belvabex.base.AbsActivity
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.base.ktx.uploadButtonClickEvent
import com.ks.belvabex.base.ktx.uploadShowEvent
import com.ks.belvabex.login.databinding.LoginFragmentImproveUserinfoBinding
import com.ks.belvabex.login.viewmodel.LoginModuleViewModel
import com.ks.belvabex.login.viewmodel.LoginModuleViewModelImpl
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.DialogPlusBuilder
import com.orhanobut.dialogplus.ViewHolder
import app.holder.EventBusHolder
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.util3.DateTimeUtil
import app.belvabex.UserSex
import util.ToastUtils
import java.util.Calendar
import java.util.Date

@Route(path = "/belvabex_module_login/login_improve_userinfo_page")
class LoginImproveUserInfoActivity : AbsActivity<LoginFragmentImproveUserinfoBinding, LoginModuleViewModel>() {

    /**
     * Resolved through Koin with this activity passed as the parameter; every observe and update
     * call in this class goes through it.
     */
    private val viewModel by viewModel<LoginModuleViewModelImpl> { parametersOf(this) }

    /**
     * Holds a UserSex.SexType value. While it stays UnKonwn, the form counts as incomplete for
     * both the alpha check and the confirm handler.
     */
    private var sex = UserSex.SexType.UnKonwn.value
    /**
     * Dash-separated date text, such as year-month-day. An empty string means no birthday has been
     * chosen yet.
     */
    var birthday = ""

    override fun initView2() {
        // Reacts only to results of updateUserInfo. On failure the activity stays open and shows
        // showError, and it shows nothing when showError is null.
        viewModel?.updateUserInfoState?.observe(this) { uiModel ->
            if (uiModel.success) {
                EventBusHolder.getInstance()?.post(BusMsg(BusMsg.LOGIN_CLOSE_LOGIN_PAGE_EVENT, Any()))
                finish()
            } else {
                uiModel.showError?.let { ToastUtils.showShortToast(this, it) }
            }
        }
    }

    override fun initListeners() {

    }

    override fun initData2() {
        findViewById<ImageView?>(R.id.img_toolbar_left_icon)?.run {
            setThrottledClickListener {
                EventBusHolder.getInstance()?.post(BusMsg(BusMsg.LOGIN_CLOSE_LOGIN_PAGE_EVENT, Any()))
                finish()
            }
        }
        // Runs before the text watcher is added, so setting the restored nickname does not update
        // the alpha by itself. Only a restored sex calls updateConfirmButtonAlpha.
        restoreUserInfo()
        binding.edtLoginImproveNickname.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Re-evaluates the alpha after every edit, so clearing the nickname dims the button
            // again.
            override fun afterTextChanged(s: Editable) {
                updateConfirmButtonAlpha()
            }
        })
        binding.edtLoginImproveNickname.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if(hasFocus){
                // Puts the cursor after the last character, for example after a nickname that
                // restoreUserInfo filled in.
                binding.edtLoginImproveNickname.setSelection(binding.edtLoginImproveNickname.text.length)
            }
        }
        binding.llayoutLoginImproveBoy.setThrottledClickListener {
            selectBoy()
        }
        binding.llayoutLoginImproveGirl.setThrottledClickListener {
            selectGirl()
        }
        binding.btnLoginImproveUserinfoConfirm.setThrottledClickListener {
            val nickName = binding.edtLoginImproveNickname.getText().toString()
            // Repeats the three checks of isInputInvalid, because a dimmed button still receives
            // clicks; alpha is only a visual cue.
            if (nickName.isEmpty() || birthday .isEmpty() || sex  == UserSex.SexType.UnKonwn.value) {
                ToastUtils.showShortToast(this, "请先完善宝贝的信息哦")
                return@setThrottledClickListener
            }
            uploadButtonClickEvent("sure")
            // Sex is sent as the string form of its numeric value, and birthday is sent in the
            // dash format stored in the field.
            viewModel?.updateUserInfo(username = nickName, sex = sex.toString(), birthday = birthday)
        }

        binding.btnLoginImproveBirthdaySelect.setThrottledClickListener {
            showBirthdayPicker()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        EventBusHolder.getInstance()?.post(BusMsg(BusMsg.LOGIN_CLOSE_LOGIN_PAGE_EVENT, Any()))
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Reports the page view on every resume, not just on first creation.
        uploadShowEvent()
    }

    private fun updateConfirmButtonAlpha() {
        // Sets alpha to 0.5 when incomplete and 1.0 otherwise.
        if (isInputInvalid()) {
            binding.btnLoginImproveUserinfoConfirm.alpha = 0.5f
        } else {
            binding.btnLoginImproveUserinfoConfirm.alpha = 1.0f
        }
    }

    private fun isInputInvalid(): Boolean {
        // True when the nickname is empty, no birthday is set, or sex is still UnKonwn.
        return binding.edtLoginImproveNickname.text == null ||
            binding.edtLoginImproveNickname.text.isEmpty() ||
            birthday.isEmpty() ||
            sex == UserSex.SexType.UnKonwn.value
    }

    /**
     * Marks the boy option as selected and resets the girl option's icon, text colour and
     * background, keeping the two options exclusive.
     */
    private fun selectBoy() {
        sex = UserSex.SexType.Boy.value
        updateConfirmButtonAlpha()
        binding.imgLoginImproveGirl.setImageResource(com.ks.belvabex.login.R.drawable.login_icon_girl_unselect)
        binding.txtLoginImproveGirl.setTextColor(resources.getColor(com.ks.belvabex.login.R.color.login_color_hint))
        binding.imgLoginImproveBoy.setImageResource(com.ks.belvabex.login.R.drawable.login_icon_boy_selected)
        binding.txtLoginImproveBoy.setTextColor(resources.getColor(R.color.ui_color_4a4a4a))

        binding.llayoutLoginImproveGirl.setBackgroundResource(com.ks.belvabex.login.R.drawable.login_shape_improve_userinfo_button_unselect_bg)
        binding.llayoutLoginImproveBoy.setBackgroundResource(com.ks.belvabex.login.R.drawable.login_shape_improve_userinfo_button_selected_bg)
    }

    /**
     * Mirror of selectBoy: marks the girl option as selected and resets the boy option.
     */
    private fun selectGirl() {
        sex = UserSex.SexType.Girl.value
        updateConfirmButtonAlpha()
        binding.imgLoginImproveBoy.setImageResource(com.ks.belvabex.login.R.drawable.login_icon_boy_unselect)
        binding.txtLoginImproveBoy.setTextColor(resources.getColor(com.ks.belvabex.login.R.color.login_color_hint))
        binding.imgLoginImproveGirl.setImageResource(com.ks.belvabex.login.R.drawable.login_icon_girl_selected)
        binding.txtLoginImproveGirl.setTextColor(resources.getColor(R.color.ui_color_4a4a4a))

        binding.llayoutLoginImproveGirl.setBackgroundResource(com.ks.belvabex.login.R.drawable.login_shape_improve_userinfo_button_selected_bg)
        binding.llayoutLoginImproveBoy.setBackgroundResource(com.ks.belvabex.login.R.drawable.login_shape_improve_userinfo_button_unselect_bg)
    }

    private fun restoreUserInfo() {
        // Does nothing when the user is not logged in, so the form keeps its empty defaults.
        if(getUserInfoProvider().isLogined()){
            val gson = Gson()
            // Parses the stored user JSON into AccoutInfo and takes nickname, birthday and sex
            // from its user object.
            val accoutInfo: AccoutInfo? = gson.fromJson(getUserInfoProvider().getUserJson(), AccoutInfo::class.java)
            if (accoutInfo != null && accoutInfo?.user != null) {
                if(accoutInfo?.user?.nickname != null){
                    binding.edtLoginImproveNickname.setText(accoutInfo.user?.nickname)
                }
                if(!(accoutInfo?.user?.birthday.isNullOrEmpty())){
                    accoutInfo.user?.birthday?.let {
                        binding.btnLoginImproveBirthdaySelect.text = it
                        // Both the button label and the field get the stored text, so the birthday
                        // counts as chosen without opening the picker.
                        birthday = it
                    }
                }
                if(!(accoutInfo?.user?.sex.isNullOrEmpty())){
                    // Sex is stored as a numeric string. Any value other than UnKonwn and Boy
                    // selects the girl option.
                    if(accoutInfo.user?.sex?.toInt() != UserSex.SexType.UnKonwn.value){
                        if(accoutInfo.user?.sex?.toInt() == UserSex.SexType.Boy.value){
                            selectBoy()
                        }else{
                            selectGirl()
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns false for null or empty input. Otherwise it expects year, month and day, which may
     * be separated either by dashes or by the year/month/day characters replaced below.
     */
    private fun isValidBirthday(checkBirthday: String?): Boolean {
        var checkBirthday = checkBirthday
        if (checkBirthday == null || checkBirthday.isEmpty()) {
            return false
        }
        checkBirthday = checkBirthday.replace("年", "-").replace("月", "-").replace("日", "")
        val currentYear: Int = Calendar.getInstance().get(Calendar.YEAR)
        val currentMonth: Int = Calendar.getInstance().get(Calendar.MONTH) + 1
        val currentDay: Int = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        val split = checkBirthday.split("-")
        val year = split[0]
        val month = split[1]
        val day = split[2]
        // Only dates in the current year are checked. Suppose the current month is 5 and the day
        // is 10: month 5, day 11 gives monthBool false and dayBool false, so the date is rejected
        // with a toast. Month 4, day 30 passes because 4 is less than 5.
        if (year.toInt() == currentYear) {
            val monthBool = month.toInt() < currentMonth
            val dayBool = month.toInt() == currentMonth && day.toInt() <= currentDay
            if (!monthBool && !dayBool) {
                ToastUtils.showShortToast(this, "年龄不能大于当前日期")
                return false
            }
        }
        return true
    }

    /**
     * Builds a bottom-anchored, cancelable dialog around the wheel date picker and wires its
     * cancel and complete buttons. The dialog is created anew on every tap.
     */
    private fun showBirthdayPicker() {
        val dialog = DialogPlus.newDialog(this)
            .setContentHolder(ViewHolder(com.ks.belvabex.login.R.layout.login_dialog_age_select))
            .setGravity(Gravity.BOTTOM)
            .setContentBackgroundResource(com.ks.belvabex.base.R.drawable.base_round_ffffff_all_r9)
            .setMargin(100, 0, 50, 100)
            .setCancelable(true)
            .create()
        val datePicker: OnlyYearMonthWheelDatePicker = dialog.findViewById(com.ks.belvabex.login.R.id.datepicker_dialog_age_select) as OnlyYearMonthWheelDatePicker
        // Dimension resources are converted to pixels here before they are passed to the picker.
        val text_normal = resources.getDimensionPixelSize(com.ks.belvabex.base.R.dimen.ksl_sp_21)
        val margin_between_date_and_ageTips = resources.getDimensionPixelSize(com.ks.belvabex.base.R.dimen.ksl_dp_12)
        val padding_side = resources.getDimensionPixelSize(com.ks.belvabex.base.R.dimen.ksl_dp_15)
        datePicker.setPadding(padding_side, 0, padding_side, 0)
        datePicker.setBackgroundColor(0xFFF7B983.toInt())
        datePicker.setTextColor(0xFFCDCDCD.toInt())
        datePicker.setCurrentTextColor(Color.BLACK)
        datePicker.setLabelColor(Color.BLACK)
        datePicker.setLabelTextSize(20f)
        datePicker.setTextSize(text_normal)
        datePicker.setItemSpace(margin_between_date_and_ageTips)
        // With no birthday yet, the wheel opens on today. Otherwise it opens on the stored
        // birthday, which must then parse with DateTimeUtil.datePattern.
        if (birthday.isEmpty()) {
            datePicker.setCurrentDate(
                Calendar.getInstance()[Calendar.YEAR],
                Calendar.getInstance()[Calendar.MONTH] + 1,
                Calendar.getInstance()[Calendar.DATE])
        } else {
            val date: Date = DateTimeUtil.parseDate(birthday, DateTimeUtil.datePattern)
            datePicker.setCurrentDate(DateTimeUtil.getYear(date), DateTimeUtil.getMonth(date), DateTimeUtil.getDayOfMonth(date))
        }
        // set by scroll state 2 and cleared by state 0; while set, the complete button does nothing
        var wheel_state_robbing = false
        datePicker.setOnWheelChangeListener(object : AbstractWheelPicker.SimpleWheelChangeListener() {
            override fun onWheelSelected(index: Int, data: String?) {
                var data = data
                // A null value or the value "-1" leaves the birthday unchanged. Any other value is
                // converted back to dash form and stored only if it passes isValidBirthday.
                if (data != null && data != "-1") {
                    data = data.replace("年", "-").replace("月", "-").replace("日", "") //恢复为带横线的
                    if (isValidBirthday(data)) {
                        // The field changes as soon as the wheel settles on a valid date, before
                        // the complete button is pressed.
                        birthday = data
                    }
                }
            }

            override fun onWheelScrollStateChanged(state: Int) {
                when (state) {
                    0 -> wheel_state_robbing = false
                    2 -> wheel_state_robbing = true
                }
            }
        })
        // Closes the dialog without restoring the button label.
        dialog.findViewById(com.ks.belvabex.login.R.id.txt_dialog_age_select_cancel).setThrottledClickListener {
            dialog.dismiss()
        }
        dialog.findViewById(com.ks.belvabex.login.R.id.txt_dialog_age_select_complete).setThrottledClickListener {
            if (wheel_state_robbing) return@setThrottledClickListener
            // Validates the picker's own current date. On success the label is refreshed from the
            // birthday field, which onWheelSelected has already updated. On failure the dialog
            // stays open.
            val currentDate = datePicker.currentDate
            if (isValidBirthday(currentDate)) {
                updateConfirmButtonAlpha()
                binding.btnLoginImproveBirthdaySelect.text = birthday
                dialog.dismiss()
            }

        }
        dialog.show()

    }
}
