package course;

import com.ks.belvabex.course.model.bean.QuestionOption;

import c00.m;

/**
 * Decides whether a chosen option passes. Callers keep the error count up to date.
 */
public interface QuestionJudge {
    boolean isOptionPassed(@m QuestionOption questionOption);

    int getErrorCount();

    void setErrorCount(int count);
}
