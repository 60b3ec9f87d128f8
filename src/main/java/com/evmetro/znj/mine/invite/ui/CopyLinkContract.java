package com.evmetro.znj.mine.invite.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.login.entity.UserInfo;

/**
 * The invite link screen and its presenter.
 */
public interface CopyLinkContract {

    interface View extends BaseView<Presenter> {

        void showUserInfo(UserInfo info);

        void showUserHeaderImg();
    }

    interface Presenter extends BasePresenter {

        void getUserInfo();

        /**
         * The invite link carrying the user's encrypted uid.
         */
        String handleUrl();

        /**
         * Draws the QR code of content into imageView with the avatar (or the default one) as logo.
         */
        void createQrCode(String content, Bitmap bitmap, ImageView imageView);
    }
}
