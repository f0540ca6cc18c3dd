/*
 * The stand-in backend's social routes (see StubServer): nearby, favorites, blocks, invisible and
 * incognito settings, notification settings, visitors, friends, moments, notifications, reports.
 */
package stubs.server;

import stubs.server.Api.Upload;
import stubs.server.Api.User;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubs.server.Api.m;
import static stubs.server.StubServer.fail;
import static stubs.server.StubServer.iso;

final class Social {
    final Api a;
    final Map<String, Map<String, Object>> requests = new LinkedHashMap<>();   // friend requests
    final Map<String, Map<String, Object>> friendships = new LinkedHashMap<>();
    final Map<String, List<Map<String, Object>>> notifications = new LinkedHashMap<>();
    final List<Map<String, Object>> interactions = new ArrayList<>();
    final List<Map<String, Object>> reports = new ArrayList<>();

    Social(Api a) { this.a = a; }

    // ---- notifications ----

    void notify(User to, String type, String title, String content, Map<String, Object> data) {
        Map<String, Object> n = m("id", a.newId("n"), "title", title, "content", content, "type", type, "category", "info",
                "isRead", false, "actionUrl", null, "data", data, "createdAt", iso(System.currentTimeMillis()));
        notifications.computeIfAbsent(to.id, k -> new ArrayList<>()).add(0, n);
        a.s.push(to.id, "notification", n);
    }

    // ---- friends ----

    int limit(User u) { return a.isMember(u) ? Api.FRIEND_LIMIT_MEMBER : Api.FRIEND_LIMIT_FREE; }

    List<Map<String, Object>> friendshipsOf(String userId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : friendships.values()) if (f.get("a").equals(userId) || f.get("b").equals(userId)) out.add(f);
        return out;
    }

    Map<String, Object> friendship(String x, String y) {
        for (Map<String, Object> f : friendshipsOf(x)) if (f.get("a").equals(y) || f.get("b").equals(y)) return f;
        return null;
    }

    static String otherOf(Map<String, Object> f, String me) { return f.get("a").equals(me) ? (String) f.get("b") : (String) f.get("a"); }

    Map<String, Object> pending(String from, String to) {
        for (Map<String, Object> q : requests.values())
            if (q.get("fromUserId").equals(from) && q.get("toUserId").equals(to) && status(q).equals("pending")) return q;
        return null;
    }

    static String status(Map<String, Object> q) {
        if (q.get("status").equals("pending") && (long) q.get("expires") < System.currentTimeMillis()) q.put("status", "expired");
        return (String) q.get("status");
    }

    Map<String, Object> friendUser(User u) {
        return m("id", u.id, "nickname", a.nickname(u), "avatar", a.avatar(u), "age", a.age(u), "gender", a.str(u, "gender"), "isMember", a.isMember(u));
    }

    Map<String, Object> requestJson(Map<String, Object> q, boolean sent) {
        User other = a.users.get((String) (sent ? q.get("toUserId") : q.get("fromUserId")));
        status(q);
        return m("id", q.get("id"), "fromUserId", q.get("fromUserId"), "toUserId", q.get("toUserId"), "receiverId", q.get("toUserId"),
                "message", q.get("message"), "status", q.get("status"), "createdAt", iso((long) q.get("created")),
                "processedAt", iso((long) q.get("processed")), "expiresAt", iso((long) q.get("expires")),
                "user", friendUser(other), "toUser", sent ? friendUser(other) : null);
    }

    void checkLimits(User self, User target) {
        if (friendshipsOf(self.id).size() >= limit(self)) throw new StubServer.Fail(200, 400, "FRIEND_LIMIT_SELF", "你的朋友数量已达上限");
        if (friendshipsOf(target.id).size() >= limit(target))
            throw new StubServer.Fail(200, 400, "FRIEND_LIMIT_TARGET", a.nickname(target) + " 的朋友数量已达上限");
    }

    String friendRefusal(User me, User t) {
        Map<String, Boolean> n = t.notify;
        if (!n.get("allowAddFriend")) return "对方不允许添加朋友";
        if (n.get("allowOnlyMemberFriendRequest") && !a.isMember(me)) return "对方仅接受会员的朋友申请";
        if (n.get("allowOnlyHasPhotosFriendRequest") && me.photoIds.isEmpty()) return "对方仅接受有照片用户的朋友申请";
        if (n.get("allowOnlyAvatarSelfDeclaredFriendRequest") && !a.flag(me, "isAvatarSelfDeclared")) return "对方仅接受头像为本人的用户的朋友申请";
        if (n.get("allowOnlyAvatarContainsPersonFriendRequest") && !a.flag(me, "isAvatarContainsFace") && !a.flag(me, "isAvatarContainsBody"))
            return "对方仅接受头像含真人的用户的朋友申请";
        return null;
    }

    Map<String, Object> friendshipByIdOrFriend(User me, String id) {
        Map<String, Object> f = friendships.get(id);
        if (f == null || !(f.get("a").equals(me.id) || f.get("b").equals(me.id))) f = friendship(me.id, id);
        if (f == null) throw fail("NOT_FRIEND", "不是朋友关系");
        return f;
    }

    // ---- moments ----

    Map<String, Object> momentUser(User u) { return m("id", u.id, "nickname", a.nickname(u), "avatar", a.avatar(u), "isMember", a.isMember(u)); }

    Map<String, Object> moment(String id) {
        Map<String, Object> x = a.moments.get(id);
        if (x == null) throw new StubServer.Fail(200, 404, "MOMENT_NOT_FOUND", "动态不存在");
        return x;
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> momentJson(Map<String, Object> x, User viewer, boolean allComments) {
        Set<String> likes = (Set<String>) x.get("likes");
        List<Map<String, Object>> comments = (List<Map<String, Object>>) x.get("comments");
        List<String> photos = new ArrayList<>();
        for (String pid : (List<String>) x.get("photoIds")) { Upload p = a.uploads.get(pid); if (p != null) photos.add(p.url); }
        List<Map<String, Object>> likeUsers = new ArrayList<>();
        for (String uid : likes) { User u = a.users.get(uid); if (u != null) likeUsers.add(momentUser(u)); }
        List<Map<String, Object>> shown = new ArrayList<>();
        for (Map<String, Object> c : comments) {
            if (!allComments && shown.size() >= 3) break;
            shown.add(commentJson(c));
        }
        return m("id", x.get("id"), "userId", x.get("userId"), "content", x.get("content"), "photos", photos, "createdAt", iso((long) x.get("created")),
                "user", momentUser(a.users.get((String) x.get("userId"))), "isLiked", likes.contains(viewer.id), "comments", shown,
                "hasMoreComments", comments.size() > shown.size(), "likes", likeUsers, "likeCount", likes.size(), "commentCount", comments.size());
    }

    Map<String, Object> commentJson(Map<String, Object> c) {
        User u = a.users.get((String) c.get("userId"));
        User reply = c.get("replyToUserId") == null ? null : a.users.get((String) c.get("replyToUserId"));
        return m("id", c.get("id"), "content", c.get("content"), "userId", c.get("userId"), "user", momentUser(u),
                "replyToUser", reply == null ? null : momentUser(reply), "replyToCommentId", c.get("replyToCommentId"), "createdAt", iso((long) c.get("created")));
    }

    boolean canSeeMoments(User viewer, String ownerId) {
        User owner = a.users.get(ownerId);
        return owner != null && !owner.status.equals("deleted") && !a.blockedEither(viewer, owner);
    }

    void interaction(String type, User actor, Map<String, Object> moment, String content) {
        String owner = (String) moment.get("userId");
        if (owner.equals(actor.id)) return;
        interactions.add(0, m("id", a.newId("i"), "type", type, "toUserId", owner, "userId", actor.id, "momentId", moment.get("id"),
                "content", content, "created", System.currentTimeMillis()));
        notify(a.users.get(owner), type.equals("like") ? "moment_like" : "moment_comment", type.equals("like") ? "新的点赞" : "新的评论",
                a.nickname(actor) + (type.equals("like") ? " 赞了你的动态" : " 评论了你的动态: " + content), m("momentId", moment.get("id")));
    }

    // ---- nearby ----

    boolean anyOf(Set<String> wanted, String value) { return wanted.isEmpty() || value != null && wanted.contains(value); }

    boolean overlaps(Set<String> wanted, List<String> values) {
        if (wanted.isEmpty()) return true;
        for (String v : values) if (wanted.contains(v)) return true;
        return false;
    }

    Object nearby(StubServer.Req r) {
        User me = r.user;
        int page = Math.max(1, r.qi("page", 1));
        if (me.lat == null) return m("__unwrapped", true, "success", false, "code", 400, "message", "请先开启定位", "data", null);
        if (!a.isMember(me) && page > Api.FREE_NEARBY_PAGES)
            return m("__unwrapped", true, "success", true, "code", 200, "data", m("users", List.of(), "pagination", Api.pagination(page, Api.NEARBY_PAGE_SIZE, 0)));
        Integer maxKm = r.q("maxDistanceKm") == null ? null : r.qi("maxDistanceKm", 0);
        Integer minAge = r.q("minAge") == null ? null : r.qi("minAge", 0), maxAge = r.q("maxAge") == null ? null : r.qi("maxAge", 0);
        Integer minH = r.q("minHeight") == null ? null : r.qi("minHeight", 0), maxH = r.q("maxHeight") == null ? null : r.qi("maxHeight", 0);
        Integer minW = r.q("minWeight") == null ? null : r.qi("minWeight", 0), maxW = r.q("maxWeight") == null ? null : r.qi("maxWeight", 0);
        Set<String> edu = Api.csv(r.q("educations")), roles = Api.csv(r.q("roles")), rel = Api.csv(r.q("relationshipStatuses")),
                body = Api.csv(r.q("bodyTypes")), mbti = Api.csv(r.q("mbtiTypes")), zod = Api.csv(r.q("zodiacSigns")),
                purposes = Api.csv(r.q("purposes")), sports = Api.csv(r.q("sportsTypes")), ent = Api.csv(r.q("entertainmentTypes"));
        String occupation = r.q("occupation");
        List<User> found = new ArrayList<>();
        for (User u : a.users.values()) {
            if (u == me || u.lat == null || !u.status.equals("approved") || a.blockedEither(me, u)) continue;
            if (u.invisible || u.invisibleNearby || u.invisibleSpecific && u.invisibleTo.containsKey(me.id)) continue;
            Double d = Api.distance(me, u);
            Integer age = a.age(u), h = a.num(u, "height"), w = a.num(u, "weight");
            if (maxKm != null && d > maxKm * 1000.0) continue;
            if (minAge != null && (age == null || age < minAge) || maxAge != null && (age == null || age > maxAge)) continue;
            if (minH != null && (h == null || h < minH) || maxH != null && (h == null || h > maxH)) continue;
            if (minW != null && (w == null || w < minW) || maxW != null && (w == null || w > maxW)) continue;
            if (Boolean.TRUE.equals(r.qb("onlineOnly")) && !a.online(u)) continue;
            if (Boolean.TRUE.equals(r.qb("avatarContainsFace")) && !a.flag(u, "isAvatarContainsFace")) continue;
            if (Boolean.TRUE.equals(r.qb("avatarContainsBody")) && !a.flag(u, "isAvatarContainsBody")) continue;
            if (Boolean.TRUE.equals(r.qb("avatarSelfDeclared")) && !a.flag(u, "isAvatarSelfDeclared")) continue;
            if (Boolean.TRUE.equals(r.qb("hasPhotos")) && u.photoIds.isEmpty()) continue;
            if (Boolean.TRUE.equals(r.qb("recentlyJoined")) && System.currentTimeMillis() - u.createdAt > 7 * Api.DAY) continue;
            if (Boolean.TRUE.equals(r.qb("favoritesOnly")) && !me.favorites.contains(u.id)) continue;
            if (Boolean.TRUE.equals(r.qb("membershipOnly")) && !a.isMember(u)) continue;
            if (occupation != null && !occupation.isBlank() && !occupation.equals(a.str(u, "occupation"))) continue;
            if (!anyOf(edu, a.str(u, "education")) || !anyOf(roles, a.str(u, "role")) || !anyOf(rel, a.str(u, "relationshipStatus"))
                    || !anyOf(body, a.str(u, "bodyType")) || !anyOf(mbti, a.str(u, "mbti")) || !anyOf(zod, a.str(u, "zodiacSign"))) continue;
            if (!overlaps(purposes, a.strs(u, "purposes")) || !overlaps(sports, a.strs(u, "favoriteSports"))
                    || !overlaps(ent, a.strs(u, "favoriteEntertainment"))) continue;
            found.add(u);
        }
        found.sort(Comparator.comparingDouble(u -> Api.distance(me, u)));
        List<Map<String, Object>> out = new ArrayList<>();
        for (User u : Api.slice(found, page, Api.NEARBY_PAGE_SIZE)) out.add(a.profileFor(u, me));
        return m("__unwrapped", true, "success", true, "code", 200, "message", "success",
                "data", m("users", out, "pagination", Api.pagination(page, Api.NEARBY_PAGE_SIZE, found.size())), "timestamp", System.currentTimeMillis());
    }

    // ---- visitors ----

    Map<String, Object> visitorsPage(User me, boolean mine, int page, int limit) {
        // mine: who viewed me (latest view per visitor); otherwise whom I viewed
        Map<String, Map<String, Object>> latest = new LinkedHashMap<>();
        List<Long> all = new ArrayList<>();
        for (int i = a.visits.size() - 1; i >= 0; i--) {
            Map<String, Object> v = a.visits.get(i);
            String key = mine ? (String) v.get("visitorId") : (String) v.get("targetId");
            if (!(mine ? v.get("targetId") : v.get("visitorId")).equals(me.id)) continue;
            User other = a.users.get(key);
            if (other == null || other.status.equals("deleted") || a.blockedEither(me, other)) continue;
            all.add((long) v.get("at"));
            latest.putIfAbsent(key, v);
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : latest.entrySet()) {
            User other = a.users.get(e.getKey());
            Double d = Api.distance(me, other);
            long at = (long) e.getValue().get("at");
            items.add(m("id", e.getKey() + ":" + at, "user", m("id", other.id, "nickname", a.nickname(other), "avatar", a.avatar(other), "bio", a.str(other, "bio")),
                    "viewedAt", iso(at), "source", e.getValue().get("source"), "distance", d, "distanceText", Api.distanceText(d),
                    "isRead", !mine || at <= me.visitorsReadAt));
        }
        long now = System.currentTimeMillis();
        long today = LocalDate.now(ZoneOffset.UTC).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        Map<String, Object> stats = m("today", (int) all.stream().filter(t -> t >= today).count(),
                "yesterday", (int) all.stream().filter(t -> t >= today - Api.DAY && t < today).count(),
                "week", (int) all.stream().filter(t -> t >= now - 7 * Api.DAY).count(), "total", all.size());
        Map<String, Object> out = Api.paged(mine ? "visitors" : "views", items, page, limit);
        out.put("stats", stats);
        return out;
    }

    // ---- routes ----

    @SuppressWarnings("unchecked")
    void register() {
        StubServer s = a.s;
        s.route("GET", "profiles/nearby", this::nearby);

        s.route("POST", "user/favorites/{id}", r -> {
            User t = a.other(r.p(1));
            if (t.id.equals(r.user.id)) throw fail("INVALID_TARGET", "不能收藏自己");
            if (r.user.favorites.remove(t.id)) return m("isFavorited", false, "message", "已取消收藏");
            int max = a.isMember(r.user) ? Api.FAVORITE_LIMIT_MEMBER : Api.FAVORITE_LIMIT_FREE;
            if (r.user.favorites.size() >= max) throw fail("FAVORITE_LIMIT", "收藏数量已达上限(" + max + ")");
            r.user.favorites.add(t.id);
            return m("isFavorited", true, "message", "已收藏");
        });

        // ---- blocks ----
        s.route("POST", "users/block", r -> {
            String id = r.s("targetUserId") != null ? r.s("targetUserId") : r.s("blockedUserId") != null ? r.s("blockedUserId") : r.need("userId");
            User t = a.other(id);
            if (t.id.equals(r.user.id)) throw fail("INVALID_TARGET", "不能拉黑自己");
            r.user.blocks.put(t.id, System.currentTimeMillis());
            r.user.favorites.remove(t.id);
            Map<String, Object> f = friendship(r.user.id, t.id);
            if (f != null) friendships.remove((String) f.get("id"));
            return m("targetUserId", t.id, "isBlocked", true);
        });
        s.route("DELETE", "users/block", r -> {
            String id = r.q("targetUserId");
            if (id == null || r.user.blocks.remove(id) == null) throw fail("NOT_BLOCKED", "未拉黑该用户");
            return m("targetUserId", id, "isBlocked", false);
        });
        s.route("GET", "users/block", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            List<Map.Entry<String, Long>> entries = new ArrayList<>(r.user.blocks.entrySet());
            java.util.Collections.reverse(entries);
            for (Map.Entry<String, Long> e : entries) {
                User u = a.users.get(e.getKey());
                list.add(m("id", u.id, "userId", u.id, "targetUserId", u.id, "nickname", a.nickname(u), "avatar", a.avatar(u),
                        "blockedAt", iso(e.getValue()), "createdAt", iso(e.getValue())));
            }
            return Api.paged("list", list, r.qi("page", 1), r.qi("limit", 20));
        });

        // ---- invisible / incognito / notification settings ----
        s.route("GET", "user/invisible-settings", r -> m("enableInvisible", r.user.invisible, "enableInvisibleToNearby", r.user.invisibleNearby,
                "enableInvisibleToSpecific", r.user.invisibleSpecific, "isMember", a.isMember(r.user), "membershipExpiry", iso(r.user.membershipExpiry)));
        s.route("PUT", "user/invisible-settings/update", r -> {
            Boolean inv = r.b("enableInvisible"), near = r.b("enableInvisibleToNearby"), spec = r.b("enableInvisibleToSpecific");
            boolean turningOn = Boolean.TRUE.equals(near) || Boolean.TRUE.equals(spec); // hiding from all is free; the other two are member-only
            if (turningOn && !a.isMember(r.user)) throw fail("MEMBERSHIP_REQUIRED", "隐身功能仅限会员使用");
            if (inv != null) r.user.invisible = inv;
            if (near != null) r.user.invisibleNearby = near;
            if (spec != null) r.user.invisibleSpecific = spec;
            return m("enableInvisible", r.user.invisible, "enableInvisibleToNearby", r.user.invisibleNearby, "enableInvisibleToSpecific", r.user.invisibleSpecific);
        });
        s.route("GET", "user/invisible-to-user/list", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, Long> e : r.user.invisibleTo.entrySet()) {
                User u = a.users.get(e.getKey());
                list.add(m("id", e.getKey(), "userId", u.id, "nickname", a.nickname(u), "avatar", a.avatar(u), "note", null, "createdAt", iso(e.getValue())));
            }
            return m("list", list, "total", list.size(), "maxCount", Api.INVISIBLE_LIST_MAX);
        });
        s.route("POST", "user/invisible-to-user", r -> {
            String id = r.s("targetUserId") != null ? r.s("targetUserId") : r.need("userId");
            User t = a.other(id);
            String action = r.s("action");
            Boolean want = action != null ? (Boolean) action.equals("add") : r.b("isInvisible") != null ? r.b("isInvisible") : r.b("enable");
            boolean on = want != null ? want : !r.user.invisibleTo.containsKey(t.id);
            if (on) {
                if (!a.isMember(r.user)) throw fail("MEMBERSHIP_REQUIRED", "对指定用户隐身仅限会员使用");
                if (r.user.invisibleTo.size() >= Api.INVISIBLE_LIST_MAX && !r.user.invisibleTo.containsKey(t.id)) throw fail("INVISIBLE_LIMIT", "隐身名单已满");
                r.user.invisibleTo.putIfAbsent(t.id, System.currentTimeMillis());
            } else r.user.invisibleTo.remove(t.id);
            return m("targetUserId", t.id, "isInvisibleTo", on);
        });
        s.route("GET", "user/invisible-to-user/check/{id}", r -> m("isInvisibleTo", r.user.invisibleTo.containsKey(r.p(1))));
        s.route("GET", "user/incognito-visit-settings", r -> m("enableIncognitoVisit", r.user.incognito, "isMember", a.isMember(r.user),
                "membershipExpiry", iso(r.user.membershipExpiry)));
        s.route("PUT", "user/incognito-visit-settings/update", r -> {
            boolean on = Boolean.TRUE.equals(r.b("enableIncognitoVisit"));
            if (on && !a.isMember(r.user)) throw fail("MEMBERSHIP_REQUIRED", "隐身访问仅限会员使用");
            r.user.incognito = on;
            return m("enableIncognitoVisit", on);
        });
        s.route("GET", "user/notification-settings", r -> new LinkedHashMap<>(r.user.notify));
        s.route("PUT", "user/notification-settings/update", r -> {
            for (String k : Api.NOTIFY_KEYS) if (r.b(k) != null) r.user.notify.put(k, r.b(k));
            return new LinkedHashMap<>(r.user.notify);
        });

        // ---- visitors ----
        s.route("GET", "user/profile-visitors", r -> visitorsPage(r.user, true, r.qi("page", 1), r.qi("limit", 20)));
        s.route("GET", "user/profile-views", r -> visitorsPage(r.user, false, r.qi("page", 1), r.qi("limit", 20)));
        s.route("GET", "user/profile-visitors/unread-count", r -> {
            int n = 0;
            for (Map<String, Object> v : a.visits) if (v.get("targetId").equals(r.user.id) && (long) v.get("at") > r.user.visitorsReadAt) n++;
            return m("unreadCount", n, "count", n);
        });
        s.route("PUT", "user/profile-visitors/mark-read", r -> { r.user.visitorsReadAt = System.currentTimeMillis(); return null; });

        // ---- friends ----
        s.route("POST", "friends/request", r -> {
            String to = r.s("toUserId") != null ? r.s("toUserId") : r.need("receiverId");
            User me = r.user, t = a.other(to);
            a.checkBan(me);
            if (t.id.equals(me.id)) throw fail("INVALID_TARGET", "不能添加自己");
            if (a.blockedEither(me, t)) throw fail("BLOCKED", "无法添加该用户");
            if (friendship(me.id, t.id) != null) throw fail("ALREADY_FRIENDS", "你们已经是朋友了");
            if (pending(me.id, t.id) != null) throw fail("REQUEST_PENDING", "已发送过申请，等待对方处理");
            String why = friendRefusal(me, t);
            if (why != null) throw fail("FRIEND_REQUEST_NOT_ALLOWED", why);
            checkLimits(me, t);
            long now = System.currentTimeMillis();
            Map<String, Object> q = m("id", a.newId("fr"), "fromUserId", me.id, "toUserId", t.id, "message", r.s("message"), "remark", r.s("remark"),
                    "source", r.s("source"), "status", "pending", "created", now, "processed", 0L, "expires", now + 7 * Api.DAY);
            requests.put((String) q.get("id"), q);
            notify(t, "friend_request", "新的朋友申请", a.nickname(me) + " 请求添加你为朋友", m("requestId", q.get("id"), "userId", me.id));
            return m("requestId", q.get("id"));
        });
        s.route("GET", "friends/request/list", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> q : requests.values()) if (q.get("toUserId").equals(r.user.id)) list.add(0, requestJson(q, false));
            return Api.paged("requests", list, r.qi("page", 1), 20);
        });
        s.route("GET", "friends/request/sent", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> q : requests.values()) if (q.get("fromUserId").equals(r.user.id)) list.add(0, requestJson(q, true));
            return Api.paged("requests", list, r.qi("page", 1), 20);
        });
        s.route("POST", "friends/accept", r -> {
            Map<String, Object> q = requests.get(r.need("requestId"));
            if (q == null || !q.get("toUserId").equals(r.user.id)) throw fail("REQUEST_NOT_FOUND", "申请不存在");
            if (!status(q).equals("pending")) throw fail("REQUEST_PROCESSED", "申请已处理或已过期");
            User from = a.other((String) q.get("fromUserId"));
            checkLimits(r.user, from);
            q.put("status", "accepted");
            q.put("processed", System.currentTimeMillis());
            Map<String, Object> f = m("id", a.newId("fs"), "a", from.id, "b", r.user.id, "remark:" + from.id, q.get("remark"),
                    "remark:" + r.user.id, r.s("remark"), "created", System.currentTimeMillis());
            friendships.put((String) f.get("id"), f);
            Map<String, Object> back = pending(r.user.id, from.id);
            if (back != null) { back.put("status", "accepted"); back.put("processed", System.currentTimeMillis()); }
            notify(from, "friend_accepted", "朋友申请已通过", a.nickname(r.user) + " 通过了你的朋友申请", m("userId", r.user.id, "friendshipId", f.get("id")));
            return m("friendshipId", f.get("id"));
        });
        s.route("POST", "friends/reject", r -> {
            Map<String, Object> q = requests.get(r.need("requestId"));
            if (q == null || !q.get("toUserId").equals(r.user.id)) throw fail("REQUEST_NOT_FOUND", "申请不存在");
            if (!status(q).equals("pending")) throw fail("REQUEST_PROCESSED", "申请已处理或已过期");
            q.put("status", "rejected");
            q.put("processed", System.currentTimeMillis());
            return null;
        });
        s.route("POST", "friends/{id}/remark", r -> {
            Map<String, Object> f = friendshipByIdOrFriend(r.user, r.p(1));
            String remark = r.s("remark");
            if (remark != null && remark.length() > 20) throw fail("REMARK_TOO_LONG", "备注不能超过20个字");
            f.put("remark:" + r.user.id, remark == null || remark.isBlank() ? null : remark.trim());
            return null;
        });
        s.route("DELETE", "friends/{id}", r -> {
            Map<String, Object> f = friendshipByIdOrFriend(r.user, r.p(1));
            friendships.remove((String) f.get("id"));
            return null;
        });
        s.route("GET", "friends/check/{id}", r -> {
            User t = a.other(r.p(1));
            Map<String, Object> f = friendship(r.user.id, t.id);
            Map<String, Object> q = pending(r.user.id, t.id);
            if (q == null) q = pending(t.id, r.user.id);
            boolean can = f == null && q == null && !t.id.equals(r.user.id) && !a.blockedEither(r.user, t) && friendRefusal(r.user, t) == null;
            return m("isFriend", f != null, "hasPendingRequest", q != null, "canAddFriend", can, "pendingRequestId", q == null ? null : q.get("id"),
                    "friendshipId", f == null ? null : f.get("id"), "remark", f == null ? null : f.get("remark:" + r.user.id));
        });
        s.route("GET", "friends", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> f : friendshipsOf(r.user.id)) {
                User o = a.users.get(otherOf(f, r.user.id));
                list.add(0, m("id", f.get("id"), "friendId", o.id, "remark", f.get("remark:" + r.user.id), "createdAt", iso((long) f.get("created")), "friend", friendUser(o)));
            }
            return Api.paged("friends", list, r.qi("page", 1), r.qi("limit", 50));
        });

        // ---- moments ----
        s.route("POST", "moments/create", r -> {
            a.checkBan(r.user);
            String content = r.s("content") == null ? "" : r.s("content").trim();
            List<String> photoIds = new ArrayList<>();
            for (String p : r.list("photoIds")) photoIds.add(a.ownUpload(r.user, p).id);
            if (content.isEmpty() && photoIds.isEmpty()) throw fail("EMPTY_MOMENT", "动态内容不能为空");
            if (content.length() > 1000) throw fail("MOMENT_TOO_LONG", "动态内容不能超过1000字");
            if (photoIds.size() > 9) throw fail("TOO_MANY_PHOTOS", "最多9张图片");
            long dayStart = LocalDate.now(ZoneOffset.UTC).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
            long today = a.moments.values().stream().filter(x -> x.get("userId").equals(r.user.id) && (long) x.get("created") >= dayStart).count();
            if (today >= Api.MOMENTS_PER_DAY) throw fail("MOMENT_DAILY_LIMIT", "今日发布动态次数已达上限");
            Map<String, Object> x = m("id", a.newId("mo"), "userId", r.user.id, "content", content, "photoIds", photoIds,
                    "created", System.currentTimeMillis(), "likes", new LinkedHashSet<String>(), "comments", new ArrayList<Map<String, Object>>());
            a.moments.put((String) x.get("id"), x);
            return m("momentId", x.get("id"));
        });
        s.route("GET", "moments/list-v2", r -> {
            String userId = r.q("userId");
            List<Map<String, Object>> list = new ArrayList<>();
            Set<String> authors = new LinkedHashSet<>();
            if (userId != null) {
                if (!canSeeMoments(r.user, userId)) throw fail("CANNOT_VIEW", "无法查看该用户的动态");
                authors.add(userId);
            } else {
                authors.add(r.user.id);
                for (Map<String, Object> f : friendshipsOf(r.user.id)) authors.add(otherOf(f, r.user.id));
            }
            List<Map<String, Object>> all = new ArrayList<>(a.moments.values());
            java.util.Collections.reverse(all);
            for (Map<String, Object> x : all) if (authors.contains((String) x.get("userId")) && canSeeMoments(r.user, (String) x.get("userId"))) list.add(momentJson(x, r.user, false));
            Map<String, Object> out = Api.paged("moments", list, r.qi("page", 1), 20);
            out.put("items", out.get("moments"));
            return out;
        });
        s.route("GET", "moments/{id}/detail", r -> {
            Map<String, Object> x = moment(r.p(1));
            if (!canSeeMoments(r.user, (String) x.get("userId"))) throw fail("CANNOT_VIEW", "无法查看该动态");
            return momentJson(x, r.user, true);
        });
        s.route("POST", "moments/{id}/like", r -> {
            Map<String, Object> x = moment(r.p(1));
            if (!((Set<String>) x.get("likes")).add(r.user.id)) throw fail("ALREADY_LIKED", "已经点过赞了");
            interaction("like", r.user, x, null);
            return m("likeCount", ((Set<String>) x.get("likes")).size(), "isLiked", true);
        });
        s.route("POST", "moments/{id}/unlike", r -> {
            Map<String, Object> x = moment(r.p(1));
            if (!((Set<String>) x.get("likes")).remove(r.user.id)) throw fail("NOT_LIKED", "还没有点赞");
            interactions.removeIf(i -> i.get("type").equals("like") && i.get("momentId").equals(x.get("id")) && i.get("userId").equals(r.user.id));
            return m("likeCount", ((Set<String>) x.get("likes")).size(), "isLiked", false);
        });
        s.route("POST", "moments/{id}/comments/create", r -> {
            Map<String, Object> x = moment(r.p(1));
            if (!canSeeMoments(r.user, (String) x.get("userId"))) throw fail("CANNOT_VIEW", "无法评论该动态");
            a.checkBan(r.user);
            String content = r.need("content");
            if (content.length() > 200) throw fail("COMMENT_TOO_LONG", "评论不能超过200字");
            Map<String, Object> c = m("id", a.newId("mc"), "content", content, "userId", r.user.id, "replyToCommentId", r.s("replyToCommentId"),
                    "replyToUserId", r.s("replyToUserId"), "created", System.currentTimeMillis());
            ((List<Map<String, Object>>) x.get("comments")).add(c);
            interaction("comment", r.user, x, content);
            return m("commentId", c.get("id"));
        });
        s.route("GET", "moments/{id}/comments/list", r -> {
            Map<String, Object> x = moment(r.p(1));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : (List<Map<String, Object>>) x.get("comments")) list.add(commentJson(c));
            Map<String, Object> out = Api.paged("comments", list, r.qi("page", 1), 20);
            out.put("total", list.size());
            return out;
        });
        s.route("DELETE", "moments/{id}/comments/{cid}", r -> {
            Map<String, Object> x = moment(r.p(1));
            List<Map<String, Object>> comments = (List<Map<String, Object>>) x.get("comments");
            Map<String, Object> c = comments.stream().filter(y -> y.get("id").equals(r.p(2))).findFirst()
                    .orElseThrow(() -> fail("COMMENT_NOT_FOUND", "评论不存在"));
            if (!c.get("userId").equals(r.user.id) && !x.get("userId").equals(r.user.id)) throw fail("FORBIDDEN", "无权删除该评论");
            comments.remove(c);
            return null;
        });
        s.route("DELETE", "moments/{id}", r -> {
            Map<String, Object> x = moment(r.p(1));
            if (!x.get("userId").equals(r.user.id)) throw fail("FORBIDDEN", "只能删除自己的动态");
            a.moments.remove((String) x.get("id"));
            interactions.removeIf(i -> i.get("momentId").equals(x.get("id")));
            return null;
        });
        s.route("GET", "moments/interactions", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> i : interactions) {
                if (!i.get("toUserId").equals(r.user.id)) continue;
                Map<String, Object> x = a.moments.get((String) i.get("momentId"));
                if (x == null) continue;
                List<String> photos = new ArrayList<>();
                for (String pid : (List<String>) x.get("photoIds")) { Upload p = a.uploads.get(pid); if (p != null) photos.add(p.url); }
                long at = (long) i.get("created");
                list.add(m("id", i.get("id"), "type", i.get("type"), "user", momentUser(a.users.get((String) i.get("userId"))), "momentId", x.get("id"),
                        "moment", m("id", x.get("id"), "content", x.get("content"), "photos", photos, "createdAt", iso((long) x.get("created"))), "content", i.get("content"),
                        "createdAt", iso(at), "isRead", at <= r.user.momentsReadAt));
            }
            return Api.paged("interactions", list, r.qi("page", 1), 20);
        });
        s.route("POST", "moments/mark-read", r -> { r.user.momentsReadAt = System.currentTimeMillis(); return null; });

        // ---- notifications ----
        s.route("GET", "notifications", r -> {
            String type = r.q("type");
            Boolean isRead = r.qb("isRead");
            List<Map<String, Object>> mine = notifications.getOrDefault(r.user.id, List.of()), list = new ArrayList<>();
            for (Map<String, Object> n : mine) if ((type == null || type.equals(n.get("type"))) && (isRead == null || isRead.equals(n.get("isRead")))) list.add(n);
            Map<String, Object> out = Api.paged("notifications", list, r.qi("page", 1), r.qi("limit", 20));
            out.put("unreadCount", (int) mine.stream().filter(n -> !(boolean) n.get("isRead")).count());
            return out;
        });
        s.route("GET", "notifications/unread-count", r -> {
            int n = (int) notifications.getOrDefault(r.user.id, List.of()).stream().filter(x -> !(boolean) x.get("isRead")).count();
            return m("count", n, "unreadCount", n);
        });
        s.route("PUT", "notifications/{id}/read", r -> {
            Map<String, Object> n = notifications.getOrDefault(r.user.id, List.of()).stream().filter(x -> x.get("id").equals(r.p(1))).findFirst()
                    .orElseThrow(() -> fail("NOTIFICATION_NOT_FOUND", "通知不存在"));
            n.put("isRead", true);
            return null;
        });
        s.route("PUT", "notifications/read-all", r -> {
            for (Map<String, Object> n : notifications.getOrDefault(r.user.id, List.of())) n.put("isRead", true);
            return null;
        });

        // ---- reports ----
        s.route("POST", "reports", r -> {
            String target = r.s("reportedUserId") != null ? r.s("reportedUserId") : r.s("targetUserId") != null ? r.s("targetUserId") : r.need("userId");
            User t = a.other(target);
            String type = r.need("type");
            if (java.util.Arrays.stream(Api.REPORT_TYPES).noneMatch(x -> x[0].equals(type))) throw fail("INVALID_REPORT_TYPE", "举报类型无效");
            List<String> evidence = new ArrayList<>();
            for (String key : List.of("evidence", "photoIds", "photos", "images")) for (String p : r.list(key)) evidence.add(a.ownUpload(r.user, p).id);
            Map<String, Object> rep = m("id", a.newId("rp"), "reporterId", r.user.id, "targetId", t.id, "type", type,
                    "reason", r.s("reason") != null ? r.s("reason") : r.s("content") != null ? r.s("content") : typeText(type),
                    "description", r.s("description") != null ? r.s("description") : r.s("contact"), "evidence", evidence,
                    "created", System.currentTimeMillis());
            reports.add(0, rep);
            return m("reportId", rep.get("id"), "id", rep.get("id"), "status", "pending");
        });
        s.route("POST", "report/moment", r -> {
            Map<String, Object> x = moment(r.s("targetId") != null ? r.s("targetId") : r.need("momentId"));
            String type = r.s("type") == null ? "inappropriate_content" : r.s("type");
            if (java.util.Arrays.stream(Api.REPORT_TYPES).noneMatch(t -> t[0].equals(type))) throw fail("INVALID_REPORT_TYPE", "举报类型无效");
            List<String> evidence = new ArrayList<>();
            for (String p : r.list("evidence")) evidence.add(a.ownUpload(r.user, p).id);
            Map<String, Object> rep = m("id", a.newId("rp"), "reporterId", r.user.id, "targetId", x.get("userId"), "momentId", x.get("id"), "type", type,
                    "reason", r.s("reason") == null ? typeText(type) : r.s("reason"), "description", r.s("description"), "evidence", evidence,
                    "created", System.currentTimeMillis());
            reports.add(0, rep);
            return m("reportId", rep.get("id"), "id", rep.get("id"), "status", "pending");
        });
        s.route("GET", "reports", r -> {
            String st = r.q("status");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> rep : reports) {
                if (!rep.get("reporterId").equals(r.user.id) || st != null && !st.equals("pending")) continue;
                User t = a.users.get((String) rep.get("targetId"));
                List<Map<String, Object>> ev = new ArrayList<>();
                for (String pid : (List<String>) rep.get("evidence")) { Upload p = a.uploads.get(pid); if (p != null) ev.add(a.photoJson(p, ev.size())); }
                list.add(m("id", rep.get("id"), "reportedUser", m("userId", t.id, "nickname", a.nickname(t), "avatar", a.avatar(t)),
                        "type", rep.get("type"), "typeText", typeText((String) rep.get("type")), "reason", rep.get("reason"), "description", rep.get("description"),
                        "evidence", ev, "status", "pending", "adminNotes", null, "reportedAt", iso((long) rep.get("created")), "processedAt", null));
            }
            return Api.paged("list", list, r.qi("page", 1), r.qi("limit", 20));
        });
    }

    static String typeText(String key) {
        for (String[] t : Api.REPORT_TYPES) if (t[0].equals(key)) return t[1];
        return key;
    }
}
