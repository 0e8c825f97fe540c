/*
 * Mutable static network settings: proxy port and flags, a platform code, and three base URLs that
 * start empty.
 */
package app.identifier;

public class NetConfig {
    public static int proxyPort = 8080;

    public static boolean proxyEnabled = true;
    public static boolean proxyAuthRequired = false;

    public static String platform = "AND";

    public static String baseUrl = "";
    public static String baseSubscribeUrl = "";
    public static String baseAwsUrl =  "";

}
