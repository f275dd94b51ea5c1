package com.solvito.backend;

import static com.solvito.backend.BackendServer.failure;
import static com.solvito.backend.BackendServer.success;
import static com.solvito.backend.PaperBank.toInt;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: the VIP area of stubs/backend/vipzone.json. An exam family's zones
 * (series of member courses) are split into those added within recentDays (timed from now) and the
 * 精品 ones before; each is sent with its course count and a picture of its colour. A zone's courses
 * come with their video, their handout (when they have one), their teacher, and how often they were
 * played, which each play the app reports adds to.
 */
class VipAreaBank {
    private static VipAreaBank instance;
    private static final String BASE = "http://localhost:" + BackendServer.PORT;
    private final JsonObject seed;

    private VipAreaBank() {
        seed = BackendServer.seed("vipzone.json");
    }

    static synchronized VipAreaBank get() {
        if (instance == null) {
            instance = new VipAreaBank();
        }
        return instance;
    }

    /** The family's zones: NewList the recent ones, HistoryList the others. */
    JsonObject zones(String subjectParentId) {
        JsonArray recent = new JsonArray();
        JsonArray older = new JsonArray();
        for (JsonElement e : family(subjectParentId)) {
            JsonObject zone = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("Id", zone.get("Id"));
            item.add("ZoneTitle", zone.get("ZoneTitle"));
            item.addProperty("ZonePic", BASE + "/api/image?Color=" + zone.get("Color").getAsString() + "&Width=320&Height=180");
            item.addProperty("DetailCount", zone.getAsJsonArray("Courses").size());
            (zone.get("AddedDaysAgo").getAsInt() <= seed.get("recentDays").getAsInt() ? recent : older).add(item);
        }
        JsonObject reply = success("S");
        reply.add("NewList", recent);
        reply.add("HistoryList", older);
        return reply;
    }

    /** The zone's courses. */
    JsonObject courses(String zoneId) {
        JsonObject zone = zone(toInt(zoneId));
        if (zone == null) {
            return failure("S", "没有该专区");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : zone.getAsJsonArray("Courses")) {
            list.add(course(e.getAsJsonObject()));
        }
        JsonObject reply = success("S");
        reply.add("CourseList", list);
        return reply;
    }

    /** A course being played: one more play, and the course as it stands. */
    JsonObject play(String courseId) {
        for (JsonObject zone : allZones()) {
            for (JsonElement c : zone.getAsJsonArray("Courses")) {
                JsonObject course = c.getAsJsonObject();
                if (course.get("Id").getAsInt() == toInt(courseId)) {
                    course.addProperty("ClickCount", course.get("ClickCount").getAsInt() + 1);
                    JsonObject reply = course(course);
                    reply.addProperty("S", "1");
                    return reply;
                }
            }
        }
        return failure("S", "没有该课程");
    }

    private JsonObject course(JsonObject seeded) {
        int id = seeded.get("Id").getAsInt();
        JsonObject course = new JsonObject();
        course.addProperty("Id", id);
        course.add("CourseTitle", seeded.get("CourseTitle"));
        course.addProperty("CourseUrl", BASE + "/videos/" + id + ".mp4");
        course.add("CourseVideoSize", seeded.get("CourseVideoSize"));
        course.addProperty("NoteUrl", seeded.get("HasNote").getAsBoolean() ? BASE + "/handouts/" + id + ".pdf" : "");
        course.add("ClickCount", seeded.get("ClickCount"));
        course.add("HeadMasterName", seeded.get("HeadMasterName"));
        course.addProperty("HeadMasterUrl", BASE + "/api/image?Color=" + seeded.get("HeadMasterColor").getAsString()
                + "&Width=120&Height=120");
        course.add("HeadMasterIntroduce", seeded.get("HeadMasterIntroduce"));
        course.addProperty("HeadMasterSubjectParentName", "教师资格");
        return course;
    }

    private JsonArray family(String subjectParentId) {
        JsonElement list = seed.getAsJsonObject("zones").get(String.valueOf(subjectParentId));
        return list == null ? new JsonArray() : list.getAsJsonArray();
    }

    private JsonObject zone(int id) {
        for (JsonObject zone : allZones()) {
            if (zone.get("Id").getAsInt() == id) {
                return zone;
            }
        }
        return null;
    }

    /** The zones of every family. */
    private List<JsonObject> allZones() {
        List<JsonObject> zones = new ArrayList<>();
        for (Map.Entry<String, JsonElement> family : seed.getAsJsonObject("zones").entrySet()) {
            for (JsonElement z : family.getValue().getAsJsonArray()) {
                zones.add(z.getAsJsonObject());
            }
        }
        return zones;
    }
}
