package app.config4;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.ks.frame.base.BaseApplication;

/**
 * UserAgentHelper
 */
public class UserAgentHelper {

    /**
     * Volatile so the double-checked null test sees a fully constructed instance published by
     * another thread.
     */
    public static volatile UserAgentHelper instance;
    public static String userAgent;

    public UserAgentHelper() {
    }

    public UserAgentHelper(int i) {
    }

    public static UserAgentHelper getInstance() {
        if (instance == null) {
            synchronized (UserAgentHelper.class) {
                if (instance == null) {
                    instance = new UserAgentHelper(0);
                }
            }
        }
        return instance;
    }

    /**
     * App Version Name
     */
    public static String getAppVersionName(){

        try {
            PackageManager manager  = BaseApplication.application.getPackageManager();
            PackageInfo info = manager.getPackageInfo(BaseApplication.application.getPackageName(),0);
            return info.versionName;
        }catch (Exception e){
            e.printStackTrace();
        }
        return "1.0";
    }


    /**
     * 拼接 okhttp 版本、应用版本与系统默认 User-Agent，
     * 不可打印的字符转成 Unicode 转义形式
     */
    public String buildUserAgent() {
        if (TextUtils.isEmpty(userAgent)) {
            StringBuilder stringBuilder = new StringBuilder("okhttp/4.2.0(" + getAppVersionName()  + ")/");
            String userAgent;
            try {
                userAgent = WebSettings.getDefaultUserAgent(BaseApplication.application);
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
            }
            int i = 0;

            for (int length = userAgent.length(); i < length; ++i) {
                char c = userAgent.charAt(i);
                if (c <= 31 || c >= 127) {
                    stringBuilder.append(String.format("\\u%04x", Integer.valueOf(c)));
                } else {
                    stringBuilder.append(c);
                }
            }
            // Class-qualified because the local userAgent declared above shadows the static field
            // inside this block.
            UserAgentHelper.userAgent = stringBuilder.toString();
        }
        return userAgent;
    }
}
