/*
 * Contract for the department list screen: the presenter loads and filters departments, and the
 * view shows a list or an error message string.
 */
package com.evmetro.znj.gov.department.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.gov.department.model.Department;

import java.util.List;

public class DepartmentListContract {

    public interface View extends BaseView<Presenter> {

        void showDepartments(List<Department> departments);
        void showError(String error);

    }

    public interface Presenter extends BasePresenter {
        void fetchDepartments();
        void filterByInput(String input);
    }

}
