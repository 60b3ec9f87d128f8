package com.evmetro.znj.community.follow;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.community.follow.bean.ForumModuleChildItem;

import java.util.List;

/**
 * The list of forum modules the user follows.
 */
public class ForumFocusContract {

    public interface View extends BaseView<Presenter> {
        /**
         * append false replaces the shown modules, true adds them after.
         */
        void showContent(List<ForumModuleChildItem> list, boolean append);
    }

    public interface Presenter extends BasePresenter {
    }
}
