/*
 * Loads a forum module's page for its view and carries out the actions the page offers. These are
 * fetching the header with its pinned posts, checking whether the user may open the module or
 * post, following or unfollowing, and fetching the page's ads. Each request is registered with
 * addSubscribe and reports its result through one view callback. The header and follow requests
 * retry through the view, the permission check shows a loading indicator, and the ad request
 * passes no view to its retry or observer. The forum id is fixed at construction and used only by
 * getData.
 */
package com.evmetro.znj.community.forum.presenter;

import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.community.BaseForumPresenter;
import com.evmetro.znj.community.forum.model.ForumDetailBaseInfoBean;
import com.evmetro.znj.community.forum.model.ForumService;
import com.evmetro.znj.community.forum.presenter.contract.ForumContract;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.List;

public class ForumPresenter extends BaseForumPresenter implements ForumContract.Presenter {

    /**
     * Ad place of a forum module page (ApiService.getAdList module).
     */
    private static final String AD_MODULE_FORUM = "forum";

    private ForumContract.View mView;
    private String mForumId;
    private ForumService mForumService;

    public ForumPresenter(ForumContract.View view, String forumId) {
        mView = view;
        mForumId = forumId;
        // Fetched once here; getForumAd goes through the general API service instead.
        mForumService = RetrofitManager.getInstance().getForumService();
    }

    @Override
    public void getData() {
        addSubscribe(mForumService.getForumHomeData(mForumId)
                .map(RxUtil.<ForumDetailBaseInfoBean>transformerJson())
                .compose(RxUtil.<ForumDetailBaseInfoBean>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<ForumDetailBaseInfoBean>(mView) {
                    @Override
                    public void onNext(ForumDetailBaseInfoBean bean) {
                        super.onNext(bean);
                        // The view gets the whole header, pinned posts included, in one call.
                        mView.setUpForumInfoAndTopPost(bean);
                    }
                }));
    }

    /**
     * A refusal shows the server's message (codes 30016..30019 name the missing condition).
     */
    @Override
    public void checkPostForumPermission(String id, String type, String postFlag) {
        addSubscribe(checkPermission(id, type, postFlag)
                .compose(RxUtil.<Boolean>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean allowed) {
                        super.onNext(allowed);
                        // The Boolean itself is not checked: any emitted value counts as allowed,
                        // because a refusal arrives as an error.
                        mView.checkPostingPermissionSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // the observer shows no message for these codes: the server's reason is shown here
                        if (e instanceof ApiException && ((ApiException) e).getCode() >= Constants.ApiErrorCode.NEED_REAL_NAME_AUTH
                                && ((ApiException) e).getCode() <= Constants.ApiErrorCode.NEED_APPLY_LABEL) {
                            // Both bounds are inclusive, so a code equal to either constant also
                            // gets the toast. Errors that are not ApiException, such as network
                            // failures, only reach super.onError.
                            ToastUtil.showShortToast(((ApiException) e).getDisplayMessage());
                        }
                    }
                }));
    }

    @Override
    public void sendCollectPost(String id, int type, int isCollect) {
        // isCollect 0 follows and 1 unfollows. The answer, a new follow record id or an empty
        // string, goes to the view unchanged.
        addSubscribe(mForumService.sendCollect(id, type, isCollect)
                .map(RxUtil.<String>transformerJson())
                .compose(RxUtil.<String>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<String>(mView) {
                    @Override
                    public void onNext(String collectId) {
                        super.onNext(collectId);
                        mView.showCollectSuccess(collectId);
                    }
                }));
    }

    @Override
    public void getForumAd(String forumId, String areaId) {
        // Uses the caller's forumId rather than mForumId, so ads can be fetched for any module and
        // area.
        addSubscribe(RetrofitManager.getInstance().getApiService()
                .getAdList(AD_MODULE_FORUM, forumId, areaId)
                .map(RxUtil.<List<AdInfo>>transformerJson())
                .compose(RxUtil.<List<AdInfo>>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<List<AdInfo>>() {
                    @Override
                    public void onNext(List<AdInfo> adInfos) {
                        super.onNext(adInfos);
                        mView.showForumAd(adInfos);
                    }
                }));
    }
}
