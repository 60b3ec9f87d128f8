/*
 * Lets a subclass get photos either from a camera app or from the in-app gallery screen, and hands
 * the results back through three abstract hooks. Callers trigger the listener field. Its
 * openCamera writes a new temp JPEG in the app's external image folder, shares it through a
 * FileProvider URI and starts the camera with request code 6. Its openGallery checks read-storage
 * permission and then starts GalleryActivity with code 7. onActivityResult sends code 6 to
 * takePhoto with the stored file path and code 7 to chooseGalleryPhoto with the returned path
 * list, so mCurrentPhotoPath links each camera launch to its result.
 */
package com.evmetro.znj.photo.choose;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import com.evmetro.lib.utils.StorageUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ChoosePhotoListener;
import com.evmetro.znj.photo.gallery.GalleryActivity;
import com.evmetro.znj.util.ToastUtil;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public abstract class ChoosePhotoActivity extends BaseActivity {
    private static final boolean DEBUG = true;
    private static final int PERMISSION_REQUEST_READ_EXTERNAL_STORAGE = 0;

    /**
     * Absolute path of the most recently created temp image. createImageFile sets it and
     * onActivityResult reads it, so nothing may overwrite it between launching the camera and the
     * result.
     */
    private String mCurrentPhotoPath;

    protected ChoosePhotoListener listener = new ChoosePhotoListener() {

        @Override
        protected void openCamera() {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Goes on only when some installed app handles image capture; otherwise the tap does
            // nothing.
            if (takePictureIntent.resolveActivity(mContext.getPackageManager()) != null) {
                // Create the File where the photo should go
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                // Continue only if the File was successfully created
                if (photoFile != null) {
                    // getContentProviderUri creates its own temp file, which replaces
                    // mCurrentPhotoPath, so the path later given to takePhoto is the file this URI
                    // points at.
                    Uri photoURI = getContentProviderUri();
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(takePictureIntent, 6);
                }
            }
        }

        @Override
        protected void openGallery() {
            if (ensureExternalStoragePermissionGranted()) {
                Intent intent = new Intent(ChoosePhotoActivity.this, GalleryActivity.class);
                // Sends the subclass's limit from getMaxCount(); the reply comes back with request
                // code 7.
                intent.putExtra("intent_key_max_choose_count", getMaxCount());
                startActivityForResult(intent, 7);
            } else {
                ToastUtil.showShortToast("no permissions");
            }
        }
    };

    private Uri getContentProviderUri() {
        File photoFile = null;
        try {
            photoFile = createImageFile();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        if (photoFile != null) {
            // The authority must match the FileProvider declared in the manifest, or getUriForFile
            // fails; null is returned when no file could be created.
            return FileProvider.getUriForFile(this, getPackageName().concat(".android.fileprovider"), photoFile);
        }
        return null;
    }

    protected abstract int getMaxCount();

    protected abstract void takePhoto(String uri);

    protected abstract void chooseGalleryPhoto(ArrayList<String> list);

    private File createImageFile() throws IOException {
        // createTempFile adds a unique number and the .jpg suffix after this timestamped prefix,
        // so two calls within the same second still get distinct files.
        String imageFileName = "JPEG_" + TimeUtils.getNowString("yyyyMMdd_HHmmss") + "_";
        File file = File.createTempFile(imageFileName, ".jpg",
                StorageUtils.getExternalImgFilesDir(mContext));
        mCurrentPhotoPath = file.getAbsolutePath();
        if (isDebug()) Logger.d("mCurrentPhotoPath=" + mCurrentPhotoPath);
        return file;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_CANCELED) {
            return;
        }
        //判断是哪一个申请的返回
        switch (requestCode) {
            // 拍照请求
            case 6:
                // The camera writes into the EXTRA_OUTPUT file, so the path comes from the stored
                // field rather than from data.
                takePhoto(mCurrentPhotoPath);
                break;
            // 选择相册照片
            case 7:
                if (null != data) {
                    chooseGalleryPhoto(data.getStringArrayListExtra("intent_key_choose_image_list"));
                }
                break;
        }
    }

    private boolean ensureExternalStoragePermissionGranted() {
        // When the permission is missing, a request is started and false is returned, so this tap
        // only shows a toast; a later call after the user grants it opens the gallery.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    PERMISSION_REQUEST_READ_EXTERNAL_STORAGE);
            return false;
        }
        return true;
    }

    private boolean isDebug() {
        return DEBUG;
    }
}
