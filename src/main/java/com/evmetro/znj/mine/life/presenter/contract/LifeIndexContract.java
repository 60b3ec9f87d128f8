/*
 * Pairs the life-payment screen's view, which receives the fetched service entries, with its
 * presenter, which starts the fetch.
 */
package com.evmetro.znj.mine.life.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.gov.home.model.GovServiceBean;

import java.util.List;

public class LifeIndexContract {
    public interface View extends BaseView<Presenter> {
        void showActions(List<GovServiceBean> list);
    }

    public interface Presenter extends BasePresenter {
        void fetchActions();
    }
}
