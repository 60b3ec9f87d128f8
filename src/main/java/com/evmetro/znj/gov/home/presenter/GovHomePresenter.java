/*
 * Feeds the government home screen. It fetches weather, a fixed set of home sections and the
 * logged-in user's profile, and records banner clicks. Every call goes through the base request
 * helper, and each result is routed to one view method. The user-profile request also copies
 * verified identity data into shared preferences. Errors without their own handler end in the
 * showError override, which shows them on the view and logs them.
 */
package com.evmetro.znj.gov.home.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.gov.home.model.GovService;
import com.evmetro.znj.gov.home.model.GovWeatherService;
import com.evmetro.znj.gov.home.presenter.contract.GovHomeContract;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.main.presenter.BasePresenter;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.util.RetrofitManager;

import io.reactivex.Observable;

public class GovHomePresenter extends BasePresenter implements GovHomeContract.Presenter {

    private static final String TAG = "GovHomePresenter";

    private final GovHomeContract.View mView;
    private final GovService mGovService;
    private final GovWeatherService mWeatherService;
    private final UserService mUserService;

    public GovHomePresenter(GovHomeContract.View view) {
        this.mView = view;
        this.mGovService = RetrofitManager.getInstance().getGovService();
        this.mUserService = RetrofitManager.getInstance().getUserService();
        this.mWeatherService = RetrofitManager.getInstance().getWeatherService();
    }

    @Override
    public void fetchWeather() {
        // Method references pass the parsed weather straight to the view.
        request(mWeatherService.weather(), mView::showWeather);
    }

    @Override
    public void fetchServices() {
        // Each of the twelve requests is issued on its own and updates only its own section of the
        // view. No order between them is relied on.
        request(mGovService.homeAds(), mView::showBanner);

        request(mGovService.homeAds2(), mView::showAdvert);

        request(mGovService.hotServiceIcons(), mView::showHotServices);

        request(mGovService.lifeServiceIcons(), mView::showLifeServices);

        request(mGovService.cultureServiceIcons(), mView::showCultureServices);

        request(mGovService.govServiceIcons(), mView::showGovServices);

        request(mGovService.hotNews(), mView::showHotNews);

        request(mGovService.creditService(), mView::showCreditServices);

        request(mGovService.trafficServiceIcons(), mView::showTrafficServices);

        request(mGovService.healthServiceIcons(), mView::showHealthServices);

        request(mGovService.pubBenefitIcons(), mView::showPubBenefitIcons);

        // Only the phone field of the reply reaches the view.
        request(mGovService.phone(), govPhone -> mView.showPhone(govPhone.phone));
    }

    @Override
    public void fetchUserState() {
        // With no login there is no request: the view is told to clear the head image by passing
        // null.
        if (!LoginManager.checkLoginState()) {
            mView.refreshUserHeadImg(null);
            return;
        }
        Observable<JsonCallback<UserInfo>> oUserInfo = mUserService.getUserInfo();
        request(oUserInfo,
                (baseResponse) -> {
                    UserInfo userInfo = baseResponse.getData();
                    // The head image is refreshed on every successful reply, even when the checks
                    // below stop the caching.
                    mView.refreshUserHeadImg(userInfo.getHeadImg());
                    // Preferences are written only when both the authentication name and the
                    // identity id are non-empty. If either is missing, nothing is cached and the
                    // stored state is left as it was.
                    if (TextUtils.isEmpty(userInfo.getAuthenticationName()) || TextUtils.isEmpty(userInfo.getIdentityId())) {
                        return;
                    }
                    SharedPreferenceManager.instance().setRealNameAuthorityState();
                    SharedPreferenceManager.instance().setHeadImgUrl(userInfo.getHeadImg());
                    SharedPreferenceManager.instance().setUid(userInfo.getUid());
                    SharedPreferenceManager.instance().setPhone(userInfo.getPhone());
                    SharedPreferenceManager.instance().saveAuthInfo(userInfo.getAuthInfo());
                }
                , throwable -> {
                    throwable.printStackTrace();
                    mView.showErrorCallback(throwable);
                }
        );
    }

    @Override
    public void logBannerClick(String bannerId) {
        // The click is only logged, with the banner id, on both success and failure; the view is
        // not told either way.
        request(mGovService.bannerClick(bannerId), rsp -> Log.i("BannerLog", "记录请求成功 => " + bannerId),
                err -> Log.i("BannerLog", "记录请求失败 => " + bannerId));
    }

    /**
     * Does not call the base implementation. It passes the whole throwable to the view and logs it
     * under this class's tag.
     */
    @Override
    protected void showError(Throwable e) {

        mView.showError(e);
        Log.e(TAG, e.getMessage(), e);
    }
}
