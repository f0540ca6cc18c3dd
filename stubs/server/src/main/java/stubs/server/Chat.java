/*
 * The stand-in backend's conversations and messages (see StubServer): text, image, flash image
 * and flash text (read once), location, revoke, screenshot notice; socket pushes to the other side.
 */
package stubs.server;

import stubs.server.Api.Conversation;
import stubs.server.Api.Message;
import stubs.server.Api.Upload;
import stubs.server.Api.User;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubs.server.Api.m;
import static stubs.server.StubServer.fail;
import static stubs.server.StubServer.iso;

final class Chat {
    static final List<String> TYPES = List.of("text", "image", "flash_image", "flash_text", "location");
    final Api a;

    Chat(Api a) { this.a = a; }

    Conversation conv(StubServer.Req r) {
        Conversation c = a.conversations.get(r.p(1));
        if (c == null || !c.has(r.user.id)) throw new StubServer.Fail(200, 404, "CONVERSATION_NOT_FOUND", "会话不存在");
        return c;
    }

    Conversation between(User me, User other) {
        for (Conversation x : a.conversations.values()) if (x.has(me.id) && x.has(other.id)) return x;
        throw new StubServer.Fail(200, 404, "CONVERSATION_NOT_FOUND", "会话不存在");
    }

    Message msg(Conversation c, String id) {
        for (Message x : c.messages) if (x.id.equals(id)) return x;
        throw new StubServer.Fail(200, 404, "MESSAGE_NOT_FOUND", "消息不存在");
    }

    /** Why this user may not message the other now, or null. */
    String refusal(User me, User other, Conversation c) {
        if (other.status.equals("deleted")) return "对方账号已注销";
        if (me.blocks.containsKey(other.id)) return "你已将对方拉黑";
        if (other.blocks.containsKey(me.id)) return "对方已将你拉黑";
        if (c != null && !c.status.equals("active")) return "会话已结束";
        Map<String, Boolean> n = other.notify;
        if (!n.get("allowReceiveMessage")) return "对方已关闭私信";
        if (n.get("allowOnlyMemberMessage") && !a.isMember(me)) return "对方仅接收会员的消息";
        if (n.get("allowOnlyHasPhotosMessage") && me.photoIds.isEmpty()) return "对方仅接收有照片用户的消息";
        if (n.get("allowOnlyAvatarSelfDeclaredMessage") && !a.flag(me, "isAvatarSelfDeclared")) return "对方仅接收头像为本人的用户的消息";
        if (n.get("allowOnlyAvatarContainsPersonMessage") && !a.flag(me, "isAvatarContainsFace") && !a.flag(me, "isAvatarContainsBody"))
            return "对方仅接收头像含真人的用户的消息";
        return null;
    }

    Map<String, Object> participant(User other, User me) {
        Double d = Api.distance(me, other);
        return m("id", other.id, "nickname", a.nickname(other), "avatar", a.avatar(other), "distance", d, "distanceText", Api.distanceText(d));
    }

    List<Message> visible(Conversation c, String me) {
        long cleared = c.clearedAt.getOrDefault(me, 0L);
        List<Message> out = new ArrayList<>();
        for (Message x : c.messages) if (x.sentAt > cleared) out.add(x);
        return out;
    }

    String preview(Message x, String me) {
        if (x.revoked) return revokedText(x, me);
        return switch (x.type) {
            case "image" -> "[图片]";
            case "flash_image" -> "[闪照]";
            case "flash_text" -> "[闪文]";
            case "location" -> "[位置]";
            default -> text(x, me);
        };
    }

    static String text(Message x, String viewer) { return x.receiverContent != null && x.receiverId.equals(viewer) ? x.receiverContent : x.content; }

    static String revokedText(Message x, String me) { return x.senderId.equals(me) ? "你撤回了一条消息" : "对方撤回了一条消息"; }

    Map<String, Object> item(Conversation c, User me, boolean detail) {
        User other = a.users.get(c.other(me.id));
        List<Message> list = visible(c, me.id);
        Message last = list.isEmpty() ? null : list.get(list.size() - 1);
        Map<String, Object> out = m("id", c.id, "participant", participant(other, me), "lastMessage", last == null ? "" : preview(last, me.id),
                "lastMessageAt", last == null ? null : iso(last.sentAt), "unreadCount", c.unread.getOrDefault(me.id, 0), "status", status(c, me, other));
        if (detail) out.put("canSendMessages", refusal(me, other, c) == null);
        return out;
    }

    /** "ended" once the other account is gone, "blocked" while either side blocks, else the stored status. */
    String status(Conversation c, User me, User other) {
        if (other.status.equals("deleted")) return "ended";
        if (a.blockedEither(me, other)) return "blocked";
        return c.status;
    }

    boolean flashExpired(Message x) { return x.flashExpireAt > 0 && x.flashExpireAt <= System.currentTimeMillis(); }

    Map<String, Object> json(Message x, String viewer) {
        boolean mine = x.senderId.equals(viewer);
        String content = text(x, viewer);
        List<Map<String, Object>> photos = new ArrayList<>();
        for (String id : x.photoIds) {
            Upload p = a.uploads.get(id);
            if (p != null) photos.add(m("id", p.id, "url", p.url, "thumbnailUrl", p.url, "type", p.kind, "sortOrder", photos.size(),
                    "status", "approved", "uploadedAt", iso(p.uploadedAt)));
        }
        boolean expired = false, consumed = false;
        if (x.revoked) { content = revokedText(x, viewer); photos.clear(); }
        else if (x.type.equals("flash_text")) {
            consumed = x.flashReadAt > 0;
            if (!mine) content = "";
        } else if (x.type.equals("flash_image")) {
            expired = flashExpired(x);
            if (expired) photos.clear();
        }
        Map<String, Object> out = m("id", x.id, "conversationId", x.conversationId, "senderId", x.senderId, "receiverId", x.receiverId,
                "type", x.revoked ? "system" : x.type, "content", content, "isRevoked", x.revoked, "revokedAt", iso(x.revokedAt),
                "photos", photos, "location", x.lat == null ? null : m("latitude", x.lat, "longitude", x.lon, "address", x.address),
                "status", x.status, "moderationStatus", "approved", "sentAt", iso(x.sentAt), "createdAt", iso(x.sentAt), "readAt", iso(x.readAt),
                "isMine", mine, "isSentByMe", mine, "isSending", false, "isFailed", false,
                "isFlashRead", x.flashReadAt > 0, "isFlashTextConsumed", consumed, "flashTextReadAt", x.type.equals("flash_text") ? iso(x.flashReadAt) : null,
                "isPhotoExpired", expired, "photoExpiredMessage", expired ? "闪照已过期" : null, "flashExpireAt", iso(x.flashExpireAt));
        return out;
    }

    void register() {
        a.s.route("POST", "conversations/create", r -> {
            User me = r.user, other = a.other(r.need("participantId"));
            a.checkBan(me);
            if (other.id.equals(me.id)) throw fail("INVALID_PARTICIPANT", "不能和自己聊天");
            Conversation c = null;
            for (Conversation x : a.conversations.values()) if (x.has(me.id) && x.has(other.id)) { c = x; break; }
            String why = refusal(me, other, c);
            if (why != null) throw fail("CANNOT_MESSAGE", why);
            if (c == null) {
                long dayStart = LocalDate.now(ZoneOffset.UTC).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
                long today = a.conversations.values().stream().filter(x -> x.a.equals(me.id) && x.createdAt >= dayStart).count();
                if (!a.isMember(me) && today >= Api.FREE_DAILY_CHATS)
                    throw fail("DAILY_CHAT_LIMIT", "今日发起聊天次数已达上限，开通会员可无限聊天");
                c = new Conversation();
                c.id = a.newId("c");
                c.a = me.id; c.b = other.id;
                c.createdAt = c.lastMessageAt = System.currentTimeMillis();
                a.conversations.put(c.id, c);
            }
            c.hidden.remove(me.id);
            return m("id", c.id, "participant", participant(other, me), "status", status(c, me, other), "canSendMessages", true);
        });
        a.s.route("GET", "conversations", r -> {
            List<Conversation> mine = new ArrayList<>();
            for (Conversation c : a.conversations.values())
                if (c.has(r.user.id) && !c.hidden.contains(r.user.id) && (c.a.equals(r.user.id) || !c.messages.isEmpty())) mine.add(c);
            mine.sort(Comparator.comparingLong((Conversation c) -> c.lastMessageAt).reversed());
            List<Map<String, Object>> items = new ArrayList<>();
            for (Conversation c : mine) items.add(item(c, r.user, false));
            return Api.paged("items", items, r.qi("page", 1), r.qi("limit", 20));
        });
        a.s.route("GET", "conversations/{id}", r -> item(conv(r), r.user, true));
        a.s.route("DELETE", "conversations/{id}", r -> {
            Conversation c = conv(r);
            c.hidden.add(r.user.id);
            c.clearedAt.put(r.user.id, c.lastMessageAt);
            c.unread.put(r.user.id, 0);
            return null;
        });
        // Ending a conversation: the proposer's side turns "ending" (no more messages) until withdrawn.
        a.s.route("POST", "conversations/stop", r -> {
            Conversation c = between(r.user, a.other(r.need("otherUserId")));
            c.status = "ending";
            if (Boolean.TRUE.equals(r.b("isClearAll"))) { c.clearedAt.put(r.user.id, c.lastMessageAt); c.unread.put(r.user.id, 0); }
            return m("status", c.status, "rejectCount", 0, "userName", a.nickname(a.users.get(c.other(r.user.id))));
        });
        a.s.route("POST", "conversations/stop/cancel", r -> {
            Conversation c = between(r.user, a.other(r.need("otherUserId")));
            if (c.status.equals("ending")) c.status = "active";
            return m("status", c.status);
        });
        a.s.route("GET", "conversations/{id}/messages", r -> {
            Conversation c = conv(r);
            List<Map<String, Object>> items = new ArrayList<>();
            List<Message> list = visible(c, r.user.id);
            int limit = r.qi("limit", 50), page = r.qi("page", 1);
            // page 1 is the newest window, in time order
            int end = Math.max(0, list.size() - (page - 1) * limit), start = Math.max(0, end - limit);
            for (Message x : list.subList(start, end)) items.add(json(x, r.user.id));
            Map<String, Object> pg = Api.pagination(page, limit, list.size());
            pg.put("hasMore", start > 0);
            return m("items", items, "pagination", pg);
        });
        a.s.route("POST", "conversations/{id}/messages/send", r -> {
            Conversation c = conv(r);
            User other = a.users.get(c.other(r.user.id));
            a.checkBan(r.user);
            String why = refusal(r.user, other, c);
            if (why != null) throw fail("CANNOT_MESSAGE", why);
            String type = r.s("type") == null ? "text" : r.s("type");
            if (!TYPES.contains(type)) throw fail("INVALID_MESSAGE_TYPE", "不支持的消息类型: " + type);
            String content = r.s("content") == null ? "" : r.s("content");
            if (content.length() > Api.MAX_MESSAGE_LENGTH) throw fail("MESSAGE_TOO_LONG", "消息过长");
            List<String> photos = new ArrayList<>();
            for (String key : List.of("photoIds", "photos", "photoUrls", "images"))
                for (String p : r.list(key)) photos.add(a.ownUpload(r.user, p).id);
            Double lat = null, lon = null; String address = null;
            if (r.body().has("location") && r.body().get("location").isJsonObject()) {
                var loc = r.body().getAsJsonObject("location");
                lat = loc.has("latitude") ? loc.get("latitude").getAsDouble() : null;
                lon = loc.has("longitude") ? loc.get("longitude").getAsDouble() : null;
                address = loc.has("address") && !loc.get("address").isJsonNull() ? loc.get("address").getAsString() : null;
            }
            switch (type) {
                case "text", "flash_text" -> { if (content.isBlank()) throw fail("EMPTY_MESSAGE", "消息不能为空"); }
                case "image" -> { if (photos.isEmpty()) throw fail("EMPTY_MESSAGE", "请选择图片"); }
                case "flash_image" -> { if (photos.size() != 1) throw fail("INVALID_FLASH_IMAGE", "闪照只能发送一张图片"); }
                case "location" -> { if (lat == null || lon == null) throw fail("INVALID_LOCATION", "位置无效"); }
                default -> { }
            }
            Message x = new Message();
            x.photoIds = photos; x.lat = lat; x.lon = lon; x.address = address;
            // add() pushes to the receiver; fields are set first so the push carries them
            Message sent = addWith(c, r.user.id, type, content, x);
            return json(sent, r.user.id);
        });
        a.s.route("POST", "conversations/{id}/mark-read", r -> {
            Conversation c = conv(r);
            long now = System.currentTimeMillis();
            int n = 0;
            for (Message x : c.messages) if (x.receiverId.equals(r.user.id) && !x.status.equals("read")) { x.status = "read"; x.readAt = now; n++; }
            c.unread.put(r.user.id, 0);
            if (n > 0) a.s.push(c.other(r.user.id), "messages_read", m("conversationId", c.id, "readerId", r.user.id, "readAt", iso(now), "count", n));
            return null;
        });
        a.s.route("POST", "conversations/{id}/messages/{mid}/revoke", r -> {
            Conversation c = conv(r);
            Message x = msg(c, r.p(2));
            if (!x.senderId.equals(r.user.id)) throw fail("NOT_SENDER", "只能撤回自己的消息");
            if (x.revoked) throw fail("ALREADY_REVOKED", "消息已撤回");
            if (System.currentTimeMillis() - x.sentAt > Api.REVOKE_WINDOW) throw fail("REVOKE_TIMEOUT", "超过2分钟的消息不能撤回");
            x.revoked = true;
            x.revokedAt = System.currentTimeMillis();
            Map<String, Object> pushed = json(x, x.receiverId);
            pushed.put("messageId", x.id);
            a.s.push(x.receiverId, "message_revoked", pushed);
            return m("conversationId", c.id, "messageId", x.id, "content", revokedText(x, r.user.id), "revokedAt", iso(x.revokedAt));
        });
        a.s.route("POST", "conversations/{id}/messages/{mid}/flash/read", r -> {
            Conversation c = conv(r);
            Message x = msg(c, r.p(2));
            if (!x.type.equals("flash_image") || x.revoked) throw fail("NOT_FLASH_IMAGE", "不是闪照");
            if (!x.receiverId.equals(r.user.id)) throw fail("NOT_RECEIVER", "只有接收方可以查看闪照");
            long now = System.currentTimeMillis();
            if (x.flashReadAt == 0) {
                x.flashReadAt = now;
                x.flashExpireAt = now + Api.FLASH_SECONDS * 1000;
                a.s.push(x.senderId, "message_edited", json(x, x.senderId));
            }
            boolean expired = flashExpired(x);
            int remaining = expired ? 0 : (int) Math.ceil((x.flashExpireAt - now) / 1000.0);
            return m("conversationId", c.id, "messageId", x.id, "isExpired", expired, "remainingSeconds", remaining, "flashExpireAt", iso(x.flashExpireAt));
        });
        a.s.route("POST", "conversations/{id}/messages/{mid}/flash-text/read", r -> {
            Conversation c = conv(r);
            Message x = msg(c, r.p(2));
            if (!x.type.equals("flash_text") || x.revoked) throw fail("NOT_FLASH_TEXT", "不是闪文");
            if (!x.receiverId.equals(r.user.id)) throw fail("NOT_RECEIVER", "只有接收方可以查看闪文");
            if (x.flashReadAt > 0) return m("conversationId", c.id, "messageId", x.id, "isConsumed", true, "content", "", "flashTextReadAt", iso(x.flashReadAt));
            x.flashReadAt = System.currentTimeMillis();
            a.s.push(x.senderId, "message_edited", json(x, x.senderId));
            // the text is handed out this once
            return m("conversationId", c.id, "messageId", x.id, "isConsumed", false, "content", x.content, "flashTextReadAt", iso(x.flashReadAt));
        });
        a.s.route("POST", "conversations/{id}/messages/{mid}/flash/screenshot", r -> {
            Conversation c = conv(r);
            Message x = msg(c, r.p(2));
            if (!x.type.equals("flash_image")) throw fail("NOT_FLASH_IMAGE", "不是闪照");
            if (!x.receiverId.equals(r.user.id)) throw fail("NOT_RECEIVER", "只有接收方会截屏");
            long now = System.currentTimeMillis();
            x.flashExpireAt = now;
            Map<String, Object> notice = m("conversationId", c.id, "messageId", x.id, "screenshotById", r.user.id, "screenshotAt", iso(now));
            a.s.push(x.senderId, "flash_screenshot", notice);
            Message sys = new Message();
            sys.receiverContent = a.nickname(r.user) + " 截屏了你的闪照";
            addWith(c, r.user.id, "system", "你截屏了对方的闪照", sys);
            return notice;
        });
    }

    /** Adds a message whose extra fields (photos, location) are already set on x. */
    Message addWith(Conversation c, String sender, String type, String content, Message x) {
        Message made = new Message();
        made.photoIds = x.photoIds; made.lat = x.lat; made.lon = x.lon; made.address = x.address; made.receiverContent = x.receiverContent;
        made.id = a.newId("m");
        made.conversationId = c.id;
        made.senderId = sender;
        made.receiverId = c.other(sender);
        made.type = type;
        made.content = content;
        made.sentAt = Math.max(System.currentTimeMillis(), c.lastMessageAt + 1);
        c.lastMessageAt = made.sentAt;
        c.messages.add(made);
        c.hidden.clear();
        c.unread.merge(made.receiverId, 1, Integer::sum);
        if (a.s.connected(made.receiverId)) made.status = "delivered";
        a.s.push(made.receiverId, "new_message", json(made, made.receiverId));
        return made;
    }
}
