/*
 * Pairs a provident fund presenter, which fetches information for an account string, with a view
 * that shows the account, monthly payment and balance as ready-made strings.
 */
package com.evmetro.znj.gov.providentFund.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

public class ProvidentFundContract {

    public interface Presenter extends BasePresenter {
        void fetchAccountInfo(String account);
    }

    public interface View extends BaseView<ProvidentFundContract.Presenter> {

        void showAccount(String account);

        void showMonthPay(String pay);

        void showBalance(String balance);

    }
}
