// Stand-in server rules for the campus services: library search and book details (UrlConfig.libUrl's library/lib/)
// with the Douban lookup by ISBN (cc.doubanUrl), express tracking (cc.expressUrl's openapi.html), the daily rise-rank
// check-in, and the building search. All answers come from the store and seed.json.
package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

class CampusRules implements ApiServer.Rules {
    private final ApiServer server;

    CampusRules(ApiServer server) {
        this.server = server;
    }

    @Override
    public Object route(String method, String name, Map<String, String> p, JSONObject user) {
        switch (name) {
            case "library/lib":
                return p.containsKey("book_detail") ? book(p, user) : books(p, user);
            case "v2/book/isbn": {
                JSONObject douban = server.findBy("douban", "isbn", p.get("id"));
                if (douban == null) throw new ApiServer.Reply(404, "book_not_found", "book not found");
                return server.render("douban", douban, user);
            }
            case "openapi.html":
                return express(p);
            case "rise_rank":
                if (method.equals("POST")) return checkIn(user);
                if (p.containsKey("today_rise_ranks")) {
                    return today().stream().map(r -> server.render(name, r, user)).collect(Collectors.toCollection(JSONArray::new));
                }
                return null;
            case "buildings/search": {
                String label = p.getOrDefault("label", "");
                return server.coll("buildings").stream().filter(b -> !label.isEmpty() && (b.getString("name").contains(label)
                                || b.getJSONArray("labels") != null && b.getJSONArray("labels").contains(label)))
                        .map(b -> server.render("buildings", b, user)).collect(Collectors.toCollection(JSONArray::new));
            }
        }
        return null;
    }

    /** A page of the books whose title (index TITLE) or author (AUTHOR) holds the key, or the new books of a date. */
    private JSONObject books(Map<String, String> p, JSONObject user) {
        String key = p.getOrDefault("title", ""), field = "AUTHOR".equals(p.get("index")) ? "author" : "title";
        boolean fresh = p.containsKey("disp_new_book");
        List<JSONObject> hits = server.coll("library/lib").stream().filter(b -> fresh
                ? b.getString("date").startsWith(p.getOrDefault("date", "-")) : !key.isEmpty() && b.getString(field).contains(key))
                .collect(Collectors.toList());
        int page = p.containsKey("page") ? Integer.parseInt(p.get("page")) : 0, size = ApiServer.PAGE_SIZE;
        JSONArray contents = hits.stream().skip((long) page * size).limit(fresh ? hits.size() : size)
                .map(b -> server.render("library/lib", b, user)).collect(Collectors.toCollection(JSONArray::new));
        contents.forEach(b -> ((JSONObject) b).keySet().retainAll(Arrays.asList("book_id", "title", "author", "publishing")));
        return new JSONObject().fluentPut("count", String.valueOf(hits.size())).fluentPut("title", key).fluentPut("index", p.get("index"))
                .fluentPut("cur_page", page).fluentPut("next_page", page + 1).fluentPut("page_count", (hits.size() + size - 1) / size)
                .fluentPut("curkey", key).fluentPut("addr", field).fluentPut("contents", contents);
    }

    private JSONObject book(Map<String, String> p, JSONObject user) {
        JSONObject book = server.findBy("library/lib", "book_id", p.get("book_id"));
        if (book == null) throw new ApiServer.Reply(400, "not_found", "图书不存在");
        return server.render("library/lib", book, user);
    }

    /** The tracking steps of a company's number, newest first unless order=asc; the failure shape for an unknown one. */
    private JSONObject express(Map<String, String> p) {
        JSONObject track = server.coll("express").stream().filter(t -> t.getString("com").equals(p.get("com"))
                && t.getString("nu").equals(p.get("nu"))).findFirst().orElse(null);
        if (track == null) {
            return new JSONObject().fluentPut("success", false).fluentPut("status", 0).fluentPut("reason", "查询无结果，请检查快递公司和单号");
        }
        JSONArray steps = new JSONArray(new ArrayList<>(track.getJSONArray("data")));
        steps.sort(Comparator.comparing(s -> ((JSONObject) s).getString("time")).reversed());
        if ("asc".equals(p.get("order"))) Collections.reverse(steps);
        return new JSONObject().fluentPut("success", true).fluentPut("status", track.get("status")).fluentPut("data", steps);
    }

    /** Today's check-ins, earliest first. */
    private List<JSONObject> today() {
        String date = LocalDate.now().toString();
        return server.coll("rise_rank").stream().filter(r -> date.equals(r.getString("date")))
                .sorted(Comparator.comparingLong(r -> r.getLongValue("created_time"))).collect(Collectors.toList());
    }

    /** The user's check-in of today (made now if there is none, ranked after the earlier ones) and the last seven days. */
    private JSONObject checkIn(JSONObject user) {
        List<JSONObject> today = today();
        JSONObject mine = today.stream().filter(r -> ApiServer.norm(r.get("user_id")).equals(ApiServer.norm(user.get("id")))).findFirst().orElse(null);
        JSONObject settings = server.seed.getJSONObject("rise_rank");
        String increase = null;
        if (mine == null) {
            LocalTime now = LocalTime.now();
            String time = now.format(DateTimeFormatter.ofPattern("HH:mm"));
            mine = server.create("rise_rank", new JSONObject().fluentPut("date", LocalDate.now().toString()).fluentPut("time", time)
                    .fluentPut("float_hour", Math.round((now.getHour() + now.getMinute() / 60.0) * 100) / 100.0).fluentPut("rank", today.size() + 1)
                    .fluentPut("desc", String.format(settings.getString("desc"), time, today.size() + 1)), user);
            increase = settings.getString("increase");
            user.put("integral", user.getIntValue("integral") + settings.getIntValue("increase"));
        }
        JSONArray dates = new JSONArray(), hours = new JSONArray();
        for (int i = 6; i >= 0; i--) {
            String date = LocalDate.now().minusDays(i).toString();
            dates.add(date.substring(5));
            hours.add(server.coll("rise_rank").stream().filter(r -> date.equals(r.getString("date"))
                    && ApiServer.norm(r.get("user_id")).equals(ApiServer.norm(user.get("id")))).map(r -> r.get("float_hour")).findFirst().orElse(null));
        }
        return new JSONObject().fluentPut("my_rise_rank", server.render("rise_rank", mine, user)).fluentPut("recent_seven_date", dates)
                .fluentPut("unoperate_seven_float_hour", hours).fluentPut("increase", increase);
    }
}
