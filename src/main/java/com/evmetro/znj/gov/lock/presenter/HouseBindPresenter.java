/*
 * Drives the house-binding screen: it lists the member's bound houses, offers a province/city/area
 * picker, loads a community's buildings, and saves, deletes or switches a binding through the lock
 * service. bindingList and getCityList build their parameters at subscription time and pass
 * through implicit login. The other requests build their maps when called and go straight to the
 * service. Every chain unwraps the JSON with transformerJson3 and applies the view's retry
 * handling. Results go back to the view, except two: the city tree opens the inherited address
 * dialog, and updateBinding refreshes by calling bindingList again.
 */
package com.evmetro.znj.gov.lock.presenter;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.gov.lock.LockUtil;
import com.evmetro.znj.gov.lock.model.AreaItem;
import com.evmetro.znj.gov.lock.model.CityItem;
import com.evmetro.znj.gov.lock.model.CityModel;
import com.evmetro.znj.gov.lock.model.DistrictItem;
import com.evmetro.znj.gov.lock.model.HouseModel;
import com.evmetro.znj.gov.lock.model.PartItem;
import com.evmetro.znj.gov.lock.model.SuccessInfo;
import com.evmetro.znj.gov.lock.presenter.contract.HouseBindContract;
import com.evmetro.znj.gov.lock.request.ZhuHaiService;
import com.evmetro.znj.mine.address.AddressSelectPresenter;
import com.evmetro.znj.mine.address.bean.AdressBean;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Extends the address-selection presenter so the city/area picker can reuse its inherited
 * showSelectAddressDialog.
 */
public class HouseBindPresenter  extends AddressSelectPresenter implements HouseBindContract.Presenter {
    private final HouseBindContract.View view;
    private ZhuHaiService mApiService;

    public HouseBindPresenter(HouseBindContract.View view) {
        this.view = view;

        mApiService = RetrofitManager.getInstance().getLockService();
    }

    @Override
    public void fetchData() {

    }

    public void bindingList() {
        addSubscribe(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
            Map<String, Object> verificationParams = LockUtil.getVerificationParams();
            // Identifies the member under the memPk key; the binding calls in this class use
            // memPk, while the door presenter sends memPkno.
            verificationParams.put("memPk", LockUtil.getMemPkno());

            emitter.onNext(verificationParams);
            emitter.onComplete();
        })

                .flatMap(mApiService::getBindingList)
                .compose(LockUtil.implicitLogin())
                .map(LockUtil.transformerJson3())
                .compose(RxUtil.transformerRetryWhen(view))
                .subscribeWith(new SimpleDisposableObserver<HouseModel>() {
                    @Override
                    public void onNext(HouseModel houseModel) {
                        super.onNext(houseModel);
                        // The address list is handed to the view as received, with no empty check,
                        // unlike the city and floor handlers.
                        view.showHouseListContent(houseModel.getAddressList());
                    }
                }));
    }

    public void getCityList() {
        // Only the verification set is sent; no area or member key is added for the city request.
        addSubscribe(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
            Map<String, Object> verificationParams = LockUtil.getVerificationParams();

            emitter.onNext(verificationParams);
            emitter.onComplete();
        })
                .flatMap(mApiService::getCityList)
                .compose(LockUtil.implicitLogin())
                .map(LockUtil.transformerJson3())
                .compose(RxUtil.transformerRetryWhen(view))
                .subscribeWith(new SimpleDisposableObserver<CityModel>() {
                    @Override
                    public void onNext(CityModel cityModel) {
                        super.onNext(cityModel);
                        List<AdressBean> adressBeans = handleCityData(cityModel);
                        // The dialog opens with a null first argument and only when the flattened
                        // list has entries.
                        if (!ListUtils.isEmpty(adressBeans))
                        showSelectAddressDialog(null, adressBeans);
                    }
                }));
    }

    public void getFloorByCommunity(String communityPkno) {
        // Built eagerly when the method is called rather than at subscription, and this chain has
        // no implicitLogin step.
        Map<String, Object> verificationParams = LockUtil.getVerificationParams();
        verificationParams.put("communityPkno", communityPkno);

        addSubscribe(mApiService.findFloorBuilding(verificationParams)
                .map(LockUtil.transformerJson3())
                .compose(RxUtil.transformerRetryWhen(view))
                .subscribeWith(new SimpleDisposableObserver<DistrictItem>() {
                    @Override
                    public void onNext(DistrictItem apartmentModel) {
                        super.onNext(apartmentModel);
                        // The response is read as a DistrictItem and only its parts are used;
                        // empty parts leave the view unchanged.
                        List<PartItem> parts = apartmentModel.getParts();
                        if (!ListUtils.isEmpty(parts)) {
                            view.showPartData(parts);
                        }
                    }
                }));
    }

    public void saveOrUpdateBinding(Map<String, Object> param) {
        // The caller supplies the complete parameter map; nothing is added to it here.
        addSubscribe(mApiService.saveOrUpdateBinding(param)
                .map(LockUtil.transformerJson3())
                .compose(RxUtil.transformerRetryWhen(view))
                .subscribeWith(new SimpleDisposableObserver<SuccessInfo>() {
                    @Override
                    public void onNext(SuccessInfo data) {
                        super.onNext(data);
                        ToastUtil.showShortToast("提交成功");
                        view.submitSuccess();
                    }
                }));
    }

    public void deleteMemberBinding(int position, String ownerMemPkno) {
        Map<String, Object> verificationParams = LockUtil.getVerificationParams();
        verificationParams.put("memPk", LockUtil.getMemPkno());
        // ownermemPkno carries the owner passed in by the caller, alongside the current member's
        // memPk.
        verificationParams.put("ownermemPkno", ownerMemPkno);
        addSubscribe(mApiService.deleteBinding(verificationParams)
                .map(LockUtil.transformerJson3())
                .compose(RxUtil.transformerRetryWhen(view))
                .subscribeWith(new SimpleDisposableObserver<SuccessInfo>() {
                    @Override
                    public void onNext(SuccessInfo data) {
                        super.onNext(data);
                        ToastUtil.showShortToast("删除成功");
                        // position is never sent to the server; it is passed back unchanged to
                        // view.deleteSuccess.
                        view.deleteSuccess(position);
                    }
                }));
    }

    public void updateBinding(String ownerMemPkno) {
        Map<String, Object> verificationParams = LockUtil.getVerificationParams();
        verificationParams.put("memPk", LockUtil.getMemPkno());
        verificationParams.put("ownermemPkno", ownerMemPkno);
        addSubscribe(mApiService.updateBinding(verificationParams)
                .map(LockUtil.transformerJson3())
                .compose(RxUtil.transformerRetryWhen(view))
                .subscribeWith(new SimpleDisposableObserver<SuccessInfo>() {
                    @Override
                    public void onNext(SuccessInfo data) {
                        super.onNext(data);
                        ToastUtil.showShortToast("设置成功");
                        // Re-requests the full binding list so the view shows the server's state
                        // after the update instead of patching it locally.
                        bindingList();
                    }
                }));
    }

    /**
     * Flattens the city model into parent-linked AdressBean rows: a province with parent 0, its
     * city with the province as parent, then each area with the city as parent. One city with two
     * areas gives four rows: province, city, area, area. Two cities of the same province add that
     * province row twice with the same id.
     */
    public List<AdressBean> handleCityData(CityModel cityModel) {
        List<CityItem> cityArray = cityModel.getCities();
        List<AdressBean> cityData = new ArrayList<>();
        for (CityItem city : cityArray) {
            AdressBean adressBean = new AdressBean();
            adressBean.setId(city.getProvincePkno());
            adressBean.setName(city.getProvinceName());
            adressBean.setParentId(0);

            AdressBean adressBean2 = new AdressBean();
            adressBean2.setId(city.getCityPkno());
            adressBean2.setParentId(city.getProvincePkno());
            adressBean2.setName(city.getCityName());

            cityData.add(adressBean);
            cityData.add(adressBean2);

            List<AreaItem> areaArray = city.getAreas();

            // getAreas is iterated directly, so each city must carry a non-null area list.
            for (AreaItem area : areaArray) {
                AdressBean adressBean1 = new AdressBean();
                adressBean1.setId(area.getAreaPkno());
                adressBean1.setName(area.getAreaName());

                adressBean1.setParentId(city.getCityPkno());
                cityData.add(adressBean1);
            }

        }
        return cityData;
    }
}
