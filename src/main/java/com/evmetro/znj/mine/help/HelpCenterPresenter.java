/*
 * Presenter for the help centre. It fetches a module's question page or one question's detail,
 * unwraps each JSON reply into a bean, retries through the view, and passes results to the view. A
 * detail can then be shown in a dialog on the hosting activity, which is skipped when the activity
 * is finishing.
 */
package com.evmetro.znj.mine.help;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ApiService;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

/**
 * Loads the help questions of a module page by page, and a question's answer, which it shows in a
 * dialog.
 */
public class HelpCenterPresenter extends RxPresenter implements HelpCenterContract.Presenter {

    private final Activity mContext;
    private final HelpCenterContract.View mView;
    private final ApiService mApiService;

    public HelpCenterPresenter(Activity context, HelpCenterContract.View view) {
        mContext = context;
        mView = view;
        mApiService = RetrofitManager.getInstance().getApiService();
        // Registers itself with the view once its fields are set, so the view can call back into a
        // ready presenter.
        mView.setPresenter(this);
    }

    @Override
    public void getHelpListInfo(String module, int page, int pageSize) {
        // Each request is mapped from the raw reply to the bean, given the view-aware retry, and
        // the resulting subscription is handed to addSubscribe.
        addSubscribe(mApiService.getHelpList(module, page, pageSize)
                .map(RxUtil.<HelpCenterBean>transformerJson())
                .compose(RxUtil.<HelpCenterBean>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<HelpCenterBean>(mView) {
                    @Override
                    public void onNext(HelpCenterBean bean) {
                        super.onNext(bean);
                        // Runs after the base observer's onNext, so its handling comes before the
                        // view gets the page.
                        mView.showHelpInfoList(bean);
                    }
                }));
    }

    @Override
    public void getDetailHelpInfo(String module, String code) {
        addSubscribe(mApiService.getHelpDetail(module, code)
                .map(RxUtil.<HelpInfo>transformerJson())
                .compose(RxUtil.<HelpInfo>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<HelpInfo>(mView) {
                    @Override
                    public void onNext(HelpInfo helpInfo) {
                        super.onNext(helpInfo);
                        // The whole detail, answer included, goes to the view; showing it in a
                        // dialog is left to showDetailDialog.
                        mView.showHelpInfo(helpInfo);
                    }
                }));
    }

    @Override
    public void showDetailDialog(HelpInfo helpInfo) {
        // Showing a dialog on a finishing activity can fail with a window error, so both a null
        // question and a closing screen end here with nothing shown.
        if (helpInfo == null || mContext.isFinishing()) {
            return;
        }
        // The positive button has no listener, so tapping it only dismisses the dialog.
        new AlertDialog.Builder(mContext)
                .setTitle(helpInfo.getTitle())
                .setMessage(helpInfo.getContent())
                .setPositiveButton(R.string.dialog_i_know, null)
                .show();
    }
}
