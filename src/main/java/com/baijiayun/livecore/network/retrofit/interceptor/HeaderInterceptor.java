/*
 * Adds version headers to each outgoing OkHttp request. The constructor caches a version string
 * from the app's metadata, and intercept copies the request, sets three headers and passes it down
 * the chain.
 */
package com.baijiayun.livecore.network.retrofit.interceptor;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.baijiayun.livecore.utils.LPSdkVersionUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    private Context context;
    private String version;

    public HeaderInterceptor(Context context) {
        this.context = context;
        this.version = getVersion();
    }

    /**
     * Reads the metadata entry only while the cached value is empty, so calls after the
     * constructor's return the stored string. On NameNotFoundException the value stays as it was.
     */
    public String getVersion() {
        if (TextUtils.isEmpty(version)) {
            try {
                version = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("BJHLLivePlayerCoreVersion");

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return version;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();

        // header replaces any existing value of the same name instead of adding a second one.
        builder.header("version", version)
                .header("VERSION-CODE", String.valueOf(20231212))
                .header("User-Agent", System.getProperty("http.agent") + "|" + LPSdkVersionUtils.getSdkVersion());

        return chain.proceed(builder.build());
    }
}
