/*
 * Holds one course pet record and turns it into UI state. bindPetInfo stores the record and stage
 * id that almost every getter and handler then reads. Star and level figures are derived from that
 * record and published through the LiveData fields. Network calls to fetch, unlock and confirm an
 * upgrade run on the IO dispatcher and hand results back on Main. After an unlock or upgrade it
 * looks for animation files in a disk-cache directory: if they exist it publishes them, otherwise
 * it shows a message and re-fetches through requestPetAndFinish. Voice prompts play through
 * ShortVoiceUtil, and some steps continue only when playback finishes.
 */
package com.ks.belvabex.course.viewmodel.pet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common2.CodeInfo
import app.common2.FileRange
import app.common2.LevelInfo
import app.common2.IntPair
import app.common2.SourceOption
import app.holder.EventBusHolder
import app.util5.ShortVoiceUtil
import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.audio.utils.BusMessageSender
import com.ks.belvabex.course.model.bean.CoursePetBean
import com.ks.belvabex.course.model.bean.CoursePetConfirmUpgradeResult
import com.ks.belvabex.course.model.bean.PetStateVoice
import com.ks.belvabex.course.model.bean.PetUnlockResult
import course.repository.PetService
import diskcache.DiskManagerBase
import java.io.File
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.ks.belvabex.base.bean.eventbus.BusMsg

/**
 * petRepository may be null. In that case fetchPetInfo calls its action with null, while the
 * unlock and upgrade requests return without any callback.
 */
class CoursePetViewModelImpl(private val petRepository: PetService?):
    CoursePetViewModel() {

    /**
     * Set by bindPetInfo and reused by requestPetAndFinish for re-fetches, and by
     * changeSelectPetView as the argument to fetchPetUnlock.
     */
    private var stageId: String? = null
    /**
     *星星变化
     */
    val starChange: MutableLiveData<IntPair> = MutableLiveData();

    /**
     * 显示宠物框
     * */
    val showPop: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * 星星进度
     */
    val starProgress: MutableLiveData<IntPair?> = MutableLiveData()

    /**
     * 宠物升级状态
     */
    val petUpgradeState: MutableLiveData<LevelInfo> = MutableLiveData()

    /**
     * The code in each CodeInfo (1, 2 or 3) follows the unlockPetStatus branch taken in
     * changeSelectPetView.
     */
    val tipState: MutableLiveData<CodeInfo> = MutableLiveData()
    /**
     * 宠物选中状态
     */
    val checkState: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * 宠物升级动画
     */
    val levelUpImages: MutableLiveData<FileRange?> = MutableLiveData()
    /**
     * 宠物升满级动画
     */
    val fullLevelImages: MutableLiveData<FileRange?> = MutableLiveData()

    /**
     * 宠物图片
     */
    val unlockImage: MutableLiveData<File?> = MutableLiveData()

    /**
     * 提示文本（动画文件不存在时提示）
     */
    val message: MutableLiveData<String?> = MutableLiveData()

    /**
     *宠物蛋摇晃状态
     */
    val shakeState: MutableLiveData<SourceOption?> = MutableLiveData()

    /**
     * requestPetAndFinish sets this to true as soon as it starts the fetch, before the fetch
     * result arrives.
     */
    val loadDone: MutableLiveData<Boolean?> = MutableLiveData()

    /**
     *宠物信息
     */
    var petBean: CoursePetBean? = null

    /**
     * A null petInfo still clears petBean and stageId is still replaced, but the star change and
     * the voice prompt are skipped.
     */
    override fun bindPetInfo(stageId: String?, petInfo: CoursePetBean?) {
        petBean = petInfo
        this.stageId = stageId
        if (petInfo != null) {
            setPetStarNum(petInfo.increased)
            resetPetState()
        }
    }

    override fun getPetStarCount(): Int = petBean?.accountStar ?: 0

    /**
     * Returns the star count needed for the next level, not a level number, and 0 when no record
     * is bound.
     */
    override fun getPetMaxLevel(): Int {
        return petBean?.petUpgradeLevel?.nextLevelStar
            ?: 0
    }

    /**
     * Surplus stars plus account stars, for example surplus 3 and account 5 gives 8.
     */
    fun getTotalStars() = getRemainingStars() + getPetStarCount()

    /**
     *是否已满级
     */
    override fun isPetUpgradable(): Boolean {
        // True only when a record is bound and nextLevelStar is exactly 0. A null record gives
        // null, which is not equal to 0.
        return petBean?.petUpgradeLevel?.nextLevelStar == 0
    }

    /**
     *是否星星不足
     */
    override fun isPetShowing(): Boolean {
        return petBean?.unlockPetStatus == 3
    }

    override fun isPetUnlocked(): Boolean {
        return petBean?.unlockPetStatus == 1
    }

    fun getNextLevelStarValue() = petBean?.petUpgradeLevel?.nextLevelStar ?: 0

    override fun getPetLevel(): Int {
        return petBean?.petUpgradeLevel?.type?: 1
    }
    fun getIncreasedStars() = petBean?.increased ?: 0
    /**
     * Stars still needed is nextLevelStar minus surplusStar, for example 10 − 4 = 6. The result
     * can go negative when the surplus exceeds the requirement.
     */
    fun getStarsToUnlock() = getPetMaxLevel() - getSurplusStars()

    /**
     * The flag is ignored, so the result is always the same as getStarsToUnlock.
     */
    fun getRequiredStars(isUpChecked: Boolean) = getStarsToUnlock()

    fun getSurplusStars() = petBean?.surplusStar ?: 0

    /**
     * Reads the same field as getSurplusStars.
     */
    fun getRemainingStars() = petBean?.surplusStar ?: 0

    fun refreshPetView() {
        updatePetState(false, false)
    }

    /**
     * With isUpPet true it returns 1 if selected, 2 if at full level, otherwise 3. With isUpPet
     * false it returns the raw unlockPetStatus, which may be null.
     */
    override fun getPetUpgradeCost(isUpPet: Boolean): Int? {
        return if (isUpPet) {
            if (isPetSelected()) 1
            else if (isPetUpgradable()) 2
            else 3
        } else petBean?.unlockPetStatus
    }

    /**
     * Account stars left over after meeting the requirement, clamped at 0. For example, 8 account
     * stars with 6 needed gives 2, and 5 account stars gives 0.
     */
    override fun getPetState(): Int {
        val state = getPetStarCount() - getStarsToUnlock()
        return if (state >= 0) state else 0
    }

    /**
     * For example, nextLevelStar 10, surplus 4 and account 6 gives 6 ≥ 6, so true. At full level
     * it is always false.
     */
    override fun isPetSelected(): Boolean =
        !isPetUpgradable() && (getPetStarCount() >= getStarsToUnlock())

    override fun getPetStageIndex(): Int {
        return petBean?.petUpgradeLevel?.nextLevelType?: 0
    }

    override fun fetchPetInfo(stageId: String?, isShowPetPop: Boolean, action: (bean: CoursePetBean?) -> Unit) {
        // Runs the request on IO. A null stageId returns without ever calling action. A null
        // repository calls action(null) on Main.
        viewModelScope.launch(Dispatchers.IO) {
            if(stageId==null){
                return@launch
            }
            val requestResult = petRepository?.fetchCoursePet(stageId)
            if(requestResult==null){
                withContext(Dispatchers.Main) { action.invoke(null) }
                return@launch
            }
            // showPop is set before action runs, so observers see the pop-up flag before the
            // caller handles the bean. Any non-Success result gives action(null).
            withContext(Dispatchers.Main) {
                if (requestResult is KsResult.Success) {
                    val petBean = requestResult.data
                    if(shouldShowPet(isShowPetPop,requestResult.data)){
                        showPop.value = true
                    }
                    action.invoke(petBean)
                }
                else{
                    action.invoke(null)
                }
            }
        }
    }

    /**
     * Both the caller's flag and the record's own showPop() must be true, and a null record counts
     * as false.
     */
    private fun shouldShowPet(isShowPetPop: Boolean, petBean: CoursePetBean?) =
        isShowPetPop && (petBean?.showPop() == true)

    /**
     * A null petId does nothing. The action parameter is not invoked: success goes to
     * onPetUnlocked, and failure re-fetches via requestPetAndFinish.
     */
    override fun fetchPetUnlock(petId: String?, action: (unlock: PetUnlockResult?) -> Unit) {
        petId?.let {
            viewModelScope.launch(Dispatchers.IO) {
                val requestResult = petRepository?.unlockPet(petId)
                if(requestResult==null){
                    return@launch
                }
                withContext(Dispatchers.Main) {
                    if (requestResult is KsResult.Success) {
                        onPetUnlocked(requestResult.data)
                    }
                    else{
                        requestPetAndFinish()
                    }
                }
            }
        }
    }

    /**
     * Success hands the data to action on Main, and failure re-fetches. A null repository returns
     * without calling action.
     */
    override fun observePetUpgrade(action: (upgrade: CoursePetConfirmUpgradeResult?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val requestResult = petRepository?.confirmPetUpgrade()
            if(requestResult==null){
                return@launch
            }
            withContext(Dispatchers.Main) {
                if (requestResult is KsResult.Success) {
                    action.invoke(requestResult.data)
                }
                else{
                    requestPetAndFinish()
                }
            }
        }
    }

    /**
     * Publishes the pair (before, after), where before is accountStar minus the stars just gained.
     * For example, account 12 and increased 3 gives (9, 12).
     */
    override fun setPetStarNum(starNum: Int) {
        starChange.value = IntPair(getPetStarCount() - starNum,getPetStarCount())
    }

    /**
     * unlockPetStatus 3 shows the not-enough-stars tip, and 1 offers a new pet. With status 1,
     * isSecondChanged chooses between requesting the unlock and just shaking the egg.
     */
    override fun changeSelectPetView(isChecked: Boolean, isSecondChanged: Boolean) {
        if(isPetShowing()){
            tipState.value = CodeInfo(3, "星星不足，暂时不能获得新宠物")
        }else if(isPetUnlocked()){
            tipState.value = CodeInfo(1, "随机获得一个新的宠物")
            if (isSecondChanged)
                fetchPetUnlock(stageId) {
                    onPetUnlocked(it)
                }
            else setPetShake(isChecked)
        }
        else{
            tipState.value = CodeInfo(2, "暂时还没有可以获得的新宠物")
        }
    }

    /**
     * Passing true for both flags takes the unlock-request path when the status is 1.
     */
    override fun selectNewPet() {
        changeSelectPetView(true, true)
    }

    override fun setPetSelectChecked(isChecked: Boolean) {
        // −1 is posted first as a placeholder. It is replaced with the real progress only when the
        // pet is not at full level and isChecked is true.
        starProgress.value = IntPair(getPetStarCount(),-1)
        if(isPetUpgradable()){
            setPetVisible(isChecked)
            // At full level the stage index and stars-to-unlock slots are filled with −1.
            petUpgradeState.value =
                LevelInfo(petBean?.petUpgradeLevel,getPetLevel(),-1,-1,petBean?.petName,getRemainingStars(),getTotalStars(),getNextLevelStarValue())
        }
        else{
            setPetVisible(false)
            if(isChecked){
                starProgress.value = IntPair(getPetStarCount(),getPetState())
            }
            petUpgradeState.value =
                LevelInfo(petBean?.petUpgradeLevel,getPetLevel(),getPetStageIndex(),getStarsToUnlock(),petBean?.petName,getRemainingStars(),getTotalStars(),getNextLevelStarValue())
        }
    }

    override fun updatePetState(isUpdatePetClicked: Boolean, isDownPetClicked: Boolean) {
        setPetSelectChecked(isUpdatePetClicked)
        changeSelectPetView(isDownPetClicked)
    }

    /**
     * The voice prompt plays even when unlockInfo is null, and in that case nothing else happens.
     */
    override fun onPetUnlocked(unlockInfo: PetUnlockResult?) {
        checkPetState(PetStateVoice.PET_LOTTIE_GET_NEW_PET_TIP){}
        unlockInfo?.run {
            val petFile = loadPetFile(cartoonUrlLocalPath, petId.toString())
            val destFile = File(petFile, cartoonUrlLocalPath)
            // The image is published only if it exists as a regular file. Otherwise a message is
            // shown and the pet is reloaded.
            if(destFile.exists()&&!destFile.isDirectory){
                unlockImage.value = destFile
            }
            else{
                message.value = if(petName.isNullOrEmpty()) "恭喜你，已获得新宠物" else "恭喜你，已获得新宠物" + petName
                requestPetAndFinish()
            }
        }
    }

    /**
     * Both the current-level and target-level files must exist as regular files. FileRange is
     * built as (current, target), the order the animation plays.
     */
    override fun onPetUpgradeConfirmed(sourceResult: CoursePetConfirmUpgradeResult?) {
        checkPetState(PetStateVoice.PET_LOTTIE_FULL_LEVEL_PET_TIP){}
        sourceResult?.run {
            val petFile = loadPetFile(targetLevel?.cartoonUrlLocalPath, petId.toString())
            val originFile = File(petFile, targetLevel?.cartoonUrlLocalPath)
            val lastFile = File(petFile, currentLevel?.cartoonUrlLocalPath)
            if(originFile.exists()&&!originFile.isDirectory&&lastFile.exists()&&!lastFile.isDirectory)
                fullLevelImages.value = FileRange(lastFile,originFile)
            else{
                message.value = if(petName.isNullOrEmpty()) "已经满级啦" else petName + "已经满级啦！"
                requestPetAndFinish()
            }
        }
    }

    /**
     * Same file check as onPetUpgradeConfirmed, but it publishes to levelUpImages for an ordinary
     * level-up.
     */
    override fun onPetUpgradeResult(sourceResult: CoursePetConfirmUpgradeResult?) {
        checkPetState(PetStateVoice.PET_LOTTIE_UP_LEVEL_PET_TIP){}
        sourceResult?.run {
            val petFile = loadPetFile(targetLevel?.cartoonUrlLocalPath, petId.toString())
            val lastFile = File(petFile, currentLevel?.cartoonUrlLocalPath)
            val originFile = File(petFile, targetLevel?.cartoonUrlLocalPath)
            if(originFile.exists()&&!originFile.isDirectory&&lastFile.exists()&&!lastFile.isDirectory)
                levelUpImages.value = FileRange(lastFile,originFile)
            else{
                message.value = if(petName.isNullOrEmpty()) "恭喜你，宠物已升级" else "恭喜你，宠物" +sourceResult.petName+ "已升级"
                requestPetAndFinish()
            }
        }
    }

    override fun setPetShake(isPlayShake: Boolean) {
        shakeState.value = SourceOption(randomEggGif,isPlayShake)
    }

    /**
     * 宠物蛋动画
     */
    private val eggGifs = listOf("course_egg_red.gif", "course_egg_blue.gif", "course_egg_purple.gif")
    /**
     * Picked once when the instance is created, so every shake in this ViewModel uses the same
     * gif. It must stay declared after eggGifs, because properties initialise in declaration
     * order.
     */
    private val randomEggGif: String = eggGifs[Random.nextInt(3)]
    override fun refreshPetStatus() {
        // The refresh message is posted only when an event bus instance is available.
        EventBusHolder.getInstance()?.let { bus ->
            BusMessageSender.post(BusMsg.NEED_REFRESH_CURRENT_PET, null, bus)
        }
    }

    /**
     * Replaces petBean with the fetched record, or with null on failure, and then re-renders.
     * loadDone is set synchronously before that callback runs.
     */
    fun requestPetAndFinish(){
        fetchPetInfo(stageId,false){
            petBean = it
            updatePetState(false,false)
        }
        loadDone.value = true
    }

    override fun onPetDismiss() {
        requestPetAndFinish()
    }

    override fun showPetUpgradeDialog() {
        requestPetAndFinish()
    }

    override fun onPetAnimationStart() = requestPetAndFinish()

    override fun hidePetDialog() {
        showPop.value = true
        updatePetState(false,false)
    }

    override fun onPetClicked() {
        requestPetAndFinish()
    }

    override fun showPetDialog() {
        checkPetState(PetStateVoice.PET_LESS_STAR_TO_SELECT_PET){}
    }

    /**
     * Chooses the voice prompt with the same unlockPetStatus branches as changeSelectPetView: 3,
     * then 1, then any other value.
     */
    override fun stopPetAnimation() {
        if(isPetShowing()){
            showPetDialog()
        }
        else if(isPetUnlocked()){
            checkPetState(PetStateVoice.PET_CLICK_GET_NEW_PET){}
        }
        else{
            onPetFinished()
        }
    }

    /**
     * hidePetDialog, which sets showPop to true and re-renders, runs only after the voice
     * finishes. If the state has no voice name, it never runs.
     */
    override fun resetPetState(){
        checkPetState(PetStateVoice.PET_COURSE_AFTER_SEE_STAR){
            hidePetDialog()
        }
    }

    override fun onPetFinished() {
        checkPetState(PetStateVoice.PET_NO_UNLOCK_PET){}
    }

    override fun showPetUnlockTip() {
        if(isPetUpgradable()){
            checkPetState(PetStateVoice.PET_FULL_LEVEL){}
        }else{
            checkPetState(PetStateVoice.PET_CLICK_AGAIN_UP_PET){}
        }
    }

    override fun setPetVisible(toShow: Boolean) {
        checkState.value = toShow
    }

    /**
     * Nothing happens at full level. Otherwise, after confirmation, upgradeStatus 0 reloads, 1
     * plays the level-up, 2 plays full level, and both 1 and 2 broadcast a refresh.
     */
    override fun playPetAnimation() {
        if(isPetUpgradable()){

        }
        else{
            observePetUpgrade {
                it?.run {
                    when (upgradeStatus) {
                        0 -> {
                            requestPetAndFinish()
                        }
                        1 -> {
                            onPetUpgradeResult(it)
                            refreshPetStatus()
                        }
                        2 -> {
                            onPetUpgradeConfirmed(it)
                            refreshPetStatus()
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    override fun hidePetView() {
        ShortVoiceUtil.stopPlaying()
    }

    /**
     * completed is called only from the playback callback. A state with no voice name neither
     * plays anything nor calls completed.
     */
    override fun checkPetState(petState: Int, completed: () -> Unit) {
        val petStateMsg: String? = PetStateVoice.getVoiceName(petState)
        if (null != petStateMsg) {
            //宠物语音文字
            ShortVoiceUtil.playAssetWithCallback(petStateMsg) { completed.invoke() }
        }
    }

    override fun dismissPetView() {
        ShortVoiceUtil.stopPlaying()
    }

    /**
     * Both arguments are ignored, and the same cache directory is returned for every pet and path.
     */
    override fun loadPetFile(path: String?, petId: String): File? {
        return DiskManagerBase.getInstance().getType(277).directory
    }
}
