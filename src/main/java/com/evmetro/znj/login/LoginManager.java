/*
 * Keeps the signed-in user's identity and profile in three places (static fields, shared
 * preferences and the Realm database) and builds the Rx chains that log in and load that profile.
 * Each login path (password, SMS code, or a mobile-operator token that is first turned into a
 * phone number) builds a parameter map, posts it to the login endpoint, then requests the user
 * info and passes it to saveUserInfo. getUserInfo() reads memory first, then Realm. The permission
 * checks are built on that read. clear and clearAll undo the stored state on logout.
 */
package com.evmetro.znj.login;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.jpush.JPushMangaer;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.gov.lock.LockUtil;
import com.evmetro.znj.gov.lock.ZhuhaiLoginManager;
import com.evmetro.znj.login.entity.DbUserInfo;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.login.interfaces.ICallBack;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginManager {

    /**
     * Starts true. Login sets it true once the login call succeeds, and clear sets it false. Other
     * code reads it through isNeedAttachCookie.
     */
    private static boolean needAttachCookie = true;

    /**
     * -1 means "not loaded". Any value of 0 or below makes getUid read shared preferences again.
     */
    private static int uid = -1;

    private static UserInfo userInfo;

    public static ICallBack callBack;

    /**
     * Signed in means the cached or stored uid is positive. After clear the uid is -1, so this
     * returns false until saveUserInfo stores a new one.
     */
    public static boolean checkLoginState() {
        return getUid() > 0;
    }

    /**
     * Lazy cache: preferences are read only while the field holds 0 or less, so a stored positive
     * uid is read once and then served from memory.
     */
    public static int getUid() {
        if (uid <= 0) {
            uid = SharedPreferenceManager.instance().getUid();
        }
        return uid;
    }

    public static boolean hasSetPayPassword() {
        return SharedPreferenceManager.instance().getHasPayPassword();
    }

    /**
     * Removes the alias, the stored flags and auth data, the uid, gender, the Realm user row and
     * the bike account, and logs out of ZhuhaiLoginManager. Only after that are the in-memory uid
     * and profile reset, so a later getUid cannot bring the old uid back from memory.
     */
    public static void clear() {
        JPushMangaer.clearAlias();
        SharedPreferenceManager sharedPreferenceManager = SharedPreferenceManager.instance();
        sharedPreferenceManager.removeRemainUnlockCount();
        sharedPreferenceManager.removeRealNameAuthorityState();
        sharedPreferenceManager.removeAuthInfo();
        sharedPreferenceManager.removeHasPayPassword();
        sharedPreferenceManager.removeUid();
        sharedPreferenceManager.removeGender();
        RealmHelper.deleteUserInfo();
        sharedPreferenceManager.removeBikeAccount();
        ZhuhaiLoginManager.getInstance().logout();


        clearUid();
        clearUserInfo();

        // Logging out turns the cookie flag off; the next successful login turns it on again.
        setNeedAttachCookie(false);
    }

    /**
     * Full wipe: everything clear removes, plus the pattern hash, the saved phone and the
     * fingerprint password, which clear alone keeps.
     */
    public static void clearAll() {
        clear();
        SharedPreferenceManager sp = SharedPreferenceManager.instance();
        sp.removePatternSha1();
        sp.removePhone();
        sp.removeFingerprintPassword();
    }

    private static void clearUid() {
        uid = -1;
    }

    private static void clearUserInfo() {
        userInfo = null;
    }

    public static boolean isNeedAttachCookie() {
        return needAttachCookie;
    }

    public static void setNeedAttachCookie(boolean needAttachCookie) {
        LoginManager.needAttachCookie = needAttachCookie;
    }

    /**
     * 通过token  请求手机号码  然后再请求后台接口 登录并获取用户信息
     */
    public static Observable<UserInfo> getUserInfo(String token) {
        RetrofitManager retrofitManager = RetrofitManager.getInstance();
        UserService mApiService = retrofitManager.getUserService();
        // The third argument 2 goes along with the token. The phone number from the reply becomes
        // a logintype 3 request, so the operator token leads through the same login-then-fetch
        // chain as the other login types.
        return mApiService.queryPhoneByToken(Constants.Url.QUERY_PHONE, token, 2)
                .map(RxUtil.transformerJson())
                .flatMap(bodyBean -> getUserInfo(makeCMCCLoginParams(bodyBean.getPhoneNum()))
                        .subscribeOn(Schedulers.io())).subscribeOn(Schedulers.io());
    }

    public static Observable<UserInfo> getUserInfo(String loginName, String password) {
        return getUserInfo(makePwdLoginParams(loginName, password));
    }

    public static Observable<UserInfo> getUserInfo(final String loginName, final String code, String inviteCode) {
        return getUserInfo(makeSmsLoginParams(loginName, code, inviteCode));
    }

    /**
     * Shared by every login type. Cookies are cleared before the login post, so that request does
     * not carry an earlier session's cookies.
     */
    private static Observable<UserInfo> getUserInfo(final Map<String, Object> params) {
        RetrofitManager retrofitManager = RetrofitManager.getInstance();
        retrofitManager.clearCookies();
        final UserService mApiService = retrofitManager.getUserService();

        return mApiService.login(Constants.Url.LOGIN, params)
                .map(RxUtil.transformerBaseJson())
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean s) throws Exception {
                        // Runs only after the login reply has passed transformerBaseJson, and
                        // before the flatMap issues the user-info request.
                        LoginManager.setNeedAttachCookie(true);
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<JsonCallback<UserInfo>>>() {
                    @Override
                    public ObservableSource<JsonCallback<UserInfo>> apply(@NonNull Boolean aBoolean) throws Exception {
                        return mApiService.getUserInfo();
                    }
                })
                .map(RxUtil.<UserInfo>transformerJson())
                .doOnNext(new Consumer<UserInfo>() {
                    @Override
                    public void accept(@NonNull UserInfo userInfo) throws Exception {
                        // Persisting here means every subscriber to a login chain leaves the
                        // profile stored before its own onNext runs.
                        saveUserInfo(userInfo);
                    }
                });
    }

    /**
     * logintype 1 means name plus password; the password map has no device or app type entries.
     */
    public static Map<String, Object> makePwdLoginParams(String loginName, String password) {
        Map<String, Object> map = new HashMap<>();
        map.put("logintype", 1);
        map.put("loginname", loginName);
        map.put("password", password);
        return map;
    }

    // 直接通过验证码进行登录
    public static Map<String, Object> makeSmsLoginParams(String loginName, String code, String inviteCodeStr) {
        Map<String, Object> map = new HashMap<>();
        map.put("logintype", 2);
        map.put("loginname", loginName);
        map.put("vcode", code);
        if (!StringUtils.isEmpty(inviteCodeStr)) { // 传入的邀请码不为空
            map.put("invitationCode", inviteCodeStr);
        }
        map.put("appType", Constants.APP_TYPE);
        map.put("deviceType", 2);

        return map;
    }

    /**
     * 移动token登录
     */
    public static Map<String, Object> makeCMCCLoginParams(String phoneNumber) {
        Map<String, Object> map = new HashMap<>();
        map.put("logintype", 3);
        map.put("loginname", phoneNumber);
        map.put("deviceType", 2);
        map.put("token", LockUtil.getMd5String(
                phoneNumber + "YOUR_CMCC_APP_KEY"
                , true));
        return map;
    }

    /**
     * 获取用户信息并更新
     */
    public static Observable<UserInfo> getUserInfoFromServer() {
        UserService mApiService = RetrofitManager.getInstance().getUserService();
        return mApiService.getUserInfo()
                .map(RxUtil.<UserInfo>transformerJson())
                .doOnNext(new Consumer<UserInfo>() {
                    @Override
                    public void accept(@NonNull UserInfo userInfo) throws Exception {
                        saveUserInfo(userInfo);
                    }
                }).subscribeOn(Schedulers.io());
    }

    /**
     * Stores the uid, phone, pay-password flag, head image, nickname and gender in preferences,
     * resets the push alias, and replaces the Realm row. Real-name state and auth info are stored
     * only when both the authentication name and the identity id are non-empty.
     */
    public static void saveUserInfo(@NonNull UserInfo newUserInfo) {
        if (newUserInfo != null) {
            userInfo = newUserInfo;
        }
        SharedPreferenceManager sp = SharedPreferenceManager.instance();
        sp.setUid(userInfo.getUid());
        sp.setPhone(userInfo.getPhone());
        // Only the lowest bit of the value is tested. For example, 3 gives 3 & 1 = 1, so true; 2
        // gives 0, so false.
        sp.setHasPaypassword((userInfo.getHasSetPaypassword() & 0x01) == 1);
        sp.setHeadImgUrl(userInfo.getHeadImg());
        sp.setNickname(userInfo.getNickName());
        sp.setGender(userInfo.getGender());
        JPushMangaer.setAlias();

        DbUserInfo dbUserInfo = new DbUserInfo();
        dbUserInfo.cloneUserInfo(userInfo);
        RealmHelper.insertUserInfo(dbUserInfo);
        if (!TextUtils.isEmpty(userInfo.getAuthenticationName())
                && !TextUtils.isEmpty(userInfo.getIdentityId())) {
            SharedPreferenceManager.instance().setRealNameAuthorityState();
            SharedPreferenceManager.instance().saveAuthInfo(userInfo.getAuthInfo());
        }
    }

    /**
     * 更新手机号码
     */
    public static void updatePhone(String phone) {
        if (StringUtils.isEmpty(phone)) {
            return;
        }
        SharedPreferenceManager.instance().setPhone(phone);
        if (userInfo != null) {
            userInfo.setPhone(phone);
        }
        RealmHelper.updateUserInfo(phone);
    }

    /**
     * 获取用户信息 优先使用内存中的信息 否则从Realm获取
     */
    public static Observable<UserInfo> getUserInfo() {
        // Wrapping the read in just(1).flatMap makes the memory-or-Realm choice at subscribe time,
        // not when the Observable is built.
        return Observable.just(1).flatMap(new Function<Integer, ObservableSource<UserInfo>>() {
            @Override
            public ObservableSource<UserInfo> apply(@NonNull Integer integer) throws Exception {
                if (userInfo != null) {
                    return Observable.just(userInfo);
                }
                return Observable.just(new UserInfo(RealmHelper.getUserInfo()));
            }
        }).compose(RxUtil.<UserInfo>applySchedulers())
                .doOnNext(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo info) {
                        // Caches the Realm result in memory, so later calls skip the database
                        // until clear resets the field.
                        userInfo = info;
                    }
                });
    }

    /**
     * Emits forumId if it appears in the user's sq forum list, else 0. For example, with list [3,
     * 7], forumId 7 emits 7 and forumId 5 emits 0. An empty or null list also gives 0.
     */
    public static Observable<Integer> checkSqPermission(final int forumId) {
        return getUserInfo().flatMap(new Function<UserInfo, ObservableSource<List<Integer>>>() {
            @Override
            public ObservableSource<List<Integer>> apply(UserInfo info) throws Exception {
                return Observable.just(info.getSqForumIdList());
            }
        }).flatMap(new Function<List<Integer>, ObservableSource<Integer>>() {
            @Override
            public ObservableSource<Integer> apply(@NonNull List<Integer> sqForumIds) throws Exception {
                if (!ListUtils.isEmpty(sqForumIds)) {
                    for (Integer id : sqForumIds) {
                        if (id == forumId) {
                            return Observable.just(id);
                        }
                    }
                }
                return Observable.just(0);
            }
        }).observeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same check as checkSqPermission, but against getForumIdList. The result is delivered on
     * whatever scheduler getUserInfo's applySchedulers sets, since no observeOn follows.
     */
    public static Observable<Integer> checkFmPermission(final int forumId) {
        return getUserInfo().flatMap(new Function<UserInfo, ObservableSource<Integer>>() {
            @Override
            public ObservableSource<Integer> apply(UserInfo info) throws Exception {
                List<Integer> sqForumIds = info.getForumIdList();
                if (!ListUtils.isEmpty(sqForumIds)) {
                    for (Integer id : sqForumIds) {
                        if (id == forumId) {
                            return Observable.just(id);
                        }
                    }
                }
                return Observable.just(0);
            }
        });
    }
}
