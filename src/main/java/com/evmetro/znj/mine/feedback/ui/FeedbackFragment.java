/*
 * Shows the feedback form: a length-limited text box, a digits-only phone box prefilled with the
 * stored phone when logged in, up to four attached photos in a PopulateImgLayout, a call button
 * and a submit button. The photo overrides getMaxCount, chooseGalleryPhoto and takePhoto keep the
 * image count within the limit and add each chosen image to the layout. Submit validates the
 * inputs and passes them to FeedbackPresenter, which reads the photo paths back through
 * getPicPaths.
 */
package com.evmetro.znj.mine.feedback.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.znj.R;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.feedback.presenter.FeedbackPresenter;
import com.evmetro.znj.mine.feedback.presenter.contract.FeedbackContract;
import com.evmetro.znj.mine.mainpage.ui.MottoActivity;
import com.evmetro.znj.mine.order.commment.PopulateImgLayout;
import com.evmetro.znj.photo.choose.ChoosePhotoFragment;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.PermissionUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;

public class FeedbackFragment extends ChoosePhotoFragment<FeedbackContract.Presenter>
    implements FeedbackContract.View {
    /**
     * Cap passed to MottoActivity.LengthFilter for the feedback text box.
     */
    private static final int MAX_FEEDBACK_LENGTH = 150;
    /**
     * Total image limit. getMaxCount subtracts the images already shown, so with one attached it
     * allows three more.
     */
    private static final int FEEDBACK_MAX_IMAGE_UPLOAD_COUNT = 4;

    FeedbackPresenter feedbackPresenter;
    Context mContext;

    @BindView(R.id.feedback_tel_box) View mTelBox;
    @BindView(R.id.feedback_content_box) View mContentBox;
    @BindView(R.id.feedback_submit) View mSubmit;
    @BindView(R.id.feedback_tel_box_user) View mUserPhoneView;
    @BindView(R.id.feedback_et) EditText mTextEt;
    @BindView(R.id.feedback_user_phone_ev) EditText mUserPhoneEt;
    @BindView(R.id.feedback_populate_layout) PopulateImgLayout mPopulateImgLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        // The host is cast to Activity because the presenter finishes it after a successful send.
        // The presenter's constructor also calls setPresenter on this fragment.
        feedbackPresenter = new FeedbackPresenter((Activity) getContext(), this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initView and initData use the bound views, so they run here once the view exists rather
        // than in onCreate.
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        bindListener();

        InputFilter filter = new MottoActivity.LengthFilter(MAX_FEEDBACK_LENGTH);
        ViewCompat.setElevation(mTelBox, 20);
        ViewCompat.setElevation(mContentBox, 20);
        ViewCompat.setElevation(mSubmit, 20);
        ViewCompat.setElevation(mUserPhoneView, 20);
        mTextEt.setFilters(new InputFilter[]{filter});
        // Strip any non-digit characters typed into the phone field
        mUserPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int length) {
                // Reads the field's whole text rather than only the changed range, so pasted text
                // is cleaned as well as typed characters.
                String phone = mUserPhoneEt.getText().toString().trim();
                String newPhone = Tool.filterByNum(phone);
                if (!phone.equals(newPhone)) {
                    // The watcher is removed around setText because setText fires onTextChanged
                    // again and would re-enter this method. The cursor is then placed at the end
                    // of the cleaned text.
                    mUserPhoneEt.removeTextChangedListener(this);
                    mUserPhoneEt.setText(newPhone);
                    mUserPhoneEt.addTextChangedListener(this);
                    mUserPhoneEt.setSelection(newPhone.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initData() {
        // When logged out the field is explicitly blanked, so the user types a phone or leaves it
        // empty.
        if (LoginManager.checkLoginState()) {
            mUserPhoneEt.setText(SharedPreferenceManager.instance().getPhone());
        }else {
            mUserPhoneEt.setText("");
        }
    }

    private void bindListener() {
        mPopulateImgLayout.setSelectPicListener(listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    @Override
    protected int getMaxCount() {
        // Remaining image slots. The value reaches 0 once four images are attached.
        return FEEDBACK_MAX_IMAGE_UPLOAD_COUNT - mPopulateImgLayout.getPathList().size();
    }

    @Override
    protected void chooseGalleryPhoto(ArrayList<String> paths) {
        for (String path : paths) {
            // Each gallery path is added one at a time, in the order the list gives.
            mPopulateImgLayout.populateImage(path);
        }
    }

    @Override
    protected void takePhoto(String path) {
        mPopulateImgLayout.populateImage(path);
    }

    @OnClick(R.id.feedback_phone_tv)
    void tell() {
        // The phone dialog opens only from onGranted, that is, after PermissionUtil reports
        // CALL_PHONE as granted.
        PermissionUtil.doWithPermissionCheck(mContext, new PermissionUtil.SimpleAcpListener() {
            @Override
            public void onGranted() {
                DialogUtil.showPhoneDialog(mContext, Util.getString(R.string.settings_about_us_tel));
            }
        }, Manifest.permission.CALL_PHONE);
    }

    @Override
    public List<String> getPicPaths() {
        return mPopulateImgLayout.getPathList();
    }

    @OnClick(R.id.feedback_submit)
    void submit() {
        String feedbackStr = mTextEt.getText().toString().trim();
        String userPhone = mUserPhoneEt.getText().toString().trim();
        // Text that is empty after trimming is rejected with a toast. The phone is optional, but a
        // non-empty phone must pass Tool.isPhone.
        if (TextUtils.isEmpty(feedbackStr)) {
            ToastUtil.showShortToast(mContext.getResources().getString(R.string.toast_feedback_content_tips));
            return;
        }
        if (!TextUtils.isEmpty(userPhone) && !Tool.isPhone(userPhone)) {
            ToastUtil.showShortToast(mContext.getResources().getString(R.string.login_check_phone_tips));
            return;
        }
        // Picture paths are not passed here; the presenter pulls them through getPicPaths.
        feedbackPresenter.sendFeedBack(feedbackStr, userPhone);
    }


    /**
     * Takes no arguments. FeedbackActivity calls this only when its container holds no fragment
     * yet.
     */
    public static Fragment newInstance() {
        return new FeedbackFragment();
    }
}
