/*
 * Defines a two-step exchange for opening a door: the view gets the current bound address and bind
 * ID, and that ID can be passed to getKey, whose keys come back through onGetGuardKey.
 */
package com.evmetro.znj.gov.lock.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.gov.lock.model.EntranceGuardAndKeysModel;

import java.util.List;

public interface OpenTheDoorContract {

    interface Presenter extends BasePresenter {

        void getCurrentBindLocation();

        void getKey(String bindId);
    }

    interface View extends BaseView<Presenter> {
        void onGetBindLocation(String bindAddress, String bindId);
        void onGetGuardKey(List<EntranceGuardAndKeysModel.KeysInfo> keys);
    }
}
