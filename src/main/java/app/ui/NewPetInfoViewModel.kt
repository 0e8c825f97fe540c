package app.ui

/**
 * Makes the given pet the one that accompanies the child in the stage (petId and stageId).
 */
interface NewPetInfoViewModel {
    fun updateAccompany(petId: Long, stageId: Long)
}
