/*
 * Pairs a card-info screen's view and presenter: fetchInfo is answered by showInfo with the card
 * details, and fetchCakeBalance by showCakeBalance, which receives the balance as an int.
 */
package com.evmetro.znj.gov.citizenCard.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.gov.citizenCard.model.CardBindResponse;

public class InfoContract {

    public static interface View extends BaseView<InfoContract.Presenter> {
        void showInfo(CardBindResponse.CardInfo cardInfo);

        /**
         * 显示余额
         */
        void showCakeBalance(int balance);

    }

    public static interface Presenter extends BasePresenter {
        void fetchInfo();

        /**
         * 获取余额
         */
        void fetchCakeBalance();
    }

}
