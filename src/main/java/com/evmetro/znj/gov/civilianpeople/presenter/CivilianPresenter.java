/*
 * Backs the convenience-service home page. showBanner fires three separate requests for banners,
 * all service categories and hot services, each delivered to its own view method, while
 * bannerClick reports a banner tap and only logs the outcome. queryDefaultAddress picks one
 * address to show as recipient; the remaining calls fetch the service protocol and the
 * second-level services of a category. Network IO failures become a toast and other errors go to
 * the view.
 */
package com.evmetro.znj.gov.civilianpeople.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.gov.civilianpeople.model.BusinessService;
import com.evmetro.znj.gov.civilianpeople.model.CivilianService;
import com.evmetro.znj.gov.civilianpeople.presenter.contact.CivilianContract;
import com.evmetro.znj.main.presenter.BasePresenter;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.address.AddressItemBean;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.io.IOException;
import java.util.List;

/**
 * 便民服务首页业务逻辑
 */

public class CivilianPresenter extends BasePresenter implements CivilianContract.Presenter {

    private static final String TAG = "CivilianPresenter";

    private BusinessService mBusinessService;
    private CivilianService mCivilianService;
    private UserService userService;
    CivilianContract.View mView;
    Context mContext;
    /**
     * Shared between the address stream's callbacks: set once an address is emitted, so completion
     * knows whether to report none. Reset at the start of each query.
     */
    private boolean getAddress = false;

    public CivilianPresenter(Context context, CivilianContract.View view) {
        mView = view;
        mContext = context;
        mCivilianService = RetrofitManager.getInstance().getCivilianService();
        mBusinessService = RetrofitManager.getInstance().getBusinessService();
        userService = RetrofitManager.getInstance().getUserService();
    }

    /**
     * Overrides the inherited error hook: an IOException shows a short network-error toast through
     * mContext, and any other error is passed to the view.
     */
    @Override
    protected void showError(Throwable e) {
        if (e instanceof IOException) {
            Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
        } else {
            mView.showError(e);
        }
    }

    @Override
    public void bannerClick(int advertiseId) {
        // Passes its own success and error handlers, so neither outcome reaches the view; both
        // only log the advertise id.
        request(mCivilianService.advertiseClick(String.valueOf(advertiseId)),
                result -> Log.i(TAG, "点击已被统计 id => " + advertiseId),
                ex -> Log.i(TAG, "统计出错 id => " + advertiseId + ", " + ex.getMessage()));
    }

    @Override
    public void showBanner() {
        request(mCivilianService.advertise(), model -> mView.showBanner(model));
        request(mCivilianService.allservice(), categoriesBeans -> mView.showServicesType(categoriesBeans));
        request(mCivilianService.hotservice(), model -> mView.showHotServices(model));
    }

    @Override
    public void queryDefaultAddress() {
        getAddress = false;
        // Loads the user's address list, flattens it into single items and keeps the first one
        // that passes the filter below. Example: for the list [A default, B selected], A is
        // emitted, because take(1) stops at the first match in list order.
        userService.getAddressList("gdmmUserAddress")
                .map(RxUtil.<List<AddressItemBean>>transformerJson())
                .flatMap(new Function<List<AddressItemBean>, ObservableSource<AddressItemBean>>() {
                    public ObservableSource<AddressItemBean> apply(@NonNull List<AddressItemBean> addressItemBeans) throws Exception {
                        return Observable.fromIterable(addressItemBeans);
                    }
                })
                .filter(new Predicate<AddressItemBean>() {
                    @Override
                    public boolean test(@NonNull AddressItemBean addressItemBean) throws Exception {
                        // An empty or missing saved id skips this check, leaving only the default
                        // flag to decide.
                        String selectId = SharedPreferenceManager.instance().getSelectAddress();
                        if (!TextUtils.isEmpty(selectId) && selectId.equals(addressItemBean.getUserAddressId())) {
                            return true;
                        }
                        // Only the lowest bit of isDefault marks a default, so 3 counts as default
                        // and 2 does not.
                        if ((addressItemBean.getIsDefault() & 0x01) == 0x01) {
                            return true;
                        }
                        return false;
                    }
                })
                .take(1)
                .compose(RxUtil.<AddressItemBean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<AddressItemBean>() {
                    @Override
                    public void onNext(@NonNull AddressItemBean addressItemBeans) {
                        mView.showRecipientAddress(addressItemBeans);
                        getAddress = true;
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Completing without a match, such as on an empty list, still tells the
                        // view there is no address by passing null.
                        if (!getAddress) {
                            mView.showRecipientAddress(null);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        // On failure the view also gets null, the same as when no address matches.
                        mView.showRecipientAddress(null);
                    }
                });
    }

    @Override
    public void showProtocol() {
        request(mBusinessService.getProtocol("service_protocol"), model -> mView.showProtocol(model));
    }

    @Override
    public void refreshSecondList(String id) {
        // Second-level services for the given category id are handed to onRefreshSecond.
        request(mCivilianService.secondservice(id), model -> mView.onRefreshSecond(model));
    }
}
