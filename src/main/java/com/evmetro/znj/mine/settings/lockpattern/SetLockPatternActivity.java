/*
 * Collects a new unlock pattern in two draws. mFirstPattern carries the first accepted draw
 * between calls, and onPatternDetected moves from asking for a first draw, to asking for a repeat,
 * to saving. The start, clear and cell-added callbacks do nothing.
 */
package com.evmetro.znj.mine.settings.lockpattern;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.evmetro.lib.view.PatternView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.ToastUtil;

import java.util.List;

/**
 * 设置手势密码: drawn twice alike, with at least the 5 dots the unlock page asks for, then kept
 * under the phone (SharedPreferenceManager.setPattern), where the unlock page reads it.
 */
public class SetLockPatternActivity extends BaseActivity implements PatternView.OnPatternListener {

    private TextView mTips;
    private PatternView mPatternView;
    /**
     * Null until a first draw with enough dots is accepted, and set back to null on a mismatch.
     */
    private List<PatternView.Cell> mFirstPattern;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_set_lock_pattern);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_set_lock_pattern);
        mTips = findViewById(R.id.set_lock_pattern_tips);
        mPatternView = findViewById(R.id.set_lock_pattern_view);
        mPatternView.setOnPatternListener(this);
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
        // Checked first, so a short draw, e.g. four dots, only shows a tip and keeps any first
        // draw already held.
        if (pattern.size() < 5) {
            mTips.setText(R.string.gesture_dot_not_enough);
        } else if (mFirstPattern == null) {
            mFirstPattern = pattern;
            mTips.setText(R.string.set_lock_pattern_again);
        } else if (!mFirstPattern.equals(pattern)) {
            mFirstPattern = null;
            mTips.setText(R.string.set_lock_pattern_mismatch);
        } else {
            SharedPreferenceManager.instance().setPattern(pattern);
            ToastUtil.showShortToast(R.string.set_lock_pattern_success);
            finish();
        }
        // Runs after every branch, so the grid is emptied for the next draw even when the screen
        // is finishing.
        mPatternView.clearPattern();
    }
}
