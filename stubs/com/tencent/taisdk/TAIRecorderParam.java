// Stand-in for the Tencent TAI oral-evaluation SDK (com.tencent.taisdk, not served): recorder settings.
package com.tencent.taisdk;

public class TAIRecorderParam {
    public int fragSize = 1024;
    public boolean fragEnable = true;
    public boolean vadEnable;
    public int vadInterval = 5000;
}
