/*
 * Links a store-detail view, which shows one StoreDetail, with a presenter that fetches it by shop
 * id; StoreDetailPresenter implements the presenter side.
 */
package com.evmetro.znj.gov.civilianpeople.presenter.contact;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.gov.civilianpeople.model.StoreDetail;

public class StoreDetailContract {

    public interface View extends BaseView<Presenter> {
        /**
         * 详情
         *
         * @param detail the detail
         */
        void showDetail(StoreDetail detail);
    }

    public interface Presenter extends BasePresenter {
        /**
         * 获取详情
         *
         * @param shopId 店铺id
         */
        void fetchDetail(String shopId);

    }
}
