/*
 * Contract for the project detail screen: fetchInfo takes a numeric project id, and
 * showProjectInfo receives that id back with the loaded CreditXinyiInfo.
 */
package com.evmetro.znj.gov.credit.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.gov.credit.model.CreditXinyiInfo;

public class CreditXinyiContract {
    public interface View extends BaseView<Presenter> {
        void showProjectInfo(int nameId, CreditXinyiInfo creditXinyiInfo);
    }

    public interface Presenter extends BasePresenter {
        void fetchInfo(int nameId);
    }
}
