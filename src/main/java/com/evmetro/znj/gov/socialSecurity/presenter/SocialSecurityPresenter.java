/*
 * Fetches the social protection service entry through the shared Retrofit service and passes it to
 * the view. The helper inherited from BasePresenter performs the call, and the callback hands the
 * GovServiceBean to showSocialProtectUrl unchanged.
 */
package com.evmetro.znj.gov.socialSecurity.presenter;

import com.evmetro.znj.gov.home.model.GovServiceBean;
import com.evmetro.znj.gov.socialSecurity.presenter.contract.SocialSecurityContract;
import com.evmetro.znj.main.presenter.BasePresenter;
import com.evmetro.znj.util.RetrofitManager;

public class SocialSecurityPresenter extends BasePresenter implements SocialSecurityContract.Presenter {
    private SocialSecurityContract.View mView;

    public SocialSecurityPresenter(SocialSecurityContract.View view) {
        super();
        mView = view;
    }

    @Override
    public void querySocialProtectUrl() {
        request(RetrofitManager.getInstance().getGovService().socialProtect(),
                govServiceBean -> {
                    mView.showSocialProtectUrl(govServiceBean);
        });
    }
}
