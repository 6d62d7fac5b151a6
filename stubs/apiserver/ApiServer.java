// Stands in for the app's backend API server (UrlConfig.apiUrl): an in-memory store over the JDK's HTTP server on
// 127.0.0.1, seeded from seed.json (system property cc.seed), answering under /api/... (and UrlConfig.libUrl's
// library/...) as the app's beans expect. One generic handler serves every collection; seed.json's settings say which
// paths need a user or list only the user's items (mine, flags, params), how lists page and nest (paging, counted, links,
// backlinks), and which POSTs toggle (toggles, marks) or answer a StatusBO (replies).
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class ApiServer {
    static final int PAGE_SIZE = 10;
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
    private static final int[][] SEGMENT_RECTS = {{1, 0, 8, 2}, {8, 1, 2, 8}, {8, 9, 2, 8}, {1, 16, 8, 2}, {0, 9, 2, 8}, {0, 1, 2, 8}, {1, 8, 8, 2}};
    private final HttpServer http;
    final JSONObject seed;
    private final Map<String, List<JSONObject>> store = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    private final List<byte[]> files = new ArrayList<>();
    private final Random random = new Random();
    private final List<Rules> areas = new ArrayList<>();
    private long nextId = 1;
    private long lastCreated = Instant.now().getEpochSecond();

    /** The endpoint rules of one area, in a file of their own: the answer, or null where the area has no rule for the path. */
    interface Rules {
        Object route(String method, String name, Map<String, String> p, JSONObject user);
    }

    static class Reply extends RuntimeException {
        final int status;
        final JSONObject body;

        Reply(int status, String code, String content) {
            this.status = status;
            this.body = new JSONObject().fluentPut("code", code).fluentPut("content", content);
        }
    }

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // "{api}" in the seed (the home page's web pages, the pictures) stands for this server's own address.
        seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get(System.getProperty("cc.seed", "stubs/apiserver/seed.json"))), StandardCharsets.UTF_8)
                .replace("{api}", url()));
        long now = Instant.now().getEpochSecond();
        JSONObject collections = seed.getJSONObject("collections");
        for (String name : collections.keySet()) {
            List<JSONObject> items = coll(name);
            JSONArray array = collections.getJSONArray(name);
            for (int i = 0; i < array.size(); i++) {
                JSONObject item = array.getJSONObject(i);
                item.replaceAll((k, v) -> json(v));
                item.putIfAbsent("created_time", now - i * 3600L);
                item.putIfAbsent("uuid", UUID.randomUUID().toString());
                item.putIfAbsent("update_time", item.get("created_time"));
                nextId = Math.max(nextId, item.getLongValue("id") + 1);
                items.add(item);
            }
        }
        areas.add(new MarketRules(this));
        areas.add(new LessonRules(this));
        areas.add(new CampusRules(this));
        areas.add(new CommunityRules(this));
        areas.add(new AccountRules(this));
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r);
            thread.setDaemon(true);
            return thread;
        }));
        http.createContext("/", this::handle);
        http.start();
    }

    public static ApiServer start() throws IOException {
        return start(0);
    }

    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("API server: " + start(args.length > 0 ? Integer.parseInt(args[0]) : 0).url());
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object body;
        try {
            synchronized (this) {
                body = route(ex);
            }
        } catch (Reply reply) {
            status = reply.status;
            body = reply.body;
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = new JSONObject().fluentPut("code", "error").fluentPut("content", String.valueOf(e));
        }
        byte[] out = body instanceof byte[] ? (byte[]) body : (body instanceof String ? (String) body : JSON.toJSONString(body)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", body instanceof byte[] ? "image/png" : body instanceof String ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        if (status == 401) ex.getResponseHeaders().set("WWW-Authenticate", "Token");
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object route(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        if (path.startsWith("files/")) {
            int index = Integer.parseInt(path.substring(6));
            if (index >= files.size()) throw new Reply(404, "not_found", "文件不存在");
            return files.get(index);
        }
        if (path.startsWith("pictures/")) return picture(path.substring(9));
        Map<String, String> p = params(ex);
        if (path.matches(".*/\\d+")) {
            p.put("id", path.substring(path.lastIndexOf('/') + 1));
            path = path.substring(0, path.lastIndexOf('/'));
        }
        String name = path.startsWith("api/") ? path.substring(4) : path;
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = auth != null && auth.startsWith("Token ") ? auth.substring(6).trim() : null;
        JSONObject user = token == null ? null : find("account/user", tokens.get(token));
        boolean get = method.equals("GET");
        if (get && seed.getJSONObject("pages").containsKey(name)) return seed.getJSONObject("pages").getString(name);
        if (user == null && !seed.getJSONArray("public").contains(name)
                && (!get || name.startsWith("account/") || seed.getJSONObject("mine").containsKey(name)
                || seed.getJSONArray("user_paths").contains(name))) {
            throw new Reply(401, "not_auth_login", "请先登录");
        }
        if (user != null && !user.getBooleanValue("is_qdu_authed") && seed.getJSONArray("jw_paths").contains(name)) {
            throw new Reply(401, "not_auth_jw", "请先认证教务系统");
        }
        switch (name) {
            case "sms/auth_sms": {
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(p.get("phone_number"), code);
                System.out.println("SMS code for " + p.get("phone_number") + ": " + code);
                return status(true, "验证码已发送");
            }
            case "account/user":
                if (!method.equals("POST")) break;
                checkSmsCode(p);
                if (findBy("account/user", "phone_number", p.get("phone_number")) != null) {
                    throw new Reply(400, "invalid", "该手机号已注册");
                }
                codes.remove(p.get("phone_number"));
                JSONObject account = new JSONObject(new LinkedHashMap<>(seed.getJSONObject("user_defaults")));
                account.put("phone_number", p.get("phone_number"));
                account.put("username", p.get("phone_number"));
                account.put("_password", p.get("password"));
                return render("account/user", create("account/user", account, null), null);
            case "account/login": {
                JSONObject found = findBy("account/user", "phone_number", p.get("phone_number"));
                if (found == null || !found.getString("_password").equals(p.get("password"))) {
                    throw new Reply(400, "invalid", "手机号或密码错误");
                }
                String newToken = UUID.randomUUID().toString().replace("-", "");
                tokens.put(newToken, found.getString("id"));
                return render("account/user", found, found).fluentPut("token", newToken);
            }
            case "account/my_info":
                if (!get) {
                    p.keySet().removeAll(Arrays.asList("id", "token", "password", "phone_number", "uuid", "is_qdu_authed"));
                    p.forEach((k, v) -> user.put(k, json(v)));
                }
                return render("account/user", user, user).fluentPut("token", token);
            case "account/jw_verify_code": {
                String jsession = UUID.randomUUID().toString().replace("-", "");
                String code = String.format("%04d", random.nextInt(10000));
                codes.put(jsession, code);
                System.out.println("JW captcha for jsession " + jsession + ": " + code);
                return new JSONObject().fluentPut("jsession", jsession).fluentPut("verify_code", captcha(code));
            }
            case "account/qdu_verify": {
                JSONObject student = jwStudent(p, null);
                student.forEach((k, v) -> { if (!k.startsWith("_")) user.put(k, v); });
                user.put("is_qdu_authed", true);
                user.put("_jw_id", student.get("student_id"));
                return render("account/user", user, user).fluentPut("token", token);
            }
            case "account/freshman":
                user.put("is_freshman", true);
                return status(true, "新生认证成功");
            case "home_page":
                return homePage(user);
            case "version_updating":
                return version();
            case "vote":
                if (method.equals("POST")) return vote(p, user);
                break;
            case "files/images/upload":
                return new JSONObject().fluentPut("image_path", p.get("file"));
            case "lesson_offline_by_term":
                return lessonTerm(p, user);
            case "lesson_participants": {
                JSONObject lesson = find("lesson/lessons", p.get("id"));
                if (lesson == null) throw new Reply(400, "not_found", "课程不存在");
                return coll("lesson/lessons").stream().filter(l -> Arrays.asList("name", "teachers", "school_year", "term_number").stream()
                                .allMatch(k -> norm(l.get(k)).equals(norm(lesson.get(k)))))
                        .map(l -> find("account/user", l.getString("user_id"))).distinct().limit(p.containsKey("more") ? Long.MAX_VALUE : PAGE_SIZE)
                        .map(u -> render("account/user", u, null)).collect(Collectors.toCollection(JSONArray::new));
            }
            case "reimport_lessons": {
                String saved = p.containsKey("re") ? user.getString("_jw_id") : null;
                if (p.containsKey("re") && saved == null) throw new Reply(400, "invalid", "请输入教务系统账号");
                JSONObject student = jwStudent(p, saved);
                if (p.containsKey("is_save")) user.put("_jw_id", student.get("student_id"));
                JSONObject term = semesterOf(p);
                coll("lesson/lessons").removeIf(l -> norm(l.get("user_id")).equals(norm(user.get("id"))) && inTerm(l, term));
                JSONArray lessons = student.getJSONArray("_lessons");
                for (int i = 0; i < lessons.size(); i++) {
                    if (inTerm(lessons.getJSONObject(i), term)) create("lesson/lessons", new JSONObject(new LinkedHashMap<>(lessons.getJSONObject(i))), user);
                }
                return lessonTerm(p, user);
            }
            case "utils/remove_unread": {
                JSONObject unread = seed.getJSONObject("unread");
                for (String c : p.containsKey("zemal") ? unread.keySet() : Collections.singleton(p.get("source"))) {
                    if (unread.containsKey(c)) coll(c).stream().filter(o -> norm(o.get(unread.getString(c))).equals(norm(user.get("id")))).forEach(o -> o.put("is_readed", true));
                }
                return status(true, "已标为已读");
            }
            case "integral/integral/invite": {
                JSONObject inviter = findBy("account/user", "phone_number", p.get("phone"));
                if (inviter == null || inviter == user) throw new Reply(400, "invalid", "邀请码无效");
                if (findBy("integral/integral", "_invited", user.getString("id")) != null) throw new Reply(400, "invalid", "已兑换过邀请码");
                JSONObject record = null;
                for (JSONObject u : Arrays.asList(inviter, user)) {
                    u.put("integral", u.getIntValue("integral") + seed.getIntValue("invite_reward"));
                    record = create("integral/integral", new JSONObject().fluentPut("number", seed.getIntValue("invite_reward"))
                            .fluentPut("description", "邀请奖励").fluentPut("balance", u.get("integral")).fluentPut("_invited", user.getString("id")), u);
                }
                return render("integral/integral", record, user);
            }
        }
        for (Rules rules : areas) {
            Object answer = rules.route(method, name, p, user);
            if (answer != null) return answer;
        }
        JSONArray check = seed.getJSONObject("checks").getJSONArray(name);
        if (check != null) return new JSONObject().fluentPut(check.getString(1), !matching(check.getString(0), "user_id", p, user).isEmpty());
        String object = seed.getJSONObject("objects").getString(name);
        if (get && object != null) {
            JSONArray found = query(object, seed.getJSONObject("mine").getString(name), p, user);
            if (found.isEmpty()) throw new Reply(400, "not_found", "内容不存在");
            return found.get(0);
        }
        return generic(method, name, p, user);
    }

    /** Refuses the request unless auth_code is the SMS code last sent to phone_number. */
    void checkSmsCode(Map<String, String> p) {
        if (p.get("auth_code") == null || !p.get("auth_code").equals(codes.get(p.get("phone_number")))) {
            throw new Reply(400, "invalid", "验证码错误");
        }
    }

    /** The JW account saved before (savedId), else the one the request names, checked against the captcha and password. */
    JSONObject jwStudent(Map<String, String> p, String savedId) {
        String code = p.get("jsession") == null ? null : codes.remove(p.get("jsession"));
        if (savedId == null && (code == null || !code.equals(p.get("verify_code")))) throw new Reply(400, "invalid", "验证码错误");
        return seed.getJSONArray("jw_students").stream().map(o -> (JSONObject) o)
                .filter(s -> savedId != null ? s.getString("student_id").equals(savedId)
                        : s.getString("student_id").equals(p.get("student_id")) && s.getString("_password").equals(p.get("password")))
                .findFirst().orElseThrow(() -> new Reply(400, "invalid", "学号或密码错误"));
    }

    /** The user's lessons of a term (the active one without school_year/term_number), each meeting laid out on its dates. */
    private JSONObject lessonTerm(Map<String, String> p, JSONObject user) {
        JSONObject semester = semesterOf(p);
        JSONArray lessons = new JSONArray(), metas = new JSONArray();
        for (JSONObject lesson : coll("lesson/lessons")) {
            if (!norm(lesson.get("user_id")).equals(norm(user.get("id"))) || !inTerm(lesson, semester)) continue;
            lessons.add(render("lesson/lessons", lesson, user));
            for (Object time : lesson.getJSONArray("_times")) {
                JSONObject t = (JSONObject) time;
                for (LocalDate d = LocalDate.parse(semester.getString("start_str")); !d.isAfter(LocalDate.parse(semester.getString("end_str"))); d = d.plusDays(1)) {
                    if (d.getDayOfWeek().getValue() != t.getIntValue("weekday")) continue;
                    JSONObject meta = new JSONObject(new LinkedHashMap<>(t));
                    meta.remove("weekday");
                    metas.add(meta.fluentPut("id", lesson.getLongValue("id") * 10000 + metas.size()).fluentPut("lesson_id", lesson.get("id")).fluentPut("date", d.toString()));
                }
            }
        }
        if (lessons.isEmpty()) throw new Reply(400, "unimport", "unimport lessons");
        return new JSONObject().fluentPut("semester", render("lesson/semester", semester, user)).fluentPut("lessons", lessons).fluentPut("lessons_meta", metas);
    }

    /** The term that school_year and term_number name, else the active one. */
    private JSONObject semesterOf(Map<String, String> p) {
        return coll("lesson/semester").stream().filter(s -> p.containsKey("school_year")
                        ? norm(s.get("school_year")).equals(p.get("school_year")) && norm(s.get("term_number")).equals(p.get("term_number"))
                        : s.getBooleanValue("is_active"))
                .findFirst().orElseThrow(() -> new Reply(400, "not_found", "学期不存在"));
    }

    static boolean inTerm(JSONObject lesson, JSONObject semester) {
        return norm(lesson.get("school_year")).equals(norm(semester.get("school_year"))) && norm(lesson.get("term_number")).equals(norm(semester.get("term_number")));
    }

    private Object generic(String method, String name, Map<String, String> p, JSONObject user) {
        String id = p.remove("id");
        if (!method.equals("GET") && !seed.getJSONArray("writable").contains(name)) throw new Reply(404, "not_found", "接口不存在");
        switch (method) {
            case "GET":
                if (id != null) {
                    JSONObject item = find(name, id);
                    if (item == null) throw new Reply(400, "not_found", "内容不存在");
                    return render(name, item, user);
                }
                String mine = seed.getJSONObject("mine").getString(name), key = seed.getJSONObject("counted").getString(name);
                if (key == null || p.remove("paging") == null) return query(name, mine, p, user);
                Map<String, String> all = new HashMap<>(p);
                all.remove("current_time");
                return new JSONObject().fluentPut("count", matching(name, mine, all, user).size()).fluentPut(key, query(name, mine, p, user));
            case "POST":
                JSONArray toggle = seed.getJSONObject("toggles").getJSONArray(name);
                if (toggle != null) {
                    List<JSONObject> found = matching(name, "user_id", new HashMap<>(p), user);
                    coll(name).removeAll(found);
                    if (found.isEmpty()) create(name, new JSONObject(new LinkedHashMap<>(p)), user);
                    return status(true, toggle.getString(found.isEmpty() ? 0 : 1)).fluentPut("selected", found.isEmpty());
                }
                JSONObject created = create(name, new JSONObject(new LinkedHashMap<>(p)), user);
                String reply = seed.getJSONObject("replies").getString(name);
                return reply != null ? status(true, reply) : render(name, created, user);
            case "DELETE":
                if (id == null) coll(name).removeAll(matching(name, "user_id", p, user));
                else coll(name).remove(owned(name, id, user));
                return status(true, "删除成功");
            default:
                JSONObject item = owned(name, id, user);
                p.forEach((k, v) -> item.put(k, json(v)));
                item.put("update_time", tick());
                return render(name, item, user).fluentPut("success", true);
        }
    }

    JSONArray query(String name, String mine, Map<String, String> p, JSONObject user) {
        JSONArray array = matching(name, mine, p, user).stream().limit(PAGE_SIZE).map(item -> render(name, item, user))
                .collect(Collectors.toCollection(JSONArray::new));
        if (seed.getJSONArray("ascending").contains(name)) Collections.reverse(array);
        return array;
    }

    /**
     * The items the params select, newest first by the collection's paging field (current_time pages created_time), less
     * those of users the caller ignores for the collection's kind (an anonymous item stays, so that hiding it tells no poster).
     */
    List<JSONObject> matching(String name, String mine, Map<String, String> p, JSONObject user) {
        List<JSONObject> items = coll(name);
        String field = seed.getJSONObject("paging").getOrDefault(name, "created_time").toString();
        String cursor = p.remove(field.equals("created_time") ? "current_time" : field);
        List<String[]> any = new ArrayList<>();
        List<String> marks = new ArrayList<>();
        seed.getJSONObject("params").forEach((k, v) -> { if (p.containsKey(k)) any.add(new String[] {(String) v, p.remove(k)}); });
        seed.getJSONObject("flags").forEach((k, v) -> { if (p.remove(k) != null) any.add(new String[] {(String) v, null}); });
        if (mine != null) any.add(new String[] {mine, null});
        for (String[] e : any) {
            if (e[1] != null) continue;
            if (user == null) throw new Reply(401, "not_auth_login", "请先登录");
            if (seed.getJSONObject("toggles").containsKey(e[0])) marks.add(e[0]);
            else e[1] = norm(user.get("id"));
        }
        return items.stream()
                .filter(item -> any.stream().allMatch(e -> e[1] == null || Arrays.stream(e[0].split(",")).anyMatch(f -> norm(item.get(f)).equals(e[1]))))
                .filter(item -> marks.stream().allMatch(by -> marked(by, name, item, user)))
                .filter(item -> item.getBooleanValue("is_anonymous") || !ignores(user, sourceOf(name), item.get("user_id")))
                .filter(item -> cursor == null || item.getLongValue(field) < Long.parseLong(cursor))
                .filter(item -> p.entrySet().stream().allMatch(e -> items.stream().noneMatch(o -> o.containsKey(e.getKey()))
                        || Arrays.asList(e.getValue().split(",")).contains(norm(item.get(e.getKey())))))
                .sorted(Comparator.comparingLong((JSONObject item) -> item.getLongValue(field))
                        .thenComparingLong(item -> item.getLongValue("id")).reversed())
                .collect(Collectors.toList());
    }

    /** Whether the user has a record in collection by for the item: by its source name as key, or by source + object_id. */
    private boolean marked(String by, String name, JSONObject item, JSONObject user) {
        String src = sourceOf(name), id = norm(item.get("id"));
        return src != null && user != null && coll(by).stream().anyMatch(r -> norm(r.get("user_id")).equals(norm(user.get("id")))
                && (id.equals(norm(r.get(src))) || src.equals(r.get("source")) && id.equals(norm(r.get("object_id")))));
    }

    /** Whether the user has ignored the other user's items of the source (ignore/ignore_user, by kind: topic, marketing). */
    boolean ignores(JSONObject user, String source, Object other) {
        return user != null && source != null && coll("ignore/ignore_user").stream().anyMatch(i -> source.equals(i.getString("source"))
                && norm(i.get("user_id")).equals(norm(user.get("id"))) && norm(i.get("ignore_user")).equals(norm(other)));
    }

    private String sourceOf(String name) {
        return seed.getJSONObject("sources").entrySet().stream().filter(e -> name.equals(e.getValue())).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    private JSONObject homePage(JSONObject user) {
        JSONObject home = new JSONObject(new LinkedHashMap<>(seed.getJSONObject("home_page")));
        home.put("version", version());
        JSONArray notices = query("notice", null, new HashMap<>(), user);
        home.put("notice", notices.isEmpty() ? null : notices.get(0));
        home.put("broadcasts", query("articles", null, new HashMap<>(Collections.singletonMap("is_broadcast", "1")), user));
        coll("lesson/semester").stream().filter(s -> s.getBooleanValue("is_active")).findFirst().ifPresent(semester -> {
            long days = ChronoUnit.DAYS.between(LocalDate.parse(semester.getString("start_str")), LocalDate.now());
            home.put("week", "第" + (days / 7 + 1) + "周");
            home.put("current_week", String.valueOf(days / 7 + 1));
        });
        return home;
    }

    private JSONObject version() {
        JSONObject version = new JSONObject(new LinkedHashMap<>(seed.getJSONObject("version")));
        return version.fluentPut("version_code", Integer.getInteger("cc.serverVersionCode", version.getIntValue("version_code")));
    }

    private JSONObject vote(Map<String, String> p, JSONObject user) {
        String source = p.get("source");
        String name = seed.getJSONObject("sources").getString(source);
        JSONObject item = name == null ? null : find(name, p.get("object_id"));
        if (item == null) throw new Reply(400, "not_found", "内容不存在");
        JSONArray voters = item.getJSONArray("_voters");
        if (voters == null) item.put("_voters", voters = new JSONArray());
        String uid = user.getString("id");
        boolean voted = !voters.remove(uid);
        if (voted) {
            voters.add(uid);
            JSONObject record = new JSONObject().fluentPut("source", source).fluentPut("object_id", item.get("id"))
                    .fluentPut("owner_id", item.get("user_id")).fluentPut("is_readed", false)
                    .fluentPut("title", item.getOrDefault("title", item.get("content"))).fluentPut("desc", "赞了你")
                    .fluentPut("skip_source", source).fluentPut("skip_source_id", item.getString("id"));
            create("vote", record, user);
        } else {
            coll("vote").removeIf(v -> source.equals(v.getString("source")) && norm(v.get("object_id")).equals(norm(item.get("id")))
                    && uid.equals(v.getString("user_id")));
        }
        return new JSONObject().fluentPut("count", voters.size()).fluentPut("voted", voted).fluentPut("selected", voted);
    }

    List<JSONObject> coll(String name) {
        return store.computeIfAbsent(name, k -> new ArrayList<>());
    }

    JSONObject find(String name, String id) {
        return findBy(name, "id", id);
    }

    JSONObject findBy(String name, String key, String value) {
        return value == null ? null : coll(name).stream().filter(o -> value.equals(norm(o.get(key)))).findFirst().orElse(null);
    }

    JSONObject owned(String name, String id, JSONObject user) {
        JSONObject item = find(name, id);
        if (item == null) throw new Reply(400, "not_found", "内容不存在");
        if (item.containsKey("user_id") && !norm(item.get("user_id")).equals(norm(user.get("id"))) && !norm(item.get("owner_id")).equals(norm(user.get("id")))) {
            throw new Reply(400, "not_auth", "没有权限");
        }
        return item;
    }

    JSONObject create(String name, JSONObject item, JSONObject user) {
        item.replaceAll((k, v) -> json(v));
        if (sourceOf(name) != null && !(item.get("image_list") instanceof List)) {
            Object images = item.get("image_list_str");
            item.put("image_list", images instanceof List ? images : images == null || images.toString().isEmpty()
                    ? new JSONArray() : new JSONArray(new ArrayList<>(Arrays.asList(images.toString().split(",")))));
        }
        item.put("id", nextId++);
        item.put("created_time", tick());
        item.put("update_time", lastCreated);
        item.put("uuid", UUID.randomUUID().toString());
        if (user != null) item.put("user_id", user.getString("id"));
        JSONObject defaults = seed.getJSONObject("defaults").getJSONObject(name);
        if (defaults != null) defaults.forEach((k, v) -> item.putIfAbsent(k, String.valueOf(v).startsWith("@") ? user.get(String.valueOf(v).substring(1)) : v));
        String target = item.containsKey("source") ? seed.getJSONObject("sources").getString(item.getString("source")) : null;
        JSONObject object = target == null ? null : find(target, item.getString("object_id"));
        if (object != null) {
            item.putIfAbsent("owner_id", object.get("user_id"));
            item.putIfAbsent("title", object.getOrDefault("title", object.get("content")));
            item.putIfAbsent("is_readed", false);
        }
        coll(name).add(item);
        return item;
    }

    long tick() {
        return lastCreated = Math.max(Instant.now().getEpochSecond(), lastCreated + 1);
    }

    JSONObject render(String name, JSONObject item, JSONObject user) {
        return render(name, item, user, true);
    }

    /** The item without its _fields, with counts and the user's marks if it is a source, linked items, and (if full) its backlinks. */
    private JSONObject render(String name, JSONObject item, JSONObject user, boolean full) {
        JSONObject out = new JSONObject(new LinkedHashMap<>());
        item.forEach((k, v) -> { if (!k.startsWith("_")) out.put(k, v); });
        String src = sourceOf(name), id = norm(item.get("id"));
        if (src != null) {
            JSONArray voters = item.getJSONArray("_voters");
            out.put("vote_count", voters == null ? 0 : voters.size());
            out.put("is_voted", voters != null && user != null && voters.contains(user.getString("id")));
            out.put("comments_count", coll("comment").stream().filter(c -> src.equals(c.get("source")) && id.equals(norm(c.get("object_id")))).count());
            seed.getJSONObject("marks").forEach((k, by) -> out.put(k, marked((String) by, name, item, user)));
        }
        JSONObject links = seed.getJSONObject("links").getJSONObject(name);
        if (links != null) links.forEach((k, to) -> {
            JSONObject linked = find((String) to, norm(item.get(k)));
            if (linked != null) out.put(k, render((String) to, linked, null, false));
        });
        JSONObject backlinks = full ? seed.getJSONObject("backlinks").getJSONObject(name) : null;
        if (backlinks != null) backlinks.forEach((k, spec) -> {
            JSONArray from = (JSONArray) spec;
            out.put(k, coll(from.getString(0)).stream().filter(o -> norm(o.get(from.getString(1))).equals(id))
                    .map(o -> render(from.getString(0), o, user, false)).collect(Collectors.toCollection(JSONArray::new)));
        });
        JSONObject creater = item.containsKey("user_id") ? find("account/user", item.getString("user_id")) : null;
        if (creater != null) out.put("creater", render("account/user", creater, null));
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(item.getLongValue("created_time") * 1000));
        out.putIfAbsent("pretty_time", time);
        out.putIfAbsent("date_time", time);
        return out;
    }

    static JSONObject status(boolean success, String content) {
        return new JSONObject().fluentPut("success", success).fluentPut("selected", success).fluentPut("content", content);
    }

    /** A posted value that is a JSON object or array, kept as JSON. */
    private static Object json(Object value) {
        String s = value instanceof String ? ((String) value).trim() : "";
        if (s.startsWith("[") && s.endsWith("]") || s.startsWith("{") && s.endsWith("}")) {
            try {
                return JSON.parse(s);
            } catch (RuntimeException notJson) {
                return value;
            }
        }
        return value;
    }

    static String norm(Object value) {
        if (value instanceof JSONObject) return norm(((JSONObject) value).get("id"));
        String s = value == null ? "" : String.valueOf(value);
        return s.equals("true") ? "1" : s.equals("false") ? "0" : s;
    }

    private Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        byte[] raw = readAll(ex);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String text = new String(raw, StandardCharsets.UTF_8);
        if (type != null && type.startsWith("multipart/")) {
            String body = new String(raw, StandardCharsets.ISO_8859_1);
            for (String part : body.split(Pattern.quote("--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher m = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(split < 0 ? "" : part.substring(0, split));
                if (!m.find()) continue;
                byte[] data = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                if (part.substring(0, split).contains("filename=")) {
                    files.add(data);
                    p.put(m.group(1), url() + "files/" + (files.size() - 1));
                } else {
                    p.put(m.group(1), new String(data, StandardCharsets.UTF_8));
                }
            }
        } else if (text.trim().startsWith("{")) {
            JSON.parseObject(text).forEach((k, v) -> p.put(k, String.valueOf(v)));
        } else {
            parseForm(text, p);
        }
        return p;
    }

    private static byte[] readAll(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = ex.getRequestBody().read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> p) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) p.merge(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"), (a, b) -> a + "," + b);
        }
    }

    /** The placeholder PNG of a seeded picture path ({api}pictures/NAME.png): one solid disc, its colour from the name. */
    private static byte[] picture(String name) throws IOException {
        BufferedImage image = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 320, 180);
        g.setColor(Color.getHSBColor((name.hashCode() & 0xFFFF) / 65536f, 0.6f, 0.8f));
        g.fillOval(80, 10, 160, 160);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A PNG of the code's digits drawn as seven-segment figures. */
    private static byte[] captcha(String code) throws IOException {
        int scale = 2;
        BufferedImage image = new BufferedImage((code.length() * 14 + 4) * scale, 26 * scale, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) for (int y = 0; y < image.getHeight(); y++) image.setRGB(x, y, 0xFFFFFF);
        for (int i = 0; i < code.length(); i++) {
            int bits = SEGMENTS[code.charAt(i) - '0'];
            for (int s = 0; s < 7; s++) {
                if ((bits >> s & 1) == 0) continue;
                int[] r = SEGMENT_RECTS[s];
                for (int x = 0; x < r[2] * scale; x++) for (int y = 0; y < r[3] * scale; y++) {
                    image.setRGB((4 + i * 14 + r[0]) * scale + x, (4 + r[1]) * scale + y, 0x1A3D8F);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
