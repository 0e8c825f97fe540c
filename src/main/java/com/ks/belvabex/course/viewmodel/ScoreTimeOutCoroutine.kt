/*
 * Resets the word colouring and posts a fixed score model of 20 to the view model's scoreLiveData,
 * with isTimeout copied into isTimeOutOfTime.
 */
package com.ks.belvabex.course.viewmodel

class ScoreTimeOutCoroutine(val viewModel: CourseMiddleVoiceQuestionViewModelImpl, val isTimeout:Boolean) {

     /**
      * Sets LiveData.value directly, so it must be called on the main thread.
      */
     fun invokeSuspend() {
        viewModel.showWordsColored(null, false, true)
        viewModel.scoreLiveData.value = CourseMiddleVoiceQuestionViewModelImpl.ScoreUiModel(
            score = 20.0,
            morphingScore = false,
            showNext = true,
            isEnNumLanguage = viewModel.questionInfo?.languageType == 2,
            followScoreStandard = viewModel.questionInfo?.followScoreStandard,
            showNextSubQuestion = viewModel.questionInfo?.let { q ->
                val total = q.list?.size
                val position = viewModel.currentIndex

                // This is true only on the last item. For example, with 3 items a currentIndex of
                // 2 gives true, and a null list gives false.
                total != null && position == total -1
            } ?: false,
            isTimeOutOfTime = isTimeout,
            isPassType = viewModel.isPassMode()
        )
    }
}
