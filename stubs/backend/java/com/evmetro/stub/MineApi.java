/*
 * Answers the app's Mine calls from seeded JSON and from in-memory lists that last only as long as
 * the process.
 */
package com.evmetro.stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

/**
 * Mine: uploaded pictures, feedback, the region dictionary and the user's addresses, help centre,
 * invitations, life-payment index, orders (receive, delete, cancel, pay parameters: payment itself
 * never happens here), medals, the user homepage's posts and replies, real-name authentication and
 * its state. Seeds: seed/mine.json (per user), mine_regions, mine_help, mine_persons (the people
 * the identity check knows).
 */
public final class MineApi implements Area {

    /** Codes the app branches on (Constants.ApiErrorCode): retry, name not fitting the ID, ID used. */
    static final int AUTH_RETRY = 11001;
    static final int AUTH_NAME_NOT_FIT_ID = 11002;
    static final int AUTH_ID_USED = 11003;
    /** The ID-card read and face check codes (KindsOfAuthResultActivity's 11008..11015). */
    static final int AUTH_FACE_NAME_NOT_FIT_ID = 11008;
    static final int AUTH_FACE_ID_UNKNOWN = 11009;
    static final int AUTH_FACE_NOT_SAME = 11010;
    static final int AUTH_CARD_UNREADABLE = 11013;
    /** A refused request the app shows by its message. */
    static final int REFUSED = 10001;
    /** Failed checks a user may make per way of authenticating. */
    static final int AUTH_TRIES = 3;
    /** An unpaid order may be paid this long after it was made. */
    static final long PAY_WINDOW_SECONDS = 900;

    static final class Address {
        String userAddressId;
        String consignee;
        String phone;
        String regionId;
        String regionName;
        String addressName;
        int isDefault;
    }

    static final class Item {
        String goodsName;
        int goodsType;
        double price;
        int num;
        String standard;
        String goodsImg;
    }

    static final class Order {
        int orderId;
        String parentOrderSn;
        int shopId;
        String shopName;
        int type;
        int status;
        int payMethodId;
        int productNum;
        double totalAmount;
        double totalShippingFee;
        long createTime;
        long createdSecondsAgo;
        List<String> shopPhoneList;
        List<Item> orderItemList;
    }

    static final class Medal {
        int medalId;
        String code;
        String name;
        int status;
        float progressFinished;
        float progressTotal;
        String conditions;
        String score;
    }

    /** One user's Mine data. */
    static final class UserData {
        List<Address> addresses = new ArrayList<>();
        List<JsonObject> invitations = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
        List<Medal> medals = new ArrayList<>();
        List<JsonObject> posts = new ArrayList<>();
        List<JsonObject> replies = new ArrayList<>();
        /** Failed authentication checks, per way (1..4). */
        transient Map<Integer, Integer> failures = new HashMap<>();
        /** The seed's orders are dated ("made N seconds ago") when the user first asks for them. */
        transient boolean ordersDated;
    }

    private static void dateOrders(UserData data) {
        if (!data.ordersDated) {
            data.ordersDated = true;
            long now = System.currentTimeMillis() / 1000;
            for (Order order : data.orders) {
                order.createTime = now - order.createdSecondsAgo;
            }
        }
    }

    static final class Seeded {
        int foodieGoodsId;
        JsonElement lifePay;
        Map<Integer, UserData> users;
    }

    static final class Region {
        int id;
        int parentId;
        String name;
    }

    static final class Person {
        String name;
        String identityId;
        String phone;
    }

    static final class HelpModule {
        List<JsonObject> adList;
        List<JsonObject> questions;
    }

    /** An uploaded picture: who sent it (null: not logged in), its name, type and size. */
    static final class Upload {
        String aid;
        Integer uid;
        String filename;
        String type;
        String width;
        String height;
    }

    private final Seeded seed;
    private final Map<Integer, Region> regions = new LinkedHashMap<>();
    private final List<Person> persons;
    private final Map<String, HelpModule> help;
    private final Map<String, Upload> uploads = new LinkedHashMap<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    /** Started liveness checks: ticket -> {name, identityId}. */
    private final Map<String, String[]> rpTickets = new HashMap<>();
    private int nextId = 1;

    public MineApi() {
        seed = Seed.load("mine", Seeded.class);
        for (UserData data : seed.users.values()) {
            data.failures = new HashMap<>();
        }
        List<Region> list = Seed.load("mine_regions", new TypeToken<List<Region>>() { }.getType());
        for (Region region : list) {
            regions.put(region.id, region);
        }
        for (UserData data : seed.users.values()) {
            for (Address address : data.addresses) {
                address.regionName = regionName(address.regionId);
            }
        }
        persons = Seed.load("mine_persons", new TypeToken<List<Person>>() { }.getType());
        help = Seed.load("mine_help", new TypeToken<Map<String, HelpModule>>() { }.getType());
    }

    @Override
    public void register(Router router) {
        String api = "api.app.example";
        router.post(api, "/siteapp/common/uploadNotLogin", req -> upload(req, false));
        router.post(api, "/siteapp/common/upload", req -> upload(req, true));
        router.post(api, "/siteapp/common/uploadAvatar", this::uploadAvatar);
        router.gdmm("save", "gdmmSuggestion", null, this::saveFeedback);
        router.get(api, "/siteapp/common/serverTime", req -> Reply.ok(System.currentTimeMillis() / 1000));

        router.gdmm("list", "gdmmRegion", null, req -> Reply.ok(regions.values()));
        router.gdmm("list", "gdmmUserAddress", null, user(this::addresses));
        router.gdmm("save", "gdmmUserAddress", null, user(this::saveAddress));
        router.gdmm("delete", "gdmmUserAddress", null, user(this::deleteAddress));

        router.gdmm("list", "gdmmHelpCenter", null, this::helpPage);
        router.gdmm("invoke", "gdmmHelpCenter", "detail", this::helpDetail);

        router.gdmm("invoke", "gdmmInvitation", "total", user((req, u, d) ->
                Reply.ok(Collections.singletonMap("invitationNum", String.valueOf(d.invitations.size())))));
        router.gdmm("list", "gdmmInvitation", null, user((req, u, d) -> Reply.ok(page(req, d.invitations))));
        router.get("gov.app.example", "/app", this::lifePay);

        router.gdmm("list", "gdmmOrder", null, user(this::orders));
        router.gdmm("invoke", "gdmmOrder", "detail", user(this::orderDetail));
        router.gdmm("invoke", "gdmmOrder", "receiveGoods", user(this::receiveGoods));
        router.gdmm("invoke", "gdmmOrder", "cancel", user((req, u, d) -> changeOrder(req, d, 1, 20, "只能取消待付款的订单")));
        router.gdmm("delete", "gdmmOrder", null, user(this::deleteOrder));
        router.gdmm("invoke", "gdmmPay", "payParams", user(this::payParams));

        router.gdmm("list", "gdmmMedal", null, user((req, u, d) -> Reply.ok(d.medals)));
        router.gdmm("invoke", "gdmmMedal", "receive", user(this::receiveMedal));
        router.gdmm("invoke", "gdmmMedal", "foodieGoodsId", user((req, u, d) -> Reply.ok(seed.foodieGoodsId)));

        router.get(api, "/siteapp/gdmmFmPost/userPostList", req -> fmPage(req, true));
        router.get(api, "/siteapp/gdmmFmPost/userReplyList", req -> fmPage(req, false));

        router.gdmm("invoke", "gdmmUserAuthentication", "authState", user(this::authState));
        router.gdmm("invoke", "gdmmUserAuthentication", "authentication", user((req, u, d) ->
                authenticate(u, d, req.param("phone") == null ? 1 : 3, req.param("name"), req.param("identityId"),
                        req.param("phone"))));
        router.gdmm("invoke", "gdmmUserAuthentication", "zmCertify", user(this::zmCertify));
        router.gdmm("invoke", "gdmmUserAuthentication", "zmCertifyResult", user(this::zmCertifyResult));
        router.gdmm("invoke", "gdmmUserAuthentication", "rpToken", user(this::rpToken));
        router.gdmm("invoke", "gdmmUserAuthentication", "rpResult", user(this::rpResult));
        router.gdmm("invoke", "hL", "hLSoftOcr", user(this::readIdCard));
        router.gdmm("invoke", "hL", "hLFace", user(this::checkFace));

        // for tests, as the staff reading the feedback would: the last feedback received
        router.get("mine.stub.example", "/feedback/last", req -> Reply.json(feedback.isEmpty() ? null
                : feedback.get(feedback.size() - 1)));
    }

    private interface UserHandler {
        Reply handle(Request request, UserApi.User user, UserData data) throws Exception;
    }

    /** A call on the logged-in user's data; without a session, the timeout answer. */
    private Router.Handler user(UserHandler handler) {
        return req -> {
            UserApi.User user = UserApi.loggedIn(req);
            if (user == null) {
                return UserApi.notLoggedIn();
            }
            return handler.handle(req, user, seed.users.computeIfAbsent(user.uid, uid -> new UserData()));
        };
    }

    private static Reply refuse(String msg) {
        return Reply.fail(REFUSED, msg);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    private static int number(Request req, String name, int fallback) {
        String value = req.param(name);
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The currentPage (from 1) of pageSize entries. */
    private static <T> List<T> page(Request req, List<T> all) {
        int page = Math.max(1, number(req, "currentPage", 1));
        int size = Math.max(1, number(req, "pageSize", 10));
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private String id() {
        return String.valueOf(nextId++);
    }

    // ---- pictures and feedback

    private Reply upload(Request req, boolean loginNeeded) {
        UserApi.User user = UserApi.loggedIn(req);
        if (loginNeeded && user == null) {
            return UserApi.notLoggedIn();
        }
        if (!req.hasFile("Filedata")) {
            return refuse("请选择要上传的图片");
        }
        Upload upload = new Upload();
        // Only the form fields are kept; the picture's bytes are never read or stored, so an aid
        // refers to no saved image, whereas a real upload service keeps the picture it accepts.
        upload.aid = "a" + id();
        upload.uid = user == null ? null : user.uid;
        upload.filename = req.param("filename");
        upload.type = req.param("type");
        upload.width = req.param("width");
        upload.height = req.param("height");
        uploads.put(upload.aid, upload);
        return Reply.ok(Collections.singletonMap("aid", upload.aid));
    }

    private Reply uploadAvatar(Request req) {
        UserApi.User user = UserApi.loggedIn(req);
        if (user == null) {
            return UserApi.notLoggedIn();
        }
        if (!req.hasFile("Filedata")) {
            return refuse("请选择要上传的图片");
        }
        // The avatar file is ignored and headImg is pointed at a made-up address, so nothing can
        // be fetched from it, whereas a real avatar upload stores the picture the URL then serves.
        user.headImg = "http://img.app.example/avatar/" + user.uid + "_" + id() + ".jpg";
        return Reply.ok();
    }

    private Reply saveFeedback(Request req) {
        String content = req.param("content");
        String phone = req.param("phone");
        if (isEmpty(content)) {
            return refuse("请填写反馈内容");
        }
        if (phone != null && !isPhone(phone)) {
            return refuse("请输入正确的手机号码");
        }
        List<Upload> pictures = new ArrayList<>();
        if (req.param("imgUrls") != null) {
            for (String aid : req.param("imgUrls").split("_")) {
                if (!uploads.containsKey(aid)) {
                    return refuse("图片不存在，请重新上传");
                }
                pictures.add(uploads.get(aid));
            }
        }
        UserApi.User user = UserApi.loggedIn(req);
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("uid", user == null ? null : user.uid);
        entry.put("content", content);
        entry.put("phone", phone);
        entry.put("pictures", pictures);
        feedback.add(entry);
        return Reply.ok();
    }

    // ---- addresses

    /** "Province City District " as the region picker writes it, from the region and its parents. */
    private String regionName(String regionId) {
        Region region = regionId == null || !regionId.matches("\\d+") ? null : regions.get(Integer.parseInt(regionId));
        StringBuilder name = new StringBuilder();
        while (region != null) {
            name.insert(0, region.name + " ");
            region = regions.get(region.parentId);
        }
        return name.length() == 0 ? null : name.toString();
    }

    private Reply addresses(Request req, UserApi.User user, UserData data) {
        return Reply.ok(data.addresses);
    }

    private Address address(UserData data, String id) {
        for (Address address : data.addresses) {
            if (address.userAddressId.equals(id)) {
                return address;
            }
        }
        return null;
    }

    private Reply saveAddress(Request req, UserApi.User user, UserData data) {
        String id = req.param("userAddressId");
        Address address = id == null ? new Address() : address(data, id);
        if (address == null) {
            return refuse("地址不存在");
        }
        String regionName = regionName(req.param("regionId"));
        if (isEmpty(req.param("consignee"))) {
            return refuse("请填写收货人");
        }
        if (!isPhone(req.param("phone"))) {
            return refuse("请输入正确的手机号码");
        }
        if (regionName == null) {
            return refuse("请选择所在地区");
        }
        if (isEmpty(req.param("addressName"))) {
            return refuse("请填写详细地址");
        }
        address.consignee = req.param("consignee");
        address.phone = req.param("phone");
        address.regionId = req.param("regionId");
        address.regionName = regionName;
        address.addressName = req.param("addressName");
        address.isDefault = "1".equals(req.param("isDefault")) || data.addresses.isEmpty() ? 1 : 0;
        if (address.isDefault == 1) {
            for (Address other : data.addresses) {
                other.isDefault = 0;
            }
        }
        if (id == null) {
            address.userAddressId = String.valueOf(400 + nextId++);
            data.addresses.add(address);
        }
        return Reply.ok(address);
    }

    private Reply deleteAddress(Request req, UserApi.User user, UserData data) {
        Address address = address(data, String.valueOf(req.param("userAddressId")));
        if (address == null) {
            return refuse("地址不存在");
        }
        data.addresses.remove(address);
        return Reply.ok();
    }

    // ---- help centre, invitations, life payments

    private Reply helpPage(Request req) {
        HelpModule module = help.get(String.valueOf(req.param("module")));
        if (module == null) {
            return refuse("没有该帮助模块");
        }
        List<JsonObject> titles = new ArrayList<>();
        for (JsonObject question : page(req, module.questions)) {
            JsonObject title = question.deepCopy();
            title.remove("content");
            titles.add(title);
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("adList", module.adList);
        page.put("helpInfoList", titles);
        return Reply.ok(page);
    }

    private Reply helpDetail(Request req) {
        HelpModule module = help.get(String.valueOf(req.param("module")));
        for (JsonObject question : module == null ? Collections.<JsonObject>emptyList() : module.questions) {
            if (question.get("code").getAsString().equals(req.param("code"))) {
                return Reply.ok(question);
            }
        }
        return refuse("该问题不存在");
    }

    /** The gov server's navigation list "zw_009" (life payments); other lists are the gov area's. */
    private Reply lifePay(Request req) {
        if (!"nav".equals(req.param("template")) || !"zw_009".equals(req.param("code"))) {
            return null;
        }
        JsonObject answer = new JsonObject();
        answer.add("data", seed.lifePay);
        return Reply.json(answer);
    }

    // ---- orders

    /** Orders of a list tab (orderFlag: the tab index) by status; 0 lists them all. */
    private static final Map<Integer, Integer> TAB_STATUS = new HashMap<>();

    static {
        TAB_STATUS.put(1, 10);
        TAB_STATUS.put(2, 11);
        TAB_STATUS.put(3, 1);
        TAB_STATUS.put(4, 12);
        TAB_STATUS.put(5, 30);
    }

    private Reply orders(Request req, UserApi.User user, UserData data) {
        dateOrders(data);
        Integer status = TAB_STATUS.get(number(req, "orderFlag", 0));
        List<Order> list = new ArrayList<>();
        for (Order order : data.orders) {
            if (status == null || order.status == status) {
                list.add(order);
            }
        }
        list.sort((a, b) -> Long.compare(b.createTime, a.createTime));
        return Reply.ok(page(req, list));
    }

    private Order order(Request req, UserData data) {
        dateOrders(data);
        int id = number(req, "orderId", -1);
        for (Order order : data.orders) {
            if (order.orderId == id) {
                return order;
            }
        }
        return null;
    }

    private Reply orderDetail(Request req, UserApi.User user, UserData data) {
        Order order = order(req, data);
        if (order == null) {
            return refuse("订单不存在");
        }
        JsonObject detail = Reply.GSON.toJsonTree(order).getAsJsonObject();
        Address address = data.addresses.isEmpty() ? null : data.addresses.get(0);
        detail.addProperty("consignee", address == null ? user.nickName : address.consignee);
        detail.addProperty("phone", address == null ? user.phone : address.phone);
        detail.addProperty("address", address == null ? "" : address.regionName + address.addressName);
        return Reply.ok(detail);
    }

    /** Moves an order from one status to another; refuses when it is in any other. */
    private Reply changeOrder(Request req, UserData data, int from, int to, String refusal) {
        Order order = order(req, data);
        if (order == null) {
            return refuse("订单不存在");
        }
        if (order.status != from) {
            return refuse(refusal);
        }
        order.status = to;
        return Reply.ok();
    }

    private Reply receiveGoods(Request req, UserApi.User user, UserData data) {
        Order order = order(req, data);
        Reply refused = changeOrder(req, data, 11, 30, "只能确认待收货的订单");
        return order == null || order.status != 30 ? refused : Reply.ok(order.orderItemList);
    }

    private Reply deleteOrder(Request req, UserApi.User user, UserData data) {
        Order order = order(req, data);
        if (order == null) {
            return refuse("订单不存在");
        }
        if (order.status == 1 || order.status == 10 || order.status == 11) {
            return refuse("进行中的订单不能删除");
        }
        data.orders.remove(order);
        return Reply.ok();
    }

    /** What the pay SDK needs; paying itself happens (and, here, fails) in the SDK. */
    private Reply payParams(Request req, UserApi.User user, UserData data) {
        Order order = order(req, data);
        if (order == null || order.status != 1) {
            return refuse("该订单无需支付");
        }
        if (System.currentTimeMillis() / 1000 - order.createTime > PAY_WINDOW_SECONDS) {
            return refuse("订单已超时，请重新下单");
        }
        Map<String, String> params = new LinkedHashMap<>();
        String nonce = "n" + order.orderId + "_" + id();
        switch (number(req, "payMethodId", 0)) {
            case 11:
                params.put("appid", "wx_app_stub");
                params.put("partnerid", "1900000109");
                params.put("prepayid", "wx" + nonce);
                params.put("noncestr", nonce);
                params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                params.put("package", "Sign=WXPay");
                // This sign is plain text built from the nonce and no merchant key, whereas WeChat
                // Pay expects a signature computed over these fields with the merchant's key.
                params.put("sign", "stub-sign-" + nonce);
                break;
            case 8:
                params.put("sign", "app_id=stub&out_trade_no=" + order.parentOrderSn + "&total_amount=" + order.totalAmount);
                break;
            case 3:
                params.put("tn", "tn" + nonce);
                break;
            default:
                return refuse("不支持的支付方式");
        }
        return Reply.ok(params);
    }

    // ---- medals and the homepage

    private Reply receiveMedal(Request req, UserApi.User user, UserData data) {
        int id = number(req, "medalId", -1);
        for (Medal medal : data.medals) {
            if (medal.medalId == id) {
                if (medal.status != 2) {
                    return refuse("暂不满足领取条件");
                }
                medal.status = 1;
                return Reply.ok();
            }
        }
        return refuse("勋章不存在");
    }

    private Reply fmPage(Request req, boolean posts) {
        UserData data = seed.users.get(number(req, "uid", -1));
        List<JsonObject> all = data == null ? Collections.<JsonObject>emptyList() : posts ? data.posts : data.replies;
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("total", all.size());
        page.put("list", page(req, all));
        return Reply.ok(page);
    }

    // ---- real-name authentication

    private Reply authState(Request req, UserApi.User user, UserData data) {
        List<Map<String, Object>> ways = new ArrayList<>();
        for (int type = 1; type <= 4; type++) {
            int left = Math.max(0, AUTH_TRIES - data.failures.getOrDefault(type, 0));
            Map<String, Object> way = new LinkedHashMap<>();
            way.put("type", type);
            way.put("canUse", left > 0 ? 1 : 0);
            way.put("canUseTimes", left);
            ways.add(way);
        }
        Map<String, Object> state = new LinkedHashMap<>();
        state.put("hasAuthentication", user.authenticationName != null ? "1" : "0");
        state.put("authenticationList", ways);
        return Reply.ok(state);
    }

    private Person person(String identityId) {
        for (Person person : persons) {
            if (person.identityId.equalsIgnoreCase(identityId)) {
                return person;
            }
        }
        return null;
    }

    /** Whether an account other than user is authenticated with the ID number. */
    private static boolean usedByOther(UserApi.User user, String identityId) {
        for (int uid = 1; uid < 100000; uid++) {
            UserApi.User other = UserApi.user(uid);
            if (other != null && other != user && identityId.equalsIgnoreCase(other.identityId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks the name against the ID number (and, for way 3, the phone registered to that person)
     * as the identity register knows them; on success the user is real-name authenticated.
     */
    private Reply authenticate(UserApi.User user, UserData data, int way, String name, String identityId, String phone) {
        if (isEmpty(name) || isEmpty(identityId)) {
            return refuse("请填写姓名和身份证号码");
        }
        if (data.failures.getOrDefault(way, 0) >= AUTH_TRIES) {
            return refuse("认证次数已用完，请明天再试");
        }
        Person person = person(identityId.trim());
        int code = 0;
        if (person != null && usedByOther(user, person.identityId)) {
            code = AUTH_ID_USED;
        } else if (person == null || way == 3 && !person.phone.equals(phone)) {
            code = AUTH_RETRY;
        } else if (!person.name.equals(name.trim())) {
            code = AUTH_NAME_NOT_FIT_ID;
        }
        if (code != 0) {
            data.failures.merge(way, 1, Integer::sum);
            return Reply.fail(code, "认证未通过");
        }
        user.setRealName(person.name, person.identityId, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return Reply.ok(user.authInfo);
    }

    private Reply zmCertify(Request req, UserApi.User user, UserData data) {
        if (isEmpty(req.param("name")) || isEmpty(req.param("identityId"))) {
            return refuse("请填写姓名和身份证号码");
        }
        Map<String, String> order = new LinkedHashMap<>();
        order.put("bizNo", "zm" + id());
        order.put("url", "https://zmcert.stub.example/certify?biz_no=" + order.get("bizNo"));
        return Reply.ok(order);
    }

    private Reply zmCertifyResult(Request req, UserApi.User user, UserData data) {
        if (!"true".equals(req.param("passed"))) {
            data.failures.merge(2, 1, Integer::sum);
            return Reply.fail(AUTH_RETRY, "芝麻认证未通过");
        }
        return authenticate(user, data, 2, req.param("name"), req.param("identityId"), null);
    }

    private Reply rpToken(Request req, UserApi.User user, UserData data) {
        if (isEmpty(req.param("name")) || isEmpty(req.param("identityId"))) {
            return refuse("请填写姓名和身份证号码");
        }
        String ticket = "rp" + id();
        rpTickets.put(ticket, new String[] {req.param("name"), req.param("identityId")});
        Map<String, String> token = new LinkedHashMap<>();
        token.put("token", "token-" + ticket);
        token.put("ticketId", ticket);
        return Reply.ok(token);
    }

    private Reply rpResult(Request req, UserApi.User user, UserData data) {
        String[] person = rpTickets.remove(String.valueOf(req.param("ticketId")));
        if (person == null) {
            return refuse("认证单不存在");
        }
        return authenticate(user, data, 4, person[0], person[1], null);
    }

    /**
     * The ID-card read. The identity register keeps no card pictures, so the stand-in reads the
     * card of the person the account's phone is registered to (as the carrier knows them); without
     * one the card is unreadable.
     */
    private Reply readIdCard(Request req, UserApi.User user, UserData data) {
        if (!req.hasFile("pic")) {
            return refuse("请上传身份证照片");
        }
        for (Person person : persons) {
            if (person.phone.equals(user.phone)) {
                Map<String, String> card = new LinkedHashMap<>();
                card.put("name", person.name);
                card.put("identityId", person.identityId);
                return Reply.ok(card);
            }
        }
        return Reply.fail(AUTH_CARD_UNREADABLE, "身份证照片无法识别");
    }

    /** The face check against the named person: the register must know the name with the number. */
    private Reply checkFace(Request req, UserApi.User user, UserData data) {
        if (!req.hasFile("pic")) {
            return Reply.fail(AUTH_FACE_NOT_SAME, "请上传人脸照片");
        }
        Person person = person(String.valueOf(req.param("identityId")));
        if (person == null) {
            return Reply.fail(AUTH_FACE_ID_UNKNOWN, "身份证号码不存在");
        }
        if (!person.name.equals(req.param("name"))) {
            return Reply.fail(AUTH_FACE_NAME_NOT_FIT_ID, "姓名与身份证号码不匹配");
        }
        return authenticate(user, data, 1, person.name, person.identityId, null);
    }
}
