package com.evmetro.znj.community.search;

import android.content.Context;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.search.widget.SearchHistoryLayout;

/**
 * The forum search page: a keyword goes into the history and opens the result page.
 */
public class ForumSearchContract {

    public interface View extends BaseView<Presenter> {
    }

    public interface Presenter extends BasePresenter {
        void toSearch(Context context, String key, SearchHistoryLayout historyLayout);
    }
}
