/*
 * Pairs the unbind screen's view and presenter: sendVerifyCode is answered by onSmsSent, and
 * unbind, which takes the card and the SMS code, by onUnbindSuccess.
 */
package com.evmetro.znj.gov.citizenCard.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.gov.citizenCard.model.CardBindResponse;

public class UnbindContract {

    public static interface View extends BaseView<Presenter> {
        void onSmsSent();
        void onUnbindSuccess();
    }

    public static interface Presenter extends BasePresenter {
        void sendVerifyCode(String phone);
        void unbind(CardBindResponse.CardInfo cardInfo, String code);
    }

}
