/*
 * Pairs the bind screen's view callbacks with the presenter actions that fetch card info, send an
 * SMS code and submit a bind.
 */
package com.evmetro.znj.gov.citizenCard.presenter;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.gov.citizenCard.model.CardBindResponse;

public class CitizenCardBindContract {
    public interface View extends BaseView<Presenter> {
        void onInfoFetched(CardBindResponse.CardInfo cardInfo);

        void onSubmitSuccess();
    }

    public interface Presenter extends BasePresenter {
        void fetchInfo(String certNo, String mobile, String deviceId);

        void sendSms(String mobile);

        /**
         * code is the SMS verification code that is checked before binding.
         */
        void submitBind(String certNo, String name, String phone, String deviceId, String code);
    }
}
