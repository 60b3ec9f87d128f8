/*
 * Pairs the detail screen's view and presenter interfaces. The presenter fetches data by orgId,
 * and the view receives service actions, nodes, or an error.
 */
package com.evmetro.znj.gov.department.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.gov.department.model.GovNode;
import com.evmetro.znj.gov.home.model.GovServiceBean;

import java.util.List;

public class DepartmentDetailContract {

    public interface View extends BaseView<Presenter> {

        void showDepartActions(List<GovServiceBean> list);
        void showDepartNodes(List<GovNode> list);
        void showError(Throwable throwable);

    }

    public interface Presenter extends BasePresenter {
        void fetchDepartServices(String orgId);
        void fetchDepartNodes(String orgId);
    }

}
