/*
 * Defines the shop-list contract: the presenter refreshes the list or fetches the next page under
 * a chosen ShopContract sort Type, and the view receives each batch of items with a page count, or
 * an error.
 */
package com.evmetro.znj.gov.civilianpeople.presenter.contact;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.gov.civilianpeople.model.ShopListItem;

import java.util.List;

/**
 * 商家列表
 */
public class ShopListContract {

    public interface View extends BaseView<Presenter> {
        void onRefreshShopList(List<ShopListItem> shopListItemList, int pageCount);

        void onLoadNextPageShopList(List<ShopListItem> shopListItemList, int pageCount);

        void showError(Throwable e);
    }

    public interface Presenter extends BasePresenter {
        /**
         * 刷新店铺
         *
         * @param type the type
         */
        void refreshShopList(ShopContract.Type type);

        /**
         * 加载下一页
         *
         * @param type         the type
         * @param nextPosition the next position
         */
        void fetchNextPageShopList(ShopContract.Type type, int nextPosition);
    }

    /**
     * Has no members, so any type can implement it without adding methods.
     */
    public interface ListItem{}
}
