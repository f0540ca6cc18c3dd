/*
 * Stand-in for the Dokki backend, which can't be had: it serves the REST API declared in
 * com/weather/react/data/api/ApiService.kt (answers wrapped in ApiResponse, profiles/nearby
 * unwrapped) and the WebSocket of app/socket, keeping users, profiles, photos, chats, moments,
 * friends, orders and the rest in memory. Plumbing is okhttp's MockWebServer with a Dispatcher.
 * SMS is a plain stand-in: the server makes each code and hands it out only through smsCode().
 * Orders stay unpaid until a test calls markOrderPaid(). Routes are in Api.java.
 * Socket (any path, ?token=<access token>): answers {"type":"heartbeat"} with "pong" and pushes
 * {"type","data","timestamp"} with type new_message / message_edited / message_revoked (data: the
 * Message as the receiver sees it), messages_read (conversationId, readerId), notification
 * (a NotificationItem), flash_screenshot, connected.
 * Start alone: main(port), e.g. mvn -o -q -f stubs/server compile exec:java
 * -Dexec.mainClass=stubs.server.StubServer -Dexec.args=8080 (SMS codes are printed).
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer implements Closeable {
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final SecureRandom random = new SecureRandom();
    private final MockWebServer web = new MockWebServer();
    private final List<Route> routes = new ArrayList<>();
    Api api = new Api(this);
    /** Open sockets by user id. */
    final Map<String, List<WebSocket>> sockets = new LinkedHashMap<>();

    public StubServer() {
        api.register();
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
    }

    /** Starts on 127.0.0.1; port 0 takes a free one. */
    public StubServer start(int port) throws IOException {
        web.start(InetAddress.getByName("127.0.0.1"), port);
        return this;
    }

    public int port() { return web.getPort(); }

    /** REST base URL, with the trailing slash Retrofit needs. */
    public String apiUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public String socketUrl() { return "ws://127.0.0.1:" + port() + "/ws"; }

    @Override
    public void close() throws IOException {
        synchronized (this) {
            for (List<WebSocket> list : sockets.values()) for (WebSocket ws : list) ws.close(1001, null);
            sockets.clear();
        }
        web.shutdown();
    }

    // ---- test calls ----

    /** Forgets all state (users, chats, orders...) and drops open sockets; the port stays. */
    public synchronized void reset() {
        for (List<WebSocket> list : sockets.values()) for (WebSocket ws : list) ws.close(1001, null);
        sockets.clear();
        routes.clear();
        api = new Api(this);
        api.register();
    }

    /** The last SMS code the server issued for this phone (any purpose), or null. */
    public synchronized String smsCode(String phone) {
        Api.Code c = api.codes.get(phone);
        return c == null ? null : c.code;
    }

    public synchronized void setMaintenance(boolean on, String message) {
        api.maintenance = on;
        api.maintenanceMessage = message;
    }

    /** The latest app version config/app names (1.0.0 until set); an older reported version gets the update notice. */
    public synchronized void setLatestVersion(String version) { api.latestVersion = version; }

    /** Marks an order paid as the payment provider's callback would, and delivers it. */
    public synchronized boolean markOrderPaid(String orderId) { return api.markOrderPaid(orderId); }

    /** Adds a gift card code worth the given months (or minutes when months is 0). */
    public synchronized void addGiftCard(String code, int months, int minutes) { api.addGiftCard(code, months, minutes); }

    /** Records an ad view the ad network reported for the user; rewarded only when granted. */
    public synchronized void recordAdView(String userId, boolean granted) { api.recordAdView(userId, granted); }

    /** Bans the user as staff would (until 0 = no end); login and profile then report it. */
    public synchronized void ban(String userId, String reason, long untilMillis) {
        Api.User u = api.other(userId);
        u.banned = true; u.banReason = reason; u.banUntil = untilMillis; u.bannedAt = System.currentTimeMillis();
    }

    /** Staff review of the user's sponsor brand submission. */
    public synchronized boolean reviewBrand(String userId, boolean approve) { return Membership.reviewBrand(api, userId, approve); }

    /** The user id a phone is registered under, or null. */
    public synchronized String userIdByPhone(String phone) { return api.userByPhone.get(phone); }

    /** The status the user last reported through POST user/presence, or null. */
    public synchronized String presenceOf(String userId) { return api.other(userId).presence; }

    // ---- plumbing ----

    interface Handler { Object handle(Req r); }

    static final class Route {
        final String method; final Pattern pattern; final boolean open; final Handler handler;
        Route(String method, Pattern pattern, boolean open, Handler handler) {
            this.method = method; this.pattern = pattern; this.open = open; this.handler = handler;
        }
    }

    /** A failed call: HTTP status plus the ApiResponse fields. */
    static final class Fail extends RuntimeException {
        final int status; final int code; final String errorCode;
        Fail(int status, int code, String errorCode, String message) {
            super(message); this.status = status; this.code = code; this.errorCode = errorCode;
        }
    }

    static Fail fail(String errorCode, String message) { return new Fail(200, 400, errorCode, message); }

    /** Raw body, as opposed to data wrapped in ApiResponse. */
    static final class Raw {
        final int status; final String contentType; final Buffer body;
        Raw(int status, String contentType, Buffer body) { this.status = status; this.contentType = contentType; this.body = body; }
    }

    /** One request as the handlers see it. */
    final class Req {
        final RecordedRequest raw; final HttpUrl url; final Matcher path; Api.User user; String token;
        private JsonObject json;
        Req(RecordedRequest raw, HttpUrl url, Matcher path) { this.raw = raw; this.url = url; this.path = path; }
        String p(int i) { return java.net.URLDecoder.decode(path.group(i), java.nio.charset.StandardCharsets.UTF_8); }
        String q(String name) { return url.queryParameter(name); }
        int qi(String name, int def) {
            String v = q(name);
            try { return v == null ? def : Integer.parseInt(v.trim()); } catch (NumberFormatException e) { throw fail("BAD_REQUEST", name + " 参数错误"); }
        }
        Boolean qb(String name) { String v = q(name); return v == null ? null : Boolean.parseBoolean(v); }
        JsonObject body() {
            if (json == null) {
                String s = raw.getBody().clone().readUtf8();
                try {
                    JsonElement e = s.isBlank() ? new JsonObject() : JsonParser.parseString(s);
                    json = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                } catch (RuntimeException e) {
                    throw fail("BAD_REQUEST", "请求体不是 JSON");
                }
            }
            return json;
        }
        String s(String key) {
            JsonElement e = body().get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        String need(String key) {
            String v = s(key);
            if (v == null || v.isBlank()) throw fail("BAD_REQUEST", key + " 不能为空");
            return v.trim();
        }
        Boolean b(String key) { JsonElement e = body().get(key); return e == null || e.isJsonNull() ? null : e.getAsBoolean(); }
        Double d(String key) { JsonElement e = body().get(key); return e == null || e.isJsonNull() ? null : e.getAsDouble(); }
        List<String> list(String key) {
            JsonElement e = body().get(key);
            List<String> out = new ArrayList<>();
            if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull()) out.add(x.getAsString());
            return out;
        }
        /** The first file part of a multipart body. */
        Api.Upload file() {
            String ct = raw.getHeader("Content-Type");
            MediaType type = ct == null ? null : MediaType.parse(ct);
            String boundary = type == null ? null : type.parameter("boundary");
            if (boundary == null) throw fail("BAD_REQUEST", "需要 multipart 文件");
            try (MultipartReader reader = new MultipartReader(raw.getBody().clone(), boundary)) {
                MultipartReader.Part part;
                while ((part = reader.nextPart()) != null) {
                    Headers h = part.headers();
                    String disp = h.get("Content-Disposition");
                    Matcher fm = disp == null ? null : Pattern.compile("filename=\"([^\"]*)\"").matcher(disp);
                    if (fm == null || !fm.find()) { part.body().readByteArray(); continue; }
                    Api.Upload u = new Api.Upload();
                    u.originalName = fm.group(1);
                    String pct = h.get("Content-Type");
                    u.contentType = pct == null ? "application/octet-stream" : pct;
                    u.bytes = part.body().readByteArray();
                    return u;
                }
            } catch (IOException e) {
                throw fail("BAD_REQUEST", "multipart 解析失败");
            }
            throw fail("BAD_REQUEST", "没有文件");
        }
    }

    void route(String method, String path, Handler h) { addRoute(method, path, false, h); }

    void open(String method, String path, Handler h) { addRoute(method, path, true, h); }

    private void addRoute(String method, String path, boolean open, Handler h) {
        // "{x}" stands for one path segment
        String regex = "/" + path.replaceAll("\\{[a-zA-Z]+\\}", "([^/]+)");
        routes.add(new Route(method, Pattern.compile(regex), open, h));
    }

    private synchronized MockResponse handle(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        String upgrade = request.getHeader("Upgrade");
        if (upgrade != null && upgrade.equalsIgnoreCase("websocket")) return upgrade(url);
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!route.method.equals(request.getMethod()) || !m.matches()) continue;
            Req r = new Req(request, url, m);
            try {
                if (!route.open) {
                    String auth = request.getHeader("Authorization");
                    String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
                    Api.User u = token == null ? null : api.userByToken(token);
                    if (u == null) throw new Fail(401, 401, "UNAUTHORIZED", token == null ? "未登录" : "登录已过期，请重新登录");
                    r.user = u; r.token = token;
                    u.lastActiveAt = System.currentTimeMillis();
                }
                Object out = route.handler.handle(r);
                if (out instanceof Raw raw) {
                    return new MockResponse().setResponseCode(raw.status).setHeader("Content-Type", raw.contentType).setBody(raw.body);
                }
                if (out instanceof Map<?, ?> map && map.containsKey("__unwrapped")) {
                    map.remove("__unwrapped");
                    return json(200, map);
                }
                return json(200, envelope(true, 200, null, "success", out));
            } catch (Fail f) {
                return json(f.status, envelope(false, f.code, f.errorCode, f.getMessage(), null));
            } catch (RuntimeException e) {
                return json(500, envelope(false, 500, "INTERNAL", "服务器错误: " + e, null));
            }
        }
        return json(404, envelope(false, 404, "NOT_FOUND", "接口不存在: " + request.getMethod() + " " + path, null));
    }

    Map<String, Object> envelope(boolean success, int code, String errorCode, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", success);
        m.put("code", code);
        m.put("message", message);
        m.put("errorCode", errorCode);
        m.put("data", data);
        m.put("timestamp", System.currentTimeMillis());
        return m;
    }

    private MockResponse json(int status, Object body) {
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body));
    }

    // ---- WebSocket ----

    private MockResponse upgrade(HttpUrl url) {
        String token = url.queryParameter("token");
        Api.User user = token == null ? null : api.userByToken(token);
        if (user == null) return json(401, envelope(false, 401, "UNAUTHORIZED", "token 无效", null));
        final String userId = user.id;
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                synchronized (StubServer.this) {
                    Api.User u = api.users.get(userId);
                    if (u == null) { ws.close(1001, null); return; }
                    sockets.computeIfAbsent(userId, k -> new CopyOnWriteArrayList<>()).add(ws);
                    u.lastActiveAt = System.currentTimeMillis();
                }
                ws.send(gson.toJson(Api.m("type", "connected", "data", Api.m("userId", userId, "timestamp", System.currentTimeMillis()))));
            }

            @Override
            public void onMessage(WebSocket ws, String text) {
                String type;
                try {
                    type = JsonParser.parseString(text).getAsJsonObject().get("type").getAsString();
                } catch (RuntimeException e) {
                    type = "";
                }
                synchronized (StubServer.this) {
                    Api.User u = api.users.get(userId);
                    if (u != null) u.lastActiveAt = System.currentTimeMillis();
                }
                if (type.equals("heartbeat") || type.equals("ping")) {
                    ws.send(gson.toJson(Api.m("type", "pong", "data", Api.m("timestamp", System.currentTimeMillis()))));
                }
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) { ws.close(1000, null); drop(ws); }

            @Override
            public void onClosed(WebSocket ws, int code, String reason) { drop(ws); }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) { drop(ws); }

            private void drop(WebSocket ws) {
                synchronized (StubServer.this) {
                    List<WebSocket> list = sockets.get(userId);
                    if (list != null) list.remove(ws);
                }
            }
        });
    }

    boolean connected(String userId) {
        List<WebSocket> list = sockets.get(userId);
        return list != null && !list.isEmpty();
    }

    /** Sends {"type":type,"data":data} to every open socket of the user; false when none. */
    boolean push(String userId, String type, Object data) {
        List<WebSocket> list = sockets.get(userId);
        if (list == null || list.isEmpty()) return false;
        String text = gson.toJson(Api.m("type", type, "data", data, "timestamp", System.currentTimeMillis()));
        for (WebSocket ws : list) ws.send(text);
        return true;
    }

    static String iso(long millis) { return millis <= 0 ? null : Instant.ofEpochMilli(millis).toString(); }

    /** Starts the server on the given port (default 8080) until the process is stopped. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = new StubServer().start(port);
        System.out.println("stub server: " + server.apiUrl() + "  socket: " + server.socketUrl());
        server.api.logCodes = true;
        Thread.currentThread().join();
    }
}
