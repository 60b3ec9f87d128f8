/*
 * A search title bar made of an edit box with a clear icon, a type label that swaps with a search
 * icon, a cancel button and a divider. ButterKnife binds the child views in onFinishInflate, and
 * only then are the edit box's listeners attached, so setters that touch views work only after
 * inflation. Typing toggles the clear icon. The keyboard's search action hides the keyboard and
 * passes the trimmed text to the registered ResultHomeTitleEventListener, and a cancel tap is
 * passed on to it as well.
 */
package com.evmetro.znj.search.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmetro.znj.R;

public class ResultHomeTitleLayout extends LinearLayout implements TextView.OnEditorActionListener {

    @BindView(R.id.search_home_edit)
    EditText searchEditText;

    @BindView(R.id.search_home_type_tv)
    TextView typeTv;

    @BindView(R.id.search_home_del_iv)
    ImageView deleteIv;

    @BindView(R.id.search_icon_iv)
    ImageView searchIcon;
    /**
     * Receives cancel taps and search submissions; it may stay null, and then both events are
     * dropped.
     */
    ResultHomeTitleEventListener eventListener;

    @BindView(R.id.horizontal_divider)
    View mDivider;

    public ResultHomeTitleLayout(Context context) {
        this(context, null);
        init(context);
    }

    public void setEventListener(ResultHomeTitleEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public ResultHomeTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ResultHomeTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come before initView, which dereferences the bound views.
        ButterKnife.bind(this, this);
        initView();
    }

    public void setTypeVisible(boolean visible) {
        if (typeTv != null) {
            typeTv.setVisibility(visible ? VISIBLE : GONE);
        }
        // The type label and the search icon are shown one at a time: true shows the label and
        // hides the icon, false does the reverse.
        searchIcon.setVisibility(visible ? GONE : VISIBLE);
    }

    public void setEditHint(String hint) {
        if (searchEditText != null) {
            searchEditText.setHint(hint);
        }
    }

    public void setEditHint(int hintId) {
        if (searchEditText != null) {
            searchEditText.setHint(hintId);
        }
    }

    public void initView() {
        searchEditText.setOnEditorActionListener(this);

        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Reads the whole trimmed text rather than the changed range, so input of only
                // spaces, such as "  ", counts as empty and hides the clear icon.
                String keyWord = searchEditText.getText().toString().trim();
                int len = keyWord.length();
                deleteIv.setVisibility(len > 0 ? VISIBLE : GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        deleteIv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing fires the watcher above, which then hides the clear icon.
                searchEditText.setText("");
            }
        });
    }

    public void setTypeName(String typeName) {
        typeTv.setText(typeName);
    }

    public void setKeyWord(String keyWord) {
        // Null or empty input leaves the current text as it is instead of clearing it.
        if (TextUtils.isEmpty(keyWord)) {
            return;
        }
        searchEditText.setText(keyWord);
        // Places the caret after the last character, for example at 5 for "metro".
        searchEditText.setSelection(keyWord.length());
    }

    @OnClick(R.id.search_home_cancel_tv)
    public void cancelClick() {
        if (eventListener != null) {
            eventListener.cancelClick();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard search action is handled and consumed; other actions return false so
        // the default handling runs. The view's context must be an Activity, since it is cast to
        // one to find the focused window.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(((Activity) getContext()).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            String searchKey = searchEditText.getText().toString().trim();
            if (eventListener != null) {
                // The key is trimmed but not checked, so an empty string can be passed.
                eventListener.inputSearchKey(searchKey);
            }
            return true;
        }
        return false;
    }

    public void showOrHideDivider(boolean show) {
        mDivider.setVisibility(show ? VISIBLE : GONE);
    }

    public interface ResultHomeTitleEventListener {
        void cancelClick();

        void inputSearchKey(String searchKey);
    }

}
