/*
 * Answers the app's public-bike requests from in-memory maps filled from the seed when the object
 * is built. Each handler reads the JSON body, treating a body that is not an object as empty and a
 * missing or null field as an empty trimmed string. Rent, ride records and cancel also need a
 * matching openID, memberID and token; each login issues a new token that replaces the old one.
 * Renting sets the bike's station to null and opens the member's ride, so later rents answer 7004
 * and cancel answers 106. Nearby stations are sorted by great-circle distance on a 6378137 m
 * radius and paged by pageNo and pageSize, which default to 1 and 15 and are never below 1.
 */
package com.evmetro.stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Public bike (http://bike.app.example/app/...): JSON bodies in, {resultCode, message, data} out
 * (PublicBikeInterceptor; rent answers carry bikeNo beside resultCode). Keeps bike accounts by
 * openID (the app's uid), docking stations with their bikes, open rides and finished rides.
 * Seed: bike.json. A ride ends only when its bike is docked, which no app call does.
 */
public final class BikeApi implements Area {

    /** The key the app signs in with. */
    static final String KEY = "YOUR_BIKE_LOGIN_KEY";
    /** How far "nearby" reaches, in metres. */
    static final double NEARBY_METRES = 5000;

    static final class Account {
        String memberId;
        String token;
        String phone;
        String name;
        String idCardNo;
        String nickname;
        int gender;
    }

    static final class Station {
        String id;
        String siteName;
        double latitude;
        double longitude;
        int piles;
    }

    static final class Ride {
        String bikeNo;
        String startSiteName;
        String startTime;
        String endSiteName;
        String endTime;
    }

    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Station> stations = new LinkedHashMap<>();
    /** bikeNo -> station id where docked, null while ridden. */
    private final Map<String, String> bikes = new LinkedHashMap<>();
    /** memberId -> open ride. */
    private final Map<String, Ride> riding = new HashMap<>();
    /** memberId -> finished rides, newest first. */
    private final Map<String, List<Ride>> records = new HashMap<>();
    private int nextMember = 1;

    public BikeApi() {
        JsonObject seed = Seed.load("bike").getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("stations")) {
            Station s = Reply.GSON.fromJson(e, Station.class);
            stations.put(s.id, s);
            for (JsonElement bike : e.getAsJsonObject().getAsJsonArray("bikes")) {
                bikes.put(bike.getAsString(), s.id);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            JsonObject o = e.getAsJsonObject();
            Account a = Reply.GSON.fromJson(o, Account.class);
            accounts.put(o.get("openID").getAsString(), a);
            List<Ride> rides = new ArrayList<>();
            for (JsonElement r : o.getAsJsonArray("rides")) {
                rides.add(Reply.GSON.fromJson(r, Ride.class));
            }
            rides.sort(Comparator.comparing((Ride r) -> r.startTime).reversed());
            records.put(a.memberId, rides);
        }
    }

    @Override
    public void register(Router router) {
        router.post("bike.app.example", "/app/app_login", this::login);
        router.post("bike.app.example", "/app/app_register", this::register);
        router.post("bike.app.example", "/app/app_get_near_station", this::nearStations);
        router.post("bike.app.example", "/app/app_rent_bike", this::rent);
        router.post("bike.app.example", "/app/app_is_riding", this::rentState);
        router.post("bike.app.example", "/app/riding_info", this::rideRecords);
        router.post("bike.app.example", "/app/app_cancel_user", this::cancel);
    }

    private Reply login(Request req) {
        JsonObject in = body(req);
        String openId = str(in, "openID");
        if (openId.isEmpty() || !KEY.equals(str(in, "key"))) {
            return answer(100, "参数异常", null);
        }
        Account a = accounts.get(openId);
        if (a == null) {
            return answer(201, "用户未注册", null);
        }
        a.token = UUID.randomUUID().toString().replace("-", "");
        Map<String, String> data = new LinkedHashMap<>();
        data.put("member_id", a.memberId);
        data.put("token", a.token);
        return answer(200, "登录成功", data);
    }

    private Reply register(Request req) {
        JsonObject in = body(req);
        String openId = str(in, "openID");
        if (openId.isEmpty() || str(in, "phone").isEmpty()) {
            return answer("100", "注册失败，手机号不能为空", null);
        }
        if (accounts.containsKey(openId)) {
            return answer("300", "用户已注册", null);
        }
        Account a = new Account();
        a.memberId = "BM" + (10000 + nextMember++);
        a.phone = str(in, "phone");
        a.name = str(in, "name");
        a.idCardNo = str(in, "idCardNo");
        a.nickname = str(in, "nickname");
        a.gender = in.has("gender") ? in.get("gender").getAsInt() : 0;
        accounts.put(openId, a);
        records.put(a.memberId, new ArrayList<>());
        return answer("200", "注册成功", null);
    }

    /** Stations within NEARBY_METRES of the point, nearest first, one page. */
    private Reply nearStations(Request req) {
        JsonObject in = body(req);
        if (byToken(str(in, "token")) == null) {
            return answer(200, "token不可用", null);
        }
        double lat;
        double lon;
        try {
            lat = Double.parseDouble(str(in, "latitude"));
            lon = Double.parseDouble(str(in, "longitude"));
        } catch (NumberFormatException e) {
            return answer(100, "参数异常", null);
        }
        List<Station> near = new ArrayList<>();
        for (Station s : stations.values()) {
            if (distance(lat, lon, s.latitude, s.longitude) <= NEARBY_METRES) {
                near.add(s);
            }
        }
        near.sort(Comparator.comparingDouble(s -> distance(lat, lon, s.latitude, s.longitude)));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Station s : page(near, in)) {
            int docked = docked(s.id);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("siteName", s.siteName);
            row.put("latitude", String.valueOf(s.latitude));
            row.put("longitude", String.valueOf(s.longitude));
            row.put("bikes", docked);
            row.put("emptyPiles", s.piles - docked);
            rows.add(row);
        }
        return answer(200, "成功", pageData(in, rows));
    }

    private Reply rent(Request req) {
        JsonObject in = body(req);
        Account a = member(in);
        if (a == null) {
            return rentAnswer(200, "token不可用，请重新登录", null);
        }
        String bikeNo = str(in, "bikeNo");
        if (!bikes.containsKey(bikeNo)) {
            return rentAnswer(7002, "自行车编号不存在", null);
        }
        if (riding.containsKey(a.memberId)) {
            return rentAnswer(7004, "您有未结束的骑行", null);
        }
        String stationId = bikes.get(bikeNo);
        if (stationId == null) {
            return rentAnswer(7003, "该车辆已被租用", null);
        }
        Ride ride = new Ride();
        ride.bikeNo = bikeNo;
        ride.startSiteName = stations.get(stationId).siteName;
        ride.startTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        riding.put(a.memberId, ride);
        bikes.put(bikeNo, null);
        return rentAnswer(7001, "开锁成功", bikeNo);
    }

    /** 104 riding (message: start time), 105 not riding, 100 missing field, 200 bad token, 103 bad account. */
    private Reply rentState(Request req) {
        JsonObject in = body(req);
        if (str(in, "openID").isEmpty() || str(in, "memberID").isEmpty() || str(in, "token").isEmpty()) {
            return answer(100, "参数异常", null);
        }
        Account byToken = byToken(str(in, "token"));
        if (byToken == null) {
            return answer(200, "token不可用", null);
        }
        if (byToken != accounts.get(str(in, "openID")) || !byToken.memberId.equals(str(in, "memberID"))) {
            return answer(103, "账户异常", null);
        }
        Ride ride = riding.get(byToken.memberId);
        return ride != null ? answer(104, ride.startTime, null) : answer(105, "未在骑行", null);
    }

    /** Finished rides, newest first; the echoed pageSize is the number of rows on this page. */
    private Reply rideRecords(Request req) {
        JsonObject in = body(req);
        Account a = member(in);
        if (a == null) {
            return answer(200, "token不可用", null);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Ride r : page(records.get(a.memberId), in)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("bikeNo", r.bikeNo);
            row.put("startSiteName", r.startSiteName);
            row.put("startTime", r.startTime);
            row.put("endSiteName", r.endSiteName);
            row.put("endTime", r.endTime);
            row.put("timeTotal", String.valueOf((parse(r.endTime) - parse(r.startTime)) / 1000));
            rows.add(row);
        }
        return answer(200, "成功", pageData(in, rows));
    }

    /** Closes the bike account (not while riding); its records go with it. */
    private Reply cancel(Request req) {
        JsonObject in = body(req);
        Account a = member(in);
        if (a == null) {
            return answer(200, "token不可用", null);
        }
        if (riding.containsKey(a.memberId)) {
            return answer(106, "您有未结束的骑行，不能注销", null);
        }
        accounts.remove(str(in, "openID"));
        records.remove(a.memberId);
        JsonObject data = new JsonObject();
        data.addProperty("resultCode", 200);
        data.addProperty("message", "注销成功");
        return answer(200, "注销成功", data);
    }

    /** The account named by openID whose memberID and token match, else null. */
    private Account member(JsonObject in) {
        Account a = accounts.get(str(in, "openID"));
        boolean ok = a != null && a.memberId.equals(str(in, "memberID")) && a.token != null
                && a.token.equals(str(in, "token"));
        return ok ? a : null;
    }

    private Account byToken(String token) {
        for (Account a : accounts.values()) {
            if (a.token != null && a.token.equals(token)) {
                return a;
            }
        }
        return null;
    }

    private int docked(String stationId) {
        int n = 0;
        for (String at : bikes.values()) {
            if (stationId.equals(at)) {
                n++;
            }
        }
        return n;
    }

    private static <T> List<T> page(List<T> all, JsonObject in) {
        int pageNo = Math.max(1, in.has("pageNo") ? in.get("pageNo").getAsInt() : 1);
        int pageSize = Math.max(1, in.has("pageSize") ? in.get("pageSize").getAsInt() : 15);
        int from = Math.min(all.size(), (pageNo - 1) * pageSize);
        return all.subList(from, Math.min(all.size(), from + pageSize));
    }

    private static Map<String, Object> pageData(JsonObject in, List<Map<String, Object>> rows) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pageNo", in.has("pageNo") ? in.get("pageNo").getAsInt() : 1);
        data.put("pageSize", rows.size());
        data.put("records", rows);
        return data;
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double a = Math.toRadians(lat1 - lat2);
        double b = Math.toRadians(lon1 - lon2);
        double h = Math.pow(Math.sin(a / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(b / 2), 2);
        return 2 * Math.asin(Math.sqrt(h)) * 6378137.0;
    }

    private static long parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject body(Request req) {
        JsonElement json = req.json();
        return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    private static String str(JsonObject in, String name) {
        JsonElement e = in.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static Reply answer(Object resultCode, String message, Object data) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("resultCode", resultCode);
        out.put("message", message);
        out.put("data", data);
        return Reply.json(out);
    }

    private static Reply rentAnswer(int resultCode, String message, String bikeNo) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("resultCode", resultCode);
        out.put("message", message);
        out.put("bikeNo", bikeNo);
        return Reply.json(out);
    }
}
