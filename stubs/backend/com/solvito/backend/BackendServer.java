package com.solvito.backend;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solvito.tiku.util.TripleDES;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's server, which can't be had here: a small HTTP server on this machine that
 * answers the endpoints the app calls (the R.string.url_* addresses) with the JSON its parsers read.
 * It loads its data from stubs/backend/seed.json and computes each answer from the request and that
 * data. Passwords arrive TripleDES-encrypted, as the app sends them.
 */
public class BackendServer {
    public static final int PORT = 8765;
    private static BackendServer running;

    private final JsonObject data;
    /** What users did: who asked for no more review prompts, and the feature uses reported. */
    private final Set<String> praised = new HashSet<>();
    final List<Map<String, String>> statistics = new ArrayList<>();
    /** The question papers and what users answered (the paper endpoints). */
    private final PaperBank papers;
    /** The users' accounts, pictures, the app's latest version. */
    private final AccountBank accounts;
    /** The secret papers, their orders and the users' vouchers. */
    private final MiJuanBank miJuan = new MiJuanBank();
    /** The users' official exam scores. */
    private final ScoreBank scores = new ScoreBank();
    /** The study plans and the study plan screen's configs. */
    final StudyPlanBank plans;
    private HttpServer server;

    BackendServer(JsonObject data) {
        this.data = data;
        this.papers = new PaperBank(data);
        MockBank.seedEntries(papers);
        this.accounts = new AccountBank(data);
        this.plans = new StudyPlanBank(data, papers);
        papers.plans = plans;
    }

    /** A seed file of stubs/backend, read as JSON. */
    static JsonObject seed(String file) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/backend", file)),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Starts the server on PORT once per JVM, with the seed data; later calls return the same one. */
    public static synchronized BackendServer start() throws IOException {
        if (running == null) {
            BackendServer backend = new BackendServer(seed("seed.json"));
            backend.server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
            backend.server.createContext("/api/", backend::handle);
            backend.server.createContext("/pictures/", backend.accounts::picture);
            backend.server.createContext("/packages/", backend.accounts::appPackage);
            backend.server.start();
            running = backend;
        }
        return running;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Backend stand-in on http://localhost:" + PORT + "/api/");
    }

    /** Answers one request; a POST body is read as a form and also kept raw under "body" (submit sends JSON). */
    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            String body = readBody(exchange.getRequestBody());
            params.putAll(query(body));
            params.put("body", body);
        }
        // The app names its logged-in user in a header (HttpDownload); a UserId in the request comes first.
        String user = exchange.getRequestHeaders().getFirst("UserId");
        if (user != null) {
            params.putIfAbsent("UserId", user);
        }
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        byte[] image = MiJuanBank.image(path, params);
        if (image != null) {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, image.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(image);
            }
            return;
        }
        JsonObject reply;
        synchronized (this) {
            reply = answer(path, params);
        }
        // Nulls are written: the analysis reply sends UserAnswerEntity null for unanswered questions.
        byte[] body = new GsonBuilder().serializeNulls().create().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == NOT_FOUND ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static final JsonObject NOT_FOUND = failure("S", "no such endpoint");

    JsonObject answer(String path, Map<String, String> params) {
        switch (path) {
            case "login":
                return login(params.get("UserName"), params.get("Password"));
            case "subjects":
                return subjects(params.get("SubjectParentId"));
            case "menus":
                return menus(params.get("SubjectId"));
            case "buymenus":
                return buyMenus();
            case "pay":
                return pay(params.get("SubjectParentId"));
            case "praise":
                return praise(params.get("UserId"));
            case "praised":
                praised.add(params.get("UserId"));
                return success("S");
            case "funcs":
                return funcs();
            case "statistic":
                statistics.add(params);
                return success("S");
            case "pastpapers":
                return papers.pastPapers(params.get("SubjectId"), params.get("UserId"), false);
            case "simulations":
                return papers.pastPapers(params.get("SubjectId"), params.get("UserId"), true);
            case "paper":
                return papers.paper(params.get("ExamType"), params.get("SubjectId"), params.get("UserId"), params.get("PaperId"), params.get("ExamSiteId"));
            case "submit":
                return papers.submit(params.get("UserId"), params.get("PaperId"), params.get("body"));
            case "report":
                return papers.report(params.get("UserExamPaperId"), params.get("UserId"));
            case "analysis":
                return papers.analysis(params.get("UserExamPaperId"), params.get("PaperId"), params.get("UserId"), params.get("ExamSiteId"));
            case "specialtree":
                return papers.practice.specialTree(params.get("SubjectId"), params.get("UserId"));
            case "chaptertree":
                return papers.practice.chapterTree(params.get("SubjectId"), params.get("UserId"));
            case "clearrecords":
                return papers.clear(params.get("SubjectId"), params.get("UserId"));
            case "mockfights":
                return new MockBank(data, papers).fights(params.get("SubjectId"));
            case "mockresults":
                return new MockBank(data, papers).results(params.get("SubjectId"), params.get("UserId"));
            case "mkhistory":
                return new MockBank(data, papers).history(params.get("SubjectId"), params.get("UserId"));
            case "mkrank":
                return new MockBank(data, papers).rank(params.get("ExamFightId"), params.get("UserId"));
            case "vipstatus":
                return new MockBank(data, papers).vipStatus(params.get("UserId"));
            case "examfightcourse":
                return new MockBank(data, papers).course(params.get("ExamFightId"));
            case "tg2detail":
                return new MockBank(data, papers).challenge(params.get("SubjectId"), params.get("UserId"));
            case "coursescores":
                return scores.courseScores(papers.user(PaperBank.toInt(params.get("UserId"))),
                        papers.subject(PaperBank.toInt(params.get("SubjectId"))), params.get("SubjectId"));
            case "regesit":
                return accounts.regesit(params.get("Data"));
            case "changenickname":
                return accounts.changeNickName(params.get("UserId"), params.get("NickName"));
            case "changesex":
                return accounts.changeGender(params.get("UserId"), params.get("Gender"));
            case "userinfo": // the profile, with the member centre's balance and the course books' address
                JsonObject info = accounts.userInfo(params.get("UserId"));
                info.add("UserInfo", VipBank.get().answer(path, params).get("UserInfo"));
                JsonObject books = LiveBank.of(data, papers).userInfo(params.get("UserId")); // where the course books go
                for (Map.Entry<String, JsonElement> field : books.entrySet()) {
                    if (!info.has(field.getKey())) {
                        info.add(field.getKey(), field.getValue());
                    }
                }
                return info;
            case "uploadimg":
                return accounts.uploadImage(params.get("UserId"), params.get("Type"), params.get("Img"));
            case "version":
                return accounts.latestVersion();
            case "noticecount":
                return accounts.noticeCount(params.get("UserId"));
            case "feedbackcontact":
                return accounts.feedbackContact(params.get("SubjectParentId"));
            case "tgmj":
                return miJuan.product(params.get("SubjectId"), params.get("UserId"));
            case "tgmjeval":
                return miJuan.comments(params.get("TongGuanMiJuanId"), params.get("pageIndex"), params.get("pageSize"));
            case "jobvouchers":
                return miJuan.vouchers(params.get("UserId"));
            case "tgmjorder":
                return miJuan.exchange(params.get("UserId"), params.get("PaperId"), params.get("historyId"));
            case "leaveconfig":
                return miJuan.leaveConfig(params.get("Channel"));
            case "studyplan":
                return plans.plan(params.get("UserId"), params.get("PlanId"));
            case "addplan":
                return plans.add(params.get("UserId"), params.get("body"));
            case "modifyplan":
                return plans.modify(params.get("UserId"), params.get("body"));
            case "studyplanrank":
                return plans.rank(params.get("UserId"));
            case "provinces":
                return plans.provinces();
            case "superdistribute":
                return plans.distribution(params.get("Source"));
            case "paperadconfig":
                return plans.paperAdConfig();
            case "studyplanshare":
                return plans.share();
            case "headmaster": // a study plan's head teacher by id, or the member centre's consultant by type
                return params.containsKey("MasterType") ? VipBank.get().answer(path, params) : plans.headMaster(params.get("MasterId"));
            case "fuwufollow":
                return plans.follows(params.get("UserId"));
            case "reportmeta":
            case "wechatstatistic":
                return plans.report(params);
            case "vipprivilege":
            case "vipprices":
            case "vipcoupon":
            case "vipcouponaccept":
            case "viporder":
            case "vipcards":
            case "vipcardconfig":
            case "vipinviteconfig":
            case "vipinvitecheck":
            case "wenjuanconfig":
            case "vipvisit":
                return VipBank.get().answer(path, params);
            case "trainbook": return LiveBank.of(data, papers).trainBook(params.get("SubjectId"));
            case "trainbookcourse": return LiveBank.of(data, papers).trainBookCourse(params.get("SubjectId"), params.get("CourseId"));
            case "course": return LiveBank.of(data, papers).course(params.get("WebcastCourseId"), params.get("Package"));
            case "coursedetail": return LiveBank.of(data, papers).detail(params.get("WebcastCourseId"), params.get("CourseIds"));
            case "instalments": return LiveBank.of(data, papers).instalments(params.get("WebcastCourseId"), params.get("CourseIds"));
            case "coursebooks": return LiveBank.of(data, papers).books(params.get("WebcastCourseId"), params.get("CourseIds"));
            case "agreement": return LiveBank.of(data, papers).agreement(params.get("WebcastCourseId"));
            case "express": return LiveBank.of(data, papers).express(params.get("WebcastCourseId"));
            case "saveaddress": return LiveBank.of(data, papers).saveAddress(params);
            case "vipdiscount": return LiveBank.of(data, papers).vipDiscount(params.get("Type"));
            case "chaptervideo": return LiveBank.of(data, papers).chapterVideo(params.get("VideoId"));
            case "vipzones":
                return VipAreaBank.get().zones(params.get("SubjectParentId"));
            case "vipzonecourses":
                return VipAreaBank.get().courses(params.get("ZoneId"));
            case "vipzonecourse":
                return VipAreaBank.get().play(params.get("Id"));
            case "orderlist":
                return new OrderBank(miJuan).list(params.get("UserId"));
            default:
                return NOT_FOUND;
        }
    }

    /** Login: the user's record when the decrypted password matches; the encrypted one is sent back for later refreshes. */
    private JsonObject login(String userName, String encryptedPassword) {
        JsonObject user = user(userName);
        if (user == null) {
            return failure("S", "用户不存在");
        }
        String password;
        try {
            password = TripleDES.keyDecrypt(encryptedPassword == null ? "" : encryptedPassword);
        } catch (Exception e) {
            return failure("S", "密码错误");
        }
        if (!user.get("Password").getAsString().equals(password)) {
            return failure("S", "密码错误");
        }
        JsonObject reply = success("S");
        reply.add("UserId", user.get("UserId"));
        reply.add("UserName", user.get("UserName"));
        reply.add("NickName", user.get("NickName"));
        reply.addProperty("Password", encryptedPassword);
        return reply;
    }

    /** The exams of an exam family. */
    private JsonObject subjects(String subjectParentId) {
        JsonElement list = data.getAsJsonObject("subjects").get(String.valueOf(subjectParentId));
        if (list == null) {
            return failure("S", "没有该类考试");
        }
        JsonObject reply = success("S");
        reply.add("SubjectEntities", list);
        return reply;
    }

    /** The home grid of an exam, with its daily mock (when it has one) timed from now. */
    private JsonObject menus(String subjectId) {
        JsonElement list = data.getAsJsonObject("menus").get(String.valueOf(subjectId));
        if (list == null) {
            return failure("S", "没有该考试");
        }
        JsonObject reply = success("S");
        reply.add("MenuList", list);
        JsonElement fight = data.getAsJsonObject("examFights").get(String.valueOf(subjectId));
        if (fight != null) {
            JsonObject f = fight.getAsJsonObject();
            long begin = System.currentTimeMillis() / 1000 + f.get("StartsInMinutes").getAsLong() * 60;
            JsonObject info = new JsonObject();
            info.add("ExamFightID", f.get("ExamFightID"));
            info.add("PaperId", f.get("PaperId"));
            info.add("PaperUpdateDate", f.get("PaperUpdateDate"));
            info.addProperty("BeginDate", begin);
            info.addProperty("EndDate", begin + f.get("Minutes").getAsLong() * 60);
            reply.add("ExamFightInfo", info);
        }
        return reply;
    }

    /** What the user bought for the exam: no purchase can be made here, so nothing. */
    private JsonObject buyMenus() {
        JsonObject reply = success("S");
        reply.add("BuyMenus", new JsonArray());
        return reply;
    }

    /** Whether the exam family's version is a paid one (Upgrade 1). */
    private JsonObject pay(String subjectParentId) {
        JsonObject reply = success("MsgCode");
        boolean paid = false;
        for (JsonElement e : data.getAsJsonArray("paidSubjectParents")) {
            paid |= e.getAsString().equals(subjectParentId);
        }
        reply.addProperty("Upgrade", paid ? 1 : 0);
        return reply;
    }

    /** The review prompt: IsPraise 1 once the user went to review; Interval papers between prompts. */
    private JsonObject praise(String userId) {
        JsonObject reply = success("S");
        reply.addProperty("S", 1);
        reply.addProperty("IsPraise", praised.contains(userId) ? 1 : 0);
        reply.add("Interval", data.get("praiseInterval"));
        return reply;
    }

    /** The activity buttons (100: lucky draw, 200: community) on offer. */
    private JsonObject funcs() {
        JsonObject reply = success("MsgCode");
        reply.addProperty("MsgCode", 1);
        reply.add("Funcs", data.get("funcs"));
        return reply;
    }

    private JsonObject user(String userName) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("UserName").getAsString().equals(userName)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject success(String codeKey) {
        JsonObject reply = new JsonObject();
        reply.addProperty(codeKey, "1");
        reply.addProperty("Msg", "");
        return reply;
    }

    static JsonObject failure(String codeKey, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty(codeKey, "0");
        reply.addProperty("Msg", message);
        return reply;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    /** The name=value pairs of a query or form body; pairs that don't decode (e.g. in a JSON body) are skipped. */
    private static Map<String, String> query(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    try {
                        params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                    } catch (IllegalArgumentException e) {
                        // not form data
                    }
                }
            }
        }
        return params;
    }
}
