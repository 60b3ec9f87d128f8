/*
 * Fetches the department list and passes it to the view as icons. Errors are handled by the
 * inherited request helper. The nested Result type pairs a service list with a department list.
 */
package com.evmetro.znj.gov.department.presenter;

import com.evmetro.znj.gov.department.model.Department;
import com.evmetro.znj.gov.department.presenter.contract.SubDepartmentsContract;
import com.evmetro.znj.gov.home.model.GovService;
import com.evmetro.znj.gov.home.model.GovServiceBean;
import com.evmetro.znj.main.presenter.BasePresenter;
import com.evmetro.znj.util.RetrofitManager;

import java.util.List;

public class SubDepartmentsPresenter extends BasePresenter implements SubDepartmentsContract.Presenter {

    private SubDepartmentsContract.View mView;
    private GovService mGovService;

    public SubDepartmentsPresenter(SubDepartmentsContract.View view) {
        mView = view;
        mGovService = RetrofitManager.getInstance().getGovService();
    }

    @Override
    public void fetchIcons() {
        // Uses the same departments endpoint as the full list screen and passes the whole list on
        // without filtering.
        request(mGovService.departments(),(list) -> {
            mView.showIcons(list);
        });
    }

    private static class Result {
        List<GovServiceBean> mBeans;
        List<Department> mDepartments;
        Result(List<GovServiceBean> beans, List<Department> departments) {
            mBeans = beans;
            mDepartments = departments;
        }
    }

}
