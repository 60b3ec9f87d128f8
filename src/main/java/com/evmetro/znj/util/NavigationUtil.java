/*
 * Maps each screen of the app to a static method that builds an explicit Intent, fills its extras
 * under fixed string keys and starts it, so callers never assemble Intents themselves. Most
 * methods funnel into three helpers. startActivity adds optional extras and flags.
 * startActivityForResult adds extras plus a request code. startActivityBeforeCheckLogin hands the
 * Intent to toLogin and starts it only once the user counts as logged in. toLogin shares state
 * through the static LoginManager.callBack: it parks a callback there, opens a login screen, and
 * the callback clears that field after it runs or is cancelled. Screens that need a code check
 * first go through toCheckVerifyCode, which retargets the Intent to SecurityVerificationActivity
 * and records the real destination's class name inside it.
 */
package com.evmetro.znj.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.advert.model.BaseAdBean;
import com.evmetro.znj.auction.AuctionActivity;
import com.evmetro.znj.auction.AuctionOfferListActivity;
import com.evmetro.znj.auction.AuctionPayActivity;
import com.evmetro.znj.auction.auction.AuctionDetailActivity;
import com.evmetro.znj.auction.auction.AuctionOfferedActivity;
import com.evmetro.znj.auction.auction.AuctionOrderActivity;
import com.evmetro.znj.auction.riseauction.AuctionRiseDescActivity;
import com.evmetro.znj.auction.riseauction.AuctionRiseDetailActivity;
import com.evmetro.znj.auction.riseauction.AuctionRiseOrderActivity;
import com.evmetro.znj.auction.riseauction.AuctionRiseProviderActivity;
import com.evmetro.znj.auction.riseauction.AuctionRiseRuleActivity;
import com.evmetro.znj.broadcast.radio.GbAllFmListActivity;
import com.evmetro.znj.broadcast.vdetail.VDetailActivity;
import com.evmetro.znj.broadcast.video.VideoLiveAllListActivity;
import com.evmetro.znj.broadcast.video.model.VideoLiveInfoItem;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.NetworkTipsActivity;
import com.evmetro.znj.common.PaymentActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ad.CommonAdActivity;
import com.evmetro.znj.common.html5.Html5Activity;
import com.evmetro.znj.common.html5.Html5ShareItem;
import com.evmetro.znj.community.forum.AllForumCommentActivity;
import com.evmetro.znj.community.forum.ForumDetailActivity;
import com.evmetro.znj.community.forum.GoodsAllDiscussActivity;
import com.evmetro.znj.community.forum.post.EditPostActivity;
import com.evmetro.znj.community.forum.ui.ForumModuleDetailActivity;
import com.evmetro.znj.community.search.ForumResultActivity;
import com.evmetro.znj.community.search.ForumSearchActivity;
import com.evmetro.znj.gov.lock.HouseBindActivity;
import com.evmetro.znj.gov.lock.HouseBindInfoActivity;
import com.evmetro.znj.gov.lock.OpenTheDoorActivity;
import com.evmetro.znj.gov.lock.SelectDistrictActivity;
import com.evmetro.znj.locallife.bianmin.BianminActivity;
import com.evmetro.znj.locallife.bianmin.recharge.ui.MobileRechargeActivity;
import com.evmetro.znj.locallife.bianmin.recharge.ui.RechargePayResultActivity;
import com.evmetro.znj.locallife.bianmin.recharge.ui.WaterRechargeActivity;
import com.evmetro.znj.locallife.bianmin.recharge.ui.WaterRechargeGroupAddEditActivity;
import com.evmetro.znj.locallife.bianmin.recharge.ui.WaterRechargeGroupChooseActivity;
import com.evmetro.znj.locallife.bianmin.recharge.ui.WaterRechargePayActivity;
import com.evmetro.znj.locallife.bianmin.recharge.ui.WaterRechargePayRecordActivity;
import com.evmetro.znj.locallife.message.IMessageDetailActivity;
import com.evmetro.znj.locallife.message.MessageMainActivity;
import com.evmetro.znj.locallife.message.system.MsgSystemActivity;
import com.evmetro.znj.locallife.pay.PayActivity;
import com.evmetro.znj.locallife.productdetail.GoodsDetailActivity;
import com.evmetro.znj.locallife.productdetail.PlayerActivity;
import com.evmetro.znj.locallife.shake.ShakeMainActivity;
import com.evmetro.znj.locallife.shop.ShopHomeActivity;
import com.evmetro.znj.locallife.shop.introduce.ShopIntroduceActivity;
import com.evmetro.znj.locallife.shop.map.LocationMapActivity;
import com.evmetro.znj.locallife.shoppingcart.ShoppingCartActivity;
import com.evmetro.znj.locallife.sign.SignHomeActivity;
import com.evmetro.znj.locallife.sign.SignRewardDetailActivity;
import com.evmetro.znj.locallife.twolevel.GoodsListActivity;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.UnLockLoginActivity;
import com.evmetro.znj.login.cmcc.CMCCAuthLoginActivity;
import com.evmetro.znj.login.interfaces.ICallBack;
import com.evmetro.znj.login.interfaces.LoginForCallBack;
import com.evmetro.znj.login.interfaces.OnLoginListener;
import com.evmetro.znj.login.retrieve.RetrievePasswordActivity;
import com.evmetro.znj.main.model.NewsArticle;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.address.AddressAddOrEditActivity;
import com.evmetro.znj.mine.address.AddressManageActivity;
import com.evmetro.znj.mine.balance.UserBalanceActivity;
import com.evmetro.znj.mine.balance.bill.MyBillActivity;
import com.evmetro.znj.mine.business.ui.BusinessActivity;
import com.evmetro.znj.mine.collect.CollectActivity;
import com.evmetro.znj.mine.coupons.ui.AllCouponsActivity;
import com.evmetro.znj.mine.coupons.ui.DeprecatedCouponsActivity;
import com.evmetro.znj.mine.coupons.ui.UseCouponsActivity;
import com.evmetro.znj.mine.evaluation.CommentCenterActivity;
import com.evmetro.znj.mine.evaluation.CommentDetailActivity;
import com.evmetro.znj.mine.feedback.ui.FeedbackActivity;
import com.evmetro.znj.mine.help.HelpCenterActivity;
import com.evmetro.znj.mine.invite.ui.CopyLinkActivity;
import com.evmetro.znj.mine.invite.ui.InviteDetailActivity;
import com.evmetro.znj.mine.life.ui.LifeIndexActivity;
import com.evmetro.znj.mine.mainpage.model.EditUserInfoType;
import com.evmetro.znj.mine.mainpage.ui.CropImageActivity;
import com.evmetro.znj.mine.mainpage.ui.EditMyPageActivity;
import com.evmetro.znj.mine.mainpage.ui.EditUserInfoActivity;
import com.evmetro.znj.mine.mainpage.ui.EditUserNameActivity;
import com.evmetro.znj.mine.mainpage.ui.MottoActivity;
import com.evmetro.znj.mine.mainpage.ui.MyFansActivity;
import com.evmetro.znj.mine.mainpage.ui.MyFollowActivity;
import com.evmetro.znj.mine.mainpage.ui.MyPageActivity;
import com.evmetro.znj.mine.medal.ui.MedalDetailsActivity;
import com.evmetro.znj.mine.medal.ui.MyMedalActivity;
import com.evmetro.znj.mine.medal.ui.OpenMedalActivity;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.order.aftersales.ReturnGoodsListActivity;
import com.evmetro.znj.mine.order.commment.PostCommentActivity;
import com.evmetro.znj.mine.order.commment.list.CommentListActivity;
import com.evmetro.znj.mine.order.detail.OrderDetailActivity;
import com.evmetro.znj.mine.order.detail.OrderDetailQRCodeActivity;
import com.evmetro.znj.mine.order.detail.OrderDetailVoucherActivity;
import com.evmetro.znj.mine.order.detail.PaySuccessActivity;
import com.evmetro.znj.mine.order.detail.PaySuccessCouponActivity;
import com.evmetro.znj.mine.order.detail.PaySuccessQRCodeActivity;
import com.evmetro.znj.mine.order.detail.PhysicalOrderDetailActivity;
import com.evmetro.znj.mine.order.detail.TradingSuccessActivity;
import com.evmetro.znj.mine.order.detail.WaitingPaymentActivity;
import com.evmetro.znj.mine.order.list.UserOrderListActivity;
import com.evmetro.znj.mine.order.list.search.UserOrderSearchActivity;
import com.evmetro.znj.mine.order.logistics.LogisticsActivity;
import com.evmetro.znj.mine.recharge.BalanceRechargeActivity;
import com.evmetro.znj.mine.redenvelope.AllRedEnvelopeActivity;
import com.evmetro.znj.mine.redenvelope.RedEnvelopeActivity;
import com.evmetro.znj.mine.refund.RefundActivity;
import com.evmetro.znj.mine.refund.detail.RefundDetailActivity;
import com.evmetro.znj.mine.refund.list.RefundListActivity;
import com.evmetro.znj.mine.refund.protocol.RefundProtocolActivity;
import com.evmetro.znj.mine.returngoods.ReGoodsDetailActivity;
import com.evmetro.znj.mine.returngoods.ReGoodsSuccessActivity;
import com.evmetro.znj.mine.returngoods.ReGoodsUnsendActivity;
import com.evmetro.znj.mine.returngoods.ReturnGoodsActivity;
import com.evmetro.znj.mine.reward.ConvertDetailActivity;
import com.evmetro.znj.mine.reward.ConvertRecordActivity;
import com.evmetro.znj.mine.reward.LpConvertActivity;
import com.evmetro.znj.mine.reward.MyCatFoodActivity;
import com.evmetro.znj.mine.reward.MyFoodStampsActivity;
import com.evmetro.znj.mine.reward.RewardDoActivity;
import com.evmetro.znj.mine.scancode.CaptureActivity;
import com.evmetro.znj.mine.scancode.QrResultActivity;
import com.evmetro.znj.mine.scancode.pay.ScanCodePayActivity;
import com.evmetro.znj.mine.settings.account.ui.AccountAndSecurityActivity;
import com.evmetro.znj.mine.settings.account.ui.ChangeBoundTelActivity;
import com.evmetro.znj.mine.settings.authentication.ui.ClipResultActivity;
import com.evmetro.znj.mine.settings.authentication.ui.CropPictureActivity;
import com.evmetro.znj.mine.settings.authentication.ui.FaceAuthActivity;
import com.evmetro.znj.mine.settings.authentication.ui.FaceIdentifyActivity;
import com.evmetro.znj.mine.settings.authentication.ui.HumanResourceAuthActivity;
import com.evmetro.znj.mine.settings.authentication.ui.KindsOfAuthActivity;
import com.evmetro.znj.mine.settings.authentication.ui.KindsOfAuthResultActivity;
import com.evmetro.znj.mine.settings.authentication.ui.TakePhotoActivity;
import com.evmetro.znj.mine.settings.bank.ui.AddBankCardActivity;
import com.evmetro.znj.mine.settings.bank.ui.BankListActivity;
import com.evmetro.znj.mine.settings.bank.ui.BankTypeActivity;
import com.evmetro.znj.mine.settings.bank.ui.MyBankCardActivity;
import com.evmetro.znj.mine.settings.copyright.ui.CopyRightActivity;
import com.evmetro.znj.mine.settings.fingerprint.FingerPrintPasswordActivity;
import com.evmetro.znj.mine.settings.lockpattern.ConfirmPatternActivity;
import com.evmetro.znj.mine.settings.lockpattern.GesturePwdStatusActivity;
import com.evmetro.znj.mine.settings.lockpattern.SetLockPatternActivity;
import com.evmetro.znj.mine.settings.paypwd.ModifyLoginPasswordActivity;
import com.evmetro.znj.mine.settings.paypwd.PaymentPasswordActivity;
import com.evmetro.znj.mine.settings.setting.ui.AboutUsActivity;
import com.evmetro.znj.mine.settings.setting.ui.SettingsActivity;
import com.evmetro.znj.mine.settings.setting.ui.UserAgreementActivity;
import com.evmetro.znj.mine.settings.vcode.SecurityVerificationActivity;
import com.evmetro.znj.mine.shielduser.ShieldUserListActivity;
import com.evmetro.znj.mine.tag.ui.TagApplicationActivity;
import com.evmetro.znj.mine.tag.ui.TagsActivity;
import com.evmetro.znj.mine.topic.ui.TopicActivity;
import com.evmetro.znj.mine.vouchers.AllVouchersActivity;
import com.evmetro.znj.mine.vouchers.SelectVouchersActivity;
import com.evmetro.znj.news.NewsChinaDetailActivity;
import com.evmetro.znj.news.NewsDetailActivity;
import com.evmetro.znj.news.NewsSubjectListActivity;
import com.evmetro.znj.news.search.NewsResultActivity;
import com.evmetro.znj.news.search.NewsSearchActivity;
import com.evmetro.znj.photo.preview.PreviewAlbumActivity;
import com.evmetro.znj.radio.bcastlive.BroadCastLiveActivity;
import com.evmetro.znj.radio.formdetail.RadioFormDetailActivity;
import com.evmetro.znj.radio.hear.AllHearCommentActivity;
import com.evmetro.znj.register.RegisterActivity;
import com.evmetro.znj.search.ui.SearchHomeActivity;
import com.evmetro.znj.search.ui.SearchResultActivity;
import com.evmetro.znj.search.ui.SearchShopActivity;
import com.evmetro.znj.search.ui.ShopResultActivity;

import java.util.ArrayList;

/**
 * Holds no state of its own. Every method except toNetworkTips is static, so callers use the class
 * directly.
 */
public class NavigationUtil {

    /**
     * Passes -1 as flags through the two-argument startActivity, so MainActivity starts with no
     * added flags and no extras.
     */
    public static void toMain(Context context) {
        startActivity(context, MainActivity.class);
    }

    public static void toMain(Context context, Bundle bundle) {
        startActivity(context, MainActivity.class, bundle);
    }

    /**
     * Opens MainActivity rather than a separate screen, with the int 3 under
     * intent_key_fragment_pos. The receiving screen decides what that position selects.
     */
    public static void toEnjoyPurchase(Context context) {
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_fragment_pos", 3);
        toMain(context, bundle);
    }

    /**
     * Sends INTENT_KEY_EXIT=true to MainActivity without FLAG_ACTIVITY_NEW_TASK. Android requires
     * that flag when starting from a non-Activity context, so the context passed in should be an
     * Activity. Compare exitByCrash.
     */
    public static void exit(Context context) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("INTENT_KEY_EXIT", true);
        toMain(context, bundle);
    }

    /**
     * Carries the same exit extra as exit, but adds FLAG_ACTIVITY_NEW_TASK through the
     * four-argument startActivity. That lets it start MainActivity from an application or service
     * context.
     */
    public static void exitByCrash(Context context) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("INTENT_KEY_EXIT", true);
        startActivity(context, MainActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK, bundle);
    }

    /**
     * The Context is cast to Activity, so a non-Activity context throws ClassCastException. The
     * sign screen opens at once if toLogin reports a logged-in user, otherwise after a login
     * completes.
     */
    public static void toSign(Context context) {
        startActivityBeforeCheckLogin((Activity) context, SignHomeActivity.class, null);
    }

    /**
     * Passes a null bundle explicitly; startActivity skips putExtras when the bundle is null, so
     * the screen gets no extras.
     */
    public static void toSignReward(Context context) {
        startActivity(context, SignRewardDetailActivity.class, null);
    }

    public static void toTwoLevel(Context context, Bundle bundle) {
        startActivity(context, GoodsListActivity.class, bundle);
    }


    public static void toProductDetail(Context context, Bundle bundle) {
        startActivity(context, GoodsDetailActivity.class, bundle);
    }

    public static void toRegister(Context context) {
        startActivity(context, RegisterActivity.class);
    }

    public static void toRegisterVerify(Activity activity, String phone) {
    }

    public static void toModifyLoginPwd(Activity activity, Bundle bundle) {
        startActivity(activity, ModifyLoginPasswordActivity.class, bundle);
    }

    /**
     * Unlike toModifyLoginPwd, which opens the password screen directly, this sends the user
     * through SecurityVerificationActivity first. The bundle is copied onto the Intent before
     * toCheckVerifyCode, so the caller's extras reach the verification screen along with the
     * recorded destination.
     */
    public static void toModifyLoginPwd2(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ModifyLoginPasswordActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        toCheckVerifyCode(context, intent);
    }

    public static void toForgetPassword(Activity activity, String phone) {
    }

    /**
     * Opens CMCCAuthLoginActivity from the application context and registers no
     * LoginManager.callBack, so nothing is resumed after the login. NEW_TASK is needed because the
     * context is not an Activity. CLEAR_TOP removes screens above an existing login instance.
     */
    public static void redirectLogin() {
        Context context = ZNJApplication.getInstance().getContext();
        Intent intent = new Intent(context, CMCCAuthLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void toBalanceRecharge(Activity activity, Bundle bundle) {
        // When the check fails, the two-argument toLogin ignores both activity and -1 and passes a
        // null callback. After logging in, the user is not taken on to the recharge screen.
        // toBalanceRecharge1 instead resumes the navigation automatically.
        if (!LoginManager.checkLoginState()) {
            toLogin(activity, -1);
            return;
        }

        // Request code 5 routes the recharge result back to this activity's onActivityResult.
        // toBalance and toEditMyPage use the same code.
        startActivityForResult(activity, BalanceRechargeActivity.class, 5, bundle);
    }

    /**
     * Opens the same recharge screen but defers the start until toLogin reports a logged-in user.
     * It uses no request code, so the caller gets no result back.
     */
    public static void toBalanceRecharge1(Activity activity, Bundle bundle) {
        startActivityBeforeCheckLogin(activity, BalanceRechargeActivity.class, bundle);
    }

    public static void toRefund(Activity activity, Bundle bundle) {
        // Uses the same gate as toBalanceRecharge: without login only the login screen opens and
        // the refund screen is not resumed afterwards.
        if (!LoginManager.checkLoginState()) {
            toLogin(activity, -1);
            return;
        }
        // Starts without a request code, so the refund screen reports nothing back to the caller.
        startActivity(activity, RefundActivity.class, bundle);
    }

    public static void toRefund1(Activity activity, Bundle bundle) {
        // Uses the deferred variant: the refund screen opens automatically once toLogin reports
        // success.
        startActivityBeforeCheckLogin(activity, RefundActivity.class, bundle);
    }

    public static void toRefundProtocol(Context context) {
        startActivity(context, RefundProtocolActivity.class);
    }

    public static void toRefundList(Context context, Bundle bundle) {
        startActivity(context, RefundListActivity.class, bundle);
    }

    public static void toRefundDetail(Context context, Bundle bundle) {
        startActivity(context, RefundDetailActivity.class, bundle);
    }

    /**
     * Both overloads use request code 1. The caller's onActivityResult must tell this result apart
     * from other screens started with code 1 from the same activity, such as settings, bank cards
     * or address lists.
     */
    public static void realNameAuthentication(Activity activity) {
        startActivityForResult(activity, KindsOfAuthActivity.class, 1, null);
    }

    public static void realNameAuthentication(Activity activity, Bundle bundle) {
        startActivityForResult(activity, KindsOfAuthActivity.class, 1, bundle);
    }

    public static void toMyBill(Context context) {
        startActivity(context, MyBillActivity.class);
    }

    public static void toAddressListActivity(Activity activity, Bundle bundle) {
        // The address list result comes back under request code 1; a null bundle means no extras.
        startActivityForResult(activity, AddressManageActivity.class, 1, bundle);
    }

    public static void toAddAddress(Context context, Bundle bundle) {
        // Casts the context to BaseActivity, so the caller must be one or a ClassCastException
        // follows. The result comes back under request code 1.
        startActivityForResult((BaseActivity) context, AddressAddOrEditActivity.class, 1, bundle);
    }

    public static void toSelectCoupons(Activity activity, Bundle bundle) {
        // Request code 2 identifies the coupon choice in the caller's onActivityResult.
        startActivityForResult(activity, UseCouponsActivity.class, 2, bundle);
    }

    public static void toAllVouchers(Context context) {
        startActivity(context, AllVouchersActivity.class);
    }

    public static void toSelectVouchers(Context context, Bundle bundle) {
        startActivity(context, SelectVouchersActivity.class, bundle);
    }

    public static void toDeprecatedCoupons(Context context) {
        startActivity(context, DeprecatedCouponsActivity.class);
    }

    public static void toKindsOfAuthenticationClearTop(Activity activity) {
        // Starts the screen with FLAG_ACTIVITY_CLEAR_TOP, so the screens above an existing instance are cleared.
        startActivity(activity, KindsOfAuthActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP, null);
    }

    /**
     * tagId and tagLinkUrl travel under key_tag_id and key_tag_link_url, the same keys
     * toGoodsCommentList uses, with request code 1.
     */
    public static void toTagApplicationActivity(Activity activity, int tagId, String tagLinkUrl) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_tag_id", tagId);
        bundle.putString("key_tag_link_url", tagLinkUrl);
        startActivityForResult(activity, TagApplicationActivity.class, 1, bundle);
    }

    /**
     * Reads the stored phone from SharedPreferenceManager and sends it with type sendpaypwdcode
     * and key_pwd_type 1. The payment-password screen is reached only after
     * SecurityVerificationActivity, which receives the destination through toCheckVerifyCode.
     */
    public static void setPaymentPassword(Activity activity) {
        Intent intent = new Intent(activity, PaymentPasswordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("intent_key_phone", SharedPreferenceManager.instance().getPhone());
        bundle.putString("intent_key_type", "sendpaypwdcode");
        bundle.putInt("key_pwd_type", 1);
        intent.putExtras(bundle);
        toCheckVerifyCode(activity, intent);
    }

    /**
     * Takes the same verification route as setPaymentPassword, with type validatephonecode and no
     * key_pwd_type. ChangeBoundTelActivity is recorded as the destination.
     */
    public static void toChangeBoundTel(Context context) {
        Intent intent = new Intent(context, ChangeBoundTelActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("intent_key_phone", SharedPreferenceManager.instance().getPhone());
        bundle.putString("intent_key_type", "validatephonecode");
        intent.putExtras(bundle);
        toCheckVerifyCode(context, intent);
    }

    /**
     * Opens SecurityVerificationActivity directly, so unlike the toCheckVerifyCode callers no
     * intent_key_string destination is attached. The phone sent is the one passed in, not the
     * stored one.
     */
    public static void toBindNewPhone(Context context, String phone) {
        Intent intent = new Intent(context, SecurityVerificationActivity.class);
        intent.putExtra("intent_key_phone", phone);
        intent.putExtra("intent_key_type", "sendbindingcode");
        context.startActivity(intent);
    }

    /**
     * Takes the verification route with the stored phone, type sendfindpaypwdcode and key_pwd_type
     * 5.
     */
    public static void resetPaymentPasswordForgot(Activity activity) {
        Intent intent = new Intent(activity, PaymentPasswordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("intent_key_phone", SharedPreferenceManager.instance().getPhone());
        bundle.putString("intent_key_type", "sendfindpaypwdcode");
        bundle.putInt("key_pwd_type", 5);
        intent.putExtras(bundle);
        toCheckVerifyCode(activity, intent);
    }

    /**
     * Skips verification entirely and opens the payment-password screen directly. It sends only
     * key_pwd_type 7, with no phone or type extras.
     */
    public static void resetPaymentPasswordRemember(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_pwd_type", 7);
        startActivity(activity, PaymentPasswordActivity.class, bundle);
    }

    public static void toAllCouponsActivity(Context context) {
        // The cast needs an Activity context. The coupon list opens only after toLogin reports a
        // logged-in user.
        startActivityBeforeCheckLogin((Activity) context, AllCouponsActivity.class, null);
    }

    public static void toConfirmOrder(Context context, Bundle bundle) {
        // Opens PayActivity with the caller's bundle as is; no login check is made here.
        startActivity(context, PayActivity.class, bundle);
    }

    public static void toOrderList(Activity activity, int index) {
        // Defaults isFromMine to false.
        toOrderList(activity, index, false);
    }

    /**
     * index and isFromMine become intent_key_index and intent_key_boolean. The order list opens
     * only once toLogin reports a logged-in user.
     */
    public static void toOrderList(Activity activity, int index, boolean isFromMine) {
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_index", index);
        bundle.putBoolean("intent_key_boolean", isFromMine);
        startActivityBeforeCheckLogin(activity, UserOrderListActivity.class, bundle);
    }

    public static void toAfterSale(Context context) {
        startActivity(context, ReturnGoodsListActivity.class);
    }

    /**
     * Chooses a detail screen first from the order type, then from the first item's goods type.
     * Types 3, 9, 10, 12, 13 and 15 open nothing, 11 opens the QR-code detail, and every other
     * type checks item 0. Example: order type 4 whose first item has goods type 2 opens
     * OrderDetailVoucherActivity with intent_key_order_id set to the order id.
     */
    public static void toOrderListDetail(Context context, OrderInfo info) {
        int orderType = info.getType();
        int orderId = info.getOrderId();
        Bundle bundle = new Bundle();
        switch (orderType) {
            case 3:
            case 9:
            case 10:
            case 12:
            case 13:
            case 15:
                break;
            case 11:
                bundle.putInt("intent_key_order_id", orderId);
                startActivity(context, OrderDetailQRCodeActivity.class, bundle);
                break;
            default:
                // An empty item list opens nothing. Only the first item decides, so a later item
                // with another goods type is ignored.
                if (info.getOrderItemList().size() > 0) {
                    int goodsType = ((OrderItem) info.getOrderItemList().get(0)).getGoodsType();
                    switch (goodsType) {
                        case 1:
                            bundle.putInt("intent_key_order_id", orderId);
                            startActivity(context, PhysicalOrderDetailActivity.class, bundle);
                            break;
                        case 2:
                            bundle.putInt("intent_key_order_id", orderId);
                            startActivity(context, OrderDetailVoucherActivity.class, bundle);
                            break;
                        // Goods types other than 1 and 2 open nothing.
                        default:
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Takes the numeric type directly: 1 opens the physical detail, 2 the voucher detail, 11 the
     * QR-code detail, and any other value opens nothing. The 1 and 2 cases mirror the goods-type
     * checks of the OrderInfo overload.
     */
    public static void toOrderListDetail(Context context, int orderType, int orderId) {
        Bundle bundle = new Bundle();
        switch (orderType) {
            case 1:
                bundle.putInt("intent_key_order_id", orderId);
                startActivity(context, PhysicalOrderDetailActivity.class, bundle);
                break;
            case 2:
                bundle.putInt("intent_key_order_id", orderId);
                startActivity(context, OrderDetailVoucherActivity.class, bundle);
                break;
            case 11:
                bundle.putInt("intent_key_order_id", orderId);
                startActivity(context, OrderDetailQRCodeActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    public static void toOrderSearch(Context context) {
        startActivity(context, UserOrderSearchActivity.class);
    }

    public static void toPostNewForum(Context context, Bundle bundle) {
        // Casts to Activity and uses request code 1, so the caller learns in onActivityResult when
        // the post editor finishes.
        startActivityForResult((Activity) context, EditPostActivity.class, 1, bundle);
    }

    public static void toForumDetail(Context context, Bundle bundle) {
        startActivity(context, ForumDetailActivity.class, bundle);
    }

    public static void toForumAllComment(Context context, Bundle bundle) {
        startActivity(context, AllForumCommentActivity.class, bundle);
    }

    public static void toForumSearch(Context context, Bundle bundle) {
        startActivity(context, ForumSearchActivity.class, bundle);
    }

    public static void toForumSearchResult(Context context, Bundle bundle) {
        // Constants.REQUEST_CODE_SEARCH is shared with the goods, shop and news search results, so
        // one onActivityResult branch can handle any of them.
        startActivityForResult((Activity) context, ForumResultActivity.class, Constants.REQUEST_CODE_SEARCH, bundle);
    }

    public static void toHearAllComment(Context context, Bundle bundle) {
        startActivity(context, AllHearCommentActivity.class, bundle);
    }


    public static void toForumModuleDetail(Context context, Bundle bundle) {
        startActivity(context, ForumModuleDetailActivity.class, bundle);
    }

    public static void toVirtualOrderDetail(Context context, Bundle bundle) {
        // Takes a prepared bundle, unlike toOrderListDetail, which builds intent_key_order_id
        // itself.
        startActivity(context, OrderDetailVoucherActivity.class, bundle);
    }

    public static void toOrderDetail(Context context, Bundle bundle) {
        startActivity(context, OrderDetailActivity.class, bundle);
    }

    public static void toPhysicalOrderDetail(Context context, Bundle bundle) {
        startActivity(context, PhysicalOrderDetailActivity.class, bundle);
    }

    public static void toPaySuccess(Context context, Bundle bundle) {
        startActivity(context, PaySuccessActivity.class, bundle);
    }

    public static void toPaySuccessVoucher(Context context, Bundle bundle) {
        startActivity(context, PaySuccessCouponActivity.class, bundle);
    }

    public static void toLogisticsDetail(Context context, int orderId) {
        // The order id is the only extra, under the same intent_key_order_id key the detail
        // screens receive.
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_order_id", orderId);
        startActivity(context, LogisticsActivity.class, bundle);
    }

    public static void toTradingSuccess(Context context, Bundle bundle) {
        startActivity(context, TradingSuccessActivity.class, bundle);
    }

    public static void toPostCommentActivity(Activity activity, Bundle bundle) {
        // The comment screen's result returns under request code 1.
        startActivityForResult(activity, PostCommentActivity.class, 1, bundle);
    }

    public static void toCommentCenter(Activity activity) {
        startActivity(activity, CommentCenterActivity.class);
    }

    public static void toCommentDetail(Context context, Bundle bundle) {
        startActivity(context, CommentDetailActivity.class, bundle);
    }

    public static void toBalance(Activity activity) {
        // Opens the balance with request code 5 and no login check. toBalance1 instead waits for
        // login and returns no result.
        startActivityForResult(activity, UserBalanceActivity.class, 5, null);
    }

    public static void toBalance1(Activity activity) {
        startActivityBeforeCheckLogin(activity, UserBalanceActivity.class, null);
    }

    public static void toConfirmGesutrePwd(Context context, Bundle bundle) {
        startActivity(context, ConfirmPatternActivity.class, bundle);
    }

    public static void toRetrievePwd(Context context) {
        startActivity(context, RetrievePasswordActivity.class);
    }

    public static void toModifyLockPattern(Context context) {
        startActivity(context, GesturePwdStatusActivity.class);
    }

    public static void toShieldUserList(Activity activity) {
        // The shield list reports back under request code 1.
        startActivityForResult(activity, ShieldUserListActivity.class, 1, null);
    }

    public static void toBianmin(Context context) {
        startActivity(context, BianminActivity.class);
    }

    public static void toMobileRecharge(Activity activity) {
        // The Activity is needed because the deferred start calls activity.startActivity after
        // toLogin succeeds.
        startActivityBeforeCheckLogin(activity, MobileRechargeActivity.class, null);
    }

    /**
     * type travels as key_recharge_type, and the screen opens only after toLogin reports a
     * logged-in user.
     */
    public static void toWaterRecharge(Activity activity, int type) {

        Bundle bundle = new Bundle();
        bundle.putInt("key_recharge_type", type);
        startActivityBeforeCheckLogin(activity, WaterRechargeActivity.class, bundle);

    }

    public static void toRechargePayResult(Activity activity, Bundle bundle) {
        startActivity(activity, RechargePayResultActivity.class, bundle);
    }

    public static void toWaterRechargeRecord(Activity activity, Bundle bundle) {
        startActivity(activity, WaterRechargePayRecordActivity.class, bundle);
    }

    public static void toWaterRechargeCreateAccount(Activity activity, Bundle bundle) {
        // Starts the same WaterRechargeActivity as toWaterRecharge, but with request code 7, no
        // login gate and the caller's bundle in place of key_recharge_type.
        startActivityForResult(activity, WaterRechargeActivity.class, 7, bundle);
    }

    public static void toWaterPayActivity(Activity activity, Bundle bundle) {
        startActivity(activity, WaterRechargePayActivity.class, bundle);
    }

    public static void toChooseGroupActivity(Activity activity, int requestCode, Bundle bundle) {
        // The caller picks the request code, so several group pickers can be told apart.
        startActivityForResult(activity, WaterRechargeGroupChooseActivity.class, requestCode, bundle);
    }

    public static void toGroupAddActivity(Activity activity, int requestCode) {
        // Delegates nothing to the bundle overload below; it starts the same screen with no
        // extras.
        startActivityForResult(activity, WaterRechargeGroupAddEditActivity.class, requestCode, null);
    }

    public static void toGroupAddActivity(Activity activity, int requestCode, Bundle bundle) {
        startActivityForResult(activity, WaterRechargeGroupAddEditActivity.class, requestCode, bundle);
    }

    public static void configAccountAndSecurity(Activity activity) {
        startActivity(activity, AccountAndSecurityActivity.class);
    }

    public static void updateLoginPassword(Activity activity) {
        startActivity(activity, ModifyLoginPasswordActivity.class);
    }

    /**
     * authType goes under key_auth_type, and the result returns with request code 1.
     */
    public static void toFaceIdentify(Activity activity, int authType) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_auth_type", authType);
        startActivityForResult(activity, FaceIdentifyActivity.class, 1, bundle);
    }

    public static void toHumanResourceAuth(Activity activity) {
        startActivityForResult(activity, HumanResourceAuthActivity.class, 1, null);
    }

    public static void kindsOfAuthResult(Activity activity, Bundle bundle) {
        startActivity(activity, KindsOfAuthResultActivity.class, bundle);
    }

    public static void realNameAuthenticationResult(Activity activity, int authResult) {
        // Defaults firstAuthSuccess to false.
        realNameAuthenticationResult(activity, authResult, false);
    }

    /**
     * Both values always go into the bundle, so the result screen finds
     * key_first_authentication_success even when it is false.
     */
    public static void realNameAuthenticationResult(Activity activity, int authResult, boolean firstAuthSuccess) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_authentication_result", authResult);
        bundle.putBoolean("key_first_authentication_success", firstAuthSuccess);
        startActivity(activity, KindsOfAuthResultActivity.class, bundle);
    }

    public static void toUserMainPage(Activity activity, Bundle bundle) {
        // Request code 7 lets the caller refresh after the page closes. toFans uses the same code.
        startActivityForResult(activity, MyPageActivity.class, 7, bundle);
    }

    public static void toUserMainPage2(Activity activity, Bundle bundle) {
        // Login-gated variant: it returns no result and opens only after toLogin succeeds.
        startActivityBeforeCheckLogin(activity, MyPageActivity.class, bundle);
    }

    public static void toEditMyPage(Activity activity) {
        // Request code 5, also used by toBalance and toBalanceRecharge.
        startActivityForResult(activity, EditMyPageActivity.class, 5, null);
    }

    /**
     * 把目标界面记入 Intent 后先跳转到安全验证界面
     */
    private static void toCheckVerifyCode(Context context, Intent intent) {
        // The target class name must be read before setClass below, which replaces the component.
        // The incoming intent must name an explicit component, otherwise getComponent() returns
        // null and this line throws. Example: for a PaymentPasswordActivity intent the
        // verification screen receives "com.evmetro.znj.mine.settings.paypwd.PaymentPasswordActivity"
        // under intent_key_string. All extras already on the intent travel with it.
        intent.putExtra("intent_key_string", intent.getComponent().getClassName());
        // setClass replaces only the component, so the verification screen is what actually
        // starts, while the earlier destination survives as a string extra.
        intent.setClass(context, SecurityVerificationActivity.class);
        // No NEW_TASK flag is added here, so callers passing a plain Context must pass one that
        // can start Activities directly.
        context.startActivity(intent);
    }

    public static void toMyCollection(Activity activity) {
        startActivity(activity, CollectActivity.class);
    }

    public static void toMyTopic(Activity activity) {
        startActivity(activity, TopicActivity.class);
    }

    public static void toMyMedal(Activity activity) {
        startActivity(activity, MyMedalActivity.class);
    }

    public static void toMyBusiness(Activity activity) {
        startActivity(activity, BusinessActivity.class);
    }

    public static void toSettings(Activity activity) {
        // Request code 1 lets the caller react when settings close.
        startActivityForResult(activity, SettingsActivity.class, 1, null);
    }

    public static void toSettingsClearTop(Activity activity) {
        // Starts the screen with FLAG_ACTIVITY_CLEAR_TOP and no result code, unlike toSettings.
        startActivity(activity, SettingsActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP, null);
    }

    public static void toMyBankList(Activity activity) {
        // Opens the card list for a result under request code 1.
        startActivityForResult(activity, MyBankCardActivity.class, 1, null);
    }

    /**
     * Opens the same screen with the same request code as toMyBankList, plus key_view_bank=true.
     */
    public static void toViewMyBankList(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_view_bank", true);
        startActivityForResult(activity, MyBankCardActivity.class, 1, bundle);
    }

    public static void toAddBank(Activity activity) {
        // toAddBank returns a result under code 1, while toAddBank2 below starts the same screen
        // with nothing reported back.
        startActivityForResult(activity, AddBankCardActivity.class, 1, null);
    }

    public static void toAddBank2(Activity activity) {
        startActivity(activity, AddBankCardActivity.class);
    }

    /**
     * searchBranch goes under key_bank_name together with key_bank_id, with request code 1.
     */
    public static void toChooseBankName(Activity activity, String searchBranch, int bankId) {
        Bundle bundle = new Bundle();
        bundle.putString("key_bank_name", searchBranch);
        bundle.putInt("key_bank_id", bankId);
        startActivityForResult(activity, BankListActivity.class, 1, bundle);
    }

    /**
     * Reuses key_bank_name for the code value but with request code 2, so the caller can tell this
     * pick apart from toChooseBankName's.
     */
    public static void toChooseBankType(Activity activity, String code) {
        Bundle bundle = new Bundle();
        bundle.putString("key_bank_name", code);
        startActivityForResult(activity, BankTypeActivity.class, 2, bundle);
    }

    public static void toInputPaymentPassword(Activity activity, Bundle bundle) {
        // Request code 4 returns the password entry result to the caller.
        startActivityForResult(activity, PaymentActivity.class, 4, bundle);
    }

    public static void toShoppingCart(Activity activity) {
        // The cart opens only after toLogin reports a logged-in user.
        startActivityBeforeCheckLogin(activity, ShoppingCartActivity.class, null);
    }

    public static void toReturnGoods(Activity activity, Bundle bundle) {
        startActivity(activity, ReturnGoodsActivity.class, bundle);
    }

    public static void toReturnGoodsSuccess(Activity activity, Bundle bundle) {
        startActivity(activity, ReGoodsSuccessActivity.class, bundle);
    }

    public static void toReturnGoodsDetail(Activity activity, Bundle bundle) {
        // Only the detail screen among the return-goods screens reports a result, under code 1.
        startActivityForResult(activity, ReGoodsDetailActivity.class, 1, bundle);
    }

    public static void toReturnGoodsUnsend(Activity activity, Bundle bundle) {
        startActivity(activity, ReGoodsUnsendActivity.class, bundle);
    }

    /**
     * The URL is the only extra, under intent_key_string.
     */
    public static void toVideoPlayer(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("intent_key_string", url);
        startActivity(context, PlayerActivity.class, bundle);
    }

    /**
     * images and the starting position go under intent_key_list and intent_key_index. No bounds
     * check is made on index here.
     */
    public static void toPreviewAlbum(Context context, ArrayList<String> images, int index) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("intent_key_list", images);
        bundle.putInt("intent_key_index", index);
        startActivity(context, PreviewAlbumActivity.class, bundle);
    }

    public static void toPreviewAlbum(Context context, ArrayList<String> images) {
        // Starts the preview at the first image.
        toPreviewAlbum(context, images, 0);
    }

    /**
     * Starts from the fragment with request code 8, so the result is delivered to the fragment's
     * onActivityResult.
     */
    public static void toPreviewAlbum(Fragment fragment, ArrayList<String> images, int index,
                                      ArrayList<String> albumIds, boolean booleanExtra) {
        Intent intent = new Intent(fragment.getContext(), PreviewAlbumActivity.class);
        intent.putStringArrayListExtra("intent_key_list", images);
        intent.putExtra("intent_key_index", index);
        intent.putStringArrayListExtra("key_user_album_ids", albumIds);
        intent.putExtra("intent_key_boolean", booleanExtra);
        fragment.startActivityForResult(intent, 8);
    }

    public static void toPreviewAlbum(Activity activity, ArrayList<String> images, int index,
                                      ArrayList<String> albumIds, boolean booleanExtra) {
        Intent intent = new Intent(activity, PreviewAlbumActivity.class);
        intent.putStringArrayListExtra("intent_key_list", images);
        intent.putExtra("intent_key_index", index);
        intent.putStringArrayListExtra("key_user_album_ids", albumIds);
        intent.putExtra("intent_key_boolean", booleanExtra);
        // Only the Activity overload sets key_from_main_page; the fragment version leaves it
        // absent.
        intent.putExtra("key_from_main_page", true);
        activity.startActivityForResult(intent, 8);
    }

    public static void toAllRedEnvelope(Activity activity) {
        // Login-gated, with no result returned.
        startActivityBeforeCheckLogin(activity, AllRedEnvelopeActivity.class, null);
    }

    public static void toUseRedEnvelope(Activity activity, Bundle bundle) {
        // The red-envelope choice returns under request code 3.
        startActivityForResult(activity, RedEnvelopeActivity.class, 3, bundle);
    }

    public static void toMessageMain(Activity activity) {
        // Behaves exactly like toMessageMainWithLogin: both wait for toLogin before opening.
        startActivityBeforeCheckLogin(activity, MessageMainActivity.class, null);
    }


    public static void toMessageMainWithLogin(Activity activity) {
        startActivityBeforeCheckLogin(activity, MessageMainActivity.class, null);
    }

    public static void toMessageSystem(Activity activity) {
        startActivity(activity, MsgSystemActivity.class);
    }

    public static void toIMessageDetail(Activity activity, Bundle bundle) {
        // Request code 6 reports back when the message detail closes. toFollow uses the same code.
        startActivityForResult(activity, IMessageDetailActivity.class, 6, bundle);
    }

    public static void toRewardDoActivity(Context context, Bundle bundle) {
        // Records a count event named WannaToReward using the application context. The event is
        // sent before startActivity runs, so it is recorded even if the start fails.
        CountEvent event = new CountEvent("WannaToReward");
        JAnalyticsInterface.onEvent(ZNJApplication.getInstance().getContext(), event);

        startActivity(context, RewardDoActivity.class, bundle);
    }

    public static void toInviteMain(Context context) {
        // Casts to Activity and waits for login before opening the invite screen.
        startActivityBeforeCheckLogin((Activity) context, InviteDetailActivity.class, null);
    }

    public static void toCopyLink(Context context) {
        startActivity(context, CopyLinkActivity.class);
    }

    public static void toCatFood(Context context) {
        // Casts to Activity and waits for login before opening the convert screen.
        startActivityBeforeCheckLogin((Activity) context, LpConvertActivity.class, null);
    }

    public static void toMyCatFood(Context context) {
        startActivity(context, MyCatFoodActivity.class);
    }

    public static void toMyFoodstamps(Context context) {
        startActivity(context, MyFoodStampsActivity.class);
    }

    public static void toConvertRecord(Context context) {
        startActivity(context, ConvertRecordActivity.class);
    }

    public static void toConvertDetail(Activity activity, Bundle bundle) {
        // Request code 2 returns the conversion detail result.
        startActivityForResult(activity, ConvertDetailActivity.class, 2, bundle);
    }

    public static void toScan(Context context) {
        startActivity(context, CaptureActivity.class);
    }

    /**
     * The scanned URL is stored under key_avatar_string.
     */
    public static void toScanResult(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("key_avatar_string", url);
        startActivity(context, QrResultActivity.class, bundle);
    }

    public static void toScanPay(Context context, Bundle bundle) {
        startActivity(context, ScanCodePayActivity.class, bundle);
    }

    public static void toScanSuceess(Context context, Bundle bundle) {
        startActivity(context, PaySuccessQRCodeActivity.class, bundle);
    }

    public static void toScanOrder(Context context, Bundle bundle) {
        startActivity(context, OrderDetailQRCodeActivity.class, bundle);
    }

    /**
     * type is stored as its native int under key_edit_type and tags under KEY_EDIT_USER_INFO. The
     * result returns to the fragment under the caller's requestCode.
     */
    public static void toEditFavouriteEtc(Fragment fragment, int requestCode, String tags, EditUserInfoType type) {
        Intent intent = new Intent(fragment.getContext(), EditUserInfoActivity.class);
        intent.putExtra("key_edit_type", type.getNativeInt());
        intent.putExtra("KEY_EDIT_USER_INFO", tags);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Shares the KEY_EDIT_USER_INFO key with the other profile editors, so each receiving screen
     * reads one string.
     */
    public static void toEditUserName(Fragment fragment, int requestCode, String userName) {
        Intent intent = new Intent(fragment.getContext(), EditUserNameActivity.class);
        intent.putExtra("KEY_EDIT_USER_INFO", userName);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void toSelectPhoto(Activity activity) {
    }

    public static void toTakePhoto(Activity activity) {
    }

    /**
     * medalId goes under key_opened_medal, and the fragment receives the result under request code
     * 1.
     */
    public static void toOpenMedal(Fragment fragment, int medalId) {
        Intent intent = new Intent(fragment.getContext(), OpenMedalActivity.class);
        intent.putExtra("key_opened_medal", medalId);
        fragment.startActivityForResult(intent, 1);
    }

    public static void toMedalDetail(Context context, Bundle bundle) {
        startActivity(context, MedalDetailsActivity.class, bundle);
    }

    /**
     * The motto is the only extra, under the shared KEY_EDIT_USER_INFO key.
     */
    public static void toMotto(Fragment fragment, int requestCode, String motto) {
        Intent intent = new Intent(fragment.getContext(), MottoActivity.class);
        intent.putExtra("KEY_EDIT_USER_INFO", motto);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void toAuctionActivity(Context context, Bundle bundle) {
        startActivity(context, AuctionActivity.class, bundle);
    }

    public static void toAuctionOrder(Context context, Bundle bundle) {
        startActivity(context, AuctionOrderActivity.class, bundle);
    }

    public static void toAuctionRiseOrder(Activity activity, Bundle bundle) {
        // The rise-auction order opens only after toLogin reports a logged-in user.
        startActivityBeforeCheckLogin(activity, AuctionRiseOrderActivity.class, bundle);
    }

    public static void toAuctionProductProvider(Context context, Bundle bundle) {
        startActivity(context, AuctionRiseProviderActivity.class, bundle);
    }

    public static void toAuctionRiseRule(Context context, Bundle bundle) {
        startActivity(context, AuctionRiseRuleActivity.class, bundle);
    }

    public static void toAuctionRiseDesc(Context context, Bundle bundle) {
        startActivity(context, AuctionRiseDescActivity.class, bundle);
    }

    public static void toAuctionOfferList(Context context, Bundle bundle) {
        startActivity(context, AuctionOfferListActivity.class, bundle);
    }

    public static void toAuctionPay(Context context, Bundle bundle) {
        startActivity(context, AuctionPayActivity.class, bundle);
    }

    public static void toAuctionOffered(Context context, Bundle bundle) {
        // Casts to Activity and defers the start until login is confirmed.
        startActivityBeforeCheckLogin((Activity) context, AuctionOfferedActivity.class, bundle);
    }

    public static void toAuctionDetailActivity(Context context, Bundle bundle) {
        startActivity(context, AuctionDetailActivity.class, bundle);
    }

    public static void toAuctionRiseDetailActivity(Context context, Bundle bundle) {
        startActivity(context, AuctionRiseDetailActivity.class, bundle);
    }

    /**
     * Routes a news item to one of four screens, or to none, based on the NewsArticle inside the
     * bundle.
     */
    public static void toNewsDetail(Context context, Bundle bundle) {
        // A null bundle opens nothing.
        if (null != bundle) {
            // The bundle must hold a NewsArticle under NewsContentItem. A missing one leaves item
            // null and the next line throws.
            NewsArticle item = bundle.getParcelable("NewsContentItem");
            // Type 2 is checked first. It opens Html5Activity on a share URL built from the
            // article id, forwarding the whole bundle, and the cast needs an Activity context.
            if (item.getType() == 2) {
                String shareUrl = ShareUtil.getShareUrl(ShareEnum.IMAGE_TEXT_NEWS, item.getArticleId());
                toHtml5((Activity) context, shareUrl, bundle);
                return;
            }
            if (item.getType() == 3) {
                // Writes the article id into the caller's own bundle under key_subject_news, so
                // the caller's bundle keeps that key afterwards.
                bundle.putString("key_subject_news", item.getArticleId());
                startActivity(context, NewsSubjectListActivity.class, bundle);
                return;
            }
            // Reached only for other types: articleType 0 opens NewsDetailActivity, 1 opens
            // NewsChinaDetailActivity, and anything else opens nothing. Example: type 1 with
            // articleType 1 gives NewsChinaDetailActivity.
            if (item.getArticleType() == 0) {
                startActivity(context, NewsDetailActivity.class, bundle);
            } else if (item.getArticleType() == 1) {
                startActivity(context, NewsChinaDetailActivity.class, bundle);
            }
        }
    }

    public static void toShakAward(Context context, Bundle bundle) {
        // Casts to Activity; the shake screen opens only after toLogin succeeds.
        startActivityBeforeCheckLogin((Activity) context, ShakeMainActivity.class, bundle);
    }

    public static void toSearchHome(Context context, Bundle bundle) {
        startActivity(context, SearchHomeActivity.class, bundle);
    }

    public static void toSearchResult(Context context, Bundle bundle) {
        // Casts to Activity and shares REQUEST_CODE_SEARCH with the other search results.
        startActivityForResult((Activity) context, SearchResultActivity.class, Constants.REQUEST_CODE_SEARCH, bundle);
    }

    public static void toSearchShopResult(Context context, Bundle bundle) {
        startActivityForResult((Activity) context, ShopResultActivity.class, Constants.REQUEST_CODE_SEARCH, bundle);
    }
    public static void toShopHome(Context context, Bundle bundle) {
        startActivity(context, ShopHomeActivity.class, bundle);
    }

    public static void toShopSearch(Context context, Bundle bundle) {
        startActivity(context, SearchShopActivity.class, bundle);
    }

    public static void toShopIntroduce(Context context, Bundle bundle) {
        startActivity(context, ShopIntroduceActivity.class, bundle);
    }

    public static void toShopMap(Context context, Bundle bundle) {
        startActivity(context, LocationMapActivity.class, bundle);
    }

    public static void toNewsSearch(Context context) {
        startActivity(context, NewsSearchActivity.class);
    }

    public static void toNewsSearchResult(Context context, Bundle bundle) {
        // Casts to Activity; the result returns under the shared search request code.
        startActivityForResult((Activity) context, NewsResultActivity.class, Constants.REQUEST_CODE_SEARCH, bundle);
    }

    public static void startActivity(Context context, Class<?> clazz) {
        // -1 is the no-flags marker, because the four-argument startActivity adds only positive
        // values.
        startActivity(context, clazz, -1, null);
    }

    public static void startActivity(Context context, Class<?> clazz, Bundle bundle) {
        startActivity(context, clazz, -1, bundle);
    }

    /**
     * 启动Activity，通用代码
     */
    public static void startActivity(Context context, Class<?> clazz, int flags, Bundle bundle) {
        // Builds an explicit Intent from the context and target class. A non-Activity context
        // needs FLAG_ACTIVITY_NEW_TASK, which callers must supply in flags.
        Intent intent = new Intent();
        intent.setClass(context, clazz);
        // A null bundle is skipped, so callers may pass null for no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Only positive values are added, so -1 means no flags. Example: FLAG_ACTIVITY_CLEAR_TOP
        // from toSettingsClearTop is positive and gets added, while the -1 from the two-argument
        // overloads is skipped.
        if (flags > 0) {
            intent.addFlags(flags);
        }
        context.startActivity(intent);
    }

    /**
     * 启动Activity，通用代码
     */
    public static void startActivityForResult(Activity activity, Class<?> clazz, int requestCode,
                                              Bundle bundle) {
        // Has no flags parameter. The result comes back to this activity's onActivityResult under
        // requestCode.
        Intent intent = new Intent();
        intent.setClass(activity, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The Intent is built now but started only inside the listener. toLogin calls the listener at
     * once when the user is already logged in, or later through LoginManager.callBack after a
     * login finishes.
     */
    public static void startActivityBeforeCheckLogin(Activity activity, Class clazz, Bundle bundle) {
        Intent intent = new Intent(activity, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        // OnLoginListener is passed where toLogin expects a LoginForCallBack. Only callBack is
        // overridden here, so what happens on cancel is left to OnLoginListener.
        toLogin(new OnLoginListener() {
            @Override
            public void callBack() {
                // Starts from the captured activity. The listener keeps that activity and the
                // Intent referenced until it runs.
                activity.startActivity(intent);
            }

        });

    }

    /**
     * Ignores both parameters and only triggers the login flow with a null callback, so nothing is
     * resumed after login.
     */
    public static void toLogin(Activity activity, final int requestCode) {
        toLogin((LoginForCallBack) null);
    }

    /**
     * Either runs the callback right away when already logged in, or stores it and opens a login
     * screen whose outcome fires it later.
     */
    public static void toLogin(final LoginForCallBack loginForCallBack) {
        if (!LoginManager.checkLoginState()) {

            // Assigning the static field replaces any earlier pending callback, so only the most
            // recent caller is resumed after login.
            LoginManager.callBack = new ICallBack() {
                @Override
                public void onPostExecute() {
                    // On success the caller's callBack runs first, and then the field is cleared
                    // so the stored callback is not reused.
                    if (loginForCallBack != null) {
                        loginForCallBack.callBack();
                    }
                    LoginManager.callBack = null;
                }

                @Override
                public void onCancelled() {
                    // On cancel the caller's onCancel runs, and the field is cleared the same way.
                    if (loginForCallBack != null) {
                        loginForCallBack.onCancel();
                    }
                    LoginManager.callBack = null;
                }
            };

            // Uses the application context, so the NEW_TASK flag below is required to start an
            // Activity from it.
            Context context = ZNJApplication.getInstance().getContext();
            // Chooses the unlock screen when a fingerprint password or a pattern is set, otherwise
            // CMCCAuthLoginActivity.
            Intent intent = new Intent(context,
                    (Util.hasFingerPrintPassword() || Util.hasPattern()) ? UnLockLoginActivity.class : CMCCAuthLoginActivity.class);

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // CLEAR_TOP removes screens above an existing login instance instead of stacking
            // another one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } else {
            // When already logged in, the callback runs before toLogin returns, and
            // LoginManager.callBack is left untouched.
            if (loginForCallBack != null) {
                loginForCallBack.callBack();
            }
        }
    }

    public static void toTakePhotoOfIdentityCard(Activity activity) {
        Bundle bundle = new Bundle();
        // Sets intent_key_boolean to true for the photo screen.
        bundle.putBoolean("intent_key_boolean", true);
        startActivity(activity, TakePhotoActivity.class, bundle);
    }

    public static void toClipResult(Activity activity) {
        startActivity(activity, ClipResultActivity.class);
    }

    /**
     * The user id goes under key_user_id, with request code 6.
     */
    public static void toFollow(Activity activity, int currentUserId) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_user_id", currentUserId);
        startActivityForResult(activity, MyFollowActivity.class, 6, bundle);
    }

    /**
     * Same key as toFollow, but with request code 7, so the caller can tell the two screens apart.
     */
    public static void toFans(Activity activity, int currentUserId) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_user_id", currentUserId);
        startActivityForResult(activity, MyFansActivity.class, 7, bundle);
    }

    /**
     * radioId goes under intent_key_index, and intent_key_type is fixed at 1.
     */
    public static void toRadioForumDetail(Context context, int radioId) {
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_index", radioId);
        bundle.putInt("intent_key_type", 1);
        startActivity(context, RadioFormDetailActivity.class, bundle);
    }

    /**
     * Packs the goods id, tag link, title, tag id and comment count under separate keys for
     * CommentListActivity.
     */
    public static void toGoodsCommentList(Activity activity, int goodsId, String tagLinkUrl, String title, String checkedString, int tagId, int sum) {
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_goods_id", goodsId);
        bundle.putString("key_tag_link_url", tagLinkUrl);
        bundle.putString("intent_key_string", title);
        // When StringUtils.isEmpty reports checkedString empty, intent_key_checked_string is left
        // absent rather than stored.
        if (!StringUtils.isEmpty(checkedString)) {
            bundle.putString("intent_key_checked_string", checkedString);
        }
        bundle.putInt("key_tag_id", tagId);
        bundle.putInt("intent_key_count", sum);
        startActivity(activity, CommentListActivity.class, bundle);
    }

    /**
     * The url is used three ways: as the intent data, and as both the share URL and the link URL
     * of the Html5ShareItem placed under html5Item.
     */
    public static void toHtml5WithShare(Activity activity, String url, String shareTItle,
                                        String shareText, String shareImg) {
        Intent intent = new Intent();
        intent.setClass(activity, Html5Activity.class);
        // An empty url leaves the data unset, but the url is still copied into the share item.
        if (!TextUtils.isEmpty(url))
            intent.setData(Uri.parse(url));
        Bundle bundle = new Bundle();
        Html5ShareItem html5ShareItem = new Html5ShareItem();
        html5ShareItem.setTitle(shareTItle);
        html5ShareItem.setShareUrl(url);
        html5ShareItem.setImgUrl(shareImg);
        html5ShareItem.setLinkUrl(url);
        html5ShareItem.setContent(shareText);
        bundle.putParcelable("html5Item", html5ShareItem);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Starts without a request code. The data is set only for a non-empty url, and the extras only
     * for a non-null bundle.
     */
    public static void toHtml5(Activity activity, String url, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(activity, Html5Activity.class);
        if (!TextUtils.isEmpty(url)) {
            intent.setData(Uri.parse(url));
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    public static void toHtml5(Activity activity, Bundle bundle) {
        // Has no URL and uses request code 10, which toDistrictSelect, toFaceAuth and toCropImage
        // also use.
        startActivityForResult(activity, Html5Activity.class, 10, bundle);
    }

    public static void toPingAnPay(Activity activity, String url) {
        // An empty url returns without starting anything.
        if (StringUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, Html5Activity.class);
        intent.setData(Uri.parse(url));

        Bundle bundle = new Bundle();
        // The page opens with flag load, an empty title and type pa_recharge. It uses request code
        // 1, so the caller gets a result.
        bundle.putString("flag", "load");
        bundle.putString("title", "");
        bundle.putString("type", "pa_recharge");
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Uses the same guard and base extras as toPingAnPay, but with type ccb_recharge and
     * isNoShowShare true. It is routed through toHtml5, so no result is returned.
     */
    public static void toCCBPay(Activity activity, String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("flag", "load");
        bundle.putString("title", "");
        bundle.putString("type", "ccb_recharge");
        bundle.putBoolean("isNoShowShare", true);
        toHtml5(activity, url, bundle);
    }

    public static void toWaitingPayment(Context context) {
        startActivity(context, WaitingPaymentActivity.class);
    }

    public static void toFingerPrintPwd(Context context) {
        startActivity(context, FingerPrintPasswordActivity.class);
    }

    /**
     * The string goes under intent_key_string, and the fragment receives the crop result under
     * request code 10.
     */
    public static void toCropImage(Fragment fragment, String parcelableSerializer) {
        Intent intent = new Intent(fragment.getContext(), CropImageActivity.class);
        intent.putExtra("intent_key_string", parcelableSerializer);
        fragment.startActivityForResult(intent, 10);
    }

    public static void toCopyRight(Activity activity) {
        startActivity(activity, CopyRightActivity.class);
    }

    public static void toUserAgreement(Activity activity, Bundle bundle) {
        startActivity(activity, UserAgreementActivity.class, bundle);
    }

    public static void toAboutUs(Activity activity) {
        startActivity(activity, AboutUsActivity.class);
    }

    public static void toFMList(Activity activity, Bundle bundle) {
        startActivity(activity, GbAllFmListActivity.class, bundle);
    }

    public static void toFMForumDetail(Activity activity, Bundle bundle) {
        startActivity(activity, BroadCastLiveActivity.class, bundle);
    }

    /**
     * Uses setFlags, which replaces any flags, with REORDER_TO_FRONT. An existing
     * RadioFormDetailActivity is brought forward instead of a new one being created.
     */
    public static void toFMCardDetail(Activity activity, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(activity, RadioFormDetailActivity.class);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
    }

    public static void toVideoLiveList(Activity activity, Bundle bundle) {
        startActivity(activity, VideoLiveAllListActivity.class, bundle);
    }

    public static void toVideoLiveDetail(Activity activity, String liveId) {
        // Intent construction is delegated to VDetailActivity.actionStart with the live id.
        VDetailActivity.actionStart(activity,liveId);
    }

    public static void toVideoLiveDetail(Activity activity, VideoLiveInfoItem.BcProgramLiveListBean item) {
        VDetailActivity.actionStart(activity,item);
    }

    public static void toHelpCenterMain(Activity activity, Bundle bundle) {
        startActivity(activity, HelpCenterActivity.class, bundle);
    }

    /**
     * The ad item is placed as a parcelable under KEY_AD_ITEM.
     */
    public static void toCommonAd(Context context, BaseAdBean item) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_AD_ITEM", item);
        startActivity(context, CommonAdActivity.class, bundle);
    }

    /**
     * Takes the verification route with the stored phone and type gesturePwd.
     * SetLockPatternActivity opens only after SecurityVerificationActivity.
     */
    public static void toSetLockPattern(Context context) {

        Intent intent = new Intent(context, SetLockPatternActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("intent_key_phone", SharedPreferenceManager.instance().getPhone());
        bundle.putString("intent_key_type", "gesturePwd");
        intent.putExtras(bundle);
        toCheckVerifyCode(context, intent);
    }

    public static void toSetLockPattern2(Context context) {
        // Opens the pattern screen directly, with no verification and no extras.
        Intent intent = new Intent(context, SetLockPatternActivity.class);

        context.startActivity(intent);
    }

    public static void toBindHouse(Context context) {
        startActivity(context, HouseBindActivity.class);
    }

    public static void toBindHouseInfo(Context context) {
        startActivity(context, HouseBindInfoActivity.class);
    }

    public static void toDistrictSelect(Activity activity, Bundle bundle) {
        // The district choice returns under request code 10.
        startActivityForResult(activity, SelectDistrictActivity.class, 10, bundle);
    }

    public static void  toLifePay(Activity activity) {
        startActivity(activity, LifeIndexActivity.class);
    }

    public static void toFeedback(Context context) {
        Intent intent=new Intent(context, FeedbackActivity.class);
        // NEW_TASK lets this start from any context, including the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void toTagsActivity(Activity activity) {
        startActivity(activity, TagsActivity.class);
    }

    public static void citizenCardCustomerCall() {
        // Dials a fixed number through call.
        call("4000000000");
    }

    public static void call(String phone) {
        Intent intent = new Intent();
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        // The start goes through the application object, hence NEW_TASK. setFlags replaces any
        // other flags.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ZNJApplication.getInstance().startActivity(intent);
    }

    public static void toLiveTvActivity(Activity activity, int channelIndex) {
        // The channel index is passed on to VideoLiveAllListActivity.actionTvStart, which builds
        // the Intent.
        VideoLiveAllListActivity.actionTvStart(activity, channelIndex);
    }
    public static void toLiveTvDetailActivity(Activity activity, String channelId) {
        // Delegates Intent construction to VDetailActivity.actionStartTv with the channel id.
        VDetailActivity.actionStartTv(activity,channelId);
    }

    public static void toAllDiscuss(Context context, Bundle bundle) {
        startActivity(context, GoodsAllDiscussActivity.class, bundle);
    }

    public static void realNameAuthenticationResult(Activity activity) {

    }

    public static void toProfile(Activity activity, boolean isSelf) {
    }

    /**
     * The file path is the only extra, under intent_key_string.
     */
    public static void cropPicture(Activity activity, String fileNamePath) {
        Bundle bundle = new Bundle();
        bundle.putString("intent_key_string", fileNamePath);
        startActivity(activity, CropPictureActivity.class, bundle);
    }

    public static void toFaceAuth(Activity activity, Bundle bundle) {
        // Request code 10 is shared with several other screens in this class, so the caller must
        // know which one it started.
        startActivityForResult(activity, FaceAuthActivity.class, 10, bundle);
    }

    public static void toOpenDoor(Context context) {
        startActivity(context, OpenTheDoorActivity.class);
    }

    /**
     * The only instance method in the class, so callers need a NavigationUtil object. It delegates
     * to the static startActivity.
     */
    public void toNetworkTips(Context context) {
        startActivity(context, NetworkTipsActivity.class);
    }
}
