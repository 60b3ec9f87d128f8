/*
 * Crops a decoded bitmap around its centre to the aspect ratio of the view that will show it. If
 * the view has not been measured yet, a full-size copy is returned.
 */
package com.evmetro.znj.community.forum.widget;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.request.BasePostprocessor;

/**
 * Cuts the middle of the image to the shape of the view that shows it, so a header image fills
 * its view without being stretched.
 */
public class ClipImageProcessor extends BasePostprocessor {

    private final SimpleDraweeView mTarget;

    public ClipImageProcessor(SimpleDraweeView target) {
        mTarget = target;
    }

    @Override
    public CloseableReference<Bitmap> process(Bitmap source, PlatformBitmapFactory bitmapFactory) {
        // A width or height of 0 means the view is not laid out yet, and the ratio cannot be used.
        int viewW = mTarget.getWidth();
        int viewH = mTarget.getHeight();
        int width = source.getWidth();
        int height = source.getHeight();
        if (viewW > 0 && viewH > 0) {
            // Compares the two aspect ratios without division. Example: a 1000×500 image in a
            // 300×300 view gives 300000 > 150000, so width becomes 500*300/300 = 500.
            if (width * viewH > height * viewW) {
                width = height * viewW / viewH;
            } else {
                height = width * viewH / viewW;
            }
        }
        // Offsets centre the crop; in the 1000×500 example the cut starts at x = 250, y = 0 and is
        // 500×500.
        return bitmapFactory.createBitmap(source, (source.getWidth() - width) / 2,
                (source.getHeight() - height) / 2, width, height);
    }

    @Override
    public String getName() {
        return "ClipImageProcessor";
    }
}
