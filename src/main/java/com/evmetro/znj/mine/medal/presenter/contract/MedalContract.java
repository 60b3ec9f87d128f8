package com.evmetro.znj.mine.medal.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.mine.medal.model.MedalItemBean;

import java.util.List;

/**
 * The medal list and its presenter.
 */
public interface MedalContract {

    interface View extends BaseView<Presenter> {

        void showContent(List<MedalItemBean> medals);

        /**
         * The medal was received.
         */
        void setMedalReceived(int medalId);

        /**
         * The product that buys the foodie medal, to open.
         */
        void showFoodieProduct(int goodsId);
    }

    interface Presenter extends BasePresenter {

        void receiveMedal(int medalId);

        void getFoodieId();
    }
}
