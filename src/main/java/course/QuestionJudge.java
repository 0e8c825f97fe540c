/*
 * Contract for deciding whether a chosen option passes, with an error count that callers set and
 * read.
 */
package course;

import com.ks.belvabex.course.model.bean.QuestionOption;

import org.jetbrains.annotations.Nullable;

public interface QuestionJudge {
    boolean isOptionPassed(@Nullable QuestionOption questionOption);

    int getErrorCount();

    void setErrorCount(int count);
}
