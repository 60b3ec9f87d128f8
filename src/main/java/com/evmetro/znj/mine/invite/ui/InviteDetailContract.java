package com.evmetro.znj.mine.invite.ui;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.mine.invite.bean.RecommonedBean;
import com.evmetro.znj.mine.invite.bean.RewardTotalBean;

import java.util.List;

/**
 * The invitation records screen and its presenter.
 */
public interface InviteDetailContract {

    interface View extends BaseView<Presenter> {

        void showNumContent(RewardTotalBean bean);

        /**
         * addMore false: the first page, replacing the list; true: a later page to append.
         */
        void showListContent(List<RecommonedBean> values, boolean addMore);
    }

    interface Presenter extends BasePresenter {

        /**
         * The next getData loads from the first page again.
         */
        void reSetPage();

        void loadMoreData();
    }
}
