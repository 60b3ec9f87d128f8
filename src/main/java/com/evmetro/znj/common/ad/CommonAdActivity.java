package com.evmetro.znj.common.ad;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.BaseAdBean;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.community.forum.model.ForumDetailBaseInfoBean;
import com.evmetro.znj.community.forum.model.ForumDetailInfo;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.DialogUtil;

/**
 * Opens the target of an ad or push link ("KEY_AD_ITEM"). The screen has no content of its own:
 * it closes once the link's screen is open, or stays only while a link waits for login or a
 * request.
 */
public class CommonAdActivity extends BaseActivity<CommonAdContract.Presenter> implements CommonAdContract.View {

    private CommonAdPresenter mPresenter;
    private boolean mNeedErrorDialog;

    @Override
    protected void setContentView() {
        setContentView(new View(this));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new CommonAdPresenter(this, this);
        BaseAdBean adBean = getIntent().getParcelableExtra("KEY_AD_ITEM");
        if (adBean == null) {
            finish();
            return;
        }
        mPresenter.showInfo(adBean);
    }

    @Override
    public void setNeedErrorDialog(boolean needErrorDialog) {
        mNeedErrorDialog = needErrorDialog;
    }

    /**
     * Errors the observer did not toast (the claim refusals 30016..30019) are told in a dialog
     * that closes the screen.
     */
    @Override
    public void showErrorCallback(Throwable throwable) {
        hideLoading();
        int code = throwable instanceof ApiException ? ((ApiException) throwable).getCode() : 0;
        if (mNeedErrorDialog && code >= Constants.ApiErrorCode.NEED_REAL_NAME_AUTH
                && code <= Constants.ApiErrorCode.NEED_APPLY_LABEL && !isFinishing()) {
            DialogUtil.showConfirmDialog(this, ((ApiException) throwable).getDisplayMessage(),
                    getString(R.string.dialog_i_know), false, this::finish, null);
        }
    }

    @Override
    public void checkCartPermission(ForumDetailInfo forumDetailInfo) {
        mPresenter.checkCartPermission(this, forumDetailInfo);
    }

    @Override
    public void checkForumMoudle(ForumDetailBaseInfoBean forumDetailBaseInfoBean) {
        mPresenter.checkCartPermission(this, forumDetailBaseInfoBean);
    }
}
