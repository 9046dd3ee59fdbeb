package com.baijiayun.livecore.network;

import android.content.Context;

import com.baijiayun.livecore.network.retrofit.interceptor.HeaderInterceptor;

import okhttp3.OkHttpClient;

/**
 * The cores' one HTTP client (every request carries {@link HeaderInterceptor}) and the cloud's base
 * URL, the one setting a start or test points at the server (system property "bjy.cloud.url").
 */
public class LPNetwork {
    /**
     * Read once when the class loads. setBaseUrl replaces it, and url() throws until one of them
     * gives a value.
     */
    private static String baseUrl = System.getProperty("bjy.cloud.url");
    private static OkHttpClient client;

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    /** The full URL of a path on the cloud, e.g. url("room/info"). */
    public static String url(String path) {
        if (baseUrl == null) throw new IllegalStateException("the cloud's base URL is not set");
        // Slashes are trimmed at the joint so exactly one is left, e.g. "a/" and "/room/info" give
        // "a/room/info".
        return baseUrl.replaceAll("/+$", "") + "/" + path.replaceAll("^/+", "");
    }

    /**
     * Synchronized so two first calls build only one client; the interceptor keeps the application
     * context, not the given one.
     */
    public static synchronized OkHttpClient getClient(Context context) {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .addInterceptor(new HeaderInterceptor(context.getApplicationContext()))
                    .build();
        }
        return client;
    }
}
