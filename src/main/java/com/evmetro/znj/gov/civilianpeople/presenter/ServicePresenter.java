/*
 * Loads what a service detail page needs: the service's detail by id and the fixed
 * service_protocol text. getServiceDetail issues both requests, and each reply goes to its own
 * view method, setServiceDetail or setProtocol.
 */
package com.evmetro.znj.gov.civilianpeople.presenter;

import com.evmetro.znj.gov.civilianpeople.model.BusinessService;
import com.evmetro.znj.gov.civilianpeople.model.CivilianService;
import com.evmetro.znj.gov.civilianpeople.presenter.contact.ServiceDetailContract;
import com.evmetro.znj.main.presenter.BasePresenter;
import com.evmetro.znj.util.RetrofitManager;

/**
 * 服务详情和服务协议
 */

public class ServicePresenter extends BasePresenter implements ServiceDetailContract.Presenter {

    private ServiceDetailContract.View mView;
    private CivilianService mCivilianService;
    private BusinessService mBusinessService;

    public ServicePresenter(ServiceDetailContract.View view) {
        mView = view;
        mCivilianService = RetrofitManager.getInstance().getCivilianService();
        mBusinessService = RetrofitManager.getInstance().getBusinessService();
    }

    @Override
    public void getServiceDetail(String id) {
        request(mCivilianService.servicedetail(id), detailBean -> mView.setServiceDetail(detailBean));
        // The protocol request does not depend on the detail result and is sent again on every
        // call, even for the same id.
        request(mBusinessService.getProtocol("service_protocol"), protocol -> mView.setProtocol(protocol));
    }

}
