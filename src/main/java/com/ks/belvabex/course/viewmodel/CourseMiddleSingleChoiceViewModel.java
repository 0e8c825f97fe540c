/*
 * Declares the single-choice view model. It exposes the indexed options as LiveData and a family
 * of calcScoreFor methods that each return a double. It also provides grid span values and setup
 * through initAvailableWidth and setQuestionInfo.
 */
package com.ks.belvabex.course.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.ks.belvabex.course.model.bean.QuestionInfo;

/**
 * Sentence and level scoring accept a null Context, while the other calc methods require one.
 */
public interface CourseMiddleSingleChoiceViewModel {
    /**
     * Marked NotNull, so callers can observe the result without a null check.
     */
    @NotNull
    LiveData<CourseStemPlayback.SingChoiceUIModel> getIndexedOptionsLiveData();

    /**
     * The words, times, duration and ratio variants all take the leftIsFat flag; sentence,
     * paragraph and level do not.
     */
    double calcScoreForWords(@NotNull Context context, int i, boolean leftIsFat);

    double calcScoreForSentence(int i, @Nullable Context context);

    double calcScoreForParagraph(@NotNull Context context, int i);

    double calcScoreForLevel(int i, @Nullable Context context);

    double calcScoreForTimes(@NotNull Context context, int i, boolean leftIsFat);

    double calcScoreForDuration(@NotNull Context context, int i, boolean leftIsFat);

    /**
     * The only variant that takes an extra float before the int.
     */
    double calcScoreForRatio(@NotNull Context context, float f, int i, boolean leftIsFat);

    /**
     * Takes a Context and a float, like the Context-requiring calc methods.
     */
    void initAvailableWidth(@NotNull Context context, float f);

    void setQuestionInfo(@NotNull QuestionInfo questionInfo);

    int getSpanCount(int i);

    int getOptionSpanSize(int i);

    boolean isStemVideoPaused();
}
