/*
 * Keeps every room, session, phone code and gift token only in in-memory maps of one instance, so
 * nothing outlives it. Rooms enter only through addRoom, and sessions only through a room-info
 * call whose MD5 sign matches; a signal socket opens only with such a session's token. Refusals on
 * the HTTP routes, an unknown path included, still come back with status 200 and a nonzero code in
 * the JSON body. Only an unknown or missing signal token gets a real 403.
 */
package standin.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the live-room cloud (a server not reachable here), served by CloudServer under /live/.
 * Room info per room and user (the sign is checked against the room's partner key), phone binding for
 * gifts (only a code it issued binds), gifts (only with a bound phone's token), and each room's
 * signalling: a WebSocket that relays what a client sends to the others in its room (teacher-only
 * messages only from a teacher or assistant) and replays the room's state to a client that joins.
 */
public class LiveCloud extends Dispatcher {
    /** A room of the catalog; its public fields are the room info the cloud gives. */
    public static class Room {
        public String title = "";
        public String announcement = "";
        public String shareUrl = "";
        public String mediaType = "Video";
        public int liveShowType;
        public boolean isBroadcasting;
        public boolean mixModeOn;
        public String mixTemplate = "";
        public boolean warmingUpVideo;
        public final Map<String, Boolean> partnerConfig = new HashMap<>();
        /** The gifts the room offers its viewers (name, imgUrl, giftUrl, isFloat), given with the room info. */
        public final List<Map<String, Object>> gifts = new ArrayList<>();
        transient String partnerKey;
        transient JsonObject presenter;
        /** The last message of each piece of state (class, shop, products, each user's apply/media). */
        transient final Map<String, String> state = new LinkedHashMap<>();
        transient final Map<WebSocket, JsonObject> clients = new LinkedHashMap<>();
    }

    private static final Gson GSON = new Gson();
    private static final Set<String> TEACHER_ONLY =
            Set.of("speak_response", "class_start", "product_list", "product_explain", "shop_switch");

    private final Map<Long, Room> rooms = new ConcurrentHashMap<>();
    private final Map<String, Object[]> sessions = new ConcurrentHashMap<>(); // token -> {room, user}
    private final Map<String, String> phoneCodes = new ConcurrentHashMap<>();
    private final Set<String> rewardTokens = ConcurrentHashMap.newKeySet();
    private final SecureRandom random = new SecureRandom();

    /** Puts a room into the catalog with its teacher (the presenter) and the key its signs are made with. */
    public Room addRoom(long roomId, String partnerKey, String teacherNumber, String teacherName) {
        Room room = new Room();
        room.partnerKey = partnerKey;
        room.presenter = user(teacherNumber, teacherName, 1);
        rooms.put(roomId, room);
        return room;
    }

    /** The sign a host's server gives a user for a room. */
    public static String sign(long roomId, String userNumber, String userName, int userType, String partnerKey) {
        String text = "room_id=" + roomId + "&user_number=" + userNumber + "&user_name=" + userName
                + "&user_type=" + userType + "&partner_key=" + partnerKey;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The code the cloud texted to a phone (what its owner would read). */
    public String issuedCode(String phone) {
        return phoneCodes.get(phone);
    }

    private static JsonObject user(String number, String name, int type) {
        JsonObject user = new JsonObject();
        user.addProperty("id", number);
        user.addProperty("number", number);
        user.addProperty("name", name);
        user.addProperty("type", type);
        return user;
    }

    private static MockResponse answer(int code, String msg, JsonObject data) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        if (data != null) body.add("data", data);
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString());
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        if (path.equals("/live/room/signal")) return signal(request.getRequestUrl().queryParameter("token"));
        JsonObject body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        switch (path) {
            case "/live/room/info": return roomInfo(body);
            case "/live/phone/code": {
                String phone = body.get("phone").getAsString();
                if (!phone.matches("1\\d{10}")) return answer(5, "not a phone number: " + phone, null);
                phoneCodes.put(phone, String.format("%06d", random.nextInt(1_000_000)));
                return answer(0, "", new JsonObject());
            }
            case "/live/phone/bind": {
                String code = phoneCodes.get(body.get("phone").getAsString());
                if (code == null || !code.equals(body.get("code").getAsString())) return answer(6, "wrong verification code", null);
                phoneCodes.remove(body.get("phone").getAsString());
                String token = UUID.randomUUID().toString();
                rewardTokens.add(token);
                JsonObject data = new JsonObject();
                data.addProperty("token", token);
                return answer(0, "", data);
            }
            case "/live/reward": return reward(body);
            default: return answer(404, "no such path: " + path, null);
        }
    }

    private MockResponse roomInfo(JsonObject body) {
        long roomId = body.get("room_id").getAsLong();
        Room room = rooms.get(roomId);
        if (room == null) return answer(1, "room " + roomId + " does not exist", null);
        String number = body.get("user_number").getAsString();
        String name = body.get("user_name").getAsString();
        int type = body.get("user_type").getAsInt();
        if (!sign(roomId, number, name, type, room.partnerKey).equals(body.get("sign").getAsString())) {
            return answer(2, "bad sign for user " + number + " in room " + roomId, null);
        }
        JsonObject user = user(number, name, type);
        String token = UUID.randomUUID().toString();
        sessions.put(token, new Object[]{room, user});
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.add("user", user);
        data.add("presenter", room.presenter);
        data.add("room", GSON.toJsonTree(room));
        return answer(0, "", data);
    }

    private MockResponse reward(JsonObject body) {
        Object[] session = sessions.get(body.get("token").getAsString());
        if (session == null) return answer(3, "not in a room", null);
        if (!rewardTokens.contains(body.get("reward_token").getAsString())) {
            return answer(4, "bind a phone before sending gifts", null);
        }
        JsonObject gift = body.getAsJsonObject("gift");
        gift.addProperty("sendUserName", ((JsonObject) session[1]).get("name").getAsString());
        JsonObject message = new JsonObject();
        message.addProperty("type", "live_reward");
        message.add("gift", gift);
        Room room = (Room) session[0];
        synchronized (room) {
            for (WebSocket client : room.clients.keySet()) client.send(message.toString());
        }
        return answer(0, "", new JsonObject());
    }

    private MockResponse signal(String token) {
        Object[] session = token == null ? null : sessions.get(token);
        if (session == null) return new MockResponse().setResponseCode(403).setBody("unknown token");
        Room room = (Room) session[0];
        JsonObject user = (JsonObject) session[1];
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                synchronized (room) {
                    for (String message : room.state.values()) socket.send(message);
                    room.clients.put(socket, user);
                    sendCount(room);
                }
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                String refusal = relay(room, user, socket, text);
                if (refusal != null) {
                    JsonObject error = new JsonObject();
                    error.addProperty("type", "error");
                    error.addProperty("msg", refusal);
                    socket.send(error.toString());
                }
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                socket.close(1000, null);
                leave(socket);
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                leave(socket);
            }

            /** Drops the client, and tells the others that its user's kept media, if any, is off. */
            private void leave(WebSocket socket) {
                synchronized (room) {
                    if (room.clients.remove(socket) == null) return;
                    sendCount(room);
                    if (room.state.remove("media:" + user.get("id").getAsString()) == null) return;
                    JsonObject media = new JsonObject();
                    media.add("user", user);
                    media.addProperty("audioOn", false);
                    media.addProperty("videoOn", false);
                    JsonObject message = new JsonObject();
                    message.addProperty("type", "media_publish");
                    message.add("media", media);
                    for (WebSocket client : room.clients.keySet()) client.send(message.toString());
                }
            }
        });
    }

    private static void sendCount(Room room) {
        JsonObject count = new JsonObject();
        count.addProperty("type", "user_count");
        count.addProperty("count", room.clients.size());
        for (WebSocket client : room.clients.keySet()) client.send(count.toString());
    }

    /** Relays a client's message to the others in its room and keeps it as state; returns why it was refused. */
    private static String relay(Room room, JsonObject sender, WebSocket socket, String text) {
        JsonObject message = JsonParser.parseString(text).getAsJsonObject();
        String type = message.get("type").getAsString();
        int role = sender.get("type").getAsInt();
        if (TEACHER_ONLY.contains(type) && role != 1 && role != 2) return "only a teacher may send " + type;
        String key;
        switch (type) {
            case "speak_apply":
            case "media_publish": {
                JsonObject user = type.equals("speak_apply") ? message.getAsJsonObject("user")
                        : message.getAsJsonObject("media").getAsJsonObject("user");
                if (!user.get("id").equals(sender.get("id"))) return type + " is only for oneself";
                key = type.substring(0, 5) + ":" + user.get("id").getAsString();
                break;
            }
            case "speak_response":
                key = "speak:" + message.getAsJsonObject("user").get("id").getAsString();
                break;
            case "class_start": key = "class"; break;
            case "product_list": key = "products"; break;
            case "product_explain": key = "explain"; break;
            case "shop_switch": key = "shop"; break;
            default: return "unknown message " + type;
        }
        synchronized (room) {
            room.state.put(key, text);
            List<WebSocket> others = new ArrayList<>(room.clients.keySet());
            others.remove(socket);
            for (WebSocket client : others) client.send(text);
        }
        return null;
    }
}
