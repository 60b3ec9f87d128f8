package com.evmetro.znj.gov.civilianpeople.presenter.contact;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.gov.civilianpeople.model.PlaceOrderBean;
import com.google.gson.JsonElement;

/**
 * The type Place order contract.
 */
public class PlaceOrderContract {

    /**
     * The interface View.
     */
    public interface View extends BaseView<Presenter>{

        /**
         * Show service setail.
         *
         * @param serviceInfo the service info
         */
        void showServiceSetail(String serviceInfo);

        /**
         * Place order success.
         *
         * @param data the data
         */
        void placeOrderSuccess(JsonElement data);
    }

    /**
     * The interface Presenter.
     */
    public interface Presenter extends BasePresenter{

        /**
         * Gets service detail.
         *
         * @param serviceId the service id
         * @param serviceShopId the service shop id
         */
        void getServiceDetail(String serviceId,String serviceShopId);

        /**
         * Place order.
         *
         * @param placeOrderBean the place order bean
         */
        void placeOrder(PlaceOrderBean placeOrderBean);
    }

}
