/*
 * Loads the forum focus list and pages it into the view, and checks access before opening a forum
 * module. getData fetches the list, retries through RxUtil, shows a loading indicator, and hands
 * each result to handleData, which uses curPage to choose between first-page and later-page
 * display and to advance the page. refreshPage resets that counter before a reload. check asks
 * checkPermission for the module, opens its detail screen on success, and turns four known API
 * error codes into toasts.
 */
package com.evmetro.znj.community.follow;

import android.content.Context;
import android.os.Bundle;

import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.community.BaseForumPresenter;
import com.evmetro.znj.community.follow.bean.ForumModuleChildItem;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.List;

public class ForumFocusPresenter extends BaseForumPresenter implements ForumFocusContract.Presenter {
    private Context mContext;
    /**
     * Page counter starting at 1; it rises only when a response is non-empty.
     */
    private int curPage = 1;
    private int pageSize = 10;
    ForumFocusContract.View contractView;
    public ForumFocusPresenter(Context mContext, ForumFocusContract.View contractView) {
        this.mContext = mContext;
        this.contractView = contractView;
    }

    /**
     * Only resets the counter; the caller must call getData afterwards to actually reload.
     */
    public void refreshPage() {
        curPage = 1;
    }

    /**
     * Example: the first load returns 5 items, so showContent(list, false) runs and curPage
     * becomes 2; the next load returns nothing, so a no-more-data toast shows and curPage stays 2.
     * An empty first page is still passed to showContent with false.
     */
    private void handleData(List<ForumModuleChildItem> list) {
        if (curPage == 1) {
            contractView.showContent(list, false);
        }

        if (curPage > 1) {
            if (!list.isEmpty()) {
                contractView.showContent(list, true);
            } else {
                ToastUtil.showShortToast(R.string.toast_no_more_data);
            }
        }

        if (!list.isEmpty()) {
            curPage++;
        }
    }


    @Override
    public void getData() {
        // The request itself sends no page number; curPage only affects how handleData presents
        // the result.
        SimpleDisposableObserver<List<ForumModuleChildItem>> forumInfoSimpleDisposableObserver = RetrofitManager.getInstance()
                .getForumService()
                .getForumFocusList()
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(contractView))
                .subscribeWith(new SimpleDisposableObserver<List<ForumModuleChildItem>>(contractView) {
                    @Override
                    public void onNext(List<ForumModuleChildItem> list) {
                        handleData(list);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Both overrides only delegate to the base observer, which received
                        // contractView in its constructor.
                        super.onError(t);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
        // Registers the observer with addSubscribe so it is held with the presenter's other
        // subscriptions.
        addSubscribe(forumInfoSimpleDisposableObserver);
    }

    public void check(ForumModuleChildItem forumModuleChildItem) {
        // The module id is sent as a string, with both other arguments fixed at "0".
        SimpleDisposableObserver<Boolean> result = this.checkPermission(forumModuleChildItem.getId()+"", "0", "0")
                .compose(RxUtil.applyLoadingIndicator(contractView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        // A passed check opens the module (it opened nothing, so a tap did nothing).
                        Bundle bundle = new Bundle();
                        bundle.putString("intent_key_forum_id", forumModuleChildItem.getId() + "");
                        NavigationUtil.toForumModuleDetail(mContext, bundle);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // ApiException codes 30016 to 30019 show a toast. Any other code or
                        // error type goes to super.onError.
                        if(t instanceof ApiException){
                            int code = ((ApiException) t).getCode();
                            switch (code){
                                case Constants.ApiErrorCode.NEED_REAL_NAME_AUTH:
                                    ToastUtil.showShortToast("需先实名认证");
                                    break;
                                case Constants.ApiErrorCode.NEED_SIGN_IN:
                                    ToastUtil.showShortToast("需先签到");
                                    break;
                                case Constants.ApiErrorCode.NEED_UPGRADE_MEDAL_LEVEL:
                                    ToastUtil.showShortToast("需达到xx等级");
                                    break;
                                case Constants.ApiErrorCode.NEED_APPLY_LABEL:
                                    ToastUtil.showShortToast("需持有xx标签");
                                    break;
                                default:
                                    super.onError(t);
                                    break;
                            }
                        } else {
                            super.onError(t);
                        }
                    }
                });
        addSubscribe(result);
    }
}
