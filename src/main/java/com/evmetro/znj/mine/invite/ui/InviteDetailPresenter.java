/*
 * Presenter for the invitation records screen. getData asks for the total and for the page in
 * mPage at the same time; loadMoreData moves mPage forward and fetches that page. Every list reply
 * compares against the page it asked for, so an empty later page or a failed request moves mPage
 * back by one and the next pull asks again. reSetPage only rewinds the counter; a following
 * getData then reloads page 1.
 */
package com.evmetro.znj.mine.invite.ui;

import android.content.Context;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.invite.bean.RecommonedBean;
import com.evmetro.znj.mine.invite.bean.RewardTotalBean;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.List;

/**
 * Loads the invitation total and the invited people, PAGE_SIZE per page.
 */
public class InviteDetailPresenter extends RxPresenter implements InviteDetailContract.Presenter {

    private static final int PAGE_SIZE = 10;

    private final Context mContext;
    private final InviteDetailContract.View mView;
    private final UserService mUserService;
    /**
     * One-based number of the last page requested; it moves forward before a request and back when
     * that request brings nothing.
     */
    private int mPage = 1;

    public InviteDetailPresenter(Context context, InviteDetailContract.View view) {
        mContext = context;
        mView = view;
        mUserService = RetrofitManager.getInstance().getUserService();
        mView.setPresenter(this);
    }

    /**
     * The total and the current page.
     */
    @Override
    public void getData() {
        // The total is fetched independently of the list, with no ordering between the two
        // replies.
        addSubscribe(mUserService.getInvitationTotal()
                .map(RxUtil.<RewardTotalBean>transformerJson())
                .compose(RxUtil.<RewardTotalBean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<RewardTotalBean>() {
                    @Override
                    public void onNext(RewardTotalBean bean) {
                        super.onNext(bean);
                        mView.showNumContent(bean);
                    }
                }));
        loadPage();
    }

    @Override
    public void reSetPage() {
        // No request is made here; the rewind takes effect on the next getData or loadMoreData.
        mPage = 1;
    }

    @Override
    public void loadMoreData() {
        // Advances first so loadPage asks for the next page: from page 2 the request is for page
        // 3.
        mPage++;
        loadPage();
    }

    private void loadPage() {
        // Captured so the callbacks judge the page they asked for, even if mPage changes before
        // the reply arrives.
        final int page = mPage;
        addSubscribe(mUserService.getInvitationList(page, PAGE_SIZE)
                .map(RxUtil.<List<RecommonedBean>>transformerJson())
                .compose(RxUtil.<List<RecommonedBean>>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<List<RecommonedBean>>(mView) {
                    @Override
                    public void onNext(List<RecommonedBean> list) {
                        super.onNext(list);
                        if (page > 1 && ListUtils.isEmpty(list)) {
                            // Nothing past the last page: the next pull asks for this page again.
                            mPage = page - 1;
                            ToastUtil.showShortToast(mContext.getString(R.string.toast_no_more_data));
                            return;
                        }
                        // Page 1 replaces the list even when it is empty; later pages are
                        // appended.
                        mView.showListContent(list, page > 1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // At page 3 a failure sets mPage to 2, so the next pull asks for page 3
                        // again; page 1 is never rolled back below 1.
                        if (page > 1) {
                            mPage = page - 1;
                        }
                        super.onError(e);
                    }
                }));
    }
}
