/*
 * Presenter shared by the post and reply fragments of one user's page. getData loads page 1 of
 * both lists in parallel and gives each fragment its rows and total count. Later pages are
 * requested by the fragments with a page number they track themselves, because the presenter keeps
 * no page counter. Results and errors for those pages go back to the view object passed in with
 * the request.
 */
package com.evmetro.znj.mine.mainpage.presenter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.model.FMService;
import com.evmetro.znj.mine.mainpage.model.FMPageBean;
import com.evmetro.znj.mine.mainpage.model.PostItemBean;
import com.evmetro.znj.mine.mainpage.model.ReplyItemBean;
import com.evmetro.znj.mine.mainpage.presenter.contract.MainPageContract;
import com.evmetro.znj.mine.mainpage.ui.MyPageFMPostFragment;
import com.evmetro.znj.mine.mainpage.ui.MyPageFMReplyFragment;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

/**
 * Loads a user's radio-forum posts and replies, PAGE_SIZE per page: getData fills the first page
 * and the counts of both lists, the fragments ask for the next pages.
 */
public class MainPagePresenter extends RxPresenter implements MainPageContract.Presenter {

    private static final int PAGE_SIZE = 10;

    /**
     * The user whose posts and replies are loaded; fixed for this presenter's lifetime.
     */
    private final int mUid;
    private final MyPageFMPostFragment mPostFragment;
    private final MyPageFMReplyFragment mReplyFragment;
    private final FMService mFMService;

    public MainPagePresenter(int uid, MyPageFMPostFragment postFragment, MyPageFMReplyFragment replyFragment) {
        mUid = uid;
        mPostFragment = postFragment;
        mReplyFragment = replyFragment;
        mFMService = RetrofitManager.getInstance().getFMService();
        // Both fragments get the same presenter, so paging calls from either one use this uid and
        // service.
        postFragment.setPresenter(this);
        replyFragment.setPresenter(this);
    }

    @Override
    public int getUid() {
        return mUid;
    }

    @Override
    public void getData() {
        // The two requests are independent; either fragment may be filled first.
        addSubscribe(mFMService.getUserPostList(mUid, 1, PAGE_SIZE)
                .map(RxUtil.<FMPageBean<PostItemBean>>transformerJson())
                .compose(RxUtil.<FMPageBean<PostItemBean>>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<FMPageBean<PostItemBean>>() {
                    @Override
                    public void onNext(FMPageBean<PostItemBean> page) {
                        super.onNext(page);
                        // Rows are set before the count, both from the same page reply.
                        mPostFragment.setData(page.getList());
                        mPostFragment.setNum(page.getTotal());
                    }
                }));
        addSubscribe(mFMService.getUserReplyList(mUid, 1, PAGE_SIZE)
                .map(RxUtil.<FMPageBean<ReplyItemBean>>transformerJson())
                .compose(RxUtil.<FMPageBean<ReplyItemBean>>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<FMPageBean<ReplyItemBean>>() {
                    @Override
                    public void onNext(FMPageBean<ReplyItemBean> page) {
                        super.onNext(page);
                        mReplyFragment.setData(page.getList());
                        mReplyFragment.setNum(page.getTotal());
                    }
                }));
    }

    @Override
    public void getMainPageFMPost(int page, final MainPageContract.FMPostView view) {
        // The page number comes from the caller and is sent unchanged.
        addSubscribe(mFMService.getUserPostList(mUid, page, PAGE_SIZE)
                .map(RxUtil.<FMPageBean<PostItemBean>>transformerJson())
                .compose(RxUtil.<FMPageBean<PostItemBean>>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<FMPageBean<PostItemBean>>() {
                    @Override
                    public void onNext(FMPageBean<PostItemBean> result) {
                        super.onNext(result);
                        // The list is passed on as received, even if empty or null; deciding there
                        // is no more data is left to the view.
                        view.showNextPage(result.getList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first, then the view is told so
                        // it can undo its loading state.
                        super.onError(e);
                        view.showWhenError();
                    }
                }));
    }

    @Override
    public void getMainPageFMReply(int page, final MainPageContract.FMReplyView view) {
        addSubscribe(mFMService.getUserReplyList(mUid, page, PAGE_SIZE)
                .map(RxUtil.<FMPageBean<ReplyItemBean>>transformerJson())
                .compose(RxUtil.<FMPageBean<ReplyItemBean>>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<FMPageBean<ReplyItemBean>>() {
                    @Override
                    public void onNext(FMPageBean<ReplyItemBean> result) {
                        super.onNext(result);
                        // Passed through without checks, just like the post pages; an empty list
                        // is for the view to interpret.
                        view.showNextPage(result.getList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler runs before the view's own error handling, matching the
                        // order used for posts.
                        super.onError(e);
                        view.showWhenError();
                    }
                }));
    }
}
