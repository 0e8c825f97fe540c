/*
 * Decides whether a chosen option passes, using the question's pass type together with an error
 * count. Callers supply that count through setErrorCount, and the judge itself never changes it.
 */
package course;

import com.ks.belvabex.course.model.bean.CourseMiddleModuleBeanKt;
import com.ks.belvabex.course.model.bean.QuestionInfo;
import com.ks.belvabex.course.model.bean.QuestionOption;

import org.jetbrains.annotations.Nullable;

public final class CourseQuestionJudge implements QuestionJudge {
    @Nullable
    public final QuestionInfo questionInfo;
    /**
     * Wrong answers so far; in this class only setErrorCount writes it.
     */
    public int errorCount;

    public CourseQuestionJudge(@Nullable QuestionInfo questionInfo) {
        this.questionInfo = questionInfo;
    }

    @Nullable
    public final QuestionInfo getQuestionInfo() {
        return this.questionInfo;
    }

    @Override
    public void setErrorCount(int count) {
        this.errorCount = count;
    }

    @Override
    public boolean isOptionPassed(@Nullable QuestionOption option) {
        QuestionInfo info = this.questionInfo;
        if (info != null) {
            Integer passType = info.getPassType();
            if (passType != null && passType == 2) {
                // Pass type 2: after a wrong answer, passes while errors stay below the maximum
                if (this.errorCount > 0) {
                    // A missing maximum counts as 0, so once any error is recorded the question
                    // fails; e.g. errorCount 2 with a maximum of 3 passes whatever option was
                    // chosen.
                    Integer maxErrorCount = this.questionInfo.getMaxErrorCount();
                    return this.errorCount < (maxErrorCount != null ? maxErrorCount : 0);
                }
                return option != null && CourseMiddleModuleBeanKt.optionResult(option);
            }
        }

        // A null question, a null pass type or any other pass type falls back to the option's own
        // result, and a null option always fails.
        return option != null && CourseMiddleModuleBeanKt.optionResult(option);
    }

    @Override
    public int getErrorCount() {
        return this.errorCount;
    }
}
