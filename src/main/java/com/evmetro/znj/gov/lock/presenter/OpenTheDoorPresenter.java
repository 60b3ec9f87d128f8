/*
 * Fetches the door keys of a community and the member's currently bound house for the
 * open-the-door screen. Both requests build a verification map with memPkno inside
 * Observable.create and go through implicit login and transformerJson3. Both are then switched to
 * the standard schedulers, and only the bind-location call also shows a loading indicator. getKey
 * also writes the fetched key list into the static MiaodouUtil.mKeysInfoList, which is state
 * shared outside this presenter. The view receives null in place of an empty key list or a missing
 * binding.
 */
package com.evmetro.znj.gov.lock.presenter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.gov.lock.LockUtil;
import com.evmetro.znj.gov.lock.MiaodouUtil;
import com.evmetro.znj.gov.lock.model.CurrentBindHouseModel;
import com.evmetro.znj.gov.lock.model.EntranceGuardAndKeysModel;
import com.evmetro.znj.gov.lock.presenter.contract.OpenTheDoorContract;
import com.evmetro.znj.gov.lock.request.ZhuHaiService;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.List;
import java.util.Map;

public class OpenTheDoorPresenter extends RxPresenter implements OpenTheDoorContract.Presenter {
    /**
     * Lock-service API from the RetrofitManager singleton, fixed for the presenter's lifetime.
     */
    private final ZhuHaiService _zhuHaiService;
    private final OpenTheDoorContract.View _view;

    public OpenTheDoorPresenter(OpenTheDoorContract.View view) {
        this._zhuHaiService = RetrofitManager.getInstance().getLockService();
        this._view = view;
    }

    @Override
    public void getKey(final String communityPkno) {
        addSubscribe(Observable.create((ObservableEmitter<Map<String, Object>> e) -> {
            Map<String, Object> map = LockUtil.getVerificationParams();
            map.put("memPkno", LockUtil.getMemPkno());
            map.put("communityPkno", communityPkno);
            e.onNext(map);
            e.onComplete();
        })
                .flatMap(_zhuHaiService::getLockList)
                .compose(LockUtil.implicitLogin())
                .map(LockUtil.transformerJson3())
                .compose(RxUtil.applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<EntranceGuardAndKeysModel>(_view) {

                    @Override
                    public void onNext(EntranceGuardAndKeysModel entranceGuardAndKeys) {
                        super.onNext(entranceGuardAndKeys);
                        // Only the first guard entry is used; any further entries in the response
                        // are ignored.
                        EntranceGuardAndKeysModel.GuardAndKeys keys = entranceGuardAndKeys.getEntranceGuardAndKeys().isEmpty()
                                ? null : entranceGuardAndKeys.getEntranceGuardAndKeys().get(0);
                        if (keys != null) {
                            List<EntranceGuardAndKeysModel.KeysInfo> keysInfoList = keys.getGuardAndKeys();
                            // Stored before the size check, so an empty or null key list also
                            // overwrites the shared value; when there is no guard entry at all,
                            // the previous shared value is left as it was.
                            MiaodouUtil.mKeysInfoList = keysInfoList;
                            // Null and empty lists both reach the view as null, so the view only
                            // needs a null test.
                            if (keysInfoList != null && keysInfoList.size() > 0) {
                                _view.onGetGuardKey(keysInfoList);
                            } else {
                                _view.onGetGuardKey(null);
                            }
                        } else {
                            _view.onGetGuardKey(null);
                        }
                    }
                }));
    }

    @Override
    public void getCurrentBindLocation() {
        addSubscribe(Observable.create((ObservableEmitter<Map<String, Object>> e) -> {
            Map<String, Object> map = LockUtil.getVerificationParams();
            map.put("memPkno", LockUtil.getMemPkno());
            e.onNext(map);
            e.onComplete();
        })
                .flatMap(_zhuHaiService::getBindAreaCurrent)
                .compose(LockUtil.implicitLogin())
                .map(LockUtil.transformerJson3())
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyLoadingIndicator(_view))
                .subscribeWith(new SimpleDisposableObserver<CurrentBindHouseModel>(_view) {
                    @Override
                    public void onNext(CurrentBindHouseModel currentBindHouseModel) {
                        super.onNext(currentBindHouseModel);
                        // Both values stay null when the member has no current binding, and the
                        // view is still called with them.
                        String currentPkno = null;
                        String communityPkno = null;
                        CurrentBindHouseModel.House currtHouse = currentBindHouseModel.getCurrentBinding();
                        if (currtHouse != null) {
                            // The first value passed to the view is the house description, even
                            // though the local variable is named currentPkno.
                            currentPkno = currentBindHouseModel.getCurrentBinding().getHouseDesc();
                            communityPkno = currentBindHouseModel.getCurrentBinding().getCommunityPkno();
                        }
                        _view.onGetBindLocation(currentPkno, communityPkno);
                    }
                }));
    }
}
