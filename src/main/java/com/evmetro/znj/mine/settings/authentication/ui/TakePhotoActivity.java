/*
 * Shows a camera preview for photographing an ID card, and when the shoot button is pressed, turns
 * the captured bytes into a Bitmap off the main thread. The image is decoded at up to half the
 * screen size. When the camera reports a non-zero rotation, the image is also rotated and cropped
 * to the crop-window view. The result is stored in ClipResultActivity.mCroppedBitmap before
 * navigating there. The preview starts in onResume and stops in onPause, the pending job is
 * disposed in onStop, and an event-bus event with SHIBIE_SUCCESS_FINISH_CODE closes the screen.
 */
package com.evmetro.znj.mine.settings.authentication.ui;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.BitmapUtils;
import com.evmetro.lib.utils.TranslucentBarUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.scancode.qrcode.utils.CameraConfigurationUtils;
import com.evmetro.znj.mine.settings.widget.CameraPreview;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.Util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TakePhotoActivity extends BaseActivity {
    private static final String TAG = "TakePhotoActivity";
    @BindView(R.id.toolbar)
    ToolbarActionbar mActionbar;
    @BindView(R.id.preview)
    CameraPreview mPreview;
    @BindView(R.id.clipImageLayout)
    ImageView mCropWindow;
    /**
     * Holds the latest photo job; each shot replaces it, and onStop disposes whichever job is
     * current.
     */
    private SimpleDisposableObserver<Bitmap> mDisposable;
    Rect rect = new Rect();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole life of the activity so that eventHandle can close it;
        // onDestroy unregisters.
        EventBusUtil.register(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    public void eventHandle(EventBean bean) {
        // Any event with a different code is ignored.
        if (bean.getEventCode() == HumanResourceAuthActivity.SHIBIE_SUCCESS_FINISH_CODE) {
            finish();
        }
    }

    private void initView() {
        TranslucentBarUtils.setStatusBarTransparent(getWindow(), false, false);
        mActionbar.setActionBarBg(R.color.transparent);
        mActionbar.hideDivider();
        mActionbar.setTitle(R.string.title_take_photo_of_identity_card);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_take_photo);
    }

    @OnClick(R.id.shooting)
    void smile() {
        // The callback supplies the bytes, the camera and a rotation in degrees. Decoding runs on
        // the io scheduler, and the result arrives on the main thread.
        mPreview.takePicture((bytes, camera, rotation) -> mDisposable = Observable.just(bytes).map(data -> {

                // Shifting right by one halves each dimension; a 1080 x 1920 screen gives a decode
                // limit of 540 x 960.
                int maxWidth = Util.getScreenW() >> 1;
                int maxHeight = Util.getScreenH() >> 1;

                Bitmap takePhotoBitmap = BitmapUtils.decodeSampledBitmapFromByteArray(bytes, maxWidth, maxHeight);

                // Rotation and cropping happen only for a non-zero rotation; at 0 the decoded
                // bitmap is returned unchanged.
                if (rotation != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotation);
                    // createBitmap with the matrix returns a rotated copy; a 960 x 540 decode
                    // turned by 90 becomes 540 x 960.
                    takePhotoBitmap = Bitmap.createBitmap(takePhotoBitmap, 0, 0, takePhotoBitmap.getWidth(), takePhotoBitmap.getHeight(), matrix, false);

                    Bitmap temp = takePhotoBitmap;
                    takePhotoBitmap = CameraConfigurationUtils.cropBitmap(takePhotoBitmap, mCropWindow);
                    // The uncropped bitmap is recycled only when cropBitmap returned a different
                    // object, so the bitmap that is returned is not recycled here.
                    if (takePhotoBitmap != temp) {
                        temp.recycle();
                    }
                }
                return takePhotoBitmap;
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxUtil.applyLoadingIndicator(this))
                    .subscribeWith(new SimpleDisposableObserver<Bitmap>() {
                        @Override
                        public void onNext(Bitmap bitmap) {
                            super.onNext(bitmap);
                            // The bitmap is handed over through a static field instead of the
                            // intent, and ClipResultActivity reads it after the navigation.
                            ClipResultActivity.mCroppedBitmap = bitmap;
                            NavigationUtil.toClipResult(TakePhotoActivity.this);
                        }
                    }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPreview.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPreview.onStop();
    }

    @Override
    protected void onStop() {
        // Null until the first shot; disposing stops onNext from navigating once the screen has
        // stopped.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onStop();
    }
}
