package com.evmetro.znj.mine.address;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

import java.util.List;

/**
 * The address book screen and its presenter.
 */
public interface AddressManageContract {

    interface View extends BaseView<Presenter> {

        void showContent(List<AddressItemBean> addressItemList);

        /**
         * The address was deleted on the server.
         */
        void removeAddressItem(AddressItemBean addressItemBean);

        /**
         * The address shown at the list position, or null.
         */
        AddressItemBean getAddressItemByPosition(int position);
    }

    interface Presenter extends BasePresenter {

        /**
         * Asks to confirm, then deletes the address at the list position.
         */
        void deleteAddressDialog(int position);
    }
}
