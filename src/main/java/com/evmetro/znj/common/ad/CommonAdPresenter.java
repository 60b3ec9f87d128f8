/*
 * Turns an advertisement or link record into navigation: showInfo reads the link type, module id,
 * target kind and resource id from a BaseAdBean, opens the matching screen through NavigationUtil,
 * and then usually finishes the hosting activity, so that activity acts as a pass-through. Some
 * targets need a network step first. Coupon and red-envelope claims go through login and then a
 * UserService request, forum module links are resolved through ForumService before the view
 * decides, and gated forum posts pass a permission check. Requests are Rx chains built with RxUtil
 * helpers, and many of their success or error callbacks end by finishing the same activity.
 */
package com.evmetro.znj.common.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.advert.model.BaseAdBean;
import com.evmetro.znj.common.ApiService;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.community.follow.bean.ForumModuleChildItem;
import com.evmetro.znj.community.forum.bean.ForumBaseBean;
import com.evmetro.znj.community.forum.model.ForumDetailBaseInfoBean;
import com.evmetro.znj.community.forum.model.ForumDetailInfo;
import com.evmetro.znj.community.forum.model.ForumDetailPostItemBean;
import com.evmetro.znj.community.forum.model.ForumService;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.interfaces.LoginForCallBack;
import com.evmetro.znj.main.model.FMService;
import com.evmetro.znj.main.model.NewsArticle;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.radio.hear.model.PostDetailInfo;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.Util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Presenter behind the common ad contract; it holds an Activity rather than a plain Context
 * because nearly every path ends with finish().
 */
public class CommonAdPresenter extends RxPresenter implements CommonAdContract.Presenter {
    /**
     * The service clients are taken once from the RetrofitManager singleton in the constructor and
     * shared by all request methods below.
     */
    UserService userService;
    FMService fmService;
    ForumService forumService;
    CommonAdContract.View contractView;
    ApiService apiService;
    /**
     * This is the hosting activity that showInfo and the callbacks finish; the shopping cart, scan
     * and permission-login paths cast it to BaseActivity, so those paths need a BaseActivity here
     * or the cast throws ClassCastException.
     */
    Activity mContext;

    /**
     * The presenter registers itself with the view through setPresenter before the services are
     * fetched, so the view holds its presenter as soon as construction returns.
     */
    public CommonAdPresenter(Activity context, CommonAdContract.View view) {
        this.mContext = context;
        this.contractView = view;
        view.setPresenter(this);
        this.userService = RetrofitManager.getInstance().getUserService();
        this.fmService = RetrofitManager.getInstance().getFMService();
        this.forumService = RetrofitManager.getInstance().getForumService();
        apiService = RetrofitManager.getInstance().getApiService();
    }

    /**
     * A null bean returns without finishing anything. Otherwise the order of checks decides: an
     * empty link type finishes at once, type "2" with a URL opens that web page, and type "1" with
     * a positive module id dispatches on the module id. Anything else, such as type "2" with an
     * empty URL or a module id of 0, falls through to the final finish with no navigation.
     */
    public void showInfo(BaseAdBean baseBean) {
        if (baseBean == null) {
            return;
        }

        String linkType = baseBean.getLinkType();
        String couponId = baseBean.getResourceId();
        // A null target kind becomes empty so the many linkTo.equals calls below cannot throw.
        String linkTo = baseBean.getLinkTo() == null ? "" : baseBean.getLinkTo();
        int linkModId = baseBean.getLinkModid();
        String linkUrl = baseBean.getLinkUrl();

        // id stays 0 when the resource id is null or not a decimal integer, since Integer.valueOf
        // throws NumberFormatException for both. Cases that pass id then receive 0, while cases
        // that test couponId for emptiness still see the raw string. Example: "42" gives 42, "abc"
        // gives 0.
        int id = 0;
        try {
            id = Integer.valueOf(couponId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(linkType)) {
            mContext.finish();
            return;
        }

        // h5
        if ("2".equals(linkType)
                && !TextUtils.isEmpty(linkUrl)) {
            userActionLog(baseBean);
            NavigationUtil.toHtml5(mContext, linkUrl, null);
            mContext.finish();
            return;
        }

        // 模块
        if ("1".equals(linkType) && linkModId > 0) {
            // Only matched branches log the action, and the log call is sent before navigation
            // without waiting for its result.
            userActionLog(baseBean);
            // One bundle is shared by whichever case runs; its key names are the ones the target
            // screens read.
            Bundle bundle = new Bundle();

            switch (linkModId) {
                case Constants.LinkMoudle.MODULE_FM: // 广播
                    // Trace: linkTo "1" with resource "42" puts intent_key_index 42 and opens the
                    // FM list, then the break reaches the final finish. A target kind other than
                    // "1" or "2" navigates nowhere.
                    if (linkTo.equals("1")) {
                        bundle.putInt("intent_key_index", id);
                        NavigationUtil.toFMList(mContext, bundle);
                    } else if (linkTo.equals("2")) {
                        // 跳转到指定电音贴
                        bundle.putInt("intent_key_index", id);
                        NavigationUtil.toFMForumDetail(mContext, bundle);
                    }
                    break;

                // MODULE_FM_CARD and MODULE_FM_REPLAY open the same card detail screen and differ
                // only in intent_key_type, 1 here and 2 there.
                case Constants.LinkMoudle.MODULE_FM_CARD:
                    bundle.putInt("intent_key_index", id);
                    bundle.putInt("intent_key_type", 1);
                    NavigationUtil.toFMCardDetail(mContext, bundle);
                    mContext.finish();
                    break;

                case Constants.LinkMoudle.MODULE_VIDEO:
                    // For kind "1" the parsed int goes under the forum id key; for kind "2" the
                    // raw string is passed to the detail screen.
                    if (!TextUtils.isEmpty(couponId)) {
                        if (linkTo.equals("1")) {
                            bundle.putInt("intent_key_forum_id", id);
                            NavigationUtil.toVideoLiveList(mContext, bundle);
                        } else if (linkTo.equals("2")) {
                            NavigationUtil.toVideoLiveDetail(mContext, couponId);
                        }
                    }
                    break;

                case Constants.LinkMoudle.MODULE_NEWS: // 首页
                    // Kind "1" opens the main screen at fragment position 1 with the resource id
                    // as a string category id. The article detail opens only for kind "2" with a
                    // non-empty id, using article type 0.
                    if (linkTo.equals("1")) {
                        bundle.putInt("intent_key_fragment_pos", 1);
                        bundle.putString("key_category_id", couponId);
                        NavigationUtil.toMain(mContext, bundle);
                    } else if (!TextUtils.isEmpty(couponId)) {
                        if ("2".equals(linkTo)) {
                            NewsArticle item = new NewsArticle();
                            item.setArticleType(0);
                            item.setArticleId(couponId);
                            bundle.putParcelable("NewsContentItem", item);
                            NavigationUtil.toNewsDetail(mContext, bundle);
                        }
                    }
                    break;

                case Constants.LinkMoudle.MODULE_CHINA_NEWS:
                    // This case depends on the link URL rather than the resource id, and the
                    // resource id is stored as the article category instead.
                    if ("2".equals(linkTo) && !TextUtils.isEmpty(linkUrl)) {
                        NewsArticle item = new NewsArticle();
                        item.setArticleType(1);
                        String decodedUrl = null;
                        try {
                            // the link URL arrives encoded twice
                            decodedUrl = URLDecoder.decode(linkUrl, "UTF-8");
                            item.setCurrentUrl(URLDecoder.decode(decodedUrl, "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        item.setArticleCatId(couponId);
                        item.setIdForChinaSearch(Util.getChinaIdBySlip(decodedUrl));
                        item.setShare(true);
                        bundle.putParcelable("NewsContentItem", item);
                        NavigationUtil.toNewsDetail(mContext, bundle);
                    }
                    break;

                case Constants.LinkMoudle.MODULE_USER_CENTER: // 个人中心
                    bundle.putInt("intent_key_fragment_pos", 4);
                    NavigationUtil.toMain(mContext, bundle);
                    break;

                case Constants.LinkMoudle.MODULE_FORUM: // 论坛
                    // Kind "2" returns without finishing. getForumMoudleDetailById resolves the
                    // forum, and its callbacks decide whether to navigate or finish.
                    if (linkTo.equals("1")) {
                        bundle.putInt("intent_key_fragment_pos", 3);
                        bundle.putInt("intent_key_forum_id", 1);
                        NavigationUtil.toMain(mContext, bundle);
                    } else if (linkTo.equals("2")) {
                        getForumMoudleDetailById(couponId);
                        return;
                    }
                    break;

                case Constants.LinkMoudle.MODULE_SHAKE: // 抽奖
                    // The resource id is passed as a string under the goods id key, with no
                    // emptiness check.
                    bundle.putString("intent_key_goods_id", couponId);
                    NavigationUtil.toShakAward(mContext, bundle);
                    break;

                case Constants.LinkMoudle.MODULE_FORUM_CARD: // 发帖
                    // A non-empty id finishes and returns early; an empty id breaks to the final
                    // finish with no navigation.
                    if (!TextUtils.isEmpty(couponId)) {
                        bundle.putInt("forum_post_id", id);
                        NavigationUtil.toForumDetail(mContext, bundle);
                        mContext.finish();
                        return;
                    }
                    break;

                case Constants.LinkMoudle.MODULE_BALANCE:
                    NavigationUtil.toBalance1(mContext);
                    mContext.finish();
                    break;

                case Constants.LinkMoudle.MODULE_RECHANGE:
                    NavigationUtil.toBalanceRecharge1(mContext, null);
                    mContext.finish();
                    break;

                case Constants.LinkMoudle.MODULE_REFUND:
                    NavigationUtil.toRefund1(mContext, null);
                    mContext.finish();
                    break;

                // The coupon claim is gated by login, and the return skips the final finish so the
                // activity stays open while login runs. Cancelling finishes it. On success with an
                // empty id the callback returns and the activity stays open; otherwise
                // directGetCoupon takes over, and its callbacks show a dialog or finish.
                case Constants.LinkMoudle.MODULE_GET_COUPON:
                    NavigationUtil.toLogin(new LoginForCallBack() {
                        @Override
                        public void callBack() {
                            if (TextUtils.isEmpty(couponId)) {
                                return;
                            }
                            directGetCoupon(couponId);
                        }

                        @Override
                        public void onCancel() {
                            mContext.finish();
                        }
                    });
                    return;
                // This case follows the same login-gated pattern as the coupon claim, ending in
                // directGetRedBag.
                case Constants.LinkMoudle.MODULE_GET_REDBAG:
                    NavigationUtil.toLogin(new LoginForCallBack() {
                        @Override
                        public void callBack() {
                            if (TextUtils.isEmpty(couponId)) {
                                return;
                            }
                            directGetRedBag(couponId);
                        }

                        @Override
                        public void onCancel() {
                            mContext.finish();
                        }
                    });
                    return;

                case Constants.LinkMoudle.MODULE_COUPON:
                    NavigationUtil.toAllCouponsActivity(mContext);
                    break;

                case Constants.LinkMoudle.MODULE_REDBAG:
                    NavigationUtil.toAllRedEnvelope(mContext);
                    mContext.finish();
                    break;

                case Constants.LinkMoudle.MODULE_SHOP:
                    if (!TextUtils.isEmpty(couponId)) {
                        bundle.putInt("intent_key_store_id", id);
                        NavigationUtil.toShopHome(mContext, bundle);
                    }
                    break;

                case Constants.LinkMoudle.MODULE_GOOODS:
                    if (!TextUtils.isEmpty(couponId)) {
                        if ("2".equals(linkTo)) {
                            bundle.putInt("intent_key_goods_id", id);
                            NavigationUtil.toProductDetail(mContext, bundle);
                        } else if ("1".equals(linkTo)) {
                            bundle.putInt("intent_key_area_id", id);
                            NavigationUtil.toTwoLevel(mContext, bundle);
                        }
                    }
                    break;
                // The article type here is set through setType rather than setArticleType, and the
                // resource id is not checked for emptiness.
                case Constants.LinkMoudle.MODULE_NEWS_IMAGE_TEXT:
                    NewsArticle item = new NewsArticle();
                    item.setType(2);
                    item.setArticleId(couponId);
                    bundle.putParcelable("NewsContentItem", item);
                    NavigationUtil.toNewsDetail(mContext, bundle);
                    break;
                case Constants.LinkMoudle.MODULE_CATFOOD:
                    NavigationUtil.toCatFood(mContext);
                    break;

                case Constants.LinkMoudle.MODULE_SIGN:
                    NavigationUtil.toSign(mContext);
                    break;
                case Constants.LinkMoudle.MODULE_INVITE:
                    NavigationUtil.toInviteMain(mContext);
                    break;
                case Constants.LinkMoudle.MODULE_MESSAGE:
                    NavigationUtil.toMessageMain(mContext);
                    break;
                case Constants.LinkMoudle.MODULE_TV_LIVE_SHOW:
                    // An empty id finishes at once. Kind "1" passes the parsed int, and kind "2"
                    // passes the raw string.
                    if (TextUtils.isEmpty(couponId)) {
                        mContext.finish();
                        return;
                    }

                    if (linkTo.equals("1")) {
                        NavigationUtil.toLiveTvActivity(mContext, id);
                    } else if (linkTo.equals("2")) {
                        NavigationUtil.toLiveTvDetailActivity(mContext, couponId);
                    }
                    break;
                case Constants.LinkMoudle.MODULE_AUCTION_RISE:  //竞价上传
                    if (!TextUtils.isEmpty(couponId)) {

                        // The auction type is put before branching so both targets receive it.
                        // Kind "1" adds a goods type id and kind "2" adds an auction id, both
                        // taken from the parsed int.
                        bundle.putInt("key_auction_type",
                                Constants.AuctionType.KEY_AUCTION_RISE);
                        if (linkTo.equals("1")) {
                            bundle.putInt("key_goodsTypeId", id);
                            NavigationUtil.toAuctionActivity(mContext, bundle);
                        } else if (linkTo.equals("2")) {
                            bundle.putInt("key_auction_id", id);
                            NavigationUtil.toAuctionRiseDetailActivity(mContext, bundle);
                        }
                    }
                    break;

                case Constants.LinkMoudle.MODULE_AUCTION:  //竞价加价分享
                    if (!TextUtils.isEmpty(couponId)) {

                        // This mirrors the rise case but uses KEY_AUCTION and opens the plain
                        // auction detail screen for kind "2".
                        bundle.putInt("key_auction_type",
                                Constants.AuctionType.KEY_AUCTION);
                        if (linkTo.equals("1")) {
                            bundle.putInt("key_goodsTypeId", id);
                            NavigationUtil.toAuctionActivity(mContext, bundle);
                        } else if (linkTo.equals("2")) {
                            bundle.putInt("key_auction_id", id);
                            NavigationUtil.toAuctionDetailActivity(mContext, bundle);
                        }
                    }
                    break;
                case Constants.LinkMoudle.MODULE_SHOPPING_CAR:
                    // The cast requires the hosting activity to be a BaseActivity; the scan case
                    // below has the same requirement.
                    NavigationUtil.toShoppingCart((BaseActivity) mContext);
                    break;
                case Constants.LinkMoudle.MODULE_SCAN:
                    NavigationUtil.toScan((BaseActivity) mContext);
                    break;

                case Constants.LinkMoudle.MODULE_FM_REPLAY:
                    bundle.putInt("intent_key_index", id);
                    bundle.putInt("intent_key_type", 2);
                    NavigationUtil.toFMCardDetail(mContext, bundle);
                    mContext.finish();
                    break;
                case Constants.LinkMoudle.MODULE_FEEDBACK:  //意见反馈
                    NavigationUtil.toFeedback(mContext);
                    break;

                case Constants.LinkMoudle.MODULE_BAINMIN:
                    NavigationUtil.toBianmin(mContext);
                    break;

                // Module ids 7 to 10 are matched as literal ints. Cases 8, 9 and 10 share
                // toWaterRecharge and pass 1, 2 and 3 as its second argument.
                case 7:  //手机充值
                    NavigationUtil.toMobileRecharge(mContext);
                    break;


                case 8:  //生活缴费
                    NavigationUtil.toWaterRecharge(mContext, 1);
                    break;
                case 9:  //水费
                    NavigationUtil.toWaterRecharge(mContext, 2);
                    break;
                case 10:  //电费
                    NavigationUtil.toWaterRecharge(mContext, 3);
                    break;

                // This opens the web screen by resource id: the URL argument is null and the id
                // travels in the bundle under "resourcesId". The linkType "2" path instead passes
                // a URL.
                case Constants.LinkMoudle.MODULE_HTML5:
                    if (!TextUtils.isEmpty(couponId)) {
                        bundle.putString("resourcesId", couponId);
                        NavigationUtil.toHtml5(mContext, null, bundle);
                        mContext.finish();
                        return;
                    }
                    break;
                case Constants.LinkMoudle.MODULE_SHIPPING_GOODS:
                    if (!TextUtils.isEmpty(couponId)) {
                        NavigationUtil.toLogisticsDetail(mContext, id);
                    }
                    break;
                // Unknown module ids navigate nowhere and reach the final finish.
                default:
                    break;

            }
        }
        // This final finish is shared by every case that breaks and by link records that match
        // neither link type branch.
        mContext.finish();
    }

    /**
     * The dialog is shared by coupon and red-envelope success, so both post the RECEVIE_COUPON
     * event. Only a click on the next button acts: it posts the event, finishes the activity and
     * dismisses the dialog.
     */
    public void showCouponDialog(String successTitle, String coupon, String btnText) {
        DialogUtil.signSuccessDialog(mContext, successTitle, btnText, coupon, new
                OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if (view.getId() == R.id.reward_success_dialog_next_tv) {
                            EventBusUtil.postEvent(new EventBean<>(Constants.EventCode.RECEVIE_COUPON));
                            mContext.finish();
                            dialog.dismiss();
                        }
                    }
                });
    }


    /**
     * The coupon is claimed for the current uid. couponId must be a decimal integer string,
     * because parseInt runs while the chain is built, before any subscription. The view's
     * error-dialog flag is set first, which directGetRedBag does not do. On success the coupon
     * dialog shows; on error the base observer runs, then praserError.
     */
    @Override
    public void directGetCoupon(String couponId) {
        contractView.setNeedErrorDialog(true);
        addSubscribe(userService.obtainCoupons(LoginManager.getUid(), Integer.parseInt(couponId))
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(contractView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(contractView) {
                    @Override
                    public void onNext(Boolean result) {
                        super.onNext(result);
                        String title = mContext.getString(R.string.get_coupon_success);
                        String coupon = mContext.getString(R.string.get_coupon_tips_success);
                        String btnText = mContext.getString(R.string.post_comment_success_continue);
                        showCouponDialog(title, coupon, btnText);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        praserError(e);
                    }
                }));
    }

    /**
     * For the four API codes about sign-in, medal level, real-name authentication and label
     * application, the activity is left open. Any other error, including non-API exceptions,
     * finishes it unless it is already finishing.
     */
    private void praserError(Throwable e) {
        if (e instanceof ApiException) {
            int status = ((ApiException) e).getCode();
            if (status == Constants.ApiErrorCode.NEED_SIGN_IN || status == Constants.ApiErrorCode.NEED_UPGRADE_MEDAL_LEVEL
                    || status == Constants.ApiErrorCode.NEED_REAL_NAME_AUTH || status == Constants.ApiErrorCode.NEED_APPLY_LABEL) {
                return;
            }
        }

        if (mContext != null && !mContext.isFinishing()) {
            mContext.finish();
        }
    }

    /**
     * This works like directGetCoupon, but it sends only the red-envelope id without a uid, uses
     * the red-envelope strings and does not set the error-dialog flag.
     */
    @Override
    public void directGetRedBag(String redBagId) {
        addSubscribe(userService.obtainRedEnvelope(Integer.parseInt(redBagId))
                .map(RxUtil.<Boolean> transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(contractView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(contractView) {
                    @Override
                    public void onNext(Boolean result) {
                        super.onNext(result);
                        String title = mContext.getString(R.string.get_redbag_success);
                        String coupon = mContext.getString(R.string.get_redbag_tips_success);
                        String btnText = mContext.getString(R.string.post_comment_success_continue);
                        showCouponDialog(title, coupon, btnText);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        praserError(e);
                    }
                }));
    }

    /**
     * The detail is fetched with postId and 0, but navigation uses only postId, with no type key
     * in the bundle. The observer is built without the view while the retry step receives it.
     * Success and error both finish the activity.
     */
    @Override
    public void getFmPostDetail(final int postId) {
        addSubscribe(fmService.getForumDetailInfo(postId, 0)
                .map(RxUtil.<PostDetailInfo>transformerJson())
                .compose(RxUtil.<PostDetailInfo>transformerRetryWhen(contractView)).
                        subscribeWith(new SimpleDisposableObserver<PostDetailInfo>() {
                            @Override
                            public void onNext(PostDetailInfo result) {
                                super.onNext(result);
                                result.getType();
                                Bundle bundle = new Bundle();
                                bundle.putInt("intent_key_index", postId);
                                NavigationUtil.toFMCardDetail(mContext, bundle);
                                mContext.finish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                mContext.finish();
                            }
                        }));
    }

    /**
     * This chain adds a loading indicator on the view, and its retry step receives no view. The
     * result goes to the view's checkCartPermission, and with no onError override here this
     * presenter does not finish the activity on failure.
     */
    @Override
    public void getForumCartDetailById(String forumId) {
        addSubscribe(forumService.getForumDetailInfo(Integer.parseInt(forumId), 0)
                .map(RxUtil.<ForumDetailInfo>transformerJson())
                .compose(RxUtil.<ForumDetailInfo>transformerRetryWhen())
                .compose(RxUtil.<ForumDetailInfo>applyLoadingIndicator(contractView))
                .subscribeWith(new SimpleDisposableObserver<ForumDetailInfo>() {
                    @Override
                    public void onNext(ForumDetailInfo result) {
                        super.onNext(result);
                        contractView.checkCartPermission(result);

                    }
                }));
    }


    /**
     * A null result or an error finishes the activity. Otherwise the forum's linked AdInfo decides
     * what happens next, and neither of those branches finishes the activity here.
     */
    @Override
    public void getForumMoudleDetailById(String forumId) {
        addSubscribe(forumService.getForumHomeData(forumId)
                .map(RxUtil.<ForumDetailBaseInfoBean>transformerJson())
                .compose(RxUtil.<ForumDetailBaseInfoBean>transformerRetryWhen(contractView))
                .subscribeWith(new SimpleDisposableObserver<ForumDetailBaseInfoBean>() {
                    @Override
                    public void onNext(ForumDetailBaseInfoBean result) {
                        super.onNext(result);
                        if (result != null) {
                            AdInfo adInfo = result.getLinkObj();
                            // A link object with type "0" reopens the common ad screen with that
                            // AdInfo. A missing link object or any other type passes the forum
                            // data to the view's checkForumMoudle.
                            if (adInfo != null && adInfo.getLinkType().equals("0")) {
                                NavigationUtil.toCommonAd(mContext, adInfo);
                            } else {
                                contractView.checkForumMoudle(result);
                            }
                        } else {
                            mContext.finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mContext.finish();
                    }
                }));
    }


    /**
     * The bean's type and its four browse flags decide whether to open the target directly,
     * require login, or ask the server first.
     */
    public void checkCartPermission(final Context context, ForumBaseBean bean) {
        final int mPostId = bean.getId();
        int mIsLabelBrowse = bean.getIsLabelBrowse();
        int mIsCertificationBrowse = bean.getIsCertificationBrowse();
        int mIsSignInBrowse = bean.getIsSignInBrowse();
        int mUserLevelBrowse = bean.getUserLevelBrowse();

        // Post beans (ForumDetailPostItemBean, ForumDetailInfo) give flag 1, module beans
        // (ForumModuleChildItem, ForumDetailBaseInfoBean) give 0, and any other type keeps -1.
        int postFlag = -1;
        if (bean instanceof ForumDetailPostItemBean || bean instanceof ForumDetailInfo) {
            postFlag = 1;
        } else if (bean instanceof ForumModuleChildItem ||
                bean instanceof ForumDetailBaseInfoBean) {
            postFlag = 0;
        }

        // An id of 0 or an unrecognized bean type does nothing at all: there is no navigation and
        // no finish.
        if (mPostId != 0 && postFlag != -1) {
            // The flags are summed, so any positive flag gates access. Example: certification 0,
            // sign-in 1, level 0, label 0 gives a total of 1, which leads to the login and server
            // checks; all zeros give 0 and jump straight to the detail.
            int totalPermission = mIsCertificationBrowse + mIsSignInBrowse
                    + mUserLevelBrowse + mIsLabelBrowse;
            if (totalPermission <= 0) {
                toJumpDetail(mContext, postFlag, mPostId);
                return;
            }

            // A logged-out user is sent to login with argument 1 and the activity finishes, so
            // nothing reopens the target automatically after login.
            if (!LoginManager.checkLoginState()) {
                NavigationUtil.toLogin((BaseActivity) mContext,
                        1);
                mContext.finish();
                return;
            }

            final int jumpFlag = postFlag;
            // The server is asked with the id, "0" and the post flag as strings. onNext jumps to
            // the detail whatever the Boolean value is, and an error finishes the activity after
            // the base observer runs.
            addSubscribe(forumService.checkPostingPermissions(String.valueOf(mPostId), "0",
                    String.valueOf(postFlag))
                    .map(RxUtil.<Boolean>transformerBaseJson())
                    .compose(RxUtil.<Boolean>transformerRetryWhen())
                    .subscribeWith(new SimpleDisposableObserver<Boolean>(contractView) {
                        @Override
                        public void onNext(Boolean result) {
                            toJumpDetail(mContext, jumpFlag, mPostId);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            mContext.finish();
                        }
                    }));
        }
    }

    /**
     * Flag 1 opens the post detail with the id as an int under forum_post_id. Any other flag opens
     * the forum module detail with the id as a string under intent_key_forum_id. Either way the
     * activity finishes.
     */
    public void toJumpDetail(Context context, int postFlag, final int mPostId) {
        Bundle bundle = new Bundle();
        if (postFlag == 1) {
            bundle.putInt("forum_post_id", mPostId);
            NavigationUtil.toForumDetail(mContext, bundle);
        } else {
            bundle.putString("intent_key_forum_id", String.valueOf(mPostId));
            NavigationUtil.toForumModuleDetail(mContext, bundle);
        }
        mContext.finish();
    }

    /**
     * The four action fields of the ad are sent with a fixed first argument, and the response is
     * ignored. Unlike the other requests, this subscription is not passed to addSubscribe.
     */
    @Override
    public void userActionLog(BaseAdBean adBean) {
        apiService.userActionLog("mongodbLog", adBean.getActionType(), adBean.getActionId(), adBean
                        .getActionModule(),
                adBean.getActionCode())
                .compose(RxUtil.applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<>());
    }
}
