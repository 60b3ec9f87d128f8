/*
 * Runs the card-unbind flow in two steps. sendVerifyCode stores the phone and asks the business
 * service to send an SMS. unbind then checks the entered code against that stored phone. From the
 * SMS check's callback, it asks the citizen-card service to unbind the card using the card's own
 * fields. The view is told through onSmsSent and onUnbindSuccess.
 */
package com.evmetro.znj.gov.citizenCard.presenter;

import com.evmetro.znj.gov.citizenCard.model.CardBindResponse;
import com.evmetro.znj.gov.citizenCard.model.CitizenCardService;
import com.evmetro.znj.gov.citizenCard.presenter.contract.UnbindContract;
import com.evmetro.znj.gov.civilianpeople.model.BusinessService;
import com.evmetro.znj.util.RetrofitManager;

public class UnbindPresenter extends CitizenBasePresenter implements UnbindContract.Presenter {

    private UnbindContract.View mView;
    private String lastPhone = null;
    private CitizenCardService mCitizenCardService;
    private BusinessService mBusinessService;

    public UnbindPresenter(UnbindContract.View view) {
        this.mView = view;
        mCitizenCardService = RetrofitManager.getInstance().getCitizenCardService();
        mBusinessService = RetrofitManager.getInstance().getBusinessService();
    }

    @Override
    public void unbind(CardBindResponse.CardInfo cardInfo, String code) {
        // Until sendVerifyCode has run there is no phone to check the code against, so the call
        // silently does nothing.
        if(lastPhone == null) return;
        // verify the sms code first, then unbind the card
        request(mBusinessService.smsCheck(lastPhone, code),
                o -> request(mCitizenCardService.unbindCard(cardInfo.certno, cardInfo.name, cardInfo.phone, cardInfo.deviceid),
                        response -> handleSuccess(response, () -> mView.onUnbindSuccess())));
    }

    @Override
    public void sendVerifyCode(String phone) {
        // Stored before the request goes out so a later unbind checks against this number; calling
        // again replaces it.
        lastPhone = phone;
        request(mBusinessService.sendSms(phone), o -> mView.onSmsSent());
    }
}
