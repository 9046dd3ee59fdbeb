/*
 * Reads a video's comments with a GET on "vod/comments" using the video id and token, turns each
 * item into one "userName: content" line and hands the lines to the fragment. Posting sends a JSON
 * body to the same path and reloads the list on success. Errors from either call go to showError.
 * Every subscription sits in one CompositeDisposable that destroy clears.
 */
package com.baijiayun.videoplayer.ui.videoplayer;

import com.alibaba.fastjson.JSONObject;
import com.baijiayun.network.VideoApi;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/** Lists and posts a video's comments through the video cloud with the viewer's login token. */
public class CommentPresenter {
    private final CommentFragment view;
    private final String videoId;
    private final String token;
    private final String avatar;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public CommentPresenter(CommentFragment view, String videoId, String token, String avatar) {
        this.view = view;
        this.videoId = videoId;
        this.token = token;
        this.avatar = avatar;
    }

    public void loadComments() {
        disposables.add(VideoApi.get(view.requireContext(), "vod/comments", "vid", videoId, "login_token", token)
                .subscribe(data -> {
                    List<String> lines = new ArrayList<>();
                    // Each entry of the "list" array becomes one line; userName "u1" with content
                    // "hi" gives "u1: hi".
                    for (JSONObject comment : data.getJSONArray("list").toJavaList(JSONObject.class)) {
                        lines.add(comment.getString("userName") + ": " + comment.getString("content"));
                    }
                    view.showComments(lines);
                }, e -> view.showError(e.getMessage())));
    }

    public void sendComment(String content) {
        JSONObject body = new JSONObject();
        body.put("vid", videoId);
        body.put("login_token", token);
        body.put("avatar", avatar);
        body.put("content", content);
        // On success the full list is fetched again instead of the new comment being added
        // locally.
        disposables.add(VideoApi.post(view.requireContext(), "vod/comments", body)
                .subscribe(data -> loadComments(), e -> view.showError(e.getMessage())));
    }

    public void destroy() {
        // clear disposes the current subscriptions but leaves the container usable, so later loads
        // still work, unlike dispose.
        disposables.clear();
    }
}
