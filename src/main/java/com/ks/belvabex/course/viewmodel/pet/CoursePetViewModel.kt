/*
 * Declares the abstract contract for a course pet's view model, holding no state or logic itself.
 * It covers the pet's state, level and stars, upgrade and unlock flows, selection, dialogs and
 * animation, and every method is left to subclasses. Fetch and check methods report through
 * callbacks rather than return values, so callers continue inside the supplied lambda.
 */
package com.ks.belvabex.course.viewmodel.pet

import com.ks.frame.mvvm.BaseViewModel
import com.ks.belvabex.course.model.bean.CoursePetBean
import com.ks.belvabex.course.model.bean.CoursePetConfirmUpgradeResult
import com.ks.belvabex.course.model.bean.PetUnlockResult
import java.io.File

abstract class CoursePetViewModel : BaseViewModel() {

    abstract fun getPetState(): Int

    abstract fun setPetStarNum(starNum: Int)

    abstract fun setPetVisible(toShow: Boolean)

    abstract fun getPetMaxLevel(): Int

    abstract fun getPetStageIndex(): Int

    abstract fun getPetLevel(): Int

    abstract fun getPetStarCount(): Int

    /**
     * The return is nullable, so callers must handle a missing cost; isUpPet selects which cost is
     * asked for.
     */
    abstract fun getPetUpgradeCost(isUpPet: Boolean): Int?

    abstract fun isPetUpgradable(): Boolean

    abstract fun isPetShowing(): Boolean

    abstract fun refreshPetStatus()

    abstract fun setPetShake(isPlayShake: Boolean)

    abstract fun isPetUnlocked(): Boolean

    abstract fun isPetSelected(): Boolean

    abstract fun setPetSelectChecked(isChecked: Boolean)

    abstract fun bindPetInfo(stageId: String?, petInfo: CoursePetBean?)

    /**
     * Returns null when no file is produced for the given path and id.
     */
    abstract fun loadPetFile(path: String?, petId: String): File?

    abstract fun showPetDialog()

    abstract fun hidePetDialog()

    abstract fun updatePetState(isUpdatePetClicked: Boolean, isDownPetClicked: Boolean)

    abstract fun onPetUnlocked(unlockInfo: PetUnlockResult?)

    /**
     * The default for isSecondChanged is fixed here and applies to every implementation, which may
     * not redeclare it.
     */
    abstract fun changeSelectPetView(isChecked: Boolean, isSecondChanged: Boolean = false)

    abstract fun onPetFinished()
    abstract fun selectNewPet()

    abstract fun onPetUpgradeConfirmed(sourceResult: CoursePetConfirmUpgradeResult?)

    abstract fun onPetUpgradeResult(sourceResult: CoursePetConfirmUpgradeResult?)

    abstract fun hidePetView()

    abstract fun resetPetState()

    /**
     * The result may be null, so the action must handle a null bean.
     */
    abstract fun fetchPetUnlock(stageId: String?, action: (bean: PetUnlockResult?) -> Unit)

    /**
     * completed is handed to the implementation, which decides when it runs.
     */
    abstract fun checkPetState(petState: Int, completed: () -> Unit)

    abstract fun showPetUnlockTip()

    abstract fun fetchPetInfo(stageId: String?, isShowPetPop: Boolean, action: (petBean: CoursePetBean?) -> Unit)

    abstract fun observePetUpgrade(action: (petBean: CoursePetConfirmUpgradeResult?) -> Unit)

    abstract fun onPetClicked()

    abstract fun onPetDismiss()

    abstract fun playPetAnimation()

    abstract fun stopPetAnimation()

    abstract fun onPetAnimationStart()
    abstract fun showPetUpgradeDialog()

    abstract fun dismissPetView()
}
