package com.evmetro.znj.community.search;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.search.widget.SearchHistoryLayout;
import com.evmetro.znj.util.NavigationUtil;

public class ForumSearchPresenter extends RxPresenter implements ForumSearchContract.Presenter {

    public ForumSearchPresenter(Context context, ForumSearchContract.View view) {
    }

    /**
     * An empty keyword does nothing; any other is saved in the history (newest first) and opens
     * the result page, which hands the keyword back when it closes with RESULT_OK.
     */
    @Override
    public void toSearch(Context context, String key, SearchHistoryLayout historyLayout) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(key.trim())) {
            return;
        }
        historyLayout.insertData(key.trim());
        Bundle bundle = new Bundle();
        bundle.putString("key_keyword", key.trim());
        NavigationUtil.toForumSearchResult(context, bundle);
    }
}
