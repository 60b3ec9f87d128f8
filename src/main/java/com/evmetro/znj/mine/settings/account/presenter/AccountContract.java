/*
 * Declares the contract between the account settings screens and the presenter they share. One
 * view shows the login and payment password states, and one view reacts when a new phone number
 * has been checked. The presenter calls feed both views.
 */
package com.evmetro.znj.mine.settings.account.presenter;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

public interface AccountContract {

    /**
     * 账号和安全View
     */
    interface AccountAndSecurityView extends BaseView<Presenter> {
        void showLoginPasswordState(boolean hasPassword);
        void showPaymentPasswordState(boolean hasSetPaymentPassword);
    }

    /**
     * 更换绑定新手机View
     */
    interface ChangeBoundTelView extends BaseView<Presenter> {
        void onCheckBindPhone();
    }

    interface Presenter extends BasePresenter {
        /**
         * 查询支付密码是否存在
         */
        void getPaymentPasswordState();

        /**
         * 校验新手机号
         */
        void checkBindPhone(String newTel);

        /**
         * 查询登录密码是否存在
         */
        void queryLoginPasswordState();
    }



}
