/*
 * Sends the user's feedback text, an optional phone number and optional photos through the user
 * service's applyReturnGoods request, then shows a success toast and finishes the host Activity.
 * sendFeedBack chooses the route. With no picture paths it posts the parameter map directly.
 * Otherwise it first runs the inherited compressAndUpload and passes the resulting String into the
 * same request as the imgUrls entry. Both routes apply transformerBaseJson and
 * transformerRetryWhen, and each observer is registered with addSubscribe, so the presenter holds
 * every subscription it starts.
 */
package com.evmetro.znj.mine.feedback.presenter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.mine.feedback.presenter.contract.FeedbackContract;
import com.evmetro.znj.photo.choose.UploadPhotoPresenter;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.orhanobut.logger.Logger;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackPresenter extends UploadPhotoPresenter implements FeedbackContract.Presenter {

    /**
     * Typed as Activity rather than Context because a successful send calls finish() on it.
     */
    private Activity mContext;
    FeedbackContract.View contractView;

    public FeedbackPresenter(Activity context, FeedbackContract.View view) {
        mContext = context;
        contractView = view;
        // The presenter registers itself with the view while it is being built, so the view has
        // its presenter as soon as the constructor returns.
        contractView.setPresenter(this);
    }

    public void sendFeedBackNoPic(Map<String, String> map) {
        SimpleDisposableObserver disposableObserver = RetrofitManager.getInstance().getUserService()
            .applyReturnGoods(map)
            .map(RxUtil.<Boolean>transformerBaseJson())
            .compose(RxUtil.<Boolean>transformerRetryWhen(contractView))
            .subscribeWith(new SimpleDisposableObserver<Boolean>(contractView) {
                @Override
                public void onNext(Boolean aBoolean) {
                    // Calling super first keeps SimpleDisposableObserver's own per-item handling
                    // ahead of the toast and finish.
                    super.onNext(aBoolean);
                    ToastUtil.showSuccessWithMsg(mContext.getString(R.string.toast_feedback_success));
                    mContext.finish();
                }
            });
        addSubscribe(disposableObserver);
    }

    /**
     * Returns the bare request with no retry and no subscriber, so sendFeedBack can compose those
     * once around the whole upload-then-send chain.
     */
    public ObservableSource<Boolean> sendFeedBackHasPic(Map<String, String> map) {
        return RetrofitManager.getInstance().getUserService()
            .applyReturnGoods(map)
            .map(RxUtil.<Boolean>transformerBaseJson());
    }

    @Override
    public void sendFeedBack(final String feedbackStr, final String userPhone) {
        List<String> paths = contractView.getPicPaths();
        // An empty path list skips uploading entirely and reuses the plain request path, with no
        // imgUrls entry.
        if (ListUtils.isEmpty(paths)) {
            sendFeedBackNoPic(getParamMap(null, feedbackStr, userPhone));
            return;
        }
        // Retry is composed after flatMap, so it wraps the upload and the send together rather
        // than the send alone.
        addSubscribe(compressAndUpload(paths, Constants.uploadImgType.FEED_BACK)
            .flatMap(new Function<String, ObservableSource<Boolean>>() {
                @Override
                public ObservableSource<Boolean> apply(@NonNull String aids) throws Exception {
                    Logger.d("aids ====>", aids);
                    Map<String, String> paramMap = getParamMap(aids, feedbackStr, userPhone);
                    return sendFeedBackHasPic(paramMap);
                }
            })
            .compose(RxUtil.<Boolean>transformerRetryWhen(contractView))
            .subscribeWith(new SimpleDisposableObserver<Boolean>(contractView) {
                @Override
                public void onNext(Boolean aBoolean) {
                    super.onNext(aBoolean);
                    ToastUtil.showSuccessWithMsg(mContext.getString(R.string.toast_feedback_success));
                    mContext.finish();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            })
        );
    }

    /**
     * Builds the request parameters. service_name and content are always set, while phone and
     * imgUrls are added only when non-empty. For example, content "slow app" with an empty phone
     * and no images gives a two-entry map.
     */
    private Map<String, String> getParamMap(String imgUrls, String content, String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("service_name", "gdmmSuggestion");
        map.put("content", content);
        if (!TextUtils.isEmpty(phone)) {
            map.put("phone", phone);
        }
        if (!TextUtils.isEmpty(imgUrls)) {
            map.put("imgUrls", imgUrls);
        }
        return map;
    }
}
