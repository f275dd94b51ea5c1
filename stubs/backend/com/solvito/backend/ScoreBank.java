package com.solvito.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


/**
 * Part of the backend stand-in: the users' official exam scores (stubs/backend/scores.json), as the
 * score inquiry lists them: a heading line per group of courses, then a line per course.
 */
class ScoreBank {
    private final JsonObject scores;

    ScoreBank() {
        scores = BackendServer.seed("scores.json");
    }

    /** The user's scores of the exam, with the user's and the exam's names. */
    JsonObject courseScores(JsonObject user, JsonObject subject, String subjectId) {
        JsonObject record = user == null || subject == null || !scores.has(user.get("UserId").getAsString()) ? null
                : scores.getAsJsonObject(user.get("UserId").getAsString()).getAsJsonObject(subjectId);
        if (record == null) {
            return BackendServer.failure("S", "暂无成绩");
        }
        JsonArray lines = new JsonArray();
        for (JsonElement g : record.getAsJsonArray("Groups")) {
            JsonObject group = g.getAsJsonObject();
            lines.add(line(0, group.get("Name").getAsString(), "成绩"));
            for (JsonElement c : group.getAsJsonArray("Courses")) {
                lines.add(line(1, c.getAsJsonObject().get("Name").getAsString(), c.getAsJsonObject().get("Score").getAsString()));
            }
        }
        JsonObject reply = BackendServer.success("S");
        reply.add("UserName", user.get("NickName"));
        reply.add("ExamDateName", record.get("ExamDateName"));
        reply.add("SubjectName", subject.get("SubjectName"));
        reply.add("ProvinceId", record.get("ProvinceId"));
        reply.add("ListScore", lines);
        return reply;
    }

    private static JsonObject line(int type, String name, String score) {
        JsonObject line = new JsonObject();
        line.addProperty("Type", type);
        line.addProperty("ExamName", name);
        line.addProperty("Score", score);
        return line;
    }
}
