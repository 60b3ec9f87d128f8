/*
 * Defines the presenter and view for a paged list of PaySaveListItem records. The presenter
 * refreshes by card id or loads more from an offset given as a string, and the view gets the
 * account, monthly amount, balance and each resulting batch of items.
 */
package com.evmetro.znj.gov.providentFund.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.gov.providentFund.model.PaySaveListItem;

import java.util.List;

public class ProvidentFundResultContract {
    public interface Presenter extends BasePresenter {
        void loadMore(String offset);

        void refreshItems(String cardId);
    }

    public interface View extends BaseView<ProvidentFundResultContract.Presenter> {
        void showAccount(String account);

        void showMonthPay(String amount);

        void showBalance(String userYue);

        void onLoadMore(List<PaySaveListItem> items);

        void onRefresh(List<PaySaveListItem> items);
    }
}
