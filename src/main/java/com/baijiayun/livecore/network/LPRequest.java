/*
 * Posts a JSON body to a cloud path as an Observable that emits the answer's data object once and
 * then completes, or fails with an LPError. The request is built and enqueued only on
 * subscription, on the shared client from LPNetwork. Disposing the subscription cancels the call.
 */
package com.baijiayun.livecore.network;

import android.content.Context;

import com.baijiayun.livebase.context.LPError;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import io.reactivex.Observable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A request of the live core to its cloud: a JSON body posted to a path; the cloud answers
 * {"code":0,"data":{...}} or a non-zero code with its reason in "msg", which becomes an LPError.
 */
public class LPRequest {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public static Observable<JsonObject> post(Context context, String path, JsonObject body) {
        return Observable.create(emitter -> {
            Request request = new Request.Builder().url(LPNetwork.url(path))
                    .post(RequestBody.create(body.toString(), JSON)).build();
            Call call = LPNetwork.getClient(context).newCall(request);
            // After disposal the call is cancelled, and tryOnError drops the resulting failure
            // instead of throwing it as undeliverable.
            emitter.setCancellable(call::cancel);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    emitter.tryOnError(new LPError(e.getMessage()));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // try-with-resources closes the response on every path, including the early
                    // return on an error code.
                    try (Response r = response) {
                        JsonObject answer = JsonParser.parseString(r.body().string()).getAsJsonObject();
                        // A missing code or msg, a body that is not a JSON object, or unreadable
                        // JSON throws here and lands in the catch below as a bad answer.
                        if (answer.get("code").getAsInt() != 0) {
                            emitter.tryOnError(new LPError(answer.get("msg").getAsString()));
                            return;
                        }
                        // An answer with code 0 but no data emits an empty object, so a subscriber
                        // gets exactly one value on success.
                        emitter.onNext(answer.has("data") ? answer.getAsJsonObject("data") : new JsonObject());
                        emitter.onComplete();
                    } catch (IOException | RuntimeException e) {
                        emitter.tryOnError(new LPError("bad answer from " + path + ": " + e));
                    }
                }
            });
        });
    }
}
