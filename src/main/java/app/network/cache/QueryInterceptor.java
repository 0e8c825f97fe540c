/*
 * OkHttp interceptor that rebuilds every outgoing request, whatever its HTTP method, with each
 * entry of NetComponent's shared query-string map appended to the URL. It then passes the rebuilt
 * request down the chain, with headers and body carried over unchanged.
 */
package app.network.cache;

import android.util.ArrayMap;

import com.ks.component.network.common.NetComponent;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/***
 * 固定添加拦截器
 */
public class QueryInterceptor implements Interceptor {

    public final String method = "GET";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        HttpUrl url = originalRequest.url();
        Map<String, String> paramMap = new ArrayMap<>();
        if (method.equals(originalRequest.method())) {
            Set<String> queryParameterNames = url.queryParameterNames();
            List<String> queryParameterValues;
            for (String key : queryParameterNames) {
                queryParameterValues = url.queryParameterValues(key);
                if (queryParameterValues != null && queryParameterValues.size() > 0) {
                    paramMap.put(key, queryParameterValues.get(0));
                } else {
                    paramMap.put(key, null);
                }
            }
        }
        HttpUrl.Builder urlBuilder = url.newBuilder();
        // The map is read again on every request, so entries added between calls apply from the
        // next request on; an empty map leaves the query as it was.
        Map<String, String> queryString = NetComponent.INSTANCE.getQueryString();
        for (Map.Entry<String, String> entry : queryString.entrySet()) {
            // addQueryParameter appends rather than replaces: an existing ?v=1 plus a map entry
            // v=2 yields ?v=1&v=2.
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        HttpUrl newUrl = urlBuilder.build();
        Request newRequest = new Request.Builder(originalRequest).url(newUrl).build();
        return chain.proceed(newRequest);
    }
}
