/*
 * Declares the contract between a paged list screen and its presenter: the presenter offers
 * refreshList and loadNextPage, and the view takes lists of ListItem elements or a Throwable.
 */
package com.evmetro.znj.gov.common.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

import java.util.List;

public class CommonListContract {

    public interface View extends BaseView<Presenter> {
        /**
         * The wildcard lets each screen pass its own list of ListItem subtypes without copying it.
         */
        void onRefreshList(List<? extends ListItem> data);

        void onLoadNextPage(List<? extends ListItem> data);

        void showError(Throwable throwable);
    }

    public interface Presenter extends BasePresenter {
        void refreshList();

        void loadNextPage();
    }

    public enum Type {
        NEWS, POLICY, ACTIVITY, PB_NEWS, PB_ACTIVITY, MY_ACTIVITY
    }

    //标记列表中的对象
    public interface ListItem {

    }
}
