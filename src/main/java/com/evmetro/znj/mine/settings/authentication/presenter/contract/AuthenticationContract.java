package com.evmetro.znj.mine.settings.authentication.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.mine.settings.authentication.model.AliCloudRPTokenBean;
import com.evmetro.znj.mine.settings.authentication.model.AuthenticationBean;
import com.evmetro.znj.mine.settings.authentication.model.ZMCertifyBean;

/**
 * Real-name authentication: choosing a way, the forms, the photo checks and the result.
 */
public interface AuthenticationContract {

    /**
     * The list of ways to authenticate.
     */
    interface KindsView extends BaseView<Presenter> {
        /**
         * Whether the way authType may still be used.
         */
        void onCheckAuthState(int authType, Boolean canUse);
    }

    /**
     * The result screen.
     */
    interface ResultView extends BaseView<Presenter> {
        void showContent(AuthenticationBean authenticationBean);
    }

    /**
     * The name and ID number forms.
     */
    interface View extends BaseView<Presenter> {
        void onGetAliCloudRPToken(AliCloudRPTokenBean tokenBean);

        void doZMCertifiy(ZMCertifyBean zmCertifyBean);

        /**
         * 0 when the Zhima certification passed, else the failure code.
         */
        void launchCZMCertfyResult(int result);

        /**
         * The authentication passed.
         */
        void toResult();
    }

    /**
     * The photo screens: an ID card read (OCR) or a face compared with the named person.
     */
    interface ClipResultView extends BaseView<Presenter> {
        void handleOrcResult(AuthenticationBean authenticationBean);

        void orcFail(int errorCode);
    }

    interface Presenter extends BasePresenter {
        void checkAuthState(int authType);

        void getResultData();

        void doAuthentication(String name, String identityId);

        void doAuthentication(String name, String identityId, String phone);

        void doZMAuthentication(String name, String identityId);

        void sendZMCertfyResult(String name, String identityId, String bizNo, boolean passed);

        void getAliRealToken(String name, String identityId);

        void authRealSuccess(String ticketId);

        /**
         * Without an identityId the photo is an ID card to read; with one it is the face of that
         * person.
         */
        void uploadPic(String path, String name, String identityId);
    }
}
