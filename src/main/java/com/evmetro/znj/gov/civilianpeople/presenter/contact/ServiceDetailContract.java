package com.evmetro.znj.gov.civilianpeople.presenter.contact;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.gov.civilianpeople.model.ServiceDetailBean;

/**
 * The type Service detail contract.
 */
public class ServiceDetailContract {
    /**
     * The interface View.
     */
    public interface View extends BaseView<Presenter>{
        /**
         * Sets service detail.
         *
         * @param serviceDetailBean the service detail bean
         */
        void setServiceDetail(ServiceDetailBean serviceDetailBean);

        /**
         * Sets protocol.
         *
         * @param result the result
         */
        void setProtocol(String result);
    }

    /**
     * The interface Presenter.
     */
    public interface Presenter extends BasePresenter{
        /**
         * Gets service detail.
         *
         * @param serviceId the service id
         */
        void getServiceDetail(String serviceId);

    }

}
