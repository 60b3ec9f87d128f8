/*
 * Base fragment for getting pictures from the camera or the gallery. Subclasses supply the maximum
 * count and receive the results through takePhoto or chooseGalleryPhoto. The listener's openCamera
 * first creates a file and records its path in mCurrentPhotoPath. It then starts the camera with
 * request 6, and onActivityResult passes that path on. openGallery starts GalleryActivity with
 * request 7 and hands its returned list of paths to the subclass.
 */
package com.evmetro.znj.photo.choose;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import com.evmetro.lib.utils.StorageUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.ChoosePhotoListener;
import com.evmetro.znj.photo.gallery.GalleryActivity;
import com.evmetro.znj.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * A fragment that takes pictures from the camera (request 6) or the gallery (request 7), as
 * ChoosePhotoActivity does for screens; its listener serves the picker's two buttons.
 */
public abstract class ChoosePhotoFragment<P> extends BaseFragment<P> {

    /**
     * Request codes that onActivityResult uses to tell the camera and gallery results apart.
     */
    private static final int REQUEST_CAMERA = 6;
    private static final int REQUEST_GALLERY = 7;
    private static final int PERMISSION_REQUEST_READ_EXTERNAL_STORAGE = 0;

    /**
     * Set in createImageFile just before the camera starts, and read when the result arrives.
     */
    private String mCurrentPhotoPath;

    protected ChoosePhotoListener listener = new ChoosePhotoListener() {

        @Override
        protected void openCamera() {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With no app able to take a picture, the tap does nothing.
            if (takePictureIntent.resolveActivity(getContext().getPackageManager()) == null) {
                return;
            }
            File photoFile;
            try {
                photoFile = createImageFile();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            // FileProvider only gives a URI for this authority, the package name plus
            // ".android.fileprovider", when a provider is declared under that name.
            Uri photoUri = FileProvider.getUriForFile(getContext(),
                    getContext().getPackageName().concat(".android.fileprovider"), photoFile);
            // The camera writes the full picture into this file, which is why the result uses the
            // stored path rather than the returned intent.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(takePictureIntent, REQUEST_CAMERA);
        }

        @Override
        protected void openGallery() {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // This tap only asks for the permission; the gallery opens on a later tap once the
                // permission is granted.
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        PERMISSION_REQUEST_READ_EXTERNAL_STORAGE);
                ToastUtil.showShortToast("no permissions");
                return;
            }
            Intent intent = new Intent(getContext(), GalleryActivity.class);
            // The subclass's maximum is passed on, and the gallery caps the selection at it.
            intent.putExtra("intent_key_max_choose_count", getMaxCount());
            startActivityForResult(intent, REQUEST_GALLERY);
        }
    };

    protected abstract int getMaxCount();

    protected abstract void takePhoto(String path);

    protected abstract void chooseGalleryPhoto(ArrayList<String> list);

    private File createImageFile() throws IOException {
        // The name is "JPEG_" plus the current time; createTempFile adds a unique part before
        // ".jpg", so two photos taken in the same second still get different files.
        String imageFileName = "JPEG_" + TimeUtils.getNowString("yyyyMMdd_HHmmss") + "_";
        File file = File.createTempFile(imageFileName, ".jpg", StorageUtils.getExternalImgFilesDir(getContext()));
        mCurrentPhotoPath = file.getAbsolutePath();
        return file;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or gallery leaves nothing to deliver.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            takePhoto(mCurrentPhotoPath);
        } else if (requestCode == REQUEST_GALLERY && data != null) {
            chooseGalleryPhoto(data.getStringArrayListExtra("intent_key_choose_image_list"));
        }
    }
}
