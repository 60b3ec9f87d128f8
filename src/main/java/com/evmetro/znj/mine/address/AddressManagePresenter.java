/*
 * Fetches the user's address list and pushes it to the view with showContent. Deleting first looks
 * up the address at a position, shows a confirm dialog, and after the delete call emits tells the
 * view to drop that address. Each request is registered with addSubscribe and composed with the
 * retry transformer built on mView.
 */
package com.evmetro.znj.mine.address;

import android.content.Context;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.Util;

import java.util.List;

/**
 * Loads the user's addresses and deletes one after the user confirms.
 */
public class AddressManagePresenter extends RxPresenter implements AddressManageContract.Presenter {

    /**
     * This service name goes with every address request and is also sent by AddressEditPresenter
     * when saving.
     */
    static final String SERVICE_NAME = "gdmmUserAddress";

    private final Context mContext;
    private final AddressManageContract.View mView;
    private final UserService mUserService;

    public AddressManagePresenter(Context context, AddressManageContract.View view) {
        mContext = context;
        mView = view;
        mUserService = RetrofitManager.getInstance().getUserService();
        // The presenter registers itself with the view as soon as it is built.
        mView.setPresenter(this);
    }

    @Override
    public void getData() {
        addSubscribe(mUserService.getAddressList(SERVICE_NAME)
                .map(RxUtil.<List<AddressItemBean>>transformerJson())
                .compose(RxUtil.<List<AddressItemBean>>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<List<AddressItemBean>>(mView) {
                    @Override
                    public void onNext(List<AddressItemBean> addressList) {
                        super.onNext(addressList);
                        mView.showContent(addressList);
                    }
                }));
    }

    @Override
    public void deleteAddressDialog(int position) {
        // The item is looked up before the dialog opens, so the delete acts on that address even
        // if the list shifts while the dialog is showing.
        final AddressItemBean address = mView.getAddressItemByPosition(position);
        // A stale or empty position returns here without showing a dialog.
        if (address == null) {
            return;
        }
        DialogUtil.showConfirmDialog(mContext, Util.getString(R.string.address_sure_delete_msg),
                Util.getString(R.string.confirm_1), () -> deleteAddress(address));
    }

    private void deleteAddress(final AddressItemBean address) {
        // The request uses the captured address's id, and onNext later removes that same object
        // rather than a position.
        addSubscribe(mUserService.deleteAddress(SERVICE_NAME, address.getUserAddressId())
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        super.onNext(success);
                        mView.removeAddressItem(address);
                    }
                }));
    }
}
