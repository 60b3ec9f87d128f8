package com.evmetro.stub;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

/**
 * Civilian (convenience) services: http://civilian.app.example/... (CivilianService) and the protocol
 * text on http://business.app.example/protocol/{name} (BusinessService), every answer in the envelope
 * CivilianResultInterceptor reads: {code, message, content}, code 0 = success (content passed on; lists
 * always as []), any other code = refusal whose message the app toasts. Seed: civilian.json.
 * Keeps categories, services, stores (with coordinates, prices per service, score and order count),
 * ads (with click counts), search histories per customer, the customers' orders, their evaluations
 * and complaints.
 *
 * Order states are the ones the order screens branch on (OrderListFragment.OrderHolder switches on the
 * int, OrderDetailActivity and OrderComplainActivity on the same values as text):
 * 1 awaiting acceptance (customer may cancel), 2 accepted (may cancel), 3 awaiting service, a service
 * person named (may cancel), 5 served, awaiting the customer's confirmation, 4 completed (may be rated
 * once; scoreFlag), -1 cancelled (customerCancelFlag set, with reason and remark). A new order is 1;
 * the store side (no app call) moves 1 -> 2 -> 3 -> 5; the customer moves 1/2/3 -> -1 (cancel) and
 * 5 -> 4 (confirm completion). The order list's filter is OrderCenterContract.Status.serverCode:
 * 1 all, 2 awaiting acceptance {1}, 3 awaiting service {2, 3}, 7 awaiting confirmation {5},
 * 5 completed {4}, 6 cancelled {-1}.
 *
 * Scores are out of 10, as the app reads store scores (stars = round(score) / 2) and sends ratings
 * (star position * 2); the evaluation detail answers each score on the 1..5 scale its callers show.
 * Shop sort codes are the app's tabs (ShopContract.Type): 0 overall (score minus distance in km),
 * 1 distance, 2 price (ascending), 3 rating, 4 sales (order count).
 * Order calls and clearing the search history need the session's user as customerId (else code 401); the
 * search history is the session user's own, and only his searches are added to it.
 */
public final class CivilianApi implements Area {

    static final String HOST = "civilian.app.example";
    /** How far "nearby" reaches, in km. */
    static final double NEARBY_KM = 20;
    static final int NOT_LOGGED_IN = 401;

    static final class Category {
        String id;
        String categoryName;
        String categoryNameEN;
        String bgimageUrl;
    }

    static final class Service {
        int id;
        String categoryId;
        String productName;
        String productSlogan;
        String referPrice;
        boolean hot;
        String serviceDetail;
    }

    static final class Offer {
        int serviceId;
        String price;
    }

    static final class Store {
        int id;
        String storeName;
        String mobile;
        String location;
        double lat;
        double lng;
        double score;
        int ratings;
        int orderCount;
        List<Offer> services;
    }

    static final class Ad {
        int id;
        String imageUrl;
        int linkType;
        String linkUrl;
        String position;
        int sortNo;
        int clicks;
    }

    static final class Evaluation {
        int servicePriceScore;
        int toDoorSpeedScore;
        int serviceAttitudeScore;
        int serviceQualityScore;
        int serviceSpecificationScore;
        String otherEvaluation;
    }

    static final class Order {
        String orderId;
        String orderSn;
        String customerId;
        int storeId;
        int serviceId;
        int orderState;
        String orderTime;
        String toDoorTime;
        String actualToDoorTime;
        String receiptTime;
        String servicePersonalName;
        String servicePersonalContact;
        String serviceContactName;
        String serviceContactPhone;
        String customerPhone;
        String regionAddress;
        String detailAddress;
        String remark;
        boolean customerCancelFlag;
        String cancelReason;
        String cancelReasonDetail;
        Evaluation evaluation;
    }

    static final class Complaint {
        String orderId;
        String customerId;
        String customerPhone;
        String customerName;
        String content;
    }

    private final List<Category> categories;
    private final Map<Integer, Service> services = new LinkedHashMap<>();
    private final Map<Integer, Store> stores = new LinkedHashMap<>();
    private final Map<Integer, Ad> ads = new LinkedHashMap<>();
    private final Map<String, String> cancelReasons = new LinkedHashMap<>();
    private final Map<String, String> protocols;
    /** customerId -> keywords, newest first. */
    private final Map<String, List<String>> histories;
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<Complaint> complaints = new ArrayList<>();
    private int nextOrder = 6001;

    public CivilianApi() {
        JsonObject seed = Seed.load("civilian").getAsJsonObject();
        categories = Reply.GSON.fromJson(seed.get("categories"), new TypeToken<List<Category>>() { }.getType());
        for (JsonElement e : seed.getAsJsonArray("services")) {
            Service s = Reply.GSON.fromJson(e, Service.class);
            services.put(s.id, s);
        }
        for (JsonElement e : seed.getAsJsonArray("stores")) {
            Store s = Reply.GSON.fromJson(e, Store.class);
            stores.put(s.id, s);
        }
        for (JsonElement e : seed.getAsJsonArray("ads")) {
            Ad a = Reply.GSON.fromJson(e, Ad.class);
            ads.put(a.id, a);
        }
        for (JsonElement e : seed.getAsJsonArray("cancelReasons")) {
            JsonObject o = e.getAsJsonObject();
            cancelReasons.put(o.get("id").getAsString(), o.get("cancelReason").getAsString());
        }
        protocols = Reply.GSON.fromJson(seed.get("protocols"), new TypeToken<Map<String, String>>() { }.getType());
        histories = Reply.GSON.fromJson(seed.get("histories"), new TypeToken<HashMap<String, List<String>>>() { }.getType());
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            Order o = Reply.GSON.fromJson(e, Order.class);
            o.orderSn = "CV" + o.orderTime.replaceAll("[^0-9]", "").substring(0, 8) + o.orderId;
            orders.put(o.orderId, o);
        }
    }

    @Override
    public void register(Router router) {
        router.get("business.app.example", "/protocol/{name}", req -> {
            String html = protocols.get(req.var("name"));
            return html == null ? fail(1, "协议不存在") : ok(html);
        });
        router.get(HOST, "/adsense/list", req -> ok(ads.values().stream()
                .sorted(Comparator.comparingInt(a -> a.sortNo)).collect(Collectors.toList())));
        router.get(HOST, "/adsense/click", req -> {
            Ad ad = ads.get(intOr(req.param("id"), -1));
            if (ad == null) {
                return fail(1, "广告不存在");
            }
            ad.clicks++;
            return ok(null);
        });
        router.get(HOST, "/product/categories", req -> ok(categories));
        router.get(HOST, "/product/hot-services", req -> ok(services.values().stream()
                .filter(s -> s.hot).map(this::serviceItem).collect(Collectors.toList())));
        router.get(HOST, "/product/second-services", req -> ok(services.values().stream()
                .filter(s -> s.categoryId.equals(req.param("firstCategoryId"))).map(this::serviceItem)
                .collect(Collectors.toList())));
        router.get(HOST, "/product/service/{id}", req -> {
            Service s = services.get(intOr(req.var("id"), -1));
            if (s == null) {
                return fail(1, "服务项目不存在");
            }
            Map<String, Object> detail = serviceItem(s);
            detail.put("productCategoryId", s.categoryId);
            detail.put("referPrice", s.referPrice);
            detail.put("serviceDetail", s.serviceDetail);
            return ok(detail);
        });
        router.get(HOST, "/search/histories", req -> {
            // only the session's own history; none for a logged-out "-1"
            String customerId = customer(req);
            List<String> keywords = customerId == null ? new ArrayList<>() : histories.getOrDefault(customerId, new ArrayList<>());
            List<Map<String, Object>> items = new ArrayList<>();
            for (String keyword : keywords) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", items.size() + 1);
                item.put("customerId", customerId);
                item.put("keyword", keyword);
                items.add(item);
            }
            return ok(items);
        });
        router.post(HOST, "/search/history/clear", req -> {
            if (customer(req) == null) {
                return notLoggedIn();
            }
            histories.remove(req.param("customerId"));
            return ok(null);
        });
        router.post(HOST, "/search/run", this::search);
        router.get(HOST, "/store/{id}", this::storeDetail);
        router.get(HOST, "/store/{storeId}/service/{serviceId}", req -> {
            Store store = stores.get(intOr(req.var("storeId"), -1));
            Offer offer = store == null ? null : offer(store, intOr(req.var("serviceId"), -1));
            if (offer == null) {
                return fail(1, "该商家未提供此服务");
            }
            Service s = services.get(offer.serviceId);
            return ok("<p>" + store.storeName + "提供" + s.productName + "，服务价格￥" + offer.price + "。</p>" + s.serviceDetail);
        });
        router.post(HOST, "/store/nearby", this::nearby);
        router.post(HOST, "/store/filterAndSort", this::filterAndSort);
        router.post(HOST, "/order/reservation", this::placeOrder);
        router.get(HOST, "/order/list", this::orderList);
        router.get(HOST, "/order/detail", req -> {
            Order o = order(req);
            return o == null ? orderRefused(req) : ok(detail(o));
        });
        router.get(HOST, "/order/cancel-reason", req -> {
            List<Map<String, String>> items = new ArrayList<>();
            cancelReasons.forEach((id, text) -> {
                Map<String, String> item = new LinkedHashMap<>();
                item.put("id", id);
                item.put("cancelReason", text);
                items.add(item);
            });
            return ok(items);
        });
        router.post(HOST, "/order/cancel", this::cancel);
        router.post(HOST, "/order/confirm-completion", req -> {
            Order o = order(req);
            if (o == null) {
                return orderRefused(req);
            }
            if (o.orderState != 5) {
                return fail(3, "当前订单状态不能确认完成");
            }
            o.orderState = 4;
            stores.get(o.storeId).orderCount++;
            return ok(null);
        });
        router.post(HOST, "/order/evaluation", this::evaluate);
        router.get(HOST, "/order/evaluation-detail", req -> {
            Order o = order(req);
            if (o == null) {
                return orderRefused(req);
            }
            Evaluation e = o.evaluation;
            if (e == null) {
                return ok(null);
            }
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("orderId", o.orderId);
            detail.put("customerId", o.customerId);
            detail.put("servicePriceScore", stars(e.servicePriceScore));
            detail.put("toDoorSpeedScore", stars(e.toDoorSpeedScore));
            detail.put("serviceAttitudeScore", stars(e.serviceAttitudeScore));
            detail.put("serviceQualityScore", stars(e.serviceQualityScore));
            detail.put("serviceSpecificationScore", stars(e.serviceSpecificationScore));
            detail.put("otherEvaluation", e.otherEvaluation);
            return ok(detail);
        });
        router.post(HOST, "/order/complaint", req -> {
            Order o = order(req);
            if (o == null) {
                return orderRefused(req);
            }
            String content = req.param("complaintContent");
            if (content == null || content.trim().isEmpty()) {
                return fail(2, "投诉内容不能为空");
            }
            Complaint c = new Complaint();
            c.orderId = o.orderId;
            c.customerId = o.customerId;
            c.customerPhone = req.param("customerPhone");
            c.customerName = req.param("customerName");
            c.content = content.trim();
            complaints.add(c);
            return ok(null);
        });
    }

    // ---- products and stores

    private Map<String, Object> serviceItem(Service s) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", s.id);
        item.put("productName", s.productName);
        item.put("productSlogan", s.productSlogan);
        item.put("productIcon", "http://img.civilian.app.example/service/" + s.id + "-icon.png");
        item.put("productImageUrl", "http://img.civilian.app.example/service/" + s.id + ".png");
        item.put("servicePrice", s.referPrice);
        return item;
    }

    /** Services whose name, slogan or category holds the keyword; a logged-in customer's keyword goes to the front of his history. */
    private Reply search(Request req) {
        String keyword = req.param("keyword") == null ? "" : req.param("keyword").trim();
        if (keyword.isEmpty()) {
            return fail(2, "请输入搜索项");
        }
        if (customer(req) != null) {
            List<String> history = histories.computeIfAbsent(req.param("customerId"), k -> new ArrayList<>());
            history.remove(keyword);
            history.add(0, keyword);
        }
        Map<String, String> categoryNames = categories.stream().collect(Collectors.toMap(c -> c.id, c -> c.categoryName));
        List<Map<String, Object>> found = services.values().stream()
                .filter(s -> s.productName.contains(keyword) || s.productSlogan.contains(keyword)
                        || categoryNames.get(s.categoryId).contains(keyword))
                .map(this::serviceItem).collect(Collectors.toList());
        return ok(page(found, intOr(req.param("pageNo"), 1), intOr(req.param("pageSize"), 10)).get("objs"));
    }

    private Reply storeDetail(Request req) {
        Store store = stores.get(intOr(req.var("id"), -1));
        if (store == null) {
            return fail(1, "商家不存在");
        }
        List<Map<String, Object>> offered = new ArrayList<>();
        for (Offer offer : store.services) {
            Map<String, Object> item = serviceItem(services.get(offer.serviceId));
            item.put("servicePrice", offer.price);
            offered.add(item);
        }
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("storeInfo", storeItem(store, Double.NaN));
        detail.put("serviceList", offered);
        return ok(detail);
    }

    private Map<String, Object> storeItem(Store s, double km) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", String.valueOf(s.id));
        item.put("storeName", s.storeName);
        item.put("mobile", s.mobile);
        item.put("location", s.location);
        item.put("score", s.score);
        item.put("orderCount", String.valueOf(s.orderCount));
        item.put("storeLogo", "http://img.civilian.app.example/store/" + s.id + ".png");
        item.put("lat", s.lat);
        item.put("lng", s.lng);
        if (!Double.isNaN(km)) {
            item.put("strDistance", String.format(Locale.ROOT, "%.1fkm", km));
        }
        return item;
    }

    /** Stores within NEARBY_KM of lng/lat, nearest first. */
    private Reply nearby(Request req) {
        double lat = num(req.param("lat"));
        double lng = num(req.param("lng"));
        List<Map<String, Object>> found = stores.values().stream()
                .filter(s -> km(s, lat, lng) <= NEARBY_KM)
                .sorted(Comparator.comparingDouble(s -> km(s, lat, lng)))
                .map(s -> storeItem(s, km(s, lat, lng))).collect(Collectors.toList());
        return ok(page(found, intOr(req.param("pageNo"), 1), intOr(req.param("pageSize"), 10)));
    }

    /** Stores offering the service, sorted by the tab's code; with no location (0, 0) no distance counts. */
    private Reply filterAndSort(Request req) {
        int serviceId = intOr(req.param("productServiceId"), -1);
        if (!services.containsKey(serviceId)) {
            return fail(1, "服务项目不存在");
        }
        double lat = num(req.param("lat"));
        double lng = num(req.param("lng"));
        boolean located = lat != 0 || lng != 0;
        Function<Store, Double> distance = s -> located ? km(s, lat, lng) : 0;
        Comparator<Store> order;
        switch (intOr(req.param("sortItemSymbol"), 0)) {
            case 1:
                order = Comparator.comparing(distance);
                break;
            case 2:
                order = Comparator.comparingDouble(s -> num(offer(s, serviceId).price));
                break;
            case 3:
                order = Comparator.comparingDouble((Store s) -> s.score).reversed();
                break;
            case 4:
                order = Comparator.comparingInt((Store s) -> s.orderCount).reversed();
                break;
            default:
                order = Comparator.comparingDouble((Store s) -> s.score - distance.apply(s)).reversed();
        }
        List<Map<String, Object>> found = stores.values().stream()
                .filter(s -> offer(s, serviceId) != null).sorted(order)
                .map(s -> storeItem(s, located ? km(s, lat, lng) : Double.NaN)).collect(Collectors.toList());
        return ok(page(found, intOr(req.param("pageNo"), 1), intOr(req.param("pageSize"), 10)));
    }

    private static Offer offer(Store store, int serviceId) {
        return store.services.stream().filter(o -> o.serviceId == serviceId).findFirst().orElse(null);
    }

    // ---- orders

    private Reply placeOrder(Request req) {
        String customerId = customer(req);
        if (customerId == null) {
            return notLoggedIn();
        }
        Store store = stores.get(intOr(req.param("storeId"), -1));
        Offer offer = store == null ? null : offer(store, intOr(req.param("serviceId"), -1));
        if (offer == null) {
            return fail(1, "该商家未提供此服务");
        }
        String name = req.param("serviceContactName");
        String phone = req.param("serviceContactPhone");
        String detailAddress = req.param("detailAddress");
        if (name == null || name.trim().isEmpty() || detailAddress == null || detailAddress.trim().isEmpty()) {
            return fail(2, "请填写联系人和服务地址");
        }
        if (phone == null || !phone.matches("1\\d{10}")) {
            return fail(2, "联系电话格式不正确");
        }
        String toDoorTime = req.param("toDoorTime");
        if (!"即时".equals(toDoorTime)) {
            try {
                Date time = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.CHINA).parse(toDoorTime);
                if (time.getTime() + 60_000 < System.currentTimeMillis()) {
                    return fail(2, "预约服务时间不能早于下单时间");
                }
            } catch (ParseException | NullPointerException e) {
                return fail(2, "预约服务时间格式不正确");
            }
        }
        Order o = new Order();
        o.orderId = String.valueOf(nextOrder++);
        o.orderTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        o.orderSn = "CV" + o.orderTime.replaceAll("[^0-9]", "").substring(0, 8) + o.orderId;
        o.customerId = customerId;
        o.storeId = store.id;
        o.serviceId = offer.serviceId;
        o.orderState = 1;
        o.toDoorTime = toDoorTime;
        o.serviceContactName = name.trim();
        o.serviceContactPhone = phone;
        o.customerPhone = req.param("customerPhone");
        o.regionAddress = req.param("regionAddress");
        o.detailAddress = detailAddress.trim();
        o.remark = req.param("remark");
        orders.put(o.orderId, o);
        JsonObject answer = new JsonObject();
        answer.addProperty("orderId", o.orderId);
        return ok(answer);
    }

    private Reply orderList(Request req) {
        String customerId = customer(req);
        if (customerId == null) {
            return notLoggedIn();
        }
        int filter = intOr(req.param("orderState"), 1);
        List<Map<String, Object>> mine = orders.values().stream()
                .filter(o -> o.customerId.equals(customerId) && inFilter(o.orderState, filter))
                .sorted(Comparator.comparing((Order o) -> o.orderTime).reversed())
                .map(this::detail).collect(Collectors.toList());
        return ok(page(mine, intOr(req.param("pageNum"), 1), intOr(req.param("pageSize"), 10)));
    }

    private static boolean inFilter(int state, int filter) {
        switch (filter) {
            case 2:
                return state == 1;
            case 3:
                return state == 2 || state == 3;
            case 7:
                return state == 5;
            case 5:
                return state == 4;
            case 6:
                return state == -1;
            default:
                return true;
        }
    }

    /** Both the list item and the detail: orderState as a number (the detail's String field reads it as text). */
    private Map<String, Object> detail(Order o) {
        Store store = stores.get(o.storeId);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("orderId", o.orderId);
        item.put("orderSn", o.orderSn);
        item.put("orderState", o.orderState);
        item.put("orderTime", o.orderTime);
        item.put("toDoorTime", o.toDoorTime);
        item.put("actualToDoorTime", o.actualToDoorTime);
        item.put("receiptTime", o.receiptTime);
        item.put("scoreFlag", o.evaluation != null);
        item.put("customerCancelFlag", o.customerCancelFlag);
        // storeCancelFlag and timeoutFlag are always false in this stub. No call here lets a store
        // cancel an order or lets an order time out.
        item.put("storeCancelFlag", false);
        item.put("timeoutFlag", false);
        item.put("cancelReason", o.cancelReason);
        item.put("cancelReasonDetail", o.cancelReasonDetail);
        item.put("regionAddress", o.regionAddress);
        item.put("detailAddress", o.detailAddress);
        item.put("remark", o.remark);
        item.put("serviceContactName", o.serviceContactName);
        item.put("serviceContactPhone", o.serviceContactPhone);
        item.put("servicePersonalName", o.servicePersonalName);
        item.put("servicePersonalContact", o.servicePersonalContact);
        item.put("storeId", store.id);
        item.put("storeName", store.storeName);
        item.put("storeLogo", "http://img.civilian.app.example/store/" + store.id + ".png");
        item.put("serviceId", o.serviceId);
        item.put("serviceName", services.get(o.serviceId).productName);
        return item;
    }

    private Reply cancel(Request req) {
        Order o = order(req);
        if (o == null) {
            return orderRefused(req);
        }
        String reason = cancelReasons.get(req.param("cancelReasonId"));
        if (reason == null) {
            return fail(2, "请选择取消原因");
        }
        if (o.orderState != 1 && o.orderState != 2 && o.orderState != 3) {
            return fail(3, "当前订单状态不能取消");
        }
        o.orderState = -1;
        o.customerCancelFlag = true;
        o.cancelReason = reason;
        o.cancelReasonDetail = req.param("cancelReason");
        return ok(null);
    }

    private Reply evaluate(Request req) {
        Order o = order(req);
        if (o == null) {
            return orderRefused(req);
        }
        if (o.orderState != 4) {
            return fail(3, "订单完成后才能评价");
        }
        if (o.evaluation != null) {
            return fail(3, "该订单已评价");
        }
        String[] names = {"servicePriceScore", "toDoorSpeedScore", "serviceAttitudeScore", "serviceQualityScore",
                "serviceSpecificationScore"};
        int[] scores = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            scores[i] = intOr(req.param(names[i]), 0);
            if (scores[i] < 1 || scores[i] > 10) {
                return fail(2, "请为每一项打分");
            }
        }
        Evaluation e = new Evaluation();
        e.servicePriceScore = scores[0];
        e.toDoorSpeedScore = scores[1];
        e.serviceAttitudeScore = scores[2];
        e.serviceQualityScore = scores[3];
        e.serviceSpecificationScore = scores[4];
        e.otherEvaluation = req.param("otherEvaluation");
        o.evaluation = e;
        Store store = stores.get(o.storeId);
        double average = (scores[0] + scores[1] + scores[2] + scores[3] + scores[4]) / 5.0;
        store.score = Math.round((store.score * store.ratings + average) / (store.ratings + 1) * 10) / 10.0;
        store.ratings++;
        return ok(null);
    }

    /** The customer's own order named by orderId, or null. */
    private Order order(Request req) {
        String customerId = customer(req);
        Order o = orders.get(req.param("orderId"));
        return customerId != null && o != null && o.customerId.equals(customerId) ? o : null;
    }

    private Reply orderRefused(Request req) {
        return customer(req) == null ? notLoggedIn() : fail(1, "订单不存在");
    }

    /** customerId when it is the session's user, else null. */
    private static String customer(Request req) {
        Integer uid = req.uid();
        String customerId = req.param("customerId");
        return uid != null && String.valueOf(uid).equals(customerId) ? customerId : null;
    }

    // ---- helpers

    private static Map<String, Object> page(List<?> all, int pageNo, int pageSize) {
        pageSize = Math.max(1, pageSize);
        int from = Math.min(all.size(), Math.max(0, (pageNo - 1) * pageSize));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("totalCount", all.size());
        page.put("totalPages", (all.size() + pageSize - 1) / pageSize);
        page.put("pageNo", pageNo);
        page.put("pageSize", pageSize);
        page.put("objs", all.subList(from, Math.min(all.size(), from + pageSize)));
        return page;
    }

    /** Great-circle distance in km. */
    private static double km(Store s, double lat, double lng) {
        double dLat = Math.toRadians(s.lat - lat);
        double dLng = Math.toRadians(s.lng - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(s.lat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String stars(int score) {
        return String.valueOf((score + 1) / 2);
    }

    private static double num(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int intOr(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Reply ok(Object content) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", 0);
        envelope.addProperty("message", "success");
        envelope.add("content", content instanceof String ? new JsonPrimitive((String) content) : Reply.GSON.toJsonTree(content));
        return Reply.json(envelope);
    }

    private static Reply fail(int code, String message) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("message", message);
        return Reply.json(envelope);
    }

    private static Reply notLoggedIn() {
        return fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
    }
}
