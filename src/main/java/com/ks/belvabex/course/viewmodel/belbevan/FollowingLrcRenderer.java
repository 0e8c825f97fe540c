/*
 * Declares the renderer that turns speech evaluation results into styled lyric text: score helpers
 * map a double score to a ratio, factor, index, offset, level and ScoreShowInfo, and two methods
 * build or highlight a SpannableString from WordInfo and LrcInfo. DefaultImpls adds a
 * default-argument helper and three plain arithmetic helpers on the score.
 */
package com.ks.belvabex.course.viewmodel.belbevan;

import android.text.SpannableString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.ks.frame.evaluate.WordInfo;
import com.ks.belvabex.course.model.bean.Level;
import com.ks.belvabex.course.model.bean.LrcInfo;
import com.ks.belvabex.course.model.bean.ScoreShowInfo;

import java.util.List;

public interface FollowingLrcRenderer {
    void resetLrcRenderer();

    @Nullable
    String getLevelName(int i);

    void setScoreValue(double d);

    double getScoreRatio(double d);

    double getScoreFactor(double d);

    int getScoreIndex(double d);

    double getScoreOffset(double d);

    @Nullable
    ScoreShowInfo getScoreShowInfo(double d);

    @NotNull
    Level getLevelByCode(int i);

    @NotNull
    SpannableString getLrcSpannableStringByEvaluationResult(@Nullable List<WordInfo> list, boolean is100, @Nullable Boolean bool, @NotNull String lrcContent, @Nullable List<LrcInfo> list2);

    @NotNull
    SpannableString applyWordHighlight(@NotNull SpannableString spannableString, @Nullable LrcInfo lrcInfo, @Nullable WordInfo wordInfo);

    public final class DefaultImpls {
        /**
         * Only the third value, bool, has a default: when mask bit 4 is set it becomes false,
         * while list and is100 are always passed as given.
         */
        public static SpannableString getLrcSpannableStringByEvaluationResult$default(FollowingLrcRenderer followingLrcRenderer, List list, boolean is100, Boolean bool, String lrcContent, List list2, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getLrcSpannableStringByEvaluationResult");
            }
            if ((i & 4) != 0) {
                bool = false;
            }
            return followingLrcRenderer.getLrcSpannableStringByEvaluationResult(list, is100, bool, lrcContent, list2);
        }

        /**
         * Divides by 100 with no rounding, so 85 becomes 0.85.
         */
        public static double scaleToTen(@NotNull FollowingLrcRenderer receiver, double scoreValue) {
            return scoreValue / 100;
        }

        /**
         * Divides by 10 before taking the remainder, so the fraction stays: 85 gives 8.5 and 123
         * gives 2.3.
         */
        public static double getTensDigit(@NotNull FollowingLrcRenderer receiver, double scoreValue) {
            return scoreValue / 10 % 10;
        }

        /**
         * The double remainder keeps fractions: 85 gives 5.0 and 85.5 gives 5.5, while negative
         * scores give a negative result.
         */
        public static double getUnitDigit(@NotNull FollowingLrcRenderer receiver, double scoreValue) {
            return scoreValue % 10;
        }
    }
}
