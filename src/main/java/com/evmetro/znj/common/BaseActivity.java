package com.evmetro.znj.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.ViewHolder;
import com.evmetro.lib.utils.ProgressUtil;
import com.evmetro.znj.R;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.settings.widget.FingerprintValifyLayout;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.Util;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * Base of the app's screens. onCreate sets the layout (setContentView()), binds the views,
 * reads the intent (parserIntent()) and styles the status bar (setStatusBar()), in that order.
 * It is also the screen's BaseView: a loading dialog, and an empty / error state with a retry
 * button laid over the content below the toolbar when hasContent() says there is nothing to show.
 */
public abstract class BaseActivity<P> extends AppCompatActivity implements BaseView<P> {

    protected Context mContext;
    protected ProgressUtil mProgressUtil;

    private P mBasePresenter;
    private View mStateView;
    private DialogPlus mFingerprintDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mProgressUtil = new ProgressUtil();
        setContentView();
        ButterKnife.bind(this);
        parserIntent();
        setStatusBar();
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
        finishIfExitRequested(getIntent());
    }

    /**
     * Sets the screen's layout with setContentView(int).
     */
    protected abstract void setContentView();

    /**
     * Reads the screen's extras; runs right after the views are bound.
     */
    protected void parserIntent() {
    }

    /**
     * Styles the status bar; the default keeps the theme's.
     */
    protected void setStatusBar() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        finishIfExitRequested(intent);
    }

    /**
     * NavigationUtil.exit() sends the main screen INTENT_KEY_EXIT to close the app.
     */
    private void finishIfExitRequested(Intent intent) {
        if (intent != null && intent.getBooleanExtra(Constants.IntentKey.KEY_EXIT, false)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (mProgressUtil != null) {
            mProgressUtil.dismiss();
        }
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
        if (mBasePresenter instanceof BasePresenter) {
            ((BasePresenter) mBasePresenter).unSubscribe();
        }
        super.onDestroy();
    }

    /**
     * The fingerprint lock: a logged-in user with a fingerprint password confirms it on the first
     * touch after the app was left (the time stamp kept on leaving; a passed check clears it).
     */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        if ((mFingerprintDialog == null || !mFingerprintDialog.isShowing()) && LoginManager.checkLoginState()
                && Util.hasFingerPrintPassword() && SharedPreferenceManager.instance().getTimeStamp() > 0) {
            FingerprintValifyLayout layout = (FingerprintValifyLayout) LayoutInflater.from(this)
                    .inflate(R.layout.layout_fingerprint_valify, null);
            mFingerprintDialog = DialogPlus.newDialog(this).setContentHolder(new ViewHolder(layout))
                    .setCancelable(false).create();
            layout.setDialogPlus(mFingerprintDialog);
            mFingerprintDialog.show();
        }
    }

    /**
     * Screens that return true receive EventBus events in eventHandle.
     */
    public boolean isRegisterEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventHandle(EventBean eventBean) {
    }

    /**
     * Keeps the presenter so its requests are dropped when the screen is destroyed.
     */
    @Override
    public void setPresenter(P presenter) {
        mBasePresenter = presenter;
    }

    @Override
    public void showLoading() {
        if (mProgressUtil != null && !isFinishing()) {
            mProgressUtil.showLoading(this, false);
        }
    }

    @Override
    public void hideLoading() {
        if (mProgressUtil != null) {
            mProgressUtil.dismiss();
        }
    }

    /**
     * Hides the loading dialog; with nothing on screen yet, shows the error state whose retry
     * button calls onRetryFetchData().
     */
    @Override
    public void showErrorCallback(Throwable throwable) {
        hideLoading();
        if (!hasContent()) {
            showState(R.string.state_error, R.drawable.ic_state_error);
        }
    }

    /**
     * Shows the content when hasContent(), else the empty state.
     */
    protected void showContentOrEmptyView() {
        if (hasContent()) {
            if (mStateView != null) {
                mStateView.setVisibility(View.GONE);
            }
        } else {
            showState(R.string.state_empty, R.drawable.ic_state_empty);
        }
    }

    /**
     * Whether the screen has data to show; screens with an empty state override it.
     */
    protected boolean hasContent() {
        return true;
    }

    /**
     * Called by the retry button of the empty / error state.
     */
    protected void onRetryFetchData() {
    }

    private void showState(int textRes, int iconRes) {
        if (mStateView == null) {
            FrameLayout content = findViewById(android.R.id.content);
            mStateView = LayoutInflater.from(this).inflate(R.layout.layout_state_view, content, false);
            mStateView.findViewById(R.id.state_view_retry).setOnClickListener(v -> {
                mStateView.setVisibility(View.GONE);
                onRetryFetchData();
            });
            content.addView(mStateView);
        }
        View toolbar = findViewById(R.id.toolbar);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mStateView.getLayoutParams();
        params.topMargin = toolbar != null ? toolbar.getBottom() : 0;
        mStateView.setLayoutParams(params);
        TextView text = mStateView.findViewById(R.id.state_view_text);
        text.setText(textRes);
        text.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        mStateView.setVisibility(View.VISIBLE);
        mStateView.bringToFront();
    }
}
