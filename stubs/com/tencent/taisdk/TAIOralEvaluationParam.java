// Stand-in for the Tencent TAI oral-evaluation SDK (com.tencent.taisdk, not served): an evaluation request.
package com.tencent.taisdk;

import android.content.Context;

public class TAIOralEvaluationParam {
    public static final int FILETYPE_PCM = 1, FILETYPE_WAV = 2, FILETYPE_MP3 = 3;
    public Context context;
    public String sessionId, appId, soeAppId, secretId, secretKey, token, refText;
    public int workMode, evalMode, storageMode, fileType, serverType, textMode, timeout, retryTimes;
    public double scoreCoeff;
}
