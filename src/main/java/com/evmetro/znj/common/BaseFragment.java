package com.evmetro.znj.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.utils.ProgressUtil;
import com.evmetro.znj.R;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: inflates getLayoutId() and binds its views (unbound again in
 * onDestroyView), and is the fragment's BaseView like BaseActivity: a loading dialog and an empty /
 * error state with a retry button laid over the fragment's own view.
 */
public abstract class BaseFragment<P> extends Fragment implements BaseView<P> {

    protected ProgressUtil mProgressUtil;

    private Unbinder mUnbinder;
    private FrameLayout mRootLayout;
    private View mStateView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProgressUtil = new ProgressUtil();
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
    }

    /**
     * The fragment's view is its layout inside a frame that can also hold the empty / error
     * state.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View content = inflater.inflate(getLayoutId(), container, false);
        mRootLayout = new FrameLayout(inflater.getContext());
        mRootLayout.addView(content);
        mStateView = null;
        mUnbinder = ButterKnife.bind(this, mRootLayout);
        return mRootLayout;
    }

    protected abstract int getLayoutId();

    @Override
    public void onDestroyView() {
        if (mProgressUtil != null) {
            mProgressUtil.dismiss();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
        super.onDestroy();
    }

    /**
     * The hosting screen (always a BaseActivity), so the fragment can pass it where an Activity is
     * expected.
     */
    @Override
    public BaseActivity getContext() {
        return (BaseActivity) getActivity();
    }

    /**
     * Fragments that return true receive EventBus events in eventHandle.
     */
    public boolean isRegisterEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventHandle(EventBean eventBean) {
    }

    /**
     * Fragments keep their own presenter (often one shared with their screen, which releases
     * it), so the base has nothing to hold.
     */
    @Override
    public void setPresenter(P presenter) {
    }

    @Override
    public void showLoading() {
        if (mProgressUtil != null && getActivity() != null) {
            mProgressUtil.showLoading(getActivity(), false);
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
     * Whether the fragment has data to show; fragments with an empty state override it.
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
        if (mRootLayout == null) {
            return;
        }
        if (mStateView == null) {
            mStateView = LayoutInflater.from(mRootLayout.getContext())
                    .inflate(R.layout.layout_state_view, mRootLayout, false);
            mStateView.findViewById(R.id.state_view_retry).setOnClickListener(v -> {
                mStateView.setVisibility(View.GONE);
                onRetryFetchData();
            });
            mRootLayout.addView(mStateView);
        }
        TextView text = mStateView.findViewById(R.id.state_view_text);
        text.setText(textRes);
        text.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        mStateView.setVisibility(View.VISIBLE);
    }
}
