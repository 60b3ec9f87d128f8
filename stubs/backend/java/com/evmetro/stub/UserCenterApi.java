package com.evmetro.stub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

/**
 * The Mine tab's personal centre (seed/usercenter.json): the counts and balance of getMineData
 * (the profile is UserApi's, the unread messages NewsApi's) and the statistics; the ad-link claims of coupons and red packets (kept per user for
 * the run, so a claim shows in the counts) and the ad-click log.
 */
public final class UserCenterApi implements Area {

    /** Claim refusals: the app toasts them and closes the ad screen. */
    static final int NO_SUCH_ITEM = 30010;
    static final int ALREADY_CLAIMED = 30011;
    static final int SOLD_OUT = 30012;
    static final int EXPIRED = 30013;
    /** A condition the user lacks (Constants.ApiErrorCode): told in a dialog on the ad screen. */
    static final int NEED_REAL_NAME_AUTH = 30016;

    static final class Account {
        int cartNum;
        double balance;
        int unusedVouchers;
        int catFood;
        Map<String, Integer> orders = new HashMap<>();
        int canReceiveMedal;
        Map<String, String> statistics = new HashMap<>();
        List<Integer> coupons = new ArrayList<>();
        List<Integer> redEnvelopes = new ArrayList<>();
    }

    static final class Coupon {
        int couponId;
        String name;
        int stock;
        boolean needRealName;
    }

    static final class RedEnvelope {
        int id;
        double amount;
        boolean expired;
    }

    static final class Seeded {
        Map<String, Account> accounts;
        List<Coupon> coupons;
        List<RedEnvelope> redEnvelopes;
    }

    private final Seeded seed = Seed.load("usercenter", new TypeToken<Seeded>() { }.getType());

    /** A user's account; one with nothing yet for a user the seed does not name. */
    private Account account(int uid) {
        return seed.accounts.computeIfAbsent(String.valueOf(uid), k -> new Account());
    }

    @Override
    public void register(Router router) {
        gdmm(router, "gdmmCartItem", "totalNum", (req, a) -> count("totalNum", a.cartNum));
        gdmm(router, "gdmmUserBalance", "balance", (req, a) -> {
            JsonObject balance = new JsonObject();
            balance.addProperty("totalAmount", a.balance);
            return Reply.ok(balance);
        });
        gdmm(router, "gdmmGoodsCard", "unusedCount", (req, a) -> count("count", a.unusedVouchers));
        gdmm(router, "gdmmFoodstamp", "count", (req, a) -> count("catFood", a.catFood));
        gdmm(router, "gdmmOrder", "statisticsNum", (req, a) -> Reply.ok(a.orders));
        gdmm(router, "gdmmCoupon", "count", (req, a) -> count("count", a.coupons.size()));
        gdmm(router, "gdmmRedEnvelope", "totalCount", (req, a) -> {
            JsonObject total = new JsonObject();
            total.addProperty("total", seed.redEnvelopes.stream().filter(r -> a.redEnvelopes.contains(r.id))
                    .mapToDouble(r -> r.amount).sum());
            return Reply.ok(total);
        });
        gdmm(router, "gdmmMedalFlow", "canReceive", (req, a) -> count("canReceive", a.canReceiveMedal));
        gdmm(router, "gdmmUsers", "statisticsNum", (req, a) -> {
            // every count the seed names, "0" for those the account has none of (a new account: all)
            Map<String, String> counts = new HashMap<>();
            for (String key : new String[] {"labelNum", "medalNum", "collectNum", "postNum"}) {
                counts.put(key, a.statistics.getOrDefault(key, "0"));
            }
            return Reply.ok(counts);
        });
        gdmm(router, "gdmmCoupon", "receive", (req, a) -> claimCoupon(req, a, UserApi.loggedIn(req)));
        gdmm(router, "gdmmRedEnvelope", "receive", this::claimRedEnvelope);
        router.gdmm("save", "mongodbLog", null, req -> {
            String click = req.param("actionType") + " " + req.param("actionId") + " " + req.param("actionModule")
                    + " " + req.param("actionCode");
            System.err.println("ad click logged: " + click);
            return Reply.ok();
        });
    }

    private interface AccountHandler {
        Reply handle(Request request, Account account) throws Exception;
    }

    /** A gdmm/invoke call on the logged-in user's account; without a session, the timeout answer. */
    private void gdmm(Router router, String service, String method, AccountHandler handler) {
        router.gdmm("invoke", service, method, req -> {
            Integer uid = req.uid();
            return uid == null ? UserApi.notLoggedIn() : handler.handle(req, account(uid));
        });
    }

    private static Reply count(String name, int value) {
        JsonObject count = new JsonObject();
        count.addProperty(name, value);
        return Reply.ok(count);
    }

    private Reply claimCoupon(Request req, Account account, UserApi.User user) {
        int id = Integer.parseInt(req.param("couponId"));
        Coupon coupon = seed.coupons.stream().filter(c -> c.couponId == id).findFirst().orElse(null);
        if (coupon == null) {
            return Reply.fail(NO_SUCH_ITEM, "优惠券不存在");
        }
        if (account.coupons.contains(id)) {
            return Reply.fail(ALREADY_CLAIMED, "您已领取过该优惠券");
        }
        if (coupon.needRealName && user.authenticationName == null) {
            return Reply.fail(NEED_REAL_NAME_AUTH, "该优惠券需实名认证后领取");
        }
        if (coupon.stock <= 0) {
            return Reply.fail(SOLD_OUT, "优惠券已领完");
        }
        coupon.stock--;
        account.coupons.add(id);
        return Reply.ok();
    }

    private Reply claimRedEnvelope(Request req, Account account) {
        int id = Integer.parseInt(req.param("id"));
        RedEnvelope red = seed.redEnvelopes.stream().filter(r -> r.id == id).findFirst().orElse(null);
        if (red == null) {
            return Reply.fail(NO_SUCH_ITEM, "红包不存在");
        }
        if (account.redEnvelopes.contains(id)) {
            return Reply.fail(ALREADY_CLAIMED, "您已领取过该红包");
        }
        if (red.expired) {
            return Reply.fail(EXPIRED, "红包已过期");
        }
        account.redEnvelopes.add(id);
        return Reply.ok();
    }
}
