/*
 * Handles the post editor's controls: it shows the target forum's name from its arguments and
 * reacts to the editor's buttons. The anonymous and pin-to-top switches keep their state only as
 * the selected flag of their views. The emoji panel and the soft keyboard take turns: opening the
 * panel hides the keyboard, while the keyboard, media and goods buttons close the panel.
 */
package com.evmetro.znj.community.forum.post;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.util.Util;

import org.wordpress.android.editor.EditorWebViewAbstract;

/**
 * The post editor: the text area, the forum it goes to (argument key_forum_name), the anonymous
 * and pin-to-top switches, and the format bar that swaps between the keyboard and the emoji panel.
 */
public class EditorFragment extends BaseFragment {

    EditorWebViewAbstract mWebView;
    LinearLayout mFormatButotnContainer;
    FrameLayout mEmojiContainer;
    TextView mForumName;
    TextImageView mAnonymousCheckBox;
    TextImageView mPlacedTopCheckBox;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forum_editor;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are absent when the fragment is made without extras; the name text then stays
        // as the layout sets it.
        if (getArguments() != null) {
            mForumName.setText(getArguments().getString("key_forum_name"));
        }
    }

    void onAnonymousClick() {
        mAnonymousCheckBox.setSelected(!mAnonymousCheckBox.isSelected());
    }

    void onPlacedTopClick() {
        mPlacedTopCheckBox.setSelected(!mPlacedTopCheckBox.isSelected());
    }

    void onMediaClick() {
        mEmojiContainer.setVisibility(View.GONE);
    }

    void onEmojiClick() {
        Util.hideSoftInputWindow(getActivity());
        // A toggle: a second tap closes the panel, but it does not bring back the keyboard hidden
        // above.
        mEmojiContainer.setVisibility(mEmojiContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    void onGoodsClick() {
        mEmojiContainer.setVisibility(View.GONE);
    }

    void onKeyBoardClick() {
        mEmojiContainer.setVisibility(View.GONE);
        // Focus goes to the editor first so the keyboard has a view to type into; showSoftInput is
        // skipped when the input service is unavailable.
        mWebView.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mWebView, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
