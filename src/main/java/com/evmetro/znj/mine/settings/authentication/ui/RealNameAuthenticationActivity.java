/*
 * Collects a name and an ID number, checks the ID locally and passes both to an
 * AuthenticationPresenter, then reacts to the presenter's callbacks. One TextWatcher is shared by
 * both fields. It replaces the name with the output of Tool.filterCharByZw when the two differ,
 * and it enables the submit button only when both fields hold text. The ID field is attached to
 * the layout's KeyboardView through KeyboardHelper. toResult closes the screen, and
 * showErrorCallback sends three API error codes to the result screen and passes every other error
 * to BaseActivity.
 */
package com.evmetro.znj.mine.settings.authentication.ui;

import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.settings.authentication.model.AliCloudRPTokenBean;
import com.evmetro.znj.mine.settings.authentication.model.CheckIdCard;
import com.evmetro.znj.mine.settings.authentication.model.ZMCertifyBean;
import com.evmetro.znj.mine.settings.authentication.presenter.AuthenticationPresenter;
import com.evmetro.znj.mine.settings.authentication.presenter.contract.AuthenticationContract;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.KeyboardHelper;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

public class RealNameAuthenticationActivity extends BaseActivity<AuthenticationContract.Presenter>
        implements AuthenticationContract.View {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.real_name_authentication_name)
    EditText name;
    @BindView(R.id.real_name_authentication_id_number)
    EditText identityId;
    @BindView(R.id.auth_do_it)
    AwesomeTextView doAuth;
    @BindView(R.id.custom_keyboard)
    KeyboardView mKeyboardView;

    @BindView(R.id.auth_retry_box)
    View retryBox;
    @BindView(R.id.auth_normal)
    View normalBox;
    @BindView(R.id.auth_error_text)
    TextView errorText;
    @BindView(R.id.auth_retry)
    AwesomeTextView authRetry;
    @BindView(R.id.auth_back)
    AwesomeTextView authBack;
    @BindView(R.id.auth_give_up)
    AwesomeTextView authGiveUp;

    /**
     * Created in initData; doAuthentication calls it, so a click must come after onCreate has run.
     */
    private AuthenticationPresenter mPresenter;
    private boolean isFromRefund;

    /**
     * These three strings are filled from resources when the view binding runs.
     */
    @BindString(R.string.settings_auth_failed_11001)
    String error11001;
    @BindString(R.string.settings_auth_failed_11002)
    String error11002;
    @BindString(R.string.settings_auth_failed_11003)
    String error11003;

    @Override
    protected void parserIntent() {
        super.parserIntent();
        // Defaults to false when the launching intent has no "key_from_refund" extra.
        isFromRefund = getIntent().getBooleanExtra("key_from_refund", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        mPresenter = new AuthenticationPresenter(this);
    }

    private void initView() {
        mToolbar.setTitle(R.string.settings_real_name_auth);
        // The button starts disabled, and the watcher below is the only code here that enables it,
        // once both fields hold text.
        doAuth.setEnabled(false);
        name.addTextChangedListener(textWatcher);
        identityId.addTextChangedListener(textWatcher);

        // Attaches the ID field to the custom KeyboardView through KeyboardHelper.
        new KeyboardHelper(this, mKeyboardView).attachTo(identityId);
    }

    /**
     * The ID is validated in upper case, so a lowercase letter is checked as its uppercase form,
     * but it is sent to the presenter exactly as typed. A failed check shows a toast and makes no
     * presenter call. The name is sent with only the watcher's filtering applied.
     */
    @OnClick(R.id.auth_do_it)
    void doAuthentication() {
        String iId = identityId.getText().toString();
        if (!new CheckIdCard(iId.toUpperCase()).validate()) {
            ToastUtil.showErrorWithMsg(Util.getString(R.string.toast_id_error));
            return;
        }

        mPresenter.doAuthentication(name.getText().toString(), iId);
    }

    @Override
    public void showLoading() {
        // Passes false as the second argument, and does nothing when mProgressUtil is null.
        if (mProgressUtil != null) {
            mProgressUtil.showLoading(this, false);
        }
    }

    @Override
    public void onGetAliCloudRPToken(AliCloudRPTokenBean bean) {
    }

    @Override
    public void doZMCertifiy(ZMCertifyBean cerifyBean) {
    }

    @Override
    public void launchCZMCertfyResult(int resultCode) {
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_real_name_authentication);
    }

    /**
     * The contract's result callback does nothing on this screen except close it.
     */
    @Override
    public void toResult() {
        finish();
    }

    @Override
    public void showErrorCallback(Throwable e) {
        // Codes 11001 to 11003 restore the input box and open the result screen with that code.
        // Any other error goes to the base handling.
        if (e instanceof ApiException) {
            int code = ((ApiException) e).getCode();
            if (code == Constants.ApiErrorCode.AUTH_RETRY || code == Constants.ApiErrorCode.AUTH_NAME_NOT_FIT_ID
                    || code == Constants.ApiErrorCode.AUTH_ID_USED) {
                // The visibility change lasts, so the input form, not the retry box, is showing
                // when the user comes back from the result screen.
                retryBox.setVisibility(View.GONE);
                normalBox.setVisibility(View.VISIBLE);

                // 认证失败
                NavigationUtil.realNameAuthenticationResult(
                        this, ((ApiException) e).getCode());
                // Returning here keeps BaseActivity's generic error handling from also running for
                // these three codes.
                return;
            }
        }
        super.showErrorCallback(e);
    }

    /**
     * The back and give-up buttons both close the screen without any further step.
     */
    @OnClick({R.id.auth_give_up, R.id.auth_back})
    void giveUp() {
        finish();
    }

    /**
     * Each setText fires the shared watcher, so the submit button ends up disabled once the fields
     * are emptied.
     */
    @OnClick(R.id.auth_retry)
    void retry() {

        retryBox.setVisibility(View.GONE);
        normalBox.setVisibility(View.VISIBLE);

        name.setText("");
        identityId.setText("");
        // Focus goes back to the name field so input starts again from the first field.
        name.requestFocus();
    }


    /**
     * Because the watcher is shared by both fields, it reads both EditTexts directly instead of
     * using the changed text s.
     */
    private final TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            final String nameContent = RealNameAuthenticationActivity.this.name.getText().toString();
            final String filterText = Tool.filterCharByZw(nameContent);
            if (!nameContent.equals(filterText)) {
                // The watcher is removed around setText because setText fires onTextChanged again,
                // which would otherwise re-enter this method from inside itself.
                RealNameAuthenticationActivity.this.name.removeTextChangedListener(this);
                RealNameAuthenticationActivity.this.name.setText(filterText);
                RealNameAuthenticationActivity.this.name.addTextChangedListener(this);
                // The cursor is moved to the end of the filtered name, so typing continues after
                // the last character.
                RealNameAuthenticationActivity.this.name.setSelection(filterText.length());
            }

            // The name is read again after filtering, so a name that filters down to nothing keeps
            // the button disabled.
            if (TextUtils.isEmpty(RealNameAuthenticationActivity.this.name.getText().toString()) ||
                    TextUtils.isEmpty(RealNameAuthenticationActivity.this.identityId.getText().toString())) {
                RealNameAuthenticationActivity.this.doAuth.setEnabled(false);
            } else {
                RealNameAuthenticationActivity.this.doAuth.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
}
