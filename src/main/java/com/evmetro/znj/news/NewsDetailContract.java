package com.evmetro.znj.news;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.evmetro.znj.news.model.NewsContentItem;

import java.util.List;

/**
 * An article screen: a local article with its comments, or a search-engine news page; its menu,
 * sharing and the unread-message dot.
 */
public interface NewsDetailContract {

    interface Presenter extends BasePresenter {

        void getChinasoData(String loadUrl);

        void getLoacalData();

        void showShareDialog();

        void showRightPopwindow(android.view.View anchor, int menuWidth, int offsetY);
    }

    interface View extends BaseView<Presenter> {

        void showUI(NewsContentItem item);

        /**
         * loadMore: the comments follow those shown; else they replace them.
         */
        void showNewsComment(List<NewsCommentItem> comments, String serverTime, boolean loadMore);

        void commentSendSuccess();

        void isShowMessagePoint(int hasNotRead, String notReadNum);

        void showChinasoNews(String html);
    }
}
