/*
 * Lets the logged-in user change their avatar. The current avatar and nickname load from
 * LoginManager. Tapping the avatar opens a picture dialog. The photo that comes back, from the
 * camera through takePhoto or from the gallery through chooseGalleryPhoto, goes to the presenter
 * for upload. After a successful upload the avatar is redrawn from the returned user info, a toast
 * is shown and RESULT_OK is set for the caller. The presenter's subscriptions are dropped in
 * onDestroy.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.mainpage.presenter.EditMyPagePresenter;
import com.evmetro.znj.photo.choose.ChoosePhotoActivity;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * 编辑个人主页: the user's avatar, replaced by a photo taken or picked from the gallery.
 */
public class EditMyPageActivity extends ChoosePhotoActivity {

    private SimpleDraweeView mAvatar;
    private EditMyPagePresenter mPresenter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_edit_my_page);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_edit_my_page);
        mAvatar = findViewById(R.id.edit_my_page_avatar);
        TextView nickName = findViewById(R.id.edit_my_page_nickname);
        mPresenter = new EditMyPagePresenter(this);
        // On error only a stack trace is printed, and the avatar and nickname stay as the layout
        // shows them.
        LoginManager.getUserInfo().subscribe(userInfo -> {
            mAvatar.setImageURI(userInfo.getHeadImg());
            nickName.setText(userInfo.getNickName());
        }, Throwable::printStackTrace);
        // listener is not declared in this class; it comes from the photo-choosing parent.
        mAvatar.setOnClickListener(v -> DialogUtil.showSelectPicDialogForHumanResourceAuth(this, listener));
    }

    @Override
    protected void onDestroy() {
        mPresenter.unSubscribe();
        super.onDestroy();
    }

    @Override
    protected int getMaxCount() {
        // Caps the gallery pick at one photo, because only one avatar is uploaded.
        return 1;
    }

    @Override
    protected void takePhoto(String path) {
        upload(path);
    }

    @Override
    protected void chooseGalleryPhoto(ArrayList<String> list) {
        // An empty selection uploads nothing. Otherwise only the first path is used, which matches
        // getMaxCount returning 1.
        if (!ListUtils.isEmpty(list)) {
            upload(list.get(0));
        }
    }

    private void upload(String path) {
        // The success callback receives the updated user info, so the view shows the server's new
        // image URL rather than the local path.
        mPresenter.uploadAvatar(path, userInfo -> {
            mAvatar.setImageURI(userInfo.getHeadImg());
            ToastUtil.showShortToast(R.string.toast_avatar_updated);
            setResult(RESULT_OK);
        });
    }
}
