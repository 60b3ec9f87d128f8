/*
 * Sets out how the civilian services screen and its presenter talk to each other. The presenter is
 * asked to refresh second-level categories for a first-level id, look up the default address, load
 * the user protocol and the banners, and react to a banner click at a position. The view receives
 * service types, hot services, second-level lists, protocol text, banners, the recipient address
 * and errors.
 */
package com.evmetro.znj.gov.civilianpeople.presenter.contact;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.gov.civilianpeople.model.AllServiceItem;
import com.evmetro.znj.gov.civilianpeople.model.CivilianAdvertise;
import com.evmetro.znj.gov.civilianpeople.model.HotServicesBean;
import com.evmetro.znj.mine.address.AddressItemBean;

import java.util.List;

public class CivilianContract {

    /**
     * showServicesType and onRefreshSecond accept lists of any subtype of their item types, while
     * showHotServices and showBanner take lists of exactly the named types.
     */
    public interface View extends BaseView<Presenter> {
        /**
         * 首页内容
         *
         * @param serviceTypes list
         */
        void showServicesType(List<? extends AllServiceItem> serviceTypes);

        /**
         * 热门服务
         *
         * @param services list
         */
        void showHotServices(List<HotServicesBean> services);

        /**
         * 刷新二级分类
         *
         * @param services list
         */
        void onRefreshSecond(List<? extends HotServicesBean> services);

        /**
         * 用户协议
         *
         * @param content content
         */
        void showProtocol(String content);

        /**
         * 显示广告
         *
         * @param banners 广告
         */
        void showBanner(List<CivilianAdvertise> banners);

        /**
         * 默认收件地址
         */
        void showRecipientAddress(AddressItemBean address);

        /**
         * 错误
         */
        void showError(Throwable error);

    }

    /**
     * Every method here returns void, so any outcome reaches the screen only through the View
     * callbacks above.
     */
    public interface Presenter extends BasePresenter {

        /**
         * 刷新二级分类
         */
        void refreshSecondList(String firstId);

        /**
         * 查询默认地址
         */
        void queryDefaultAddress();

        /**
         * 展示用户协议
         */
        void showProtocol();

        /**
         * 展示首页广告
         */
        void showBanner();

        /**
         * banner点击
         */
        void bannerClick(int position);

    }
}
