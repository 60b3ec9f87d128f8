/*
 * Pairs the verification screen's requests (send code, check code, bind phone) with the three
 * callbacks the screen gets back.
 */
package com.evmetro.znj.mine.settings.vcode;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

public class VerifyCodeContract {

    public interface Presenter extends BasePresenter {
        void obtainVerifyCode(String phone, String vCodeType);

        void obtainVerifyCode(String phone, String vCodeType, int businessId);

        void checkVerifyCode(String phone, String verifyCode);

        /**
         * The screen passes "findPwd" for password change and an empty name for
         * "validatephonecode".
         */
        void checkVerifyCode(String phone, String verifyCode, String businessName);

        void getVcodeForChangingBoundPhone(String phone, String vCodeType);

        void bindPhone(String phone, String verifyCode);
    }

    public interface View extends BaseView<Presenter> {

        void onCheckVerfiyCodeSuccess();

        void onBindPhone(boolean isSuccess, int status);

        void onSendVerifyCodeCallback();
    }
}
