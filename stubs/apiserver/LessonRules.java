// Stands in for the app's API server's timetable, grade and empty-classroom endpoints (part of ApiServer): the semester
// list with the user's imported terms, grades read from the JW students in seed.json per user, and the classrooms free
// on a weekday and period range (each seeded room lists its busy periods as [weekday, first segment, last segment]).
package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

class LessonRules implements ApiServer.Rules {
    private final ApiServer server;

    LessonRules(ApiServer server) {
        this.server = server;
    }

    @Override
    public Object route(String method, String name, Map<String, String> p, JSONObject user) {
        boolean get = method.equals("GET");
        switch (name) {
            case "lesson/semester":
                if (!get) return null;
                return server.coll(name).stream().map(s -> server.render(name, s, user).fluentPut("is_import", user != null
                        && server.coll("lesson/lessons").stream().anyMatch(l -> ApiServer.norm(l.get("user_id")).equals(ApiServer.norm(user.get("id")))
                        && ApiServer.inTerm(l, s))))
                        .collect(Collectors.toCollection(JSONArray::new));
            case "final_mark":
                if (get) return grades(user);
                JSONObject student = server.jwStudent(p, null);
                if (p.containsKey("is_save")) user.put("_jw_id", student.get("student_id"));
                return readGrades(student, user);
            case "final_mark_refresh":
                if (user.getString("_jw_id") == null) throw new ApiServer.Reply(400, "invalid", "请输入教务系统账号");
                return readGrades(server.jwStudent(p, user.getString("_jw_id")), user);
            case "classroom":
                return get ? freeRooms(p, user) : null;
        }
        return null;
    }

    /** The grades the user's JW account has now, replacing the ones read before. */
    private JSONArray readGrades(JSONObject student, JSONObject user) {
        server.coll("final_mark").removeIf(g -> ApiServer.norm(g.get("user_id")).equals(ApiServer.norm(user.get("id"))));
        JSONArray grades = server.seed.getJSONObject("jw_grades").getJSONArray(student.getString("student_id"));
        for (int i = 0; grades != null && i < grades.size(); i++) {
            server.create("final_mark", new JSONObject(new LinkedHashMap<>(grades.getJSONObject(i))), user);
        }
        return grades(user);
    }

    private JSONArray grades(JSONObject user) {
        return server.coll("final_mark").stream().filter(g -> ApiServer.norm(g.get("user_id")).equals(ApiServer.norm(user.get("id"))))
                .map(g -> server.render("final_mark", g, user)).collect(Collectors.toCollection(JSONArray::new));
    }

    /** Rooms of the asked buildings with no busy period on the date's weekday that meets the segment range. */
    private JSONArray freeRooms(Map<String, String> p, JSONObject user) {
        List<String> buildings = p.containsKey("building_id") ? Arrays.asList(p.get("building_id").split(",")) : null;
        int weekday = p.containsKey("date") ? LocalDate.parse(p.get("date")).getDayOfWeek().getValue() : 0;
        int[] segment = p.containsKey("segment") ? Arrays.stream(p.get("segment").split(",")).mapToInt(Integer::parseInt).sorted().toArray() : new int[0];
        return server.coll("classroom").stream()
                .filter(room -> buildings == null || buildings.contains(ApiServer.norm(room.get("building_id"))))
                .filter(room -> segment.length == 0 || room.getJSONArray("_busy") == null || room.getJSONArray("_busy").stream().map(b -> (JSONArray) b)
                        .noneMatch(b -> (weekday == 0 || b.getIntValue(0) == weekday)
                                && b.getIntValue(1) <= segment[segment.length - 1] && b.getIntValue(2) >= segment[0]))
                .sorted(Comparator.comparing((JSONObject room) -> ApiServer.norm(room.get("building_id"))).thenComparing(room -> room.getString("room_id")))
                .map(room -> server.render("classroom", room, user)).collect(Collectors.toCollection(JSONArray::new));
    }
}
