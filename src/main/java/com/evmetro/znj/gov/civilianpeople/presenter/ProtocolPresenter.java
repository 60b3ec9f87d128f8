/*
 * Fetches a protocol document by the key the caller names and gives it to the view's show method.
 */
package com.evmetro.znj.gov.civilianpeople.presenter;

import com.evmetro.znj.gov.civilianpeople.model.BusinessService;
import com.evmetro.znj.gov.civilianpeople.presenter.contact.ProtocolContract;
import com.evmetro.znj.main.presenter.BasePresenter;
import com.evmetro.znj.util.RetrofitManager;

/**
 * 服务协议
 */

public class ProtocolPresenter extends BasePresenter implements ProtocolContract.Presenter {

    private ProtocolContract.View mView;
    private BusinessService mBusinessService;

    public ProtocolPresenter(ProtocolContract.View view) {
        mView = view;
        mBusinessService = RetrofitManager.getInstance().getBusinessService();
    }

    @Override
    public void fetchProtocol(String protocol) {
        // Other presenters call the same endpoint with the fixed key service_protocol; here any
        // key is passed through.
        request(mBusinessService.getProtocol(protocol), model -> mView.show(model));
    }

}
