/*
 * Maps pet-related prompt states to the file names of the voice clips played for them. Callers
 * pass one of the integer constants to getVoiceName, which returns the matching mp3 name.
 * Constants 0 to 6 cover course and pet prompts, and 100 to 102 are the tips whose names mention
 * LOTTIE.
 */
package com.ks.belvabex.course.model.bean

object PetStateVoice {
    
    //升级宠物播放的语音提示
    val PET_LESS_STAR_TO_UP_PET = 0


    //经验满播放的语音提示
    val PET_FULL_LEVEL = 1

    //星星不足升级，去选择宠物
    val PET_LESS_STAR_TO_SELECT_PET = 2


    //课程完成后要提示播放星星的数量的语音提示
    val PET_COURSE_AFTER_SEE_STAR = 3

    //选中新宠物未解锁
    val PET_NO_UNLOCK_PET = 4


    //连点提升经验弹窗出现次数过多时播放
    val PET_CLICK_AGAIN_UP_PET = 5

    //连点获取新宠物界面出现次数过多时播放
    val PET_CLICK_GET_NEW_PET = 6


    /**
     * Starting at 100 keeps these values apart from the 0 to 6 values above, so each when branch
     * matches exactly one state.
     */
    val PET_LOTTIE_UP_LEVEL_PET_TIP = 100
    val PET_LOTTIE_FULL_LEVEL_PET_TIP = 101
    val PET_LOTTIE_GET_NEW_PET_TIP = 102

    //获取voiceName
    fun getVoiceName(petState: Int): String? {
        when (petState) {
            PET_LESS_STAR_TO_UP_PET -> {
                //升级宠物
                return "course_pet_less_star_to_up.mp3"
            }

            PET_FULL_LEVEL -> {
                //经验满
                return "course_pet_full_level.mp3"
            }

            PET_LESS_STAR_TO_SELECT_PET -> {
                //去选择宠物
                return "course_pet_less_star_to_select_pet.mp3"
            }

            PET_COURSE_AFTER_SEE_STAR -> {
                //课程完成后
                return "course_pet_course_after_see_star.mp3"
            }

            PET_NO_UNLOCK_PET -> {
                //宠物未解锁
                return "course_pet_no_unlock_pet.mp3"
            }

            PET_CLICK_AGAIN_UP_PET -> {
                //连点提升经验弹窗出现次数过多时播放
                return "course_pet_click_again_up_pet.mp3"
            }

            PET_CLICK_GET_NEW_PET -> {
                //连点获取新宠物界面出现次数过多时播放
                return "course_pet_click_get_new_pet.mp3"
            }
            PET_LOTTIE_UP_LEVEL_PET_TIP -> {
                return "course_pet_up_level_tip_voice.mp3"
            }
            PET_LOTTIE_FULL_LEVEL_PET_TIP -> {
                return "course_full_level_tip_voice.mp3"
            }
            PET_LOTTIE_GET_NEW_PET_TIP -> {
                return "course_get_new_pet_tip_voice.mp3"
            }
        }
        // Any value not listed, such as 7 or -1, falls through to null, so callers must handle a
        // missing clip name.
        return null
    }


}
