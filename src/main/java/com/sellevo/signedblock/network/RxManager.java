/*
 * Keeps one RequestMethod proxy for the current base URL. getMethod compares the server setting
 * with the URL the cached proxy was built for, and rebuilds the client and proxy when they differ.
 * Every request passes HeaderInterceptor, which strips the control headers RequestMethod may
 * declare, applies them as a host switch or per-call timeouts, and adds the login token. Callers
 * fetch the proxy through getMethod on each call, so a changed setting takes effect on the next
 * request.
 */
package com.sellevo.signedblock.network;

import android.text.TextUtils;

import com.sellevo.signedblock.utils.UserSPUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit proxy of RequestMethod. The base URL is the server-address setting when set,
 * else RequestUrl.BASE_URL; the proxy is rebuilt when the setting changes.
 */
public class RxManager {
    /**
     * Header names that RequestMethod may set to override the default 15-second timeouts for one
     * call; their values are whole seconds.
     */
    private static final String CONNECT_TIMEOUT = "CONNECT_TIMEOUT";
    private static final String READ_TIMEOUT = "READ_TIMEOUT";
    private static final String WRITE_TIMEOUT = "WRITE_TIMEOUT";

    /**
     * Guarded by getMethod's class lock; sBaseUrl records which URL the cached proxy was built
     * for.
     */
    private static RequestMethod sMethod;
    private static String sBaseUrl;

    /**
     * Synchronized so that two threads cannot build proxies at once and leave sMethod and sBaseUrl
     * describing different URLs.
     */
    public static synchronized RequestMethod getMethod() {
        String baseUrl = getBaseUrl();
        // A changed setting makes this comparison fail, so the next call builds a new client and
        // proxy; an unchanged setting reuses the cached one.
        if (sMethod == null || !baseUrl.equals(sBaseUrl)) {
            // Connect, read and write default to 15 seconds each, unless a request carries the
            // timeout headers.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(new HeaderInterceptor())
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            sMethod = retrofit.create(RequestMethod.class);
            sBaseUrl = baseUrl;
        }
        return sMethod;
    }

    private static String getBaseUrl() {
        String url = UserSPUtils.getInstance().getDefaultServerUrl();
        if (TextUtils.isEmpty(url)) {
            return RequestUrl.BASE_URL;
        }
        // Retrofit requires a base URL ending in "/", so one is appended to a stored value that
        // lacks it. The default constant is returned as is.
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Applies the per-call headers of RequestMethod (host switch, timeouts) and adds the token.
     */
    private static class HeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // The control headers are removed from the outgoing request. They only steer this
            // interceptor, and are read from the original request below.
            Request.Builder builder = request.newBuilder()
                    .removeHeader(RequestUrl.HEADER_KEY)
                    .removeHeader(CONNECT_TIMEOUT)
                    .removeHeader(READ_TIMEOUT)
                    .removeHeader(WRITE_TIMEOUT);

            // OCR calls go to their own host, or to the configured server when one is set.
            if ("shangtang".equals(request.header(RequestUrl.HEADER_KEY))) {
                String server = UserSPUtils.getInstance().getDefaultServerUrl();
                // Only scheme, host and port are replaced; the path and query declared in
                // RequestMethod are kept on the new host.
                HttpUrl host = HttpUrl.get(TextUtils.isEmpty(server) ? RequestUrl.BASEURL_SHANGTANG : server);
                builder.url(request.url().newBuilder()
                        .scheme(host.scheme())
                        .host(host.host())
                        .port(host.port())
                        .build());
            }

            // The token header is added only while logged in, and header replaces any existing
            // token value.
            if (UserManager.getInstance().isLogin()) {
                builder.header("token", UserManager.getInstance().getToken());
            }

            // Each withXTimeout call returns a new chain, so every override is applied on top of
            // the previous one.
            Chain timedChain = chain;
            String connect = request.header(CONNECT_TIMEOUT);
            if (connect != null) {
                // The value is trimmed and parsed as whole seconds, so it must be an integer; for
                // example, "30" gives a 30-second connect timeout.
                timedChain = timedChain.withConnectTimeout(Integer.parseInt(connect.trim()), TimeUnit.SECONDS);
            }
            String read = request.header(READ_TIMEOUT);
            if (read != null) {
                timedChain = timedChain.withReadTimeout(Integer.parseInt(read.trim()), TimeUnit.SECONDS);
            }
            String write = request.header(WRITE_TIMEOUT);
            if (write != null) {
                timedChain = timedChain.withWriteTimeout(Integer.parseInt(write.trim()), TimeUnit.SECONDS);
            }
            // The rebuilt request, stripped of the control headers and possibly moved to another
            // host, is sent through the chain with any timeout overrides.
            return timedChain.proceed(builder.build());
        }
    }
}
