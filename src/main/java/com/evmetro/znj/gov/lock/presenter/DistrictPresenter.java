/*
 * Loads the communities of one area from the lock service and turns them into a list grouped by
 * first letter for the select-district view. getDistrictList builds the request parameters inside
 * Observable.create, so they are read only when the chain is subscribed. It then sends them
 * through implicit login, JSON unwrapping and the view's retry handling. A non-empty result goes
 * through handleDistrictData before showContent, and the subscription is registered with
 * addSubscribe.
 */
package com.evmetro.znj.gov.lock.presenter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.gov.lock.LockUtil;
import com.evmetro.znj.gov.lock.model.DistrictItem;
import com.evmetro.znj.gov.lock.model.DistrictModel;
import com.evmetro.znj.gov.lock.presenter.contract.SelectDistrictContract;
import com.evmetro.znj.gov.lock.request.ZhuHaiService;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DistrictPresenter extends RxPresenter implements SelectDistrictContract.Presenter {
    private final SelectDistrictContract.View view;
    /**
     * Lock-service API taken once from the RetrofitManager singleton and used for every request of
     * this presenter.
     */
    private ZhuHaiService mApiService;

    public DistrictPresenter(SelectDistrictContract.View view) {
        this.view = view;

        mApiService = RetrofitManager.getInstance().getLockService();
    }

    @Override
    public void fetchData() {

    }

    public void getDistrictList(String areaPkno) {
        // The verification map is built inside the emitter, so each subscription gets a fresh map
        // with areaPkno added to it.
        addSubscribe(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
            Map<String, Object> verificationParams = LockUtil.getVerificationParams();
            verificationParams.put("areaPkno", areaPkno);

            emitter.onNext(verificationParams);
            emitter.onComplete();
        }).flatMap(mApiService::findCommunityByArea)
                .compose(LockUtil.implicitLogin())
                .map(LockUtil.transformerJson3())
                .compose(RxUtil.transformerRetryWhen(view))
                .subscribeWith(new SimpleDisposableObserver<DistrictModel>() {
                    @Override
                    public void onNext(DistrictModel districtModel) {
                        super.onNext(districtModel);
                        List<DistrictItem> communities = districtModel.getCommunities();
                        // An empty community list leaves the view untouched; the check also
                        // matters because handleDistrictData reads index 0 and would throw on an
                        // empty list.
                        if (!ListUtils.isEmpty(communities)) {
                            List<DistrictItem> districtItems = handleDistrictData(communities);
                            view.showContent(districtItems);
                        }
                    }
                }));
    }

    // Inserts a header item (hasType = 1) before each group of items sharing a first letter.
    public List<DistrictItem> handleDistrictData(List<DistrictItem> list) {
        List<DistrictItem> formatDistrictData = new ArrayList<>();
        // Seeds the first header from the first item, so the input must hold at least one element,
        // and a null first letter here would throw at the equals call below.
        String firstChar = list.get(0).getFirstLetter();
        DistrictItem districtTypeItem = new DistrictItem();
        districtTypeItem.setHasType(1);
        districtTypeItem.setFirstLetter(firstChar);
        formatDistrictData.add(districtTypeItem);
        for (int i = 0; i < list.size(); i++) {
            DistrictItem districtItem = list.get(i);
            // Only consecutive runs are grouped: letters A, A, B, A give header A, A, A, header B,
            // B, header A, A, so one header per letter needs input sorted by first letter.
            if (firstChar.equals(districtItem.getFirstLetter())) {
                formatDistrictData.add(districtItem);
            } else {
                firstChar = districtItem.getFirstLetter();
                districtTypeItem = new DistrictItem();
                districtTypeItem.setHasType(1);
                districtTypeItem.setFirstLetter(firstChar);
                formatDistrictData.add(districtTypeItem);
                formatDistrictData.add(districtItem);
            }
        }
        return formatDistrictData;
    }
}
