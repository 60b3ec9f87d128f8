/*
 * Runs every real-name authentication request for four screens: checking which ways may be used,
 * the name and ID forms (direct, Zhima and liveness check), the photo reads, and reloading the
 * result. Each request is a server call mapped through RxUtil and wrapped in
 * SimpleDisposableObserver, and addSubscribe registers it. Each success answers exactly one view.
 * Any call that ends in an authentication passes through onAuthSuccess, which stores the record
 * and posts AUTH_SUCCESS_FINISH_CODE. Errors not overridden here fall to
 * SimpleDisposableObserver's own handling.
 */
package com.evmetro.znj.mine.settings.authentication.presenter;

import android.text.TextUtils;

import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.main.model.AuthDetailBean;
import com.evmetro.znj.main.model.CommonCountBean;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.settings.authentication.model.AliCloudRPTokenBean;
import com.evmetro.znj.mine.settings.authentication.model.AuthenticationBean;
import com.evmetro.znj.mine.settings.authentication.model.ZMCertifyBean;
import com.evmetro.znj.mine.settings.authentication.presenter.contract.AuthenticationContract;
import com.evmetro.znj.photo.choose.UploadPhotoPresenter;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

/**
 * Serves the real-name screens. Each constructor takes the view of one screen, and that screen
 * calls only the methods answering its own view.
 */
public class AuthenticationPresenter extends UploadPhotoPresenter implements AuthenticationContract.Presenter {

    /**
     * Closes the authentication screens once the user is authenticated.
     */
    private static final int AUTH_SUCCESS_FINISH_CODE = 1001;

    /**
     * Taken once from the RetrofitManager singleton and shared by every request of this presenter.
     */
    private final UserService mUserService = RetrofitManager.getInstance().getUserService();

    /**
     * Exactly one of these four views is set, by whichever constructor ran, and the rest stay
     * null. Each method must therefore be called only on a presenter built with the view it
     * answers, or its callback dereferences null.
     */
    private AuthenticationContract.KindsView mKindsView;
    private AuthenticationContract.ResultView mResultView;
    private AuthenticationContract.View mView;
    private AuthenticationContract.ClipResultView mClipResultView;

    public AuthenticationPresenter(AuthenticationContract.KindsView view) {
        mKindsView = view;
    }

    public AuthenticationPresenter(AuthenticationContract.ResultView view) {
        mResultView = view;
    }

    public AuthenticationPresenter(AuthenticationContract.View view) {
        mView = view;
    }

    public AuthenticationPresenter(AuthenticationContract.ClipResultView view) {
        mClipResultView = view;
    }

    /**
     * A way may be used when the server lists it with canUse 1.
     */
    @Override
    public void checkAuthState(final int authType) {
        addSubscribe(mUserService.getUserAuthState()
                .map(RxUtil.<CommonCountBean>transformerJson())
                .compose(RxUtil.<CommonCountBean>transformerRetryWhen(mKindsView))
                .subscribeWith(new SimpleDisposableObserver<CommonCountBean>(mKindsView) {
                    @Override
                    public void onNext(CommonCountBean bean) {
                        // Stays false when the list is null or lacks authType.
                        boolean canUse = false;
                        if (bean.getAuthenticationList() != null) {
                            // The loop does not break, so if the type is listed twice, the last
                            // entry decides. Example: with [{type 2, canUse 1}], authType 2 gives
                            // true and authType 3 gives false.
                            for (AuthDetailBean detail : bean.getAuthenticationList()) {
                                if (detail.getType() == authType) {
                                    canUse = detail.getCanUse() == 1;
                                }
                            }
                        }
                        // Any canUse value other than 1, such as 0, reports false.
                        mKindsView.onCheckAuthState(authType, canUse);
                    }
                }));
    }

    /**
     * Shows the real-name record of the freshly loaded profile.
     */
    @Override
    public void getResultData() {
        // Reloads the whole profile from the server rather than reading the stored record, then
        // shows only its auth info.
        addSubscribe(LoginManager.getUserInfoFromServer()
                .compose(RxUtil.<UserInfo>transformerRetryWhen(mResultView))
                .subscribeWith(new SimpleDisposableObserver<UserInfo>(mResultView) {
                    @Override
                    public void onNext(UserInfo userInfo) {
                        mResultView.showContent(userInfo.getAuthInfo());
                    }
                }));
    }

    @Override
    public void doAuthentication(String name, String identityId) {
        // The two-argument form sends a null phone.
        doAuthentication(name, identityId, null);
    }

    @Override
    public void doAuthentication(String name, String identityId, String phone) {
        addSubscribe(mUserService.doAuthentication(name, identityId, phone)
                .map(RxUtil.<AuthenticationBean>transformerJson())
                .compose(RxUtil.<AuthenticationBean>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<AuthenticationBean>(mView) {
                    @Override
                    public void onNext(AuthenticationBean bean) {
                        // The view is told first; storing the record and posting the closing event
                        // follow.
                        mView.toResult();
                        onAuthSuccess(bean);
                    }
                }));
    }

    @Override
    public void doZMAuthentication(String name, String identityId) {
        addSubscribe(mUserService.getZMCertify(name, identityId)
                .map(RxUtil.<ZMCertifyBean>transformerJson())
                .compose(RxUtil.<ZMCertifyBean>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<ZMCertifyBean>(mView) {
                    @Override
                    public void onNext(ZMCertifyBean bean) {
                        // The view gets the order's number and page; that bizNo is what
                        // sendZMCertfyResult later takes back.
                        mView.doZMCertifiy(bean);
                    }
                }));
    }

    /**
     * A refusal opens the result screen with its code.
     */
    @Override
    public void sendZMCertfyResult(String name, String identityId, String bizNo, boolean passed) {
        addSubscribe(mUserService.sendZMCertifyResult(name, identityId, bizNo, passed)
                .map(RxUtil.<AuthenticationBean>transformerJson())
                .compose(RxUtil.<AuthenticationBean>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<AuthenticationBean>(mView) {
                    @Override
                    public void onNext(AuthenticationBean bean) {
                        // 0 is the code launchCZMCertfyResult reads as passed.
                        mView.launchCZMCertfyResult(0);
                        onAuthSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only an ApiException carries a code for the result screen; any other
                        // Throwable goes to the default handling.
                        if (e instanceof ApiException) {
                            mView.launchCZMCertfyResult(((ApiException) e).getCode());
                        } else {
                            super.onError(e);
                        }
                    }
                }));
    }

    @Override
    public void getAliRealToken(String name, String identityId) {
        addSubscribe(mUserService.getAliRealToken(name, identityId)
                .map(RxUtil.<AliCloudRPTokenBean>transformerJson())
                .compose(RxUtil.<AliCloudRPTokenBean>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<AliCloudRPTokenBean>(mView) {
                    @Override
                    public void onNext(AliCloudRPTokenBean bean) {
                        // The view starts the liveness check with the token; its ticketId is what
                        // authRealSuccess reports.
                        mView.onGetAliCloudRPToken(bean);
                    }
                }));
    }

    /**
     * Reports the finished liveness check; the server answers with the record when it passed.
     */
    @Override
    public void authRealSuccess(String ticketId) {
        addSubscribe(mUserService.sendAliRealResult(ticketId)
                .map(RxUtil.<AuthenticationBean>transformerJson())
                .compose(RxUtil.<AuthenticationBean>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<AuthenticationBean>(mView) {
                    @Override
                    public void onNext(AuthenticationBean bean) {
                        // Same order as doAuthentication: result screen first, then storage and
                        // the closing event.
                        mView.toResult();
                        onAuthSuccess(bean);
                    }
                }));
    }

    /**
     * An ID card read answers the name and number on the card; a face check that passes
     * authenticates the user. A refusal goes to orcFail with its code.
     */
    @Override
    public void uploadPic(String path, String name, final String identityId) {
        // uploadIdORCAndFace comes from UploadPhotoPresenter; identityId is final so the observer
        // below can read it.
        addSubscribe(uploadIdORCAndFace(path, name, identityId)
                .compose(RxUtil.<AuthenticationBean>transformerRetryWhen(mClipResultView))
                .subscribeWith(new SimpleDisposableObserver<AuthenticationBean>(mClipResultView) {
                    @Override
                    public void onNext(AuthenticationBean bean) {
                        mClipResultView.handleOrcResult(bean);
                        // TextUtils.isEmpty treats null and "" alike: an ID-card read, as
                        // ClipResultActivity sends with null, only returns the recognised fields
                        // and does not mark the user authenticated.
                        if (!TextUtils.isEmpty(identityId)) {
                            onAuthSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            // The server's refusal code reaches the photo screen instead of the
                            // generic error path.
                            mClipResultView.orcFail(((ApiException) e).getCode());
                        } else {
                            super.onError(e);
                        }
                    }
                }));
    }

    /**
     * Keeps the real-name record for the screens that need it and closes the authentication
     * screens still open.
     */
    private void onAuthSuccess(AuthenticationBean bean) {
        // The state flag is set, the record saved, and only then the event posted, so screens
        // reacting to code 1001 find the record already stored.
        SharedPreferenceManager sp = SharedPreferenceManager.instance();
        sp.setRealNameAuthorityState();
        sp.saveAuthInfo(bean);
        EventBusUtil.postEvent(new EventBean(AUTH_SUCCESS_FINISH_CODE));
    }
}
