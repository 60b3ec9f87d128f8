/*
 * Pairs the user-centre presenter with its view: each presenter query has a matching show method
 * on the view that receives that query's result.
 */
package com.evmetro.znj.main.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.gov.home.model.GovServiceBean;
import com.evmetro.znj.main.model.StatisticsInfo;
import com.evmetro.znj.main.model.UserInfoModel;

public interface UserInfoContract {

    interface Presenter extends BasePresenter {

        void getMineData(boolean isRefresh);

        void querySocialProtectUrl();

        void queryStatisticsNum();

        void getAuthState();

    }

    interface View extends BaseView<Presenter> {

        void showUserInfoStatus(UserInfoModel model);

        void showSocialProtectUrl(GovServiceBean bean);

        void showStatisticsNum(StatisticsInfo bean);

        /**
         * Receives just the boolean taken from the auth-state response, not the response object.
         */
        void showAuthState(boolean hasAuth);

    }

}
