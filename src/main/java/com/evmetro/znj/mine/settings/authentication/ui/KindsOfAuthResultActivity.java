/*
 * Shows the outcome of real-name authentication from two intent extras: a first-time flag and a
 * result code, where 0 means success. On success it shows the success panel with first-time or
 * plain wording. It then asks AuthenticationPresenter for the record, which comes back through
 * showContent as name, identity number and date. Any other code shows the failure panel with a
 * message picked by code and decides whether the retry and next-time buttons are visible. Retry
 * simply closes this screen, while next time goes to the kinds-of-auth screen with the screens
 * above it cleared.
 */
package com.evmetro.znj.mine.settings.authentication.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.settings.authentication.model.AuthenticationBean;
import com.evmetro.znj.mine.settings.authentication.presenter.AuthenticationPresenter;
import com.evmetro.znj.mine.settings.authentication.presenter.contract.AuthenticationContract;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.NavigationUtil;

public class KindsOfAuthResultActivity extends BaseActivity<AuthenticationContract.Presenter> implements
        AuthenticationContract.ResultView {

    @BindView(R.id.auth_success_name)
    TextView name;
    @BindView(R.id.auth_success_identity)
    TextView identity;
    @BindView(R.id.auth_success_date)
    TextView date;
    @BindView(R.id.real_name_authentication_result_success)
    View successParent;
    @BindView(R.id.real_name_authentication_result_failed)
    View failedParent;
    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.auth_failed_tips)
    TextView authFailedView;
    @BindView(R.id.auth_retry)
    View authRetry;
    @BindView(R.id.auth_next_time)
    View authNextTime;

    @BindView(R.id.auth_success_first_tv)
    View successFirst;
    @BindView(R.id.auth_success_tv)
    View success;

    private boolean first;
    private int result;
    private AuthenticationPresenter mPresenter;

    @Override
    protected void parserIntent() {
        super.parserIntent();
        first = getIntent().getBooleanExtra("key_first_authentication_success", false);
        // A missing extra yields 0, which is treated as success.
        result = getIntent().getIntExtra("key_authentication_result", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    /**
     * Reads result and first, so parserIntent must have run before onCreate calls this.
     */
    private void initView() {
        mToolbar.setTitle(R.string.settings_real_name_auth);
        if (result == 0) {
            successParent.setVisibility(View.VISIBLE);
            failedParent.setVisibility(View.GONE);

            if (first) {
                successFirst.setVisibility(View.VISIBLE);
                success.setVisibility(View.GONE);
            } else {
                successFirst.setVisibility(View.GONE);
                success.setVisibility(View.VISIBLE);
            }
        } else {
            successParent.setVisibility(View.GONE);
            failedParent.setVisibility(View.VISIBLE);
            // The constant case labels must be compile-time constants distinct from each other and
            // from 11008 to 11015, or the switch does not compile.
            switch (result) {
                case Constants.ApiErrorCode.AUTH_RETRY:
                    authFailedView.setText(R.string.auth_failed_default);
                    authRetry.setVisibility(View.VISIBLE);
                    authNextTime.setVisibility(View.VISIBLE);
                    break;
                case Constants.ApiErrorCode.AUTH_NAME_NOT_FIT_ID:
                    authFailedView.setText(R.string.settings_auth_failed_11002);
                    // For this code and the next, both buttons are hidden, leaving no retry or
                    // next-time choice.
                    authRetry.setVisibility(View.GONE);
                    authNextTime.setVisibility(View.GONE);
                    break;
                case Constants.ApiErrorCode.AUTH_ID_USED:
                    authFailedView.setText(R.string.settings_auth_failed_11003);
                    authRetry.setVisibility(View.GONE);
                    authNextTime.setVisibility(View.GONE);
                    break;
                case 11008:
                case 11009:
                case 11010:
                case 11011:
                case 11012:
                case 11013:
                case 11014:
                case 11015:
                    // the messages for codes 11008..11015 are consecutive string resources
                    authFailedView.setText(result - 11008 + 2131689573);
                    authRetry.setVisibility(View.VISIBLE);
                    authNextTime.setVisibility(View.VISIBLE);
                    break;
                // Unknown non-zero codes fall back to the default message with both buttons, the
                // same as AUTH_RETRY.
                default:
                    authFailedView.setText(R.string.auth_failed_default);
                    authRetry.setVisibility(View.VISIBLE);
                    authNextTime.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    private void initData() {
        // The presenter is created only on success, so on failure mPresenter stays null and no
        // result data is requested.
        if (result == 0) {
            mPresenter = new AuthenticationPresenter(this);
            mPresenter.getResultData();
        }
    }

    @OnClick(R.id.auth_retry)
    public void authRetry() {
        this.finish();
    }

    @OnClick(R.id.auth_next_time)
    public void authNextTime() {
        NavigationUtil.toKindsOfAuthenticationClearTop(this);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_kinds_of_auth_result);
    }

    @Override
    public void showContent(AuthenticationBean authenticationBean) {
        // A null bean leaves the three text views as the layout defines them.
        if (authenticationBean != null) {
            name.setText(authenticationBean.getName());
            identity.setText(authenticationBean.getIdentityId());
            date.setText(authenticationBean.getCreateTime());
        }
    }
}
