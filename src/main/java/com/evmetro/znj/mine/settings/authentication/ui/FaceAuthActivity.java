/*
 * Captures a front-camera photo, shows it for confirmation and uploads it with the name and
 * identity number from the intent. The lifecycle hooks start and stop the CameraPreview. The
 * shutter handler decodes, downsamples and rotates the captured bytes on an IO thread, writes them
 * to one fixed file in the external image directory, then switches the screen to review mode.
 * Retry returns to shooting mode and reuses the same file; confirm passes that file's path to the
 * presenter. The ClipResultView callbacks handleOrcResult and orcFail each open the authentication
 * result screen and finish with their own result code.
 */
package com.evmetro.znj.mine.settings.authentication.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.BitmapUtils;
import com.evmetro.lib.utils.TranslucentBarUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.settings.authentication.model.AuthenticationBean;
import com.evmetro.znj.mine.settings.authentication.presenter.AuthenticationPresenter;
import com.evmetro.znj.mine.settings.authentication.presenter.contract.AuthenticationContract;
import com.evmetro.znj.mine.settings.widget.CameraPreview;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

public class FaceAuthActivity extends BaseActivity<AuthenticationContract.Presenter>  implements AuthenticationContract.ClipResultView {

    /**
     * File name of the single capture; each new shot overwrites it, and the upload reads it by
     * path.
     */
    public static final String PIC_FILE = "face_clip.jpg";

    @BindView(R.id.toolbar)
    ToolbarActionbar mActionbar;
    @BindView(R.id.preview)
    CameraPreview mPreview;
    @BindView(R.id.cancelBtn)
    ImageView mRetry;
    @BindView(R.id.btn_ok)
    ImageView mOk;
    @BindView(R.id.shooting)
    ImageView mShooting;
    @BindView(R.id.overlay)
    ImageView mOverlay;
    @BindView(R.id.iv_screen_shot)
    ImageView mScreenShot;

    /**
     * Typed reference used for uploadPic, created in init with this activity as its view.
     */
    private AuthenticationPresenter mPresenter;

    /**
     * Both come from intent extras in parserIntent; getStringExtra yields null when an extra is
     * absent, and these values go unchanged to uploadPic.
     */
    private String identityid;
    private String realName;

    private File outputFile;

    /**
     * Holds the pending decode-and-save chain so onStop can dispose it; each shutter press
     * replaces it.
     */
    private SimpleDisposableObserver<File> mDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        initView();
    }

    private void init() {
        mPresenter = new AuthenticationPresenter(this);
        // One fixed path is shared by smile, soBeIt and the preview image, so only the latest
        // capture exists on disk.
        outputFile = new File(Util.getExternalImgFilesDir(), PIC_FILE);
    }

    @Override
    protected void parserIntent() {
        Intent intent = getIntent();
        identityid = intent.getStringExtra("key_auth_identityid");
        realName = intent.getStringExtra("key_auth_name");
    }

    private void initView() {
        TranslucentBarUtils.setStatusBarTransparent(getWindow(), false, false);
        mActionbar.setActionBarBg(R.color.transparent);
        mActionbar.hideDivider();
        mActionbar.setTitle(R.string.title_face_auth);

        // Starts on the front camera in shooting mode, where only the shutter is visible.
        mPreview.useFrontCamera();
        toggleState(true);
    }

    /**
     * Switches between shooting mode (shutter only) and review mode (retry, confirm and the
     * captured image); the overlay is never changed here.
     */
    final void toggleState(boolean shooting) {
        if (shooting) {
            mShooting.setVisibility(View.VISIBLE);
            mRetry.setVisibility(View.INVISIBLE);
            mOk.setVisibility(View.INVISIBLE);
            mScreenShot.setVisibility(View.INVISIBLE);
        } else {
            mShooting.setVisibility(View.INVISIBLE);
            mRetry.setVisibility(View.VISIBLE);
            mOk.setVisibility(View.VISIBLE);
            mScreenShot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_face_auth);
    }

    @OnClick(R.id.btn_ok)
    void soBeIt() {
        // Uploads whatever is currently in outputFile; confirm is visible only in review mode,
        // which is entered after a save completes.
        mPresenter.uploadPic(outputFile.getAbsolutePath(), realName, identityid);
    }

    @OnClick(R.id.cancelBtn)
    void retry() {
        // Returns to shooting mode and restarts the preview; the earlier capture stays on disk
        // until the next shot overwrites it.
        toggleState(true);
        mPreview.startPreview();
    }

    @OnClick(R.id.shooting)
    void smile() {
        // The callback supplies raw bytes and a rotation in degrees; decoding and writing run on
        // Schedulers.io, and results arrive on the main thread behind a loading indicator.
        mPreview.takePicture((data, camera, rotation) -> mDisposable= Observable.just(data).map(d -> {
            // Decodes at about half the screen size in each dimension: on a 1080x1920 screen the
            // targets are 540x960, since >> 1 halves each value.
            Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromByteArray(d, Util.getScreenW() >> 1, Util.getScreenH() >> 1);
            // A non-zero rotation is applied by redrawing through a rotated Matrix; for 90 degrees
            // the result's width and height swap.
            if (rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), matrix, false);
            }
            // The path is returned whether or not a bitmap was written.
            if (bitmap != null)
                BitmapUtils.saveBitmap(bitmap, outputFile);
            return outputFile;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtil.applyLoadingIndicator(FaceAuthActivity.this))
                .subscribeWith(new SimpleDisposableObserver<File>() {
                    @Override
                    public void onNext(File value) {
                        super.onNext(value);
                        if (value != null) {
                            try {
                                // Re-reads the saved file so the preview shows exactly what will
                                // be uploaded; a read failure is only logged and review mode still
                                // appears.
                                Bitmap bitmap = BitmapUtils.decodeFile(value.getAbsolutePath());
                                mScreenShot.setImageBitmap(bitmap);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        toggleState(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the screen stays in shooting mode and a short toast asks the
                        // user to try again.
                        ToastUtil.showShortToast("图片保存失败，请重试");
                    }
                }));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preview runs only while the activity is in the foreground.
        mPreview.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPreview.onStop();
    }


    @Override
    public void handleOrcResult(AuthenticationBean authenticationBean) {
        NavigationUtil.realNameAuthenticationResult(this, 0, true);
        // 11 marks success here and 10 marks a face failure in orcFail, so the starting activity
        // can tell them apart.
        setResult(11);
        finish();
    }

    @Override
    public void orcFail(int errorCode) {
        // The error code goes to the result screen unchanged.
        NavigationUtil.realNameAuthenticationResult(this, errorCode);
        setResult(10);//face error
        finish();
    }

    @Override
    protected void onStop() {
        // Disposing stops delivery of a save still in flight, so onNext cannot touch views after
        // the activity stops.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onStop();
    }


}
