/*
 * The stand-in backend's membership routes (see StubServer): tiers, status, orders (unpaid until
 * a test's markOrderPaid), purchases, activity and rewards, gift cards, invite codes, social
 * share, ad views and sponsor brands.
 */
package stubs.server;

import stubs.server.Api.User;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubs.server.Api.m;
import static stubs.server.StubServer.fail;
import static stubs.server.StubServer.iso;

final class Membership {
    // productId, name, days, price (yuan), original price
    static final Object[][] TIERS = {
            {"vip_monthly_dokki", "月度会员", 30, 30.0, 30.0},
            {"vip_quarterly_dokki", "季度会员", 90, 78.0, 90.0},
            {"vip_yearly_dokki", "年度会员", 365, 268.0, 360.0},
            {"vip_sponsor_dokki_monthly", "赞助会员", 30, 98.0, 98.0}};
    static final String SPONSOR = "vip_sponsor_dokki_monthly";
    final Api a;

    Membership(Api a) { this.a = a; }

    static Object[] tier(String productId) {
        for (Object[] t : TIERS) if (t[0].equals(productId)) return t;
        throw fail("INVALID_PRODUCT", "商品不存在: " + productId);
    }

    static long todayStart() { return LocalDate.now(ZoneOffset.UTC).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli(); }

    static String durationText(long minutes) {
        if (minutes % (24 * 60) == 0) return minutes / (24 * 60) + "天";
        if (minutes % 60 == 0) return minutes / 60 + "小时";
        return minutes + "分钟";
    }

    /** Extends membership and writes the reward/purchase trail; returns the new expiry. */
    static long extend(Api a, User u, long minutes, String productId) {
        long now = System.currentTimeMillis();
        u.membershipExpiry = Math.max(now, u.membershipExpiry) + minutes * Api.MIN;
        if (productId != null) u.membershipProductId = productId;
        return u.membershipExpiry;
    }

    static void reward(Api a, User u, String type, String typeText, long minutes, String note) {
        long now = System.currentTimeMillis();
        extend(a, u, minutes, null);
        u.rewards.add(0, m("id", a.newId("rw"), "type", type, "typeText", typeText, "durationMinutes", (int) minutes, "durationText", durationText(minutes),
                "status", "granted", "statusText", "已发放", "grantedAt", iso(now), "note", note, "createdAt", iso(now)));
    }

    static boolean markPaid(Api a, String orderId) {
        Map<String, Object> o = a.orders.get(orderId);
        if (o == null || !o.get("status").equals("pending")) return false;
        long now = System.currentTimeMillis();
        o.put("status", "delivered");
        o.put("paid", now);
        o.put("delivered", now);
        User buyer = a.users.get((String) o.get("userId"));
        User to = a.users.get((String) (o.get("targetUserId") != null ? o.get("targetUserId") : o.get("userId")));
        Object[] t = tier((String) o.get("productId"));
        long before = Math.max(now, to.membershipExpiry);
        long expiry = extend(a, to, (int) t[2] * 24L * 60, (String) t[0]);
        to.purchases.add(0, m("_id", a.newId("mp"), "transactionId", o.get("orderNumber"), "originalTransactionId", o.get("orderNumber"),
                "productId", t[0], "type", "purchase", "purchaseDate", iso(now), "expiresDate", iso(expiry), "durationMs", expiry - before,
                "addedToExpiry", iso(expiry), "environment", "sandbox", "notificationType", null, "order", orderId, "membership", to.id, "createdAt", iso(now)));
        if (to != buyer && a.social != null)
            a.social.notify(to, "membership_gift", "收到会员赠送", a.nickname(buyer) + " 赠送了你" + t[1], m("orderId", orderId, "fromUserId", buyer.id));
        return true;
    }

    static void adView(Api a, User u, boolean granted) {
        long today = todayStart();
        long views = u.adViews.stream().filter(v -> (boolean) v.get("rewardGranted") && (long) v.get("at") >= today).count();
        boolean ok = granted && views < Api.AD_DAILY_MAX;
        long now = System.currentTimeMillis();
        u.adViews.add(0, m("id", a.newId("ad"), "transId", a.newId("t"), "status", ok ? "completed" : "failed", "rewardName", "会员时长",
                "rewardAmount", ok ? Api.AD_REWARD_MINUTES : 0, "rewardGranted", ok,
                "failReason", ok ? null : granted ? "今日观看次数已达上限" : "广告未完整观看", "createdAt", iso(now), "at", now));
        if (ok) reward(a, u, "ad", "观看广告", Api.AD_REWARD_MINUTES, null);
    }

    Map<String, Object> order(Map<String, Object> o) {
        return m("_id", o.get("id"), "orderId", o.get("id"), "orderNumber", o.get("orderNumber"), "type", o.get("type"), "itemName", o.get("itemName"),
                "finalAmount", o.get("cents"), "currency", "CNY", "status", o.get("status"), "paymentMethod", o.get("paymentMethod"),
                "isTestPayment", o.get("test"), "createdAt", iso((long) o.get("created")), "paidAt", iso((long) o.get("paid")),
                "productId", o.get("productId"), "targetUserId", o.get("targetUserId"));
    }

    Object createOrder(StubServer.Req r, String channel, boolean gift) {
        Object[] t = tier(r.need("productId"));
        User target = null;
        if (gift) {
            target = a.other(r.need("targetUserId"));
            if (target.id.equals(r.user.id)) throw fail("INVALID_TARGET", "不能赠送给自己");
        }
        long now = System.currentTimeMillis();
        String id = a.newId("o");
        String number = "DK" + now + id.substring(id.length() - 4);
        double price = (double) t[3];
        Map<String, Object> o = m("id", id, "orderNumber", number, "userId", r.user.id, "targetUserId", target == null ? null : target.id,
                "type", gift ? "gift_membership" : "membership", "itemName", (gift ? "赠送" : "") + t[1], "productId", t[0],
                "cents", (int) Math.round(price * 100), "status", "pending", "paymentMethod", channel,
                "test", Boolean.TRUE.equals(r.b("testPay")), "created", now, "paid", 0L, "delivered", 0L, "expires", now + 30 * Api.MIN);
        a.orders.put(id, o);
        Object paymentData;
        if (channel.equals("wechat")) {
            // The fields follow the WeChat Pay app-payment parameters that a client passes to the
            // WeChat SDK. Here, though, appId and partnerId are fixed strings, and sign is only
            // the hex of a Java string hash of the order id and number. WeChat Pay instead expects
            // a signature made with the merchant's key.
            paymentData = m("appId", "wx_stub_app", "partnerId", "stub_partner", "prepayId", "prepay_" + id, "packageValue", "Sign=WXPay",
                    "nonceStr", a.token().substring(0, 16), "timestamp", String.valueOf(now / 1000), "sign", Integer.toHexString((id + number).hashCode()));
        } else {
            // Alipay app-pay order strings are signed and carry sign and sign_type, with
            // URL-encoded values and a timestamp in yyyy-MM-dd HH:mm:ss form. This string has no
            // signature, puts the tier name in unencoded, and uses epoch milliseconds for the
            // timestamp.
            paymentData = "app_id=stub_app&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + number
                    + "&total_amount=" + String.format("%.2f", price) + "&subject=" + t[1] + "&timestamp=" + now;
        }
        return m("orderId", id, "orderNumber", number, "amount", price, "paymentData", paymentData);
    }

    @SuppressWarnings("unchecked")
    void register() {
        StubServer s = a.s;
        s.route("GET", "membership/config", r -> {
            List<Map<String, Object>> tiers = new ArrayList<>();
            int i = 0;
            for (Object[] t : TIERS) {
                double price = (double) t[3], orig = (double) t[4];
                String type = t[0].equals(SPONSOR) ? "sponsor" : ((String) t[0]).split("_")[1];
                tiers.add(m("id", t[0], "type", type, "name", t[1], "displayName", t[1], "description", t[2] + "天会员", "duration", t[2] + "天",
                        "durationDays", t[2], "durationUnit", "day", "currentPrice", price, "originalPrice", orig,
                        "discount", orig > price ? Math.round(price / orig * 100) / 10.0 : null, "saveText", orig > price ? "省" + (int) (orig - price) + "元" : null,
                        "badge", t[0].equals("vip_yearly_dokki") ? m("icon", "⭐", "text", "最划算", "color", "#FF9800") : null,
                        "features", List.of(m("id", "unlimited_chat", "name", "无限聊天", "description", "不限每日发起聊天次数", "icon", "💬"),
                                m("id", "invisible", "name", "隐身", "description", "隐身浏览与隐身访问", "icon", "👻")),
                        "isRecommended", t[0].equals("vip_yearly_dokki"), "sortOrder", i++));
            }
            return m("tiers", tiers, "commonFeatures", List.of("无限聊天", "查看全部访客", "隐身访问", "更多朋友名额"),
                    "sponsorExclusiveFeatures", List.of("品牌展示", "专属标识"));
        });
        s.route("GET", "membership/status", r -> {
            User u = r.user;
            boolean active = a.isMember(u);
            return m("isActive", active, "productId", u.membershipExpiry > 0 ? u.membershipProductId : null, "expiryDate", iso(u.membershipExpiry),
                    "expiryDateFormatted", u.membershipExpiry > 0 ? java.time.Instant.ofEpochMilli(u.membershipExpiry).atZone(ZoneOffset.UTC)
                            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")) : null,
                    "isAutoRenew", false, "subscriptionStatus", active ? "active" : u.membershipExpiry > 0 ? "expired" : "none", "environment", "sandbox");
        });
        s.route("POST", "membership/payment/alipay/order/create", r -> createOrder(r, "alipay", false));
        s.route("POST", "membership/payment/alipay/gift/order/create", r -> createOrder(r, "alipay", true));
        s.route("POST", "membership/payment/wechat/order/create", r -> createOrder(r, "wechat", false));
        s.route("POST", "membership/payment/wechat/gift/order/create", r -> createOrder(r, "wechat", true));
        s.route("GET", "membership/payment/order/status/{id}", r -> {
            Map<String, Object> o = a.orders.get(r.p(1));
            if (o == null || !o.get("userId").equals(r.user.id)) throw fail("ORDER_NOT_FOUND", "订单不存在");
            if (o.get("status").equals("pending") && (long) o.get("expires") < System.currentTimeMillis()) o.put("status", "cancelled");
            return m("orderId", o.get("id"), "orderNumber", o.get("orderNumber"), "status", o.get("status"), "paymentMethod", o.get("paymentMethod"),
                    "amount", (int) o.get("cents") / 100.0, "createdAt", iso((long) o.get("created")), "paidAt", iso((long) o.get("paid")),
                    "deliveredAt", iso((long) o.get("delivered")), "expiresAt", iso((long) o.get("expires")));
        });
        s.route("GET", "user/orders", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> o : a.orders.values()) if (o.get("userId").equals(r.user.id)) list.add(0, order(o));
            return Api.paged("orders", list, r.qi("page", 1), r.qi("limit", 20));
        });
        s.route("GET", "user/memberships", r -> Api.paged("memberships", r.user.purchases, r.qi("page", 1), r.qi("limit", 20)));

        s.route("GET", "membership/activity", r -> {
            User u = r.user;
            long today = todayStart();
            long views = u.adViews.stream().filter(v -> (boolean) v.get("rewardGranted") && (long) v.get("at") >= today).count();
            int invited = (int) a.users.values().stream().filter(x -> u.inviteCode != null && u.inviteCode.equals(x.usedInviteCode)).count();
            Map<String, Object> last = u.shares.isEmpty() ? null : u.shares.get(0);
            boolean cooling = last != null && System.currentTimeMillis() - (long) last.get("at") < Api.SHARE_COOLDOWN_DAYS * Api.DAY;
            return m("rewards", m(
                    "newUser", m("canClaim", !u.newUserRewardClaimed),
                    "ad", m("todayViewCount", (int) views, "maxDailyViews", Api.AD_DAILY_MAX, "remainingViews", (int) Math.max(0, Api.AD_DAILY_MAX - views),
                            "todayRewardMinutes", (int) views * Api.AD_REWARD_MINUTES),
                    "invite", m("inviteCode", u.inviteCode, "inviteCount", invited, "invitedCount", invited, "hasUsedInviteCode", u.usedInviteCode != null,
                            "canUseInviteCode", u.usedInviteCode == null, "canClaim", u.usedInviteCode == null, "rewardDays", Api.INVITE_REWARD_DAYS),
                    "socialShare", m("canSubmit", !cooling, "pendingCount", (int) u.shares.stream().filter(x -> x.get("status").equals("pending")).count(),
                            "lastSubmitDate", last == null ? null : last.get("createdAt"), "lastSubmitStatus", last == null ? null : last.get("status"))));
        });
        s.route("POST", "membership/claim-new-user-reward", r -> {
            if (r.user.newUserRewardClaimed) throw fail("ALREADY_CLAIMED", "新人奖励已领取");
            r.user.newUserRewardClaimed = true;
            reward(a, r.user, "new_user", "新人奖励", Api.NEW_USER_REWARD_DAYS * 24L * 60, null);
            return null;
        });
        s.route("GET", "membership/rewards", r -> {
            String type = r.q("type");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> x : r.user.rewards) if (type == null || type.equals(x.get("type"))) list.add(x);
            return Api.paged("items", list, r.qi("page", 1), r.qi("limit", 20));
        });

        s.route("POST", "membership/generate-invite-code", r -> {
            if (r.user.inviteCode == null) {
                String code;
                do { code = String.format("%06d", a.s.random.nextInt(1_000_000)); } while (taken(code));
                r.user.inviteCode = code;
            }
            return m("inviteCode", r.user.inviteCode);
        });
        s.route("POST", "membership/use-invite-code", r -> {
            String code = (r.s("inviteCode") != null ? r.s("inviteCode") : r.need("code")).trim().toUpperCase();
            if (r.user.usedInviteCode != null) throw fail("INVITE_CODE_USED", "你已使用过推荐码");
            if (code.equals(r.user.inviteCode)) throw fail("OWN_INVITE_CODE", "不能使用自己的推荐码");
            User inviter = a.users.values().stream().filter(x -> code.equals(x.inviteCode) && x.status.equals("approved")).findFirst()
                    .orElseThrow(() -> fail("INVALID_INVITE_CODE", "推荐码无效"));
            r.user.usedInviteCode = code;
            reward(a, r.user, "invitee", "使用推荐码", Api.INVITEE_REWARD_DAYS * 24L * 60, "推荐人: " + a.nickname(inviter));
            reward(a, inviter, "invite", "邀请好友", Api.INVITE_REWARD_DAYS * 24L * 60, "被邀请人: " + a.nickname(r.user));
            return m("rewardDays", Api.INVITEE_REWARD_DAYS, "inviterNickname", a.nickname(inviter), "newExpiry", iso(r.user.membershipExpiry),
                    "membershipExpiry", iso(r.user.membershipExpiry));
        });
        s.route("GET", "membership/invite-records", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (User x : a.users.values())
                if (r.user.inviteCode != null && r.user.inviteCode.equals(x.usedInviteCode))
                    list.add(0, m("id", x.id, "inviteeId", x.id, "inviteCode", r.user.inviteCode, "inviteeNickname", a.nickname(x),
                            "inviteeAvatar", a.avatar(x), "createdAt", iso(x.createdAt)));
            return Api.paged("items", list, r.qi("page", 1), r.qi("limit", 50));
        });

        s.route("GET", "membership/social-share/demo", r -> m("title", "分享 Dokki 得会员", "content",
                "在社交平台发布推荐 Dokki 的内容，审核通过后可获得" + Api.SHARE_REWARD_DAYS + "天会员。",
                "platforms", a.appConfig(null).get("socialSharePlatforms"), "rewardDays", Api.SHARE_REWARD_DAYS, "cooldownDays", Api.SHARE_COOLDOWN_DAYS));
        s.route("POST", "membership/social-share", r -> {
            String platform = r.need("platform"), url = r.s("shareUrl") == null ? "" : r.s("shareUrl").trim();
            if (!((List<String>) a.appConfig(null).get("socialSharePlatforms")).contains(platform)) throw fail("INVALID_PLATFORM", "不支持的平台");
            if (!url.isEmpty() && !url.startsWith("http://") && !url.startsWith("https://")) throw fail("INVALID_URL", "链接格式不正确");
            Map<String, Object> last = r.user.shares.isEmpty() ? null : r.user.shares.get(0);
            if (last != null && System.currentTimeMillis() - (long) last.get("at") < Api.SHARE_COOLDOWN_DAYS * Api.DAY)
                throw fail("SHARE_COOLDOWN", Api.SHARE_COOLDOWN_DAYS + "天内只能提交一次");
            long now = System.currentTimeMillis();
            // reviewed by staff, which this stand-in has none of: it stays pending
            r.user.shares.add(0, m("id", a.newId("sh"), "platform", platform, "shareUrl", url, "content", r.s("content") == null ? "" : r.s("content"),
                    "status", "pending", "rejectReason", null, "rewardGranted", false, "rewardAmount", 0, "createdAt", iso(now), "reviewedAt", null, "at", now));
            return null;
        });
        s.route("GET", "membership/social-share/history", r -> Api.paged("items", r.user.shares, r.qi("page", 1), r.qi("limit", 20)));

        s.route("POST", "membership/gift-card/redeem", r -> {
            String code = (r.s("code") != null ? r.s("code") : r.need("cardCode")).trim();
            Map<String, Object> card = a.giftCards.get(code);
            if (card == null) throw fail("INVALID_GIFT_CARD", "礼品卡无效");
            if (card.get("usedBy") != null) throw fail("GIFT_CARD_USED", "礼品卡已被使用");
            int months = (int) card.get("durationMonths"), minutes = (int) card.get("durationMinutes");
            long total = months > 0 ? months * 30L * 24 * 60 : minutes;
            long expiry = extend(a, r.user, total, null);
            card.put("usedBy", r.user.id);
            r.user.giftCards.add(0, m("id", a.newId("gc"), "code", code, "durationMonths", months > 0 ? months : null,
                    "durationMinutes", months > 0 ? null : minutes, "usedAt", iso(System.currentTimeMillis())));
            return m("durationMonths", months > 0 ? months : null, "durationMinutes", months > 0 ? null : minutes, "newExpiry", iso(expiry));
        });
        s.route("GET", "membership/gift-card/history", r -> Api.paged("items", r.user.giftCards, r.qi("page", 1), r.qi("limit", 20)));

        s.route("GET", "user/ad-views", r -> {
            long today = todayStart();
            List<Map<String, Object>> views = r.user.adViews;
            long done = views.stream().filter(v -> (boolean) v.get("rewardGranted") && (long) v.get("at") >= today).count();
            int minutes = views.stream().filter(v -> (boolean) v.get("rewardGranted")).mapToInt(v -> (int) v.get("rewardAmount")).sum();
            return m("completedViews", (int) done, "remainingViews", (int) Math.max(0, Api.AD_DAILY_MAX - done), "totalRewardMinutes", minutes,
                    "canWatchMore", done < Api.AD_DAILY_MAX, "dailyLimit", Api.AD_DAILY_MAX);
        });
        s.route("GET", "user/ad-views/history", r -> Api.paged("items", r.user.adViews, r.qi("page", 1), r.qi("limit", 20)));

        s.route("GET", "sponsor-brands/my", r -> r.user.brand);
        s.route("GET", "sponsor-brands/list", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (User u : a.users.values()) if (u.brand != null && "approved".equals(u.brand.get("status")) && a.isMember(u)) list.add(u.brand);
            return Api.paged("brands", list, r.qi("page", 1), r.qi("limit", 20));
        });
        s.route("POST", "sponsor-brands/submit", r -> {
            if (!a.isMember(r.user) || !SPONSOR.equals(r.user.membershipProductId)) throw fail("SPONSOR_REQUIRED", "仅赞助会员可提交品牌");
            String name = r.s("brandName") != null ? r.s("brandName") : r.need("name");
            long now = System.currentTimeMillis();
            Map<String, Object> b = m("id", r.user.brand == null ? a.newId("b") : r.user.brand.get("id"), "userId", r.user.id);
            for (Map.Entry<String, com.google.gson.JsonElement> e : r.body().entrySet()) b.put(e.getKey(), e.getValue());
            b.put("brandName", name);
            b.put("name", name);
            b.put("status", "pending");
            b.put("createdAt", iso(now));
            b.put("updatedAt", iso(now));
            r.user.brand = b;
            return m("id", b.get("id"), "brandId", b.get("id"), "status", "pending");
        });
    }

    boolean taken(String code) {
        for (User x : a.users.values()) if (code.equals(x.inviteCode)) return true;
        return false;
    }

    /** Staff review of a user's sponsor brand; only approved brands are listed. */
    static boolean reviewBrand(Api a, String userId, boolean approve) {
        User u = a.users.get(userId);
        if (u == null || u.brand == null) return false;
        u.brand.put("status", approve ? "approved" : "rejected");
        u.brand.put("updatedAt", iso(System.currentTimeMillis()));
        return true;
    }
}
