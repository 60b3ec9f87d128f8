package com.evmetro.stub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

/**
 * Accounts, verification codes, login sessions, user centre (ucenter.app.example) and the user's
 * profile (gdmmUsers). Accounts: seed/users.json. Other areas read and change a user through
 * {@link #user(int)} / {@link #loggedIn(Request)} and refuse callers without a session with
 * {@link #notLoggedIn()}.
 */
public final class UserApi implements Area {

    /** Codes the app branches on (Constants.ApiErrorCode). */
    public static final int SESSION_TIMEOUT = 9001;
    static final int PASSWORD_ERROR = 2014;
    static final int NO_ACCOUNT = 2001;
    static final int VCODE_ERROR = 5008;
    static final int PHONE_BOUND = 2045;
    /** A password login on a phone shared by several accounts: the app asks for a "login" code first. */
    static final int MULTIPLE_ACCOUNTS = 2017;

    private static final String UCENTER = "ucenter.app.example";

    /** One account; the profile the app reads is every field but password. */
    public static final class User {
        public int uid;
        public String phone;
        public String password;
        public String nickName;
        public String headImg;
        public int gender;
        public int hasSetPaypassword;
        public String authenticationName;
        public String identityId;
        public Auth authInfo;
        public List<Integer> sqForumIdList = new ArrayList<>();
        public List<Integer> forumIdList = new ArrayList<>();
        public int medalLevel;

        /** Marks the user real-name authenticated (authInfo as the app reads it). */
        public void setRealName(String name, String identityId, String createTime) {
            this.authenticationName = name;
            this.identityId = identityId;
            this.authInfo = new Auth();
            authInfo.name = name;
            authInfo.identityId = identityId;
            authInfo.createTime = createTime;
        }
    }

    public static final class Auth {
        public String name;
        public String identityId;
        public String createTime;
    }

    private static final Map<Integer, User> USERS = new LinkedHashMap<>();
    /** The last code sent to each phone: the one SMS outbox (CardApi sends and checks through it too). */
    private static final Map<String, String> codes = new HashMap<>();
    private static final Random random = new Random();
    /** Phones whose owner passed a "login" code check: their next password login may pick among its accounts. */
    private final java.util.Set<String> verifiedLogins = new java.util.HashSet<>();

    public UserApi() {
        List<User> seed = Seed.load("users", new TypeToken<List<User>>() { }.getType());
        USERS.clear();
        for (User user : seed) {
            USERS.put(user.uid, user);
        }
    }

    /** The account of uid, or null. */
    public static User user(int uid) {
        return USERS.get(uid);
    }

    /** The account logged in by the request's session cookie, or null. */
    public static User loggedIn(Request request) {
        Integer uid = request.uid();
        return uid == null ? null : USERS.get(uid);
    }

    /** The session-timeout answer: the app drops to its login screen. */
    public static Reply notLoggedIn() {
        return Reply.fail(SESSION_TIMEOUT, "登录已过期，请重新登录");
    }

    static User byPhone(String phone) {
        for (User user : USERS.values()) {
            if (user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    @Override
    public void register(Router router) {
        router.post(UCENTER, "/usercenter/user/login", this::login);
        router.post(UCENTER, "/usercenter/user/sendmobile", req -> {
            String phone = req.param("mobile");
            if (!isPhone(phone)) {
                return Reply.fail(2000, "请输入正确的手机号码");
            }
            String type = req.param("type");
            if ("sendbindingcode".equals(type) && byPhone(phone) != null) {
                return Reply.fail(PHONE_BOUND, "该手机号已绑定其他账号");
            }
            if ("validatephonecode".equals(type) && byPhone(phone) == null) {
                return Reply.fail(NO_ACCOUNT, "该手机号未注册");
            }
            send(phone);
            Map<String, Integer> state = new HashMap<>();
            state.put("newUser", byPhone(phone) == null ? 1 : 0);
            return Reply.ok(state);
        });
        router.post(UCENTER, "/usercenter/user/searchbackpass", req -> {
            if (byPhone(req.param("mobile")) == null) {
                return Reply.fail(NO_ACCOUNT, "该手机号未注册");
            }
            send(req.param("mobile"));
            return Reply.ok(new JsonObject());
        });
        router.post(UCENTER, "/usercenter/user/resetpass", req -> {
            User user = byPhone(req.param("mobile"));
            String password = req.param("password");
            if (user == null) {
                return Reply.fail(NO_ACCOUNT, "该手机号未注册");
            }
            if (password == null || password.length() < 6 || password.length() > 20) {
                return Reply.fail(2000, "密码长度为6-20位");
            }
            if (!use(req.param("mobile"), req.param("code"))) {
                return wrongCode();
            }
            user.password = password;
            return Reply.ok();
        });
        router.post(UCENTER, "/usercenter/user/checkVerify", req -> {
            if (!matches(req.param("mobile"), req.param("code"))) {
                return wrongCode();
            }
            if ("login".equals(req.param("type"))) {
                verifiedLogins.add(req.param("mobile"));
            }
            return Reply.ok();
        });
        router.post(UCENTER, "/usercenter/wap/checkpass", req -> {
            User user = byPhone(req.param("mobile"));
            if (user == null) {
                return Reply.fail(NO_ACCOUNT, "该手机号未注册");
            }
            return Reply.ok(java.util.Collections.singletonMap("hasSetLoginPwd", user.password != null ? 1 : 0));
        });
        router.post(UCENTER, "/usercenter/user/checkbindphone", req -> {
            if (loggedIn(req) == null) {
                return notLoggedIn();
            }
            return byPhone(req.param("mobile")) != null ? Reply.fail(PHONE_BOUND, "该手机号已绑定其他账号") : Reply.ok();
        });
        router.post(UCENTER, "/usercenter/user/bindphone", req -> {
            User user = loggedIn(req);
            String phone = req.param("mobile");
            if (user == null) {
                return notLoggedIn();
            }
            if (byPhone(phone) != null) {
                return Reply.fail(PHONE_BOUND, "该手机号已绑定其他账号");
            }
            if (!use(phone, req.param("code"))) {
                return wrongCode();
            }
            user.phone = phone;
            return Reply.ok();
        });
        // the app keeps its session cookie for the unlock page and only stops sending it
        router.post(UCENTER, "/usercenter/user/logout", req -> Reply.ok());
        router.post("api.app.example", "/siteapp/common/sendVerifyCode", req -> {
            if (!isPhone(req.param("mobile"))) {
                return Reply.fail(2000, "请输入正确的手机号码");
            }
            send(req.param("mobile"));
            return Reply.ok();
        });
        router.post("api.app.example", "/siteapp/common/checkVerifyCode",
                req -> matches(req.param("mobile"), req.param("code")) ? Reply.ok() : wrongCode());
        router.gdmm("invoke", "gdmmUserBalance", "checkPayPassword", req -> {
            User user = loggedIn(req);
            if (user == null) {
                return notLoggedIn();
            }
            return (user.hasSetPaypassword & 1) == 1 ? Reply.ok() : Reply.fail(31211, "未设置支付密码");
        });
        router.gdmm("invoke", "gdmmUsers", "userInfo", req -> {
            User user = loggedIn(req);
            if (user == null) {
                return notLoggedIn();
            }
            JsonObject profile = Reply.GSON.toJsonTree(user).getAsJsonObject();
            profile.remove("password");
            return Reply.ok(profile);
        });
        // for tests, as the user reads the SMS: the last code sent to a phone
        router.get("sms.stub.example", "/last", req -> Reply.text("text/plain", String.valueOf(codes.get(req.param("phone")))));
    }

    private Reply login(Request req) {
        String phone = req.param("loginname");
        User user = byPhone(phone);
        switch (String.valueOf(req.param("logintype"))) {
            case "1":
                if (user == null) {
                    return Reply.fail(NO_ACCOUNT, "该手机号未注册");
                }
                List<User> accounts = new ArrayList<>();
                for (User u : USERS.values()) {
                    if (u.phone.equals(phone)) {
                        accounts.add(u);
                    }
                }
                if (accounts.size() > 1 && !verifiedLogins.remove(phone)) {
                    return Reply.fail(MULTIPLE_ACCOUNTS, "该手机号关联了多个账号");
                }
                user = null;
                for (User u : accounts) {
                    if (u.password != null && u.password.equals(req.param("password"))) {
                        user = u;
                    }
                }
                if (user == null) {
                    return Reply.fail(PASSWORD_ERROR, "账号或密码错误");
                }
                break;
            case "2":
                if (!isPhone(phone)) {
                    return Reply.fail(2000, "请输入正确的手机号码");
                }
                if (!use(phone, req.param("vcode"))) {
                    return wrongCode();
                }
                if (user == null) {
                    user = register(phone);
                }
                break;
            default:
                return Reply.fail(2000, "不支持的登录方式");
        }
        return req.logIn(user.uid, Reply.ok());
    }

    /** A code login of an unknown phone opens its account (no password yet). */
    private User register(String phone) {
        User user = new User();
        user.uid = 1000 + USERS.size() + 1;
        while (USERS.containsKey(user.uid)) {
            user.uid++;
        }
        user.phone = phone;
        user.nickName = "用户" + phone.substring(7);
        user.headImg = "";
        USERS.put(user.uid, user);
        return user;
    }

    static void send(String phone) {
        codes.put(phone, String.format("%06d", random.nextInt(1000000)));
    }

    private static boolean matches(String phone, String code) {
        return code != null && code.equals(codes.get(phone));
    }

    /** Checks the code and spends it. */
    static boolean use(String phone, String code) {
        return matches(phone, code) && codes.remove(phone) != null;
    }

    private static Reply wrongCode() {
        return Reply.fail(VCODE_ERROR, "验证码错误");
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }
}
