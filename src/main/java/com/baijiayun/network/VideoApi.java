package com.baijiayun.network;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baijiayun.livecore.network.LPNetwork;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Calls of the player core to the video cloud through the cores' HTTP client. The cloud answers
 * {"code":0,"data":{...}} or a non-zero code with "msg"; the observable gives the data on the main
 * thread or fails with {@link ApiException}.
 */
public class VideoApi {
    private static final MediaType JSON_TYPE = MediaType.get("application/json; charset=utf-8");

    public static class ApiException extends Exception {
        public final int code;

        public ApiException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** GET path with the query given as name, value, name, value ... */
    public static Observable<JSONObject> get(Context context, String path, String... query) {
        HttpUrl.Builder url = HttpUrl.get(LPNetwork.url(path)).newBuilder();
        // i + 1 < length drops a trailing name with no value. For example, ("a", "1", "b") sends
        // only a=1.
        for (int i = 0; i + 1 < query.length; i += 2) {
            url.addQueryParameter(query[i], query[i + 1]);
        }
        return call(context, new Request.Builder().url(url.build()).build());
    }

    /** POST the body as JSON. */
    public static Observable<JSONObject> post(Context context, String path, Object body) {
        RequestBody requestBody = RequestBody.create(JSON.toJSONString(body), JSON_TYPE);
        return call(context, new Request.Builder().url(LPNetwork.url(path)).post(requestBody).build());
    }

    private static Observable<JSONObject> call(Context context, Request request) {
        // The lambda holds the application context, not the caller's, so a pending call does not
        // hold an Activity.
        Context app = context.getApplicationContext();
        return Observable.fromCallable(() -> {
            // execute blocks, which is why the call is subscribed on the io scheduler. The
            // try-with-resources closes the response.
            try (Response response = LPNetwork.getClient(app).newCall(request).execute()) {
                JSONObject json = JSON.parseObject(response.body().string());
                // A body that parses to nothing uses the HTTP status and message. A non-zero code
                // uses code and "msg". For example, {"code":3,"msg":"x"} fails with
                // ApiException(3, "x").
                if (json == null || json.getIntValue("code") != 0) {
                    throw new ApiException(json == null ? response.code() : json.getIntValue("code"),
                            json == null ? response.message() : json.getString("msg"));
                }
                JSONObject data = json.getJSONObject("data");
                // A missing "data" gives an empty object, so callers need no null check.
                return data == null ? new JSONObject() : data;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
