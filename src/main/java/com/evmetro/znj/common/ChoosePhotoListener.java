package com.evmetro.znj.common;

import android.view.View;

import com.evmetro.znj.R;

/**
 * Click listener of a photo picker's buttons: the camera button opens the camera, the album
 * button the gallery.
 */
public abstract class ChoosePhotoListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.select_pic_camera) {
            openCamera();
        } else if (v.getId() == R.id.select_pic_gallery) {
            openGallery();
        }
    }

    protected abstract void openCamera();

    protected abstract void openGallery();
}
