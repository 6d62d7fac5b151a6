// Stands in for the market endpoints of the app's API server that compute something: the integral exchange
// (marketing/integral_order), the reward (marketing/reward), topping goods (marketing/goods_top) and the goods search
// by keyword.
package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.stream.Collectors;

class MarketRules implements ApiServer.Rules {
    private final ApiServer server;

    MarketRules(ApiServer server) {
        this.server = server;
    }

    @Override
    public Object route(String method, String name, Map<String, String> p, JSONObject user) {
        if (method.equals("GET") && name.equals("marketing/goods") && p.containsKey("keyword") && !p.containsKey("id")) {
            String keyword = p.remove("keyword");
            return server.matching(name, null, p, user).stream()
                    .filter(g -> String.valueOf(g.get("title")).contains(keyword) || String.valueOf(g.get("desc")).contains(keyword))
                    .limit(ApiServer.PAGE_SIZE).map(g -> server.render(name, g, user)).collect(Collectors.toCollection(JSONArray::new));
        }
        if (method.equals("PUT") && name.equals("marketing/goods_top")) {
            JSONObject goods = server.owned("marketing/goods", p.get("id"), user);
            spend(user, server.seed.getIntValue("goods_top_cost"), "置顶 " + goods.getString("title"));
            goods.put("update_time", server.tick());
            return ApiServer.status(true, "置顶成功");
        }
        if (!method.equals("POST")) return null;
        switch (name) {
            case "marketing/integral_order": {
                JSONObject goods = server.find("marketing/goods", p.get("goods"));
                if (goods == null) throw new ApiServer.Reply(400, "not_found", "商品不存在");
                int quantity = Integer.parseInt(p.getOrDefault("quantity", "1"));
                if (goods.getIntValue("quantity") < quantity) throw new ApiServer.Reply(400, "invalid", "库存不足");
                double price = Double.parseDouble(goods.getString("price")) * quantity;
                spend(user, price, "兑换 " + goods.getString("title"));
                goods.put("quantity", goods.getIntValue("quantity") - quantity);
                JSONObject order = new JSONObject().fluentPut("goods", goods.get("id")).fluentPut("quantity", quantity)
                        .fluentPut("price", price).fluentPut("status", "create").fluentPut("is_payed", true)
                        .fluentPut("purchase_type", goods.get("purchase_type"));
                return server.render("marketing/order", server.create("marketing/order", order, user), user);
            }
            case "marketing/reward": {
                JSONObject goods = server.find("marketing/goods", p.get("id"));
                if (goods == null) throw new ApiServer.Reply(400, "not_found", "商品不存在");
                int number = Integer.parseInt(p.getOrDefault("number", "0"));
                if (number <= 0) throw new ApiServer.Reply(400, "invalid", "请输入打赏积分");
                spend(user, number, "打赏 " + goods.getString("title"));
                return ApiServer.status(true, "感谢打赏");
            }
            default:
                return null;
        }
    }

    /** Takes the points from the user, refusing when short, and records the spending in the user's integral list. */
    private void spend(JSONObject user, double points, String description) {
        if (user.getDoubleValue("integral") < points) throw new ApiServer.Reply(400, "invalid", "积分不足");
        user.put("integral", (long) (user.getDoubleValue("integral") - points));
        server.create("integral/integral", new JSONObject().fluentPut("number", (long) -points).fluentPut("description", description)
                .fluentPut("balance", user.get("integral")), user);
    }
}
