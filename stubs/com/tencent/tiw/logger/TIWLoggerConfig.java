// Stand-in for Tencent's TIW logger settings (com.tencent.tiw.logger, not served).
package com.tencent.tiw.logger;

public class TIWLoggerConfig {
    public String nativeSdkVersion;
    public String business;
    public int enterId;
    public String userId;
    public String fileDir;
}
