/*
 * Declares the view and presenter for the government home screen. The presenter has four calls,
 * and only logBannerClick takes an argument, the banner's ad id. The view has one show method per
 * home section, each taking a list of ads, service beans or news. Other view methods take the
 * weather response, a phone string and a head image url.
 */
package com.evmetro.znj.gov.home.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.gov.home.model.GovAds;
import com.evmetro.znj.gov.home.model.GovNews;
import com.evmetro.znj.gov.home.model.GovServiceBean;
import com.evmetro.znj.gov.home.model.GovWeatherRsp;

import java.util.List;

public class GovHomeContract {

    public interface View extends BaseView<Presenter> {
        void showBanner(List<GovAds> ads);

        void showPubBenefitIcons(List<GovServiceBean> pubBenefitIcons);

        void showCreditServices(List<GovServiceBean> creditServices);

        void showWeather(GovWeatherRsp govWeatherRsp);

        void showHotNews(List<GovNews> hotNews);

        void showLinliServices(List<GovServiceBean> linliServices);

        void showHotServices(List<GovServiceBean> hotServices);

        void showAdvert(List<GovAds> ads);

        void showHealthServices(List<GovServiceBean> healthServices);

        void showCultureServices(List<GovServiceBean> cultureServices);

        void showLifeServices(List<GovServiceBean> lifeServices);

        void showGovServices(List<GovServiceBean> govServices);

        void showTrafficServices(List<GovServiceBean> trafficServices);

        /**
         * Unlike the bike contracts, errors reach this view as a Throwable rather than a message
         * string.
         */
        void showError(Throwable throwable);

        void showPhone(String phone);

        void refreshUserHeadImg(String url);
    }

    public interface Presenter extends BasePresenter {
        void fetchServices();

        void logBannerClick(String adId);

        void fetchWeather();

        void fetchUserState();
    }
}
