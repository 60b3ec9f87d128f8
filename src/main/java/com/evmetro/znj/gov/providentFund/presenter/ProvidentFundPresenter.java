/*
 * Loads the summary screen by firing three separate requests for one ID and passing each result to
 * the view. The account query supplies the balance. The first pay-save row supplies the account
 * number and the value shown by showMonthPay. The loan query is only logged. The callbacks share
 * no state, so each checks its own response path for nulls and updates only its own view fields.
 */
package com.evmetro.znj.gov.providentFund.presenter;

import android.util.Log;

import com.evmetro.znj.gov.providentFund.model.AccountInfoHead;
import com.evmetro.znj.gov.providentFund.model.LoanHead;
import com.evmetro.znj.gov.providentFund.model.LoanListItem;
import com.evmetro.znj.gov.providentFund.model.PaySaveHead;
import com.evmetro.znj.gov.providentFund.model.PaySaveListItem;
import com.evmetro.znj.gov.providentFund.model.ProvidentFundResponse;
import com.evmetro.znj.gov.providentFund.model.ProvidentService;
import com.evmetro.znj.gov.providentFund.presenter.contract.ProvidentFundContract;
import com.evmetro.znj.main.presenter.BasePresenter;
import com.evmetro.znj.util.RetrofitManager;

import java.util.List;

public class ProvidentFundPresenter extends BasePresenter implements ProvidentFundContract.Presenter {
    private static final String TAG = "ProvidentFundPresenter";
    private ProvidentFundContract.View mView;
    private ProvidentService mProvidentService;

    public ProvidentFundPresenter(ProvidentFundContract.View view) {
        mView = view;
        mProvidentService = RetrofitManager.getInstance().getProvidentService();
    }

    @Override
    public void fetchAccountInfo(String id) {
        request(mProvidentService.providentFundQuery(id), (ProvidentFundResponse<AccountInfoHead, String> resp) -> {
            // The balance is shown only when every link down to zhye is non-null; otherwise the
            // view is not called.
            if (resp != null && resp.body != null && resp.body.head != null && resp.body.head.zhye != null) {
                mView.showBalance(resp.body.head.zhye);
            }
        });

        // Page 1 with size 1 asks for a single row; only the fse of that row is read.
        request(mProvidentService.paySaveDetail(id, 1, 1), (ProvidentFundResponse<PaySaveHead, List<PaySaveListItem>> resp) -> {
            String grzh, fse;
            if (resp != null && resp.body != null && resp.body.head != null
                    && resp.body.list != null && resp.body.list.acc_info != null
                    && resp.body.list.acc_info.size() > 0) {
                grzh = resp.body.head.grzh;
                fse = resp.body.list.acc_info.get(0).fse;
            } else {
                // Any missing part, including an empty list, shows placeholder text instead, so
                // both fields are updated on every successful reply.
                grzh = "--";
                fse = "--.--";
            }
            mView.showAccount(grzh);
            mView.showMonthPay(fse);
        });

        request(mProvidentService.loanDetails(id, 1, 5),
                (ProvidentFundResponse<LoanHead, List<LoanListItem>> resp) -> {
                    if (resp == null || resp.body == null || resp.body.list == null
                            || resp.body.list.acc_info == null) {
                        return;
                    }
                    for (LoanListItem item : resp.body.list.acc_info) {
                        Log.i(TAG, "贷款记录：摘要 => " + item.zy);
                    }
                });
    }
}
