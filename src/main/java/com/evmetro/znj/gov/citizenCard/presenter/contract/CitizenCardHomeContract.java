/*
 * Pairs the citizen-card home screen's view and presenter: fetchStatus is answered on the view by
 * onFetchStatus with whether a card is bound, and fetchCardInfo by onFetchCardInfo with the card
 * details.
 */
package com.evmetro.znj.gov.citizenCard.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.gov.citizenCard.model.CardBindResponse;

public class CitizenCardHomeContract {

    public static interface View extends BaseView<Presenter> {

        void onFetchStatus(boolean isBound);
        void onFetchCardInfo(CardBindResponse.CardInfo cardInfo);

    }

    public static interface Presenter extends BasePresenter {

        void fetchStatus();
        void fetchCardInfo();

    }

}
