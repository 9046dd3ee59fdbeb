package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the SVGA player's parser (com.opensource.svgaplayer, not served): fetches the file on a
 * background thread and hands the movie (or the failure) to the completion on the main thread.
 */
public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Handler main = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
    }

    public void decodeFromURL(URL url, ParseCompletion completion) {
        Thread thread = new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) throw new java.io.IOException("HTTP " + connection.getResponseCode());
                try (InputStream in = connection.getInputStream()) {
                    in.readAllBytes();
                }
                // Any HTTP 200 body counts as a movie, while the library fails on a file it cannot
                // parse.
                main.post(() -> completion.onComplete(new SVGAVideoEntity()));
            } catch (Exception e) {
                main.post(completion::onError);
            }
        }, "svga-parser");
        thread.setDaemon(true);
        thread.start();
    }
}
