/*
 * Contract for the personal credit screen: the presenter runs two separate lookups keyed by name
 * and ID number.
 */
package com.evmetro.znj.gov.credit.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.gov.credit.model.CreditInfo;

import java.util.List;

public class CreditPersonInfoContract {
    public interface View extends BaseView<Presenter> {
        void showCreditInfo(List<CreditInfo> creditInfoList);

        /**
         * result carries the head image as the Base64 string the presenter extracts from the photo
         * response.
         */
        void showHeadImg(String result);

    }

    public interface Presenter extends BasePresenter {
        void fetchInfo(String name, String idCart);
        void reqHeadUrl(String name, String idCart);
    }
}
