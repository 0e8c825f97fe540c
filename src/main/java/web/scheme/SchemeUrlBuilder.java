package web.scheme;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.net.URLDecoder;
import java.net.URLEncoder;

import org.json.JSONObject;

import codec.Base64Util;

/**
 * hybrid 的 URI 工具类
 * <p>
 * 　native 协议的 URI 规则统一如下：
 * native://{scheme}?page=pageName&pageParams=urlEncode(Base64(jsonString))
 * <p>
 * 　scheme 协议的 URI 规则统一如下：
 * {scheme}?page=pageName&pageParams=urlEncode(Base64(jsonString))
 */
public class SchemeUrlBuilder {

    /**
     * Shared and mutable, so changing it alters every URI built afterwards.
     */
    public static String scheme = "demoapp";
    public static final String defaultPrefix = "";
    public static final String defaultHost = "";

    public static final String nativeScheme = "native";

    /**
     * 使用默认 host 生成一个 native 协议的 URI
     *
     * @param page       hybrid 壳中的页面名称
     * @param pageParams 给页面传递的参数
     * @return native URI
     */
    public static String buildNativeUrl(String page, String pageParams) {
        return buildNativeUrlWithParams(defaultHost, page, pageParams);
    }

    /**
     * 通过页面名称和页面参数生成一个 native 协议的 URI
     *
     * @param host       拼接在 scheme 之后的部分
     * @param page       hybrid 壳中的页面名称
     * @param pageParams 给页面传递的参数
     * @return native URI
     */
    public static String buildNativeUrlWithParams(String host, String page, String pageParams) {
        // Null parameters become an empty JSON object, so pageParams is present in every result.
        if (pageParams == null) {
            pageParams = "{}";
        }

        String result = nativeScheme + "://" + scheme;
        // getBytes uses the platform default charset, and URLEncoder then escapes Base64
        // characters such as +, / and = so they stay literal in the query.
        String newParams = Base64Util.encode(pageParams.getBytes());
        try {
            newParams = URLEncoder.encode(newParams, "UTF-8");
        } catch (Exception e) {
            // On failure the unescaped Base64 text is used.
            e.printStackTrace();
        }
        result += host + "?page=" + page + "&pageParams=" + newParams;
        return result;
    }

    public static String buildPageUrl(String page, String pageParams) {
        return buildPageUrlWithParams(defaultHost, page, pageParams);
    }

    public static String buildPageUrlWithParams(String host, String page, String pageParams) {
        if (pageParams == null) {
            pageParams = "{}";
        }

        String result = scheme;
        String newParams = Base64Util.encode(pageParams.getBytes());
        try {
            newParams = URLEncoder.encode(newParams, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        result += host + "?page=" + page + "&pageParams=" + newParams;
        return result;
    }

    public static String buildSchemeUrl(String page, String pageParams) {
        return buildSchemeUrlWithParams(defaultHost, page, pageParams);
    }

    public static String buildSchemeUrlWithParams(String host, String page, String pageParams) {
        if (pageParams == null) {
            pageParams = "{}";
        }

        String result = scheme;
        String newParams = Base64Util.encode(pageParams.getBytes());
        try {
            newParams = URLEncoder.encode(newParams, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        result += host + "?page=" + page + "&pageParams=" + newParams;
        return result;
    }


    public static String buildFromUri(String path) {
        return rebuildSchemeUri(defaultHost, path);
    }


    /**
     * 重构 scheme 跳转 URI
     */
    public static String rebuildSchemeUri(String host, String oldUri) {
        /*
         * 　scheme 协议的 URI 规则统一如下：
         * 　{scheme}?page=pageName&pageParams=urlEncode(Base64(jsonString))
         */
        if (oldUri == null || TextUtils.isEmpty(oldUri)) {
            // Null or empty input yields an empty string, as does any failure below.
            return "";
        }

        try {
            Uri uri = Uri.parse(oldUri);
            // Uri is used only to read page, and without a non-empty page value the result is an
            // empty string.
            String page = uri.getQueryParameter("page");
            if (page == null || TextUtils.isEmpty(page)) {
                return "";
            }
            JSONObject jsonObject = new JSONObject();
            String paramsStr = oldUri;
            // Only the text between the first ? and any second ? is parsed into pairs.
            String[] splitThen = paramsStr.split("\\?");
            if (splitThen != null && splitThen.length > 1) {
                paramsStr = splitThen[1];
                if (paramsStr != null && !paramsStr.isEmpty()) {
                    String[] params = paramsStr.split("&");
                    if (params != null && params.length > 0) {
                        for (int i = 0; i < params.length; i++) {
                            // Only element 1 is kept, so text after a second = is dropped, and a
                            // pair like id= has one element and is skipped.
                            String[] parseParams = params[i].split("=");
                            if (parseParams != null && parseParams.length > 1) { //确定是 "=" 前后都要对象才需要重构，例如  page==mainpage  split "=" 出来 parseParams 的长度是 3
                                String value = parseParams[1];
                                // The params value is URL-decoded only if it starts with %. It
                                // loses its outer quotes if it starts with "{ and is longer than
                                // four characters, and is then parsed as nested JSON. Invalid JSON
                                // makes the method return an empty string.
                                if ("params".equals(parseParams[0])) {
                                    if (value.startsWith("%")) {
                                        value = URLDecoder.decode(value, "UTF-8");
                                    }
                                    if (value.length() > 4 && value.startsWith("\"{")) { // 以 "{ 开头说明是需要截取
                                        value = value.substring(1, value.length() - 1);
                                    }
                                    JSONObject param = new JSONObject(value);
                                    jsonObject.put(parseParams[0], param);
                                } else {
                                    // Other values, page included, are stored raw, and a repeated
                                    // key replaces the earlier one.
                                    jsonObject.put(parseParams[0], value);
                                }
                            }
                        }
                    }
                }
            }

            String pageParams = jsonObject.toString();

            Log.e("",  "getSchemaUri: " + pageParams);

            String schemeUrl = scheme;
            pageParams = Base64Util.encode(pageParams.getBytes());
            try {
                pageParams = URLEncoder.encode(pageParams, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            schemeUrl += host + "?page=" + page + "&pageParams=" + pageParams;
            return schemeUrl;

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
