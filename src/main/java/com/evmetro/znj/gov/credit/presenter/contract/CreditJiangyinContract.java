/*
 * Pairs the roles for the credit icon screen: fetchIcons starts loading, and the view receives
 * GovServiceBean items through showIcons.
 */
package com.evmetro.znj.gov.credit.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.gov.home.model.GovServiceBean;

import java.util.List;

public class CreditJiangyinContract {

    public interface View extends BaseView<Presenter> {
        void showIcons(List<GovServiceBean> list);
    }

    public interface Presenter extends BasePresenter {
        void fetchIcons();
    }
}
