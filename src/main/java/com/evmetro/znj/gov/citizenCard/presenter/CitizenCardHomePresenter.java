/*
 * Loads the home screen's bind status and card info. Each call reads the ID number, phone and uid
 * from SharedPreferenceManager and passes the uid as the deviceid.
 */
package com.evmetro.znj.gov.citizenCard.presenter;

import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.gov.citizenCard.model.CitizenCardService;
import com.evmetro.znj.gov.citizenCard.presenter.contract.CitizenCardHomeContract;
import com.evmetro.znj.main.presenter.BasePresenter;
import com.evmetro.znj.util.RetrofitManager;

public class CitizenCardHomePresenter extends BasePresenter implements CitizenCardHomeContract.Presenter {

    private CitizenCardHomeContract.View mView;
    private CitizenCardService mCitizenCardService;

    public CitizenCardHomePresenter(CitizenCardHomeContract.View view) {
        mView = view;
        mCitizenCardService = RetrofitManager.getInstance().getCitizenCardService();
    }

    @Override
    public void fetchStatus() {
        String idNumber = SharedPreferenceManager.instance().getAuthInfo().getIdentityId();
        String phone = SharedPreferenceManager.instance().getPhone();
        // The value from getUid is turned into its string form for the deviceid query parameter.
        String deviceId = String.valueOf(SharedPreferenceManager.instance().getUid());
        request(mCitizenCardService.getStatus(idNumber, phone, deviceId), response -> {
            // The view receives only the boolean, not the raw status record.
            mView.onFetchStatus(response.isBind());
        });
    }

    @Override
    public void fetchCardInfo() {
        // Reads the same three values again instead of sharing them with fetchStatus.
        String idNumber = SharedPreferenceManager.instance().getAuthInfo().getIdentityId();
        String phone = SharedPreferenceManager.instance().getPhone();
        String deviceId = String.valueOf(SharedPreferenceManager.instance().getUid());
        request(mCitizenCardService.getInfo(idNumber, phone, deviceId), response -> {
            // Passes null when the reply's data has no element.
            mView.onFetchCardInfo(response.getCardInfo());
        });
    }
}
