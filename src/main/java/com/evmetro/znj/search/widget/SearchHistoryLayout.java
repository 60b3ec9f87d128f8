/*
 * Builds its header row and flexbox of word chips in code, then stores the history as one
 * preference string joined by "|" under a key made from the page type. insertData and the clear
 * button both write that string first and then call queryData, which rebuilds every chip from
 * storage. So the view always mirrors what is saved. setType must be called before queryData or
 * insertData, or type 0's history is read and written.
 */
package com.evmetro.znj.search.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.PreferenceUtils;
import com.evmetro.lib.widget.flexbox.FlexboxLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The search words used before on one search page (its type), newest first, kept in preferences.
 * Tapping a word hands it to the select listener; "清空" forgets them all.
 */
public class SearchHistoryLayout extends LinearLayout {

    /**
     * Cap on saved words; insertData drops the oldest beyond it.
     */
    private static final int MAX_SIZE = 10;
    private static final String SEPARATOR = "|";

    /**
     * Stays 0 until setType, and selects the preference key.
     */
    private int mType;
    private final FlexboxLayout mWords;
    private SelectHistoryListener mSelectListener;

    public interface SelectHistoryListener {
        void select(String key);
    }

    /**
     * The layout starts hidden and becomes visible only when queryData finds saved words.
     */
    public SearchHistoryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = Util.dp2px(10);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setText(R.string.search_history_title);
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView clear = new TextView(context);
        clear.setText(R.string.search_history_clear);
        clear.setOnClickListener(v -> {
            // An empty list joins to "", which load reads back as empty, so queryData clears the
            // chips and hides the layout.
            save(new ArrayList<>());
            queryData();
        });
        header.addView(clear);
        addView(header);
        mWords = new FlexboxLayout(context);
        mWords.setPadding(padding, 0, padding, padding);
        addView(mWords);
        setVisibility(GONE);
    }

    public void setType(int type) {
        mType = type;
    }

    public void setSelectListener(SelectHistoryListener listener) {
        mSelectListener = listener;
    }

    /**
     * Shows the saved words; hidden when there are none.
     */
    public void queryData() {
        List<String> words = load();
        // All old chips are removed first, so repeated calls never duplicate words.
        mWords.removeAllViews();
        int margin = Util.dp2px(5);
        for (String word : words) {
            TextView item = new TextView(getContext());
            item.setText(word);
            item.setBackgroundResource(R.drawable.shape_search_history_word);
            item.setPadding(margin * 2, margin, margin * 2, margin);
            item.setOnClickListener(v -> {
                if (mSelectListener != null) {
                    // Each chip's listener captures its own word; taps do nothing while no
                    // listener is set.
                    mSelectListener.select(word);
                }
            });
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, margin, margin, margin);
            mWords.addView(item, params);
        }
        setVisibility(words.isEmpty() ? GONE : VISIBLE);
    }

    /**
     * Puts the word first (moving it up if already saved) and shows the list again.
     */
    public void insertData(String word) {
        List<String> words = load();
        // This removes the first equal entry, so a repeated search moves up instead of appearing
        // twice.
        words.remove(word);
        words.add(0, word);
        // Example: with 10 saved words a new one makes 11, and the loop removes the last one,
        // leaving 10 with the newest first.
        while (words.size() > MAX_SIZE) {
            words.remove(words.size() - 1);
        }
        save(words);
        queryData();
    }

    private String key() {
        return "search_history_" + mType;
    }

    private List<String> load() {
        String saved = PreferenceUtils.getString(key(), "", getContext());
        if (TextUtils.isEmpty(saved)) {
            return new ArrayList<>();
        }
        // The separator is escaped because TextUtils.split takes a regular expression. The copy
        // into an ArrayList is needed because the list from Arrays.asList cannot grow or shrink,
        // and insertData removes from and adds to the result.
        return new ArrayList<>(Arrays.asList(TextUtils.split(saved, "\\" + SEPARATOR)));
    }

    private void save(List<String> words) {
        PreferenceUtils.putString(key(), TextUtils.join(SEPARATOR, words), getContext());
    }
}
