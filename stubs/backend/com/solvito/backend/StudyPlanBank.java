package com.solvito.backend;

import static com.solvito.backend.BackendServer.failure;
import static com.solvito.backend.BackendServer.success;
import static com.solvito.backend.PaperBank.toInt;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Part of the backend stand-in: the users' study plans (one each, in memory) and the screens' configs of
 * stubs/backend/studyplan.json (the province list, the ad distributions, the ad thresholds, the share
 * card, the head teachers, who follows the service account). A plan names its exam date and its
 * subjects with a daily count; a day's task of a subject is done once the user hands in a paper of that
 * subject done as the plan's task (ExamType 44, composed by PaperBank with the plan's count) that day,
 * after the plan was made. Days, streaks and today's ranks are computed from those papers.
 */
class StudyPlanBank {
    static final int EXAM_TYPE = 44;
    private static final ZoneId ZONE = ZoneId.systemDefault();

    private final JsonObject data;
    private final JsonObject config;
    private final PaperBank papers;
    /** Each user's plan by user id. */
    private final Map<Integer, Plan> plans = new LinkedHashMap<>();
    /** The ad-funnel and add-WeChat steps reported, each with its query. */
    final List<Map<String, String>> reports = new ArrayList<>();
    private int nextPlanId = 701;

    StudyPlanBank(JsonObject data, PaperBank papers) {
        this.data = data;
        this.papers = papers;
        config = BackendServer.seed("studyplan.json");
    }

    /** A plan: its exam province and date, reminder time and subjects (id to daily count, in order). */
    private static final class Plan {
        final int id;
        final int userId;
        final LocalDate begin;
        final long created;
        int provinceId;
        String provinceName;
        LocalDate end;
        String remindTime;
        Map<Integer, Integer> subjects;

        Plan(int id, int userId) {
            this.id = id;
            this.userId = userId;
            this.begin = LocalDate.now(ZONE);
            this.created = System.currentTimeMillis();
        }
    }

    /** The daily count of the subject in the user's plan; 10 when it has none. */
    int dailyCount(int user, int subject) {
        Plan plan = plans.get(user);
        Integer count = plan == null ? null : plan.subjects.get(subject);
        return count == null ? 10 : count;
    }

    /** Makes the user's plan from the posted JSON (a new one replaces the old); Data is its id. */
    JsonObject add(String userId, String body) {
        int user = toInt(userId);
        if (papers.user(user) == null) {
            return failure("S", "用户不存在");
        }
        Plan plan = new Plan(nextPlanId, user);
        String error = fill(plan, body);
        if (error != null) {
            return failure("S", error);
        }
        nextPlanId++;
        plans.put(user, plan);
        JsonObject reply = success("S");
        reply.addProperty("Data", plan.id);
        return reply;
    }

    /** Changes the user's plan of the posted PlanId. */
    JsonObject modify(String userId, String body) {
        Plan plan = plans.get(toInt(userId));
        JsonObject posted = object(body);
        if (plan == null || posted == null || toInt(string(posted, "PlanId")) != plan.id) {
            return failure("S", "没有该计划");
        }
        String error = fill(plan, body);
        return error == null ? success("S") : failure("S", error);
    }

    /** Sets the plan from the posted fields; the reason when they don't make a plan (nothing set then). */
    private String fill(Plan plan, String body) {
        JsonObject posted = object(body);
        if (posted == null || !posted.has("SubjectPlans") || !posted.get("SubjectPlans").isJsonArray()) {
            return "计划数据格式错误";
        }
        LocalDate end;
        try {
            end = LocalDate.parse(string(posted, "EndDate"));
        } catch (DateTimeParseException e) {
            return "请设置考试时间";
        }
        if (!end.isAfter(LocalDate.now(ZONE))) {
            return "考试时间须在今天之后";
        }
        Map<Integer, Integer> subjects = new LinkedHashMap<>();
        for (JsonElement e : posted.getAsJsonArray("SubjectPlans")) {
            JsonObject s = e.getAsJsonObject();
            int subject = toInt(string(s, "SubjectId"));
            int count = toInt(string(s, "QuestionNum"));
            if (!papers.knownSubject(subject) || count <= 0) {
                return "科目或答题量不对";
            }
            subjects.put(subject, count);
        }
        if (subjects.isEmpty() || subjects.size() > 4) {
            return "请选择1至4个科目";
        }
        plan.end = end;
        plan.subjects = subjects;
        plan.provinceId = toInt(string(posted, "ProvinceId"));
        plan.provinceName = string(posted, "ProvinceName");
        plan.remindTime = string(posted, "RemindTime");
        return null;
    }

    /**
     * The user's plan (or, with PlanId, that plan of the user's) with today's tasks: PlanState 0 when the
     * user has none, 1 until the exam date, 2 after it.
     */
    JsonObject plan(String userId, String planId) {
        int user = toInt(userId);
        Plan plan = plans.get(user);
        if (toInt(planId) > 0 && (plan == null || plan.id != toInt(planId))) {
            return failure("S", "没有该计划");
        }
        JsonObject reply = success("S");
        if (plan == null) {
            reply.addProperty("PlanState", 0);
            return reply;
        }
        LocalDate today = LocalDate.now(ZONE);
        int total = 0;
        int right = 0;
        for (JsonObject s : planPapers(plan)) {
            total += s.get("QuestionsCount").getAsInt();
            right += s.get("RightCount").getAsInt();
        }
        reply.addProperty("PlanId", plan.id);
        reply.addProperty("ProvinceName", plan.provinceName);
        reply.addProperty("BeginDate", plan.begin.toString());
        reply.addProperty("EndDate", plan.end + "T00:00:00");
        reply.addProperty("RemindTime", plan.remindTime);
        reply.addProperty("StudyDays", doneDays(plan).size());
        reply.addProperty("PlanState", today.isAfter(plan.end) ? 2 : 1);
        reply.addProperty("TotalExerciseNum", total);
        reply.addProperty("RightRate", total == 0 ? 0 : (double) right / total);
        reply.addProperty("StartDays", ChronoUnit.DAYS.between(plan.begin, today) + 1);
        reply.addProperty("FamousRemarkPic", "");
        reply.addProperty("BadgePic", "");
        reply.addProperty("BeginDateTimeStamp", plan.begin.atStartOfDay(ZONE).toEpochSecond());
        reply.addProperty("EndDateTimeStamp", plan.end.atStartOfDay(ZONE).toEpochSecond());
        reply.addProperty("ExamLastDays", Math.max(0, ChronoUnit.DAYS.between(today, plan.end)));
        reply.addProperty("TotalDays", ChronoUnit.DAYS.between(plan.begin, plan.end) + 1);
        JsonArray tasks = new JsonArray();
        JsonArray subjects = new JsonArray();
        int index = 0;
        for (Map.Entry<Integer, Integer> s : plan.subjects.entrySet()) {
            index++;
            String name = subjectName(s.getKey());
            JsonObject done = todaysPaper(plan, s.getKey());
            JsonObject task = new JsonObject();
            task.addProperty("SubjectPlanDetailId", plan.id * 100 + index);
            task.addProperty("PlanId", plan.id);
            task.addProperty("ExerciseDate", today.toString());
            task.addProperty("SubjectId", s.getKey());
            task.addProperty("PaperId", done == null ? 0 : done.get("PaperId").getAsInt());
            task.addProperty("UserExamPaperId", done == null ? 0 : done.get("UserExamPaperId").getAsInt());
            task.addProperty("TotalNum", s.getValue());
            task.addProperty("RightNum", done == null ? 0 : done.get("RightCount").getAsInt());
            task.addProperty("CreateTime", today.toString());
            task.addProperty("SubjectName", name);
            task.addProperty("State", done == null ? 1 : 2);
            tasks.add(task);
            JsonObject subject = new JsonObject();
            subject.addProperty("SubjectPlanId", plan.id * 100 + index);
            subject.addProperty("PlanId", plan.id);
            subject.addProperty("SubjectId", s.getKey());
            subject.addProperty("QuestionNum", s.getValue());
            subject.addProperty("CreateTime", plan.begin.toString());
            subject.addProperty("SubjectName", name);
            subjects.add(subject);
        }
        reply.add("SubjectDateInfo", tasks);
        reply.add("SubjectPlans", subjects);
        return reply;
    }

    /**
     * The user's rank and streak among the plans: how many users keep one and finished today, today's
     * place by the time the last task was handed in, the run of done days up to today (or yesterday,
     * while today is not done) and the done days before today (the day's count is settled at its end).
     */
    JsonObject rank(String userId) {
        int user = toInt(userId);
        Plan plan = plans.get(user);
        LocalDate today = LocalDate.now(ZONE);
        Map<Integer, Long> finishedToday = new HashMap<>();
        for (Plan p : plans.values()) {
            Long at = finishedAt(p, today);
            if (at != null) {
                finishedToday.put(p.userId, at);
            }
        }
        Long mine = finishedToday.get(user);
        int place = 1;
        for (long at : finishedToday.values()) {
            place += mine != null && at < mine ? 1 : 0;
        }
        TreeSet<LocalDate> done = plan == null ? new TreeSet<>() : doneDays(plan);
        int run = 0;
        for (LocalDate d = done.contains(today) ? today : today.minusDays(1); done.contains(d); d = d.minusDays(1)) {
            run++;
        }
        JsonObject userRecord = papers.user(user);
        JsonObject rank = new JsonObject();
        rank.addProperty("TotalJoin", plans.size());
        rank.addProperty("TodayJoin", finishedToday.size());
        rank.addProperty("ContinuesDays", run);
        rank.addProperty("TotalDays", done.headSet(today).size());
        rank.addProperty("FinishedToday", mine != null);
        rank.addProperty("RankNum", mine == null ? 0 : place);
        rank.addProperty("IsJoin", plan != null);
        rank.addProperty("IsFinished", plan != null && today.isAfter(plan.end));
        rank.addProperty("UserName", userRecord == null ? "" : userRecord.get("NickName").getAsString());
        rank.addProperty("PicUrl", "");
        rank.addProperty("ProvinceName", plan == null ? "" : plan.provinceName);
        JsonObject reply = success("S");
        reply.add("Data", rank);
        return reply;
    }

    /** The province list (MsgCode reply). */
    JsonObject provinces() {
        JsonObject reply = success("MsgCode");
        reply.add("AreaModels", config.get("provinces"));
        return reply;
    }

    /** The ad groups ("top1".."top3") configured for the screen (source); none when it has no ads. */
    JsonObject distribution(String source) {
        JsonObject reply = success("S");
        JsonElement groups = config.getAsJsonObject("adDistributions").get(String.valueOf(source));
        reply.add("Data", groups == null ? new JsonObject() : groups);
        return reply;
    }

    /** The thresholds and texts of the paper ads (MsgCode reply). */
    JsonObject paperAdConfig() {
        JsonObject reply = config.getAsJsonObject("paperAdConfig").deepCopy();
        reply.addProperty("MsgCode", 1);
        return reply;
    }

    /** The share card's picture and QR code. */
    JsonObject share() {
        JsonObject reply = config.getAsJsonObject("share").deepCopy();
        reply.addProperty("S", 1);
        return reply;
    }

    /** The head teacher of that id, or S 0 when there is none. */
    JsonObject headMaster(String masterId) {
        JsonElement master = config.getAsJsonObject("headMasters").get(String.valueOf(toInt(masterId)));
        if (master == null) {
            return failure("S", "暂无班主任");
        }
        JsonObject reply = master.getAsJsonObject().deepCopy();
        reply.addProperty("S", 1);
        return reply;
    }

    /** MsgCode 1 when the user follows the service account, 0 when not. */
    JsonObject follows(String userId) {
        JsonObject reply = new JsonObject();
        boolean follows = false;
        for (JsonElement e : config.getAsJsonArray("followers")) {
            follows |= e.getAsInt() == toInt(userId);
        }
        reply.addProperty("MsgCode", follows ? 1 : 0);
        return reply;
    }

    /** Keeps a reported funnel or add-WeChat step. */
    JsonObject report(Map<String, String> params) {
        reports.add(params);
        return success("S");
    }

    /** The plan's task papers (ExamType 44, of its subjects) handed in since it was made, oldest first. */
    private List<JsonObject> planPapers(Plan plan) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : papers.userSubmissions(plan.userId, EXAM_TYPE)) {
            if (s.get("Time").getAsLong() * 1000 >= plan.created - 1000 && plan.subjects.containsKey(s.get("SubjectId").getAsInt())) {
                list.add(s);
            }
        }
        return list;
    }

    private static LocalDate day(JsonObject submission) {
        return Instant.ofEpochSecond(submission.get("Time").getAsLong()).atZone(ZONE).toLocalDate();
    }

    /** The latest task paper of the subject handed in today, or null. */
    private JsonObject todaysPaper(Plan plan, int subject) {
        JsonObject latest = null;
        for (JsonObject s : planPapers(plan)) {
            if (s.get("SubjectId").getAsInt() == subject && day(s).equals(LocalDate.now(ZONE))) {
                latest = s;
            }
        }
        return latest;
    }

    /** The days on which every subject of the plan had its task paper handed in. */
    private TreeSet<LocalDate> doneDays(Plan plan) {
        Map<LocalDate, TreeSet<Integer>> byDay = new HashMap<>();
        for (JsonObject s : planPapers(plan)) {
            byDay.computeIfAbsent(day(s), d -> new TreeSet<>()).add(s.get("SubjectId").getAsInt());
        }
        TreeSet<LocalDate> days = new TreeSet<>();
        byDay.forEach((d, subjects) -> {
            if (subjects.containsAll(plan.subjects.keySet())) {
                days.add(d);
            }
        });
        return days;
    }

    /** When the plan's last task of the day was handed in (seconds), or null while one is to do. */
    private Long finishedAt(Plan plan, LocalDate day) {
        Map<Integer, Long> first = new HashMap<>();
        for (JsonObject s : planPapers(plan)) {
            if (day(s).equals(day)) {
                first.putIfAbsent(s.get("SubjectId").getAsInt(), s.get("Time").getAsLong());
            }
        }
        return first.keySet().containsAll(plan.subjects.keySet()) ? first.values().stream().max(Long::compare).get() : null;
    }

    private String subjectName(int subject) {
        for (Map.Entry<String, JsonElement> family : data.getAsJsonObject("subjects").entrySet()) {
            for (JsonElement e : family.getValue().getAsJsonArray()) {
                if (e.getAsJsonObject().get("SubjectId").getAsInt() == subject) {
                    return e.getAsJsonObject().get("SubjectName").getAsString();
                }
            }
        }
        return "";
    }

    private static JsonObject object(String body) {
        try {
            JsonElement e = JsonParser.parseString(body == null ? "" : body);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A field as text ("" when missing or not a plain value). */
    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }
}
