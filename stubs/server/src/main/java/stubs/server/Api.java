/*
 * The stand-in backend's state and its REST routes (see StubServer). Every answer is computed
 * from the state below and the request; field names follow com/weather/react/data/model.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import okio.Buffer;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static stubs.server.StubServer.fail;
import static stubs.server.StubServer.iso;

final class Api {
    static final long MIN = 60_000L, HOUR = 60 * MIN, DAY = 24 * HOUR;
    /**
     * Milliseconds, except FLASH_SECONDS: CODE_TTL is 300000 ms and reaches clients as expiresIn
     * 300, and ACCESS_TTL is 7200000 ms and reaches them as 7200.
     */
    static final long CODE_TTL = 5 * MIN, ACCESS_TTL = 2 * HOUR, REVOKE_WINDOW = 2 * MIN, FLASH_SECONDS = 5;
    /**
     * online() treats a user as present for this long after lastActiveAt.
     */
    static final long ONLINE_WINDOW = 5 * MIN;
    static final int FRIEND_LIMIT_FREE = 50, FRIEND_LIMIT_MEMBER = 500;
    static final int FAVORITE_LIMIT_FREE = 20, FAVORITE_LIMIT_MEMBER = 200;
    static final int INVISIBLE_LIST_MAX = 50, FREE_DAILY_CHATS = 10, MAX_MESSAGE_LENGTH = 500;
    static final int FREE_NEARBY_PAGES = 5, NEARBY_PAGE_SIZE = 20, FREE_VISITOR_LIMIT = 3;
    /**
     * appConfig reports several of these same constants to the app, so a change here also changes
     * what the client is told.
     */
    static final int AD_DAILY_MAX = 5, AD_REWARD_MINUTES = 30, INVITE_REWARD_DAYS = 7, INVITEE_REWARD_DAYS = 3;
    static final int NEW_USER_REWARD_DAYS = 3, SHARE_REWARD_DAYS = 7, SHARE_COOLDOWN_DAYS = 7, MOMENTS_PER_DAY = 10;

    final StubServer s;
    /**
     * Set only inside register(), so it is null until the routes have been registered.
     */
    Social social;
    /**
     * The maintenance pair feeds config/system-status; with logCodes on, every issued SMS code is
     * printed to standard output.
     */
    boolean maintenance; String maintenanceMessage; boolean logCodes;
    /**
     * appConfig compares the client's version against this to decide hasUpdate.
     */
    String latestVersion = "1.0.0";

    Api(StubServer s) { this.s = s; }

    // ---- state ----

    static final class Code { String code; long expiresAt; String purpose; }

    /**
     * One account; delete-account changes status to "deleted" but the entry stays in users.
     */
    static final class User {
        String id, phone, status = "approved", wechatOpenId, profileId; // review status: the app shows its tabs only when "approved"
        long createdAt, updatedAt, lastActiveAt, membershipExpiry;
        String membershipProductId;
        boolean banned; String banReason; long banUntil, bannedAt;
        /**
         * Free-form profile fields as the client sent them, merged in by updateProfile and read
         * back through str, num, strs and flag.
         */
        final JsonObject attrs = new JsonObject();
        final List<String> photoIds = new ArrayList<>();
        /**
         * lat and lon stay null until user/location is called, and distance() then yields null.
         */
        Double lat, lon; JsonElement address; boolean mockLocation;
        /**
         * Filled by createUser with every NOTIFY_KEYS entry; profileFor copies these onto the top
         * level of the profile.
         */
        final Map<String, Boolean> notify = new LinkedHashMap<>();
        boolean incognito, invisible, invisibleNearby, invisibleSpecific;
        final Map<String, Long> invisibleTo = new LinkedHashMap<>();
        final Set<String> favorites = new LinkedHashSet<>();
        /**
         * Ids of the users this user blocked; blockedEither and the profile routes test the keys
         * only.
         */
        final Map<String, Long> blocks = new LinkedHashMap<>();
        String inviteCode, usedInviteCode; boolean newUserRewardClaimed;
        long visitorsReadAt, momentsReadAt;
        String presence;
        /**
         * Keyed by the client's deviceId; each value is the map built by device().
         */
        final Map<String, Map<String, Object>> devices = new LinkedHashMap<>();
        final List<Map<String, Object>> rewards = new ArrayList<>();
        final List<Map<String, Object>> purchases = new ArrayList<>();
        final List<Map<String, Object>> giftCards = new ArrayList<>();
        final List<Map<String, Object>> shares = new ArrayList<>();
        final List<Map<String, Object>> adViews = new ArrayList<>();
        Map<String, Object> brand;
    }

    /**
     * The file bytes are held in memory; store() fills in id, userId, kind, filename and url.
     */
    static final class Upload {
        String id, userId, kind, originalName, filename, contentType, url, status = "approved";
        byte[] bytes; long uploadedAt;
    }

    /**
     * a and b are the two participants, and unread and clearedAt are keyed by user id.
     */
    static final class Conversation {
        String id, a, b, status = "active"; long createdAt, lastMessageAt;
        final Map<String, Integer> unread = new LinkedHashMap<>();
        final Map<String, Long> clearedAt = new LinkedHashMap<>();
        final Set<String> hidden = new HashSet<>();
        final List<Message> messages = new ArrayList<>();
        /**
         * Any id other than a gives a, so a caller must know that me is a participant.
         */
        String other(String me) { return me.equals(a) ? b : a; }
        boolean has(String u) { return u.equals(a) || u.equals(b); }
    }

    static final class Message {
        String id, conversationId, senderId, receiverId, type, content, status = "sent";
        String receiverContent; // a notice worded for the receiver
        long sentAt, readAt, revokedAt, flashReadAt, flashExpireAt;
        List<String> photoIds = new ArrayList<>(); Double lat, lon; String address;
        boolean revoked;
    }

    /**
     * Keyed by trimmed phone for SMS codes, or by "verified:" plus a user id for the change-phone
     * marker.
     */
    final Map<String, Code> codes = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> userByPhone = new LinkedHashMap<>();
    final Map<String, String[]> accessTokens = new LinkedHashMap<>(); // token -> {userId, expiresAt}
    /**
     * Refresh token to user id; these tokens carry no expiry and are removed when used.
     */
    final Map<String, String> refreshTokens = new LinkedHashMap<>();
    final Map<String, Upload> uploads = new LinkedHashMap<>();
    final Map<String, Conversation> conversations = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> giftCards = new LinkedHashMap<>();
    private long seq = 1000;

    /**
     * The rising seq keeps two ids made in the same millisecond apart; with the clock at 255 ms
     * and seq at 1000, newId("u") gives "uff1001".
     */
    String newId(String prefix) { return prefix + Long.toHexString(System.currentTimeMillis()) + (++seq); }

    /**
     * 24 random bytes encode to exactly 32 URL-safe Base64 characters, so no padding is dropped.
     */
    String token() {
        byte[] b = new byte[24];
        s.random.nextBytes(b);
        return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    /**
     * Null for an unknown or expired token, or for a user who is missing or deleted; a banned user
     * still resolves here.
     */
    User userByToken(String token) {
        String[] t = accessTokens.get(token);
        if (t == null || Long.parseLong(t[1]) < System.currentTimeMillis()) return null;
        User u = users.get(t[0]);
        return u == null || u.status.equals("deleted") ? null : u;
    }

    /**
     * Looks up a user other than the caller, turning an unknown or deleted id into USER_NOT_FOUND.
     */
    User other(String id) {
        User u = users.get(id);
        if (u == null || u.status.equals("deleted")) throw new StubServer.Fail(200, 404, "USER_NOT_FOUND", "用户不存在");
        return u;
    }

    /**
     * Takes alternating keys and values; an odd count throws ArrayIndexOutOfBoundsException, null
     * values are kept, and insertion order is preserved.
     */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) out.put((String) kv[i], kv[i + 1]);
        return out;
    }

    static Map<String, Object> pagination(int page, int limit, int total) {
        // Rounds up: total 45 with limit 20 gives 3 pages, and hasMore stays true for pages 1 and
        // 2 only.
        int pages = limit <= 0 ? 0 : (total + limit - 1) / limit;
        return m("page", page, "limit", limit, "pageSize", limit, "total", total, "totalPages", pages, "hasMore", page < pages);
    }

    /**
     * A page past the end gives an empty list; for 45 items, page 3 with limit 20 starts at index
     * 40 and returns 5 items as a fresh copy.
     */
    static <T> List<T> slice(List<T> all, int page, int limit) {
        if (page < 1) page = 1;
        if (limit < 1) limit = 20;
        int from = Math.min(all.size(), (page - 1) * limit);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    static Map<String, Object> paged(String key, List<?> all, int page, int limit) {
        // Applies the same page and limit defaults as slice, so the pagination block describes the
        // items actually returned.
        return m(key, slice(all, page, limit), "pagination", pagination(Math.max(page, 1), limit < 1 ? 20 : limit, all.size()));
    }

    // ---- shared rules ----

    boolean isMember(User u) { return u.membershipExpiry > System.currentTimeMillis(); }

    /**
     * Reads as connected OR (recent AND presence not offline); a null presence turns into "null",
     * which is not in OFFLINE, so a user who never sent presence counts as online for five minutes
     * after the last activity.
     */
    boolean online(User u) { return s.connected(u.id) || System.currentTimeMillis() - u.lastActiveAt < ONLINE_WINDOW && !OFFLINE.contains(String.valueOf(u.presence)); }

    static final Set<String> OFFLINE = Set.of("offline", "background", "inactive", "terminated");

    /**
     * True when either side blocked the other.
     */
    boolean blockedEither(User x, User y) { return x.blocks.containsKey(y.id) || y.blocks.containsKey(x.id); }

    /**
     * Null when the key is missing, JSON null, or an object or array.
     */
    String str(User u, String key) { JsonElement e = u.attrs.get(key); return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : null; }

    Integer num(User u, String key) {
        JsonElement e = u.attrs.get(key);
        // Truncates toward zero, so 1995.7 becomes 1995; a non-numeric string, an object or an
        // array makes the Gson getter throw, and the result is then null.
        try { return e == null || e.isJsonNull() ? null : (int) e.getAsDouble(); } catch (RuntimeException x) { return null; }
    }

    List<String> strs(User u, String key) {
        JsonElement e = u.attrs.get(key);
        List<String> out = new ArrayList<>();
        // A value that is not an array gives an empty list, and JSON null entries are skipped.
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull()) out.add(x.getAsString());
        return out;
    }

    /**
     * Only a JSON primitive can be true; through Gson, the string "true" counts as true as well.
     */
    boolean flag(User u, String key) { JsonElement e = u.attrs.get(key); return e != null && e.isJsonPrimitive() && e.getAsBoolean(); }

    /**
     * Falls back to 用户 plus the last four digits of the phone, so 13800001234 gives 用户1234.
     */
    String nickname(User u) { String n = str(u, "nickname"); return n == null ? "用户" + u.phone.substring(Math.max(0, u.phone.length() - 4)) : n; }

    String avatar(User u) { return str(u, "avatar"); }

    /**
     * Age is the current UTC year minus the stored birthYear, so it does not depend on the
     * birthday within the year.
     */
    Integer age(User u) { Integer y = num(u, "birthYear"); return y == null ? null : LocalDate.now(ZoneOffset.UTC).getYear() - y; }

    List<Upload> photos(User u) {
        List<Upload> out = new ArrayList<>();
        // Ids whose upload is gone are skipped, and the photoIds order is kept.
        for (String id : u.photoIds) { Upload p = uploads.get(id); if (p != null) out.add(p); }
        return out;
    }

    /** Distance in metres between two users, or null when either has no location. */
    static Double distance(User a, User b) {
        // Haversine on a 6371 km sphere, rounded to whole metres: two points 0.01 degrees of
        // latitude apart on one meridian give 1112. Only lat is checked for null, because
        // user/location always sets lat and lon together.
        if (a.lat == null || b.lat == null) return null;
        double r = 6_371_000, p1 = Math.toRadians(a.lat), p2 = Math.toRadians(b.lat);
        double dp = p2 - p1, dl = Math.toRadians(b.lon - a.lon);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return Math.rint(2 * r * Math.asin(Math.sqrt(h)));
    }

    static String distanceText(Double d) {
        if (d == null) return null;
        // Under 1000 m the text is whole metres, so 850.0 gives "850m"; from 1000 m up it is
        // kilometres to one decimal, so 1112.0 gives "1.1km".
        return d < 1000 ? Math.round(d) + "m" : String.format("%.1fkm", d / 1000);
    }

    Map<String, Object> photoJson(Upload p, int order) {
        // order is the photo's position in the list the caller passes; thumbnailUrl and verifiedAt
        // simply repeat url and uploadedAt.
        return m("id", p.id, "_id", p.id, "userId", p.userId, "url", p.url, "thumbnailUrl", p.url, "type", p.kind,
                "sortOrder", order, "status", p.status, "rejectReason", null, "uploadedAt", iso(p.uploadedAt), "verifiedAt", iso(p.uploadedAt));
    }

    Map<String, Object> userJson(User u) {
        // membershipExpiry goes out as the epoch milliseconds in a string, or null when never set,
        // and a ban overrides the stored status.
        return m("id", u.id, "phone", u.phone, "role", "user", "isRealNameVerified", false,
                "membershipExpiry", u.membershipExpiry > 0 ? String.valueOf(u.membershipExpiry) : null,
                "status", u.banned ? "banned" : u.status, "lastActiveAt", iso(u.lastActiveAt), "createdAt", iso(u.createdAt), "updatedAt", iso(u.updatedAt),
                "appleId", null, "googleId", null, "wechatOpenId", u.wechatOpenId, "isBanned", u.banned,
                "bannedAt", iso(u.bannedAt), "banUntil", iso(u.banUntil), "banReason", u.banReason);
    }

    /** The user's own profile (CurrentProfileResponse). */
    Map<String, Object> ownProfile(User u) {
        // Stored attrs are copied first, so the computed keys that follow (nickname, age, photos
        // and the others) overwrite any attr of the same name.
        Map<String, Object> out = m("id", u.profileId, "_id", u.profileId, "userId", u.id);
        for (Map.Entry<String, JsonElement> e : u.attrs.entrySet()) out.put(e.getKey(), e.getValue());
        out.put("nickname", nickname(u));
        out.put("age", age(u));
        List<Map<String, Object>> photos = new ArrayList<>();
        List<Upload> list = photos(u);
        for (int i = 0; i < list.size(); i++) photos.add(photoJson(list.get(i), i));
        out.put("photos", photos);
        out.put("hasCompletedOnboarding", flag(u, "hasCompletedOnboarding"));
        out.put("isAvatarSelfDeclared", flag(u, "isAvatarSelfDeclared"));
        out.put("isMember", isMember(u));
        out.put("createdAt", iso(u.createdAt));
        out.put("updatedAt", iso(u.updatedAt));
        return out;
    }

    /** Another user's profile as the viewer sees it (Profile). */
    Map<String, Object> profileFor(User t, User viewer) {
        // Builds on the target's own profile and drops only "id", leaving "_id" and "userId"; with
        // a null viewer the distance is null and every viewer-relative flag is false.
        Map<String, Object> out = ownProfile(t);
        out.remove("id");
        Double d = viewer == null ? null : distance(viewer, t);
        out.put("isOnline", online(t));
        out.put("lastActiveAt", iso(t.lastActiveAt));
        out.put("distance", d);
        out.put("distanceText", distanceText(d));
        out.put("formattedDistance", distanceText(d));
        out.put("isFavorited", viewer != null && viewer.favorites.contains(t.id));
        out.put("isBlocked", viewer != null && viewer.blocks.containsKey(t.id));
        out.put("isBlockedBy", viewer != null && t.blocks.containsKey(viewer.id));
        out.put("isBanned", t.banned);
        out.put("banReason", t.banReason);
        out.put("banUntil", iso(t.banUntil));
        out.put("isUsingMockLocation", t.mockLocation);
        // Counts through the moments map that Social fills, matching on each moment's userId.
        out.put("momentsCount", (int) moments.values().stream().filter(x -> x.get("userId").equals(t.id)).count());
        out.put("isAvatarContainsFace", flag(t, "isAvatarContainsFace"));
        out.put("isAvatarContainsBody", flag(t, "isAvatarContainsBody"));
        // Placed after the other keys, so notify settings win over any attr that has the same
        // name.
        out.putAll(t.notify);
        out.put("enableIncognitoVisit", t.incognito);
        out.put("enableInvisible", t.invisible);
        out.put("enableInvisibleToNearby", t.invisibleNearby);
        out.put("enableInvisibleToSpecific", t.invisibleSpecific);
        return out;
    }

    Map<String, Object> brief(User u, User viewer) {
        // The short card used in lists; it has the same distance fields as profileFor but no
        // online or block state.
        Double d = viewer == null ? null : distance(viewer, u);
        return m("id", u.id, "userId", u.id, "nickname", nickname(u), "avatar", avatar(u), "age", age(u),
                "gender", str(u, "gender"), "isMember", isMember(u), "distance", d, "distanceText", distanceText(d), "bio", str(u, "bio"));
    }

    // ---- auth ----

    String issueCode(String phone, String purpose) {
        // After trimming, the phone must be 6 to 15 digits with an optional leading plus, so "138
        // 0000 1234" fails because of its inner spaces.
        if (phone == null || !phone.trim().matches("\\+?[0-9]{6,15}")) throw fail("INVALID_PHONE", "手机号格式不正确");
        Code c = new Code();
        // Zero-padded to six digits, so a draw of 42 becomes "000042".
        c.code = String.format("%06d", s.random.nextInt(1_000_000));
        c.expiresAt = System.currentTimeMillis() + CODE_TTL;
        c.purpose = purpose;
        // A new code for the same phone replaces the previous one, so only the latest code works.
        codes.put(phone.trim(), c);
        if (logCodes) System.out.println("SMS code for " + phone + " (" + purpose + "): " + c.code);
        return c.code;
    }

    void checkCode(String phone, String code) {
        Code c = codes.get(phone);
        // A wrong code leaves the stored code in place for another try; the match is tested before
        // expiry, so a wrong guess on an expired code reports INVALID_CODE.
        if (c == null || code == null || !c.code.equals(code.trim())) throw fail("INVALID_CODE", "验证码错误");
        if (c.expiresAt < System.currentTimeMillis()) { codes.remove(phone); throw fail("CODE_EXPIRED", "验证码已过期"); }
        // A code that matches is removed, so it works only once.
        codes.remove(phone);
    }

    /**
     * Older tokens of the user stay valid; the profile is built with the user as viewer, so
     * distance is 0 once a location is set and null before.
     */
    Map<String, Object> issueTokens(User u, boolean isNew) {
        String access = token(), refresh = token();
        accessTokens.put(access, new String[]{u.id, String.valueOf(System.currentTimeMillis() + ACCESS_TTL)});
        refreshTokens.put(refresh, u.id);
        u.lastActiveAt = System.currentTimeMillis();
        return m("accessToken", access, "refreshToken", refresh, "expiresIn", ACCESS_TTL / 1000, "tokenType", "Bearer",
                "user", userJson(u), "profile", profileFor(u, u), "isNewUser", isNew);
    }

    User createUser(String phone, String nickname) {
        User u = new User();
        u.id = newId("u");
        u.profileId = newId("p");
        u.phone = phone;
        u.createdAt = u.updatedAt = u.lastActiveAt = System.currentTimeMillis();
        if (nickname != null && !nickname.isBlank()) u.attrs.addProperty("nickname", nickname.trim());
        // Every notify key starts false except allowReceiveMessage and allowAddFriend.
        for (String k : NOTIFY_KEYS) u.notify.put(k, k.equals("allowReceiveMessage") || k.equals("allowAddFriend"));
        users.put(u.id, u);
        // Replaces any older mapping for this phone, which is how a phone freed by delete-account
        // is given to a new account.
        userByPhone.put(phone, u.id);
        return u;
    }

    static final List<String> NOTIFY_KEYS = List.of("allowReceiveMessage", "allowAddFriend",
            "allowOnlyAvatarContainsPersonMessage", "allowOnlyAvatarSelfDeclaredMessage", "allowOnlyMemberMessage", "allowOnlyHasPhotosMessage",
            "allowOnlyAvatarContainsPersonFriendRequest", "allowOnlyAvatarSelfDeclaredFriendRequest", "allowOnlyMemberFriendRequest", "allowOnlyHasPhotosFriendRequest");

    /** A banned account may sign in (to see the ban and appeal) but not reach others. */
    void checkBan(User u) {
        // A banUntil of 0 means the ban never ends; once banUntil has passed, this stops throwing
        // even though banned stays true until user/unban.
        if (u.banned && (u.banUntil == 0 || u.banUntil > System.currentTimeMillis()))
            throw new StubServer.Fail(200, 403, "ACCOUNT_BANNED", "账号已被封禁" + (u.banReason == null ? "" : "：" + u.banReason));
    }

    // ---- routes ----

    void register() {
        // The type defaults to "login"; the response echoes the phone and expiry but never the
        // code itself.
        s.open("POST", "auth/send-phone-code", r -> { issueCode(r.need("phone"), r.s("type") == null ? "login" : r.s("type")); return m("phone", r.need("phone"), "expiresIn", CODE_TTL / 1000); });
        s.open("POST", "auth/register", r -> {
            String phone = r.need("phone");
            // The phone is taken only by a user who is not deleted; this is checked before
            // checkCode so that a refusal does not use the code up.
            if (userByPhone.containsKey(phone) && !users.get(userByPhone.get(phone)).status.equals("deleted"))
                throw fail("PHONE_EXISTS", "该手机号已注册，请直接登录");
            checkCode(phone, r.need("code"));
            return issueTokens(createUser(phone, r.s("nickname")), true);
        });
        s.open("POST", "auth/login", r -> {
            String phone = r.need("phone");
            String id = userByPhone.get(phone);
            if (id == null || users.get(id).status.equals("deleted")) throw fail("USER_NOT_FOUND", "该手机号未注册，请先注册");
            checkCode(phone, r.need("code"));
            User u = users.get(id);
            // Login with a deviceId registers that device as "android" on first sight and stamps
            // lastLoginAt each time.
            if (r.s("deviceId") != null) device(u, r.s("deviceId"), "android").put("lastLoginAt", iso(System.currentTimeMillis()));
            return issueTokens(u, false);
        });
        s.open("POST", "auth/refresh", r -> {
            // remove makes every refresh token single-use: a second refresh with the same token
            // gets the 401.
            String id = refreshTokens.remove(r.need("refreshToken"));
            if (id == null || users.get(id).status.equals("deleted")) throw new StubServer.Fail(401, 401, "INVALID_REFRESH_TOKEN", "登录已过期，请重新登录");
            return issueTokens(users.get(id), false);
        });
        s.route("POST", "auth/logout", r -> {
            // Only the access token of this request is dropped; the user's other access tokens
            // stay valid until they expire, while every refresh token of the user is removed.
            accessTokens.remove(r.token);
            refreshTokens.values().removeIf(id -> id.equals(r.user.id));
            return null;
        });
        s.route("GET", "auth/me", r -> userJson(r.user));
        s.open("POST", "auth/wechat/login", r -> {
            // WeChat's OAuth server can't be had: a code is never exchanged for an account.
            r.need("code");
            throw fail("WECHAT_AUTH_FAILED", "微信授权失败");
        });
        // Always fails, the same way as WeChat login.
        s.open("POST", "auth/wechat/bind-phone", r -> { r.need("openId"); throw fail("WECHAT_AUTH_FAILED", "微信授权已失效"); });
        // Always fails after requiring the code, so no account here is bound to WeChat through
        // this route.
        s.route("POST", "user/wechat/bind", r -> { r.need("code"); throw fail("WECHAT_AUTH_FAILED", "微信授权失败"); });
        s.route("POST", "user/wechat/unbind", r -> {
            // Unbinding succeeds only while an openId is stored.
            if (r.user.wechatOpenId == null) throw fail("WECHAT_NOT_BOUND", "未绑定微信");
            r.user.wechatOpenId = null;
            return m("user", userJson(r.user));
        });

        // change phone: step "verify_current" goes to the account's phone, "verify_new" to the new one
        s.route("POST", "user/change-phone/send-code", r -> {
            String phone = r.need("phone"), step = r.need("step");
            // The "current" step must target the account's own phone, while any other step must
            // target a phone that no account uses.
            if (isOldStep(step) && !phone.equals(r.user.phone)) throw fail("PHONE_MISMATCH", "手机号与当前账号不一致");
            if (!isOldStep(step) && userByPhone.containsKey(phone)) throw fail("PHONE_EXISTS", "该手机号已被使用");
            issueCode(phone, "change_" + step);
            return m("phone", phone, "step", step);
        });
        s.route("POST", "user/change-phone/verify-code", r -> {
            String phone = r.need("phone");
            checkCode(phone, r.need("code"));
            // After any code passes, a marker Code keyed "verified:" plus the user id is stored
            // for CODE_TTL, and user/change-phone requires it.
            Code ok = new Code(); ok.code = "verified:" + r.user.id; ok.expiresAt = System.currentTimeMillis() + CODE_TTL;
            codes.put("verified:" + r.user.id, ok);
            return m("verified", true, "step", r.s("step"));
        });
        s.route("POST", "user/change-phone", r -> {
            // Accepts either newPhone and newCode or phone and code.
            String phone = r.s("newPhone") != null ? r.s("newPhone") : r.need("phone");
            Code v = codes.get("verified:" + r.user.id);
            // Checks run in order (marker, phone still free, new phone's code), and the marker is
            // used up only after all three pass.
            if (v == null || v.expiresAt < System.currentTimeMillis()) throw fail("NOT_VERIFIED", "请先验证原手机号");
            if (userByPhone.containsKey(phone)) throw fail("PHONE_EXISTS", "该手机号已被使用");
            checkCode(phone, r.s("newCode") != null ? r.s("newCode") : r.need("code"));
            codes.remove("verified:" + r.user.id);
            // The old phone's index entry goes before the new one is added, so each account stays
            // indexed by exactly one phone.
            userByPhone.remove(r.user.phone);
            r.user.phone = phone;
            userByPhone.put(phone, r.user.id);
            r.user.updatedAt = System.currentTimeMillis();
            return m("phone", phone);
        });

        // ---- user & profile ----
        s.route("GET", "user/profile", r -> ownProfile(r.user));
        s.route("GET", "user/{id}/profile", r -> {
            User t = other(r.p(1));
            // Only a block set by the target refuses the profile; a block set by the viewer still
            // lets it through and shows isBlocked.
            if (t.blocks.containsKey(r.user.id)) throw new StubServer.Fail(200, 403, "BLOCKED", "对方已将你拉黑");
            // Viewing one's own profile records no visit.
            if (!t.id.equals(r.user.id)) recordVisit(r.user, t, r.q("source"));
            return profileFor(t, r.user);
        });
        s.route("PUT", "user/profile", r -> { updateProfile(r.user, r.body()); return ownProfile(r.user); });
        s.route("PUT", "user/location", r -> {
            Double lat = r.d("latitude"), lon = r.d("longitude");
            // Both coordinates are required and must lie within ±90 latitude and ±180 longitude.
            if (lat == null || lon == null || Math.abs(lat) > 90 || Math.abs(lon) > 180) throw fail("INVALID_LOCATION", "位置无效");
            r.user.lat = lat; r.user.lon = lon;
            // The address is kept as raw JSON and becomes null when the body has none.
            r.user.address = r.body().get("address");
            // Only a literal true marks the location as mocked; a missing or null flag clears it.
            r.user.mockLocation = Boolean.TRUE.equals(r.b("isUsingMockLocation"));
            return m("latitude", lat, "longitude", lon);
        });
        s.route("POST", "user/presence", r -> {
            // Accepts "status" or "state"; when neither is sent, presence becomes null, which
            // online() does not treat as offline.
            String st = r.s("status") != null ? r.s("status") : r.s("state");
            r.user.presence = st;
            return m("status", st, "isOnline", online(r.user));
        });
        s.route("POST", "user/unban", r -> {
            if (!r.user.banned) throw fail("NOT_BANNED", "账号未被封禁");
            // Only an expired timed ban can be lifted here; a ban with banUntil 0 never can, and
            // banUntil and bannedAt are left unchanged.
            if (r.user.banUntil == 0 || r.user.banUntil > System.currentTimeMillis()) throw fail("BAN_ACTIVE", "封禁尚未到期");
            r.user.banned = false; r.user.banReason = null;
            return null;
        });
        s.route("POST", "user/delete-account", r -> {
            // The account stays in users with status "deleted", which userByToken, other and login
            // all refuse.
            r.user.status = "deleted";
            userByPhone.remove(r.user.phone);
            // Every access token and refresh token of the user is dropped, so all open sessions
            // end at once.
            accessTokens.values().removeIf(t -> t[0].equals(r.user.id));
            refreshTokens.values().removeIf(id -> id.equals(r.user.id));
            return null;
        });

        // ---- uploads ----
        s.route("POST", "upload/avatar", r -> {
            Upload u = store(r, "avatar");
            // The avatar is set through attrs only and is not added to photoIds, so it does not
            // appear among the profile photos.
            r.user.attrs.addProperty("avatar", u.url);
            r.user.attrs.addProperty("avatarId", u.id);
            // no detector here: nothing found is reported as such
            return m("id", u.id, "photoId", u.id, "url", u.url, "filename", u.filename, "originalName", u.originalName, "size", (long) u.bytes.length,
                    "type", u.contentType, "faceDetection", m("hasFace", false, "faceCount", 0, "detected", false),
                    "bodyDetection", m("hasBody", false, "bodyCount", 0, "detected", false));
        });
        s.route("POST", "upload/image", r -> {
            Upload u = store(r, "photo");
            // Each image upload is appended to the profile photos in upload order.
            r.user.photoIds.add(u.id);
            return m("id", u.id, "photoId", u.id, "url", u.url, "filename", u.filename, "originalName", u.originalName, "size", (long) u.bytes.length,
                    "type", u.contentType, "faceDetection", m("hasFace", false, "faceCount", 0, "detected", false),
                    "bodyDetection", m("hasBody", false, "bodyCount", 0, "detected", false));
        });
        // Report, moment and message uploads are stored under their kind but attached to nothing
        // here.
        s.route("POST", "upload/report", r -> uploadJson(store(r, "report")));
        s.route("POST", "upload/moment", r -> uploadJson(store(r, "moment")));
        s.route("POST", "upload/message", r -> uploadJson(store(r, "message")));
        s.open("GET", "files/{id}/{name}", r -> {
            // Open without sign-in, and only the id segment is used; the name segment is never
            // compared with the stored filename.
            Upload u = uploads.get(r.p(1));
            if (u == null) throw new StubServer.Fail(404, 404, "NOT_FOUND", "文件不存在");
            return new StubServer.Raw(200, u.contentType, new Buffer().write(u.bytes));
        });
        s.route("GET", "user/photos", r -> {
            String status = r.q("status"), type = r.q("type");
            List<Map<String, Object>> all = new ArrayList<>();
            List<Upload> list = photos(r.user);
            // a type names uploads of that kind (chat photos for "message"), newest first
            if (type != null) {
                list = new ArrayList<>();
                for (Upload p : uploads.values()) if (p.userId.equals(r.user.id)) list.add(0, p);
            }
            for (int i = 0; i < list.size(); i++) {
                Upload p = list.get(i);
                // sortOrder is the position before filtering, so the returned orders can skip
                // numbers.
                if ((status == null || status.equals(p.status)) && (type == null || type.equals(p.kind))) all.add(photoJson(p, i));
            }
            return paged("items", all, r.qi("page", 1), r.qi("limit", 20));
        });
        s.route("DELETE", "user/photos/{id}", r -> {
            String id = r.p(1);
            Upload p = uploads.get(id);
            if (p == null || !p.userId.equals(r.user.id)) throw fail("PHOTO_NOT_FOUND", "照片不存在");
            // The file stays in uploads and is still served at its URL; only the profile link
            // goes.
            r.user.photoIds.remove(id);
            return m("photoId", id);
        });

        // ---- config ----
        s.open("GET", "config/options", r -> OPTIONS);
        s.open("GET", "config/app", r -> appConfig(r.q("version")));
        // The maintenance texts fall back to 系统维护中 when maintenanceMessage is null and are null
        // outside maintenance.
        s.open("GET", "config/system-status", r -> m("isMaintenance", maintenance, "maintenance", maintenance,
                "maintenanceMessage", maintenance ? (maintenanceMessage == null ? "系统维护中" : maintenanceMessage) : null,
                "message", maintenance ? (maintenanceMessage == null ? "系统维护中" : maintenanceMessage) : null,
                "title", maintenance ? "系统维护" : null, "status", maintenance ? "maintenance" : "normal",
                "serverTime", iso(System.currentTimeMillis())));
        s.open("GET", "config/report-types", r -> {
            List<Map<String, Object>> types = new ArrayList<>();
            for (String[] t : REPORT_TYPES) types.add(m("key", t[0], "value", t[1], "icon", t[2]));
            return m("types", types, "statuses", List.of(m("key", "pending", "value", "待处理"), m("key", "processing", "value", "处理中"),
                    m("key", "resolved", "value", "已处理"), m("key", "rejected", "value", "已驳回")));
        });

        // ---- devices ----
        s.route("POST", "user/devices", r -> {
            String id = r.need("deviceId");
            boolean isNew = !r.user.devices.containsKey(id);
            // deviceType is required each time but stored only when the device is first created,
            // because device() returns an existing entry unchanged.
            Map<String, Object> d = device(r.user, id, r.need("deviceType"));
            for (String k : List.of("deviceModel", "deviceModelIdentifier", "osVersion", "appVersion")) if (r.s(k) != null) d.put(k, r.s(k));
            // Push tokens are kept only as has* booleans: a blank string stores false, and a
            // missing key leaves the earlier value.
            for (String[] k : new String[][]{{"fcmToken", "hasFcmToken"}, {"miPushRegId", "hasMiPushRegId"}, {"oppoPushRegId", "hasOppoPushRegId"},
                    {"vivoPushRegId", "hasVivoPushRegId"}, {"honorPushToken", "hasHonorPushToken"}, {"hmsPushToken", "hasHmsPushToken"}})
                if (r.s(k[0]) != null) d.put(k[1], !r.s(k[0]).isBlank());
            return m("deviceId", id, "message", isNew ? "设备已注册" : "设备已更新", "isNew", isNew);
        });
        s.route("GET", "user/devices/list", r -> m("devices", new ArrayList<>(r.user.devices.values())));
        s.route("DELETE", "user/devices/delete", r -> {
            String id = r.q("deviceId");
            // The id comes from the query string; a missing or unknown id gives DEVICE_NOT_FOUND.
            if (id == null || r.user.devices.remove(id) == null) throw fail("DEVICE_NOT_FOUND", "设备不存在");
            return null;
        });

        new Chat(this).register();
        // social is assigned before its register() runs, and it stays in the field for later use
        // through this object.
        social = new Social(this);
        social.register();
        new Membership(this).register();
    }

    /**
     * "verify_current" and anything with "old" count as the old-phone step, so "verify_new" does
     * not.
     */
    static boolean isOldStep(String step) { return step.contains("current") || step.contains("old"); }

    Map<String, Object> device(User u, String deviceId, String type) {
        // Creates the entry once, stamping createdAt and lastLoginAt with the same moment; later
        // calls return that same map for the caller to update.
        return u.devices.computeIfAbsent(deviceId, k -> m("id", newId("d"), "deviceId", deviceId, "deviceType", type,
                "isActive", true, "createdAt", iso(System.currentTimeMillis()), "lastLoginAt", iso(System.currentTimeMillis())));
    }

    Upload store(StubServer.Req r, String kind) {
        Upload u = r.file();
        // Rejects empty files and anything over 10485760 bytes (10 MiB) before any id is used.
        if (u.bytes.length == 0) throw fail("EMPTY_FILE", "文件为空");
        if (u.bytes.length > 10 * 1024 * 1024) throw fail("FILE_TOO_LARGE", "文件过大");
        u.id = newId("f");
        u.userId = r.user.id;
        u.kind = kind;
        u.uploadedAt = System.currentTimeMillis();
        // The extension is taken from the last dot, so "a.b.png" gives ".png", and a name without
        // a dot is given ".jpg".
        String ext = u.originalName.contains(".") ? u.originalName.substring(u.originalName.lastIndexOf('.')) : ".jpg";
        u.filename = u.id + ext;
        // The URL points back at the files/{id}/{name} route, which serves these bytes.
        u.url = s.apiUrl() + "files/" + u.id + "/" + u.filename;
        uploads.put(u.id, u);
        return u;
    }

    Map<String, Object> uploadJson(Upload u) {
        return m("id", u.id, "photoId", u.id, "url", u.url, "filename", u.filename, "originalName", u.originalName,
                "size", (long) u.bytes.length, "type", u.contentType);
    }

    /** An upload of this user named by id or by its URL. */
    Upload ownUpload(User u, String idOrUrl) {
        // Tries the id first and then scans every upload for a matching URL; an upload owned by
        // someone else fails the same way as a missing one.
        Upload p = uploads.get(idOrUrl);
        if (p == null) for (Upload x : uploads.values()) if (x.url.equals(idOrUrl)) { p = x; break; }
        if (p == null || !p.userId.equals(u.id)) throw fail("PHOTO_NOT_FOUND", "图片不存在: " + idOrUrl);
        return p;
    }

    /**
     * updateProfile skips these keys without error, so a client cannot overwrite the
     * server-computed fields.
     */
    static final Set<String> RESERVED = Set.of("id", "_id", "userId", "isMember", "createdAt", "updatedAt", "photos", "isBanned");

    void updateProfile(User u, JsonObject body) {
        // Keys apply in body order, so a failure on a later key leaves earlier keys already
        // applied.
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            String k = e.getKey();
            JsonElement v = e.getValue();
            if (RESERVED.contains(k)) continue;
            switch (k) {
                case "nickname" -> {
                    String n = v.isJsonNull() ? "" : v.getAsString().trim();
                    if (n.isEmpty()) throw fail("INVALID_NICKNAME", "昵称不能为空");
                    // Length counts UTF-16 units after trimming, so 21 Chinese characters are
                    // refused.
                    if (n.length() > 20) throw fail("INVALID_NICKNAME", "昵称不能超过20个字");
                    u.attrs.addProperty("nickname", n);
                }
                // Age is not stored: age 30 becomes birthYear = current UTC year minus 30, and
                // age() then gives 30 back.
                case "age" -> { if (!v.isJsonNull()) u.attrs.addProperty("birthYear", LocalDate.now(ZoneOffset.UTC).getYear() - v.getAsInt()); }
                case "mbtiType" -> u.attrs.add("mbti", v);
                case "birthday" -> {
                    // A birthday string that starts with four digits also sets birthYear from
                    // them, and the string itself is stored as well.
                    if (!v.isJsonNull() && v.getAsString().matches("\\d{4}.*")) u.attrs.addProperty("birthYear", Integer.parseInt(v.getAsString().substring(0, 4)));
                    u.attrs.add(k, v);
                }
                case "avatarUrl" -> { if (!v.isJsonNull() && !v.getAsString().isBlank()) u.attrs.add("avatar", v); }
                // The id or URL must name one of the user's own uploads; avatar is set to that
                // upload's URL.
                case "avatarId" -> { if (!v.isJsonNull()) { Upload p = ownUpload(u, v.getAsString()); u.attrs.addProperty("avatar", p.url); u.attrs.add("avatarId", v); } }
                case "photoIds" -> {
                    List<String> ids = new ArrayList<>();
                    // The ids are all resolved before the list is cleared, so one bad id fails
                    // without losing the old list; a value that is not an array clears it.
                    if (v.isJsonArray()) for (JsonElement x : v.getAsJsonArray()) ids.add(ownUpload(u, x.getAsString()).id);
                    u.photoIds.clear();
                    u.photoIds.addAll(ids);
                }
                // Any other key, JSON null included, is stored as sent.
                default -> u.attrs.add(k, v);
            }
        }
        // Onboarding is marked complete once nickname, avatar and birthYear are all present,
        // unless this body sets the flag itself; nothing here ever clears it.
        if (!body.has("hasCompletedOnboarding") && str(u, "nickname") != null && avatar(u) != null && num(u, "birthYear") != null)
            u.attrs.addProperty("hasCompletedOnboarding", true);
        u.updatedAt = System.currentTimeMillis();
    }

    // ---- visitors ----

    final List<Map<String, Object>> visits = new ArrayList<>(); // {visitorId, targetId, at, source}

    void recordVisit(User viewer, User target, String source) {
        // incognito visits, full invisibility and invisibility to this user leave no trace
        if (viewer.incognito && isMember(viewer) || viewer.invisible || viewer.invisibleSpecific && viewer.invisibleTo.containsKey(target.id)) return;
        visits.add(m("visitorId", viewer.id, "targetId", target.id, "at", System.currentTimeMillis(), "source", source == null ? "profile" : source));
    }

    Map<String, Object> appConfig(String version) {
        // An update is offered only when the client sent a version lower than latestVersion, so
        // with a latestVersion of "1.0.0", "0.9.5" gets hasUpdate true.
        boolean update = version != null && compareVersions(version, latestVersion) < 0;
        return m("versionInfo", m("hasUpdate", update, "forceUpdate", false, "latestVersion", latestVersion,
                        "updateTitle", update ? "发现新版本 " + latestVersion : "", "updateContent", update ? "修复已知问题" : "",
                        "downloadUrl", update ? s.apiUrl() + "download/" + latestVersion : ""),
                "newUserDailyChatLimit", 5, "newUserChatLimitHours", 24, "freeDailyChatLimit", FREE_DAILY_CHATS,
                "firstMessageTemplates", List.of("你好，很高兴认识你", "在吗？", "看到你在附近，打个招呼"),
                "maxUnansweredMessages", 3, "maxSameTemplateMessages", 10, "sameTemplateBanHours", 24, "unansweredBanHours", 24,
                "maxChatMessageLength", MAX_MESSAGE_LENGTH, "newUserRewardDays", NEW_USER_REWARD_DAYS, "inviteRewardDays", INVITE_REWARD_DAYS,
                "inviteeRewardDays", INVITEE_REWARD_DAYS, "inviteCodeLength", 6, "adRewardMinutes", AD_REWARD_MINUTES, "adMaxViewsPerDay", AD_DAILY_MAX,
                "socialShareRewardDays", SHARE_REWARD_DAYS, "socialShareCooldownDays", SHARE_COOLDOWN_DAYS,
                "socialSharePlatforms", List.of("xiaohongshu", "douyin", "weibo", "zhihu", "wechat", "bilibili", "other", "wechat_moments"), "rankingLimit", 100,
                "accountDeletePhoneCooldownDays", 30, "defaultMaxSearchDistanceKm", 50, "maxSearchDistanceKm", 500, "minSearchDistanceKm", 1,
                "freeUserNearbyMaxPages", FREE_NEARBY_PAGES, "freeChatWithinDistanceKm", 10, "freeUserVisitorLimit", FREE_VISITOR_LIMIT,
                "enableMembershipActivity", true, "maxMomentsPerDay", MOMENTS_PER_DAY, "momentContentMinLength", 1, "momentContentMaxLength", 1000,
                "momentCommentMinLength", 1, "momentCommentMaxLength", 200);
    }

    static int compareVersions(String a, String b) {
        // Compares numeric parts left to right, with missing parts read as 0: "1.0" equals
        // "1.0.0", and "1.10" is above "1.9".
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseOr0(x[i]) : 0, q = i < y.length ? parseOr0(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    /**
     * Non-digits are stripped first, so "2-beta" reads as 2, while "rc" and any part too long for
     * an int read as 0.
     */
    static int parseOr0(String v) { try { return Integer.parseInt(v.replaceAll("[^0-9]", "")); } catch (NumberFormatException e) { return 0; } }

    /**
     * Each row is key, label and icon, as config/report-types sends them.
     */
    static final String[][] REPORT_TYPES = {{"spam", "垃圾广告", "🚫"}, {"harassment", "骚扰", "⚠️"}, {"fake_profile", "虚假资料", "🎭"},
            {"inappropriate_photo", "不当照片", "🖼️"}, {"inappropriate_content", "不当内容", "🔞"}, {"scam", "诈骗", "💰"},
            {"underage", "未成年", "🧒"}, {"impersonation", "冒充他人", "👤"}, {"other", "其他", "📝"}};

    /**
     * Built once and shared, so every config/options call returns the same map.
     */
    static final Map<String, Object> OPTIONS = m(
            "roles", List.of("1", "0", "0.5", "side", "other"),
            "occupations", List.of("学生", "互联网", "金融", "教育", "医疗", "设计", "媒体", "服务业", "自由职业", "其他"),
            "relationshipStatuses", List.of("单身", "恋爱中", "已婚", "保密"),
            "bodyTypes", List.of("偏瘦", "匀称", "健壮", "肌肉", "微胖", "壮熊"),
            "mbtiTypes", List.of("INTJ", "INTP", "ENTJ", "ENTP", "INFJ", "INFP", "ENFJ", "ENFP", "ISTJ", "ISFJ", "ESTJ", "ESFJ", "ISTP", "ISFP", "ESTP", "ESFP"),
            "zodiacSigns", List.of("白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"),
            "educations", List.of("高中", "大专", "本科", "硕士", "博士"),
            "purposes", List.of("交友", "聊天", "约会", "长期关系", "运动搭子"),
            "sportsTypes", List.of("跑步", "健身", "游泳", "篮球", "羽毛球", "骑行", "瑜伽", "登山"),
            "entertainmentTypes", List.of("电影", "音乐", "游戏", "读书", "旅行", "美食", "摄影", "桌游"));

    // ---- moments live in Social; shared map so profiles can count them ----
    final Map<String, Map<String, Object>> moments = new LinkedHashMap<>();

    // ---- used by the test calls ----
    boolean markOrderPaid(String orderId) { return Membership.markPaid(this, orderId); }

    /**
     * Adding an existing code replaces it and resets usedBy to null.
     */
    void addGiftCard(String code, int months, int minutes) { giftCards.put(code, m("code", code, "durationMonths", months, "durationMinutes", minutes, "usedBy", null)); }

    /**
     * other() throws for an unknown or deleted user before Membership sees the view.
     */
    void recordAdView(String userId, boolean granted) { Membership.adView(this, other(userId), granted); }

    static Set<String> csv(String v) {
        // Blank or null gives an empty set; otherwise entries are trimmed, empty ones are dropped
        // and duplicates are kept once, in first order, so " a, b,,a " gives [a, b].
        if (v == null || v.isBlank()) return Collections.emptySet();
        return Arrays.stream(v.split(",")).map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.toCollection(LinkedHashSet::new));
    }
}
