package com.evmetro.znj.login.retrieve;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

/**
 * Password retrieval, step 1: send a code to the phone, then check it.
 */
public class RetrievePwdContract {

    public interface View extends BaseView<Presenter> {
        /**
         * The code was accepted.
         */
        void checkVerifyCodeCallback();

        void obtainVerifyCodeErrorCallback();

        void obtainVerifyCodeSuccessCallback();
    }

    public interface Presenter extends BasePresenter {
        void obtainVerifyCode(String phone);

        void checkVerifyCode(String phone, String vCode);
    }
}
