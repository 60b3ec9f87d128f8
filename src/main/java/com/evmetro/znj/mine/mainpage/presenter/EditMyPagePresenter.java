/*
 * Avatar presenter: doUploadAvatar uploads the image, and once that succeeds the user profile is
 * fetched again from the server. The fresh profile reaches the caller's listener; a failure at
 * either step goes to the view-aware observer instead.
 */
package com.evmetro.znj.mine.mainpage.presenter;

import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.photo.choose.UploadPhotoPresenter;
import com.evmetro.znj.util.RxUtil;

/**
 * Uploads a new avatar, then reloads the profile that now names it.
 */
public class EditMyPagePresenter extends UploadPhotoPresenter {

    private final BaseView mView;

    public EditMyPagePresenter(BaseView view) {
        mView = view;
    }

    public void uploadAvatar(String path, final OnUploadedListener onUploaded) {
        // flatMap starts the profile request only after the upload emits, so an upload error skips
        // the fetch and goes straight to error handling.
        addSubscribe(doUploadAvatar(path)
                .flatMap(uploaded -> LoginManager.getUserInfoFromServer())
                .compose(RxUtil.<UserInfo>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<UserInfo>(mView) {
                    @Override
                    public void onNext(UserInfo userInfo) {
                        super.onNext(userInfo);
                        // onUploaded is called without a null check, so callers must pass a
                        // listener.
                        onUploaded.onUploaded(userInfo);
                    }
                }));
    }

    public interface OnUploadedListener {
        void onUploaded(UserInfo userInfo);
    }
}
