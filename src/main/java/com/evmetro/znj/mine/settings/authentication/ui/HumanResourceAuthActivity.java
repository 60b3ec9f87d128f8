/*
 * Runs the ID-card photo step of human resource authentication. Tapping the photo opens a dialog
 * whose ChoosePhotoListener either starts the camera screen or, after a storage permission, opens
 * GalleryActivity for one image, which is then sent to cropping. The recognised name and identity
 * number arrive as intent extras read by parserIntent, also on onNewIntent, and next forwards them
 * to face authentication once camera permission is granted. Results from launched screens either
 * reset the photo and recognised data or close the screen with RESULT_OK. An event bus
 * subscription held from onCreate to onDestroy closes the screen on the shared success code.
 */
package com.evmetro.znj.mine.settings.authentication.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.BMapManager;
import com.evmetro.lib.permission.Acp;
import com.evmetro.lib.permission.AcpListener;
import com.evmetro.lib.permission.AcpOptions;
import com.evmetro.lib.utils.BitmapUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ChoosePhotoListener;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.settings.authentication.presenter.contract.AuthenticationContract;
import com.evmetro.znj.photo.gallery.GalleryActivity;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HumanResourceAuthActivity extends BaseActivity<AuthenticationContract.Presenter> {
    /**
     * KindsOfAuthActivity checks the same code, so one event closes both screens.
     */
    public static final int SHIBIE_SUCCESS_FINISH_CODE = 1001;

    /**
     * Bound to the same view that handles the photo click, so it is both the preview and the
     * button.
     */
    @BindView(R.id.human_resource_auth_take_photo)
    ImageView authPhotoIv;
    @BindView(R.id.toolbar)
    ToolbarActionbar actionbar;

    /**
     * Recognised values from the intent; next proceeds only when both are non-empty, and a result
     * code of 10 clears them.
     */
    private String identityid;
    private String realName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so eventHandle can be reached for the
        // whole lifetime of the screen.
        EventBusUtil.register(this);
        initView();
    }

    @Override
    protected void parserIntent() {
        Intent intent = getIntent();
        String photoPath = intent.getStringExtra("intent_key_string");
        // Both fields are overwritten on every parse, before the photo check, so an intent without
        // these extras sets them to null even when it carries no photo.
        identityid = intent.getStringExtra("key_auth_identityid");
        realName = intent.getStringExtra("key_auth_name");
        // With no photo path the current image is kept, and only the extras above are updated.
        if (StringUtils.isEmpty(photoPath)) {
            return;
        }

        try {
            Bitmap bm = BitmapUtils.decodeFile(photoPath);
            authPhotoIv.setImageBitmap(bm);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first because parserIntent reads getIntent(), which otherwise still
        // returns the intent that started the activity.
        setIntent(intent);
        parserIntent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    public void eventHandle(EventBean eventBean) {
        if (eventBean.getEventCode() == SHIBIE_SUCCESS_FINISH_CODE) {
            this.finish();
        }
    }

    private void initView() {
        actionbar.setTitle(R.string.title_human_resource_auth);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_human_resource_auth);
    }

    /**
     * Passed to the picture dialog, which calls back one of these two hooks depending on the
     * user's choice.
     */
    protected ChoosePhotoListener listener = new ChoosePhotoListener() {
        @Override
        protected void openCamera() {
            Acp.getInstance(getBaseContext()).request(new AcpOptions.Builder()
                            .setPermissions(Manifest.permission.CAMERA, Manifest.permission.VIBRATE)
                            .build(),
                    new AcpListener() {
                        @Override
                        public void onGranted() {
                            openSystemCamera();
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            ToastUtil.showShortToast(permissions.toString() + "权限拒绝");
                        }
                    });
        }

        @Override
        protected void openGallery() {
            Acp.getInstance(getBaseContext()).request(new AcpOptions.Builder()
                            .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                            .build(),
                    new AcpListener() {
                        @Override
                        public void onGranted() {
                            Intent pickPictureActivity = new Intent(BMapManager.getContext(), GalleryActivity.class);
                            // Limits the gallery to one image, which onActivityResult relies on
                            // when it takes element 0 of the returned list.
                            pickPictureActivity.putExtra("intent_key_max_choose_count", 1);
                            // Request code 7 is the value onActivityResult checks to send the
                            // picked image to cropping.
                            startActivityForResult(pickPictureActivity, 7);
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            ToastUtil.showShortToast(permissions.toString() + "权限拒绝");
                        }
                    });
        }
    };

    @OnClick(R.id.human_resource_auth_take_photo)
    void takePhotoOrSelect() {
        DialogUtil.showSelectPicDialogForHumanResourceAuth(this, listener);
    }

    @OnClick(R.id.human_resource_auth_next)
    void next() {
        Acp.getInstance(getBaseContext()).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.CAMERA, Manifest.permission.VIBRATE)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        // Both values come from the last parsed intent. After a reset by result
                        // code 10 they stay null until a new intent supplies them, and until then
                        // the user only sees the unchecked ID card toast.
                        if (!StringUtils.isEmpty(identityid) && !StringUtils.isEmpty(realName)) {
                             Bundle bundle = new Bundle();
                            bundle.putString("key_auth_name", realName);
                            bundle.putString("key_auth_identityid", identityid);
                            NavigationUtil.toFaceAuth(HumanResourceAuthActivity.this,bundle);
                        } else {
                            ToastUtil.showShortToast(R.string.id_card_unchecked);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtil.showShortToast(permissions.toString() + "权限拒绝");
                    }
                });

    }

    @OnClick(R.id.human_resource_auth_cancel)
    void cancel() {
        finish();
    }

    private void openSystemCamera() {
        NavigationUtil.toTakePhotoOfIdentityCard(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent, for example when the gallery is left without a choice, skips
        // cropping.
        if (requestCode == 7 && data != null) {
            ArrayList<String> chooseImageList = data.getStringArrayListExtra("intent_key_choose_image_list");
            //crop picture
            NavigationUtil.cropPicture(this, chooseImageList.get(0));
        }
        // This switch does not look at requestCode: any launched screen returning 10 resets the
        // step, any returning 11 closes it, and other codes are ignored.
        if (resultCode != RESULT_CANCELED) {
            switch (resultCode) {
                case 10:
                    // recognition failed: reset the photo and the recognised data
                    authPhotoIv.setImageResource(R.drawable.ic_human_resource_auth_top_tips);
                    identityid = null;
                    realName = null;
                    break;
                case 11:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

}
