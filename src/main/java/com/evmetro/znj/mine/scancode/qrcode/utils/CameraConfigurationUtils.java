package com.evmetro.znj.mine.scancode.qrcode.utils;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.hardware.Camera;
import android.widget.ImageView;

import com.evmetro.znj.util.Util;

import java.util.List;

/**
 * Picks camera preview and picture sizes for the screen, and cuts a photo to an on-screen window.
 */
public class CameraConfigurationUtils {

    /**
     * The supported preview size whose aspect ratio is closest to the screen's (the larger one on a
     * tie); the current size when the camera lists none.
     */
    public static Point findBestPreviewSizeValue(Camera.Parameters parameters, Point screenResolution) {
        Camera.Size current = parameters.getPreviewSize();
        return findBestSize(parameters.getSupportedPreviewSizes(), current, screenResolution);
    }

    /**
     * As findBestPreviewSizeValue, over the supported picture sizes.
     */
    public static Point findBestPictureSizeValue(Camera.Parameters parameters, Point screenResolution) {
        Camera.Size current = parameters.getPictureSize();
        return findBestSize(parameters.getSupportedPictureSizes(), current, screenResolution);
    }

    private static Point findBestSize(List<Camera.Size> sizes, Camera.Size current, Point screenResolution) {
        // Camera sizes are landscape; compare with the screen's long side over its short side.
        double screenRatio = (double) Math.max(screenResolution.x, screenResolution.y)
                / Math.min(screenResolution.x, screenResolution.y);
        Camera.Size best = null;
        double bestDiff = Double.MAX_VALUE;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                double ratio = (double) Math.max(size.width, size.height) / Math.min(size.width, size.height);
                double diff = Math.abs(ratio - screenRatio);
                if (best == null || diff < bestDiff - 0.001
                        || (Math.abs(diff - bestDiff) <= 0.001 && size.width * size.height > best.width * best.height)) {
                    best = size;
                    bestDiff = diff;
                }
            }
        }
        if (best == null) {
            best = current;
        }
        return new Point(best.width, best.height);
    }

    /**
     * The part of a full-screen photo that lies under the crop window; the photo itself when the
     * window covers nothing of it.
     */
    public static Bitmap cropBitmap(Bitmap bitmap, ImageView cropWindow) {
        int[] location = new int[2];
        cropWindow.getLocationOnScreen(location);
        float scaleX = (float) bitmap.getWidth() / Util.getScreenW();
        float scaleY = (float) bitmap.getHeight() / Util.getScreenH();
        int left = Math.max(0, Math.round(location[0] * scaleX));
        int top = Math.max(0, Math.round(location[1] * scaleY));
        int width = Math.min(bitmap.getWidth() - left, Math.round(cropWindow.getWidth() * scaleX));
        int height = Math.min(bitmap.getHeight() - top, Math.round(cropWindow.getHeight() * scaleY));
        if (width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }
}
