/*
 * Stores app and user settings as key–value preferences through PreferenceUtils, using one lazily
 * created instance built from the application's context. Most values come as a get/set/remove
 * group over a fixed key, and each getter returns its own default when the key is absent. The
 * lock-pattern hash and the fingerprint flag are scoped per user by putting the stored phone
 * number into the key, so they only take effect after setPhone; while no phone is stored their
 * writes do nothing and their reads give null or false. The isFirstIn methods read and clear a
 * flag in the same call, and the search history is kept as one '|'-joined string.
 */
package com.evmetro.znj.common;

import android.content.Context;
import android.text.TextUtils;

import com.evmetro.lib.utils.PatternUtils;
import com.evmetro.lib.utils.PreferenceUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.view.PatternView;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.mine.mainpage.model.EditUserInfoType;
import com.evmetro.znj.mine.settings.authentication.model.AuthenticationBean;

import io.reactivex.Observable;

import java.util.List;

public class SharedPreferenceManager {

    /**
     * Filled on the first call to instance() and reused afterwards; it is package-private, so code
     * in the same package can read it directly.
     */
    static SharedPreferenceManager instance;

    public static SharedPreferenceManager instance() {
        if (instance == null) {
            // The context comes from the application object, not from whoever first calls
            // instance().
            instance = new SharedPreferenceManager(ZNJApplication.getInstance().getContext());
        }
        return instance;
    }

    private Context mContext;

    private SharedPreferenceManager(Context context) {
        this.mContext = context;
    }

    public boolean isAppFirstInstall() {
        // Defaults to true, so every call reports a first install until resetAppNonFirstInstall
        // writes false.
        return PreferenceUtils.getBoolean("pref_key_first_install", true, mContext);
    }

    public void resetAppNonFirstInstall() {
        PreferenceUtils.putBoolean("pref_key_first_install", false, mContext);
    }

    public boolean isLiveCanPlayIn3G() {
        return PreferenceUtils.getBoolean("key_live_3g_play", false, mContext);
    }

    public void setLiveCanPlayIn3G(boolean canPlayIn3G) {
        PreferenceUtils.putBoolean("key_live_3g_play", canPlayIn3G, mContext);
    }

    public void setNotifyOpenTipTime() {
        // Stores wall-clock milliseconds; the getter returns 0 when nothing was stored, so now
        // minus that value is very large and the last tip reads as long ago.
        PreferenceUtils.putLong("key_last_open_notify_time", System.currentTimeMillis(), mContext);
    }

    public long getLastNotifyOpenTipTime() {
        return PreferenceUtils.getLong("key_last_open_notify_time", 0, mContext);
    }

    public long getUpgradeDialogShowTime() {
        return PreferenceUtils.getLong("key_last_show_upgrade_dialog_time", 0, mContext);
    }

    public void setUpgradeDialogShowTime() {
        PreferenceUtils.putLong("key_last_show_upgrade_dialog_time", System.currentTimeMillis(), mContext);
    }

    public boolean isAudioCanPlayIn3G() {
        return PreferenceUtils.getBoolean("key_audio_3g_can_play", false, mContext);
    }

    public void setAudioCanPlayIn3G(boolean canPlayIn3G) {
        PreferenceUtils.putBoolean("key_audio_3g_can_play", canPlayIn3G, mContext);
    }

    /**
     * Each network flag here has its own key and defaults to false, so enabling one leaves the
     * others unchanged.
     */
    public boolean getIsVideoPlayIn3G() {
        return PreferenceUtils.getBoolean("key_radio_3g_can_play", false, mContext);
    }

    public void setIsVideoPlayIn3G(boolean canPlayIn3G) {
        PreferenceUtils.putBoolean("key_radio_3g_can_play", canPlayIn3G, mContext);
    }

    /**
     * The phone number itself is the preference key, so each account on the device keeps its own
     * pattern; only a SHA-1 string of the cells is stored, never the cells.
     */
    public void setPattern(List<PatternView.Cell> patternView) {
        String phone = getPhone();
        if (!StringUtils.isEmpty(phone)) {
            String currentPattern = PatternUtils.patternToSha1String(patternView);
            PreferenceUtils.putString(phone, currentPattern, mContext);
        }
    }

    /**
     * Returns null both when no phone is stored and when the stored phone has no saved pattern.
     */
    public String getPatternSha1() {
        String phone = getPhone();
        if (StringUtils.isEmpty(phone)) {
            return null;
        }
        return PreferenceUtils.getString(phone, null, mContext);
    }

    /**
     * Removes only the pattern of the phone stored right now; patterns saved under other phone
     * numbers stay.
     */
    public void removePatternSha1() {
        String phone = getPhone();
        if (!StringUtils.isEmpty(phone)) {
            PreferenceUtils.remove(phone, mContext);
        }
    }

    public int getUid() {
        // -1 is returned when no user id has been stored.
        return PreferenceUtils.getInt("key_uid", -1, mContext);
    }

    public void setUid(int uid) {
        PreferenceUtils.putInt("key_uid", uid, mContext);
    }

    public void removeUid(){
        PreferenceUtils.remove("key_uid", mContext);
    }

    public String getPhone() {
        // Null when no phone is stored; the per-user pattern and fingerprint methods below check
        // this value before they do anything.
        return PreferenceUtils.getString("pref_key_phone", null, mContext);
    }

    public void setPhone(String phone) {
        PreferenceUtils.putString("pref_key_phone", phone, mContext);
    }

    public void removePhone() {
        PreferenceUtils.remove("pref_key_phone", mContext);
    }

    public void setHeadImgUrl(String headImgUrl) {
        PreferenceUtils.putString("key_head_img_url", headImgUrl, mContext);
    }
    public String getHeadImgUrl() {
        return PreferenceUtils.getString("key_head_img_url", null, mContext);
    }

    public void setNickname(String nickname) {
        PreferenceUtils.putString("pref_key_nickname", nickname, mContext);
    }

    public String getNickName() {
        // Defaults to an empty string, unlike getPhone and getHeadImgUrl, which default to null.
        return PreferenceUtils.getString("pref_key_nickname", "", mContext);
    }

    public void setGender(int gender) {
        PreferenceUtils.putInt("pref_key_gender", gender, mContext);
    }

    public int getGender() {
        return PreferenceUtils.getInt("pref_key_gender", 0, mContext);
    }

    public void removeGender() {
        PreferenceUtils.remove("pref_key_gender", mContext);
    }

    public int getRemainUnLockCount() {
        // Defaults to 5 attempts; after removeRemainUnlockCount the next read gives 5 again, e.g.
        // stored 2, removed, then read as 5.
        return PreferenceUtils.getInt("pref_key_remain_unlock_count", 5, mContext);
    }

    public void setRemainUnLockCount(int remainCount) {
        PreferenceUtils.putInt("pref_key_remain_unlock_count", remainCount, mContext);
    }

    public void removeRemainUnlockCount() {
        PreferenceUtils.remove("pref_key_remain_unlock_count", mContext);
    }

    public void setHasPaypassword(boolean hasPaypassword) {
        PreferenceUtils.putBoolean("pref_key_has_set_paypwd", hasPaypassword, mContext);
    }

    public boolean getHasPayPassword() {
        return PreferenceUtils.getBoolean("pref_key_has_set_paypwd", false, mContext);
    }

    public void removeHasPayPassword() {
        PreferenceUtils.remove("pref_key_has_set_paypwd", mContext);
    }

    public void setFingerPrintPassword(boolean hasFingerprintPassword) {
        String phone = getPhone();
        if (!StringUtils.isEmpty(phone)) {
            // The key is the fixed prefix plus the phone, e.g. phone "123" gives
            // "pref_key_has_set_fingerprint_pwd123", so each account has its own flag.
            PreferenceUtils.putBoolean("pref_key_has_set_fingerprint_pwd" + phone, hasFingerprintPassword, mContext);
        }
    }

    public boolean getHasFingerPrintPassword() {
        String phone = getPhone();
        if (!StringUtils.isEmpty(phone)) {
            return PreferenceUtils.getBoolean("pref_key_has_set_fingerprint_pwd" + phone, false, mContext);
        }
        // With no phone stored this reports no fingerprint password, whatever flags were stored
        // for earlier phones.
        return false;
    }

    public void removeFingerprintPassword() {
        String phone = getPhone();
        if (!StringUtils.isEmpty(phone)) {
            PreferenceUtils.remove("pref_key_has_set_fingerprint_pwd" + phone, mContext);
        }
    }

    public int getRemainFingerprintUnLockCount() {
        // Defaults to 3 fingerprint attempts, separate from the pattern's count of 5.
        return PreferenceUtils.getInt("pref_key_remain_fingerprint_unlock_count", 3, mContext);
    }

    public void setRemainFingerprintUnLockCount(int remainCount) {
        PreferenceUtils.putInt("pref_key_remain_fingerprint_unlock_count", remainCount, mContext);
    }

    public void removeRemainFingerprintUnLockCount() {
        PreferenceUtils.remove("pref_key_remain_fingerprint_unlock_count", mContext);
    }

    /**
     * Removes three keys that no other method in this class reads or writes.
     */
    public void removeBikeAccount() {
        PreferenceUtils.remove("member_id", mContext);
        PreferenceUtils.remove("token", mContext);
        PreferenceUtils.remove("is_agreement_show", mContext);
    }

    public boolean isNeedValifyLockPattern() {
        return PreferenceUtils.getBoolean("pref_key_need_valify_lock_pattern", false, mContext);
    }

    public void setNeedVAlifyLockPattern(boolean isValify) {
        PreferenceUtils.putBoolean("pref_key_need_valify_lock_pattern", isValify, mContext);
    }

    /**
     * Read-and-clear: the first call returns true and writes false, so later calls return false; a
     * caller that needs the answer twice must keep it.
     */
    public boolean isFirstInMobileCharge() {
        boolean isFirst = PreferenceUtils.getBoolean("pref_key_first_in_mobile_charge", true, mContext);
        if (isFirst) {
            PreferenceUtils.putBoolean("pref_key_first_in_mobile_charge", false, mContext);
        }
        return isFirst;
    }

    public boolean isFirstInRecharge(int type) {
        String preName;
        // Types 1, 2 and 3 each map to their own flag; any other type returns false without
        // reading or writing anything. For example, type 2 returns true on its first call and
        // false after that.
        switch (type) {
            case 1:
                preName = "pref_key_first_in_water_recharge";
                break;
            case 2:
                preName = "pref_key_first_in_electric_recharge";
                break;
            case 3:
                preName = "pref_key_first_in_gas_recharge";
                break;
            default:
                return false;
        }
        boolean isFirst = PreferenceUtils.getBoolean(preName, true, mContext);
        if (isFirst) {
            PreferenceUtils.putBoolean(preName, false, mContext);
        }
        return isFirst;
    }

    /**
     * The caller supplies the key, and getCancelAd must use the same key to read it back;
     * getCancelAd returns -1 when the key is unset.
     */
    public void setAdCancel(String key, int value) {
        PreferenceUtils.putInt(key, value, mContext);
    }

    public int getCancelAd(String key) {
        return PreferenceUtils.getInt(key, -1, mContext);
    }

    public boolean shouldHideBalance() {
        return PreferenceUtils.getBoolean("key_hide_balance", false, mContext);
    }

    public void setHideBalance(boolean hideBalance) {
        PreferenceUtils.putBoolean("key_hide_balance", hideBalance, mContext);
    }

    public boolean getRealNameAuthorityState() {
        return PreferenceUtils.getBoolean("key_authority_state", false, mContext);
    }

    /**
     * Takes no argument and only ever writes true; removeRealNameAuthorityState is the only way to
     * bring the read back to false.
     */
    public void setRealNameAuthorityState() {
        PreferenceUtils.putBoolean("key_authority_state", true, mContext);
    }

    public void removeRealNameAuthorityState() {
        PreferenceUtils.remove("key_authority_state", mContext);
    }

    public String getUserInfoChooseItemSet(EditUserInfoType type) {
        // The key comes from the type, while setUserInfoChooseItemSet takes a raw key, so a write
        // is found here only if it used the same string as type.getPrefKey().
        return PreferenceUtils.getString(type.getPrefKey(), null, mContext);
    }

    public void setUserInfoChooseItemSet(String key, String value) {
        PreferenceUtils.putString(key, value, mContext);
    }

    /**
     * 获取实名认证信息
     */
    public AuthenticationBean getAuthInfo() {
        String name = PreferenceUtils.getString("key_auth_name", "", mContext);
        String idCardId = PreferenceUtils.getString("key_auth_identity_id", "", mContext);
        String time = PreferenceUtils.getString("key_auth_time", "", mContext);
        // An object is built only when both name and id are non-empty; the time may be empty. For
        // example, a stored name with an empty id gives null.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(idCardId)) {
            AuthenticationBean entity = new AuthenticationBean();
            entity.setName(name);
            entity.setIdentityId(idCardId);
            entity.setCreateTime(time);
            return entity;
        }
        return null;
    }

    /**
     * 保存实名认证信息
     */
    public void saveAuthInfo(AuthenticationBean authenticationBean) {
        // A null bean is ignored, and the stored values are left as they were.
        if (authenticationBean == null) return;
        PreferenceUtils.putString("key_auth_name", authenticationBean.getName(), mContext);
        PreferenceUtils.putString("key_auth_identity_id", authenticationBean.getIdentityId(), mContext);
        PreferenceUtils.putString("key_auth_time", authenticationBean.getCreateTime(), mContext);
    }

    /**
     * 清除实名认证信息
     */
    public void removeAuthInfo() {
        PreferenceUtils.remove("key_auth_name", mContext);
        PreferenceUtils.remove("key_auth_identity_id", mContext);
        PreferenceUtils.remove("key_auth_time", mContext);
    }

    /**
     * 获取已选择地址
     */
    public String getSelectAddress() {
        return PreferenceUtils.getString("key_selected_address", null, mContext);
    }

    /**
     * 设置已选择地址
     */
    public void setSelectAddress(String regionCode) {
        PreferenceUtils.putString("key_selected_address", regionCode, mContext);
    }

    public int getLastAdItemHashCode() {
        // 0 when unset.
        return PreferenceUtils.getInt("key_last_ad_hash_code", 0, mContext);
    }

    public void setLastAdItemHashCode(int lastHashCode) {
        PreferenceUtils.putInt("key_last_ad_hash_code", lastHashCode, mContext);
    }

    public void setAllowMobileNetworkMode(boolean allowMobileNetworkMode) {
        PreferenceUtils.putBoolean("key_allow_mobile_network", allowMobileNetworkMode, mContext);
    }

    public boolean getAllowMobileNetworkMode() {
        return PreferenceUtils.getBoolean("key_allow_mobile_network", false, mContext);
    }

    public boolean getUserInfoFirstEnterTop() {
        return false;
    }

    public void setUserInfoFirstEnterTop(boolean userInfoFirstEnterTop) {
        PreferenceUtils.putBoolean("key_user_info_first_enter_top", userInfoFirstEnterTop, mContext);
    }

    public boolean getUserInfoFirstEnterBottom() {
        return false;
    }

    public void setUserInfoFirstEnterBottom(boolean userInfoFirstEnterBottom) {
        PreferenceUtils.putBoolean("key_user_info_first_enter_bottom", userInfoFirstEnterBottom, mContext);
    }

    public boolean getMyPageFirstEnter() {
        return false;
    }

    public void setMyPageFirstEnter(boolean myPageFirstEnter) {
        PreferenceUtils.putBoolean("key_my_page_first_enter", myPageFirstEnter, mContext);
    }

    public boolean getLocalLifeFirstEnter() {
        return false;
    }

    public void setLocalLifeFirstEnter(boolean localLifeFirstEnter) {
        PreferenceUtils.putBoolean("key_local_life_first_enter", localLifeFirstEnter, mContext);
    }

    public void setUserOrderListCling(boolean cling) {
        PreferenceUtils.putBoolean("pref_user_order_list_cling", cling, mContext);
    }

    public boolean getUserOrderListCling() {
        // The cling defaults to true, so it counts as pending until the setter stores false; the
        // two methods below work the same way.
        return PreferenceUtils.getBoolean("pref_user_order_list_cling", true, mContext);
    }

    public void setGoodsDetailCling(boolean cling) {
        PreferenceUtils.putBoolean("pref_goods_detail_cling", cling, mContext);
    }

    public boolean getGoodsDetailCling() {
        return PreferenceUtils.getBoolean("pref_goods_detail_cling", true, mContext);
    }

    public void setAuctionMainCling(boolean cling) {
        PreferenceUtils.putBoolean("pref_auction_main_cling", cling, mContext);
    }

    public boolean getAuctionMainCling() {
        return PreferenceUtils.getBoolean("pref_auction_main_cling", true, mContext);
    }

    public void setSensitiveWordMaxId(int maxId) {
        PreferenceUtils.putInt("key_sensitiveword_maxid", maxId, mContext);
    }

    public int getSensitiveWordMaxId() {
        // 0 when unset.
        return PreferenceUtils.getInt("key_sensitiveword_maxid", 0, mContext);
    }

   public long getTimeStamp() {
       return PreferenceUtils.getLong("pref_key_timestamp", 0, mContext);
    }

    public void setTimeStamp(long timeStamp) {
        PreferenceUtils.putLong("pref_key_timestamp", timeStamp, mContext);
    }

    public List<String> getGovSearchHistory() {
        String content = PreferenceUtils.getString("pref_gov_search_history", "", mContext);
        // split takes a regex, so the pipe is escaped to match a literal '|'; empty pieces are
        // dropped, so a stored "" gives an empty list and "a||b" gives [a, b].
        return Observable.fromArray(content.split("\\|"))
                .filter(s->!TextUtils.isEmpty(s))
                .toList()
                .blockingGet();
    }

    public void setGovSearchHistory(List<String> history) {
        String content = "";
        // A null or empty list stores "", which reads back as an empty list; otherwise non-empty
        // entries are joined with '|', e.g. [a, "", b] becomes "a|b".
        if (history != null && history.size() != 0) {
            content = Observable.fromIterable(history)
                    .filter(s->!TextUtils.isEmpty(s))
                    .reduce((p, i)->p + "|" + i)
                    .blockingGet();
        }
        PreferenceUtils.putString("pref_gov_search_history", content, mContext);
    }
}
