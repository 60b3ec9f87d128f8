/*
 * Lets a user apply for, or cancel, a regional one-card service. The name, ID number and phone
 * come from stored preferences. Each query result arrives at showOneCardInfo, which switches on
 * the returned status. NOT_OPEN enables the open request for a chosen area. OPENED fetches the
 * existing order, and showApproveOrder then wires the cancel button to that order. Every approve
 * result triggers a new query, so the screen always shows the latest status. If
 * onFetchCitizenCardStatus reports that no card is bound, the user is sent to the bind screen.
 */
package com.evmetro.znj.gov.citizenCard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.gov.citizenCard.model.ApproveQueryResponse;
import com.evmetro.znj.gov.citizenCard.model.ApproveRequest;
import com.evmetro.znj.gov.citizenCard.model.ApproveResponse;
import com.evmetro.znj.gov.citizenCard.model.PersonQueryResponse;
import com.evmetro.znj.gov.citizenCard.presenter.OneCardHomePresenter;
import com.evmetro.znj.gov.citizenCard.presenter.contract.OneCardContract;
import com.evmetro.znj.mine.settings.authentication.model.AuthenticationBean;

public class OneCardHomeActivity extends BaseActivity<OneCardContract.Presenter>
        implements OneCardContract.View {
    /**
     * Parallel arrays: index i in both refers to the same area, so they must keep the same order
     * and length.
     */
    private static final String[] areaNames = {"无锡", "宜兴"};
    private static final String[] areaIds = {"320299", "320282"};
    @BindView(R.id.toolbar_title_trans)
    TextView toolbarTitleTrans;
    @BindView(R.id.toolbar_left_trans)
    ImageView toolbarLeftTrans;
    @BindView(R.id.tv_help)
    TextView tvHelp;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_number)
    EditText etIdNumber;
    @BindView(R.id.et_province_id)
    EditText etProvinceId;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.actionbar_container_trans)
    RelativeLayout actionbarContainerTrans;
    @BindView(R.id.tv_submit_open)
    TextView tvSubmitOpen;
    @BindView(R.id.tv_submit_cancel)
    TextView tvSubmitCancel;
    private OneCardHomePresenter mPresenter;

    /**
     * Loaded in onCreate and sent with every query and request from this screen.
     */
    private String idNumber = null;
    /**
     * Stays null until the user picks an area and is reset to null on each NOT_OPEN refresh; the
     * open button rejects null.
     */
    private String selectedAreaId = null;
    private String phone = null;
    private static final String TAG = "OneCardHomeActivity";

    public static void start(Context context) {
        Intent intent = new Intent(context, OneCardHomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_gov_one_card_home);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new OneCardHomePresenter(this);

        toolbarTitleTrans.setText("无锡大市一卡通");
        toolbarLeftTrans.setOnClickListener(v -> onBackPressed());
        tvHelp.setOnClickListener(v -> showTips());

        // Read before the first query below, because that query and every later request use these
        // fields.
        idNumber = SharedPreferenceManager.instance().getAuthInfo().getIdentityId();
        phone = SharedPreferenceManager.instance().getPhone();

        // Reads the same preference values again to fill the form; its locals shadow the fields of
        // the same names.
        initData();

        // The picked index i sets both the shown name and the id from the same position in the
        // parallel arrays.
        tvArea.setOnClickListener(v -> new AlertDialog.Builder(OneCardHomeActivity.this)
                .setItems(areaNames, (d, i) -> {
                    tvArea.setText(areaNames[i]);
                    selectedAreaId = areaIds[i];
                })
                .show());

        // The result arrives in showOneCardInfo; unlike the later re-queries, showLoading is not
        // called before this one.
        mPresenter.queryOneCardInfo(idNumber);
    }

    private void initData() {
        SharedPreferenceManager sp = SharedPreferenceManager.instance();
        AuthenticationBean authInfo = sp.getAuthInfo();
        String name = authInfo.getName();
        String idNumber = authInfo.getIdentityId();
        String phone = sp.getPhone();
        etName.setText(name);
        etIdNumber.setText(idNumber);
        etPhone.setText(phone);
    }

    @Override
    public void showOneCardInfo(PersonQueryResponse r) {
        hideLoading();
        PersonQueryResponse.Status status = r.getStatus();
        switch (status) {
            // No record found: the only button closes the dialog and finishes the screen.
            case INVALID:
                new AlertDialog.Builder(OneCardHomeActivity.this)
                        .setMessage("没有查询到该人员基本信息")
                        .setPositiveButton("确定", (dialog, which) -> {
                            dialog.dismiss();
                            finish();
                        })
                        .setCancelable(false)
                        .show();
                break;
            case NOT_OPEN:
                etProvinceId.setText(r.getProvinceMemberId());
                // Logs the parameters with selectedAreaId as it is before updateButtonsStatus
                // resets it to null.
                Log.i(TAG, "申请参数：" + r.buildApproveParams(selectedAreaId, idNumber, phone, true));
                updateButtonsStatus(status);
                // selectedAreaId is read when the button is clicked, so an area picked after this
                // listener is set is still used.
                tvSubmitOpen.setOnClickListener(v -> {
                    if (selectedAreaId == null) {
                        Toast.makeText(mContext, "请选择开通地区", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    showLoading();
                    mPresenter.approve(ApproveRequest.buildApproveRequest(
                            idNumber, selectedAreaId, phone, r));
                });
                break;
            case OPENED:
                // The loading indicator stays up until showApproveOrder hides it.
                showLoading();
                updateButtonsStatus(status);
                mPresenter.queryApproveOrder(idNumber);
                break;
            default:
                break;
        }
    }

    /**
     * The button for the allowed action gets a red background with white text, and the other gets
     * a white background with red text; the disallowed button only shows a toast.
     */
    private void updateButtonsStatus(PersonQueryResponse.Status status) {
        int white = ContextCompat.getColor(mContext, R.color.white);
        int red = ContextCompat.getColor(mContext, R.color.red);
        switch (status) {
            case NOT_OPEN:
                // Unlocks the area picker and clears any earlier choice, so the user must pick an
                // area again after each refresh.
                updatePatientArea(null);
                selectedAreaId = null;
                tvSubmitOpen.setTextColor(white);
                tvSubmitOpen.setBackgroundResource(R.drawable.bg_gov_button_red);
                tvSubmitCancel.setTextColor(red);
                tvSubmitCancel.setBackgroundResource(R.drawable.bg_gov_button_white);
                tvSubmitCancel.setOnClickListener(v ->
                        Toast.makeText(mContext, "请先开通", Toast.LENGTH_SHORT).show());
                break;
            case OPENED:
                tvSubmitOpen.setTextColor(red);
                tvSubmitOpen.setBackgroundResource(R.drawable.bg_gov_button_white);
                tvSubmitCancel.setTextColor(white);
                tvSubmitCancel.setBackgroundResource(R.drawable.bg_gov_button_red);
                // Replaces the open listener set in the NOT_OPEN branch, so opening again is
                // refused until the order is cancelled.
                tvSubmitOpen.setOnClickListener(v ->
                        Toast.makeText(mContext, "撤销前不可重复申请", Toast.LENGTH_SHORT).show());
                break;
            case INVALID:
                tvSubmitOpen.setTextColor(red);
                tvSubmitOpen.setBackgroundResource(R.drawable.bg_gov_button_white);
                tvSubmitCancel.setTextColor(red);
                tvSubmitCancel.setBackgroundResource(R.drawable.bg_gov_button_white);
                // Removes both listeners, so neither button does anything.
                tvSubmitOpen.setOnClickListener(null);
                tvSubmitCancel.setOnClickListener(null);
                break;
            default:
                break;
        }
    }


    @Override
    public void showApproveOrder(ApproveQueryResponse order) {
        hideLoading();
        Log.i(TAG, "取消参数：" + order.buildCancelParams());
        // Locks the picker to the area stored on the order.
        updatePatientArea(order.patientAreaId());
        etProvinceId.setText(order.getProvinceMemberId());
        // The cancel request is built from this order and the stored id number and phone.
        tvSubmitCancel.setOnClickListener(v -> {
            showLoading();
            mPresenter.approve(ApproveRequest.buildCancelRequest(idNumber, phone, order));
        });
    }

    private void updatePatientArea(String patientAreaId) {
        // The picker is enabled only when no area has been fixed.
        tvArea.setEnabled(patientAreaId == null);
        if (patientAreaId != null) {
            // For example, "320282" matches index 1 and shows the second name; an id that is in
            // neither array leaves the text unchanged while the picker stays disabled.
            for (int i = 0; i < areaIds.length; i++) {
                if (patientAreaId.equals(areaIds[i])) {
                    tvArea.setText(areaNames[i]);
                }
            }
        } else {
            tvArea.setText("请选择开通的地区");
        }

    }

    @Override
    public void showApproveResult(ApproveResponse approveResponse) {
        hideLoading();
        // Two checks: error must be 200 before isError decides between the returned error message
        // and the success toast.
        if (approveResponse.error == 200) {
            if (approveResponse.isError()) {
                Toast.makeText(mContext, approveResponse.errorMessage(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, "提交成功", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mContext, "提交失败", Toast.LENGTH_SHORT).show();
        }
        // Every result, whether success or failure, leads to a new query, so the buttons follow
        // the status the query reports.
        showLoading();
        mPresenter.queryOneCardInfo(idNumber);
    }

    private void showTips() {
        // The tip dialog closes only through its own button or the dialog's default dismissal.
        View view = View.inflate(this, R.layout.dialog_gov_one_card_tip, null);
        View iKnow = view.findViewById(R.id.tv_i_know);
        AlertDialog dialog = new AlertDialog.Builder(OneCardHomeActivity.this)
                .setView(view)
                .create();
        iKnow.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    @Override
    public void onFetchCitizenCardStatus(boolean bound) {
        // A bound card leads to a new query; otherwise a non-cancelable prompt opens the bind
        // screen and finishes this one.
        if (bound) {
            showLoading();
            mPresenter.queryOneCardInfo(idNumber);
        } else {
            hideLoading();
            new AlertDialog.Builder(this).setMessage("请先绑定市民卡")
                    .setPositiveButton("去绑定", (dialog, which) -> {
                        CitizenCardBindActivity.start(OneCardHomeActivity.this);
                        OneCardHomeActivity.this.finish();
                    })
                    .setCancelable(false)
                    .show();
        }
    }
}
