/*
 * Shows the social security card screen. onCreate sets the title, wires the one-card button to
 * open the citizen-card home and the call button to dial a fixed number, then asks the presenter
 * for the service entry. The query button gets its click handler only when the presenter answers
 * through showSocialProtectUrl, and that handler routes to the returned entry.
 */
package com.evmetro.znj.gov.socialSecurity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.gov.Router;
import com.evmetro.znj.gov.citizenCard.OneCardHomeActivity;
import com.evmetro.znj.gov.home.model.GovServiceBean;
import com.evmetro.znj.gov.socialSecurity.presenter.SocialSecurityPresenter;
import com.evmetro.znj.gov.socialSecurity.presenter.contract.SocialSecurityContract;
import com.evmetro.znj.util.NavigationUtil;

public class SocialSecurityActivity extends BaseActivity<SocialSecurityContract.Presenter> implements SocialSecurityContract.View {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_query)
    TextView tvQuery;
    @BindView(R.id.tv_one_card)
    TextView tvOneCard;
    @BindView(R.id.tv_call)
    View mTvCall;
    /**
     * Created in onCreate and used only to start the query. The result comes back through
     * showSocialProtectUrl.
     */
    private SocialSecurityContract.Presenter mPresenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, SocialSecurityActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_gov_social_security_card);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new SocialSecurityPresenter(this);
        toolbarTitle.setText("社会保障卡");
        tvOneCard.setOnClickListener(v -> {
            OneCardHomeActivity.start(this);
        });
        // The answer arrives later through showSocialProtectUrl, not as a return value.
        mPresenter.querySocialProtectUrl();
        mTvCall.setOnClickListener(v -> NavigationUtil.call("12333"));
    }

    @Override
    public void showSocialProtectUrl(GovServiceBean bean) {
        // Until this runs the query button has no listener, so taps before the response do
        // nothing. A later call replaces the listener with one that routes to the newer bean.
        tvQuery.setOnClickListener(v -> {
            Router.route(this, bean);
        });
    }
}
