package com.evmetro.znj.main.ui;

import android.text.TextUtils;

import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.lib.http.exception.ServerException;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.util.DialogUtil;

/**
 * A screen that, once setNeedErrorDialog(true) was called, shows a server error's message in a
 * dialog (e.g. "sign in first" for a permission code) instead of the plain error handling.
 */
public abstract class BaseWithDialogActivity<P> extends BaseActivity<P> {

    private boolean needErrorDialog;

    public void setNeedErrorDialog(boolean needErrorDialog) {
        this.needErrorDialog = needErrorDialog;
    }

    @Override
    public void showErrorCallback(Throwable throwable) {
        String message = null;
        if (throwable instanceof ApiException) {
            message = ((ApiException) throwable).getDisplayMessage();
        } else if (throwable instanceof ServerException) {
            message = ((ServerException) throwable).getMsg();
        }
        if (needErrorDialog && !TextUtils.isEmpty(message)) {
            hideLoading();
            DialogUtil.showConfirmDialog(this, message, getString(R.string.dialog_i_know), null);
            return;
        }
        super.showErrorCallback(throwable);
    }
}
