package com.evmetro.znj.gov.civilianpeople.presenter.contact;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.gov.civilianpeople.model.StoreLocationBean;

import java.util.List;

/**
 * The type Around store contract.
 */
public class AroundStoreContract {
    /**
     * The interface Presenter.
     */
    public interface Presenter extends BasePresenter {
        /**
         * 刷新数据
         *
         * @param longitude 经度
         * @param latitude  纬度
         */
        void refreshStores(float longitude, float latitude);

        /**
         * 加载更多
         *
         * @param longitude 经度
         * @param latitude  纬度
         */
        void loadMoreStores(float longitude, float latitude);
    }

    /**
     * The interface View.
     */
    public interface View extends BaseView<Presenter> {
        /**
         * 刷新数据完成
         *
         * @param storeUnits 附近的店铺集合
         */
        void onRefreshStores(List<StoreLocationBean> storeUnits);

        /**
         * 加载更多
         *
         * @param storeUnits 附近的店铺集合
         */
        void onLoadMoreStores(List<StoreLocationBean> storeUnits);
    }

}
