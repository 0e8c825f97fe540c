/*
 * Gson data holder for one sentence's scores; each field is filled from the capitalised JSON key
 * named in its annotation.
 */
package com.tencent.taisdk;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TAIOralEvaluationSentenceInfo {

    @SerializedName("PronAccuracy")
    public double pronAccuracy;
    @SerializedName("PronCompletion")
    public double pronCompletion;
    @SerializedName("PronFluency")
    public double pronFluency;
    @SerializedName("SentenceId")
    public int sentenceId;
    @SerializedName("SuggestedScore")
    public double suggestedScore;
    /**
     * Gson leaves this null when the key is absent.
     */
    @SerializedName("Words")
    public List<TAIOralEvaluationWord> words;
}
