/*
 * Unlocks with a drawn pattern by comparing the SHA-1 of the cells to the stored hash. A match
 * clears the stored remaining unlock count and reports success through UnLockCallback. A miss uses
 * up one of five in-memory attempts and shows an error tip, and reaching zero asks the host to
 * switch login way. The host activity supplies the callback and back listener in onAttach, and
 * both are cleared in onDetach. The pattern view is cleared after every attempt.
 */
package com.evmetro.znj.login;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.PatternUtils;
import com.evmetro.lib.view.PatternView;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.login.widget.UnLockView;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

import java.util.List;

public class UnLockPatternLoginFragment extends BaseFragment implements PatternView.OnPatternListener {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.unlock_login_head_img)
    SimpleDraweeView mAvatar;
    @BindView(R.id.unlock_login_phone)
    TextView mNickname;
    @BindView(R.id.unlock_login_error_tips)
    PlaceHolderTextView mLoginErrorTips;
    @BindView(R.id.unlock_login_pattern_view)
    UnLockView mPatternView;

    /**
     * Starts at 5 for each new instance and is never saved, so recreating the fragment restores
     * all attempts.
     */
    protected int mNumRemainAttempts = 5;


    View.OnClickListener onBackListener;
    UnLockCallback mCallback;

    private SharedPreferenceManager preferenceManager;

    public static UnLockPatternLoginFragment newInstance() {
        return new UnLockPatternLoginFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host need not implement either interface; the success and switch paths check the
        // callback for null.
        if (context instanceof UnLockCallback) {
            mCallback = (UnLockCallback) context;
        }

        if (context instanceof View.OnClickListener) {
            onBackListener = (View.OnClickListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferenceManager = SharedPreferenceManager.instance();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers this fragment for pattern events before the rest of the view is set up.
        mPatternView.setOnPatternListener(this);
        setUpView();
    }

    private void setUpView() {
        // Reports the back press as handled even when no host listener exists.
        mToolbar.setOnBackListener(v -> {
            if (onBackListener != null) {
                onBackListener.onClick(v);
            }
            return true;
        });
        mToolbar.setLefDrawable(R.drawable.ic_close_normal);
        mToolbar.setTitle(R.string.gesture_pwd_login);
        // The right-hand "register" action leaves unlocking and redirects to login.
        mToolbar.setRightText(R.string.register, R.color.font_3899ff,
                Util.getDimensionPixelSize(R.dimen.font_size_normal),
                v -> NavigationUtil.redirectLogin());

        mPatternView.setVisibility(View.VISIBLE);

        mAvatar.setImageURI(preferenceManager.getHeadImgUrl());
        mNickname.setText(preferenceManager.getNickName());
    }

    private void checkNeedReLogin() {
        // Triggers only at exactly zero: the fifth wrong pattern takes the count from 1 to 0 and
        // switches the login way.
        if (mNumRemainAttempts == 0) {
            mCallback.onSwitchLoginWay(false);
        }
    }

    protected void onWrongPattern() {
        // Clamping at zero keeps later failures from driving the count negative.
        if (mNumRemainAttempts > 0) {
            mNumRemainAttempts--;
        }
    }

    protected boolean isPatternCorrect(List<PatternView.Cell> cells) {
        // Only the hashes are compared; the stored value comes from SharedPreferenceManager.
        String patternSha1 = PatternUtils.patternToSha1String(cells);
        String preSha1 = SharedPreferenceManager.instance().getPatternSha1();
        return patternSha1.equals(preSha1);
    }

    @OnClick(R.id.unlock_switch_login_way)
    public void onSwitchLoginWayClick() {
        if (mCallback != null) {
            mCallback.onSwitchLoginWay(false);
        }
    }

    @Override
    public void onPatternStart() {

    }

    @Override
    public void onPatternCleared() {

    }

    @Override
    public void onPatternCellAdded(List<PatternView.Cell> pattern) {

    }

    @Override
    public void onPatternDetected(List<PatternView.Cell> pattern) {
        if (isPatternCorrect(pattern)) {
            // A successful unlock clears the stored remaining unlock count.
            preferenceManager.removeRemainUnlockCount();

            if (mCallback != null) {
                mCallback.onSuccessUnlock();
            }

        } else {
            // A pattern that is too short still uses up an attempt.
            onWrongPattern();
            // Patterns of fewer than 5 cells get the dot-count message instead of the
            // remaining-attempts text.
            if (pattern.size() < 5) {
                mLoginErrorTips.setText(R.string.gesture_dot_not_enough);
            } else {
                // Shows at least 1 attempt: after the fifth failure the count is 0 but 1 is
                // displayed, just before checkNeedReLogin switches away.
                mLoginErrorTips.setTxt(Math.max(1, mNumRemainAttempts));
            }
            mLoginErrorTips.setVisibility(View.VISIBLE);
            checkNeedReLogin();
        }
        // Runs on both outcomes, so the view is empty for the next attempt.
        mPatternView.clearPattern();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the host references stops the fragment from calling back into a detached
        // activity.
        mCallback = null;
        onBackListener = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_unlock_login;
    }

}
