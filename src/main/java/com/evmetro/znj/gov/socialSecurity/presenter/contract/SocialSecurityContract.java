/*
 * Pairs the social security view and presenter. The presenter's querySocialProtectUrl leads to the
 * view's showSocialProtectUrl with the fetched service bean.
 */
package com.evmetro.znj.gov.socialSecurity.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.gov.home.model.GovServiceBean;

public class SocialSecurityContract {

    public interface View extends BaseView<SocialSecurityContract.Presenter> {

        void showSocialProtectUrl(GovServiceBean socialProtectUrl);
    }

    public interface Presenter extends BasePresenter {

        void querySocialProtectUrl();
    }
}
