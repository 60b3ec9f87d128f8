/*
 * Drives a bottom-sheet region picker. getAddressRegionInfo downloads the region list, saves it
 * and asks the host to open the dialog. showSelectAddressDialog builds the picker inside a
 * DialogPlus. onAddressSelected turns the chosen levels into display text and a region id for the
 * host. setAddressSelectImpl must be called first, because every other path uses the context and
 * host it stores. dialogPlus holds the last dialog shown, so a selection or a close request can
 * dismiss it.
 */
package com.evmetro.znj.mine.address;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.ViewHolder;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.mine.address.bean.AdressBean;
import com.evmetro.znj.mine.address.bean.City;
import com.evmetro.znj.mine.address.bean.County;
import com.evmetro.znj.mine.address.bean.Province;
import com.evmetro.znj.mine.address.bean.Street;
import com.evmetro.znj.mine.address.manager.AddressDictManager;
import com.evmetro.znj.mine.address.widget.AddressSelector;
import com.evmetro.znj.mine.address.widget.OnAddressSelectedListener;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * @描述：选择地址基类presenter
 **/

public class AddressSelectPresenter extends RxPresenter implements OnAddressSelectedListener,
        AddressSelector.OnDialogCloseListener {

    Activity mContext;

    AddressSelectImpl addressSelectImpl;

    DialogPlus dialogPlus;

    //地区ID
    public String regionId;

    public void setAddressSelectImpl(Activity context, AddressSelectImpl addressSelectImpl) {
        this.mContext = context;
        this.addressSelectImpl = addressSelectImpl;
    }

    public void showSelectAddressDialog(String region) {
        showSelectAddressDialog(region, null);
    }

    public void showSelectAddressDialog(String region, List<AdressBean> adressBeans) {
        AddressSelector selector = null;
        // A null or empty list builds the picker from the region string alone; a non-empty list is
        // handed to it directly.
        if(ListUtils.isEmpty(adressBeans)) {
              selector = new AddressSelector(mContext, region);
        } else {
              selector = new AddressSelector(mContext, region, adressBeans);
        }
        View mDialogFullView = selector.getView();
        selector.setOnAddressSelectedListener(this);
        selector.setOnDialogCloseListener(this);
        selector.setTextSize(14);
        // The colour arguments are R.color resource ids rather than resolved colour values.
        selector.setIndicatorBackgroundColor(R.color.button_3899ff_blue);
        selector.setTextSelectedColor(R.color.color_333333_gray);
        selector.setTextUnSelectedColor(R.color.button_3899ff_blue);
        // The sheet is a fixed 350 dp tall, anchored to the bottom and cancelable.
        dialogPlus = DialogPlus
                .newDialog(mContext)
                .setContentHolder(new ViewHolder(mDialogFullView))
                .setContentHeight(DensityUtils.dpToPixel(mContext, 350))
              .setContentBackgroundResource(R.color.white)
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setBind(false)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .create();
        dialogPlus.show();
    }

    public void getAddressRegionInfo(BaseView view) {
        // Registered through addSubscribe, so the request is tracked with the presenter's other
        // subscriptions.
        addSubscribe(RetrofitManager.getInstance()
                .getApiService().getRegionList("gdmmRegion")
                .map(RxUtil.<List<AdressBean>>transformerJson())
                .doOnNext(new Consumer<List<AdressBean>>() {
                    @Override
                    public void accept(@NonNull List<AdressBean> adressBeans) throws Exception {
                        AddressDictManager addressDictManager = new AddressDictManager();
                        addressDictManager.insertAddress(adressBeans);
                    }
                })
                .compose(RxUtil.<List<AdressBean>>transformerRetryWhen(view)).subscribeWith(new SimpleDisposableObserver<List<AdressBean>>() {
              @Override
              public void onNext(List<AdressBean> adressBeans) {
                  super.onNext(adressBeans);
                  // The list itself is not passed on; the host only gets a signal to open the
                  // dialog.
                  addressSelectImpl.showAddressDialog();
              }
          }));
    }


    @Override
    public void onAddressSelected(Province province, City city, County county, Street street) {
        // Puts a space after each present level but none after street. For example, province P and
        // city C with no county or street give "P C ", with a trailing space.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(province == null ? "" : province.name);
        stringBuffer.append(province == null ? "" : " ");
        stringBuffer.append(city == null ? "" : city.name);
        stringBuffer.append(city == null ? "" : " ");
        stringBuffer.append(county == null ? "" : county.name);
        stringBuffer.append(county == null ? "" : " ");
        stringBuffer.append(street == null ? "" : street.name);

        // Takes the region id from the most specific non-null level among county, city and
        // province. Street never sets it, and if all three are null, regionId keeps its previous
        // value.
        if (county != null) {
            regionId = county.id + "";
        } else if (city != null) {
            regionId = city.id + "";
        } else if (province != null) {
            regionId = province.id + "";
        }
        // Both host callbacks get the same text and id, the short form first, before the dialog is
        // dismissed.
        addressSelectImpl.showSelectAddress(stringBuffer.toString(), regionId);
        addressSelectImpl.showSelectAddress(stringBuffer.toString(), regionId, province, city, county);
        if (dialogPlus != null) {
            dialogPlus.dismiss();
        }
    }

    @Override
    public void dialogclose() {
        if (dialogPlus != null) {
            dialogPlus.dismiss();
        }
    }

    @Override
    public void getData() {

    }

    public void initData() {

    }
}
