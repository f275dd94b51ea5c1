package com.solvito.backend;

import static com.solvito.backend.BackendServer.failure;
import static com.solvito.backend.BackendServer.success;
import static com.solvito.backend.PaperBank.toInt;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the backend stand-in: the mock contests (模考大赛) of an exam and the users' results in them.
 * An exam's contests are its daily one of seed.json "examFights" and those of stubs/backend/mock.json
 * "contests", each on a seeded paper and timed from now (StartsInMinutes, Minutes) as the home grid's
 * daily mock is. Results are computed from the submissions of the contest's paper done as a contest
 * (ExamType 37) that PaperBank holds: 2 points a right answer, ranked among all those submissions.
 * A round of mock.json may carry its seeded "Entries" (UserId, the Answers by question id, Seconds used,
 * NickName for users not seeded), which the server hands to PaperBank once as contest submissions made
 * within the round, and the "VipCourse" sold with it; the history and rank lists of the rounds are
 * computed from those entrants' in-time submissions and the make-ups: contest submissions of the
 * round's paper made after it ended. It also answers the VIP status and the 通关 challenge (mock.json "tg2Targets").
 * It keeps nothing of its own, so the server makes one per request.
 */
class MockBank {
    static final int EXAM_TYPE = 37;
    private static final int POINTS = 2;
    private static JsonObject mock;

    private final JsonObject data;
    private final PaperBank papers;

    MockBank(JsonObject data, PaperBank papers) {
        this.data = data;
        this.papers = papers;
    }

    /** The exam's contests that have not ended, soonest first, with how many users entered each. */
    JsonObject fights(String subjectId) {
        long now = System.currentTimeMillis() / 1000;
        JsonArray list = new JsonArray();
        for (JsonObject contest : contests(subjectId)) {
            if (contest.get("EndDate").getAsLong() > now) {
                Set<Integer> users = new HashSet<>();
                for (JsonObject s : papers.submissions(contest.get("PaperId").getAsInt(), EXAM_TYPE)) {
                    users.add(s.get("UserId").getAsInt());
                }
                contest.addProperty("TotalEntryCount", users.size());
                list.add(contest);
            }
        }
        JsonObject reply = success("S");
        reply.add("ExamFightList", list);
        return reply;
    }

    /**
     * The user's result in each of the exam's contests they submitted, latest contest first: the
     * latest submission's right answers and score, and its rank among all submissions of the contest.
     */
    JsonObject results(String subjectId, String userId) {
        List<JsonObject> results = new ArrayList<>();
        for (JsonObject contest : contests(subjectId)) {
            List<JsonObject> all = papers.submissions(contest.get("PaperId").getAsInt(), EXAM_TYPE);
            JsonObject mine = null;
            for (JsonObject s : all) {
                if (s.get("UserId").getAsString().equals(userId)) {
                    mine = s;
                }
            }
            if (mine == null) {
                continue;
            }
            int right = mine.get("RightCount").getAsInt();
            int rank = 1;
            for (JsonObject s : all) {
                rank += s.get("RightCount").getAsInt() > right ? 1 : 0;
            }
            JsonObject result = new JsonObject();
            result.add("ExamFightID", contest.get("ExamFightID"));
            result.add("ExamName", contest.get("ExamName"));
            result.add("PaperId", contest.get("PaperId"));
            result.add("BeginDate", contest.get("BeginDate"));
            result.add("UserExamPaperId", mine.get("UserExamPaperId"));
            result.addProperty("RightCount", right);
            result.add("QuestionsCount", mine.get("QuestionsCount"));
            result.addProperty("Score", POINTS * right);
            result.addProperty("TotalScore", POINTS * mine.get("QuestionsCount").getAsInt());
            result.addProperty("Rank", rank);
            result.addProperty("TotalEntryCount", all.size());
            results.add(0, result);
        }
        JsonArray list = new JsonArray();
        results.forEach(list::add);
        JsonObject reply = success("S");
        reply.add("Data", list);
        return reply;
    }

    /**
     * 往期模考: the exam's ended rounds, latest first, with the user's part in each: Score is the
     * seeded entry's, else the latest make-up's (2 points a right answer), else -1.
     */
    JsonObject history(String subjectId, String userId) {
        if (!papers.knownSubject(toInt(subjectId))) {
            return failure("S", "没有该考试");
        }
        long now = System.currentTimeMillis() / 1000;
        int user = toInt(userId);
        List<JsonObject> contests = contests(subjectId);
        JsonArray list = new JsonArray();
        for (int i = contests.size() - 1; i >= 0; i--) {
            JsonObject contest = contests.get(i);
            if (contest.get("EndDate").getAsLong() > now) {
                continue;
            }
            JsonObject seed = seed(contest.get("ExamFightID").getAsInt());
            List<JsonObject> entries = ranked(seed, contest);
            JsonObject entry = entry(entries, user);
            JsonObject makeUp = latest(contest, user, true);
            JsonObject item = contest.deepCopy();
            item.addProperty("TotalEntryCount", entries.size());
            item.addProperty("HasVipCourse", seed.has("VipCourse") ? 1 : 0);
            item.addProperty("Score", entry != null ? entry.get("Score").getAsFloat()
                    : makeUp != null ? POINTS * makeUp.get("RightCount").getAsFloat() : -1f);
            item.addProperty("HadSubmitPager", entry != null);
            item.addProperty("HadMakeUp", makeUp != null);
            list.add(item);
        }
        JsonObject reply = success("S");
        reply.add("Data", list);
        return reply;
    }

    /**
     * The rank list of a round: its seeded entries by score (ties: the faster first), the first ten,
     * and the user's row: the entry with its rank, else the latest make-up (no rank), else nothing.
     */
    JsonObject rank(String examFightId, String userId) {
        JsonObject seed = seed(toInt(examFightId));
        if (seed == null) {
            return failure("S", "没有该模考");
        }
        JsonObject contest = timed(seed, System.currentTimeMillis() / 1000);
        int totalScore = POINTS * papers.questionsCount(seed.get("PaperId").getAsInt());
        int user = toInt(userId);
        List<JsonObject> entries = ranked(seed, contest);
        JsonArray top = new JsonArray();
        for (int i = 0; i < entries.size() && i < 10; i++) {
            top.add(row(entries.get(i), totalScore, i + 1, false));
        }
        JsonObject entry = entry(entries, user);
        JsonObject mine;
        if (entry != null) {
            mine = row(entry, totalScore, entries.indexOf(entry) + 1, false);
        } else {
            JsonObject makeUp = latest(contest, user, true);
            JsonObject none = new JsonObject();
            none.addProperty("UserId", user);
            none.addProperty("Score", makeUp == null ? 0 : POINTS * makeUp.get("RightCount").getAsInt());
            mine = row(none, totalScore, 0, makeUp != null);
        }
        JsonObject reply = success("S");
        reply.addProperty("RankName", seed.get("ExamName").getAsString() + "排行榜");
        reply.add("Top", top);
        reply.add("User", mine);
        return reply;
    }

    /** The course sold with a round (CourseModel, null when it has none); S is a number here. */
    JsonObject course(String examFightId) {
        JsonObject seed = seed(toInt(examFightId));
        JsonObject reply = seed == null ? failure("S", "没有该模考") : success("S");
        reply.addProperty("S", seed == null ? 0 : 1);
        reply.add("CourseModel", seed != null && seed.has("VipCourse") ? seed.get("VipCourse").deepCopy() : JsonNull.INSTANCE);
        return reply;
    }

    /** Whether the user is a VIP (IsValid 1): only a seed user marked "Vip" is; nothing can be bought here. */
    JsonObject vipStatus(String userId) {
        JsonObject user = papers.user(toInt(userId));
        JsonObject reply = success("S");
        reply.addProperty("IsValid", user != null && user.has("Vip") && user.get("Vip").getAsBoolean() ? 1 : 0);
        return reply;
    }

    /** 通关 challenge: the exam's target, its questions in the bank and how many of them the user's latest answers did and got right. */
    JsonObject challenge(String subjectId, String userId) {
        int subject = toInt(subjectId);
        JsonElement target = mock().getAsJsonObject("tg2Targets").get(String.valueOf(subject));
        if (!papers.knownSubject(subject) || target == null) {
            return failure("S", "没有该考试");
        }
        int[] progress = papers.practice.progress(subject, toInt(userId));
        JsonObject reply = success("S");
        reply.addProperty("Target", target.getAsInt());
        reply.addProperty("Total", progress[0]);
        reply.addProperty("Done", progress[1]);
        reply.addProperty("Right", progress[2]);
        return reply;
    }

    /** Hands the seeded entries of mock.json's rounds to the paper bank as contest submissions handed in on time. */
    static void seedEntries(PaperBank papers) {
        long now = System.currentTimeMillis();
        for (Map.Entry<String, JsonElement> exam : mock().getAsJsonObject("contests").entrySet()) {
            for (JsonElement e : exam.getValue().getAsJsonArray()) {
                JsonObject seed = e.getAsJsonObject();
                for (JsonElement entry : seed.has("Entries") ? seed.getAsJsonArray("Entries") : new JsonArray()) {
                    JsonObject given = entry.getAsJsonObject();
                    papers.seedSubmission(given.get("UserId").getAsInt(), seed.get("PaperId").getAsInt(), EXAM_TYPE, given.getAsJsonObject("Answers"),
                            now + (seed.get("StartsInMinutes").getAsLong() * 60 + given.get("Seconds").getAsLong()) * 1000);
                }
            }
        }
    }

    /**
     * The round's seeded entrants that handed the contest paper in on time, each with the Score of their
     * latest such submission, best first: higher score, then fewer seconds.
     */
    private List<JsonObject> ranked(JsonObject seed, JsonObject contest) {
        List<JsonObject> entries = new ArrayList<>();
        for (JsonElement e : seed.has("Entries") ? seed.getAsJsonArray("Entries") : new JsonArray()) {
            JsonObject entry = e.getAsJsonObject().deepCopy();
            JsonObject inTime = latest(contest, entry.get("UserId").getAsInt(), false);
            if (inTime != null) {
                entry.addProperty("Score", POINTS * inTime.get("RightCount").getAsInt());
                entries.add(entry);
            }
        }
        entries.sort((a, b) -> a.get("Score").getAsInt() != b.get("Score").getAsInt()
                ? Integer.compare(b.get("Score").getAsInt(), a.get("Score").getAsInt())
                : Integer.compare(a.get("Seconds").getAsInt(), b.get("Seconds").getAsInt()));
        return entries;
    }

    /** The user's entry among the entries, or null. */
    private static JsonObject entry(List<JsonObject> entries, int user) {
        for (JsonObject e : entries) {
            if (e.get("UserId").getAsInt() == user) {
                return e;
            }
        }
        return null;
    }

    /**
     * The user's latest contest submission of a round's paper: a make-up, made after the round ended, or
     * one handed in by its end; null if none.
     */
    private JsonObject latest(JsonObject contest, int user, boolean makeUp) {
        JsonObject latest = null;
        for (JsonObject s : papers.submissions(contest.get("PaperId").getAsInt(), EXAM_TYPE)) {
            if (s.get("UserId").getAsInt() == user && s.get("Time").getAsLong() > contest.get("EndDate").getAsLong() == makeUp) {
                latest = s;
            }
        }
        return latest;
    }

    /** A rank-list row of an entry (UserId, Score, Seconds when known); Normal when it has a rank. */
    private JsonObject row(JsonObject entry, int totalScore, int rank, boolean makeUp) {
        JsonObject user = papers.user(entry.get("UserId").getAsInt());
        JsonElement nick = user != null ? user.get("NickName") : entry.get("NickName");
        JsonObject row = new JsonObject();
        row.add("UserId", entry.get("UserId"));
        row.addProperty("NickName", nick == null ? "" : nick.getAsString());
        row.addProperty("PicUrl", "");
        int seconds = entry.has("Seconds") ? entry.get("Seconds").getAsInt() : -1;
        row.addProperty("Duration", seconds < 0 ? "" : String.format("%d分%02d秒", seconds / 60, seconds % 60));
        row.add("Score", entry.get("Score"));
        row.addProperty("TotalSocre", totalScore);
        row.addProperty("Rank", rank);
        row.addProperty("Normal", rank > 0);
        row.addProperty("MakeUp", makeUp);
        return row;
    }

    /** The exam's contests, soonest first: ExamFightID, ExamName, PaperId, BeginDate and EndDate (seconds). */
    private List<JsonObject> contests(String subjectId) {
        long now = System.currentTimeMillis() / 1000;
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject seed : seeds(subjectId)) {
            list.add(timed(seed, now));
        }
        list.sort((a, b) -> Long.compare(a.get("BeginDate").getAsLong(), b.get("BeginDate").getAsLong()));
        return list;
    }

    /** The seeds of the exam's contests: its daily one (seed.json examFights) and those of mock.json. */
    private List<JsonObject> seeds(String subjectId) {
        List<JsonObject> seeds = new ArrayList<>();
        JsonElement daily = data.getAsJsonObject("examFights").get(String.valueOf(subjectId));
        if (daily != null) {
            seeds.add(daily.getAsJsonObject());
        }
        JsonElement more = mock().getAsJsonObject("contests").get(String.valueOf(subjectId));
        for (JsonElement e : more == null ? new JsonArray() : more.getAsJsonArray()) {
            seeds.add(e.getAsJsonObject());
        }
        return seeds;
    }

    /** The seed of the round of that id in any exam, or null. */
    private JsonObject seed(int examFightId) {
        Set<String> subjects = new HashSet<>(data.getAsJsonObject("examFights").keySet());
        subjects.addAll(mock().getAsJsonObject("contests").keySet());
        for (String subject : subjects) {
            for (JsonObject seed : seeds(subject)) {
                if (seed.get("ExamFightID").getAsInt() == examFightId) {
                    return seed;
                }
            }
        }
        return null;
    }

    /** A round as the replies send it, timed from now (StartsInMinutes, Minutes). */
    private JsonObject timed(JsonObject seed, long now) {
        if (!seededPaper(seed.get("PaperId").getAsInt())) {
            throw new IllegalStateException("contest " + seed.get("ExamFightID") + ": no seeded paper " + seed.get("PaperId"));
        }
        long begin = now + seed.get("StartsInMinutes").getAsLong() * 60;
        JsonObject contest = new JsonObject();
        contest.add("ExamFightID", seed.get("ExamFightID"));
        contest.add("ExamName", seed.get("ExamName"));
        contest.add("PaperId", seed.get("PaperId"));
        contest.addProperty("BeginDate", begin);
        contest.addProperty("EndDate", begin + seed.get("Minutes").getAsLong() * 60);
        return contest;
    }

    private boolean seededPaper(int paperId) {
        for (JsonElement e : data.getAsJsonArray("papers")) {
            if (e.getAsJsonObject().get("PaperId").getAsInt() == paperId) {
                return true;
            }
        }
        return false;
    }

    private static synchronized JsonObject mock() {
        if (mock == null) {
            mock = BackendServer.seed("mock.json");
        }
        return mock;
    }
}
