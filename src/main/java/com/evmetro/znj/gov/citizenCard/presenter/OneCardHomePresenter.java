/*
 * Presenter for the one-card home screen. It queries person and approval records by ID card and
 * hands the raw replies to the view, submits approve or cancel requests, texts the applicant's
 * phone after a successful one, and checks the citizen card bind status.
 */
package com.evmetro.znj.gov.citizenCard.presenter;

import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.gov.citizenCard.model.ApproveRequest;
import com.evmetro.znj.gov.citizenCard.model.CitizenCardService;
import com.evmetro.znj.gov.citizenCard.model.OneCardService;
import com.evmetro.znj.gov.citizenCard.model.PersonQueryRequest;
import com.evmetro.znj.gov.citizenCard.presenter.contract.OneCardContract;
import com.evmetro.znj.gov.civilianpeople.model.SendMessageRequest;
import com.evmetro.znj.main.presenter.BasePresenter;
import com.evmetro.znj.util.RetrofitManager;

/**
 * OneCardService handles the person, approval and SMS calls, and CitizenCardService handles the
 * bind status.
 */
public class OneCardHomePresenter extends BasePresenter implements OneCardContract.Presenter {
    private OneCardContract.View mView;
    private OneCardService mOneCardService;
    private CitizenCardService mCitizenCardService;

    public OneCardHomePresenter(OneCardContract.View view) {
        mView = view;
        mOneCardService = RetrofitManager.getInstance().getOneCardService();
        mCitizenCardService = RetrofitManager.getInstance().getCitizenCardService();
    }

    @Override
    public void queryOneCardInfo(String idCard) {
        // The ID card is wrapped as the aac002-only body.
        request(mOneCardService.citizenCardInfo(PersonQueryRequest.get(idCard)), mView::showOneCardInfo);
    }

    @Override
    public void queryApproveOrder(String idCard) {
        request(mOneCardService.queryApproveInfo(PersonQueryRequest.get(idCard)), mView::showApproveOrder);
    }

    /**
     * ApproveRequest's builders set jylx to 1 for an approval and 0 for a cancel, and that value
     * picks the SMS text below.
     */
    @Override
    public void approve(ApproveRequest approveRequest) {
        // The SMS goes out only when the approve call returns without response.isError().
        // jylx 1 sends the success text and anything else sends the cancel text.
        request(mOneCardService.approve(approveRequest), response -> {
            if (!response.isError() && approveRequest.jylx == 1) {
                request(mOneCardService.sendMessage(SendMessageRequest.success(approveRequest.phone)), result -> {
                });
            } else if (!response.isError()) {
                request(mOneCardService.sendMessage(SendMessageRequest.cancel(approveRequest.phone)), result -> {
                });
            }
            // The view gets the approve reply whether or not it is an error. Both SMS request
            // callbacks are empty.
            mView.showApproveResult(response);
        });
    }

    @Override
    public void queryCitizenCardStatus() {
        // The identity, phone and uid are read on each call, the uid in its string form.
        String idNumber = SharedPreferenceManager.instance().getAuthInfo().getIdentityId();
        String phone = SharedPreferenceManager.instance().getPhone();
        String deviceId = String.valueOf(SharedPreferenceManager.instance().getUid());
        request(mCitizenCardService.getStatus(idNumber, phone, deviceId), response -> {
            // onFetchCitizenCardStatus receives true only when the first status element's state is
            // "1".
            mView.onFetchCitizenCardStatus(response.isBind());
        });
    }
}
