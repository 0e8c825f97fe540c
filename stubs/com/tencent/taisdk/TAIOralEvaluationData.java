// Stand-in for the Tencent TAI oral-evaluation SDK (com.tencent.taisdk, not served): a piece of audio.
package com.tencent.taisdk;

public class TAIOralEvaluationData {
    public int seqId;
    public boolean bEnd;
    public byte[] audio;
}
