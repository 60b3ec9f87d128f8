/*
 * Collects one house binding in three dependent picks (region, then community and part, then
 * building and house), plus a role and a name, and posts them through HouseBindPresenter. The
 * region dialog comes from the presenter, which calls back showSelectAddress. The community comes
 * back in onActivityResult, which asks the presenter for that community's floors. showPartData
 * then turns the matching part's buildings into UnitCompose rows for the FloorSelector dialog. The
 * string fields hold the current picks, and each earlier pick clears the later ones, so a house
 * picked before is not submitted under a new region or community.
 */
package com.evmetro.znj.gov.lock;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.ViewHolder;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.gov.lock.model.BuildingInfo;
import com.evmetro.znj.gov.lock.model.HouseItem;
import com.evmetro.znj.gov.lock.model.HousesInfo;
import com.evmetro.znj.gov.lock.model.PartItem;
import com.evmetro.znj.gov.lock.model.UnitCompose;
import com.evmetro.znj.gov.lock.model.UnitsInfo;
import com.evmetro.znj.gov.lock.presenter.HouseBindPresenter;
import com.evmetro.znj.gov.lock.presenter.contract.HouseBindContract;
import com.evmetro.znj.gov.lock.widget.FloorSelector;
import com.evmetro.znj.gov.lock.widget.OnFloorSelectedListener;
import com.evmetro.znj.mine.address.AddressSelectImpl;
import com.evmetro.znj.mine.address.bean.City;
import com.evmetro.znj.mine.address.bean.County;
import com.evmetro.znj.mine.address.bean.Province;
import com.evmetro.znj.mine.address.manager.AddressDictManager;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HouseBindActivity extends BaseActivity<HouseBindContract.Presenter> implements HouseBindContract.View, AddressSelectImpl, OnFloorSelectedListener, FloorSelector.OnDialogCloseListener {
    @BindView(R.id.actionbar_container)
    RelativeLayout mActionBarRela;
    @BindView(R.id.toolbar)
    ToolbarActionbar toolBar;
    @BindView(R.id.radio_btn_owner)
    RadioButton ownerBtn;
    @BindView(R.id.radio_btn_family)
    RadioButton familyBtn;
    @BindView(R.id.radio_btn_tenant)
    RadioButton tenantBtn;
    @BindView(R.id.btn_house_bind_submit)
    TextView houseBindSubmitBtn;
    @BindView(R.id.house_region_tv)
    TextView regionTextview;// 选择地区
    @BindView(R.id.housebind_district_name)
    TextView disNameTv;// 选择小区
    @BindView(R.id.housebind_floor_tv)
    TextView houseDesTv;// 房号
    @BindView(R.id.house_role_radiogroup)
    RadioGroup roleGroup;// 业主角色类型
    @BindView(R.id.housebind_name_edit)
    EditText nameEdittext;// 姓名
    /**
     * Role codes sent as ownerTypeCode; the family button maps to OWNERS_MEMBERS (3), not to 2.
     */
    public static final int OWNERS = 1;
    public static final int TENANT = 2;
    public static final int OWNERS_MEMBERS = 3;
    /**
     * Stays OWNERS until the user presses another role button.
     */
    private int roleType = OWNERS;// 默认业主
    /**
     * Kept so onFloorSelected and dialogclose can dismiss the floor dialog that
     * showSelectAddressDialog opened.
     */
    DialogPlus dialogPlus;
    /**
     * Null until showPartData runs for the current community; onActivityResult resets it so the
     * floor dialog cannot show the previous community's buildings.
     */
    List<UnitCompose> mComposeList;
    AddressDictManager addressDictManager;
    HouseBindPresenter houseBindPresenter;
    /**
     * Key of the picked region, compared with each new key in showSelectAddress to decide whether
     * the later picks must be cleared.
     */
    private String regionId;
    private String communityPkno;
    private String communityName;
    /**
     * Part picked together with the community; getBuildingList uses it to choose that part's
     * buildings from the presenter's data.
     */
    private String partNo;
    private String partName;
    private String provincesPkno;
    private String provincesName;
    private String cityPkno;
    private String cityName;
    private String areaPkno;
    private String areaName;
    private String buildingName;
    private String buildingPkno;
    private String houseNo;
    private String housePkno;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActionBarRela.setBackgroundColor(Util.resolveColor(R.color.white));
        toolBar.setTitle(R.string.gov_house_bind_title);
        ownerBtn.setButtonDrawable(R.drawable.drawable_radio_selector);
        familyBtn.setButtonDrawable(R.drawable.drawable_radio_selector);
        tenantBtn.setButtonDrawable(R.drawable.drawable_radio_selector);
        addressDictManager = new AddressDictManager();
        // The region dialog, the floor request and the submit all go through this presenter.
        houseBindPresenter = new HouseBindPresenter(this);
        houseBindPresenter.setAddressSelectImpl(this, this);
        roleGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                // Only a change made while the button is pressed, that is by the user's touch,
                // updates roleType; checks set from code leave it as it is.
                if (!roleGroup.findViewById(checkId).isPressed()) {
                    return;
                }
                switch (checkId) {
                    case R.id.radio_btn_owner:
                        roleType = OWNERS;
                        break;
                    case R.id.radio_btn_family:
                        roleType = OWNERS_MEMBERS;
                        break;
                    case R.id.radio_btn_tenant:
                        roleType = TENANT;
                        break;
                }
            }
        });
    }


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_house_bind);
    }

    @OnClick(R.id.housebind_select_ll)
    public void regionClick() {
        showAddressDialog();
    }

    @OnClick(R.id.housebind_select_dis_ll)
    public void districtClick() {
        // A community can only be picked inside a region, so the region key is passed on to the
        // community screen.
        if (TextUtils.isEmpty(regionId)) {
            ToastUtil.showShortToast("请选择城市");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_bind_house_areano", regionId);
        NavigationUtil.toDistrictSelect(this, bundle);
    }

    @OnClick(R.id.housebind_select_floor_ll)
    public void floorClick() {
        if (TextUtils.isEmpty(communityPkno)) {
            ToastUtil.showShortToast("请先选择小区");
            return;
        }
        // If the floor data has not arrived yet or came back empty, the click does nothing.
        if (!ListUtils.isEmpty(mComposeList)) {
            showSelectAddressDialog(mComposeList);
        }
    }

    @OnClick(R.id.btn_house_bind_submit)
    public void sumbit() {
        // Checks run in order, so only the first missing input is reported; building and house are
        // set together in onFloorSelected.
        if (TextUtils.isEmpty(buildingPkno) || TextUtils.isEmpty(housePkno)) {
            ToastUtil.showShortToast("请选择小区楼栋");
            return;
        }
        if (TextUtils.isEmpty(nameEdittext.getText().toString().trim())) {
            ToastUtil.showShortToast("请输入绑定的姓名");
            return;
        }
        saveBinding();
    }

    @Override
    public void showHouseListContent(List<HouseItem> houseList) {
    }


    /**
     * 显示地区Dialog
     */
    @Override
    public void showAddressDialog() {
        houseBindPresenter.getCityList();
    }

    @Override
    public void showSelectAddress(String text, String key) {

    }

    @Override
    public void showSelectAddress(String address, String key, Province province,
                                  City city, County county) {
        provincesName = province.name;
        // Ids are numeric and sent as strings, e.g. a county id of 7 becomes "7".
        provincesPkno = province.id + "";
        cityPkno = city.id + "";
        cityName = city.name;
        areaPkno = county.id + "";
        areaName = county.name;
        regionTextview.setTextColor(Util.resolveColor(R.color.color_333333_gray));
        regionTextview.setText(address);
        // Picking the same region again keeps the community and house; a different key, including
        // the first pick while regionId is still null, resets both labels to the prompt.
        if (!TextUtils.equals(regionId, key)) {
            // A new region drops the community and house picked under the old one.
            communityPkno = null;
            communityName = null;
            partNo = null;
            partName = null;
            disNameTv.setText(R.string.address_please_choose);
            buildingName = null;
            buildingPkno = null;
            houseNo = null;
            housePkno = null;
            houseDesTv.setText(R.string.address_please_choose);
        }
        // Stored only after the comparison above, so the check compares against the previous
        // region.
        regionId = key;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 10 and non-null data carries a community; any other
        // result leaves the picks untouched.
        if (requestCode == 10 && data != null) {
            communityPkno = data.getStringExtra("key_bind_house_communitypkno");
            communityName = data.getStringExtra("key_bind_house_communityname");
            partNo = data.getStringExtra("key_bindhouse_partpano");
            partName = data.getStringExtra("key_bindhouse_partname");
            buildingName = null;
            buildingPkno = null;
            houseNo = null;
            housePkno = null;
            // The house picks and the compose list belong to the old community, so they are
            // cleared before new floor data is requested.
            mComposeList = null;
            houseDesTv.setText(R.string.address_please_choose);
            // Community and part names are joined without a separator, e.g. "A" and "B" show "AB".
            disNameTv.setText(communityName + partName);
            // The answer arrives in showPartData.
            houseBindPresenter.getFloorByCommunity(communityPkno);
        }
    }

    @Override
    public void showPartData(List<PartItem> partItemList) {
        // getBuildingList returns null when no part is picked or none matches; handleBuildingData
        // turns that into an empty list, so floorClick then shows no dialog.
        List<BuildingInfo> buildingList = getBuildingList(partItemList);
        mComposeList = handleBuildingData(buildingList);
    }

    @Override
    public void deleteSuccess(int position) {
    }

    @Override
    public void submitSuccess() {
        Intent intent = new Intent(this, HouseBindInfoActivity.class);
        // CLEAR_TOP removes activities above an existing list screen in the task, and finish
        // closes this form so Back does not return to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Linear search by part key that returns the first matching part's buildings, or null when
     * partNo is empty or no part matches.
     */
    public List<BuildingInfo> getBuildingList(List<PartItem> partItemList) {
        List<BuildingInfo> buildingList = null;
        if (TextUtils.isEmpty(partNo)) {
            return null;
        }

        for (PartItem item : partItemList) {
            if (partNo.equals(item.getPartPkno())) {
                buildingList = item.getBuildings();
                break;
            }
        }
        return buildingList;
    }

    /**
     * Flattens buildings into selectable rows. A building with its own houses becomes one row, a
     * building without houses becomes one row per unit, and a building with neither is skipped.
     * composeId counts from 1 across all rows; e.g. building A with houses and building B with
     * units U1 and U2 give ids 1 (A), 2 (B U1) and 3 (B U2).
     */
    public List<UnitCompose> handleBuildingData(List<BuildingInfo> buildingList) {
        UnitCompose compose;
        List<UnitCompose> composes = new ArrayList<>();
        // no matching part selected
        if (buildingList == null) {
            return composes;
        }
        int i = 1;
        for (BuildingInfo infor : buildingList) {
            List<HousesInfo> houses = infor.getHouses();
            List<UnitsInfo> units = infor.getUnits();
            // Houses listed directly on the building take priority; units are read only when that
            // house list is empty or null.
            if (!ListUtils.isEmpty(houses)) {
                compose = new UnitCompose();
                compose.setBuildingName(infor.getBuildingName());
                compose.setBuildingPkno(infor.getBuildingPkno());
                compose.setCompose_houses(houses);
                compose.composeId = i;
                composes.add(compose);
                i++;
            } else if (!ListUtils.isEmpty(units)) {
                for (UnitsInfo unitinfo : units) {
                    compose = new UnitCompose();
                    compose.setBuildingName(infor.getBuildingName());
                    compose.setBuildingPkno(infor.getBuildingPkno());
                    compose.setUnitId(unitinfo.getUnitId());
                    compose.setUnitName(unitinfo.getUnitName());
                    compose.setCompose_houses(unitinfo.getHouses());
                    compose.composeId = i;
                    composes.add(compose);
                    i++;
                }
            }
        }
        return composes;
    }

    public void saveBinding() {
        // Starts from LockUtil's verification parameters and adds the member key, then the region,
        // community, part, building and house picks and the owner fields.
        Map<String, Object> postParams = LockUtil.getVerificationParams();
        postParams.put("memPk", LockUtil.getMemPkno());
        postParams.put("provincesName", provincesName);
        postParams.put("provincesPkno", provincesPkno);
        postParams.put("cityPkno", cityPkno);
        postParams.put("cityName", cityName);
        postParams.put("areaPkno", areaPkno);
        postParams.put("areaName", areaName);

        postParams.put("communityName", communityName);
        postParams.put("communityPkno", communityPkno);
        postParams.put("partsName", partName);
        postParams.put("partsPkno", partNo);
        postParams.put("buildingName", buildingName);
        postParams.put("buildingPkno", buildingPkno);
        postParams.put("houseNo", houseNo);
        postParams.put("housePkno", housePkno);

        // Sent as "1", "2" or "3" from roleType.
        postParams.put("ownerTypeCode", String.valueOf(roleType));
        postParams.put("owneridcardNo", "");
        // The same trimmed name that sumbit checked is non-empty.
        postParams.put("ownerName", nameEdittext.getText().toString().trim());
        // The phone number comes from stored preferences, not from this form.
        postParams.put("ownerTel", SharedPreferenceManager.instance().getPhone());
        postParams.put("ownerPkno", "");
        postParams.put("ownermemPkno", "");

        houseBindPresenter.saveOrUpdateBinding(postParams);
    }

    public void showSelectAddressDialog(List<UnitCompose> composeList) {
        // The selector reports back through onFloorSelected and dialogclose, and both of them
        // dismiss dialogPlus.
        FloorSelector dialog = new FloorSelector(mContext, composeList);
        View dialogView = dialog.getView();
        dialog.setListener(this);
        dialog.setOnDialogCloseListener(this);
        dialog.setTextSize(14.0F);
        dialog.setIndicatorBackgroundColor(R.color.button_3899ff_blue);
        dialog.setTextSelectedColor(R.color.color_333333_gray);
        dialog.setTextUnSelectedColor(R.color.button_3899ff_blue);
        // Shown as a cancelable bottom sheet 350 dp high over a half-transparent overlay.
        dialogPlus = DialogPlus.newDialog(mContext)
                .setContentHolder(new ViewHolder(dialogView))
                .setContentHeight(DensityUtils.dpToPixel(mContext, 350.0F))
                .setContentBackgroundResource(R.color.white)
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setBind(false)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .create();
        dialogPlus.show();
    }

    @Override
    public void onFloorSelected(UnitCompose compose, HousesInfo houseInfor) {
        // The label and keys change only when both arguments are present, but the dialog is
        // dismissed either way.
        if (compose != null && houseInfor != null) {
            // The label is the compose name followed by the house number.
            houseDesTv.setText(compose.getComposeName() + houseInfor.getHouseNo());
            buildingName = compose.getBuildingName();
            buildingPkno = compose.getBuildingPkno();
            houseNo = houseInfor.getHouseNo();
            housePkno = houseInfor.getHousePkno();
        }
        if (dialogPlus != null)
            dialogPlus.dismiss();
    }

    @Override
    public void dialogclose() {
        if (dialogPlus != null)
            dialogPlus.dismiss();
    }
}
