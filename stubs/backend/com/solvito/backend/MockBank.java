package com.solvito.backend;

import static com.solvito.backend.BackendServer.success;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Part of the backend stand-in: the mock contests (模考大赛) of an exam and the users' results in them.
 * An exam's contests are its daily one of seed.json "examFights" and those of stubs/backend/mock.json
 * "contests", each on a seeded paper and timed from now (StartsInMinutes, Minutes) as the home grid's
 * daily mock is. Results are computed from the submissions of the contest's paper done as a contest
 * (ExamType 37) that PaperBank holds: 2 points a right answer, ranked among all those submissions.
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

    /** The exam's contests, soonest first: ExamFightID, ExamName, PaperId, BeginDate and EndDate (seconds). */
    private List<JsonObject> contests(String subjectId) {
        List<JsonObject> seeds = new ArrayList<>();
        JsonElement daily = data.getAsJsonObject("examFights").get(String.valueOf(subjectId));
        if (daily != null) {
            seeds.add(daily.getAsJsonObject());
        }
        JsonElement more = mock().getAsJsonObject("contests").get(String.valueOf(subjectId));
        for (JsonElement e : more == null ? new JsonArray() : more.getAsJsonArray()) {
            seeds.add(e.getAsJsonObject());
        }
        long now = System.currentTimeMillis() / 1000;
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject seed : seeds) {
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
            list.add(contest);
        }
        list.sort((a, b) -> Long.compare(a.get("BeginDate").getAsLong(), b.get("BeginDate").getAsLong()));
        return list;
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
            try {
                mock = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/backend/mock.json")),
                        StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return mock;
    }
}
