/*
 * Stand-in for the course backend that the app's CommonService calls (base URL of RetrofitClient,
 * JVM property melberix.course.url), served on 127.0.0.1 with an ephemeral port. Subjects,
 * chapters, schedules, materials, each account's child, alliances and first works come from
 * course.json beside this file, reloaded on each start(); works are then kept in memory per
 * account, so save and delete change what the account's next page returns. Every request needs an
 * Authorization header (the app's ParamsInterceptor sends the account token), which the account
 * stand-in's profile call (base URL: JVM property melberix.account.url) resolves to the account;
 * without one, or when the account stand-in refuses it, the answer is 401 with "invalid token".
 * Errors carry the v0 error body {code, msg}. Run from the project root: main() starts it and
 * prints the base URL.
 */
package cn.melberix.server.course;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CourseServer {

    private static final String DATA = "stubs/server/cn/melberix/server/course/course.json";
    private static final String WORK_PAGE = "/student/work/opus/kids/page";
    private static final String WORK_DELETE = "/student/work/opus/delete/";

    private static HttpServer server;
    private static JsonObject data;
    private static Map<Long, List<JsonObject>> works = new HashMap<>();
    private static Long allianceId;
    private static long nextId;

    private CourseServer() {
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start());
    }

    /**
     * Starts with the data file's contents and no alliance chosen; returns the base URL. A running
     * server is reset to that state and keeps its port, so no request in flight is cut off.
     */
    public static synchronized String start() throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8)).getAsJsonObject();
        works = new HashMap<>();
        allianceId = null;
        nextId = 1;
        for (Map.Entry<String, JsonElement> account : data.getAsJsonObject("works").entrySet()) {
            for (JsonElement w : account.getValue().getAsJsonArray()) {
                save(Long.parseLong(account.getKey()), w.getAsJsonObject());
            }
        }
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", CourseServer::handle);
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The alliance the last /market/alliance/app/choose picked, or null. */
    public static synchronized Long chosenAlliance() {
        return allianceId;
    }

    private static final class Fail extends RuntimeException {
        final int status;
        final String code;

        Fail(int status, String code, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
        }
    }

    private static synchronized void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String out;
        try {
            long account = account(ex.getRequestHeaders().getFirst("Authorization"));
            String in = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject body = in.trim().startsWith("{") ? JsonParser.parseString(in).getAsJsonObject() : new JsonObject();
            out = route(account, ex.getRequestMethod() + " " + ex.getRequestURI().getPath(), ex.getRequestURI().getRawQuery(), body).toString();
        } catch (Fail f) {
            status = f.status;
            JsonObject error = new JsonObject();
            error.addProperty("code", f.code);
            error.addProperty("msg", f.getMessage());
            out = error.toString();
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
        ex.close();
    }

    /** The account id the account stand-in's profile call gives for the header; else 401. */
    private static long account(String authorization) throws IOException {
        if (empty(authorization)) {
            throw new Fail(401, "40100005", "invalid token");
        }
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("melberix.account.url") + "tiger/v3/app/accounts/profile").openConnection();
        c.setRequestProperty("Authorization", authorization);
        if (c.getResponseCode() != 200) {
            throw new Fail(401, "40100005", "invalid token");
        }
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("id").getAsLong();
    }

    private static JsonElement route(long account, String route, String query, JsonObject b) {
        if (route.startsWith("DELETE " + WORK_DELETE)) {
            long opusId = Long.parseLong(route.substring(("DELETE " + WORK_DELETE).length()));
            if (!works(account).removeIf(w -> w.get("opusId").getAsLong() == opusId)) {
                throw new Fail(404, "40400001", "opus not found");
            }
            return new JsonObject();
        }
        switch (route) {
            case "GET /student/preschool/user/info":
                JsonElement child = data.getAsJsonObject("users").get(String.valueOf(account));
                if (child == null) {
                    throw new Fail(404, "40400003", "no child for this account");
                }
                return child;
            case "POST /market/alliance/app/choose":
                return choose(account, num(b, "allianceId"));
            case "GET /student/preschool/student/subject/list":
                return subjects(account);
            case "GET /student/preschool/student/chapter/list":
                return chapters(query == null ? null : num(params(query), "subjectId"));
            case "POST /student/preschool/student/schedule/page":
                JsonArray result = new JsonArray();
                schedules(num(b, "chapterId"), num(b, "subjectId")).forEach(result::add);
                return result;
            case "POST /student/preschool/student/material":
                return material(account, num(b, "courseId"), num(b, "scheduleId"));
            case "POST " + WORK_PAGE:
                return page(account, b);
            case "POST /student/work/opus/save":
                return save(account, b);
            default:
                throw new Fail(404, "40400000", "no such path " + route);
        }
    }

    /**
     * A null id chooses the account's first alliance (the login's bind); one the account is no
     * member of is refused, and so is an account in none.
     */
    private static JsonObject choose(long account, Long id) {
        for (JsonObject a : alliances(account)) {
            Long each = num(a, "allianceId");
            if (id == null || id.equals(each)) {
                allianceId = each;
                return new JsonObject();
            }
        }
        throw new Fail(400, "40000001", "alliance not found");
    }

    /** The alliances whose members hold the account. */
    private static List<JsonObject> alliances(long account) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement a : data.getAsJsonArray("alliances")) {
            for (JsonElement member : a.getAsJsonObject().getAsJsonArray("members")) {
                if (member.getAsLong() == account) result.add(a.getAsJsonObject());
            }
        }
        return result;
    }

    /**
     * The account's alliances with their subjects; course totals are counted from the schedules
     * (103 = done).
     */
    private static JsonArray subjects(long account) {
        JsonArray result = new JsonArray();
        for (JsonObject a : alliances(account)) {
            JsonObject alliance = a.deepCopy();
            alliance.remove("members");
            for (JsonElement s : alliance.getAsJsonArray("subjects")) {
                JsonObject subject = s.getAsJsonObject();
                subject.remove("chapters");
                int total = 0;
                int finished = 0;
                for (JsonObject schedule : schedules(null, num(subject, "subjectId"))) {
                    total++;
                    if (schedule.get("courseStatus").getAsInt() == 103) finished++;
                }
                subject.addProperty("courseTotal", total);
                subject.addProperty("courseFinishTotal", finished);
            }
            result.add(alliance);
        }
        return result;
    }

    private static JsonArray chapters(Long subjectId) {
        JsonArray result = new JsonArray();
        for (JsonElement a : data.getAsJsonArray("alliances")) {
            for (JsonElement s : a.getAsJsonObject().getAsJsonArray("subjects")) {
                if (subjectId == null || subjectId.equals(num(s.getAsJsonObject(), "subjectId"))) {
                    result.addAll(s.getAsJsonObject().getAsJsonArray("chapters"));
                }
            }
        }
        return result;
    }

    /** Schedules of the chapter and subject given (a null one matches all), oldest first. */
    private static List<JsonObject> schedules(Long chapterId, Long subjectId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("schedules")) {
            JsonObject s = e.getAsJsonObject();
            if ((chapterId == null || chapterId.equals(num(s, "chapterId"))) && (subjectId == null || subjectId.equals(num(s, "subjectId")))) {
                result.add(s);
            }
        }
        result.sort((x, y) -> Long.compare(num(x, "beginTime"), num(y, "beginTime")));
        return result;
    }

    /** The lesson's material, with the child's last saved work for that schedule (or none). */
    private static JsonObject material(long account, Long courseId, Long scheduleId) {
        for (JsonElement e : data.getAsJsonArray("materials")) {
            JsonObject m = e.getAsJsonObject();
            if (num(m, "scheduleId").equals(scheduleId) && (courseId == null || courseId.equals(num(m, "courseId")))) {
                JsonObject result = m.deepCopy();
                for (JsonObject w : works(account)) {
                    if (scheduleId.equals(num(w, "scheduleId"))) {
                        JsonObject work = new JsonObject();
                        work.add("opusId", w.get("opusId"));
                        work.add("workId", w.get("workId"));
                        work.add("workName", w.get("workName"));
                        work.add("workUrl", w.get("workBcmUrl"));
                        work.add("workCover", w.get("workCoverUrl"));
                        work.add("firstCommitIs", w.get("firstCommitIs"));
                        result.add("work", work);
                    }
                }
                return result;
            }
        }
        throw new Fail(404, "40400002", "material not found");
    }

    /** The account's works of the request's sign and workType, newest first, one page of them. */
    private static JsonObject page(long account, JsonObject b) {
        long limit = num(b, "limit") == null ? 10 : Math.max(1, num(b, "limit"));
        long pageNum = num(b, "pageNum") == null ? 1 : Math.max(1, num(b, "pageNum"));
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject w : works(account)) {
            if ((num(b, "sign") == null || num(b, "sign").equals(num(w, "sign")))
                    && (num(b, "workType") == null || num(b, "workType").equals(num(w, "workType")))) {
                matching.add(0, w);
            }
        }
        JsonArray items = new JsonArray();
        long offset = (pageNum - 1) * limit;
        for (long i = offset; i < matching.size() && i < offset + limit; i++) {
            items.add(matching.get((int) i));
        }
        JsonObject result = new JsonObject();
        result.add("items", items);
        result.addProperty("limit", (int) Math.min(limit, Integer.MAX_VALUE));
        result.addProperty("offset", offset);
        result.addProperty("pageNum", pageNum);
        result.addProperty("pages", (matching.size() + limit - 1) / limit);
        result.addProperty("total", matching.size());
        return result;
    }

    /**
     * Saves an OpusSaveBean among the account's works: a work with a known workId is updated (it
     * keeps its opusId and the stored fields the request leaves out or empty, and moves to the
     * front), any other is added. Answers the work's {opusId, workId}.
     */
    private static JsonObject save(long account, JsonObject b) {
        Long workId = num(b, "workId");
        long opusId = nextId++;
        if (workId == null) {
            workId = 100000 + opusId;
        }
        JsonObject w = new JsonObject();
        w.addProperty("workName", "");
        w.addProperty("workCoverUrl", "");
        w.addProperty("workType", 9);
        w.addProperty("sign", 2);
        for (JsonObject stored : new ArrayList<>(works(account))) {
            if (workId.equals(num(stored, "workId"))) {
                opusId = num(stored, "opusId");
                works(account).remove(stored);
                w = stored;
            }
        }
        w.addProperty("opusId", opusId);
        w.addProperty("workId", workId);
        keep(w, "workName", b.get("workName"));
        keep(w, "workBcmUrl", b.get("workUrl"));
        for (String key : new String[]{"workType", "sign", "scheduleId", "courseTaskId", "courseTaskName", "courseName", "cacheSubmit", "firstCommitIs", "practicePreBgLink", "practicePreRoleLink"}) {
            keep(w, key, b.get(key));
        }
        w.addProperty("workUploadTimeStamp", System.currentTimeMillis());
        works(account).add(w);
        JsonObject result = new JsonObject();
        result.addProperty("opusId", opusId);
        result.addProperty("workId", workId);
        return result;
    }

    /** Stores the request's value unless it is absent, null or empty. */
    private static void keep(JsonObject work, String key, JsonElement value) {
        if (value != null && !value.isJsonNull() && !value.getAsString().isEmpty()) {
            work.add(key, value);
        }
    }

    private static List<JsonObject> works(long account) {
        return works.computeIfAbsent(account, id -> new ArrayList<>());
    }

    private static JsonObject params(String query) {
        JsonObject result = new JsonObject();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                result.addProperty(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return result;
    }

    private static Long num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? null : e.getAsLong();
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
