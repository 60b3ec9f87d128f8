/*
 * Loads a department's service actions and its nodes for a detail screen. Each request result goes
 * to the matching view callback, and failures reach the view through showError.
 */
package com.evmetro.znj.gov.department.presenter;

import com.evmetro.znj.gov.department.presenter.contract.DepartmentDetailContract;
import com.evmetro.znj.gov.home.model.GovService;
import com.evmetro.znj.main.presenter.BasePresenter;
import com.evmetro.znj.util.RetrofitManager;

public class DepartmentDetailPresenter extends BasePresenter implements  DepartmentDetailContract.Presenter {

    private DepartmentDetailContract.View mView;
    private GovService mGovService;

    public DepartmentDetailPresenter(DepartmentDetailContract.View view) {
        mView = view;
        mGovService = RetrofitManager.getInstance().getGovService();
    }


    @Override
    public void fetchDepartServices(String orgId) {
        // The two fetches are independent and can be called in either order. Each result goes
        // straight to its own view method.
        request(mGovService.departmentIcons(orgId),mView::showDepartActions);
    }

    @Override
    public void fetchDepartNodes(String orgId) {
        request(mGovService.departmentNodes(orgId),mView::showDepartNodes);
    }

    @Override
    protected void showError(Throwable throwable) {
        mView.showError(throwable);
    }
}
