package com.solvito.backend;

import static com.solvito.backend.BackendServer.failure;
import static com.solvito.backend.BackendServer.success;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the backend stand-in: the VIP member centre. From stubs/backend/vip.json it serves the
 * tiers of the exam family (levels 1, 2, 4, 8, each with all its privileges) and their prices (a
 * price per tier and length), the users' 元宝 balances and VIP card counts, the coupon it gives a
 * user about to leave, and the centre's configs (invite gift days, questionnaire, consultants). It
 * takes orders: each is stored unpaid with the amount left to pay, worked out from the tier's price
 * less the 元宝 and the coupon the order claims (the user must hold both). Nothing here pays an
 * order (billing is a stand-in that answers unpaid), so no user holds a tier: every membership is
 * level 0. The user is the one the app names (UserId in the address or in the request's header).
 */
class VipBank {
    private static VipBank instance;

    private final JsonObject vip;
    /** The coupon each user was given (one a user), and the orders placed. */
    private final Map<String, JsonObject> coupons = new HashMap<>();
    final List<JsonObject> orders = new ArrayList<>();
    /** The centre's visits by source (url_Sys_SaveVipOrderData). */
    final List<String> visits = new ArrayList<>();

    private VipBank(JsonObject vip) {
        this.vip = vip;
    }

    static synchronized VipBank get() {
        if (instance == null) {
            instance = new VipBank(BackendServer.seed("vip.json"));
        }
        return instance;
    }

    JsonObject answer(String path, Map<String, String> params) {
        String user = params.get("UserId");
        switch (path) {
            case "vipprivilege":
                return privilege();
            case "vipprices":
                return prices();
            case "userinfo":
                return userInfo(user);
            case "vipcoupon":
                return coupon(user);
            case "vipcouponaccept":
                return acceptCoupon(user);
            case "viporder":
                return order(user, params);
            case "vipcards":
                JsonObject cards = success("S");
                cards.addProperty("Count", vip.getAsJsonObject("cards").has(user) ? vip.getAsJsonObject("cards").get(user).getAsInt() : 0);
                return cards;
            case "vipcardconfig":
                // No VIP card campaign runs: the centre shows no campaign button.
                JsonObject config = success("S");
                JsonObject data = new JsonObject();
                data.addProperty("IsEnableVipCenter", false);
                data.addProperty("IconUrl", "");
                config.add("Data", data);
                return config;
            case "vipinviteconfig":
                JsonObject invite = success("MsgCode");
                for (Map.Entry<String, JsonElement> e : vip.getAsJsonObject("invite").entrySet()) {
                    invite.add(e.getKey(), e.getValue());
                }
                return invite;
            case "vipinvitecheck":
                // Nobody was invited by a friend here.
                JsonObject check = success("MsgCode");
                check.addProperty("IsInvited", false);
                return check;
            case "wenjuanconfig":
                return copy(vip.getAsJsonObject("wenjuan"), params.get("Type"), "MsgCode", "没有问卷");
            case "headmaster":
                return copy(vip.getAsJsonObject("headMasters"), params.get("MasterType"), "S", "暂无顾问");
            default: // vipvisit
                visits.add(params.get("Source") + "/" + params.get("Type"));
                return success("S");
        }
    }

    /** The user's membership (none: see the class) and the tiers on offer, the recommended one first shown. */
    private JsonObject privilege() {
        JsonObject reply = success("S");
        reply.addProperty("userVipLevel", 0);
        reply.addProperty("remainDays", 0);
        reply.addProperty("expireTime", "");
        reply.addProperty("hasSubjectConfig", true);
        reply.addProperty("limitCountDown", 0);
        JsonArray configs = new JsonArray();
        int recommend = vip.get("recommendId").getAsInt();
        for (JsonElement e : vip.getAsJsonArray("tiers")) {
            JsonObject tier = e.getAsJsonObject();
            JsonObject config = new JsonObject();
            config.add("levelId", tier.get("levelId"));
            config.addProperty("isRecommend", tier.get("levelId").getAsInt() == recommend);
            config.add("description", tier.get("description"));
            config.add("CCID", tier.get("CCID"));
            JsonArray pris = new JsonArray();
            for (JsonElement id : tier.getAsJsonArray("pris")) {
                JsonObject pri = vip.getAsJsonObject("privileges").getAsJsonObject(id.getAsString()).deepCopy();
                pri.add("privilegeId", id);
                pri.addProperty("imgUrl", "");
                pris.add(pri);
            }
            config.add("pris", pris);
            configs.add(config);
        }
        JsonObject subjectConfig = new JsonObject();
        subjectConfig.add("configs", configs);
        subjectConfig.addProperty("recommendId", recommend);
        reply.add("vipSubjectConfig", subjectConfig);
        return reply;
    }

    /** Each tier's price options, lowest tier first: price, price a day and what it saves on the shortest length's rate. */
    private JsonObject prices() {
        JsonArray data = new JsonArray();
        int id = 0;
        for (JsonElement e : vip.getAsJsonArray("tiers")) {
            JsonObject tier = e.getAsJsonObject();
            JsonObject info = new JsonObject();
            info.add("VipLevel", tier.get("levelId"));
            info.add("LevelName", tier.get("name"));
            info.addProperty("IsRecommend", tier.get("levelId").getAsInt() == vip.get("recommendId").getAsInt());
            info.addProperty("Tag", "");
            info.addProperty("IsShowActive", false);
            info.addProperty("CountdownSecond", 0);
            info.addProperty("DiscountAmount", 0);
            JsonArray options = new JsonArray();
            for (JsonObject option : options(tier.get("levelId").getAsInt())) {
                option.addProperty("Id", ++id);
                option.addProperty("SubjectParentId", 600);
                options.add(option);
            }
            info.add("Price", options);
            data.add(info);
        }
        JsonObject reply = success("MsgCode");
        reply.add("Data", data);
        return reply;
    }

    /** The price options of a tier (none for a level not on offer). */
    private List<JsonObject> options(int level) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray prices = vip.getAsJsonObject("prices").getAsJsonArray(String.valueOf(level));
        if (prices == null) {
            return list;
        }
        JsonArray lengths = vip.getAsJsonArray("lengths");
        double shortestRate = prices.get(0).getAsDouble() / lengths.get(0).getAsJsonObject().get("VipLength").getAsInt();
        for (int i = 0; i < prices.size(); i++) {
            JsonObject option = lengths.get(i).getAsJsonObject().deepCopy();
            double price = prices.get(i).getAsDouble();
            int days = option.get("VipLength").getAsInt();
            option.addProperty("VipLevel", level);
            option.addProperty("Price", price);
            option.addProperty("PricePerDay", Math.round(price / days * 100) / 100.0);
            option.addProperty("SaveAmount", Math.max(0, Math.round(shortestRate * days - price)));
            if (!option.has("IsRecommend")) {
                option.addProperty("IsRecommend", false);
            }
            if (!option.has("ShowNote")) {
                option.addProperty("ShowNote", "");
            }
            list.add(option);
        }
        return list;
    }

    private double balance(String user) {
        JsonObject balances = vip.getAsJsonObject("balances");
        return balances.has(user) ? balances.get(user).getAsDouble() : 0;
    }

    private JsonObject userInfo(String user) {
        JsonObject info = new JsonObject();
        info.addProperty("UserMoney", balance(user));
        JsonObject reply = success("S");
        reply.add("UserInfo", info);
        return reply;
    }

    /** The coupon the user holds (Data null: none). */
    private JsonObject coupon(String user) {
        JsonObject reply = success("S");
        reply.add("Data", coupons.containsKey(user) ? coupons.get(user) : JsonNull.INSTANCE);
        return reply;
    }

    /** Gives the user the leaving user's coupon, once: valid from now for its days. */
    private JsonObject acceptCoupon(String user) {
        if (user == null || coupons.containsKey(user)) {
            return failure("S", "优惠券已领取");
        }
        JsonObject seed = vip.getAsJsonObject("coupon");
        int days = seed.get("Days").getAsInt();
        long now = System.currentTimeMillis();
        SimpleDateFormat day = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        JsonObject coupon = seed.deepCopy();
        coupon.remove("Days");
        coupon.addProperty("VipCouponUserRecordId", 5000 + coupons.size() + 1);
        coupon.addProperty("UserId", Integer.parseInt(user));
        coupon.addProperty("UserVipExpireDays", 0);
        coupon.addProperty("GetTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(now)));
        coupon.addProperty("ExpireBeginTimeTitle", day.format(new Date(now)));
        coupon.addProperty("ExpireEndTimeTitle", day.format(new Date(now + days * 86400000L)));
        coupon.addProperty("ExpireCountdownSecond", days * 86400);
        coupons.put(user, coupon);
        JsonObject reply = success("S");
        reply.add("Data", coupon);
        return reply;
    }

    /**
     * Places an order for a tier's price option (VipLevel, PriceType): the 元宝 it claims (Deduct) may
     * not pass the user's balance or the price, a coupon it claims (VipCouponUserRecordId) must be the
     * user's and the price must reach the coupon's minimum. Stored unpaid; the reply names the order and
     * what is left to pay.
     */
    private JsonObject order(String user, Map<String, String> params) {
        int level = PaperBank.toInt(params.get("VipLevel"));
        int type = PaperBank.toInt(params.get("PriceType"));
        JsonObject option = null;
        for (JsonObject o : options(level)) {
            if (o.get("PriceType").getAsInt() == type) {
                option = o;
            }
        }
        if (user == null || option == null) {
            return failure("MsgCode", "没有该会员套餐");
        }
        double price = option.get("Price").getAsDouble();
        double deduct;
        try {
            deduct = Double.parseDouble(params.get("Deduct"));
        } catch (NullPointerException | NumberFormatException e) {
            deduct = 0;
        }
        if (deduct < 0 || deduct > balance(user) + 0.001 || deduct > price + 0.001) {
            return failure("MsgCode", "元宝余额不足");
        }
        double couponPrice = 0;
        int couponId = PaperBank.toInt(params.get("VipCouponUserRecordId"));
        if (couponId != 0) {
            JsonObject coupon = coupons.get(user);
            if (coupon == null || coupon.get("VipCouponUserRecordId").getAsInt() != couponId
                    || coupon.get("MinPayPrice").getAsDouble() > price) {
                return failure("MsgCode", "优惠券不可用");
            }
            couponPrice = coupon.get("CouponPrice").getAsDouble();
        }
        double amount = Math.max(0, Math.round((price - deduct - couponPrice) * 100) / 100.0);
        String tierName = "";
        for (JsonElement e : vip.getAsJsonArray("tiers")) {
            if (e.getAsJsonObject().get("levelId").getAsInt() == level) {
                tierName = e.getAsJsonObject().get("name").getAsString();
            }
        }
        JsonObject order = new JsonObject();
        order.addProperty("OrderNo", "VIP" + (100000 + orders.size() + 1));
        order.addProperty("UserId", Integer.parseInt(user));
        order.addProperty("OrderName", tierName + option.get("PriceTypeString").getAsString());
        order.addProperty("OrderDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA).format(new Date()));
        order.addProperty("LevelName", tierName);
        order.add("Duration", option.get("PriceTypeString"));
        order.addProperty("VipLevel", level);
        order.addProperty("PriceType", type);
        order.addProperty("OrderSource", PaperBank.toInt(params.get("OrderSource")));
        order.addProperty("TotalPrice", price);
        order.addProperty("YuanBaoPirce", deduct);
        order.addProperty("CouponPirce", couponPrice);
        order.addProperty("OrderPaymentAmount", amount);
        order.addProperty("Paid", false);
        orders.add(order);
        JsonObject reply = success("MsgCode");
        reply.add("OrderNo", order.get("OrderNo"));
        reply.add("OrderName", order.get("OrderName"));
        reply.add("ExpireDesc", option.get("PriceTypeString"));
        reply.addProperty("ExpireDate", new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() + option.get("VipLength").getAsInt() * 86400000L)));
        reply.addProperty("OrderPaymentAmount", amount);
        return reply;
    }

    /** The entry of the map named by key, as a reply (code 1), or a failure. */
    private static JsonObject copy(JsonObject map, String key, String codeKey, String missing) {
        if (key == null || !map.has(key)) {
            return failure(codeKey, missing);
        }
        JsonObject reply = success(codeKey);
        for (Map.Entry<String, JsonElement> e : map.getAsJsonObject(key).entrySet()) {
            reply.add(e.getKey(), e.getValue());
        }
        return reply;
    }
}
