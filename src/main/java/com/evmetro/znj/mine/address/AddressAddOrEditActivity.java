/*
 * Collects consignee, phone, region and street address, checks them, and posts them through
 * AddressEditPresenter. onCreate needs addressType, isUseAddress and mAddress to have been read by
 * parserIntent before its body runs. The region comes from the presenter's picker, which calls
 * showSelectAddress back with the display text and regionId. If the region dictionary is still
 * empty, regionClick asks the presenter to load it instead of showing the dialog.
 */
package com.evmetro.znj.mine.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.widget.SwitchView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.address.bean.City;
import com.evmetro.znj.mine.address.bean.County;
import com.evmetro.znj.mine.address.bean.Province;
import com.evmetro.znj.mine.address.manager.AddressDictManager;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds an address (extra addressType ADD_ADDRESS) or edits the one passed under
 * intent_key_adddress_item (EDIT_ADDRESS). Saving returns RESULT_OK; a new address made while the
 * list picks one (intent_key_type not 0) is returned as the picked address.
 */
public class AddressAddOrEditActivity extends BaseActivity<AddressEditPresenter> implements AddressSelectImpl {

    ToolbarActionbar tooBar;
    EditText nameEditText;
    EditText phoneEditText;
    LinearLayout regionLayout;
    EditText detailEditText;
    TextView regionTextview;
    TextView saveTv;
    SwitchView slipButton;

    /**
     * Created in onCreate; regionClick, saveAddress and showAddressDialog all go through it, so
     * none of them may run before onCreate.
     */
    private AddressEditPresenter mPresenter;
    private int addressType;
    private int isUseAddress;
    /**
     * The address being edited; it is null in add mode or when the extra was not passed.
     */
    private AddressItemBean mAddress;
    /**
     * This is the region id sent as regionId. It is set from the edited address or from the
     * picker, and while it is empty saving is refused.
     */
    private String regionId;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_address_add_or_edit);
    }

    @Override
    protected void parserIntent() {
        Intent intent = getIntent();
        // Missing extras fall back to add mode and to 0, the view-only mode.
        addressType = intent.getIntExtra("addressType", AddressManageActivity.ADD_ADDRESS);
        isUseAddress = intent.getIntExtra("intent_key_type", 0);
        mAddress = (AddressItemBean) intent.getSerializableExtra("intent_key_adddress_item");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new AddressEditPresenter();
        mPresenter.setAddressSelectImpl(this, this);
        setPresenter(mPresenter);
        // EDIT_ADDRESS without an address falls back to the add title and an empty form, and
        // saveAddress then sends no userAddressId.
        boolean edit = addressType == AddressManageActivity.EDIT_ADDRESS && mAddress != null;
        tooBar.setTitle(edit ? R.string.address_edit_title : R.string.address_add_title);
        if (edit) {
            nameEditText.setText(mAddress.getConsignee());
            phoneEditText.setText(mAddress.getPhone());
            regionTextview.setText(mAddress.getRegionName());
            detailEditText.setText(mAddress.getAddressName());
            // Only bit 0 of isDefault turns the switch on, which is the same bit the list tests.
            slipButton.setChecked((mAddress.getIsDefault() & 1) == 1);
            regionId = mAddress.getRegionId();
        }
    }

    /**
     * Opens the region picker, loading the region dictionary first if this run has none yet.
     */
    void regionClick() {
        Util.hideSoftInputFromWindow(this);
        // A new AddressDictManager made with no arguments reads the dictionary shared for the run,
        // so this checks the loaded data and not a copy.
        if (new AddressDictManager().isEmpty()) {
            mPresenter.getAddressRegionInfo(this);
        } else {
            showAddressDialog();
        }
    }

    void saveAddress() {
        // Input is trimmed first, so text made only of spaces counts as empty.
        String name = nameEditText.getText().toString().trim();
        String phone = phoneEditText.getText().toString().trim();
        String detail = detailEditText.getText().toString().trim();
        // The checks run in the order name, phone format, region, then street address, and stop at
        // the first failure with a single toast.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShortToast(R.string.address_input_name);
            return;
        }
        if (!Tool.isPhone(phone)) {
            ToastUtil.showShortToast(R.string.login_check_phone_tips);
            return;
        }
        if (TextUtils.isEmpty(regionId)) {
            ToastUtil.showShortToast(R.string.address_choose_region);
            return;
        }
        if (TextUtils.isEmpty(detail)) {
            ToastUtil.showShortToast(R.string.address_input_detail);
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Only an edit sends userAddressId, and without it the save request carries no address to
        // edit.
        if (addressType == AddressManageActivity.EDIT_ADDRESS && mAddress != null) {
            params.put("userAddressId", mAddress.getUserAddressId());
        }
        params.put("consignee", name);
        params.put("phone", phone);
        params.put("regionId", regionId);
        params.put("addressName", detail);
        // The switch is sent as 1 or 0, which sets bit 0, the bit the list and this form read
        // back.
        params.put("isDefault", slipButton.isChecked() ? "1" : "0");
        mPresenter.saveAddress(params, this, address -> {
            ToastUtil.showShortToast(R.string.toast_save_success);
            Intent data = null;
            // Only a new address made in picker mode becomes the saved selection and is returned.
            // Edits and view-only adds return RESULT_OK with no data.
            if (addressType == AddressManageActivity.ADD_ADDRESS && isUseAddress != 0 && address != null) {
                SharedPreferenceManager.instance().setSelectAddress(address.getUserAddressId());
                data = new Intent();
                data.putExtra("intent_key_adddress_item", address);
            }
            setResult(RESULT_OK, data);
            finish();
        });
    }

    @Override
    public void showAddressDialog() {
        // Passes the region text shown now to the presenter's picker dialog.
        mPresenter.showSelectAddressDialog(regionTextview.getText().toString());
    }

    @Override
    public void showSelectAddress(String address, String region) {
        regionTextview.setText(address);
        // saveAddress sends the region id kept here.
        regionId = region;
    }

    /**
     * The two-argument overload, called for the same pick, already keeps the text and region id.
     */
    @Override
    public void showSelectAddress(String address, String region, Province province, City city, County county) {
    }
}
