/*
 * Pairs a feedback presenter that submits the text and phone with a view that supplies the chosen
 * picture paths.
 */
package com.evmetro.znj.mine.feedback.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

import java.util.List;

public interface FeedbackContract {

    interface Presenter extends BasePresenter {
        void sendFeedBack(String feedbackStr, String userPhone);
    }

    interface View extends BaseView<Presenter> {
        List<String> getPicPaths();
    }
}
