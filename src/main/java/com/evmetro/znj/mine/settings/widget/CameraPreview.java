/*
 * Hosts a hardware camera preview in a SurfaceView and takes pictures from it. onStart opens the
 * camera chosen by mCameraId; when the surface is created, the display orientation is set, the
 * preview is attached to the holder, preview and picture sizes are matched to the screen's aspect
 * ratio, and preview and autofocus start. onStart must run before the surface is created, because
 * surfaceCreated works on mCamera. takePicture passes the JPEG bytes and the sensor orientation to
 * an OnTakePictureCallback. onStop stops autofocus and preview and releases the camera.
 */
package com.evmetro.znj.mine.settings.widget;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.evmetro.znj.mine.scancode.qrcode.camera.AutoFocusManager;
import com.evmetro.znj.mine.scancode.qrcode.utils.CameraConfigurationUtils;
import com.evmetro.znj.util.Util;

/**
 * Camera预览类
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = CameraPreview.class.getName();
    /**
     * SurfaceHolder
     */
    private SurfaceHolder mHolder;
    /**
     * Null until onStart opens a camera, and again after onStop; startPreview and takePicture do
     * nothing while it is null.
     */
    private Camera mCamera;
    /**
     * 摄像机的Id
     */
    private int mCameraId = 0;
    /**
     * Camera旋转的角度
     */
    private int mCameraOrientation;

    private AutoFocusManager autoFocusManager;

    public CameraPreview(Context context) {
        super(context);
        init();
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // 通过SurfaceView，获取SurfaceHolder
        mHolder = getHolder();
        // 注册回调
        mHolder.addCallback(this);
        // 该类不拥有自己的缓冲区，而是使用自己表面的缓冲区，因此需要使用此类型
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * Selects the highest camera index (count minus one); on a device with one camera this is
     * still 0. It only takes effect at the next onStart.
     */
    public void useFrontCamera() {
        this.mCameraId = Camera.getNumberOfCameras() - 1;
    }

    public void onStart() {
        safeCameraOpen(mCameraId);
    }

    /**
     * 开启摄像机
     *
     * @param id 摄像机Id
     */
    private void safeCameraOpen(int id) {
        try {
            // Any camera already held is released first, so a repeated onStart does not keep the
            // earlier camera open.
            releaseCameraAndPreview();
            mCamera = Camera.open(id);

        } catch (Exception e) {
            Log.e(TAG, "failed to open Camera");
            e.printStackTrace();
        }
    }

    /**
     * 释放摄像机资源
     */
    private void releaseCameraAndPreview() {
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Restarts the preview on the open camera, for example after takePicture, which stops the
     * preview on this platform.
     */
    public void startPreview() {
        if (mCamera == null) {
            return;
        }
        mCamera.startPreview();
    }

    public void onStop() {
        stopPreviewAndFreeCamera();
    }

    /**
     * 预览停止时，释放资源
     */
    private void stopPreviewAndFreeCamera() {
        if (mCamera != null) {
            // Autofocus is stopped while the camera is still valid, because AutoFocusManager was
            // built around this camera instance.
            if (autoFocusManager != null) {
                autoFocusManager.stop();
                autoFocusManager = null;
            }
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Exceptions from any step below are caught and only printed, which leaves the preview
            // not running and autoFocusManager null.
            setCameraDisplayOrientation(mCameraId, mCamera);

            mCamera.setPreviewDisplay(mHolder);

            // 集合自动更改预览尺寸以适应界面。选择宽高比尽可能接近屏幕的预览大小
            Camera.Parameters parameters = mCamera.getParameters();
            // The screen size serves only as the target aspect ratio for choosing the preview and
            // picture sizes.
            Point useScreenSizeRatio = new Point(Util.getScreenW(), Util.getScreenH());

            Point previewSizeValue = CameraConfigurationUtils.findBestPreviewSizeValue(parameters, useScreenSizeRatio);
            parameters.setPreviewSize(previewSizeValue.x, previewSizeValue.y);

            Point pictureSizeValue = CameraConfigurationUtils.findBestPictureSizeValue(parameters, useScreenSizeRatio);
            parameters.setPictureSize(pictureSizeValue.x, pictureSizeValue.y);

            mCamera.setParameters(parameters);
            mCamera.startPreview();
            autoFocusManager = new AutoFocusManager(getContext(), mCamera);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCameraDisplayOrientation(int cameraId, android.hardware.Camera camera) {
        android.hardware.Camera.CameraInfo info =
                new android.hardware.Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(cameraId, info);
        int rotation = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        mCameraOrientation = info.orientation;
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Worked example for a front camera: sensor at 270 with the display at ROTATION_90
            // gives (270+90)%360 = 0, and the mirror step gives (360-0)%360 = 0. With the display
            // at ROTATION_0 it gives 270, then 90.
            result = (mCameraOrientation + degrees) % 360;
            result = (360 - result) % 360;  // compensate the mirror
        } else {  // back-facing
            // Worked example for a back camera: sensor at 90 with the display at ROTATION_0 gives
            // (90-0+360)%360 = 90. Adding 360 keeps the value non-negative when degrees is larger
            // than the sensor angle.
            result = (mCameraOrientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(result);
    }

    public void takePicture(final OnTakePictureCallback callback) {
        if (mCamera == null) {
            Log.e(TAG, "no open Camera, picture not taken");
            return;
        }
        // The shutter and raw callbacks are null, so only the JPEG data arrives. It is handed on
        // together with the sensor orientation, not the display rotation.
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                callback.onTakePicture(data, camera, mCameraOrientation);
            }
        });
    }

    /**
     * Size changes are ignored, so the preview and picture sizes stay as chosen in surfaceCreated.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * 当界面处于后台时，Surface销毁
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    public interface OnTakePictureCallback {
        /**
         * cameraOrientation is the sensor angle as read in setCameraDisplayOrientation.
         */
        void onTakePicture(byte[] data, Camera camera, int cameraOrientation);
    }
}
