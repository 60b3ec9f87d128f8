/*
 * Drives a paged list of pay-save records for one ID, 15 rows per page. refreshItems resets paging
 * to page 1, replaces the list and fills the summary fields from that page. loadMore asks for the
 * page held in mPage and appends the rows it gets. Both methods advance mPage only when a page has
 * rows.
 */
package com.evmetro.znj.gov.providentFund.presenter;

import com.evmetro.znj.gov.providentFund.model.PaySaveHead;
import com.evmetro.znj.gov.providentFund.model.PaySaveListItem;
import com.evmetro.znj.gov.providentFund.model.ProvidentFundResponse;
import com.evmetro.znj.gov.providentFund.model.ProvidentService;
import com.evmetro.znj.gov.providentFund.presenter.contract.ProvidentFundResultContract;
import com.evmetro.znj.main.presenter.BasePresenter;
import com.evmetro.znj.util.RetrofitManager;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ProvidentFundResultPresenter
        extends BasePresenter implements ProvidentFundResultContract.Presenter {

    private ProvidentFundResultContract.View mView;
    private ProvidentService mProvidentService;
    /**
     * This is the next page to request. It starts at 1 and advances after each page with rows, so a
     * short last page is not asked for again.
     */
    private int mPage = 1;

    public ProvidentFundResultPresenter(ProvidentFundResultContract.View view) {
        mView = view;
        mProvidentService = RetrofitManager.getInstance().getProvidentService();
    }

    @Override
    public void refreshItems(String id) {
        mPage = 1;
        // Lambdas can capture only effectively final locals, so AtomicReference serves as a
        // mutable holder. The values start as placeholders and are shown when no rows come back or
        // the request fails.
        final AtomicReference<String> account_id = new AtomicReference<>("--");
        final AtomicReference<String> monthy_fse = new AtomicReference<>("--.--");
        final AtomicReference<String> account_dqye = new AtomicReference<>("--.--");

        request(mProvidentService.paySaveDetail(id, mPage, 15),
                (ProvidentFundResponse<PaySaveHead, List<PaySaveListItem>> resp) -> {
                    if (resp != null && resp.body != null && resp.body.list != null
                            && resp.body.list.acc_info != null
                            && resp.body.list.acc_info.size() != 0) {
                        // The summary values come from the head and the first row, so they are set
                        // only when the page has at least one row.
                        account_id.set(resp.body.head.grzh);
                        monthy_fse.set(resp.body.list.acc_info.get(0).fse);
                        account_dqye.set(resp.body.head.total);

                        mView.onRefresh(resp.body.list.acc_info);//显示并清除旧的历史记录
                        // For example, a first page of 15 rows sets mPage to 2, so the next
                        // loadMore asks for page 2.
                        mPage++;
                    }
                    mView.showBalance(account_dqye.get());
                    mView.showAccount(account_id.get());
                    mView.showMonthPay(monthy_fse.get());
                }, e -> {
                    // The error path shows whatever the holders contain, which is the placeholders
                    // unless a reply has already set them.
                    mView.showBalance(account_dqye.get());
                    mView.showAccount(account_id.get());
                    mView.showMonthPay(monthy_fse.get());
                });
    }

    @Override
    public void loadMore(String id) {
        // Uses the page left by the last refresh or loadMore. An empty or missing list appends
        // nothing and leaves mPage unchanged.
        request(mProvidentService.paySaveDetail(id, mPage, 15),
                (ProvidentFundResponse<PaySaveHead, List<PaySaveListItem>> resp) -> {
                    if (resp != null && resp.body != null && resp.body.list != null
                            && resp.body.list.acc_info != null
                            && resp.body.list.acc_info.size() != 0) {
                        mView.onLoadMore(resp.body.list.acc_info);//显示并追加历史记录
                        mPage++;
                    } else {
                        // On a successful reply with no rows the view is still called, with an
                        // empty list, so every success reaches onLoadMore.
                        mView.onLoadMore(Collections.<PaySaveListItem>emptyList());
                    }
                });
    }
}
