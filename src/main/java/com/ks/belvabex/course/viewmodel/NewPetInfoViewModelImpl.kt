/*
 * Feeds a pet through PetService on a background dispatcher and posts the result to petInfoState
 * on the main thread.
 */
package com.ks.belvabex.course.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ks.frame.mvvm.BaseViewModel
import com.ks.frame.net.bean.KsResult
import app.ui.NewPetInfoViewModel
import course.repository.PetService

class NewPetInfoViewModelImpl(private val petRepository: PetService) : BaseViewModel(),
    NewPetInfoViewModel {
    val petInfoState = MutableLiveData<UiState<Any>>()

    fun getPetInfoStateLiveData(): LiveData<UiState<Any>> = petInfoState
    /**
     * Both ids are passed to feedPet unchanged.
     */
    override fun updateAccompany(petId: Long, stageId: Long) {
        launchOnDefault {
            // The !! throws on a null response, and a response that is not ok or not a Success
            // posts nothing, so observers never see a failure state.
            val response = petRepository.feedPet(petId, stageId)!!
            if (response.isOk()) {
                if (response is KsResult.Success) {
                    runOnUI {
                        petInfoState.value = UiState(data = response.data)
                    }
                }
            }
        }
    }
}
