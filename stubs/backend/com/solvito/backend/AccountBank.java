package com.solvito.backend;

import static com.solvito.backend.BackendServer.failure;
import static com.solvito.backend.BackendServer.success;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solvito.tiku.util.TripleDES;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend stand-in: the users' accounts. stubs/backend/accounts.json gives each seeded
 * user a profile (security question and answer, gender, experience, wealth score, mobile, address),
 * adds two users of its own, and holds the level table. It answers the password requests of
 * url_regesit (TripleDES-encrypted, URL-encoded "name=value&..." text: FindPassword, ResetPass,
 * ModifyPass), nickname and gender changes, the user info and the portrait uploads, and serves the
 * uploaded pictures under /pictures/; the app's latest version (its package under /packages/), the
 * feedback QQ group and the users' notice counts (accounts.json "notices").
 */
class AccountBank {
    private final JsonArray users;
    private final JsonObject accounts;
    /** The uploaded pictures by file name. */
    private final Map<String, byte[]> pictures = new ConcurrentHashMap<>();

    AccountBank(JsonObject seed) {
        accounts = BackendServer.seed("accounts.json");
        users = seed.getAsJsonArray("users");
        for (JsonElement e : users) {
            JsonObject user = e.getAsJsonObject();
            JsonObject profile = accounts.getAsJsonObject("profiles").getAsJsonObject(user.get("UserName").getAsString());
            for (Map.Entry<String, JsonElement> field : profile == null ? new JsonObject().entrySet() : profile.entrySet()) {
                user.add(field.getKey(), field.getValue());
            }
        }
        users.addAll(accounts.getAsJsonArray("users"));
    }

    /** url_regesit: the decrypted request's Action done on the user it names. */
    JsonObject regesit(String data) {
        Map<String, String> request = new HashMap<>();
        try {
            String text = URLDecoder.decode(TripleDES.keyDecrypt(data == null ? "" : data), "UTF-8");
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    request.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        } catch (Exception e) {
            return failure("MsgCode", "请求无法识别");
        }
        JsonObject user = find("UserName", request.get("UserName"));
        if (user == null) {
            return failure("MsgCode", "该账号不存在");
        }
        JsonObject reply = success("MsgCode");
        switch (String.valueOf(request.get("Action"))) {
            case "FindPassword":
                reply.add("UserName", user.get("UserName"));
                reply.add("Question", user.get("Question"));
                return reply;
            case "ResetPass":
                if (!user.get("Answer").getAsString().equals(String.valueOf(request.get("Answer")).trim())) {
                    return failure("MsgCode", "密保答案不正确");
                }
                user.addProperty("Password", request.get("NewPassword"));
                reply.addProperty("Msg", "密码已重置，请用新密码登录");
                return reply;
            case "ModifyPass":
                if (!user.get("Password").getAsString().equals(request.get("OldPassword"))) {
                    return failure("MsgCode", "原密码不正确");
                }
                user.addProperty("Password", request.get("Password"));
                return reply;
            default:
                return failure("MsgCode", "不支持的操作");
        }
    }

    JsonObject changeNickName(String userId, String nickName) {
        JsonObject user = find("UserId", userId);
        if (user == null) {
            return failure("MsgCode", "该账号不存在");
        }
        user.addProperty("NickName", nickName);
        return success("MsgCode");
    }

    /** Gender 0 (female) or 1 (male). */
    JsonObject changeGender(String userId, String gender) {
        JsonObject user = find("UserId", userId);
        if (user == null) {
            return failure("MsgCode", "该账号不存在");
        }
        if (!"0".equals(gender) && !"1".equals(gender)) {
            return failure("MsgCode", "性别不正确");
        }
        user.addProperty("Gender", Integer.parseInt(gender));
        return success("MsgCode");
    }

    /** The user's profile, with the level that the experience reached. Nobody is VIP here. */
    JsonObject userInfo(String userId) {
        JsonObject user = find("UserId", userId);
        if (user == null) {
            return failure("S", "该账号不存在");
        }
        JsonObject reply = success("S");
        for (String key : new String[] {"UserId", "UserName", "NickName", "Gender", "Exp", "Score", "Mobile", "Province", "City", "Address", "PicUrl"}) {
            reply.add(key, user.get(key));
        }
        int exp = user.get("Exp").getAsInt();
        for (JsonElement e : accounts.getAsJsonArray("levels")) {
            JsonObject level = e.getAsJsonObject();
            if (exp >= level.get("ExpLimit").getAsInt()) {
                reply.add("Level", level);
            }
        }
        reply.addProperty("VipLevel", 0);
        return reply;
    }

    /** A portrait (Type "head") sent as base64: kept, and its address becomes the user's picture. */
    JsonObject uploadImage(String userId, String type, String image) {
        JsonObject user = find("UserId", userId);
        if (user == null || image == null) {
            return failure("MsgCode", "上传失败");
        }
        String name = type + "_" + userId + "_" + (pictures.size() + 1) + ".jpg";
        pictures.put(name, Base64.getDecoder().decode(image));
        String url = "http://localhost:" + BackendServer.PORT + "/pictures/" + name;
        user.addProperty("PicUrl", url);
        JsonObject reply = success("MsgCode");
        reply.addProperty("Url", url);
        return reply;
    }

    /** The latest version of the app, with the address of its package. */
    JsonObject latestVersion() {
        JsonObject version = accounts.getAsJsonObject("latestVersion");
        JsonObject reply = success("S");
        reply.add("VersionCode", version.get("VersionCode"));
        reply.add("VersionName", version.get("VersionName"));
        reply.add("Description", version.get("Description"));
        reply.addProperty("Url", "http://localhost:" + BackendServer.PORT + "/packages/" + packageName());
        return reply;
    }

    /** The QQ group for feedback of the exam family. */
    JsonObject feedbackContact(String subjectParentId) {
        JsonElement qq = accounts.getAsJsonObject("feedbackQQ").get(String.valueOf(subjectParentId));
        JsonObject result = qq == null ? failure("S", "没有反馈群") : success("S");
        if (qq != null) {
            result.add("QQ", qq);
        }
        JsonObject reply = new JsonObject();
        reply.add("GetFeedBackContactResult", result);
        return reply;
    }

    /** The user's unread notices (NoticeNum) and system messages (SysMesNum), counted from the seed's "notices". */
    JsonObject noticeCount(String userId) {
        int notices = 0;
        int messages = 0;
        for (JsonElement e : accounts.getAsJsonArray("notices")) {
            JsonObject notice = e.getAsJsonObject();
            if (notice.get("UserId").getAsString().equals(userId)) {
                notices += "notice".equals(notice.get("Type").getAsString()) ? 1 : 0;
                messages += "system".equals(notice.get("Type").getAsString()) ? 1 : 0;
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("NoticeNum", notices);
        reply.addProperty("SysMesNum", messages);
        return reply;
    }

    /** GET /pictures/name: an uploaded picture. */
    void picture(HttpExchange exchange) throws IOException {
        send(exchange, pictures.get(exchange.getRequestURI().getPath().substring("/pictures/".length())));
    }

    /** GET /packages/name: the latest version's package, Size bytes. */
    void appPackage(HttpExchange exchange) throws IOException {
        byte[] body = null;
        if (exchange.getRequestURI().getPath().equals("/packages/" + packageName())) {
            JsonObject version = accounts.getAsJsonObject("latestVersion");
            byte[] line = ("jiaoshi " + version.get("VersionName").getAsString() + "\n").getBytes(StandardCharsets.UTF_8);
            body = new byte[version.get("Size").getAsInt()];
            for (int i = 0; i < body.length; i++) {
                body[i] = line[i % line.length];
            }
        }
        send(exchange, body);
    }

    private String packageName() {
        return "jiaoshi-" + accounts.getAsJsonObject("latestVersion").get("VersionName").getAsString() + ".apk";
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }

    private JsonObject find(String key, String value) {
        for (JsonElement e : users) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
