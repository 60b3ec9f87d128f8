/*
 * Holds the app's shared constants as static fields of one outer class and its nested static
 * classes, each nested class grouping one kind of value: server addresses, Intent extra keys,
 * stored-preference keys, event and error codes, type and status codes, date patterns and request
 * codes. The only behaviour is field initialization. Strings built only from literals and final
 * literal fields are compile-time constants that javac copies into every class that reads them.
 * Fields built from Host's non-final fields, or from ZNJApplication, are computed once, when their
 * nested class is first initialized. Many groups reuse the same small integers, so a number means
 * something only together with the group it was taken from.
 */
package com.evmetro.znj.util;

import com.evmetro.lib.http.logging.HttpLoggingInterceptor;
import com.evmetro.znj.ZNJApplication;

/**
 * 常量
 */
public class Constants {

	/**
	 * The string value is the tag itself and keeps the spelling FRAMENT, so code that looks
	 * something up by this tag must use this constant rather than retyping a corrected spelling.
	 */
	public final static String PHOTO_FRAMENT_TAG = "PHOTO_FRAMENT_TAG";

	/**
	 * Holds the bare number 60 with no unit attached; the unit depends on each caller.
	 */
	public final static int MINUTE = 60;

	/**
	 * Feeds both APP_SCHEME and every Agreement URL, so changing it changes all of them at once;
	 * with the current value the user agreement file name becomes user_myzhuhai.html.
	 */
	public static final String CITY = "myzhuhai";
	/**
	 * Both parts are literals, so the whole string is the compile-time constant
	 * "appscheme=gdmm-myzhuhai"; it is written as a key=value pair so it can be dropped straight
	 * into a query string, as SHARE_FM_VIDEO_LIVE_DETAIL_URL does after its "?".
	 */
	public static final String APP_SCHEME = "appscheme=gdmm-" + CITY;

	/**
	 * A single shared enum value, so every place that reads this field gets the same logging
	 * level, and changing it here changes all of them.
	 */
	public static final HttpLoggingInterceptor.Level LEVEL = HttpLoggingInterceptor.Level.BODY;
	//http 超时设置
	public static final int HTTP_CONNECT_TIMEOUT  = 30;
	/**
	 * Connect and read limits are separate fields, both 30 with no unit stated here, so each can
	 * be tuned without touching the other.
	 */
	public static final int HTTP_READ_TIMEOUT  = 30;

	/**
	 * Holds full endpoint addresses of two kinds. Entries built only from literals are
	 * compile-time constants and are inlined into callers, so changing one requires recompiling
	 * its readers. Entries that read Host.ROOT_URL or Host.UPGRADE_URL are evaluated once, when
	 * Url is first initialized, so later reassignment of those Host fields does not change them.
	 */
	public static class Url {
		/**
		 * Reads Host.UPGRADE_URL, which forces Host to initialize first, then appends
		 * version/update; because that field is non-final, the result is fixed at Url
		 * initialization and is not a compile-time constant.
		 */
		public static final String UPGRADE = Host.UPGRADE_URL + "version" + "/" + "update";
		/**
		 * This and the user-center entries below repeat the same literal prefix and follow the
		 * pattern usercenter/user/<action>, so LOGIN ends in usercenter/user/login; the prefix
		 * must be edited in each entry because no shared field holds it.
		 */
		public static final String LOGIN = "https://ucenter.app.example/" + "usercenter" + "/" + "user" + "/" + "login";
		public static final String QUERY_PHONE = "https://ucenter.app.example/" + "usercenter" + "/" + "user" + "/" + "getMoblePhone";
		public static final String REGISTER = "https://ucenter.app.example/" + "usercenter" + "/" + "user" + "/" + "register";
		/**
		 * The existing comment marks this as the get-verification-code call; the value passed with
		 * it comes from VCodeType or RequestParams, which are separate classes.
		 */
		public static final String OBTAIN_VERIFY_CODE = "https://ucenter.app.example/" + "usercenter" + "/" + "user" + "/" + "sendmobile"; //获取验证码
		public static final String CHECK_VERIFY_CODE = "https://ucenter.app.example/" + "usercenter" + "/" + "user" + "/" + "checkVerify";
		public static final String LOGOUT = "https://ucenter.app.example/" + "usercenter" + "/" + "user" + "/" + "logout";
		public static final String RETRIEVE_PWD = "https://ucenter.app.example/" + "usercenter" + "/" + "user" + "/" + "searchbackpass";
		public static final String RESET_PWD = "https://ucenter.app.example/" + "usercenter" + "/" + "user" + "/" + "resetpass";
		/**
		 * Unlike its neighbours, the path uses the wap segment instead of user, giving
		 * usercenter/wap/checkpass.
		 */
		public static final String CHECK_LOGIN_PWD_IS_EXIST = "https://ucenter.app.example/" + "usercenter" + "/" + "wap" + "/" + "checkpass";
		/**
		 * Ends in "&id=" so the caller appends the id directly; with id 42 the string becomes
		 * ROOT_URL + "bcProgramLive/shareById?appscheme=gdmm-myzhuhai&id=42".
		 */
		public static final String SHARE_FM_VIDEO_LIVE_DETAIL_URL = Host.ROOT_URL + "bcProgramLive" + "/" + "shareById?" + APP_SCHEME + "&id=";
		/**
		 * Already carries service_name and method_name in its query string and ends in
		 * "parentId=", so only the parent id is appended; reads ROOT_URL, so it is fixed once Url
		 * initializes.
		 */
		public static final String AREA_JSP_URL = Host.ROOT_URL + "gdmm/jsp" + "?" + "service_name=gdmmArea&method_name=secondAreaJsp&parentId=";
		public static final String BIND_PHONE_URL = "https://ucenter.app.example/" + "usercenter" + "/" + "user" + "/" + "bindphone";
		public static final String CHECK_BIND_PHONE_URL = "https://ucenter.app.example/" + "usercenter" + "/" + "user" + "/" + "checkbindphone";
		/**
		 * Holds the java.util.Formatter positional placeholder %1$s, so it is filled with
		 * String.format(EMOJI_URL, name); with name "smile" the result ends in
		 * post/icon/smile.png.
		 */
		public static final String EMOJI_URL = Host.ROOT_URL + "post" +"/"+ "icon" + "/" + "%1$s" + ".png";
	}

	/**
	 * PROFILE_URL and the two interface names are final. ROOT_URL, UPGRADE_URL and WEBSOCKET_URL
	 * are plain static fields, so code can reassign them at run time. Any Url entry that already
	 * read them keeps its old value, so a reassignment has to happen before Url is first touched
	 * to affect those entries.
	 */
	public static class Host {
		public static final String PROFILE_URL = "http://ucenter.app.example/";
		/**
		 * Written as a relative path with no leading slash; appended after a base that ends in
		 * "/", such as ROOT_URL, it yields exactly one separator between the two.
		 */
		public static final String INVOKE_INTERFACE_NAME = "gdmm/invoke";
		public static final String LIST_INTERFACE_NAME = "gdmm/list";
		/**
		 * Non-final, so it is not a compile-time constant: readers load the current value at run
		 * time instead of a copy inlined at compile time.
		 */
		public static String ROOT_URL = "http://api.app.example/siteapp/";
		public static String UPGRADE_URL = "http://ver.app.example/";
		/**
		 * Uses the ws scheme and joins two literals, but because the field is not final the joined
		 * value is computed during Host initialization rather than at compile time.
		 */
		public static String WEBSOCKET_URL = "ws://api.app.example/websocket/" + "webSocketServer";
	}

	/**
	 * Each entry joins the same base, doc/agreement/<name>, an underscore, CITY and .html; all
	 * parts are literals or final literal fields, so these are compile-time constants, and
	 * changing CITY requires recompiling their readers.
	 */
	public static final class Agreement {
		public static final String USER_AGREEMENT = "http://www.app.example/" + "doc" + "/" + "agreement" + "/" + "user" + "_" + CITY + ".html";
		public static final String FINGER_PRINT_AGREEMENT = "http://www.app.example/" + "doc" + "/" + "agreement" + "/" + "fingerprint" + "_" + CITY + ".html";
		public static final String REFUND_AGREEMENT = "http://www.app.example/" + "doc" + "/" + "agreement" + "/" + "refund" + "_" + CITY + ".html";
		public static final String SIGNIN_AGREEMENT = "http://www.app.example/" + "doc" + "/" + "agreement" + "/" + "signin" + "_" + CITY + ".html";
	}

	/**
	 * Unlike every other group here, its value depends on the running application and cannot be a
	 * compile-time constant.
	 */
	public static class Action {
		/**
		 * Evaluated when Action is first initialized, which requires ZNJApplication.getInstance()
		 * to return a live instance at that moment; if it returned null, the getPackageName call
		 * would throw, Action would fail to initialize, and every later use would raise
		 * NoClassDefFoundError. The result is the package name followed by .login_action.
		 */
		public static final String LOGIN_ACTION = ZNJApplication.getInstance().getPackageName() + ".login_action";
	}

	/**
	 * The host is the loopback name, so a connection built from these two fields reaches a
	 * listener on the same device and port.
	 */
	public static class SOCKET {
		public static final  String HOST = "localhost";
		public static final  int PORT = 7324;
	}

	/**
	 * Names for Intent extras; the string value is the actual Bundle key, not the field name. For
	 * example, KEY_AUCTION_TYPE_ID stores under key_goodsTypeId. Keys are case-sensitive, so
	 * KEY_EDIT_USER_INFO and KEY_EDIT_USER_INFO_BACK are separate entries. Two fields with the
	 * same string would overwrite each other when both are put into one Intent, so a new key needs
	 * a string not already used here.
	 */
	public static class IntentKey {
		public static final String KEY_INDEX = "intent_key_index";
		public static final String KEY_KEYWORD = "key_keyword";
		public static final String KEY_FROM = "intent_key_from";
		public static final String KEY_GOODS_NAME = "intent_key_goods_name";
		public static final String KEY_GOODS_IMG = "intent_key_goods_img";
		public static final String KEY_GOODS_INFO = "intent_key_goods_info";
		public static final String KEY_GOODS_ID = "intent_key_goods_id";
		public static final String KEY_GOODS_COUNT = "intent_key_goods_count";
		public static final String KEY_STORE_INFO = "intent_key_store_info";
		public static final String KEY_STORE_ID = "intent_key_store_id";
		public static final String KEY_STORE_MAP = "intent_key_store_map";
		/**
		 * The value contains "adddress" with three d's; sender and receiver must both use this
		 * constant or the lookup misses.
		 */
		public static final String KEY_ADDRESS_ITEM = "intent_key_adddress_item";
		public static final String KEY_COUNT = "intent_key_count";
		public static final String KEY_ORDER_DETAIL = "intent_key_order_detail";
		public static final String KEY_COUPONS_AMOUNT = "intent_key_coupons_amount";
		public static final String KEY_ORDER_LIST = "intent_key_order_list";
		public static final String KEY_STATUS = "intent_key_status";
		public static final String KEY_PHONE = "intent_key_phone";
		public static final String KEY_ACTION = "intent_key_action";
		public static final String KEY_POST_FORUM_TYPE = "intent_key_post_forum_type";

		public static final String KEY_USER_ID = "key_user_id";
		public static final String KEY_BANK_NAME = "key_bank_name";
		public static final String KEY_BANK_ID = "key_bank_id";
		public static final String KEY_EDIT_TYPE = "key_edit_type";
		public static final String KEY_RECHARGE_TYPE = "key_recharge_type";

		public static final String KEY_ORDER_PAY_INFO = "intent_key_order_pay_info";
		public static final String KEY_LIST = "intent_key_list";
		public static final String KEY_BOOLEAN = "intent_key_boolean";
		public static final String KEY_STRING = "intent_key_string";
		public static final String KEY_TITLE = "key_title";
		public static final String KEY_URL = "key_url";
		public static final String KEY_AMOUNT = "intent_key_amount";
		public static final String KEY_ORDER_TYPE = "intent_key_order_type";
		public static final String KEY_BALANCE_AMOUNT = "intent_key_balance_amount";
		public static final String KEY_PHYSICAL = "intent_key_physical";
		public static final String KEY_OBJECT = "intent_key_object";
		public static final String KEY_FLAG = "intent_key_flag";
		public static final String KEY_ORDERID = "intent_key_order_id";
		public static final String KEY_FLAG_FROM_GOODS = "intent_key_flag_from_goods";
		public static final String KEY_TYPE = "intent_key_type";
		/**
		 * The value repeats "key" as intent_key_key_product_id, and KEY_VIDEO_PATH does the same;
		 * a caller that types the string by hand without the doubled segment will not find the
		 * extra.
		 */
		public static final String KEY_PRODUCTID = "intent_key_key_product_id";
		public static final String KEY_SOURCE = "intent_key_source";
		public static final String KEY_VIDEO_PATH = "intent_key_key_video_path";

		public static final String KEY_CHOOSE_IMAGE_LIST = "intent_key_choose_image_list";
		public static final String KEY_MAX_CHOOSE_COUNT = "intent_key_max_choose_count";

		/**
		 * The value spells "parnet", so only this constant, not a retyped string, matches what was
		 * stored.
		 */
		public static final String KEY_PARENT_ORDER_SN = "intent_key_parnet_order_sn";
		public static final String KEY_ORDER_ITEM_ID = "intent_key_order_item_id";
		public static final String KEY_ORDER_ITEM = "intent_key_order_item";
		public static final String KEY_FORUM_ID = "intent_key_forum_id";
		public static final String KEY_FORUM_NAME = "key_forum_name";
		public static final String KEY_FORUM_ALL_COMMENT = "key_forum_all_comment";
		public static final String KEY_MAIN_FRAGMENT_POS = "intent_key_fragment_pos";
		public static final String KEY_NORMAL_TEXT = "intent_key_normal_text";
		public static final String KEY_HAS_EDIT_USER_BACKGROUND = "key_has_edit_user_background";

		public static final String KEY_EDIT_USER_INFO = "KEY_EDIT_USER_INFO";
		public static final String KEY_EXIT = "INTENT_KEY_EXIT";
		public static final String KEY_PROGRAM_ID = "intent_key_program_id";

		public static final String KEY_AREA_ID = "intent_key_area_id";
		public static final String KEY_FORUM_PERMISSION = "intent_key_forum_permission";
		public static final String KEY_RECHARGE_GROUP_ID = "key_recharge_group_id";
		public static final String KEY_RECHARGE_GROUP_NAME = "key_recharge_group_name";

		public static final String KEY_AUTHENTICATION_RESULT = "key_authentication_result";
		public static final String KEY_CREATE_MODE = "key_create_mode";
		public static final String KEY_EDIT_MODE = "key_edit_mode";
		public static final String KEY_FORUM_POST_ID = "forum_post_id";
		public static final String KEY_FORUM_POST_DESC = "forum_post_desc";
		public static final String KEY_VCODE = "key_vcode";
		public static final String KEY_LAST_PASSWORD = "key_last_password";
		public static final String KEY_LIVE_TV_ID = "intent_live_tv_id";
		public static final String KEY_CHECKED_STRING = "intent_key_checked_string";
		public static final String KEY_PWD_TYPE = "key_pwd_type";
		public static final String KEY_FROM_MAIN_PAGE = "key_from_main_page";
		public static final String KEY_AVATAR_STRING = "key_avatar_string";
		public static final String KEY_BANK_TYPE = "key_bank_type";
		public static final String KEY_BINDHOUSE_PARTPANO = "key_bindhouse_partpano";
		public static final String KEY_BINDHOUSE_PARTNAME = "key_bindhouse_partname";
		public static final String KEY_BIND_HOUSE_PARTS = "key_bind_house_parts";
		public static final String KEY_BIND_HOUSE_COMMUNITYNAME = "key_bind_house_communityname";
		public static final String KEY_BIND_HOUSE_COMMUNITYPKNO = "key_bind_house_communitypkno";
		public static final String KEY_BIND_HOUSE_AREANO = "key_bind_house_areano";
		public static final String KEY_AUTH_NAME = "key_auth_name";
		public static final String KEY_AUTH_IDENTITYID = "key_auth_identityid";
		public static final String KEY_FIRST_AUTHENTICATION_SUCCESS = "key_first_authentication_success";
		public static final String KEY_CATEGORY_ID = "key_category_id";
		public static final String KEY_HELP_CENTER_MODULE = "key_help_center_module";
		public static final String KEY_PAY_RESULT_TITLE = "key_pay_result_title";
		public static final String KEY_PAY_RESULT_DETAIL = "key_pay_result_detail";
		public static final String KEY_FROM_REFUND = "key_from_refund";
		public static final String KEY_EDIT_USER_INFO_BACK = "key_edit_user_info_back";
		/**
		 * This is the clearest case where the field name and the stored key differ: it reads
		 * key_goodsTypeId.
		 */
		public static final String KEY_AUCTION_TYPE_ID = "key_goodsTypeId";

		public static final String KEY_MEDAL_ID = "key_medal_id";
		public static final String KEY_REGOODS_ITEM = "key_regoods_item";
		public static final String KEY_AUCTION_DETAIL = "key_auction_detail";
		public static final String KEY_CHOOSED_MEDAL_TYPE = "key_choosed_medal_type";
		public static final String KEY_OPENED_MEDAL = "key_opened_medal";
		public static final String KEY_MEDAL_CODE = "key_medal_code";
		public static final String KEY_FRIEND_UID = "key_friend_uid";
		public static final String KEY_REWARD_BEAN = "key_reward_bean";
		public static final String KEY_USERNAME = "key_username";
		public static final String KEY_TO_LOCAL_LIFE = "key_to_local_life";
		public static final String KEY_ACCOUNT_ID = "key_account_id";
		public static final String KEY_VIEW_BANK = "key_view_bank";
		public static final String KEY_RECHARGE_ACCOUNT = "key_recharge_account";

		public static final String KEY_SCANPAY_BEAN = "key_scanpay_bean";

		public static final String KEY_AD_ITEM = "KEY_AD_ITEM";

		public static final String KEY_TAG_ID = "key_tag_id";
		public static final String KEY_USER_ALBUM_IDS = "key_user_album_ids";
		public static final String KEY_ADDITIONAL_EVALUATION = "intent_key_additional_evaluation";
		public static final String KEY_AUCTION_ID = "key_auction_id";
		public static final String KEY_AUTH_TYPE = "key_auth_type";
		public static final String KEY_ORDER_INFO = "key_order_info";

		public static final String KEY_AUCTION_TYPE = "key_auction_type";
		public static final String KEY_TAG_LINK_URL = "key_tag_link_url";
		public static final String KEY_SUBJECT_NEWS = "key_subject_news";
		public static final String KEY_CONVERT_ID = "key_convert_id";
		public static final String KEY_PAY_TYPE_NATIVE_INT = "key_pay_type_native_int";
		public static final String KEY_RECHARGE_GROUP_DELETED = "key_recharge_group_deleted";

	}

	/**
	 * Names for stored key-value preferences. Stored data is found by the string value, so editing
	 * a value makes anything saved under the old string unreachable through the new key, while
	 * renaming a field is harmless. Some values share text with IntentKey strings, such as
	 * key_auth_name, but intents and stored preferences are separate stores, so they do not
	 * collide.
	 */
	public static class SPreferences {

		public static final String LONGITUDE = "longitude";
		public static final String LATITUDE = "latitude";
		/**
		 * Its value, protoloce, bears no relation to the field name; lookups depend only on that
		 * string.
		 */
		public static final String SERVICE_SEE = "protoloce";
		public static final String KEY_GENDER="pref_key_gender";
		public static final String KEY_NICKNAME="pref_key_nickname";
		public static final String KEY_PHONE="pref_key_phone";
		public static final String KEY_HEAD_IMG_URL="key_head_img_url";
		public static final String KEY_AUTHORITY_STATE="key_authority_state";
		public static final String KEY_UID="key_uid";
		public static final String KEY_AUTH_NAME="key_auth_name";
		public static final String KEY_AUTH_IDENTITY_ID="key_auth_identity_id";
		public static final String KEY_AUTH_TIME="key_auth_time";
		public static final String KEY_SENSITIVE_WORD_MAXID="key_sensitiveword_maxid";
		public static final String KEY_RADIO_3G_CAN_PLAY="key_radio_3g_can_play";
		public static final String KEY_LIVE_3G_CAN_PLAY="key_live_3g_play";
		public static final String KEY_AUDIO_3G_CAN_PLAY="key_audio_3g_can_play";
		public static final String KEY_ALLOW_MOBILE_NETWORK="key_allow_mobile_network";
		public static final String KEY_HIDE_BALANCE="key_hide_balance";
		public static final String KEY_FIRST_INSTALL="pref_key_first_install";
		public static final String KEY_SELECTED_ADDRESS="key_selected_address";
		public static final String KEY_NEED_VALIFY_LOCK_PATTERN="pref_key_need_valify_lock_pattern";
		public static final String KEY_PATTERN_SHA1="pref_key_pattern_sha1";
		public static final String KEY_REMAIN_UNLOCK_COUNT="pref_key_remain_unlock_count";
		public static final String KEY_REMAIN_FINGERPRINT_UNLOCK_COUNT="pref_key_remain_fingerprint_unlock_count";
		public static final String KEY_TIMESTAMP="pref_key_timestamp";
		public static final String KEY_HAS_SET_PAYPASSWORD="pref_key_has_set_paypwd";
		public static final String KEY_HAS_SET_FINGERPRINT_PWD="pref_key_has_set_fingerprint_pwd";
		public static final String KEY_NOTIFY_OPEN_LAST_TIME="key_last_open_notify_time";
		public static final String KEY_GOODS_DETAIL_CLING="pref_goods_detail_cling";
		public static final String KEY_AUCTION_MAIN_CLING="pref_auction_main_cling";
		public static final String KEY_USER_ORDER_LIST_CLING="pref_user_order_list_cling";
		public static final String KEY_LOCAL_LIFE_FIRST_ENTER="key_local_life_first_enter";
		public static final String KEY_MY_PAGE_FIRST_ENTER="key_my_page_first_enter";
		public static final String KEY_GOV_SEARCH_HISTORY="pref_gov_search_history";
		public static final String KEY_USER_INFO_FIRST_ENTER_TOP="key_user_info_first_enter_top";
		public static final String KEY_USER_INFO_FIRST_ENTER_BOTTOM="key_user_info_first_enter_bottom";
		public static final String KEY_HOT_SEARCH_LAST_MODIFYTIME="pref_hot_search_last_modifytime";
		public static final String KEY_REGION_LAST_MODIFYTIME="pref_key_region_last_modifytime";
		public static final String KEY_LAST_AD_HASH_CODE="key_last_ad_hash_code";
		public static final String KEY_LAST_SHOW_UPGRADE_DIALOG_TIME="key_last_show_upgrade_dialog_time";
		public static final String KEY_FIRST_IN_ELECTRIC_RECHARGE="pref_key_first_in_electric_recharge";
		public static final String KEY_FIRST_IN_GAS_RECHARGE="pref_key_first_in_gas_recharge";
		public static final String KEY_FIRST_IN_WATER_RECHARGE="pref_key_first_in_water_recharge";
		public static final String KEY_FIRST_IN_MOBILE_CHARGE="pref_key_first_in_mobile_charge";

	}

	/**
	 * Integer codes in two bands, 0 to 6 and 1111 to 1140, and every value listed is distinct, so
	 * a receiver can switch on them without ambiguity. ACTIVITY_FINISH is 0, the default int
	 * value, so an event whose code was never set reads as this one.
	 */
	public static class EventCode {
		public static final int ORDER_LIST_UPDATE = 1;
		public static final int ACTIVITY_FINISH = 0;
		public static final int REFRESH_REWARD_NUM = 2;
		public static final int COMMENT_LIST_UPDATE = 3;
		public static final int RECEVIE_COUPON = 4;
		public static final int LOGIN_SUCCESS = 5;
		public static final int LOGIN_OUT_SUCCESS = 6;
		public static final int AUCTION_LIST_UPDATE = 1115;
		public static final int AUCTION_WEB_SOCKET = 1116;
		public static final int SHIELD_NOTICE = 1111;
		public static final int UNSHIELD_NOTICE = 1112;
		public static final int KEY_FORUM_UPDATE = 1113;
		public static final int CODE_FM_UPDATE = 1114;
		public static final int EVENT_CODE_ADDRESS_SELECTED = 1140;
		public static final int REFRESH_ADDRESS = 1130;
		public static final int ORDER_COLOSE  = 1118;
		public static final int SOCRE_CLOSE = 1120;
		public static final int CANCEL_CLOSE = 1119;
	}

	/**
	 * Two fixed strings used as request parameter values; each is a literal compile-time constant.
	 */
	public static class RequestParams {
		public static final String VERIFY_USAGE_TYPE="sendcode";
		public static final String VERIFY_CHECK_TYPE="register";
	}

	/**
	 * Server result codes. SUCCESS is 200 and all others mark specific failures. Session timeout
	 * has two distinct codes, 9001 and 99001, so a check that tests only one of them misses the
	 * other. Codes from 2014 up to 200020 are spread without order, so they must be compared by
	 * exact value, never by range.
	 */
	public static class ApiErrorCode {
		public static final int SESSION_TIMEOUT = 9001;
		public static final int NEED_RE_LOGIN = 9101;
		public static final int SESSION_TIMEOUT_2 = 99001;
		public static final int CANCEL_CMMM_AUTH_LOGIN = 200020;
		public static final int PAY_PASSWORD_IS_EMPTY = 31211;
		public static final int USER_LACK_OF_MONEY = 31210;
		public static final int SUCCESS = 200;
		public static final int AUTH_RETRY = 11001;
		public static final int AUTH_NAME_NOT_FIT_ID = 11002;
		public static final int AUTH_ID_USED = 11003;
		public static final int PASSWORD_ERROR = 2014;

		public static final int NEED_REAL_NAME_AUTH = 30016;
		public static final int NEED_SIGN_IN = 30017;
		public static final int NEED_UPGRADE_MEDAL_LEVEL = 30018;
		public static final int NEED_APPLY_LABEL = 30019;
		public static final int PAY_PASSWORD_ERROR = 7007;
		public static final int BIND_PHONE_VCODE_ERROR = 5008;  // 验证码错误
		public static final int BIND_PHONE_EXISTS = 2143;  // 手机号已存在
		public static final int BIND_PHONE_BOUND = 2045;  // 手机号已绑定
	}


	/**
	 * Verification-code type strings sent to the server. PAY and scanPay both hold sendpay, so
	 * once a request is built the two cannot be told apart by this value. Two fields use
	 * lowerCamel names, but their values still follow the field names exactly.
	 */
	public static class VCodeType {

		public static final String SEND_BINDING_CODE = "sendbindingcode";
		public static final String VALIDATE_PHONE_CODE = "validatephonecode";
		public static final String REFUND = "moneyback";
		public static final String PAY = "sendpay";
		public static final String gesturePwd = "gesturePwd";
		public static final String findGesturePwd="findGesturePwd";
		public static final String scanPay="sendpay";
		public static final String MODIFY_PWD = "modifyPwd";
		public static final String SET_PWD = "setPwd";
		public static final String SEND_PAY_PWDCODE = "sendpaypwdcode";
		public static final String SEND_FIND_PAY_PWD_CODE = "sendfindpaypwdcode";
	}

	/**
	 * Image-upload category ids; the values are 1, 2, 5, 6, 7 and 8 and are neither contiguous nor
	 * declared in numeric order, so they must be matched exactly.
	 */
	public static class uploadImgType {
		public static final int GOODS_COMMENT = 1;
		public static final int FM_FORUM = 2;
		public static final int FM_REPLY = 5;
		public static final int FEED_BACK = 8;
		public static final int USER_HEAD = 6;
		public static final int RETURN_GOODS = 7;
	}

	/**
	 * Jump-target module ids. The block runs 0 to 35, skips 36, then has 37. The two ids declared
	 * after the native-page marker, 99 and 50, lie outside that run, so a range check such as id
	 * <= 37 would exclude them. Several comments repeat the same label for different ids, but the
	 * ids stay distinct.
	 */
	public static class LinkMoudle {
		//首页0
		public static final int MODULE_MAIN = 0;
		//带直播的 广播 1
		public static final int MODULE_FM = 1;
		//car 2
		public static final int MODULE_FM_CARD = 2;
		//视频 3
		public static final int MODULE_VIDEO = 3;
		//新闻 4
		public static final int MODULE_NEWS = 4;
		//新闻 5
		public static final int MODULE_CHINA_NEWS = 5;
		//便民 6
		public static final int MODULE_BAINMIN = 6;
		//个人信息修改 7
		public static final int MODULE_PHONE_CHANGE = 7;
		//充值 8
		public static final int MODULE_WATER = 8;
		//充值 9
		public static final int MODULE_POWER = 9;
		//充值 10
		public static final int MODULE_GAS = 10;
		//商城 11
		public static final int MODULE_SHOP = 11;
		//商品详情 12
		public static final int MODULE_GOOODS = 12;
		//签到 13
		public static final int MODULE_SIGN = 13;
		//竞价上升 14
		public static final int MODULE_AUCTION_RISE = 14;
		//竞拍 15
		public static final int MODULE_AUCTION = 15;
		//摇一摇 16
		public static final int MODULE_SHAKE = 16;
		//群组 17
		public static final int MODULE_FORUM = 17;
		//群组card 18
		public static final int MODULE_FORUM_CARD = 18;
		//个人中心首页 19
		public static final int MODULE_USER_CENTER = 19;
		//余额明细 20
		public static final int MODULE_BALANCE = 20;
		//充值 21
		public static final int MODULE_RECHANGE = 21;
		//申请退款 22
		public static final int MODULE_REFUND = 22;
		//我的优惠券 23
		public static final int MODULE_COUPON = 23;
		//领取红包 24
		public static final int MODULE_REDBAG = 24;
		//猫粮 25
		public static final int MODULE_CATFOOD = 25;
		//邀请有礼 26
		public static final int MODULE_INVITE = 26;
		//我的消息 27
		public static final int MODULE_MESSAGE = 27;
		//配置h5 :直接使用 28
		public static final int MODULE_HTML5 = 28;
		//领取优惠券 29
		public static final int MODULE_GET_COUPON = 29;
		//领取红包 30
		public static final int MODULE_GET_REDBAG = 30;
		//购物车 31
		public static final int MODULE_SHOPPING_CAR =  31;
		//二维码 32
		public static final int MODULE_SCAN =  32;
		//广播回放 33
		public static final int MODULE_FM_REPLAY =  33;
		//待发货 34
		public static final int MODULE_SHIPPING_GOODS =  34;
		//tv直播 35
		public static final int MODULE_TV_LIVE_SHOW =  35;
		//意见反馈 37
		public static final int MODULE_FEEDBACK =  37;

		///===原生页面===///
		//可去支付
		public static final int MODULE_TO_PAY =  99;
		//图文新闻 50
		public static final int MODULE_NEWS_IMAGE_TEXT =  50;
	}

	/**
	 * The ratio is width divided by height, so a view 1000 pixels wide gets 1000 / 1.9736842 ≈ 507
	 * pixels of height. FM_RADIO_TYPE, FM_RADIO_LIVE_AREA and FM_RECOMMENDED all equal 1, so these
	 * fields only mean something inside the call site that picked them.
	 */
	public static class AdParams {
		//首页banner,置顶位广告
		public static final float ASPECT_RATIO = 1.9736842F;     //宽高比
		/**
		 * A plain position number; nothing in this class links it to the FM values below.
		 */
		public static final int SPLASH_POSITION = 15;

		//广播
		//频率
		public final  static  int FM_RADIO_TYPE = 1;
		//广播直播页面的pos位置
		public final  static  int FM_RADIO_LIVE_AREA = 1;
		//轮播图广告
		public final  static  int FM_BANNER_TYPE = 4;

		//直播
		//推荐
		public final  static  int FM_RECOMMENDED = 1;
		/**
		 * Together with FM_RECOMMENDED, this and FM_TV_LIVE_AREA form the run 1, 2, 3 for the live
		 * section.
		 */
		public final  static  int FM_VIDEO_LIVE_AREA = 2;
		public final  static  int FM_TV_LIVE_AREA = 3;

		//精选
		//广告类型
		public final  static  int FM_PICKOUT_TYPE = 5;

		//电视(有线选台)
		//广告类型
		public final  static  int FM_TV_TYPE = 6;

	}

	/**
	 * The values run contiguously from 0 to 4 with lowercase field names, so a value can serve as
	 * an index into a five-slot array ordered the same way.
	 */
	public static class AdType {
		public static final int image = 0;
		public static final int flash = 1;
		public static final int code = 2;
		public static final int text = 3;
		public static final int video = 4;
	}

	/**
	 * The values run 0 to 3 in declaration order.
	 */
	public static class ShareType {

		public static final int WX_SHARE_HY = 0;
		public static final int WX_SHARE_PP = 1;
		public static final int SAVE = 2;
		public static final int COPY = 3;
	}

	/**
	 * In-progress and history lists use 1, 11, 3 and 12, while the quick-sale page uses 111 and
	 * 222, far from that range, so values from the two sets cannot be confused.
	 */
	public static class AuctionType {
		public static final int UNDER_AUCTION = 1;
		public static final int UNDER_AUCTION_RISE = 11;
		public static final int HISTORY_AUCTION = 3;
		public static final int HISTORY_AUCTION_RISE = 12;

		//快速出售页面
		public static final int KEY_AUCTION = 111;
		public static final int KEY_AUCTION_RISE = 222;
	}

	/**
	 * Declaration order differs from numeric order: ORDER_VIRTUAL_OUTDATE (19) comes after 32. The
	 * values form the groups 0–1, 10–12, 19–22, 30–32 and 41–42, so tests should use exact
	 * equality.
	 */
	public static class OrderStatus {
		public static final int ORDER_STATUS_ALL_COMPLETE = 0;
		public static final int ORDER_NOT_PAY = 1;
		public static final int ORDER_PAYED = 10;
		public static final int ORDER_PHYSICAL_WAITTING_GOODS = 11;
		public static final int ORDER_VIRTUAL_NOT_CONSUME = 12;
		public static final int ORDER_HAVE_COMPLETE = 30;
		public static final int ORDER_STATUS_FIRST_COMMENT = 31;
		public static final int ORDER_STATUS_SECOND_COMMENT = 32;
		public static final int ORDER_VIRTUAL_OUTDATE = 19;
		public final static int ORDER_BANK_CANCEL = 20;
		public final static int ORDER_PHYSICAL_CANCEL = 21;
		public final static int ORDER_VIRTUAL_HAVE_BACK = 22;
		public final static int STATUS_HUAFEI_FAIL = 41;
		public final static int STATUS_HUAFEI_FAIL_REFUNDED = 42;
	}

	/**
	 * The values run contiguously from 1 to 15 with no gaps or repeats; BOC, ABC and CCB here are
	 * ints 5, 6 and 7, not the strings in OrderSource.
	 */
	public static class GoodsType {
		public static final int PHYSICAL = 1;
		public static final int VIRTUAL = 2;
		public static final int AUCTION_HANDLING_CHARGE = 3;
		public static final int AUCTION_SUCCESS = 4;
		public static final int BOC = 5;
		public static final int ABC = 6;
		public static final int CCB = 7;
		public final static int CAT_TICKET = 8;
		public final static int HUAFEI = 9;
		public final static int MEDAL = 10;
		public static final int SCAN = 11;
		public static final int SDM = 12;
		public static final int ZJP = 13;
		//竟价成功
		public static final int ZJP_SUCCESS = 14;
		public static final int H5GAME = 15;
	}

	/**
	 * The same three bank names appear in GoodsType as ints, so moving between these strings and
	 * those ints needs an explicit mapping.
	 */
	public static class OrderSource {
		public static final String BOC = "BOC";
		public static final String ABC = "ABC";
		public static final String CCB = "CCB";
		public static final String GOODS = "GOODS";
		public static final String SCAN = "SCAN";
	}

	/**
	 * Two bands: 11 to 14 for the STAMPS entries and 21 to 23 for the rest.
	 */
	public static class rewardDescCode {
		public final static int CODE_BUY_STAMPS = 11;
		public final static int CODE_GIVE_STAMPS = 12;
		public final static int CODE_REWARD_STAMPS = 13;
		public final static int CODE_TIMEOUT_STAMPS = 14;
		public final static int CODE_CONVERT = 21;
		public final static int CODE_REWARD = 22;
		public final static int CODE_TIMEOUT = 23;
	}


	/**
	 * The tens digit follows the name prefix: 1x for HOME, 2x for SHOP and 3x for the ZONES
	 * entries.
	 */
	public static class SearchType {
		public final static int SHOP_GOODS = 21;
		public final static int SHOP_NEW_UP = 22;
		public final static int SHOP_HOT_COMMENT = 23;
		public final static int SHOP_ALL_GOODS = 24;

		public final static int HOME_HORIZONTAL_COMMENT = 11;
		public final static int HOME_HOT_COMMENT = 12;

		public final static int ONE_ZONES_GOODS = 31;
		public final static int OTWO_ZONES_GOODS = 32;
	}

	/**
	 * The values run 0 to 3.
	 */
	public static class SearchKeyType {
		public static final  int TYPE_SHOP  = 0;
		public static final int TYPE_GOODS = 1;
		public static final int TYPE_FORUM = 2;
		public static final int TYPE_NEWS = 3;
	}

	/**
	 * The values run 0 to 2.
	 */
	public static class ReturnGoodsType {
		public static final int TYPE_UNSEND  = 0;
		public static final int TYPE_SENDED_REAL = 1;
		public static final int TYPE_SENDED_VIRTUAL = 2;
	}

	/**
	 * Every path ends in "/" so a file name can be appended directly; RECORD_PATH evaluates to
	 * znj/record/, so RECORD_PATH + "x" gives znj/record/x. RECORD_DIR is the same folder without
	 * the root, for use against a different base.
	 */
	public static class FilePath {
		public final static String ROOT_PATH = "znj/";
		public final static String RECORD_PATH = ROOT_PATH + "record/";
		public static final String RECORD_DIR = "record/";
	}

	/**
	 * SimpleDateFormat-style patterns. MM is month and mm is minute, and HH is the 0–23 hour, so
	 * swapping the case changes what is printed. YYYYMMDD_HHMMSS pads every field to a fixed width
	 * and has no separators except one underscore, so strings it produces sort as text in time
	 * order.
	 */
	public static class DateFormat {
		public static final String YYYYMMDD_HHMMSS = "yyyyMMdd_HHmmss";

		public static final String YYYY_MM = "yyyy-MM";

		public static final String YYYY_MM_DD_HHMM_SS = "yyyy-MM-dd HH:mm:ss";
		public static final String YYYY_MM_DD_1 = "yyyy-MM-dd";
		//2016.09.09 15:35:23
		public static final String YYYY_DOT_MM_DOT_DD_HH_MM_SS = "yyyy.MM.dd HH:mm:ss";
		//2016.09.09 15:35
		public static final String YYYY_DOT_MM_DOT_DD_HH_MM = "yyyy.MM.dd HH:mm";
		//2016.09.09
		public static final String YYYY_DOT_MM_DOT_DD = "yyyy.MM.dd";
		//09.09
		public static final String MM_DD_DOT =  "MM.dd";
		//2016-09-09 15:35
		public static final String YYYY_MM_DD_HHMM =  "yyyy-MM-dd HH:mm";
		//09-09 15:35
		public static final String MMDD_HHmm = "MM-dd HH:mm";
		//09-09
		public static final String MM_DD = "MM-dd";
	}

	/**
	 * Cart and bank variants pair up: NORMAL 1 and SHOPPINGCART 2 have bank counterparts 3 and 4.
	 */
	public static class OrderFrom {
		public static final int NORMAL = 1;
		public static final int SHOPPINGCART = 2;

		public static final int NORMAL_BANK = 3;
		public static final int SHOPPINGCART_BANK = 4;
	}

	/**
	 * The two category ids are 18 and 14 and are not in numeric order.
	 */
	public static class GoodsCategory {

		public static final int RUSH_PURCHASE = 18;
		public static final int NORMAL = 14;
	}

	/**
	 * The values 1, 5 and 6 are not contiguous and must be matched exactly.
	 */
	public static class CollectType {

		public static final int LOCAL = 1;
		public static final int ZJFM = 5;
		public static final int FORUM = 6;
	}

	/**
	 * lowerCamel names but ordinary int constants, 6 to 8.
	 */
	public static class messageType {
		public static final int message_trade = 6;
		public static final int message_forum = 7;
		public static final int message_fans = 8;
	}

	/**
	 * Each value is an upper-case code with no separators, and the SQ/FM prefixes of the field
	 * names differ from the value prefixes (BC for FM entries).
	 */
	public static class messageForumType{
		public static final String SQ_POST = "SQPOST";
		public static final String SQ_FM_COMMENT = "BCCOMMENT";
		public static final String SQ_COMMENT = "SQCOMMENT";
		public static final String FM_POST = "BCPOST";
		public static final String GOODS_COMMENT = "GOODSCOMMENT";
		public static final String SHOP_COMMENT = "SHOPCOMMENT";
	}

	/**
	 * Three bands: 611–616, 61–67, and the 70s–80s entries 71, 73, 74 and 81; FOLLOW is 81
	 * although it is declared between 71 and 73.
	 */
	public static class messageCode {

		public static final int SENDED = 611;
		public static final int RECEIVE = 612;
		public static final int REGOODS_APPLY_SUCCESS = 613;
		public static final int REGOODS_APPLY_FAIL = 614;
		public static final int REGOODS_APPLY_SUCCESS_SENDED = 615;
		public static final int REGOODS_APPLY_FAIL_SENDED = 616;

		public static final int ROBBUY = 61;
		public static final int AUCTION = 62;
		public static final int JINGJIA = 63;
		public static final int COUPON_RETURN_REMIND = 64;
		public static final int GET_INVITE_REWARD = 65;
		public static final int INVALID_INVITE_REWARD = 66;
		public static final int COUPON_IMMINENT_EXPIRY = 67;
		//评论回复
		public static final int COMMENT = 71;
		public static final int FOLLOW = 81;

		public static final int REWARD = 73;
		public static final int SHOP_COMMENT = 74;
	}

	/**
	 * The values 3, 7, 8, 9, 11 and 13 are not contiguous.
	 */
	public static class RechargeType {
		public static final int UNION = 3;
		public static final int CCB = 7;
		public static final int ALIPAY = 8;
		public static final int PA = 9;
		public static final int WEIXIN = 11;
		public static final int CHENGE = 13;
	}

	/**
	 * Most values repeat the field name, but HELPCENTER_CATFOOD holds only CATFOOD and
	 * APPRAISE_CENTER has no HELPCENTER prefix.
	 */
	public static class HelpCenterCode {
		public final static String HELPCENTER_COUPON = "HELPCENTER_COUPON";

		public final static String HELPCENTER_REWARD = "HELPCENTER_REWARD";

		public final static String HELPCENTER_REDPACKET = "HELPCENTER_REDPACKET";

		public final static String HELPCENTER_BIDDING = "HELPCENTER_BIDDING";

		public final static String HELPCENTER_SIGNIN = "HELPCENTER_SIGNIN";

		public final static String HELPCENTER_MEDAL = "HELPCENTER_MEDAL";

		public final static String HELPCENTER = "HELPCENTER";

		public final static String HELPCENTER_CATFOOD = "CATFOOD";

		public final static String APPRAISE_CENTER = "APPRAISE_CENTER";

		public final static String HELPCENTER_INVITEDTALENT = "HELPCENTER_INVITEDTALENT";
	}

	/**
	 * The values run 1 to 4, with the two price orders as 3 and 4.
	 */
	public static class SortType {

		public final static int SORT_DEFAULT = 1;
		public static final int SORT_NEW_GOODS = 2;
		public final static int SORT_PRICE_ZHENG = 3;
		public final static int SORT_PRICE_DAO = 4;

	}

	/**
	 * The recorded event ids are these string values; a field can be renamed freely, but editing a
	 * value produces a different id.
	 */
	public static class UmengEventId {
		public static final String FM_SELECT = "BroadCastSelect";
		public static final String NEWS_SELECT = "NewsSelect";
		public static final String VIDEOLIVE_SELECT = "VideoLiveSelect";
		public static final String SHARE = "WannaToShare";
		public static final String REWARD = "WannaToReward";
		public static final String ANY_JUMP = "anyJump";
	}

	/**
	 * The progression runs 0 to 5, and CANCELED sits outside it at -1, so a check like status >=
	 * INREVIEW does not exclude cancellation — INREVIEW is 0, and -1 < 0 means CANCELED is
	 * actually excluded, while every other status passes.
	 */
	public static class ReturnGoodsStatus {

		public static final int INREVIEW = 0;
		public static final int AGREED = 1;
		public static final int REFUSED = 2;
		public static final int WULIU= 3;
		public static final int RECEVICE = 4;
		public static final int SUCCESS= 5;
		public static final int CANCELED= -1;

	}

	/**
	 * The values are 1, 2, 3, 4, 6 and 7, with no 5, and CAN_RECEIVE_DETAIL (7) is declared
	 * second.
	 */
	public static class CouponsStatus {
		public static final int CAN_RECEIVE = 1;
		public static final int CAN_RECEIVE_DETAIL = 7;
		public static final int CAN_USE = 2;
		public static final int USED = 3;
		public static final int DEPRECATED = 4;
		public static final int DISABLED = 6;
	}

	/**
	 * The values are 0, 1, 2 and 4, with no 3.
	 */
	public static class CouponsCategory {
		public static final int FULL_COUPONS = 0;
		public static final int PRODUCT_COUPONS = 1;
		public static final int ZONE_COUPONS = 2;
		public static final int SHOPPING_COUPONS = 4;
	}

	/**
	 * USED is 1 here but 3 in CouponsStatus, so voucher statuses must be compared only against
	 * these fields.
	 */
	public static class VouchersStatus {
		public static final int CAN_USE = 0;
		public static final int USED = 1;
		public static final int DEPRECATED = 2;
		public static final int RETURNED = 3;
	}

	/**
	 * Starts at 2, not 0; the values run 2 to 5.
	 */
	public static class RedEnvelopeType {

		public static final int CAN_USE = 2;
		public static final int USED = 3;
		public static final int EXPIRED = 4;
		public static final int OTHER = 5;
	}

	/**
	 * UNUSE is 0, the default int value, so an int field that was never set reads as UNUSE.
	 */
	public static class AddressUsed {
		public final static int UNUSE = 0;
		public final static int USE = 1;
	}

	/**
	 * The version threshold is an int written in hexadecimal, so comparisons against it are plain
	 * numeric ones.
	 */
	public static class WeiXin {

		public final static int TIMELINE_SUPPORTED_VERSION = 0x21020001;
		public static final String WX_APP_ID = "YOUR_WX_APP_ID";
	}

	/**
	 * CANCELED is 5, and the center states are 6 to 8 with 7 declared before 6.
	 */
	public static class CommentCenterType {
		public static final int CANCELED = 5;
		public static final int CENTER_COMMENTED = 7;
		public static final int CENTER_DPJ = 6;
		public static final int CENTER_YZP = 8;
	}

	/**
	 * The values run 1 to 4.
	 */
	public static class AuthType {
		public static final int AUTH_TYPE_COMMON = 1;
		public static final int AUTH_TYPE_ALIPAY_FACE = 2;
		public static final int AUTH_TYPE_TEL = 3;
		public static final int AUTH_TYPE_ALICLOUD_RP = 4;
	}

	/**
	 * A single string key.
	 */
	public static class Protocol {

		public final static String SERVICE_PROTOCOL = "service_protocol";
	}


	//------fingerprint----
	public static class FingerPrint {
		/**
		 * The values run 1 to 3.
		 */
		public final static int TIPS = 1;
		public final static int RETRY = 2;
		public final static int TOGGLE = 3;
	}

	/**
	 * Declared as double, so comparing an amount against it happens in floating point rather than
	 * truncating to an int.
	 */
	public static final double LIMIT_MONEY = 5000;

	/**
	 * An integer truth flag: 1 means true, and anything else has to be treated as not true by the
	 * reader.
	 */
	public static final int IS_TRUE = 1;

	/**
	 * The same digits as APP_TYPE but as a String, so Integer.parseInt(DEVICE_TYPE) == APP_TYPE
	 * holds, while DEVICE_TYPE.equals(APP_TYPE) does not.
	 */
	public static final String DEVICE_TYPE = "450";

	// 请求码
	// 主要用于startActivityForResult的请求码
	public final static int REQUEST_CODE_1 = 1;
	/**
	 * Request codes passed to startActivityForResult must differ within one screen so
	 * onActivityResult can tell results apart. REQUEST_CODE_9 is absent, but
	 * REQUEST_OPEN_RECORD_SOUND fills that slot with 8 + 1 = 9.
	 */
	public final static int REQUEST_CODE_2 = 2;
	public final static int REQUEST_CODE_3 = 3;
	public final static int REQUEST_CODE_4 = 4;
	public final static int REQUEST_CODE_5 = 5;
	public final static int REQUEST_CODE_6 = 6;
	public final static int REQUEST_CODE_7 = 7;
	public final static int REQUEST_CODE_8 = 8;
	public final static int REQUEST_CODE_10 = 10;
	public final static int REQUEST_CODE_11 = 11;
	/**
	 * When started from a support or AndroidX Fragment, a request code must fit in the lower 16
	 * bits; 11200, like REQUEST_CODE_SEARCH's 10000, is below 65536 and passes.
	 */
	public final static int REQUEST_CODE_11200 = 11200;

	public final static int REQUEST_CODE_SEARCH=10000;

	/**
	 * These aliases share their numbers with REQUEST_CODE_6, 7 and 8, so using an alias and its
	 * numbered twin in the same screen would make their results indistinguishable.
	 */
	public final static int REQUEST_TAKE_PHOTO=REQUEST_CODE_6;
	public final static int REQUEST_OPEN_GALLERY=REQUEST_CODE_7;
	public final static int REQUEST_OPEN_VIDEO=REQUEST_CODE_8;
	/**
	 * Computed from REQUEST_CODE_8 and still a compile-time constant, 9; changing REQUEST_CODE_8
	 * moves this one too.
	 */
	public final static int REQUEST_OPEN_RECORD_SOUND=REQUEST_CODE_8+1;

	/**
	 * A plain literal 6, unrelated to REQUEST_CODE_6 even though the values match.
	 */
	public final static int MAX_COUNT=6;

	public final static int APP_TYPE=450;
	/**
	 * A fixed int constant, 2, compiled into every reader.
	 */
	public final static int VERSION_CODE=2;

	// TAB INDEX
	public final static int TAB_INDEX_FM=0;
	/**
	 * The tab indexes run contiguously from 0 to 4, so they work directly as positions in a
	 * five-page pager, and a new tab appended at the end would take 5.
	 */
	public final static int TAB_INDEX_NEWS=1;
	public final static int TAB_INDEX_LOCALLIFE=2;
	public final static int TAB_INDEX_COMMUNITY=3;
	public final static int TAB_INDEX_MINE=4;
}
