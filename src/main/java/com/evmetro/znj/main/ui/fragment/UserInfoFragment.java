/*
 * Shows the user's account page: profile, balance, voucher, coupon and order counts, plus a set of
 * entries that open other screens. initData creates a UserInfoPresenter, which calls back into
 * showUserInfoStatus, showStatisticsNum, showAuthState and showSocialProtectUrl to fill the bound
 * views. When no user is logged in, setLogoutState resets those views to zeros. refreshData
 * reloads everything when the fragment is unhidden or resumed, and mShouldRefreshData lets
 * onResume skip a refetch right after the first user-info load. A scroll listener recolors the top
 * bar, and most click handlers first pass through doLoginIfNot, which opens login and stops the
 * action for a logged-out user.
 */
package com.evmetro.znj.main.ui.fragment;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.OnDismissListener;
import com.evmetro.lib.permission.Acp;
import com.evmetro.lib.permission.AcpListener;
import com.evmetro.lib.permission.AcpOptions;
import com.evmetro.lib.utils.BarUtils;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.ImageTextView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.CommonAdView;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.gov.Router;
import com.evmetro.znj.gov.civilianpeople.OrderCenterActivity;
import com.evmetro.znj.gov.civilianpeople.presenter.contact.OrderCenterContract;
import com.evmetro.znj.gov.common.CommonListActivity;
import com.evmetro.znj.gov.common.presenter.contract.CommonListContract;
import com.evmetro.znj.gov.home.model.GovServiceBean;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.main.model.AdEnum;
import com.evmetro.znj.main.model.OrderStatisticsNumBean;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.main.model.StatisticsInfo;
import com.evmetro.znj.main.model.UserInfoModel;
import com.evmetro.znj.main.presenter.UserInfoPresenter;
import com.evmetro.znj.main.presenter.contract.UserInfoContract;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.mine.mainpage.widget.GetScrollerVelocityNestedScrollView;
import com.evmetro.znj.util.BadgeViewUtil;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserInfoFragment extends BaseFragment<UserInfoContract.Presenter> implements UserInfoContract.View {

    /**
     * Scroll offset in pixels at which the top bar switches from transparent to the themed look:
     * scrollY 149 keeps it transparent, while 150 or more applies the theme background and black
     * icons.
     */
    private static final int SCROLL_SLOP = 150;

    /**
     * Returns a fresh instance with no arguments; all state is set up later in onViewCreated.
     */
    public static BaseFragment newInstance() {
        return new UserInfoFragment();
    }

    @BindView(R.id.user_info_header)
    View mHeader;
    @BindView(R.id.user_info_auth)
    TextView mAuth;
    @BindView(R.id.user_info_avatar)
    SimpleDraweeView mAvatar;
    @BindView(R.id.user_info_food_stamp)
    TextView foodStamp;
    @BindView(R.id.user_info_settings_top)
    ImageView mSettingsTop;
    @BindView(R.id.user_info_scroll)
    GetScrollerVelocityNestedScrollView mNestedScrollView;
    @BindView(R.id.user_info_top)
    View mTop;
    @BindView(R.id.user_info_top_divider)
    View mTopDivider;
    @BindView(R.id.user_info_shopping_cart_count)
    ImageView mShoppingCart;
    @BindView(R.id.user_info_msg)
    ImageView mMsg;
    @BindView(R.id.user_info_center)
    View mUserCenter;
    @BindView(R.id.user_info_cart_num)
    BadgeView mCartNum;
    @BindView(R.id.user_info_message_num)
    BadgeView mMessageNum;
    @BindView(R.id.user_info_message_num_tips)
    BadgeView mMessageNumTips;
    @BindView(R.id.user_info_nickname)
    TextView mNickName;
    @BindView(R.id.user_info_level)
    TextView mLevel;
    @BindView(R.id.user_info_balance_text)
    TextView mBalance;
    @BindView(R.id.user_info_card)
    ImageTextView mCard;
    @BindView(R.id.user_info_card_num)
    TextView mCardNum;
    @BindView(R.id.user_info_waiting_delivery)
    ImageTextView mDelivery;
    @BindView(R.id.user_info_refund)
    ImageTextView mRefund;
    @BindView(R.id.user_info_receive_goods)
    ImageTextView mReceiveGoods;
    @BindView(R.id.user_info_evaluation)
    ImageTextView mEvaluation;
    @BindView(R.id.user_info_social_security)
    View mSocialSecurity;
    @BindView(R.id.user_info_collection_text_tv)
    TextView mCollectionNumTextView;
    @BindView(R.id.user_info_medal_tips_tv)
    TextView mMedalNumTextView;
    @BindView(R.id.user_info_tag_text_tv)
    TextView mLabelNumTextView;
    @BindView(R.id.user_info_topic_tips)
    BadgeView mTopicTips;
    @BindView(R.id.user_info_medal_tips)
    BadgeView mMedalTips;
    @BindView(R.id.user_info_consume_tips_tv)
    TextView mConsumeTipsTv;
    @BindView(R.id.user_info_catfood_tips_tv)
    TextView mCatfoodTipsTv;
    @BindView(R.id.user_info_coupon_tips_tv)
    TextView mCouponTipsTv;
    @BindView(R.id.user_info_red_packets_tips)
    AwesomeTextView mRedEnvelopeTips;
    @BindView(R.id.user_info_topic_tips_tv)
    TextView mTopicNumTextView;

    @BindView(R.id.user_info_has_not_login)
    TextView mHasNotLoginTV;
    @BindView(R.id.tv_user_info_service)
    TextView mUserInfoServiceTV; // 我的服务
    @BindView(R.id.tv_user_info_activity)
    TextView mUserInfoActivitiesTV; // 我的活动
    @BindView(R.id.user_info_has_login_box)
    View mHasLoginBox;
    @BindView(R.id.user_info_query_all_order)
    ImageTextView mQueryAllOrders; // 查看全部订单
    @BindView(R.id.user_info_settings_text)
    View mSettingsView;
    @BindView(R.id.top_round_for_user_info_category)
    View mTopRound;
    @BindView(R.id.common_ad_view_layout)
    CommonAdView adView;

    /**
     * Order matters: bindClickListener passes each button's index to the order list, so all orders
     * is 0, waiting delivery is 1 and receive goods is 2.
     */
    ImageTextView[] mOrderButtonArray;
    private UserInfoPresenter mPresenter;
    /**
     * Starts true so the first visible onResume loads data. The initData subscriber clears it
     * after loading the user, and onPause sets it again so any later resume refetches.
     */
    private boolean mShouldRefreshData = true;
    /**
     * Whether the user has passed authentication, as last set by the initData subscriber or
     * showAuthState; toAuth uses it to choose the authentication flow or the result page.
     */
    private boolean authed = false;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The order matters: initView wires listeners and the order buttons, initData creates
        // mPresenter, which refreshData and the click handlers rely on, and initGuideView runs
        // last.
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        initGuideView();
    }

    /**
     * Shows the top guide only when the fragment is visible, posted to mTop so it runs after
     * layout, when the anchor views have positions. Dismissing it scrolls to the bottom, where the
     * scroll listener in initView calls showUserInfoGuideBottom, so the two guides appear in
     * sequence.
     */
    private void initGuideView() {
        if (!isVisible()) {
            return;
        }

        mTop.post(new Runnable() {
            @Override
            public void run() {
                DialogUtil.showUserInfoGuideTop(getContext(), mSettingsTop, mUserCenter, new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {
                        // Posted so the scroll happens after the dialog dismissal has been
                        // processed.
                        mNestedScrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                mNestedScrollView.scrollToBottom();
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the transition to shown triggers a reload; hiding does nothing.
        if (!hidden) {
            refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isVisible excludes a hidden fragment, which is instead refreshed through
        // onHiddenChanged.
        if (isVisible() && mShouldRefreshData) {
            refreshData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mShouldRefreshData = true;
    }

    /**
     * For a logged-in user, asks the presenter for the account data and the statistics counts.
     * Otherwise the views go straight to the logged-out state. The ad request and
     * social-protection query run in both cases.
     */
    private void refreshData() {
        if (LoginManager.checkLoginState()) {
            // Masks the balance at once, before the presenter's answer arrives; showUserInfoStatus
            // applies the same mask when it fills the data.
            if (SharedPreferenceManager.instance().shouldHideBalance()) {
                mBalance.setText("*****");
            }
            if (mPresenter != null) {
                mPresenter.getMineData(true);
                mPresenter.queryStatisticsNum();
            }
        } else {
            setLogoutState();
        }
        adView.sendAdRequest(AdEnum.MY.getModule(), AdEnum.MY.getCode(), null);
        mPresenter.querySocialProtectUrl();
    }

    /**
     * Puts every count and badge back to zero or hidden, scrolls to the top and shows the
     * not-logged-in prompt in place of the logged-in box, so no earlier user's data stays on
     * screen.
     */
    private void setLogoutState() {
        mNestedScrollView.scrollTo(0, 0);
        mAvatar.setImageResource(R.drawable.icon_default_user);
        mCartNum.setVisibility(View.GONE);
        mMessageNumTips.setVisibility(View.GONE);
        mMessageNum.setVisibility(View.GONE);
        mBalance.setText("0.00");
        mCard.showBadge(false);
        mCardNum.setText(Util.getString(R.string.mine_some_vouchers, 0));
        foodStamp.setText(Util.getString(R.string.mine_food_stamp_count, 0));
        mDelivery.showBadge(false);
        mDelivery.setNumber(0);
        mReceiveGoods.showBadge(false);
        mReceiveGoods.setNumber(0);
        mEvaluation.showBadge(false);
        mEvaluation.setNumber(0);
        mCouponTipsTv.setVisibility(View.GONE);
        mRedEnvelopeTips.setVisibility(View.GONE);
        mRedEnvelopeTips.setText(Util.getString(R.string.fee, 0));
        mTopicTips.setVisibility(View.INVISIBLE);
        mMedalTips.setVisibility(View.INVISIBLE);
        mHasNotLoginTV.setVisibility(View.VISIBLE);
        mHasLoginBox.setVisibility(View.GONE);
    }

    /**
     * Creates the presenter and, for a logged-in user, loads the locally available user info to
     * fill the profile header. Errors from that load are only printed, leaving the header as laid
     * out.
     */
    private void initData() {
        mPresenter = new UserInfoPresenter(this);
        if (LoginManager.checkLoginState()) {
            LoginManager.getUserInfo().subscribe(new Consumer<UserInfo>() {
                @Override
                public void accept(UserInfo userInfo) throws Exception {
                    // Returns early when the bound view is null, which is what ButterKnife leaves
                    // after unbinding, so a late result does not touch a destroyed view.
                    if (mHasNotLoginTV == null)
                        return;
                    mHasNotLoginTV.setVisibility(View.GONE);
                    mHasLoginBox.setVisibility(View.VISIBLE);
                    mAvatar.setImageURI(userInfo.getHeadImg());
                    mNickName.setText(userInfo.getNickName());
                    if (!TextUtils.isEmpty(userInfo.getAuthenticationName())) {
                        ViewUtils.setBackgroundDrawable(mAuth, DrawableUtils.getDrawable(getContext(), R.drawable
                                .bg_authed));
                        authed = true;
                    } else {
                        ViewUtils.setBackgroundDrawable(mAuth, DrawableUtils.getDrawable(getContext(), R.drawable
                                .bg_no_auth));
                        authed = false;
                    }
                    mLevel.setText(Util.getString(R.string.product_detail_user_level, userInfo.getMedalLevel()));
                    // Once the profile is shown, requests the full account data and marks the data
                    // as fresh, so a following onResume does not fetch it again.
                    mPresenter.getMineData(true);
                    mShouldRefreshData = false;
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    throwable.printStackTrace();
                }
            });
        }
        // The ad view gets a 10dp top margin, converted to pixels, and no bottom margin.
        int marginTop = Util.getDimensionPixelSize(R.dimen.dp_10);
        adView.isVisibleMargin(true, marginTop, 0);
    }

    private void initView() {
        // Shifts the top bar by the status bar offset, since the bar is drawn under the status
        // bar.
        BarUtils.offsetView(getActivity(), mTop);
        mNestedScrollView.setOnScrollChangeListener(new GetScrollerVelocityNestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(GetScrollerVelocityNestedScrollView v, int scrollX, int scrollY, int oldScrollX,
                                       int oldScrollY) {
                if (scrollY >= SCROLL_SLOP) {
                    ViewUtils.setBackgroundDrawable(mTop, DrawableUtils.getDrawable(getContext(), R.drawable
                            .bg_titlebar_theme));
                    mSettingsTop.setImageResource(R.drawable.ic_user_info_top_settings_black);
                    mShoppingCart.setImageResource(R.drawable.ic_user_info_shopping_cart_black);
                    mMsg.setImageResource(R.drawable.ic_user_info_msg_black);
                    mTopDivider.setVisibility(View.GONE);
                    BarUtils.setColorNoTranslucent(getActivity(), Util.resolveColor(R.color.titlebar_color));
                } else {
                    mTop.setBackgroundColor(0);
                    mSettingsTop.setImageResource(R.drawable.ic_user_info_settings_top);
                    mShoppingCart.setImageResource(R.drawable.ic_user_info_shopping_cart);
                    mMsg.setImageResource(R.drawable.ic_msg);
                    mTopDivider.setVisibility(View.GONE);
                    BarUtils.setColor(getActivity(), Util.resolveColor(R.color.titlebar_color), 0);
                }

                // Called on every scroll change that finds the view at its bottom, not just the
                // first one.
                if (mNestedScrollView.hasReachedToBottom()) {
                    DialogUtil.showUserInfoGuideBottom(getContext(), mSettingsView);
                }
            }
        });

        mOrderButtonArray = new ImageTextView[]{mQueryAllOrders, mDelivery, mReceiveGoods};
        bindClickListener();
        // the scan entry (toQrCode had no caller)
        mTop.findViewById(R.id.user_info_scan).setOnClickListener(v -> toQrCode());
        // Rounds only the top corners of the category area, with a white fill and a 10dp radius
        // converted to pixels.
        View topRoundView = mTopRound;
        ViewUtils.setBackgroundDrawable(topRoundView, DrawableUtils.makeRoundDrawable(Color.WHITE,
                DensityUtils.dpToPixel(topRoundView.getContext(), 10.0F), AwesomeTextView.ViewGroupPosition.TOP));
    }

    /**
     * Each listener captures its own final index, because the loop variable cannot be used inside
     * the anonymous class.
     */
    private void bindClickListener() {
        for (int i = 0; i < mOrderButtonArray.length; i++) {

            final int position = i;
            mOrderButtonArray[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NavigationUtil.toOrderList(getContext(), position);
                }
            });
        }
    }

    /**
     * The bill entry leads to the same login check and bill screen as the balance entry.
     */
    @OnClick(R.id.user_info_bill)
    public void toMyBills() {
        toBalance();
    }

    @OnClick(R.id.user_info_order)
    public void toViewAllOrders() {
        // Index 0 is the same value the all-orders button passes through bindClickListener.
        NavigationUtil.toOrderList(getContext(), 0);
    }

    @OnClick(R.id.user_info_refund)
    public void onClickAfterSales() {
        if (!doLoginIfNot()) {
            return;
        }
        NavigationUtil.toAfterSale(getContext());
    }

    /**
     * Needs a logged-in user, then asks for camera and vibrate permissions. It opens the scanner
     * only when they are granted; otherwise a toast lists the denied permissions.
     */
    public void toQrCode() {
        if (!doLoginIfNot()) {
            return;
        }
        Acp.getInstance(getContext())
                .request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.CAMERA, Manifest.permission.VIBRATE)
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                NavigationUtil.toScan(getContext());
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                ToastUtil.showShortToast(R.string.toast_permission_reject, permissions.toString());
                            }
                        });
    }

    /**
     * Every part of the profile header (center area, avatar, nickname and the right arrow) leads
     * to the same user page.
     */
    @OnClick({R.id.user_info_center, R.id.user_info_avatar, R.id.user_info_nickname, R.id.user_info_right})
    void toUserMainPage() {
        checkAndIntoUserMainPage();
    }

    @OnClick(R.id.user_info_auth)
    void toAuth() {
        if (!doLoginIfNot()) {
            return;
        }
        // Unauthenticated users go to the authentication choice; authenticated users see their
        // result page with argument 0.
        if (!authed) {
            NavigationUtil.toKindsOfAuthenticationClearTop(getContext());
        } else {
            NavigationUtil.realNameAuthenticationResult(getContext(), 0);
        }
    }

    private void checkAndIntoUserMainPage() {
        if (!doLoginIfNot()) {
            return;
        }

        // The user page receives the logged-in user's id under key_user_id.
        Bundle params = new Bundle();
        params.putInt("key_user_id", LoginManager.getUid());
        NavigationUtil.toUserMainPage(getActivity(), params);
    }

    /**
     * No login check here, so feedback opens for logged-out users as well.
     */
    @OnClick(R.id.user_info_feedback)
    void toFeedback() {
        NavigationUtil.toFeedback(getContext());
    }

    @OnClick(R.id.user_info_collection)
    void toMyCollection() {
        if (!doLoginIfNot()) {
            return;
        }
        NavigationUtil.toMyCollection(getActivity());
    }

    @OnClick(R.id.user_info_evaluation)
    void toCommentCenter() {
        if (!doLoginIfNot()) {
            return;
        }
        NavigationUtil.toCommentCenter(getActivity());
    }

    @OnClick(R.id.user_info_topic)
    void toMyTopic() {
        if (!doLoginIfNot()) {
            return;
        }
        NavigationUtil.toMyTopic(getActivity());
    }

    @OnClick(R.id.user_info_medal)
    void toMyMedal() {
        if (!doLoginIfNot()) {
            return;
        }
        NavigationUtil.toMyMedal(getActivity());
    }

    @OnClick(R.id.user_info_auction)
    void toMyAuction() {
        if (!doLoginIfNot()) {
            return;
        }
        NavigationUtil.toAuctionOffered(getActivity(), null);
    }

    @OnClick(R.id.user_info_tag)
    void toMyTags() {
        if (!doLoginIfNot()) {
            return;
        }
        NavigationUtil.toTagsActivity(getActivity());
    }

    @OnClick(R.id.user_info_life_pay)
    void toLifePay() {
        if (!doLoginIfNot()) {
            return;
        }
        NavigationUtil.toLifePay(getActivity());
    }

    /**
     * Skips doLoginIfNot and hands the page code with permission list [4] to Router, which decides
     * how to proceed.
     */
    @OnClick(R.id.user_info_accumulation_fund)
    void toAccumulationFund() {
        GovServiceBean bean = new GovServiceBean();
        bean.pageCode = "myzhuhai:///gov/providentFund";
        bean.permission = Collections.singletonList(4);
        Router.route(getActivity(), bean);
    }

    @OnClick(R.id.layout_my_activity)
    void toMyActivities() {
        if (!doLoginIfNot()) {
            return;
        }
        // Opens the shared list screen in MY_ACTIVITY mode with a fixed title and no extra
        // argument.
        CommonListActivity.start(getActivity(), "我的活动", CommonListContract.Type.MY_ACTIVITY, null);
    }

    @OnClick(R.id.layout_my_service)
    void toMyServices() {
        if (!doLoginIfNot()) {
            return;
        }
        // Opens the order center on the ALL status.
        OrderCenterActivity.start(getActivity(), OrderCenterContract.Status.ALL);
    }

    @OnClick(R.id.user_info_invite)
    void toInvite() {
        NavigationUtil.toInviteMain(getActivity());
    }

    @OnClick(R.id.user_info_settings_top)
    void toSettings() {
        NavigationUtil.toSettings(getActivity());
    }

    @OnClick(R.id.user_info_shopping_cart)
    void toShoppingCart() {
        if (!doLoginIfNot()) {
            return;
        }
        NavigationUtil.toShoppingCart(getActivity());
    }

    /**
     * Requires login and then the phone-state and vibrate permissions before opening house
     * binding; a denial shows a toast listing the denied permissions.
     */
    @OnClick(R.id.user_info_house_property)
    void toHouseBindInfo() {
        if (!doLoginIfNot()) {
            return;
        }
        Acp.getInstance(getContext())
                .request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.VIBRATE)
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                NavigationUtil.toBindHouseInfo(getActivity());
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                ToastUtil.showShortToast(R.string.toast_permission_reject, permissions.toString());
                            }
                        });
    }

    @OnClick(R.id.user_info_consume)
    void toVouchersList() {
        if (!doLoginIfNot()) {
            return;
        }
        NavigationUtil.toAllVouchers(getActivity());
    }

    /**
     * No login check, unlike the nearby voucher and balance entries.
     */
    @OnClick(R.id.user_info_coupon)
    void toCouponsList() {
        NavigationUtil.toAllCouponsActivity(getActivity());
    }

    @OnClick(R.id.user_info_balance)
    void toBalance() {
        if (!doLoginIfNot()) {
            return;
        }
        NavigationUtil.toMyBill(getActivity());
    }

    @OnClick(R.id.user_info_catfood)
    void toCatFoods() {
        if (!doLoginIfNot()) {
            return;
        }
        NavigationUtil.toCatFood(getActivity());
    }

    @OnClick(R.id.user_info_msg_box)
    void toMessageMain() {
        if (!doLoginIfNot()) {
            return;
        }
        NavigationUtil.toMessageMain(getActivity());
    }

    @OnClick(R.id.user_info_red_packets)
    void toRedEnvelope() {
        if (!doLoginIfNot()) {
            return;
        }
        NavigationUtil.toAllRedEnvelope(getActivity());
    }

    /**
     * Like toAccumulationFund, this skips the login check and passes permission list [4] to Router
     * together with the page code.
     */
    @OnClick(R.id.rl_credit_score)
    void toCreditScore() {
        List<Integer> permissionIntTypes = new ArrayList<>();
        permissionIntTypes.add(4);
        Router.route(getContext(), null, "myzhuhai:///gov/creditPersonInfo", permissionIntTypes);
    }

    /**
     * Used only for its side effect of opening login when logged out; the result is ignored.
     */
    @OnClick(R.id.user_info_has_not_login)
    void login() {
        doLoginIfNot();
    }

    @OnClick(R.id.user_info_share)
    void shareNaiNanjing() {
        // The URL is computed once, before the dialog opens, and both share callbacks use it; the
        // session share sends a title and content, and the timeline share sends only the content.
        final String shareUrl = ShareUtil.getShareUrl(ShareEnum.SHARE_ZNJ, null);
        DialogUtil.showShareDialog(getContext(), new DialogUtil.OnShareListener() {
            @Override
            public void shareToWeChatFriend() {
                ShareUtil.getInstance().shareToWeChatSession(shareUrl,
                        Util.getString(R.string.znj_share_title),
                        Util.getString(R.string.znj_share_content), R.drawable.logo);
            }

            @Override
            public void shareToWeChatFriendCircle() {
                ShareUtil.getInstance().shareToWeChatTimeline(shareUrl,
                        Util.getString(R.string.znj_share_content), R.drawable.logo);
            }
        });
    }


    @Override
    public void showLoading() {
        // mProgressUtil comes from the base class and may be null, so it is checked first.
        if (mProgressUtil != null) {
            mProgressUtil.showLoading(getContext(), false);
        }
    }

    /**
     * Updates the auth badge and the authed flag. Only a true result is persisted to
     * SharedPreferenceManager, and a false result leaves the stored state as it was.
     */
    @Override
    public void showAuthState(boolean auth) {
        if (auth) {
            ViewUtils.setBackgroundDrawable(mAuth, DrawableUtils.getDrawable(getContext(), R.drawable
                    .bg_authed));
            authed = true;
            SharedPreferenceManager.instance().setRealNameAuthorityState();
        } else {
            ViewUtils.setBackgroundDrawable(mAuth, DrawableUtils.getDrawable(getContext(), R.drawable
                    .bg_no_auth));
            authed = false;
        }
    }

    @Override
    public void showUserInfoStatus(UserInfoModel userInfoModel) {
        // Rechecks login so that a result arriving after logout resets the screen rather than
        // showing the old account.
        if (!LoginManager.checkLoginState()) {
            setLogoutState();
            return;
        }

        UserInfo userInfo = userInfoModel.getUserInfo();
        mHasNotLoginTV.setVisibility(View.GONE);
        mHasLoginBox.setVisibility(View.VISIBLE);
        mAvatar.setImageURI(userInfo.getHeadImg());
        mNickName.setText(userInfo.getNickName());
        mLevel.setText(Util.getString(R.string.product_detail_user_level, userInfo.getMedalLevel()));

        int cartNum = userInfoModel.getProductNumInCart();
        // The cart badge is hidden at zero; for example, 2 items shows the badge with 2.
        mCartNum.setVisibility(cartNum == 0 ? View.GONE : View.VISIBLE);
        mCartNum.setNumber(cartNum);

        //msg
        int readNumber = userInfoModel.getHasMessageBean().getHasNotRead();
        int notReadNumber = userInfoModel.getHasMessageBean().getNotReadNum();
        // Both message counts go to BadgeViewUtil, which decides between the plain tip badge and
        // the numbered badge.
        BadgeViewUtil.setBadgeNumber(mMessageNumTips, mMessageNum, readNumber, notReadNumber);

        //balance
        if (!SharedPreferenceManager.instance().shouldHideBalance()) {
            final String balanceText = Util.getString(R.string.amount_str, Tool.getString(userInfoModel
                    .getBalanceInfo().getTotalAmount()));
            mBalance.setText(balanceText);
        } else {
            mBalance.setText("*****");
        }

        int consumeVoucherCount = userInfoModel.getCardCountBean();
        mConsumeTipsTv.setText(String.valueOf(consumeVoucherCount));

        int foodStamp = userInfoModel.getFoodstampCountBean().getCatFood();
        mCatfoodTipsTv.setText(String.valueOf(foodStamp));

        OrderStatisticsNumBean bean = userInfoModel.getOrderStatisticsNumBean();
        final int delivery = bean.getWaitForShipping();
        final int receive = bean.getWaitForReceive();
        final int evaluation = bean.getHaveComplete();

        // Each order badge is shown only for a positive count, but the number is always set. For
        // example, delivery 3 shows a badge with 3, and 0 hides the badge while storing 0.
        mDelivery.showBadge(delivery > 0);
        mDelivery.setNumber(delivery);
        mReceiveGoods.showBadge(receive > 0);
        mReceiveGoods.setNumber(receive);
        mEvaluation.showBadge(evaluation > 0);
        mEvaluation.setNumber(evaluation);

        int couponCount = userInfoModel.getCouponsCount().getCount();
        // The coupon tip appears only for a positive count, for example 5 shows "5" and 0 hides
        // it.
        mCouponTipsTv.setVisibility(couponCount > 0 ? View.VISIBLE : View.GONE);
        mCouponTipsTv.setText(String.valueOf(couponCount));

        double totalRedEnvelopeFee = userInfoModel.getRedEnvelopeCountBean().getTotal();
        mRedEnvelopeTips.setVisibility(View.GONE);
        mRedEnvelopeTips.setTxt(Tool.getString(totalRedEnvelopeFee));

        mTopicTips.setVisibility(View.GONE);
        if (userInfoModel.getMedalListBean().getCanReceive() == 1) {
            mMedalTips.setVisibility(View.GONE);
        } else {
            mMedalTips.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showSocialProtectUrl(GovServiceBean bean) {
        // Replaces the listener each time a result arrives, so a tap routes to the most recent
        // bean; before the first result this code sets no listener on the view.
        mSocialSecurity.setOnClickListener(view -> Router.route(getActivity(), bean));
    }

    @Override
    public void showStatisticsNum(StatisticsInfo statisticsInfo) {
        mCollectionNumTextView.setText(statisticsInfo.getCollectNum());
        mMedalNumTextView.setText(statisticsInfo.getMedalNum());
        mLabelNumTextView.setText(statisticsInfo.getLabelNum());
        mTopicNumTextView.setText(statisticsInfo.getPostNum());
    }

    /**
     * Returns true when a user is logged in. Otherwise it opens the login screen and returns
     * false, and callers stop at that point.
     */
    private boolean doLoginIfNot() {
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(getContext(), 1);
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // Releases the presenter's subscriptions before the fragment is torn down.
        mPresenter.unSubscribe();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        // The layout whose view ids the @BindView and @OnClick annotations above refer to.
        return R.layout.fragment_user_info;
    }
}
