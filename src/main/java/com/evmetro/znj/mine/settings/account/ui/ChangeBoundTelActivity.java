/*
 * Collects a new phone number and formats it with spaces as it is typed. The submit button is
 * enabled only when the formatted text reaches 13 characters. Submitting asks for confirmation,
 * strips the spaces and sends the digits to AccountPresenter.checkBindPhone. On success the
 * presenter calls onCheckBindPhone, which opens the bind-new-phone screen.
 */
package com.evmetro.znj.mine.settings.account.ui;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.AddSpaceTextWatcher;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.common.ZNJEditTextListener;
import com.evmetro.znj.mine.settings.account.presenter.AccountContract;
import com.evmetro.znj.mine.settings.account.presenter.AccountPresenter;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;

import java.util.List;

public class ChangeBoundTelActivity extends BaseActivity<AccountContract.Presenter> implements AccountContract.ChangeBoundTelView {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.security_edit_text)
    EditText mNewPhone;
    @BindView(R.id.security_button)
    AwesomeTextView mSecurityButton;
    private AccountPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        mPresenter = new AccountPresenter(this);
    }

    private void initView() {
        mToolbar.setTitle(R.string.settings_bound_title);

        // Recomputes the button state on every text change in mNewPhone.
        new ZNJEditTextListener(new ZNJEditTextListener.ZNJWatcher() {
            @Override
            public void onEditTextInput(List<EditText> editTextList) {

            }

            @Override
            public void onTextChanged(List<EditText> editTextList, boolean allHasText) {
                if (allHasText) {
                    // The 13 counts the formatted text with its spaces. It equals the length
                    // passed to AddSpaceTextWatcher below, so the button is enabled only when the
                    // field is full.
                    mSecurityButton.setEnabled(mNewPhone.getText().toString().length() >= 13);
                } else {
                    mSecurityButton.setEnabled(false);
                }
            }

        }, mNewPhone);

        /**实现手机号的空格添加并且过滤*/
        new AddSpaceTextWatcher(mNewPhone,13)
                .setSpaceType(AddSpaceTextWatcher.SpaceType.mobilePhoneNumberType);
    }

    @OnClick(R.id.security_button)
    public void onSubmitRequest() {
        DialogUtil.showConfirmAndCancelDialog(this, "更换绑定的手机号码时，需要将当前的绑定关系解除，请确定是否更换？", "确定", true, () -> {
            // Spaces are removed so only the digits are sent. This runs only after the user
            // confirms the dialog.
            String newTel = mNewPhone.getText().toString().trim().replaceAll(" ", "");
            mPresenter.checkBindPhone(newTel);
        }, null);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_change_bound_tel);
    }

    /**
     * Reads the field again rather than keeping the submitted value. An edit made while the check
     * was pending therefore changes the number passed on.
     */
    @Override
    public void onCheckBindPhone() {
        //跳转绑定新手机号
        NavigationUtil.toBindNewPhone(this, mNewPhone.getText().toString().trim().replaceAll(" ", ""));
    }

    @Override
    protected void onDestroy() {
        // Disposes pending check requests before the activity goes away. The null check covers the
        // case where initData never ran.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        super.onDestroy();
    }
}
