/*
 * Pairs the house-binding presenter, whose only call is fetchData, with a view that receives the
 * bound house list and the part list, and is told when a binding is submitted or deleted.
 */
package com.evmetro.znj.gov.lock.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.gov.lock.model.HouseItem;
import com.evmetro.znj.gov.lock.model.PartItem;

import java.util.List;

public class HouseBindContract {

    public interface Presenter extends BasePresenter {
        void fetchData();
    }

    public interface View extends BaseView<Presenter> {
        void showHouseListContent(List<HouseItem> bindHouseList);

        void showPartData(List<PartItem> partList);

        void submitSuccess();

        void deleteSuccess(int position);
    }
}
