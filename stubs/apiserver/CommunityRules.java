// Stands in for the API server's community rules: topics posted anonymously show no poster to anyone but the poster
// (api/cc_community/topics/), and the club-action registration endpoint (api/club/action/application/), where the
// administrator of the action's club lists the applications (each with its applicant user and status) and sets an
// application's status from the audit screen.
package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

class CommunityRules implements ApiServer.Rules {
    private static final String APPLICATIONS = "club/action/application";
    private static final String TOPICS = "cc_community/topics";
    private final ApiServer server;

    CommunityRules(ApiServer server) {
        this.server = server;
    }

    @Override
    public Object route(String method, String name, Map<String, String> p, JSONObject user) {
        if (name.equals(TOPICS) && method.equals("GET")) {
            if (p.get("id") == null) return server.query(TOPICS, null, p, user).stream().map(t -> hidePoster((JSONObject) t, user))
                    .collect(Collectors.toCollection(JSONArray::new));
            JSONObject topic = server.find(TOPICS, p.get("id"));
            if (topic == null) throw new ApiServer.Reply(400, "not_found", "内容不存在");
            return hidePoster(server.render(TOPICS, topic, user), user);
        }
        if (!name.equals(APPLICATIONS) || !method.equals("GET") && !method.equals("PUT")) return null;
        if (user == null) throw new ApiServer.Reply(401, "not_auth_login", "请先登录");
        if (method.equals("GET")) {
            return server.matching(APPLICATIONS, null, p, user).stream().filter(a -> administers(a, user)).limit(ApiServer.PAGE_SIZE)
                    .map(a -> server.render(APPLICATIONS, a, user)).collect(Collectors.toCollection(JSONArray::new));
        }
        JSONObject application = server.find(APPLICATIONS, p.get("id"));
        if (application == null) throw new ApiServer.Reply(400, "not_found", "内容不存在");
        if (!administers(application, user)) throw new ApiServer.Reply(400, "not_auth", "没有权限");
        application.put("status", p.get("status"));
        application.put("update_time", server.tick());
        return server.render(APPLICATIONS, application, user).fluentPut("success", true);
    }

    /** The rendered topic, with an anonymous poster in place of the real one when it was posted anonymously by another user. */
    private JSONObject hidePoster(JSONObject topic, JSONObject user) {
        if (topic.getBooleanValue("is_anonymous") && (user == null || !ApiServer.norm(topic.get("user_id")).equals(ApiServer.norm(user.get("id"))))) {
            topic.remove("user_id");
            topic.put("creater", new JSONObject(new LinkedHashMap<>(server.seed.getJSONObject("user_defaults"))).fluentPut("id", 0).fluentPut("nick_name", "匿名用户"));
        }
        return topic;
    }

    /** Whether the user is the administrator of the club that holds the application's action. */
    private boolean administers(JSONObject application, JSONObject user) {
        JSONObject action = server.find("club/action", ApiServer.norm(application.get("action")));
        JSONObject club = action == null ? null : server.find("club/profile", ApiServer.norm(action.get("club")));
        return club != null && ApiServer.norm(club.get("administor")).equals(ApiServer.norm(user.get("id")));
    }
}
