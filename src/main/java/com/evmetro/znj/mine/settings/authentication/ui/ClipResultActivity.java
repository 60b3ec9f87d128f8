/*
 * Displays the cut-out ID-card photo that TakePhotoActivity leaves in the static mCroppedBitmap,
 * then saves it to a fixed file and sends that path for an ID-card read. A successful read goes to
 * HumanResourceAuthActivity with the name, number and photo path. A refusal goes to the real-name
 * result screen with its code. Both outcomes close this screen, and the static bitmap is dropped
 * only when the screen truly finishes.
 */
package com.evmetro.znj.mine.settings.authentication.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.evmetro.lib.utils.BitmapUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.settings.authentication.model.AuthenticationBean;
import com.evmetro.znj.mine.settings.authentication.presenter.AuthenticationPresenter;
import com.evmetro.znj.mine.settings.authentication.presenter.contract.AuthenticationContract;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.io.File;
import java.io.IOException;

/**
 * Shows the identity-card photo TakePhotoActivity cut out and has it read. The recognised name and
 * ID number go back to HumanResourceAuthActivity together with the photo.
 */
public class ClipResultActivity extends BaseActivity<AuthenticationContract.Presenter>
        implements AuthenticationContract.ClipResultView {

    /**
     * Every read photo is written to this one file in the external image directory.
     */
    public static final String PIC_FILE = "id_card_clip.jpg";

    /**
     * Handed over by TakePhotoActivity before it opens this screen.
     */
    public static Bitmap mCroppedBitmap;

    /**
     * Built with this screen as its ClipResultView, so only uploadPic's callbacks arrive here.
     */
    private AuthenticationPresenter mPresenter;
    /**
     * A single fixed path, so each confirm overwrites the previous photo.
     */
    private File outputFile;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_clip_result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_take_photo_of_identity_card);
        ImageView image = findViewById(R.id.clip_result_image);
        // A null bitmap leaves the image empty, and confirm then does nothing.
        image.setImageBitmap(mCroppedBitmap);
        // Retake only closes this screen and returns to the one below.
        findViewById(R.id.clip_result_retake).setOnClickListener(v -> finish());
        findViewById(R.id.clip_result_confirm).setOnClickListener(v -> confirm());
        mPresenter = new AuthenticationPresenter(this);
        setPresenter(mPresenter);
        outputFile = new File(Util.getExternalImgFilesDir(), PIC_FILE);
    }

    private void confirm() {
        // Nothing to save or send without a bitmap.
        if (mCroppedBitmap == null) {
            return;
        }
        try {
            // Saved first because the presenter takes a file path, not a Bitmap.
            BitmapUtils.saveBitmap(mCroppedBitmap, outputFile);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showShortToast("图片保存失败，请重试");
            return;
        }
        // A null name and identityId make this an ID-card read, so the user is not yet marked
        // authenticated.
        mPresenter.uploadPic(outputFile.getAbsolutePath(), null, null);
    }

    @Override
    public void handleOrcResult(AuthenticationBean authenticationBean) {
        Intent intent = new Intent(this, HumanResourceAuthActivity.class);
        // If HumanResourceAuthActivity is already in the task, the screens above it close and that
        // instance receives the intent through onNewIntent instead of a new one being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("key_auth_name", authenticationBean.getName());
        intent.putExtra("key_auth_identityid", authenticationBean.getIdentityId());
        // The photo path goes along with the recognised fields.
        intent.putExtra("intent_key_string", outputFile.getAbsolutePath());
        startActivity(intent);
        finish();
    }

    @Override
    public void orcFail(int errorCode) {
        // The server's code decides what the result screen shows.
        NavigationUtil.realNameAuthenticationResult(this, errorCode);
        finish();
    }

    @Override
    protected void onDestroy() {
        // During a configuration change isFinishing() is false, so a recreated screen still finds
        // the bitmap; it is cleared only on a real exit.
        if (isFinishing()) {
            mCroppedBitmap = null;
        }
        super.onDestroy();
    }
}
