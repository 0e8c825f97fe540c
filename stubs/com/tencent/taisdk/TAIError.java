// Stand-in for the Tencent TAI oral-evaluation SDK (com.tencent.taisdk, not served): an evaluation error.
package com.tencent.taisdk;

public class TAIError {
    public int code;
    public String desc;
    public String requestId;
}
