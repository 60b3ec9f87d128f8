/*
 * Pairs a district-list presenter, whose fetchData starts loading, with a view that shows the
 * resulting DistrictItem list.
 */
package com.evmetro.znj.gov.lock.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.gov.lock.model.DistrictItem;

import java.util.List;

public class SelectDistrictContract {

    public interface Presenter extends BasePresenter {

        void fetchData();
    }

    public interface View extends BaseView<Presenter> {

        void showContent(List<DistrictItem> districtList);
    }
}
