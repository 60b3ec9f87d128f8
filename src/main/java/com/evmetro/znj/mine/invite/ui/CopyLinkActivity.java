/*
 * Shows an invite screen with the user's name, level and avatar, and a QR code built from the
 * invite link, and offers four share actions. initView sizes the QR view, takes the link from
 * mPresenter.handleUrl and asks for user info. showUserInfo fills the labels and starts an avatar
 * bitmap download. bitmapCallBack then has the presenter draw the QR code, with the avatar in the
 * centre or the default icon on failure. The share dialog maps item types 0 to 3 to chat share,
 * timeline share, saving the QR area as an image, and copying the link.
 */
package com.evmetro.znj.mine.invite.ui;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.permission.Acp;
import com.evmetro.lib.permission.AcpListener;
import com.evmetro.lib.permission.AcpOptions;
import com.evmetro.lib.utils.BitmapUtils;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.news.model.ShareLayoutItem;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.FrescoBitmapCallback;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请好友(复制链接)
 */

public class CopyLinkActivity extends BaseActivity<CopyLinkContract.Presenter> implements CopyLinkContract.View {

    @BindView(R.id.toolbar)
    ToolbarActionbar toolBar;

    @BindView(R.id.copy_link_qr_ll)
    LinearLayout qrLayout;

    @BindView(R.id.invite_user_icon_iv)
    SimpleDraweeView userHeadImg;

    @BindView(R.id.invite_username_tv)
    TextView userName;

    @BindView(R.id.invite_link_level_tv)
    AwesomeTextView userLevelTv;

    @BindView(R.id.invite_qrcode_iv)
    ImageView qrCodeIv;

    @BindView(R.id.invite_share_btn)
    AwesomeTextView shareBtn;

    /**
     * Starts empty and is set once in initView. The QR code, both share actions and the copied
     * link all read it.
     */
    String url = "";

    CopyLinkPresenter mPresenter;

    /**
     * Screen width in pixels. It is read only while sizing the QR image in initView.
     */
    private int srceenWidth = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new CopyLinkPresenter(this, this);
        initView();
    }

    @Override
    protected void onDestroy() {
        mPresenter.unSubscribe();
        super.onDestroy();
    }

    private void initView() {
        srceenWidth = DensityUtils.getScreenWidthPixel(mContext);

        toolBar.setTitle(R.string.invite_link);

        int pad = DensityUtils.dpToPixel(mContext, 20);
        // The QR view is a square based on the width left after 20dp padding on each side.
        // Example: width 1080 and pad 60 (20dp at density 3) give (1080 - 120) × 0.74626863 =
        // 716.4, so size is 716.
        int size = (int) ((srceenWidth - 2 * pad) * 0.74626863f);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        qrCodeIv.setLayoutParams(params);

        Drawable drawable = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.white), DensityUtils.dpToPixel(mContext, 5), AwesomeTextView.ViewGroupPosition.SOLO);
        ViewUtils.setBackgroundDrawable(qrLayout, drawable);

        // Set before getUserInfo, so url is filled by the time the avatar callback builds the QR
        // code from it.
        url = mPresenter.handleUrl();

        mPresenter.getUserInfo();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_invite_copy_link);
    }

    @Override
    public void showUserInfo(UserInfo info) {
        // With null info, the labels stay unset and no avatar download starts, so no QR code is
        // drawn.
        if (info == null) {
            return;
        }

        userName.setText(info.getNickName());
        // Example: medal level 3 shows as "LV3".
        userLevelTv.setText("LV" + info.getMedalLevel());

        String imgUrl = info.getHeadImg();
        userHeadImg.setImageURI(imgUrl);

        // The same head image URL is shown through Fresco above, and is also downloaded here as a
        // Bitmap for the centre of the QR code.
        mPresenter.loadImageBitmap(imgUrl, bitmapCallBack);
    }

    /**
     * A successful download with a non-null bitmap puts the avatar in the QR code. A failed
     * download passes null, so the presenter falls back to its default icon. A null success result
     * or a cancel draws no QR code at all.
     */
    FrescoBitmapCallback bitmapCallBack = new FrescoBitmapCallback<Bitmap>(){

        @Override
        public void onSuccess(Uri imageUri, Bitmap result) {
            if (result != null) {
                mPresenter.createQrCode(url, result, qrCodeIv);
            }
        }

        @Override
        public void onFailure(Uri imageUri, Throwable throwable) {
            mPresenter.createQrCode(url, null, qrCodeIv);
        }

        @Override
        public void onCancel(Uri imageUri) {

        }
    };

    @Override
    public void showUserHeaderImg() {

    }

    @OnClick(R.id.invite_share_btn)
    public void shareEvent() {
        showShareDialog();
    }

    public void showShareDialog() {
        // The third argument of each item is the type passed back to shareListener. The values 0
        // to 3 must match the case labels below.
        List<ShareLayoutItem> list = new ArrayList<ShareLayoutItem>();
        list.add(new ShareLayoutItem(R.drawable.news_weixipp_icon, mContext.getString(R.string.invite_share_hy), 0));
        list.add(new ShareLayoutItem(R.drawable.ic_invite_ppq, mContext.getString(R.string.invite_share_pyq), 1));
        list.add(new ShareLayoutItem(R.drawable.ic_invite_qrcode, mContext.getString(R.string.invite_save_qrcode), 2));
        list.add(new ShareLayoutItem(R.drawable.ic_invite_copy, mContext.getString(R.string.invite_copy_link), 3));
        DialogUtil.showShareDialog(mContext, list, new DialogUtil.InviteShareListener() {
            @Override
            public void shareListener(int type) {
                switch (type) {
                    case 0:
                        shareToChatHy();
                        break;
                    case 1:
                        shareToChatTime();
                        break;
                    case 2:
                        // Saving writes to shared storage, so the write permission is requested
                        // first. saveQrImg runs only if it is granted. A denial shows a toast
                        // listing the denied permissions.
                        Acp.getInstance(mContext).request(new AcpOptions.Builder().setPermissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE).build(), new AcpListener() {
                            @Override
                            public void onGranted() {
                                saveQrImg();
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                ToastUtil.showShortToast(permissions.toString() + "权限拒绝");
                            }
                        });
                        break;
                    case 3:
                        // Falls through into default, which only breaks.
                        copyLink();
                    default:
                        break;
                }
            }
        });
    }

    private void shareToChatHy() {
        String title = mContext.getString(R.string.invite_share_title);
        String content = mContext.getString(R.string.invite_share_content);
        ShareUtil.getInstance().shareToWeChatSession(url, title, content, R.drawable.icon_invite_share);
    }

    private void shareToChatTime() {
        String title = mContext.getString(R.string.invite_share_title);
        ShareUtil.getInstance().shareToWeChatTimeline(url, title, R.drawable.icon_invite_share);
    }

    private void copyLink() {
        String linkUrl = url;
        // "clipboard" is the value of Context.CLIPBOARD_SERVICE. The link is placed as plain text
        // with a null label.
        ClipboardManager clip = (ClipboardManager) mContext.getSystemService("clipboard");
        clip.setPrimaryClip(ClipData.newPlainText(null, linkUrl));

        ToastUtil.showShortToast(R.string.toast_copy_success);
    }

    private void saveQrImg() {

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.copy_link_qr_ll);
        // The share button is hidden while the capture is drawn so it does not appear in the saved
        // image. It is made visible again right after the capture.
        shareBtn.setVisibility(View.INVISIBLE);
        Bitmap screenBitmap = convertViewToBitmap(linearLayout);
        shareBtn.setVisibility(View.VISIBLE);

        // When no drawing cache could be built, nothing is saved and no success toast is shown.
        if (screenBitmap == null) {
            return;
        }

        BitmapUtils.saveImageToGallery(mContext, screenBitmap, "qrcode.jpg");
        ToastUtil.showShortToast(R.string.toast_save_success);
        // The cache belongs to linearLayout, so it is released here after saving, before the
        // bitmap is recycled.
        linearLayout.destroyDrawingCache();
        if (!screenBitmap.isRecycled()) {
            screenBitmap.recycle();
            System.gc();
        }
    }

    /*** View转Bitmap*/

    public Bitmap convertViewToBitmap(View view) {
        // Reuses the size from the last layout pass, so the view must already have been measured.
        // A width or height of 0 yields an empty capture.
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec
                .makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        // Example: at density 3, left is 60px and top is 360px, so the view is laid out at (60,
        // 360) to (60 + width, 360 + height).
        int left = DensityUtils.dpToPixel(mContext, 20);
        int top = DensityUtils.dpToPixel(mContext, 120);
        view.layout(left, top, width + left, height + top);
        view.setDrawingCacheEnabled(true);
        // Returns the view's own drawing cache rather than a new bitmap. This is why saveQrImg
        // destroys the cache when it is done.
        return view.getDrawingCache();

    }
}
