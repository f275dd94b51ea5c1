package com.solvito.backend;

import static com.solvito.backend.BackendServer.failure;
import static com.solvito.backend.BackendServer.success;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the backend stand-in: question papers, submitted answers, reports. It holds the papers of
 * seed.json ("papers", their exam sites in "examSites"), the papers it composes on request and the
 * submitted answers, all in memory, and computes the paper endpoints' replies from them. An answer is
 * the option keys in option order ("A", "AC"); it is right when it equals the question's "Answer".
 */
class PaperBank {
    private static final int SINGLE_CHOICE = 10;
    private static final int MULTIPLE_CHOICE = 20;
    private static final String[] NUMERALS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private final JsonObject data;
    /** The seeded papers, in seed order. */
    private final List<Paper> seeded = new ArrayList<>();
    /** Every paper by id: the seeded ones and the composed ones. */
    private final Map<Integer, Paper> papers = new HashMap<>();
    /** Every seeded question by id, and the seeded paper it belongs to. */
    private final Map<String, JsonObject> questions = new HashMap<>();
    private final Map<String, Paper> origins = new HashMap<>();
    /** The submissions, in the order (and id order) they came in. */
    private final List<Submission> submissions = new ArrayList<>();
    /** The seeded papers that are whole mock papers (全真模考, seed "Simulation"), not past papers. */
    private final Set<Integer> simulations = new HashSet<>();
    /** The seeded papers of mock contest rounds (seed "Contest"): neither listed nor in the exam's bank. */
    private final Set<Integer> contests = new HashSet<>();
    /** The practice trees (专项智能, 教材同步), whose nodes name the questions a practice paper holds. */
    final PracticeBank practice;
    /** The study plans, whose daily counts size the task papers; set by the server. */
    StudyPlanBank plans;
    private int nextPaperId = 90001;
    private int nextSubmissionId = 5001;

    PaperBank(JsonObject data) {
        this.data = data;
        JsonArray list = data.getAsJsonArray("papers");
        for (JsonElement e : list == null ? new JsonArray() : list) {
            JsonObject p = e.getAsJsonObject();
            List<JsonObject> own = new ArrayList<>();
            for (JsonElement q : p.getAsJsonArray("Questions")) {
                own.add(q.getAsJsonObject());
            }
            Paper paper = new Paper(p.get("PaperId").getAsInt(), p.get("SubjectId").getAsInt(),
                    p.get("PaperName").getAsString(), p.get("AreaId").getAsInt(), p.get("ExamDuration").getAsInt(),
                    p.get("Score").getAsInt(), own);
            seeded.add(paper);
            if (p.has("Simulation") && p.get("Simulation").getAsBoolean()) {
                simulations.add(paper.id);
            }
            if (p.has("Contest") && p.get("Contest").getAsBoolean()) {
                contests.add(paper.id);
            }
            papers.put(paper.id, paper);
            for (JsonObject q : own) {
                questions.put(id(q), q);
                origins.put(id(q), paper);
            }
        }
        practice = new PracticeBank(this, data);
    }

    /** A paper: its questions (seed objects) grouped by type, single choice first. */
    private static final class Paper {
        final int id;
        final int subjectId;
        final String name;
        final int areaId;
        final int duration;
        final int score;
        final List<JsonObject> questions;

        Paper(int id, int subjectId, String name, int areaId, int duration, int score, List<JsonObject> questions) {
            this.id = id;
            this.subjectId = subjectId;
            this.name = name;
            this.areaId = areaId;
            this.duration = duration;
            this.score = score;
            this.questions = byType(questions);
        }
    }

    /** A user's submitted answers to a paper, by question id in the order sent, and the ExamType it was done as. */
    private static final class Submission {
        final int id;
        final int userId;
        final Paper paper;
        final int examType;
        /** Each {"QuestionId","UserAnswer","QuestionNumber"}, as the analysis reply sends it back. */
        final Map<String, JsonObject> answers;
        final Date time;

        Submission(int id, int userId, Paper paper, int examType, Map<String, JsonObject> answers, Date time) {
            this.id = id;
            this.time = time;
            this.userId = userId;
            this.paper = paper;
            this.examType = examType;
            this.answers = answers;
        }

        /** The user's answer to a question; "" when left empty or not sent. */
        String answer(String questionId) {
            JsonObject a = answers.get(questionId);
            return a == null ? "" : a.get("UserAnswer").getAsString();
        }
    }

    /**
     * The seeded past papers (or mock papers) of an exam, each with the id of this user's latest
     * submission of it (0 if none).
     */
    JsonObject pastPapers(String subjectId, String userId, boolean simulation) {
        int subject = toInt(subjectId);
        if (!knownSubject(subject)) {
            return failure("S", "没有该考试");
        }
        JsonArray list = new JsonArray();
        for (Paper paper : seeded) {
            if (paper.subjectId == subject && simulations.contains(paper.id) == simulation && !contests.contains(paper.id)) {
                Submission latest = latest(toInt(userId), paper.id);
                JsonObject item = new JsonObject();
                item.addProperty("PaperId", paper.id);
                item.addProperty("PaperName", paper.name);
                item.addProperty("QuestionsCount", paper.questions.size());
                item.addProperty("UserExamPaperId", latest == null ? 0 : latest.id);
                list.add(item);
            }
        }
        JsonObject reply = success("S");
        reply.add("PaperList", list);
        return reply;
    }

    /**
     * A paper to do, flat (MsgCode) reply: the given one when PaperId > 0, else one composed from the
     * exam's bank (ExamType 0: what the user has not yet got right, at most 5; 44, a study plan's task: at
     * most the plan's daily count; otherwise at most 10), or with ExamSiteId > 0 (special practice, sync
     * book) the questions of that practice node.
     */
    JsonObject paper(String examType, String subjectId, String userId, String paperId, String examSiteId) {
        int id = toInt(paperId);
        Paper paper;
        if (id > 0) {
            paper = papers.get(id);
            if (paper == null) {
                return flat("0", "试卷不存在");
            }
        } else if (toInt(examSiteId) > 0) {
            PracticeBank.Node node = practice.node(toInt(examSiteId));
            if (node == null || node.subjectId != toInt(subjectId)) {
                return flat("0", "没有该知识点");
            }
            paper = practicePaper(node);
            if (paper == null) {
                return flat("0", "该知识点暂无试题");
            }
        } else {
            int subject = toInt(subjectId);
            if (!knownSubject(subject)) {
                return flat("0", "没有该考试");
            }
            List<JsonObject> bank = bank(subject);
            if (bank.isEmpty()) {
                return flat("0", "该考试暂无试题");
            }
            paper = compose(toInt(examType, -1), subject, toInt(userId), bank);
        }
        JsonObject reply = flat("1", "");
        reply.add("PaperEntity", paperEntity(paper, null));
        return reply;
    }

    /** Stores a user's answers (raw JSON body, which also names the ExamType) to a paper; replies with the new UserExamPaperId. */
    JsonObject submit(String userId, String paperId, String body) {
        int user = toInt(userId);
        if (!knownUser(user)) {
            return wrap("SaveUserPaperResult", failure("S", "用户不存在"));
        }
        Paper paper = papers.get(toInt(paperId));
        if (paper == null) {
            return wrap("SaveUserPaperResult", failure("S", "试卷不存在"));
        }
        List<JsonObject> given = userAnswers(body);
        if (given == null) {
            return wrap("SaveUserPaperResult", failure("S", "答题数据格式错误"));
        }
        Map<String, JsonObject> answers = new LinkedHashMap<>();
        for (JsonObject a : given) {
            String questionId = a.get("QuestionId").getAsString();
            int order = paper.questions.indexOf(questions.get(questionId));
            if (order < 0) {
                return wrap("SaveUserPaperResult", failure("S", "试卷中没有题目" + questionId));
            }
            if (!a.has("QuestionNumber")) {
                a.addProperty("QuestionNumber", order + 1);
            }
            answers.put(questionId, a);
        }
        JsonElement examType = JsonParser.parseString(body).getAsJsonObject().get("ExamType");
        Submission submission = new Submission(nextSubmissionId++, user, paper,
                examType != null && examType.isJsonPrimitive() ? toInt(examType.getAsString(), -1) : -1, answers, new Date());
        submissions.add(submission);
        JsonObject result = success("S");
        result.addProperty("UserExamPaperId", submission.id);
        return wrap("SaveUserPaperResult", result);
    }

    /** Stores a seeded submission (mock.json's round entries): the answers by question id, handed in at that time (ms). */
    void seedSubmission(int user, int paperId, int examType, JsonObject given, long time) {
        Paper paper = papers.get(paperId);
        Map<String, JsonObject> answers = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : given.entrySet()) {
            JsonObject a = new JsonObject();
            a.addProperty("QuestionId", e.getKey());
            a.addProperty("UserAnswer", e.getValue().getAsString());
            a.addProperty("QuestionNumber", paper.questions.indexOf(questions.get(e.getKey())) + 1);
            answers.put(e.getKey(), a);
        }
        submissions.add(new Submission(nextSubmissionId++, user, paper, examType, answers, new Date(time)));
    }

    /**
     * The submissions of a paper done as the ExamType, in the order they came in: each
     * {"UserExamPaperId","UserId","RightCount","QuestionsCount","Time"} (Time: when it came in, seconds).
     */
    List<JsonObject> submissions(int paperId, int examType) {
        List<JsonObject> list = new ArrayList<>();
        for (Submission s : submissions) {
            if (s.paper.id == paperId && s.examType == examType) {
                list.add(item(s));
            }
        }
        return list;
    }

    /** The user's submissions done as the ExamType, as submissions() gives them, each with its PaperId and SubjectId. */
    List<JsonObject> userSubmissions(int user, int examType) {
        List<JsonObject> list = new ArrayList<>();
        for (Submission s : submissions) {
            if (s.userId == user && s.examType == examType) {
                JsonObject item = item(s);
                item.addProperty("PaperId", s.paper.id);
                item.addProperty("SubjectId", s.paper.subjectId);
                list.add(item);
            }
        }
        return list;
    }

    private JsonObject item(Submission s) {
        JsonObject item = new JsonObject();
        item.addProperty("UserExamPaperId", s.id);
        item.addProperty("UserId", s.userId);
        item.addProperty("RightCount", right(s));
        item.addProperty("QuestionsCount", s.paper.questions.size());
        item.addProperty("Time", s.time.getTime() / 1000);
        return item;
    }

    /** The report of one of the user's submissions, compared with all submissions of that paper. */
    JsonObject report(String userExamPaperId, String userId) {
        Submission submission = submission(toInt(userExamPaperId));
        if (submission == null || submission.userId != toInt(userId)) {
            return wrap("GetReportResult", failure("S", "没有该报告"));
        }
        int answered = answered(submission);
        int right = right(submission);
        int count = 0;
        int answeredSum = 0;
        int rightSum = 0;
        int fewerAnswered = 0;
        int fewerRight = 0;
        for (Submission other : submissions) {
            if (other.paper == submission.paper) {
                count++;
                answeredSum += answered(other);
                rightSum += right(other);
                fewerAnswered += answered(other) < answered ? 1 : 0;
                fewerRight += right(other) < right ? 1 : 0;
            }
        }
        JsonObject result = success("S");
        result.addProperty("AnswerQuestions", answered);
        result.addProperty("RightQuestions", right);
        result.addProperty("AvgAnswerQuestions", Math.round((float) answeredSum / count));
        result.addProperty("AvgRightrQuestions", Math.round((float) rightSum / count));
        result.addProperty("AnswerQuestionRank", fewerAnswered * 100 / count);
        result.addProperty("AnswerRightQuestionRank", fewerRight * 100 / count);
        result.addProperty("CreateDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(submission.time));
        result.add("SiteQuestionUserList", siteNodes(submission));
        return wrap("GetReportResult", result);
    }

    /**
     * The paper of a submission with the user's answers: UserExamPaperId's submission when given (> 0),
     * else the user's latest one of PaperId; or, with ExamSiteId > 0 and no UserExamPaperId, the questions
     * of that practice node with the user's latest answers to those answered. Flat (MsgCode) reply.
     */
    JsonObject analysis(String userExamPaperId, String paperId, String userId, String examSiteId) {
        int user = toInt(userId);
        int id = toInt(userExamPaperId);
        Submission submission;
        if (id == 0 && toInt(examSiteId) > 0) {
            PracticeBank.Node node = practice.node(toInt(examSiteId));
            Paper paper = node == null ? null : practicePaper(node);
            if (paper == null) {
                return flat("0", "该知识点暂无试题");
            }
            submission = withLatestAnswers(user, paper);
        } else {
            submission = id > 0 ? submission(id) : latest(user, toInt(paperId));
        }
        if (submission == null || submission.userId != user) {
            return flat("0", "没有做题记录");
        }
        JsonArray list = new JsonArray();
        int last = 0;
        for (JsonObject a : submission.answers.values()) {
            list.add(a.deepCopy());
            last = a.get("QuestionNumber").getAsInt();
        }
        JsonObject history = new JsonObject();
        history.addProperty("UserExamPaperId", submission.id);
        history.addProperty("LastQuestionNumber", last);
        history.add("TkUserAnswerEntityList", list);
        JsonObject reply = flat("1", "");
        reply.add("PaperEntity", paperEntity(submission.paper, submission));
        reply.add("UserExamPaperEntity", history);
        return reply;
    }

    /** Drops the user's submissions of the exam's papers: the user's records of the exam start anew. */
    JsonObject clear(String subjectId, String userId) {
        int subject = toInt(subjectId);
        if (!knownSubject(subject)) {
            return failure("S", "没有该考试");
        }
        int user = toInt(userId);
        submissions.removeIf(s -> s.userId == user && s.paper.subjectId == subject);
        return success("S");
    }

    /** The user's latest non-empty answer to each question of the exam, by question id. */
    Map<String, String> latestAnswers(int user, int subject) {
        Map<String, String> latest = new HashMap<>();
        for (Submission s : submissions) {
            if (s.userId == user && s.paper.subjectId == subject) {
                for (String questionId : s.answers.keySet()) {
                    if (!s.answer(questionId).isEmpty()) {
                        latest.put(questionId, s.answer(questionId));
                    }
                }
            }
        }
        return latest;
    }

    /** The paper with the user's latest answers to its questions, as an unsaved submission (id 0). */
    private Submission withLatestAnswers(int user, Paper paper) {
        Map<String, String> latest = latestAnswers(user, paper.subjectId);
        Map<String, JsonObject> answers = new LinkedHashMap<>();
        for (JsonObject q : paper.questions) {
            if (latest.containsKey(id(q))) {
                JsonObject a = new JsonObject();
                a.addProperty("QuestionId", id(q));
                a.addProperty("UserAnswer", latest.get(id(q)));
                a.addProperty("QuestionNumber", paper.questions.indexOf(q) + 1);
                answers.put(id(q), a);
            }
        }
        return new Submission(0, user, paper, -1, answers, new Date());
    }

    /** A remembered paper of the practice node's questions, named after it; null if it has none. */
    private Paper practicePaper(PracticeBank.Node node) {
        List<JsonObject> chosen = practice.questions(node);
        if (chosen.isEmpty()) {
            return null;
        }
        Paper paper = new Paper(nextPaperId++, node.subjectId, node.name, 0, 2 * chosen.size(), 2 * chosen.size(), chosen);
        papers.put(paper.id, paper);
        return paper;
    }

    /** Composes and remembers a paper from the exam's bank for the given ExamType. */
    private Paper compose(int examType, int subject, int user, List<JsonObject> bank) {
        List<JsonObject> chosen = new ArrayList<>();
        String name;
        if (examType == 0) {
            for (JsonObject q : bank) {
                if (chosen.size() < 5 && !answeredRight(user, id(q))) {
                    chosen.add(q);
                }
            }
            if (chosen.isEmpty()) {
                chosen.addAll(bank.subList(0, Math.min(5, bank.size())));
            }
            name = "快速提分";
        } else {
            // A study plan's task (ExamType 44) holds the plan's daily count of the subject.
            int size = examType == StudyPlanBank.EXAM_TYPE && plans != null ? plans.dailyCount(user, subject) : 10;
            chosen.addAll(bank.subList(0, Math.min(size, bank.size())));
            name = examType == 1 ? "智能组卷" : examType == StudyPlanBank.EXAM_TYPE ? "今日学习任务" : "练习";
        }
        int points = 2 * chosen.size();
        Paper paper = new Paper(nextPaperId++, subject, name, 0, points, points, chosen);
        papers.put(paper.id, paper);
        return paper;
    }

    /** The PaperEntity of a paper; with a submission, each question also carries the user's answer. */
    private JsonObject paperEntity(Paper paper, Submission submission) {
        JsonObject entity = new JsonObject();
        entity.addProperty("PaperId", paper.id);
        entity.addProperty("PaperName", paper.name);
        entity.addProperty("Score", paper.score);
        entity.addProperty("ExamDuration", paper.duration);
        entity.addProperty("AreaId", paper.areaId);
        entity.addProperty("IsRecommend", 0);
        entity.addProperty("DifficultyFactor", "0.5");
        entity.addProperty("ExamUserCount", submissions.stream().filter(s -> s.paper == paper).count());
        entity.addProperty("Average", 0);
        entity.addProperty("IsGenerate", 0);
        entity.addProperty("QuestionsCount", paper.questions.size());
        entity.addProperty("FinishCount", 0);
        entity.addProperty("UnFinishCount", 0);
        entity.add("TKContextQuestionsEntityList", new JsonArray());
        Map<Integer, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject q : paper.questions) {
            groups.computeIfAbsent(type(q), t -> new ArrayList<>()).add(q);
        }
        JsonArray basics = new JsonArray();
        int order = 0;
        for (Map.Entry<Integer, List<JsonObject>> group : groups.entrySet()) {
            int type = group.getKey();
            int quantity = group.getValue().size();
            JsonObject basic = new JsonObject();
            basic.addProperty("QuestionBasicId", paper.id * 10 + basics.size() + 1);
            basic.addProperty("PaperId", paper.id);
            basic.addProperty("PaperName", paper.name);
            basic.addProperty("QuestionTitle", NUMERALS[basics.size() % NUMERALS.length] + "、" + typeName(type));
            basic.addProperty("ShortTitle", type == SINGLE_CHOICE ? "单选题" : type == MULTIPLE_CHOICE ? "多选题" : "其他题");
            basic.addProperty("QuestionDescription", "本大题共" + quantity + "小题，每小题2分，共" + 2 * quantity + "分。"
                    + (type == MULTIPLE_CHOICE ? "每小题至少有两个选项符合题目要求，错选、多选、少选均不得分。"
                            : "每小题只有一个选项符合题目要求。"));
            basic.addProperty("QuestionTypeId", type);
            basic.addProperty("Quantity", quantity);
            basic.addProperty("IsGenerate", 0);
            basic.addProperty("IsRandom", 0);
            basic.addProperty("SubjectId", paper.subjectId);
            basic.addProperty("SubjectName", "");
            JsonArray list = new JsonArray();
            for (JsonObject q : group.getValue()) {
                list.add(question(paper, q, ++order, submission));
            }
            basic.add("QuestionsEntityList", list);
            basics.add(basic);
        }
        entity.add("TKQuestionsBasicEntityList", basics);
        return entity;
    }

    /** One question of a paper, with its statistics over all submissions (and the user's answer). */
    private JsonObject question(Paper paper, JsonObject q, int order, Submission submission) {
        String id = id(q);
        Paper origin = origins.get(id);
        int right = 0;
        int total = 0;
        Map<String, Integer> wrongAnswers = new LinkedHashMap<>();
        for (Submission s : submissions) {
            String given = s.answer(id);
            if (!given.isEmpty()) {
                total++;
                if (given.equals(answer(q))) {
                    right++;
                } else {
                    wrongAnswers.merge(given, 1, Integer::sum);
                }
            }
        }
        String errorItem = "";
        int most = 0;
        for (Map.Entry<String, Integer> e : wrongAnswers.entrySet()) {
            if (e.getValue() > most) {
                errorItem = e.getKey();
                most = e.getValue();
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("QuestionId", id);
        item.addProperty("RealQuestionId", id);
        item.addProperty("OrderNumber", order);
        item.addProperty("RealOrderNumber", order);
        item.addProperty("QuestionTypeId", type(q));
        item.addProperty("FormatContent", q.get("Stem").getAsString());
        item.add("FormatImages", new JsonArray());
        item.addProperty("ContextQuestionId", 0);
        item.addProperty("PaperId", paper.id);
        item.addProperty("RealPaperId", origin.id);
        item.addProperty("RealPaperName", origin.name);
        item.addProperty("QuestionScore", "2");
        item.addProperty("ErrorScore", "0");
        item.addProperty("DifficultyFactor", "0.5");
        item.addProperty("IsFavor", 0);
        item.addProperty("IsRandom", 0);
        item.addProperty("IsRemark", 0);
        item.addProperty("IsToll", 0);
        item.addProperty("ExamPaperType", 0);
        item.addProperty("IsAudio", 0);
        item.addProperty("AudioUrl", "");
        item.addProperty("AudioStart", "");
        item.addProperty("AudioEnd", "");
        item.addProperty("AnswerCount", total);
        item.addProperty("AnswerErrorCount", total - right);
        JsonArray options = new JsonArray();
        JsonArray keys = q.getAsJsonArray("Options");
        for (int i = 0; i < keys.size(); i++) {
            JsonObject option = new JsonObject();
            option.addProperty("Key", String.valueOf((char) ('A' + i)));
            option.addProperty("Value", keys.get(i).getAsString());
            options.add(option);
        }
        item.add("QuestionContentKeyValue", options);
        JsonArray sites = new JsonArray();
        sites.add(site(q));
        item.add("ExamSitesEntityList", sites);
        JsonObject statistics = new JsonObject();
        statistics.addProperty("QuestionId", id);
        statistics.addProperty("QuestionStatisticId", Integer.parseInt(id));
        statistics.addProperty("RightCount", right);
        statistics.addProperty("WrongCount", total - right);
        statistics.addProperty("TotalCount", total);
        statistics.addProperty("ErrorItem", errorItem);
        statistics.addProperty("AskCount", 0);
        item.add("QuestionStatisticsEntity", statistics);
        JsonArray answerArray = new JsonArray();
        for (char c : answer(q).toCharArray()) {
            answerArray.add(String.valueOf(c));
        }
        JsonObject answer = new JsonObject();
        answer.add("AnswerArray", answerArray);
        answer.addProperty("FormatContent", q.get("Analysis").getAsString());
        answer.add("FormatImages", new JsonArray());
        answer.addProperty("VideoSrc", "");
        answer.addProperty("VId", "");
        item.add("QuestionsAnswerEntity", answer);
        if (submission != null) {
            String given = submission.answer(id);
            if (given.isEmpty()) {
                item.add("UserAnswerEntity", JsonNull.INSTANCE);
            } else {
                JsonObject user = new JsonObject();
                user.addProperty("QuestionId", id);
                user.addProperty("RealQuestionId", id);
                user.addProperty("UserAnswer", given);
                user.addProperty("IsState", given.equals(answer(q)) ? 1 : 0);
                user.addProperty("AnswerDuration", 0);
                item.add("UserAnswerEntity", user);
            }
        }
        return item;
    }

    /** The report's exam-site nodes: one per site of the paper's questions, in first-appearance order. */
    private JsonArray siteNodes(Submission submission) {
        Map<Integer, JsonObject> nodes = new LinkedHashMap<>();
        for (JsonObject q : submission.paper.questions) {
            JsonObject site = site(q);
            JsonObject node = nodes.get(site.get("ExamSiteId").getAsInt());
            if (node == null) {
                node = site;
                node.addProperty("RealCount", 0);
                node.addProperty("SiteLevel", 1);
                node.addProperty("SubjectId", submission.paper.subjectId);
                node.addProperty("TotalQuestions", 0);
                node.addProperty("StarCount", site.get("ExamFrequency").getAsInt());
                node.addProperty("UserRightCount", 0);
                node.addProperty("UserTotalQuestions", 0);
                node.add("SiteQuestionUserList", new JsonArray());
                nodes.put(site.get("ExamSiteId").getAsInt(), node);
            }
            String given = submission.answer(id(q));
            add(node, "RealCount", 1);
            add(node, "TotalQuestions", 1);
            add(node, "UserTotalQuestions", given.isEmpty() ? 0 : 1);
            add(node, "UserRightCount", given.equals(answer(q)) ? 1 : 0);
        }
        JsonArray list = new JsonArray();
        nodes.values().forEach(list::add);
        return list;
    }

    /** The exam site of a question, from the seed's "examSites". */
    private JsonObject site(JsonObject q) {
        int siteId = q.get("ExamSiteId").getAsInt();
        JsonObject seed = data.getAsJsonObject("examSites").getAsJsonObject(String.valueOf(siteId));
        JsonObject site = new JsonObject();
        site.addProperty("ExamSiteId", siteId);
        site.addProperty("ExamSiteName", seed == null ? "" : seed.get("ExamSiteName").getAsString());
        site.addProperty("ExamParentId", 0);
        site.addProperty("ExamFrequency", seed == null ? 0 : seed.get("ExamFrequency").getAsInt());
        return site;
    }

    /** The UserAnswers of a submit body, each with QuestionId and UserAnswer as strings; null if it isn't that JSON. */
    private static List<JsonObject> userAnswers(String body) {
        try {
            JsonElement root = JsonParser.parseString(body == null ? "" : body);
            if (!root.isJsonObject() || !root.getAsJsonObject().has("UserAnswers")) {
                return null;
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : root.getAsJsonObject().getAsJsonArray("UserAnswers")) {
                JsonObject given = e.getAsJsonObject();
                JsonElement questionId = given.get("QuestionId");
                JsonElement answer = given.get("UserAnswer");
                if (questionId == null || !questionId.isJsonPrimitive()
                        || answer != null && !answer.isJsonNull() && !answer.isJsonPrimitive()) {
                    return null;
                }
                JsonObject a = new JsonObject();
                a.addProperty("QuestionId", questionId.getAsString());
                a.addProperty("UserAnswer", answer == null || answer.isJsonNull() ? "" : answer.getAsString());
                if (given.has("QuestionNumber")) {
                    a.addProperty("QuestionNumber", given.get("QuestionNumber").getAsInt());
                }
                list.add(a);
            }
            return list;
        } catch (JsonParseException | IllegalStateException | ClassCastException | NumberFormatException
                | UnsupportedOperationException e) {
            return null;
        }
    }

    /** The exam's bank: the questions of all its seeded papers but the contest ones, in seed order, grouped by type. */
    List<JsonObject> bank(int subject) {
        List<JsonObject> bank = new ArrayList<>();
        for (Paper paper : seeded) {
            if (paper.subjectId == subject && !contests.contains(paper.id)) {
                bank.addAll(paper.questions);
            }
        }
        return byType(bank);
    }

    /** Whether the user got the question right in any submission. */
    private boolean answeredRight(int user, String questionId) {
        for (Submission s : submissions) {
            if (s.userId == user && s.answer(questionId).equals(answer(questions.get(questionId)))) {
                return true;
            }
        }
        return false;
    }

    private int answered(Submission submission) {
        int n = 0;
        for (JsonObject q : submission.paper.questions) {
            n += submission.answer(id(q)).isEmpty() ? 0 : 1;
        }
        return n;
    }

    private int right(Submission submission) {
        int n = 0;
        for (JsonObject q : submission.paper.questions) {
            n += submission.answer(id(q)).equals(answer(q)) ? 1 : 0;
        }
        return n;
    }

    private Submission submission(int id) {
        for (Submission s : submissions) {
            if (s.id == id) {
                return s;
            }
        }
        return null;
    }

    /** The user's latest submission of a paper, or null. */
    private Submission latest(int user, int paperId) {
        Submission latest = null;
        for (Submission s : submissions) {
            if (s.userId == user && s.paper.id == paperId) {
                latest = s;
            }
        }
        return latest;
    }

    boolean knownSubject(int subject) {
        return subject(subject) != null;
    }

    /** The seed record of the exam of that id (seed "subjects"), or null. */
    JsonObject subject(int subject) {
        for (Map.Entry<String, JsonElement> family : data.getAsJsonObject("subjects").entrySet()) {
            for (JsonElement e : family.getValue().getAsJsonArray()) {
                if (e.getAsJsonObject().get("SubjectId").getAsInt() == subject) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The number of questions of a paper (seeded or composed); 0 for an unknown one. */
    int questionsCount(int paperId) {
        Paper paper = papers.get(paperId);
        return paper == null ? 0 : paper.questions.size();
    }

    /** The seed record of the user of that id (seed "users"), or null. */
    JsonObject user(int user) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("UserId").getAsInt() == user) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private boolean knownUser(int user) {
        return user(user) != null;
    }

    /** The questions stably ordered by type id, so single choice (10) comes before multiple choice (20). */
    private static List<JsonObject> byType(List<JsonObject> list) {
        List<JsonObject> sorted = new ArrayList<>(list);
        sorted.sort((a, b) -> Integer.compare(type(a), type(b)));
        return sorted;
    }

    private static String typeName(int type) {
        return type == SINGLE_CHOICE ? "单项选择题" : type == MULTIPLE_CHOICE ? "多项选择题" : "其他题型";
    }

    private static String id(JsonObject q) {
        return q.get("QuestionId").getAsString();
    }

    private static int type(JsonObject q) {
        return q.get("QuestionTypeId").getAsInt();
    }

    /** The right answer, e.g. "ACD". */
    private static String answer(JsonObject q) {
        return q.get("Answer").getAsString();
    }

    private static void add(JsonObject node, String key, int n) {
        node.addProperty(key, node.get(key).getAsInt() + n);
    }

    /** A reply the app reads unwrapped: MsgCode marks it as such, S says whether it succeeded. */
    private static JsonObject flat(String s, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("MsgCode", "1");
        reply.addProperty("S", s);
        reply.addProperty("Msg", message);
        return reply;
    }

    private static JsonObject wrap(String key, JsonObject result) {
        JsonObject reply = new JsonObject();
        reply.add(key, result);
        return reply;
    }

    /** The value as a number; 0 when it is missing or not one. */
    static int toInt(String value) {
        return toInt(value, 0);
    }

    private static int toInt(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return fallback;
        }
    }
}
