package com.solvito.backend;

import static com.solvito.backend.BackendServer.failure;
import static com.solvito.backend.BackendServer.success;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the backend stand-in: the special-practice trees (专项智能) and the sync-book chapter trees
 * (教材同步) of stubs/backend/practice.json. A node holds the seeded questions of its exam whose exam
 * site is among its "Sites" or those of the nodes under it; the counts in a tree are the user's, from
 * the user's latest answer to each question.
 */
class PracticeBank {
    private final PaperBank papers;
    private final JsonObject examSites;
    private final JsonObject trees;
    /** Every node of every tree by id. */
    private final Map<Integer, Node> nodes = new HashMap<>();

    /** A node of a tree: its exam, its name and the exam sites of it and the nodes under it. */
    static final class Node {
        final int id;
        final int subjectId;
        final String name;
        final Set<Integer> sites = new HashSet<>();

        Node(int id, int subjectId, String name) {
            this.id = id;
            this.subjectId = subjectId;
            this.name = name;
        }
    }

    PracticeBank(PaperBank papers, JsonObject seed) {
        this.papers = papers;
        this.examSites = seed.getAsJsonObject("examSites");
        trees = BackendServer.seed("practice.json");
        for (String kind : new String[] {"special", "chapters"}) {
            for (Map.Entry<String, JsonElement> subject : trees.getAsJsonObject(kind).entrySet()) {
                for (JsonElement e : subject.getValue().getAsJsonArray()) {
                    index(e.getAsJsonObject(), Integer.parseInt(subject.getKey()));
                }
            }
        }
    }

    /** Indexes a node and those under it; returns the exam sites of them all. */
    private Set<Integer> index(JsonObject seed, int subjectId) {
        Node node = new Node(seed.get("Id").getAsInt(), subjectId, seed.get("Name").getAsString());
        for (JsonElement site : seed.has("Sites") ? seed.getAsJsonArray("Sites") : new JsonArray()) {
            node.sites.add(site.getAsInt());
        }
        for (JsonElement child : seed.has("Children") ? seed.getAsJsonArray("Children") : new JsonArray()) {
            node.sites.addAll(index(child.getAsJsonObject(), subjectId));
        }
        nodes.put(node.id, node);
        return node.sites;
    }

    /** The node of that id in any tree, or null. */
    Node node(int id) {
        return nodes.get(id);
    }

    /** The seeded questions of the node's exam at its exam sites, single choice first. */
    List<JsonObject> questions(Node node) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject q : papers.bank(node.subjectId)) {
            if (node.sites.contains(q.get("ExamSiteId").getAsInt())) {
                list.add(q);
            }
        }
        return list;
    }

    /** 专项智能: the exam's special-practice tree with the user's counts (GetSpecialIntelligenceTreeResult). */
    JsonObject specialTree(String subjectId, String userId) {
        JsonArray roots = roots("special", subjectId);
        if (roots == null) {
            return wrap(failure("S", "没有该考试"));
        }
        Map<String, String> answers = papers.latestAnswers(toInt(userId), toInt(subjectId));
        JsonArray list = nodes(roots, 0, 1, answers);
        int total = 0;
        int done = 0;
        for (JsonElement e : list) {
            total += e.getAsJsonObject().get("TotalQuestions").getAsInt();
            done += e.getAsJsonObject().get("UserTotalQuestions").getAsInt();
        }
        JsonObject result = success("S");
        result.addProperty("TotalQuestionCount", total);
        result.addProperty("TotalUserQuestionCount", done);
        result.add("SiteQuestionUserList", list);
        return wrap(result);
    }

    /** 教材同步: the exam's books, their chapters and sections with the user's counts (MyPurchaseList). */
    JsonObject chapterTree(String subjectId, String userId) {
        JsonArray roots = roots("chapters", subjectId);
        if (roots == null) {
            return failure("MsgCode", "没有该考试");
        }
        JsonArray list = nodes(roots, 0, 1, papers.latestAnswers(toInt(userId), toInt(subjectId)));
        for (JsonElement book : list) {
            // The seeded books are free; nothing can be bought here.
            book.getAsJsonObject().addProperty("IsFree", 1);
            book.getAsJsonObject().addProperty("BuyState", 1);
            book.getAsJsonObject().addProperty("ExpireDate", "");
        }
        JsonObject reply = success("MsgCode");
        reply.add("MyPurchaseList", list);
        return reply;
    }

    /** The exam's seeded tree of that kind; empty for a known exam without one, null for an unknown exam. */
    private JsonArray roots(String kind, String subjectId) {
        int subject = toInt(subjectId);
        if (!papers.knownSubject(subject)) {
            return null;
        }
        JsonArray roots = trees.getAsJsonObject(kind).getAsJsonArray(String.valueOf(subject));
        return roots == null ? new JsonArray() : roots;
    }

    /** The reply nodes (SiteQuestionUserList) of seeded nodes at a level (1 the top), with their counts. */
    private JsonArray nodes(JsonArray seeds, int parentId, int level, Map<String, String> answers) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seeds) {
            JsonObject seed = e.getAsJsonObject();
            Node node = nodes.get(seed.get("Id").getAsInt());
            List<JsonObject> questions = questions(node);
            int[] counts = counts(questions, answers);
            int frequency = 0;
            for (JsonObject q : questions) {
                JsonObject site = examSites.getAsJsonObject(q.get("ExamSiteId").getAsString());
                frequency = Math.max(frequency, site == null ? 0 : site.get("ExamFrequency").getAsInt());
            }
            JsonObject item = new JsonObject();
            item.addProperty("ExamSiteId", node.id);
            item.addProperty("ExamSiteName", node.name);
            item.addProperty("ExamParentId", parentId);
            item.addProperty("SubjectId", node.subjectId);
            item.addProperty("SiteLevel", level);
            item.addProperty("ExamFrequency", frequency);
            item.addProperty("StarCount", frequency);
            item.addProperty("RealCount", questions.size());
            item.addProperty("TotalQuestions", questions.size());
            item.addProperty("UserTotalQuestions", counts[0]);
            item.addProperty("UserRightCount", counts[1]);
            item.add("SiteQuestionUserList", nodes(seed.has("Children") ? seed.getAsJsonArray("Children") : new JsonArray(),
                    node.id, level + 1, answers));
            list.add(item);
        }
        return list;
    }

    /** The user's counts over the whole bank of an exam: {questions, answered, answered right}. */
    int[] progress(int subject, int user) {
        List<JsonObject> bank = papers.bank(subject);
        int[] counts = counts(bank, papers.latestAnswers(user, subject));
        return new int[] {bank.size(), counts[0], counts[1]};
    }

    /** How many of the questions have an answer among the user's latest answers, and how many of those are right. */
    private static int[] counts(List<JsonObject> questions, Map<String, String> answers) {
        int done = 0;
        int right = 0;
        for (JsonObject q : questions) {
            String given = answers.get(q.get("QuestionId").getAsString());
            done += given == null ? 0 : 1;
            right += given != null && given.equals(q.get("Answer").getAsString()) ? 1 : 0;
        }
        return new int[] {done, right};
    }

    private static JsonObject wrap(JsonObject result) {
        JsonObject reply = new JsonObject();
        reply.add("GetSpecialIntelligenceTreeResult", result);
        return reply;
    }

    private static int toInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }
}
