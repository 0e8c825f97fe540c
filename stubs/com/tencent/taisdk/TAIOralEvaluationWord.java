// Stand-in for the Tencent TAI oral-evaluation SDK (com.tencent.taisdk, not served): the result for one word of the reference text.
package com.tencent.taisdk;

import com.google.gson.annotations.SerializedName;

public class TAIOralEvaluationWord {
    @SerializedName("Word")
    public String word;
    @SerializedName("PronAccuracy")
    public double pronAccuracy;
    @SerializedName("PronFluency")
    public double pronFluency;
}
