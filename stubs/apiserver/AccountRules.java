// Stands in for the account and message endpoints of the app's API server that compute their answer: another user's
// profile with the caller's ignore flags, ignore records titled with what they ignore, the hobby and activity choices
// kept on the user as the profile reads them, password and phone changes checked against the SMS code, and the
// recent-message list (one row per conversation).
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

class AccountRules implements ApiServer.Rules {
    private final ApiServer server;

    AccountRules(ApiServer server) {
        this.server = server;
    }

    @Override
    public Object route(String method, String name, Map<String, String> p, JSONObject user) {
        switch (name) {
            case "account/user": {
                JSONObject other = server.find(name, p.get("id"));
                if (!method.equals("GET") || other == null) return null;
                JSONObject out = server.render(name, other, user);
                for (String source : new String[] {"topic", "marketing"}) {
                    out.put("is_" + source + "_ignored", server.ignores(user, source, p.get("id")));
                }
                return out;
            }
            case "ignore/ignore_user":
                // The record is stored by the generic store, titled with what it ignores in the words of the menu that ignores it.
                if (method.equals("POST")) p.put("title", server.seed.getJSONObject("ignore_titles").getString(p.get("source")));
                return null;
            case "account/user_fond":
            case "account/user_activity": {
                String key = name.equals("account/user_fond") ? "fonds" : "activities";
                List<Object> ids = JSON.parseArray(p.getOrDefault(key, "[]"));
                user.put(key, server.coll(name.equals("account/user_fond") ? "account/fonds" : "account/activity").stream()
                        .filter(item -> ids.stream().anyMatch(id -> ApiServer.norm(id).equals(ApiServer.norm(item.get("id")))))
                        .map(item -> new JSONObject().fluentPut("id", item.get("id")).fluentPut("title", item.get("title")))
                        .collect(Collectors.toCollection(JSONArray::new)));
                return ApiServer.status(true, "保存成功");
            }
            case "account/change_password": {
                JSONObject account = checkCode(p);
                if (account == null) throw new ApiServer.Reply(400, "invalid", "该手机号未注册");
                account.put("_password", p.get("password"));
                return server.render("account/user", account, account);
            }
            case "account/change_phone_number": {
                if (checkCode(p) != null) throw new ApiServer.Reply(400, "invalid", "该手机号已注册");
                user.put("phone_number", p.get("phone_number"));
                user.put("username", p.get("phone_number"));
                return ApiServer.status(true, "手机号修改成功");
            }
            case "recent_message":
                return recentMessage(method, p, user);
        }
        return null;
    }

    /** The account of the posted phone number, once the SMS code sent to it matches (the code is used up). */
    private JSONObject checkCode(Map<String, String> p) {
        server.checkSmsCode(p);
        server.codes.remove(p.get("phone_number"));
        return server.findBy("account/user", "phone_number", p.get("phone_number"));
    }

    /** The user's conversations, newest first, each from its last message; id is the other user's id. */
    private Object recentMessage(String method, Map<String, String> p, JSONObject user) {
        String me = ApiServer.norm(user.get("id"));
        Map<String, List<JSONObject>> talks = server.coll("message").stream()
                .filter(m -> me.equals(ApiServer.norm(m.get("user_id"))) || me.equals(ApiServer.norm(m.get("receiver"))))
                .filter(m -> m.getJSONArray("_hidden") == null || !m.getJSONArray("_hidden").contains(me))
                .collect(Collectors.groupingBy(m -> ApiServer.norm(m.get(me.equals(ApiServer.norm(m.get("user_id"))) ? "receiver" : "user_id")),
                        LinkedHashMap::new, Collectors.toList()));
        if (!method.equals("GET")) {
            for (JSONObject m : talks.getOrDefault(p.get("id"), Collections.emptyList())) {
                if (method.equals("PUT") && me.equals(ApiServer.norm(m.get("receiver")))) m.put("is_readed", true);
                if (method.equals("DELETE")) {
                    if (m.getJSONArray("_hidden") == null) m.put("_hidden", new JSONArray());
                    m.getJSONArray("_hidden").add(me);
                }
            }
            return ApiServer.status(true, method.equals("PUT") ? "已标为已读" : "删除成功");
        }
        String cursor = p.get("current_time");
        return talks.entrySet().stream().map(talk -> {
            JSONObject last = talk.getValue().stream().max(Comparator.comparingLong(m -> m.getLongValue("created_time"))).get();
            JSONObject row = server.render("message", last, user);
            row.put("id", Long.parseLong(talk.getKey()));
            row.put("opposite_user", server.render("account/user", server.find("account/user", talk.getKey()), null));
            row.put("update_time", last.get("created_time"));
            row.put("is_readed", talk.getValue().stream().noneMatch(m -> me.equals(ApiServer.norm(m.get("receiver"))) && !m.getBooleanValue("is_readed")));
            return row;
        }).filter(row -> cursor == null || row.getLongValue("created_time") < Long.parseLong(cursor))
                .sorted(Comparator.comparingLong((JSONObject row) -> row.getLongValue("created_time")).reversed())
                .limit(ApiServer.PAGE_SIZE).collect(Collectors.toCollection(JSONArray::new));
    }
}
