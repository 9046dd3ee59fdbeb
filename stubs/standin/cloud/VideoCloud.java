/*
 * Serves each answer from maps that only video, album, playback and login fill, all under the
 * instance's lock, since dispatch and those fillers are synchronized; nothing outlives the
 * instance. Every refusal still comes back with HTTP status 200, with a nonzero code in the JSON
 * body: 1001 to 1005, or 404 for an unknown path. The url that play_info gives is resolved against
 * the same loopback server under /vod/media/.
 */
package standin.cloud;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the video cloud (routed under "/vod/"): play info of videos by id and token,
 * albums, quizzes and the answers sent to them, key frames and comments. A start or test fills
 * the catalog; wrong tokens, unknown videos and albums, and unknown login tokens are refused.
 * Also class playbacks (by room id, session and token, or mixed by id and token) with their signal files.
 */
public class VideoCloud extends Dispatcher {
    public static class Video {
        public final long id;
        public final String token;
        public final int duration;
        public final String title;
        public JSONObject horseLamp;
        public boolean enableComment;
        public boolean preventScreenCapture;
        public final JSONArray quizzes = new JSONArray();
        public final JSONArray keyFrames = new JSONArray();
        public final JSONArray comments = new JSONArray();

        Video(long id, String token, int duration, String title) {
            this.id = id;
            this.token = token;
            this.duration = duration;
            this.title = title;
        }
    }

    /** A class playback: its video and its signal file's events (type, time, data). */
    public static class Playback {
        public final String token;
        public final long videoId;
        public final boolean mixed;
        public String sessionId = "0";
        public final JSONArray events = new JSONArray();

        Playback(String token, long videoId, boolean mixed) {
            this.token = token;
            this.videoId = videoId;
            this.mixed = mixed;
        }

        public Playback event(int time, String type, JSONObject data) {
            events.add(new JSONObject().fluentPut("type", type).fluentPut("time", time).fluentPut("data", data));
            return this;
        }
    }

    private final Map<Long, Video> videos = new LinkedHashMap<>();
    private final Map<String, Playback> playbacks = new LinkedHashMap<>();
    private final Map<String, List<Long>> albums = new LinkedHashMap<>();
    /** Login token -> user name. */
    private final Map<String, String> logins = new LinkedHashMap<>();
    /** Every quiz answer received, as sent. */
    public final List<JSONObject> answers = new ArrayList<>();

    public synchronized Video video(long id, String token, int duration, String title) {
        Video video = new Video(id, token, duration, title);
        videos.put(id, video);
        return video;
    }

    public synchronized void album(String albumNo, Long... videoIds) {
        albums.put(albumNo, List.of(videoIds));
    }

    /** A playback of a catalog video, by room id (mixed: by mixed id). */
    public synchronized Playback playback(String id, String token, long videoId, boolean mixed) {
        Playback playback = new Playback(token, videoId, mixed);
        playbacks.put(id, playback);
        return playback;
    }

    public synchronized void login(String loginToken, String userName) {
        logins.put(loginToken, userName);
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        JSONObject body = "POST".equals(request.getMethod()) ? JSON.parseObject(request.getBody().readUtf8()) : new JSONObject();
        switch (path) {
            case "/vod/play_info": {
                Video video = checked(url.queryParameter("vid"), url.queryParameter("token"));
                if (video == null) return refuse(url.queryParameter("vid"));
                return ok(new JSONObject().fluentPut("videoId", video.id).fluentPut("title", video.title)
                        .fluentPut("duration", video.duration).fluentPut("url", url.resolve("/vod/media/" + video.id + ".mp4").toString())
                        .fluentPut("horseLamp", video.horseLamp).fluentPut("enableComment", video.enableComment)
                        .fluentPut("preventScreenCapture", video.preventScreenCapture));
            }
            case "/vod/album": {
                List<Long> ids = albums.get(url.queryParameter("album_no"));
                if (ids == null) return error(1003, "album not found");
                JSONArray items = new JSONArray();
                for (long id : ids) items.add(new JSONObject().fluentPut("videoUnique", id).fluentPut("title", videos.get(id).title));
                return ok(new JSONObject().fluentPut("items", items));
            }
            case "/vod/album/play_info": {
                List<Long> ids = albums.get(url.queryParameter("album_no"));
                String vid = url.queryParameter("vid");
                if (ids == null || vid == null || !ids.contains(Long.parseLong(vid))) return error(1003, "not in the album");
                return ok(new JSONObject().fluentPut("playerToken", videos.get(Long.parseLong(vid)).token));
            }
            case "/vod/quiz/list": {
                Video video = checked(url.queryParameter("vid"), url.queryParameter("token"));
                if (video == null) return refuse(url.queryParameter("vid"));
                return ok(new JSONObject().fluentPut("list", video.quizzes));
            }
            case "/vod/quiz/answer": {
                Video video = checked(body.getString("videoId"), body.getString("token"));
                if (video == null) return refuse(body.getString("videoId"));
                answers.add(body);
                return ok(new JSONObject());
            }
            case "/vod/key_frames": {
                Video video = checked(url.queryParameter("vid"), url.queryParameter("token"));
                if (video == null) return refuse(url.queryParameter("vid"));
                return ok(new JSONObject().fluentPut("total", video.keyFrames.size()).fluentPut("list", video.keyFrames));
            }
            case "/vod/comments": {
                boolean post = "POST".equals(request.getMethod());
                String vid = post ? body.getString("vid") : url.queryParameter("vid");
                String user = logins.get(post ? body.getString("login_token") : url.queryParameter("login_token"));
                Video video = vid == null ? null : videos.get(Long.parseLong(vid));
                if (video == null || !video.enableComment) return error(1001, "no comments for this video");
                if (user == null) return error(1004, "not logged in");
                if (post) video.comments.add(new JSONObject().fluentPut("userName", user).fluentPut("content", body.getString("content")));
                return ok(new JSONObject().fluentPut("list", video.comments));
            }
            case "/vod/playback/info":
            case "/vod/playback/signal": {
                String mixedId = url.queryParameter("mixed_id");
                Playback pb = playbacks.get(mixedId != null ? mixedId : url.queryParameter("room_id"));
                if (pb == null || pb.mixed != (mixedId != null)
                        || (!pb.mixed && !pb.sessionId.equals(url.queryParameter("session_id")))) return error(1005, "playback not found");
                if (!pb.token.equals(url.queryParameter("token"))) return error(1002, "bad token");
                return ok(path.endsWith("/info") ? new JSONObject().fluentPut("videoId", pb.videoId)
                        .fluentPut("videoToken", videos.get(pb.videoId).token) : new JSONObject().fluentPut("events", pb.events));
            }
            default:
                return error(404, "no such path");
        }
    }

    /** The video when the token is its own, else null. */
    private Video checked(String vid, String token) {
        Video video = vid == null ? null : videos.get(Long.parseLong(vid));
        return video != null && video.token.equals(token) ? video : null;
    }

    private MockResponse refuse(String vid) {
        return vid != null && videos.containsKey(Long.parseLong(vid)) ? error(1002, "bad token") : error(1001, "video not found");
    }

    private static MockResponse ok(JSONObject data) {
        return new MockResponse().setBody(new JSONObject().fluentPut("code", 0).fluentPut("data", data).toJSONString());
    }

    private static MockResponse error(int code, String msg) {
        return new MockResponse().setBody(new JSONObject().fluentPut("code", code).fluentPut("msg", msg).toJSONString());
    }
}
