/*
 * Sends a report-loss request with the stored ID number, phone and uid plus the entered password.
 * On errcode 0 it tells the view; otherwise it shows a fixed failure toast.
 */
package com.evmetro.znj.gov.citizenCard.presenter;

import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.gov.citizenCard.model.CardBindResponse;
import com.evmetro.znj.gov.citizenCard.model.CitizenCardService;
import com.evmetro.znj.gov.citizenCard.presenter.contract.ReportLostContract;
import com.evmetro.znj.main.presenter.BasePresenter;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.ToastUtil;

public class ReportLostPresenter extends BasePresenter implements ReportLostContract.Presenter {

    private ReportLostContract.View mView;
    private CitizenCardService mCitizenCardService;

    public ReportLostPresenter(ReportLostContract.View view) {
        mView = view;
        mCitizenCardService = RetrofitManager.getInstance().getCitizenCardService();
    }

    @Override
    public void reportList(String psw) {
        String idNumber = SharedPreferenceManager.instance().getAuthInfo().getIdentityId();
        String phone = SharedPreferenceManager.instance().getPhone();
        String deviceId = String.valueOf(SharedPreferenceManager.instance().getUid());
        // reportLost adds flag=1 through its annotated path.
        request(mCitizenCardService.reportLost(idNumber, phone, psw, deviceId), response -> {
            // Expects data to hold at least one element, since result is dereferenced next.
            CardBindResponse.ReportLostResult result = response.getReportLostResult();
            int statusCode;
            try {
                // A null or non-numeric errcode throws NumberFormatException and becomes -99, so
                // it takes the failure branch.
                statusCode = Integer.parseInt(result.errcode);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                statusCode = -99;
            }
            if (statusCode == 0) {
                mView.reportLostResult();
            } else {
                // The server's errmessage is not shown; every non-zero code, for example 3 or -99,
                // shows the same text.
                ToastUtil.showErrorWithMsg("挂失失败");
            }
        });
    }
}
