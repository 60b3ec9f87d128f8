package com.evmetro.znj.mine.address;

import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.Map;

/**
 * The add / edit address screen's presenter: the region picker of AddressSelectPresenter, and
 * saving the address.
 */
public class AddressEditPresenter extends AddressSelectPresenter {

    /**
     * Saves the address (a userAddressId in params edits that address) and hands the saved address
     * to onSaved.
     */
    public void saveAddress(Map<String, String> params, BaseView view, final OnSavedListener onSaved) {
        params.put("service_name", AddressManagePresenter.SERVICE_NAME);
        addSubscribe(RetrofitManager.getInstance().getUserService().saveAddress(params)
                .map(RxUtil.<AddressItemBean>transformerJson())
                .compose(RxUtil.<AddressItemBean>transformerRetryWhen(view))
                .subscribeWith(new SimpleDisposableObserver<AddressItemBean>() {
                    @Override
                    public void onNext(AddressItemBean address) {
                        super.onNext(address);
                        onSaved.onSaved(address);
                    }
                }));
    }

    public interface OnSavedListener {
        void onSaved(AddressItemBean address);
    }
}
