package com.solvito.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: courses and live (stubs/backend/live.json). Each exam's training
 * book bundle (its course, papers, live and playback sections), the live courses and packages with
 * their lessons, teachers, instalments, books, agreements and postal step; sale and lesson times
 * are counted from now. The course addresses name no user (the app puts only the exam or the
 * course in them), so the stand-in keeps the orders and signed agreements of the one account using
 * it: seeded, as billing answers unpaid and nothing is bought here.
 */
class LiveBank {
    private static final long MINUTE = 60_000L;
    private static final long DAY = 24 * 60 * MINUTE;
    private static final String[] SALE_INFO = {"购买", "即将开售", "已停售", "已售罄"};
    private static LiveBank instance;

    private final JsonObject live;
    private final JsonObject data;
    private final PaperBank papers;
    /** The postal addresses given for orders, by order number. */
    private final Map<String, Map<String, String>> addresses = new HashMap<>();

    private LiveBank(JsonObject data, PaperBank papers) {
        this.data = data;
        this.papers = papers;
        live = BackendServer.seed("live.json");
    }

    static synchronized LiveBank of(JsonObject data, PaperBank papers) {
        if (instance == null || instance.papers != papers) {
            instance = new LiveBank(data, papers);
        }
        return instance;
    }

    /** The exam's training book: bundle, pay bar figures, papers (with how many did them), live and playback rows. */
    JsonObject trainBook(String subjectId) {
        JsonObject book = live.getAsJsonObject("trainBooks").getAsJsonObject(String.valueOf(subjectId));
        if (book == null) {
            return BackendServer.failure("MsgCode", "该考试暂无密训宝典");
        }
        String id = book.get("CourseId").getAsString();
        JsonObject course = course(id);
        JsonObject reply = ok();
        reply.addProperty("CourseId", book.get("CourseId").getAsInt());
        reply.addProperty("OrderState", bought(id) ? 1 : 0);
        reply.addProperty("TipUrl", "");
        reply.addProperty("ExpireDesc", format("yyyy-MM-dd HH:mm", saleEnd(course)));
        reply.add("Price", course.get("CoursePrice"));
        reply.add("SaleDiscount", book.get("SaleDiscount"));
        reply.add("LimitCount", course.get("LimitCount"));
        reply.addProperty("RemainCount", remain(course));
        reply.add("Domain", live.get("domain"));
        reply.add("PaperShortName", book.get("PaperShortName"));
        reply.add("CourseShortName", course.get("ShortName"));
        JsonArray paperRows = new JsonArray();
        for (JsonElement e : book.getAsJsonArray("Papers")) {
            int paperId = e.getAsJsonObject().get("PaperId").getAsInt();
            JsonObject row = new JsonObject();
            row.addProperty("PaperId", paperId);
            row.addProperty("PaperName", paperName(paperId));
            row.add("DifficultyFactor", e.getAsJsonObject().get("Difficulty"));
            row.addProperty("ExamUserCount", papers.submissions(paperId, 35).size());
            row.addProperty("ExpireDateFormat", format("yyyy-MM-dd", saleEnd(course)));
            row.addProperty("ShowDateFormat", format("yyyy-MM-dd", new Date()));
            paperRows.add(row);
        }
        reply.add("Papers", paperRows);
        JsonArray liveRows = new JsonArray();
        for (JsonElement e : sections(course, "Sections")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject row = sectionRow(s);
            long start = System.currentTimeMillis() + s.get("StartsInMinutes").getAsLong() * MINUTE;
            long end = start + s.get("Minutes").getAsLong() * MINUTE;
            row.addProperty("SectionTime", format("MM-dd HH:mm", new Date(start)) + "-" + format("HH:mm", new Date(end)));
            row.addProperty("IsLive", start <= System.currentTimeMillis() && System.currentTimeMillis() < end);
            row.add("RoomNumber", s.get("RoomNumber"));
            row.add("JoinPassword", s.get("JoinPassword"));
            row.addProperty("SectionUrl", "http://" + live.get("domain").getAsString() + "/room/" + s.get("RoomNumber").getAsString());
            liveRows.add(row);
        }
        reply.add("SectionList", liveRows);
        JsonArray playBackRows = new JsonArray();
        for (JsonElement e : sections(course, "PlayBacks")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject row = sectionRow(s);
            row.addProperty("SectionTime", format("yyyy-MM-dd", new Date(System.currentTimeMillis() - s.get("DaysAgo").getAsLong() * DAY)));
            for (String key : new String[]{"BackRoomNumber", "VodId", "VodPassword", "LectureUrl", "StarNum", "EvaluationVal", "EvaluationNum"}) {
                row.add(key, s.get(key));
            }
            playBackRows.add(row);
        }
        reply.add("PlayBackList", playBackRows);
        return reply;
    }

    /** The training book's course, as the course detail reads it (the exam must be the bundle's). */
    JsonObject trainBookCourse(String subjectId, String courseId) {
        JsonObject book = live.getAsJsonObject("trainBooks").getAsJsonObject(String.valueOf(subjectId));
        if (book == null || !book.get("CourseId").getAsString().equals(courseId)) {
            return BackendServer.failure("MsgCode", "没有该课程");
        }
        return course(courseId, null);
    }

    /** A course (a package with its courses when the Package flag is given): names, dates, price, sale, bought. */
    JsonObject course(String courseId, String packageFlag) {
        JsonObject course = course(courseId);
        if (course == null) {
            return BackendServer.failure("MsgCode", "没有该课程");
        }
        JsonObject entity = courseEntity(courseId);
        if (packageFlag != null && course.has("Package")) {
            JsonArray members = new JsonArray();
            for (JsonElement e : course.getAsJsonArray("Package")) {
                JsonObject member = courseEntity(e.getAsString());
                JsonObject c = course(e.getAsString());
                member.add("ShortName", c.get("ShortName"));
                member.addProperty("IsCollection", 0);
                member.addProperty("CollectionMark", "");
                member.addProperty("PackageType", 0);
                member.addProperty("IsSelected", 0);
                member.addProperty("IsPublic", c.has("IsPublic") ? c.get("IsPublic").getAsInt() : 0);
                member.addProperty("CourseQuantity", quantity(c));
                members.add(member);
            }
            entity.add("packageCourse", members);
        }
        JsonObject reply = ok();
        reply.add("Course", entity);
        return reply;
    }

    /** A course's lessons, teachers and recorded lessons; for a package (CourseIds given) those of each chosen course. */
    JsonObject detail(String courseId, String courseIds) {
        JsonObject course = course(courseId);
        if (course == null) {
            return BackendServer.failure("MsgCode", "没有该课程");
        }
        JsonObject reply = ok();
        reply.addProperty("CourseIntroUrl", "http://vip.courses.example/MVIP/courseIntro?courseId=" + courseId);
        if (courseIds == null) {
            reply.add("SectionList", lessons(course));
            reply.add("VipVideoList", videos(course));
            reply.add("TeacherList", teachers(List.of(course)));
            return reply;
        }
        List<JsonObject> chosen = chosen(course, courseIds);
        JsonArray list = new JsonArray();
        for (JsonObject c : chosen) {
            JsonObject item = new JsonObject();
            item.add("ShortName", c.get("ShortName"));
            item.addProperty("CourseQuantity", quantity(c));
            item.add("SectionList", lessons(c));
            item.add("VipVideoList", videos(c));
            list.add(item);
        }
        reply.add("PackageVideoList", list);
        reply.add("TeacherList", teachers(chosen));
        return reply;
    }

    /** Instalments of the course (or of the chosen courses' sum): 3, 6 and 12 periods when it offers them. */
    JsonObject instalments(String courseId, String courseIds) {
        JsonObject course = course(courseId);
        if (course == null) {
            return BackendServer.failure("MsgCode", "没有该课程");
        }
        double price = 0;
        for (JsonObject c : courseIds == null ? List.of(course) : chosen(course, courseIds)) {
            price += price(c);
        }
        JsonObject reply = ok();
        int support = course.has("SupportBaidu") ? course.get("SupportBaidu").getAsInt() : 0;
        reply.addProperty("SupportBaidu", support);
        JsonArray periods = new JsonArray();
        for (int period : support == 1 && price > 0 ? new int[]{3, 6, 12} : new int[0]) {
            JsonObject p = new JsonObject();
            p.addProperty("Period", period);
            p.addProperty("PeriodMoney", Math.round(price / period * 100) / 100.0);
            periods.add(p);
        }
        reply.add("baiduPeriodInfo", periods);
        return reply;
    }

    /** The books that come with the chosen courses of a package. */
    JsonObject books(String courseId, String courseIds) {
        JsonObject course = course(courseId);
        if (course == null) {
            return BackendServer.failure("MsgCode", "没有该课程");
        }
        JsonArray list = new JsonArray();
        for (JsonObject c : chosen(course, courseIds == null ? "" : courseIds)) {
            if (c.has("HasCourseBook")) {
                JsonObject book = new JsonObject();
                book.addProperty("ShortName", c.get("ShortName").getAsString() + "教材");
                book.add("WebcastCourseId", c.get("Id"));
                book.add("CourseBookPrice", c.get("CourseBookPrice"));
                list.add(book);
            }
        }
        JsonObject books = new JsonObject();
        books.addProperty("OtherInstructions", list.size() == 0 ? "" : "教材随课寄出，购买后请填写邮寄地址");
        books.add("BookList", list);
        JsonObject reply = ok();
        reply.add("Data", books);
        return reply;
    }

    /** Whether the course's agreement is signed (a course without one counts as signed), and the agreement to sign. */
    JsonObject agreement(String courseId) {
        JsonObject course = course(courseId);
        if (course == null) {
            return BackendServer.failure("S", "没有该课程");
        }
        boolean signed = !course.has("HasAgreement") || contains(live.getAsJsonArray("signedAgreements"), courseId);
        JsonObject reply = BackendServer.success("S");
        reply.addProperty("HadSignedAgreement", signed);
        if (!signed) {
            JsonObject agreement = new JsonObject();
            agreement.add("AgreementTitle", course.get("AgreementTitle"));
            agreement.addProperty("AgreementUrl", agreementUrl(courseId));
            agreement.addProperty("SignedAgreementId", 0);
            agreement.addProperty("SignedDate", "");
            agreement.addProperty("WebcastCourseId", courseId);
            reply.add("SignedAgreement", agreement);
        }
        return reply;
    }

    /** The postal step of a course's order: none without books (0), the address still to give (1), or the one given (2). */
    JsonObject express(String courseId) {
        JsonObject course = course(courseId);
        if (course == null) {
            return BackendServer.failure("S", "没有该课程");
        }
        String orderNo = orderNo(courseId);
        Map<String, String> address = addresses.get(orderNo);
        JsonObject info = new JsonObject();
        info.addProperty("OrderNo", orderNo);
        for (String key : new String[]{"AddressDetail", "ReceiveUserName", "ReceiveUserTel"}) {
            info.addProperty(key, address == null ? "" : address.get(key));
        }
        JsonObject reply = BackendServer.success("S");
        reply.addProperty("NeedExpress", !course.has("HasCourseBook") ? 0 : address == null ? 1 : 2);
        reply.add("ExpressInfo", info);
        return reply;
    }

    /** Keeps the postal address given for an order. */
    JsonObject saveAddress(Map<String, String> params) {
        if (params.get("OrderNo") == null || params.get("AddressDetail") == null) {
            return BackendServer.failure("S", "请填写完整的邮寄地址");
        }
        addresses.put(params.get("OrderNo"), new HashMap<>(params));
        return BackendServer.success("S");
    }

    /** The user's postal address for course books. */
    JsonObject userInfo(String userId) {
        JsonObject address = live.getAsJsonObject("addresses").getAsJsonObject(String.valueOf(userId));
        if (papers.user(PaperBank.toInt(userId)) == null) {
            return BackendServer.failure("S", "用户不存在");
        }
        JsonObject reply = BackendServer.success("S");
        if (address != null) {
            for (Map.Entry<String, JsonElement> e : address.entrySet()) {
                reply.add(e.getKey(), e.getValue());
            }
        }
        return reply;
    }

    /** The VIP discount on a kind of purchase. */
    JsonObject vipDiscount(String type) {
        JsonElement discount = live.getAsJsonObject("vipDiscounts").get(String.valueOf(type));
        if (discount == null) {
            return BackendServer.failure("S", "没有该折扣");
        }
        JsonObject data = new JsonObject();
        data.add("Discount", discount);
        JsonObject reply = BackendServer.success("S");
        reply.add("Data", data);
        return reply;
    }

    /** A chapter video's file (the video service's stand-in): a few bytes naming the video. */
    JsonObject chapterVideo(String videoId) {
        if (videoId == null || videoId.isEmpty()) {
            return BackendServer.failure("S", "没有该视频");
        }
        JsonObject reply = BackendServer.success("S");
        reply.addProperty("VideoId", videoId);
        return reply;
    }

    /** A reply with MsgCode 1, as a number (these replies are read with optInt). */
    private static JsonObject ok() {
        JsonObject reply = BackendServer.success("MsgCode");
        reply.addProperty("MsgCode", 1);
        return reply;
    }

    private JsonObject courseEntity(String courseId) {
        JsonObject c = course(courseId);
        Date begin = new Date(System.currentTimeMillis() + c.get("BeginInDays").getAsLong() * DAY);
        Date end = new Date(begin.getTime() + c.get("Days").getAsLong() * DAY);
        int state = buyState(c);
        JsonObject e = new JsonObject();
        e.addProperty("WebcastCourseId", courseId);
        e.add("CourseName", c.get("CourseName"));
        e.addProperty("BeginCourseDateStr", format("MM月dd日", begin));
        e.addProperty("EndCourseDateStr", format("MM月dd日", end));
        e.addProperty("CourseQuantityStr", quantity(c) + "课时");
        e.addProperty("CoursePriceInt", c.get("CoursePrice").getAsString());
        e.addProperty("HasPreferential", c.has("PreferentialPrice") ? 1 : 0);
        e.addProperty("PreferentialPrice", price(c));
        e.addProperty("CollectionLowestPrice", lowestPrice(c));
        e.addProperty("BuyState", state);
        e.addProperty("SaleInfo", SALE_INFO[state]);
        e.addProperty("BuyInfo", "已有" + c.get("Sold").getAsInt() + "人购买");
        e.addProperty("BuyInfoColor", "已有<font color='#ff7e00'>" + c.get("Sold").getAsInt() + "</font>人购买，剩余<font color='#ff7e00'>"
                + remain(c) + "</font>席");
        e.addProperty("EndSaleDateStr", format("yyyy-MM-dd", saleEnd(c)));
        e.addProperty("EndSaleDateStrColor", state == 0 ? "距停售还有<font color='#ff7e00'>"
                + (saleEnd(c).getTime() - System.currentTimeMillis()) / DAY + "</font>天" : "");
        e.addProperty("IsBuy", bought(courseId) ? 1 : 0);
        e.addProperty("OrderNo", bought(courseId) ? orderNo(courseId) : "");
        e.addProperty("HasExpress", bought(courseId) && c.has("HasCourseBook"));
        List<String> names = new ArrayList<>();
        for (JsonElement t : c.getAsJsonArray("Teachers")) {
            names.add(teacher(t.getAsString()).get("TeacherName").getAsString());
        }
        e.addProperty("Teachers", String.join("、", names));
        e.addProperty("HeadMasterId", 0);
        e.addProperty("IsDashujuDisplay", 0);
        e.addProperty("HasCourseBook", c.has("HasCourseBook") ? 1 : 0);
        e.addProperty("CourseBookPrice", c.has("CourseBookPrice") ? c.get("CourseBookPrice").getAsInt() : 0);
        e.addProperty("HasAgreement", c.has("HasAgreement") ? 1 : 0);
        e.addProperty("AgreementTitle", c.has("AgreementTitle") ? c.get("AgreementTitle").getAsString() : "");
        e.addProperty("AgreementUrl", c.has("HasAgreement") ? agreementUrl(courseId) : "");
        int support = c.has("SupportBaidu") ? c.get("SupportBaidu").getAsInt() : 0;
        e.addProperty("SupportBaidu", support);
        e.addProperty("MaxPeriod", support == 1 ? 12 : 0);
        e.addProperty("PeriodMoney", support == 1 ? Math.round(price(c) / 12 * 100) / 100.0 : 0);
        e.addProperty("hasVideo", c.has("VipVideos") ? 1 : 0);
        return e;
    }

    private JsonObject sectionRow(JsonObject s) {
        JsonObject row = new JsonObject();
        row.add("SectionId", s.get("SectionId"));
        row.add("SectionName", s.get("SectionName"));
        row.add("TeacherId", s.get("TeacherId"));
        row.add("TeacherName", teacher(s.get("TeacherId").getAsString()).get("TeacherName"));
        row.addProperty("HeadMasterId", 0);
        row.addProperty("Kickout", 0);
        row.addProperty("DefauleShowVideo", 1);
        return row;
    }

    /** The lessons of the course's schedule: live sections, then playbacks. */
    private JsonArray lessons(JsonObject c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : sections(c, "Sections")) {
            JsonObject s = e.getAsJsonObject();
            Date start = new Date(System.currentTimeMillis() + s.get("StartsInMinutes").getAsLong() * MINUTE);
            list.add(lesson(s, start, format("HH:mm", start) + "-" + format("HH:mm",
                    new Date(start.getTime() + s.get("Minutes").getAsLong() * MINUTE)), 0));
        }
        for (JsonElement e : sections(c, "PlayBacks")) {
            JsonObject s = e.getAsJsonObject();
            list.add(lesson(s, new Date(System.currentTimeMillis() - s.get("DaysAgo").getAsLong() * DAY), "", 1));
        }
        return list;
    }

    private JsonObject lesson(JsonObject s, Date day, String hours, int playBack) {
        JsonObject lesson = new JsonObject();
        lesson.addProperty("BeginDateStr", format("MM月dd日", day));
        lesson.addProperty("HourStr", hours);
        lesson.add("SectionName", s.get("SectionName"));
        lesson.addProperty("IsPlayBack", playBack);
        lesson.add("TeacherName", teacher(s.get("TeacherId").getAsString()).get("TeacherName"));
        return lesson;
    }

    private JsonArray videos(JsonObject c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : sections(c, "VipVideos")) {
            JsonObject v = e.getAsJsonObject().deepCopy();
            v.add("TeacherName", teacher(v.get("TeacherId").getAsString()).get("TeacherName"));
            v.add("VipTeacherId", v.remove("TeacherId"));
            list.add(v);
        }
        return list;
    }

    private JsonArray teachers(List<JsonObject> courses) {
        JsonArray list = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject c : courses) {
            for (JsonElement t : c.getAsJsonArray("Teachers")) {
                if (!seen.contains(t.getAsString())) {
                    seen.add(t.getAsString());
                    JsonObject teacher = teacher(t.getAsString()).deepCopy();
                    teacher.addProperty("TeacherId", t.getAsString());
                    teacher.addProperty("TeacherUrl", "");
                    list.add(teacher);
                }
            }
        }
        return list;
    }

    /** The package's courses whose ids are in the comma-separated list. */
    private List<JsonObject> chosen(JsonObject pack, String courseIds) {
        List<JsonObject> list = new ArrayList<>();
        if (pack.has("Package")) {
            for (JsonElement e : pack.getAsJsonArray("Package")) {
                if (List.of(courseIds.split(",")).contains(e.getAsString())) {
                    list.add(course(e.getAsString()));
                }
            }
        }
        return list;
    }

    private JsonObject course(String id) {
        JsonObject c = live.getAsJsonObject("courses").getAsJsonObject(String.valueOf(id));
        if (c != null) {
            c.addProperty("Id", Integer.parseInt(id));
        }
        return c;
    }

    private JsonObject teacher(String id) {
        return live.getAsJsonObject("teachers").getAsJsonObject(id);
    }

    private static JsonArray sections(JsonObject c, String key) {
        return c.has(key) ? c.getAsJsonArray(key) : new JsonArray();
    }

    /** 0 on sale, 1 not yet on sale, 2 sale ended, 3 sold out. */
    private static int buyState(JsonObject c) {
        if (c.get("SaleStartInDays").getAsLong() > 0) {
            return 1;
        }
        if (c.get("SaleEndInDays").getAsLong() < 0) {
            return 2;
        }
        return remain(c) == 0 ? 3 : 0;
    }

    private static Date saleEnd(JsonObject c) {
        return new Date(System.currentTimeMillis() + c.get("SaleEndInDays").getAsLong() * DAY);
    }

    private static int remain(JsonObject c) {
        return Math.max(0, c.get("LimitCount").getAsInt() - c.get("Sold").getAsInt());
    }

    private static double price(JsonObject c) {
        return (c.has("PreferentialPrice") ? c.get("PreferentialPrice") : c.get("CoursePrice")).getAsDouble();
    }

    private int lowestPrice(JsonObject c) {
        double lowest = price(c);
        for (JsonElement e : sections(c, "Package")) {
            lowest = Math.min(lowest, price(course(e.getAsString())));
        }
        return (int) lowest;
    }

    private static int quantity(JsonObject c) {
        return c.has("CourseQuantity") ? c.get("CourseQuantity").getAsInt()
                : sections(c, "Sections").size() + sections(c, "PlayBacks").size();
    }

    private boolean bought(String courseId) {
        return contains(live.getAsJsonArray("orders"), courseId);
    }

    private static String orderNo(String courseId) {
        return "WC" + courseId;
    }

    private String agreementUrl(String courseId) {
        return "http://vip.courses.example/MVIP/agreement?courseId=" + courseId;
    }

    private String paperName(int paperId) {
        for (JsonElement e : data.getAsJsonArray("papers")) {
            if (e.getAsJsonObject().get("PaperId").getAsInt() == paperId) {
                return e.getAsJsonObject().get("PaperName").getAsString();
            }
        }
        return "";
    }

    private static boolean contains(JsonArray list, String id) {
        for (JsonElement e : list) {
            if (e.getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern).format(date);
    }
}
