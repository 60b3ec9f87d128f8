/*
 * Loads the citizen card details and cake balance, using an ID number, phone and uid read once in
 * the constructor.
 */
package com.evmetro.znj.gov.citizenCard.presenter;

import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.gov.citizenCard.model.CitizenCardService;
import com.evmetro.znj.gov.citizenCard.presenter.contract.InfoContract;
import com.evmetro.znj.main.presenter.BasePresenter;
import com.evmetro.znj.util.RetrofitManager;

public class InfoPresenter extends BasePresenter implements InfoContract.Presenter {

    private InfoContract.View mView;
    private CitizenCardService mCitizenCardService;
    private String idNumber;
    private String phone;
    private String uid;

    /**
     * The values are read only here, so this presenter does not see a later change in
     * SharedPreferenceManager.
     */
    public InfoPresenter(InfoContract.View view) {
        mView = view;
        mCitizenCardService = RetrofitManager.getInstance().getCitizenCardService();
        idNumber = SharedPreferenceManager.instance().getAuthInfo().getIdentityId();
        phone = SharedPreferenceManager.instance().getPhone();
        uid = String.valueOf(SharedPreferenceManager.instance().getUid());
    }

    @Override
    public void fetchInfo() {
        request(mCitizenCardService.getInfo(idNumber, phone, uid), response -> {
            // The view may receive null when the reply has no element.
            mView.showInfo(response.getCardInfo());
        });
    }

    @Override
    public void fetchCakeBalance() {
        request(mCitizenCardService.getCakeBalance(idNumber, phone, uid), response -> {
            int money;
            try {
                // "12" shows 12, while "12.50" or a null money fails parsing and shows 0. No
                // element gives "0" and so also 0.
                money = Integer.parseInt(response.getMoney());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                money = 0;
            }
            mView.showCakeBalance(money);
        });
    }
}
