/*
 * Contract for a sub-departments screen whose presenter fetches departments and whose view shows
 * them as icons.
 */
package com.evmetro.znj.gov.department.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.gov.department.model.Department;

import java.util.List;

public class SubDepartmentsContract {

    public interface View extends BaseView<Presenter> {
        void showIcons(List<Department> departments);
    }

    public interface Presenter extends BasePresenter {
        void fetchIcons();
    }

}
