/*
 * Drives the bind screen: fetchInfo shows the card info and sendSms requests a code. submitBind
 * checks the code with the business service before calling bindCard, and shows success only for
 * errcode 0.
 */
package com.evmetro.znj.gov.citizenCard.presenter;

import com.evmetro.znj.gov.citizenCard.model.CitizenCardService;
import com.evmetro.znj.gov.civilianpeople.model.BusinessService;
import com.evmetro.znj.util.RetrofitManager;

public class CitizenCardBindPresenter extends CitizenBasePresenter implements CitizenCardBindContract.Presenter {

    private CitizenCardBindContract.View mView;
    private CitizenCardService mCitizenCardService;
    private BusinessService mBusinessService;

    public CitizenCardBindPresenter(CitizenCardBindContract.View view) {
        mView = view;
        mCitizenCardService = RetrofitManager.getInstance().getCitizenCardService();
        mBusinessService = RetrofitManager.getInstance().getBusinessService();
    }

    @Override
    public void submitBind(String certNo, String name, String phone, String deviceId, String code) {
        // bindCard is issued only from smsCheck's result callback, so no bind request goes out
        // before the code check has delivered a result.
        request(mBusinessService.smsCheck(phone, code), result -> {
            request(mCitizenCardService.bindCard(certNo, name, phone, deviceId), response -> {
                handleSuccess(response, () -> mView.onSubmitSuccess());
            });
        });

    }

    @Override
    public void sendSms(String mobile) {
        // The send result is ignored, and nothing tells the view that it arrived.
        request(mBusinessService.sendSms(mobile), object -> {
        });
    }

    @Override
    public void fetchInfo(String certNo, String mobile, String deviceId) {
        request(mCitizenCardService.getInfo(certNo, mobile, deviceId), response -> {
            // getCardInfo may pass null when the reply holds no element.
            mView.onInfoFetched(response.getCardInfo());
        });
    }

    @Override
    protected void showError(Throwable throwable) {
        super.showError(throwable);
        mView.hideLoading();
    }
}
