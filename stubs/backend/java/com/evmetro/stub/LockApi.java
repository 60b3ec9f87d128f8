package com.evmetro.stub;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * House binding and door keys: the city lock portal (https www.city-portal.example, and
 * city-portal.example for the keys). Seed: lock.json (cities with areas, communities with parts,
 * buildings, units, houses and their registered owners, the door guards of each community, and
 * the bindings some users start with).
 * <ul>
 * <li>Every call is a form POST carrying appId, timestamp and sign = MD5(appId + timestamp + key),
 * upper case; all but the login also carry the portal token. Answers are the lib envelope
 * {code, isSuccess, msg, data}; code 401 means the token is unknown (the app signs in again).</li>
 * <li>/thrid-login/AppLogin/login (mobile, userId: an app account) gives a token and the member
 * key "M" + uid.</li>
 * <li>Address data: findAllCities, findCommunityByArea (areaPkno; sorted by first letter),
 * findPartsAndBuildingsAndHousesByCommunity (communityPkno).</li>
 * <li>Bindings of the token's member (memPk / memPkno must be that member): bindingList,
 * saveOrUpdateBinding (a house once per member; an owner whose name is the house's registered
 * owner is audited at once, anyone else waits for the audit; the first binding is the default),
 * updateDefaultBinding, deleteMemberBinding (the next one becomes default), getCurrentBinding
 * (the default one).</li>
 * <li>getKeys (memPkno, communityPkno): the member's keys to the community's guards, only with an
 * audited binding there.</li>
 * </ul>
 * For tests: POST lock.stub.example/reset puts the bindings back to the seed.
 */
public final class LockApi implements Area {

    private static final String WWW = "www.city-portal.example";
    private static final String KEYS_HOST = "city-portal.example";
    static final int TOKEN_INVALID = 401;
    static final int BAD_REQUEST = 400;
    static final int SIGN_ERROR = 403;
    static final int NOT_FOUND = 404;
    static final int HOUSE_BOUND = 1002;
    static final int NO_ACCESS = 1004;

    private static final class Binding {
        String ownermemPkno;
        String memPkno;
        JsonObject community;
        JsonObject part;
        JsonObject building;
        JsonObject unit;
        JsonObject house;
        int ownerTypeCode;
        String ownerName;
        String ownerTel;
        String auditState;
        String isdefaultFlag;
    }

    private final JsonObject seed = Seed.load("lock").getAsJsonObject();
    private final Map<String, String> members = new HashMap<>();
    private final List<Binding> bindings = new ArrayList<>();
    private int nextBinding;

    private interface Action {
        Reply run(Request request, String member) throws Exception;
    }

    @Override
    public void register(Router router) {
        reset();
        router.post("lock.stub.example", "/reset", req -> {
            reset();
            return Reply.ok();
        });
        router.post(WWW, "/thrid-login/AppLogin/login", req -> signed(req, () -> login(req)));
        portal(router, WWW, "/app/address/findAllCities.do", (req, member) -> cities());
        portal(router, WWW, "/app/address/findCommunityByArea.do", (req, member) -> communities(req));
        portal(router, WWW, "/app/address/findPartsAndBuildingsAndHousesByCommunity.do",
                (req, member) -> floors(req));
        portal(router, WWW, "/app/address/bindingList.do", (req, member) -> mine(req, "memPk", member, () -> {
            JsonArray list = new JsonArray();
            for (Binding b : bindingsOf(member)) {
                list.add(row(b));
            }
            JsonObject data = new JsonObject();
            data.add("addressList", list);
            return Reply.ok(data);
        }));
        portal(router, WWW, "/app/address/saveOrUpdateBinding.do", (req, member) -> mine(req, "memPk", member,
                () -> save(req, member)));
        portal(router, WWW, "/app/address/updateDefaultBinding.do", (req, member) -> mine(req, "memPk", member,
                () -> withBinding(req, member, b -> {
                    for (Binding other : bindingsOf(member)) {
                        other.isdefaultFlag = other == b ? "Y" : "N";
                    }
                    return success(b);
                })));
        portal(router, WWW, "/app/address/deleteMemberBinding.do", (req, member) -> mine(req, "memPk", member,
                () -> withBinding(req, member, b -> {
                    bindings.remove(b);
                    List<Binding> left = bindingsOf(member);
                    if ("Y".equals(b.isdefaultFlag) && !left.isEmpty()) {
                        left.get(0).isdefaultFlag = "Y";
                    }
                    return success(b);
                })));
        portal(router, WWW, "/app/community/getCurrentBinding.do", (req, member) -> mine(req, "memPkno", member, () -> {
            JsonObject data = new JsonObject();
            for (Binding b : bindingsOf(member)) {
                if ("Y".equals(b.isdefaultFlag)) {
                    data.add("currentBinding", current(b));
                }
            }
            return Reply.ok(data);
        }));
        portal(router, KEYS_HOST, "/app/appOpenDoor/getKeys.do", (req, member) -> mine(req, "memPkno", member,
                () -> keys(req, member)));
    }

    private synchronized void reset() {
        bindings.clear();
        nextBinding = 1;
        for (JsonElement e : seed.getAsJsonArray("bindings")) {
            JsonObject s = e.getAsJsonObject();
            UserApi.User user = UserApi.byPhone(s.get("mobile").getAsString());
            Binding b = bind("M" + user.uid, str(s, "housePkno"), s.get("ownerTypeCode").getAsInt(),
                    str(s, "ownerName"), user.phone);
            b.auditState = str(s, "auditState");
            b.isdefaultFlag = str(s, "isdefaultFlag");
        }
    }

    /** Checks the signature, then the token; the action gets the token's member. */
    private void portal(Router router, String host, String path, Action action) {
        router.post(host, path, req -> signed(req, () -> {
            String member = members.get(req.form("token") == null ? "" : req.form("token"));
            if (member == null) {
                return Reply.fail(TOKEN_INVALID, "登录已失效，请重新登录");
            }
            return action.run(req, member);
        }));
    }

    private interface Body {
        Reply run() throws Exception;
    }

    private Reply signed(Request req, Body body) throws Exception {
        String appId = req.form("appId");
        String timestamp = req.form("timestamp");
        String sign = req.form("sign");
        if (empty(appId) || empty(timestamp) || empty(sign)) {
            return Reply.fail(BAD_REQUEST, "缺少校验参数");
        }
        if (!appId.equals(str(seed, "appId")) || !sign.equals(md5(appId + timestamp + str(seed, "appKey")))) {
            return Reply.fail(SIGN_ERROR, "签名错误");
        }
        return body.run();
    }

    /** The member field (memPk or memPkno) must be the token's member. */
    private Reply mine(Request req, String field, String member, Body body) throws Exception {
        String given = req.form(field);
        if (empty(given)) {
            return Reply.fail(BAD_REQUEST, "缺少参数" + field);
        }
        if (!given.equals(member)) {
            return Reply.fail(SIGN_ERROR, "无权操作该用户");
        }
        return body.run();
    }

    private Reply login(Request req) {
        String mobile = req.form("mobile");
        String userId = req.form("userId");
        if (empty(mobile) || empty(userId)) {
            return Reply.fail(BAD_REQUEST, "请先登录");
        }
        UserApi.User user = userId.matches("\\d+") ? UserApi.user(Integer.parseInt(userId)) : null;
        if (user == null || !mobile.equals(user.phone)) {
            return Reply.fail(NOT_FOUND, "用户不存在");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        members.put(token, "M" + user.uid);
        JsonObject userinfo = new JsonObject();
        userinfo.addProperty("membersPkno", "M" + user.uid);
        userinfo.addProperty("mobile", mobile);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.add("userinfo", userinfo);
        return Reply.ok(data);
    }

    private Reply cities() {
        JsonObject data = new JsonObject();
        data.add("cities", seed.get("cities"));
        return Reply.ok(data);
    }

    /** The area's communities by first letter, then name, each with its parts (no buildings). */
    private Reply communities(Request req) {
        String area = req.form("areaPkno");
        if (empty(area)) {
            return Reply.fail(BAD_REQUEST, "缺少参数areaPkno");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("communities")) {
            if (e.getAsJsonObject().get("areaPkno").getAsString().equals(area)) {
                found.add(e.getAsJsonObject());
            }
        }
        found.sort(Comparator.comparing((JsonObject c) -> str(c, "firstLetter")).thenComparing(c -> str(c, "communityName")));
        JsonArray list = new JsonArray();
        for (JsonObject c : found) {
            JsonObject item = new JsonObject();
            for (String key : new String[] {"communityPkno", "communityName", "firstLetter"}) {
                item.add(key, c.get(key));
            }
            JsonArray parts = new JsonArray();
            for (JsonElement p : c.getAsJsonArray("parts")) {
                JsonObject part = new JsonObject();
                part.add("partPkno", p.getAsJsonObject().get("partPkno"));
                part.add("partName", p.getAsJsonObject().get("partName"));
                parts.add(part);
            }
            item.add("parts", parts);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("communities", list);
        return Reply.ok(data);
    }

    /** The community's parts with buildings, units and houses (owners left out). */
    private Reply floors(Request req) {
        if (empty(req.form("communityPkno"))) {
            return Reply.fail(BAD_REQUEST, "缺少参数communityPkno");
        }
        JsonObject community = community(req.form("communityPkno"));
        if (community == null) {
            return Reply.fail(NOT_FOUND, "小区不存在");
        }
        JsonArray parts = new JsonArray();
        for (JsonElement p : community.getAsJsonArray("parts")) {
            JsonObject part = p.getAsJsonObject().deepCopy();
            for (JsonElement b : part.getAsJsonArray("buildings")) {
                JsonObject building = b.getAsJsonObject();
                building.add("partPkno", part.get("partPkno"));
                building.add("partName", part.get("partName"));
                stripOwners(building.getAsJsonArray("houses"));
                if (building.has("units")) {
                    for (JsonElement u : building.getAsJsonArray("units")) {
                        stripOwners(u.getAsJsonObject().getAsJsonArray("houses"));
                    }
                }
            }
            parts.add(part);
        }
        JsonObject data = new JsonObject();
        data.addProperty("communityPkno", str(community, "communityPkno"));
        data.addProperty("communityName", str(community, "communityName"));
        data.add("parts", parts);
        return Reply.ok(data);
    }

    private Reply save(Request req, String member) {
        for (String field : new String[] {"communityPkno", "partsPkno", "buildingPkno", "housePkno", "ownerTypeCode",
                "ownerName", "ownerTel"}) {
            if (empty(req.form(field))) {
                return Reply.fail(BAD_REQUEST, "缺少参数" + field);
            }
        }
        String role = req.form("ownerTypeCode");
        if (!role.matches("[123]")) {
            return Reply.fail(BAD_REQUEST, "身份类型错误");
        }
        JsonObject[] place = locate(req.form("housePkno"));
        if (place == null || !str(place[0], "communityPkno").equals(req.form("communityPkno"))
                || !str(place[1], "partPkno").equals(req.form("partsPkno"))
                || !str(place[2], "buildingPkno").equals(req.form("buildingPkno"))) {
            return Reply.fail(NOT_FOUND, "房屋不存在");
        }
        for (Binding b : bindingsOf(member)) {
            if (str(b.house, "housePkno").equals(req.form("housePkno"))) {
                return Reply.fail(HOUSE_BOUND, "该房屋已绑定");
            }
        }
        Binding b = bind(member, req.form("housePkno"), Integer.parseInt(role), req.form("ownerName"), req.form("ownerTel"));
        b.auditState = b.ownerTypeCode == 1 && b.ownerName.equals(str(b.house, "owner")) ? "AUDITED" : "NOTAUDIT";
        b.isdefaultFlag = bindingsOf(member).size() == 1 ? "Y" : "N";
        return success(b);
    }

    private Binding bind(String member, String housePkno, int role, String name, String tel) {
        JsonObject[] place = locate(housePkno);
        Binding b = new Binding();
        b.ownermemPkno = "OM" + nextBinding++;
        b.memPkno = member;
        b.community = place[0];
        b.part = place[1];
        b.building = place[2];
        b.unit = place[3];
        b.house = place[4];
        b.ownerTypeCode = role;
        b.ownerName = name;
        b.ownerTel = tel;
        bindings.add(b);
        return b;
    }

    private interface BindingAction {
        Reply run(Binding b);
    }

    private Reply withBinding(Request req, String member, BindingAction action) {
        String key = req.form("ownermemPkno");
        if (empty(key)) {
            return Reply.fail(BAD_REQUEST, "缺少参数ownermemPkno");
        }
        for (Binding b : bindingsOf(member)) {
            if (b.ownermemPkno.equals(key)) {
                return action.run(b);
            }
        }
        return Reply.fail(NOT_FOUND, "绑定不存在");
    }

    private Reply keys(Request req, String member) {
        String pkno = req.form("communityPkno");
        JsonObject community = community(pkno);
        boolean audited = false;
        for (Binding b : bindingsOf(member)) {
            audited |= b.community == community && "AUDITED".equals(b.auditState);
        }
        if (community == null || !audited) {
            return Reply.fail(NO_ACCESS, "您没有该小区的门禁权限");
        }
        JsonArray keys = new JsonArray();
        for (JsonElement g : community.getAsJsonArray("guards")) {
            JsonObject guard = g.getAsJsonObject();
            JsonObject key = new JsonObject();
            key.addProperty("communityPkno", pkno);
            key.addProperty("communityName", str(community, "communityName"));
            key.addProperty("entranceGuardPkno", str(guard, "entranceGuardPkno"));
            key.addProperty("entranceGuardName", str(guard, "entranceGuardName"));
            key.addProperty("deviceId", str(guard, "deviceId"));
            key.addProperty("pid", str(guard, "pid"));
            key.addProperty("entranceGuardKeyPkno", str(guard, "entranceGuardPkno") + "-" + member);
            key.addProperty("keyStr", md5(str(guard, "deviceId") + member));
            key.addProperty("isAddWx", "N");
            keys.add(key);
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("communityPkno", pkno);
        entry.addProperty("communityName", str(community, "communityName"));
        entry.add("guardAndKeys", keys);
        JsonArray all = new JsonArray();
        all.add(entry);
        JsonObject data = new JsonObject();
        data.add("entranceGuardAndKeys", all);
        return Reply.ok(data);
    }

    private List<Binding> bindingsOf(String member) {
        List<Binding> mine = new ArrayList<>();
        for (Binding b : bindings) {
            if (b.memPkno.equals(member)) {
                mine.add(b);
            }
        }
        return mine;
    }

    private static String houseDesc(Binding b) {
        return str(b.community, "communityName") + str(b.part, "partName") + str(b.building, "buildingName")
                + (b.unit == null ? "" : str(b.unit, "unitName")) + str(b.house, "houseNo");
    }

    private static JsonObject row(Binding b) {
        JsonObject row = new JsonObject();
        row.addProperty("id", b.ownermemPkno);
        row.addProperty("communityName", str(b.community, "communityName"));
        row.addProperty("houseDesc", houseDesc(b));
        row.addProperty("ownerTypeCode", b.ownerTypeCode);
        row.addProperty("auditStateStr", b.auditState);
        row.addProperty("isdefaultFlag", b.isdefaultFlag);
        row.addProperty("isauditFlag", "AUDITED".equals(b.auditState) ? "Y" : "N");
        row.addProperty("ownermemPkno", b.ownermemPkno);
        return row;
    }

    private static JsonObject current(Binding b) {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("areaPkno", b.community.get("areaPkno").getAsString());
        fields.put("communityPkno", str(b.community, "communityPkno"));
        fields.put("communityName", str(b.community, "communityName"));
        fields.put("partsPkno", str(b.part, "partPkno"));
        fields.put("partsName", str(b.part, "partName"));
        fields.put("buildingPkno", str(b.building, "buildingPkno"));
        fields.put("buildingName", str(b.building, "buildingName"));
        fields.put("housePkno", str(b.house, "housePkno"));
        fields.put("houseNo", str(b.house, "houseNo"));
        fields.put("houseDesc", houseDesc(b));
        fields.put("memPkno", b.memPkno);
        fields.put("ownermemPkno", b.ownermemPkno);
        fields.put("ownertypeCode", String.valueOf(b.ownerTypeCode));
        fields.put("isdefaultFlag", b.isdefaultFlag);
        fields.put("isauditFlag", "AUDITED".equals(b.auditState) ? "Y" : "N");
        fields.put("statusCode", b.auditState);
        JsonObject house = new JsonObject();
        fields.forEach(house::addProperty);
        return house;
    }

    private static Reply success(Binding b) {
        JsonObject data = new JsonObject();
        data.addProperty("recordId", b.ownermemPkno);
        data.addProperty("redirectUrl", "");
        return Reply.ok(data);
    }

    private JsonObject community(String pkno) {
        for (JsonElement e : seed.getAsJsonArray("communities")) {
            if (str(e.getAsJsonObject(), "communityPkno").equals(pkno)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** {community, part, building, unit (null when the house hangs on the building), house}, or null. */
    private JsonObject[] locate(String housePkno) {
        for (JsonElement c : seed.getAsJsonArray("communities")) {
            for (JsonElement p : c.getAsJsonObject().getAsJsonArray("parts")) {
                for (JsonElement b : p.getAsJsonObject().getAsJsonArray("buildings")) {
                    JsonObject building = b.getAsJsonObject();
                    JsonObject house = find(building.getAsJsonArray("houses"), housePkno);
                    if (house != null) {
                        return new JsonObject[] {c.getAsJsonObject(), p.getAsJsonObject(), building, null, house};
                    }
                    if (building.has("units")) {
                        for (JsonElement u : building.getAsJsonArray("units")) {
                            house = find(u.getAsJsonObject().getAsJsonArray("houses"), housePkno);
                            if (house != null) {
                                return new JsonObject[] {c.getAsJsonObject(), p.getAsJsonObject(), building,
                                        u.getAsJsonObject(), house};
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    private static JsonObject find(JsonArray houses, String housePkno) {
        if (houses != null) {
            for (JsonElement h : houses) {
                if (str(h.getAsJsonObject(), "housePkno").equals(housePkno)) {
                    return h.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static void stripOwners(JsonArray houses) {
        if (houses != null) {
            for (JsonElement h : houses) {
                h.getAsJsonObject().remove("owner");
            }
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
