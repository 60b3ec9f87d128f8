/*
 * Connects a UserInfoFragment to the views of an already inflated layout, and routes taps on that
 * layout to the fragment's navigation methods. The constructor looks up each required view by
 * resource id and stores it, cast where a typed field needs it, into the fragment's fields. For
 * clickable views it also attaches a debounced listener that calls one fragment method. Every view
 * that receives a listener is also cached in a private field here. unbind reverses the work: it
 * nulls the fragment's view fields, detaches every listener and drops the cache, and it may run
 * only once per binding.
 */
package com.evmetro.znj.main.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.ImageTextView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.CommonAdView;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.mine.mainpage.widget.GetScrollerVelocityNestedScrollView;

/**
 * Holds a strong reference to the fragment from construction until unbind. The listeners created
 * in the constructor also capture that fragment, so the views keep it reachable until unbind
 * detaches them.
 */
public class UserInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null first and treats a null value as the sign that a
   * second call must be rejected.
   */
  private UserInfoFragment target;

  /**
   * Each view* field caches the raw View that got a click listener, so unbind can call
   * setOnClickListener(null) on it. Views bound only for a method, such as the bill or feedback
   * rows, are referenced nowhere else in this class.
   */
  private View viewUserInfoCenter;

  private View viewUserInfoSettingsTop;

  private View viewUserInfoHasNotLogin;

  private View viewUserInfoAvatar;

  private View viewUserInfoNickname;

  private View viewUserInfoAuth;

  private View viewUserInfoEvaluation;

  private View viewUserInfoRefund;

  private View viewUserInfoBill;

  private View viewUserInfoOrder;

  private View viewUserInfoRight;

  private View viewUserInfoFeedback;

  private View viewUserInfoCollection;

  private View viewUserInfoTopic;

  private View viewUserInfoMedal;

  private View viewUserInfoAuction;

  private View viewUserInfoTag;

  private View viewUserInfoLifePay;

  private View viewUserInfoAccumulationFund;

  private View viewLayoutMyActivity;

  private View viewLayoutMyService;

  private View viewUserInfoInvite;

  private View viewUserInfoShoppingCart;

  private View viewUserInfoHouseProperty;

  private View viewUserInfoConsume;

  private View viewUserInfoCoupon;

  private View viewUserInfoBalance;

  private View viewUserInfoCatfood;

  private View viewUserInfoMsgBox;

  private View viewUserInfoRedPackets;

  private View viewRlCreditScore;

  private View viewUserInfoShare;

  /**
   * Must run on the UI thread after source has been inflated, since it reads views and sets
   * listeners. Every lookup is required: if source lacks any listed id, Utils throws
   * IllegalStateException naming the quoted field or method. Binding then stops partway, with the
   * fragment fields set so far already assigned and their listeners already attached.
   */
  @UiThread
  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view under source and casts it to the given class in one
    // step. A view of the wrong type also ends in IllegalStateException rather than a bare
    // ClassCastException.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.user_info_scroll, "field 'mNestedScrollView'", GetScrollerVelocityNestedScrollView.class);
    target.mTop = Utils.findRequiredView(source, R.id.user_info_top, "field 'mTop'");
    target.mHeader = Utils.findRequiredView(source, R.id.user_info_header, "field 'mHeader'");
    // The single local view is reused for every clickable lookup, and each value is stored into a
    // cache field before the next lookup overwrites it. The description names both the field and
    // the handler, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.user_info_center, "field 'mUserCenter' and method 'toUserMainPage'");
    target.mUserCenter = view;
    viewUserInfoCenter = view;
    // The anonymous listener captures the final target parameter, not this.target, so it keeps
    // calling the fragment even after this.target is cleared, until unbind detaches it.
    // DebouncingOnClickListener uses one enable flag shared by all its instances: an accepted
    // click disables it and posts a re-enable, so a second tap on any debounced view before that
    // runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toUserMainPage();
      }
    });
    // Here the lookup and the cast are split. The untyped View goes to the cache for listener
    // removal, while castView gives the fragment its ImageView field.
    view = Utils.findRequiredView(source, R.id.user_info_settings_top, "field 'mSettingsTop' and method 'toSettings'");
    target.mSettingsTop = Utils.castView(view, R.id.user_info_settings_top, "field 'mSettingsTop'", ImageView.class);
    viewUserInfoSettingsTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSettings();
      }
    });
    // mShoppingCart takes the count image id, whereas taps are handled on the separate
    // user_info_shopping_cart view bound further down. Changing either id in the layout affects
    // only one of the two roles.
    target.mShoppingCart = Utils.findRequiredViewAsType(source, R.id.user_info_shopping_cart_count, "field 'mShoppingCart'", ImageView.class);
    target.mMsg = Utils.findRequiredViewAsType(source, R.id.user_info_msg, "field 'mMsg'", ImageView.class);
    target.mTopDivider = Utils.findRequiredView(source, R.id.user_info_top_divider, "field 'mTopDivider'");
    // The not-logged-in text calls login. mHasLoginBox, bound next, is a separate view, and both
    // are bound unconditionally here whatever the login state.
    view = Utils.findRequiredView(source, R.id.user_info_has_not_login, "field 'mHasNotLoginTV' and method 'login'");
    target.mHasNotLoginTV = Utils.castView(view, R.id.user_info_has_not_login, "field 'mHasNotLoginTV'", TextView.class);
    viewUserInfoHasNotLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login();
      }
    });
    target.mHasLoginBox = Utils.findRequiredView(source, R.id.user_info_has_login_box, "field 'mHasLoginBox'");
    // The avatar, nickname, user_info_center and user_info_right views all call toUserMainPage.
    // Four separate areas therefore open the same screen, and each needs its own listener removal
    // in unbind.
    view = Utils.findRequiredView(source, R.id.user_info_avatar, "field 'mAvatar' and method 'toUserMainPage'");
    target.mAvatar = Utils.castView(view, R.id.user_info_avatar, "field 'mAvatar'", SimpleDraweeView.class);
    viewUserInfoAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toUserMainPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_nickname, "field 'mNickName' and method 'toUserMainPage'");
    target.mNickName = Utils.castView(view, R.id.user_info_nickname, "field 'mNickName'", TextView.class);
    viewUserInfoNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toUserMainPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_auth, "field 'mAuth' and method 'toAuth'");
    target.mAuth = Utils.castView(view, R.id.user_info_auth, "field 'mAuth'", TextView.class);
    viewUserInfoAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toAuth();
      }
    });
    // From here to mReceiveGoods, views are only assigned to fragment fields and get no listener.
    // They are not cached, and unbind only nulls the fragment fields for them.
    target.mLevel = Utils.findRequiredViewAsType(source, R.id.user_info_level, "field 'mLevel'", TextView.class);
    target.mBalance = Utils.findRequiredViewAsType(source, R.id.user_info_balance_text, "field 'mBalance'", TextView.class);
    target.mCartNum = Utils.findRequiredViewAsType(source, R.id.user_info_cart_num, "field 'mCartNum'", BadgeView.class);
    target.mMessageNumTips = Utils.findRequiredViewAsType(source, R.id.user_info_message_num_tips, "field 'mMessageNumTips'", BadgeView.class);
    target.mMessageNum = Utils.findRequiredViewAsType(source, R.id.user_info_message_num, "field 'mMessageNum'", BadgeView.class);
    target.mCard = Utils.findRequiredViewAsType(source, R.id.user_info_card, "field 'mCard'", ImageTextView.class);
    target.mCardNum = Utils.findRequiredViewAsType(source, R.id.user_info_card_num, "field 'mCardNum'", TextView.class);
    target.mRedEnvelopeTips = Utils.findRequiredViewAsType(source, R.id.user_info_red_packets_tips, "field 'mRedEnvelopeTips'", AwesomeTextView.class);
    target.mTopicTips = Utils.findRequiredViewAsType(source, R.id.user_info_topic_tips, "field 'mTopicTips'", BadgeView.class);
    target.mMedalTips = Utils.findRequiredViewAsType(source, R.id.user_info_medal_tips, "field 'mMedalTips'", BadgeView.class);
    target.foodStamp = Utils.findRequiredViewAsType(source, R.id.user_info_food_stamp, "field 'foodStamp'", TextView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.common_ad_view_layout, "field 'adView'", CommonAdView.class);
    target.mSettingsView = Utils.findRequiredView(source, R.id.user_info_settings_text, "field 'mSettingsView'");
    target.mTopRound = Utils.findRequiredView(source, R.id.top_round_for_user_info_category, "field 'mTopRound'");
    // These two labels use tv_ ids, while taps for the same sections are taken by the
    // layout_my_activity and layout_my_service containers bound later.
    target.mUserInfoActivitiesTV = Utils.findRequiredViewAsType(source, R.id.tv_user_info_activity, "field 'mUserInfoActivitiesTV'", TextView.class);
    target.mUserInfoServiceTV = Utils.findRequiredViewAsType(source, R.id.tv_user_info_service, "field 'mUserInfoServiceTV'", TextView.class);
    target.mSocialSecurity = Utils.findRequiredView(source, R.id.user_info_social_security, "field 'mSocialSecurity'");
    target.mCouponTipsTv = Utils.findRequiredViewAsType(source, R.id.user_info_coupon_tips_tv, "field 'mCouponTipsTv'", TextView.class);
    target.mCatfoodTipsTv = Utils.findRequiredViewAsType(source, R.id.user_info_catfood_tips_tv, "field 'mCatfoodTipsTv'", TextView.class);
    target.mConsumeTipsTv = Utils.findRequiredViewAsType(source, R.id.user_info_consume_tips_tv, "field 'mConsumeTipsTv'", TextView.class);
    target.mLabelNumTextView = Utils.findRequiredViewAsType(source, R.id.user_info_tag_text_tv, "field 'mLabelNumTextView'", TextView.class);
    target.mMedalNumTextView = Utils.findRequiredViewAsType(source, R.id.user_info_medal_tips_tv, "field 'mMedalNumTextView'", TextView.class);
    target.mCollectionNumTextView = Utils.findRequiredViewAsType(source, R.id.user_info_collection_text_tv, "field 'mCollectionNumTextView'", TextView.class);
    target.mTopicNumTextView = Utils.findRequiredViewAsType(source, R.id.user_info_topic_tips_tv, "field 'mTopicNumTextView'", TextView.class);
    target.mDelivery = Utils.findRequiredViewAsType(source, R.id.user_info_waiting_delivery, "field 'mDelivery'", ImageTextView.class);
    target.mReceiveGoods = Utils.findRequiredViewAsType(source, R.id.user_info_receive_goods, "field 'mReceiveGoods'", ImageTextView.class);
    // Evaluation and refund each keep a typed field on the fragment and a click handler, following
    // the same split lookup-then-cast pattern as the settings icon.
    view = Utils.findRequiredView(source, R.id.user_info_evaluation, "field 'mEvaluation' and method 'toCommentCenter'");
    target.mEvaluation = Utils.castView(view, R.id.user_info_evaluation, "field 'mEvaluation'", ImageTextView.class);
    viewUserInfoEvaluation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toCommentCenter();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_refund, "field 'mRefund' and method 'onClickAfterSales'");
    target.mRefund = Utils.castView(view, R.id.user_info_refund, "field 'mRefund'", ImageTextView.class);
    viewUserInfoRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAfterSales();
      }
    });
    // mQueryAllOrders gets no listener here. The order row bound below, user_info_order, is what
    // calls toViewAllOrders.
    target.mQueryAllOrders = Utils.findRequiredViewAsType(source, R.id.user_info_query_all_order, "field 'mQueryAllOrders'", ImageTextView.class);
    // From here on each view serves only as a click target: the description mentions just the
    // method, nothing is written into the fragment, and the cache field is the sole reference this
    // class keeps.
    view = Utils.findRequiredView(source, R.id.user_info_bill, "method 'toMyBills'");
    viewUserInfoBill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toMyBills();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_order, "method 'toViewAllOrders'");
    viewUserInfoOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toViewAllOrders();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_right, "method 'toUserMainPage'");
    viewUserInfoRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toUserMainPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_feedback, "method 'toFeedback'");
    viewUserInfoFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toFeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_collection, "method 'toMyCollection'");
    viewUserInfoCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toMyCollection();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_topic, "method 'toMyTopic'");
    viewUserInfoTopic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toMyTopic();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_medal, "method 'toMyMedal'");
    viewUserInfoMedal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toMyMedal();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_auction, "method 'toMyAuction'");
    viewUserInfoAuction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toMyAuction();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_tag, "method 'toMyTags'");
    viewUserInfoTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toMyTags();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_life_pay, "method 'toLifePay'");
    viewUserInfoLifePay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toLifePay();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_accumulation_fund, "method 'toAccumulationFund'");
    viewUserInfoAccumulationFund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toAccumulationFund();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_activity, "method 'toMyActivities'");
    viewLayoutMyActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toMyActivities();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_service, "method 'toMyServices'");
    viewLayoutMyService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toMyServices();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_invite, "method 'toInvite'");
    viewUserInfoInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toInvite();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_shopping_cart, "method 'toShoppingCart'");
    viewUserInfoShoppingCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toShoppingCart();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_house_property, "method 'toHouseBindInfo'");
    viewUserInfoHouseProperty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toHouseBindInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_consume, "method 'toVouchersList'");
    viewUserInfoConsume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toVouchersList();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_coupon, "method 'toCouponsList'");
    viewUserInfoCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toCouponsList();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_balance, "method 'toBalance'");
    viewUserInfoBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toBalance();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_catfood, "method 'toCatFoods'");
    viewUserInfoCatfood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toCatFoods();
      }
    });
    // mMsg and the message badges bound earlier are never clicked through this class; taps land on
    // this container id instead.
    view = Utils.findRequiredView(source, R.id.user_info_msg_box, "method 'toMessageMain'");
    viewUserInfoMsgBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toMessageMain();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_red_packets, "method 'toRedEnvelope'");
    viewUserInfoRedPackets = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toRedEnvelope();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_credit_score, "method 'toCreditScore'");
    viewRlCreditScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toCreditScore();
      }
    });
    // This is the last binding. Because lookups run in order, a missing share view is only
    // detected after every earlier listener has already been attached.
    view = Utils.findRequiredView(source, R.id.user_info_share, "method 'shareNaiNanjing'");
    viewUserInfoShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareNaiNanjing();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is read into a local and cleared before any other work. Any later call then sees
    // null and fails the check, while the local still lets the rest of this method reach the
    // fragment.
    UserInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops it from holding the old view tree after unbind.
    // Fragment code that reads these fields afterwards will see null.
    target.mNestedScrollView = null;
    target.mTop = null;
    target.mHeader = null;
    target.mUserCenter = null;
    target.mSettingsTop = null;
    target.mShoppingCart = null;
    target.mMsg = null;
    target.mTopDivider = null;
    target.mHasNotLoginTV = null;
    target.mHasLoginBox = null;
    target.mAvatar = null;
    target.mNickName = null;
    target.mAuth = null;
    target.mLevel = null;
    target.mBalance = null;
    target.mCartNum = null;
    target.mMessageNumTips = null;
    target.mMessageNum = null;
    target.mCard = null;
    target.mCardNum = null;
    target.mRedEnvelopeTips = null;
    target.mTopicTips = null;
    target.mMedalTips = null;
    target.foodStamp = null;
    target.adView = null;
    target.mSettingsView = null;
    target.mTopRound = null;
    target.mUserInfoActivitiesTV = null;
    target.mUserInfoServiceTV = null;
    target.mSocialSecurity = null;
    target.mCouponTipsTv = null;
    target.mCatfoodTipsTv = null;
    target.mConsumeTipsTv = null;
    target.mLabelNumTextView = null;
    target.mMedalNumTextView = null;
    target.mCollectionNumTextView = null;
    target.mTopicNumTextView = null;
    target.mDelivery = null;
    target.mReceiveGoods = null;
    target.mEvaluation = null;
    target.mRefund = null;
    target.mQueryAllOrders = null;

    // Each listener holds the fragment through its captured target, so it is detached before the
    // cache field is dropped. Without that step the views would keep calling fragment methods and
    // keep the fragment reachable. The cache fields need no null check, since a constructor that
    // throws never returns a binding to unbind.
    viewUserInfoCenter.setOnClickListener(null);
    viewUserInfoCenter = null;
    viewUserInfoSettingsTop.setOnClickListener(null);
    viewUserInfoSettingsTop = null;
    viewUserInfoHasNotLogin.setOnClickListener(null);
    viewUserInfoHasNotLogin = null;
    viewUserInfoAvatar.setOnClickListener(null);
    viewUserInfoAvatar = null;
    viewUserInfoNickname.setOnClickListener(null);
    viewUserInfoNickname = null;
    viewUserInfoAuth.setOnClickListener(null);
    viewUserInfoAuth = null;
    viewUserInfoEvaluation.setOnClickListener(null);
    viewUserInfoEvaluation = null;
    viewUserInfoRefund.setOnClickListener(null);
    viewUserInfoRefund = null;
    viewUserInfoBill.setOnClickListener(null);
    viewUserInfoBill = null;
    viewUserInfoOrder.setOnClickListener(null);
    viewUserInfoOrder = null;
    viewUserInfoRight.setOnClickListener(null);
    viewUserInfoRight = null;
    viewUserInfoFeedback.setOnClickListener(null);
    viewUserInfoFeedback = null;
    viewUserInfoCollection.setOnClickListener(null);
    viewUserInfoCollection = null;
    viewUserInfoTopic.setOnClickListener(null);
    viewUserInfoTopic = null;
    viewUserInfoMedal.setOnClickListener(null);
    viewUserInfoMedal = null;
    viewUserInfoAuction.setOnClickListener(null);
    viewUserInfoAuction = null;
    viewUserInfoTag.setOnClickListener(null);
    viewUserInfoTag = null;
    viewUserInfoLifePay.setOnClickListener(null);
    viewUserInfoLifePay = null;
    viewUserInfoAccumulationFund.setOnClickListener(null);
    viewUserInfoAccumulationFund = null;
    viewLayoutMyActivity.setOnClickListener(null);
    viewLayoutMyActivity = null;
    viewLayoutMyService.setOnClickListener(null);
    viewLayoutMyService = null;
    viewUserInfoInvite.setOnClickListener(null);
    viewUserInfoInvite = null;
    viewUserInfoShoppingCart.setOnClickListener(null);
    viewUserInfoShoppingCart = null;
    viewUserInfoHouseProperty.setOnClickListener(null);
    viewUserInfoHouseProperty = null;
    viewUserInfoConsume.setOnClickListener(null);
    viewUserInfoConsume = null;
    viewUserInfoCoupon.setOnClickListener(null);
    viewUserInfoCoupon = null;
    viewUserInfoBalance.setOnClickListener(null);
    viewUserInfoBalance = null;
    viewUserInfoCatfood.setOnClickListener(null);
    viewUserInfoCatfood = null;
    viewUserInfoMsgBox.setOnClickListener(null);
    viewUserInfoMsgBox = null;
    viewUserInfoRedPackets.setOnClickListener(null);
    viewUserInfoRedPackets = null;
    viewRlCreditScore.setOnClickListener(null);
    viewRlCreditScore = null;
    // The share view is the last of the 32 cached views. Once it is cleared, this binding holds no
    // view and no fragment.
    viewUserInfoShare.setOnClickListener(null);
    viewUserInfoShare = null;
  }
}
