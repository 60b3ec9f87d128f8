package com.evmetro.znj.mine.help;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

/**
 * The help centre screen and its presenter.
 */
public interface HelpCenterContract {

    interface View extends BaseView<Presenter> {

        void showHelpInfoList(HelpCenterBean bean);

        void showHelpInfo(HelpInfo helpInfo);
    }

    interface Presenter extends BasePresenter {

        /**
         * One page (from 1) of the module's questions.
         */
        void getHelpListInfo(String module, int page, int pageSize);

        void getDetailHelpInfo(String module, String code);

        void showDetailDialog(HelpInfo helpInfo);
    }
}
