package com.evmetro.znj.mine.mainpage.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.mine.mainpage.model.PostItemBean;
import com.evmetro.znj.mine.mainpage.model.ReplyItemBean;

import java.util.List;

/**
 * A user's homepage: its presenter and the pages of the user's radio-forum posts and replies.
 */
public interface MainPageContract {

    interface Presenter extends BasePresenter {

        void getMainPageFMPost(int page, FMPostView view);

        void getMainPageFMReply(int page, FMReplyView view);

        /**
         * The uid of the user whose homepage this is.
         */
        int getUid();
    }

    interface FMPostView extends BaseView<Presenter> {

        void showNextPage(List<PostItemBean> posts);

        void showWhenError();
    }

    interface FMReplyView extends BaseView<Presenter> {

        void showNextPage(List<ReplyItemBean> replies);

        void showWhenError();
    }
}
