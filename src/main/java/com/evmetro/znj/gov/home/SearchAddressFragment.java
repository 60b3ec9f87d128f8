package com.evmetro.znj.gov.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.gov.home.presenter.SearchAddressPresenter;
import com.evmetro.znj.gov.home.presenter.contract.SearchAddressContract;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;

/**
 * First step of choosing a destination: the user's own position (tap to take it) and the entry to
 * the address search. The chosen point goes out as event 1140.
 */
public class SearchAddressFragment extends BaseFragment<BasePresenter> implements SearchAddressContract.View {

    private TextView mTvLocateAddress;
    private SearchAddressPresenter mPresenter;
    private LatLng mLocation;
    private String mCity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bike_search_address;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter = new SearchAddressPresenter(this);
        mTvLocateAddress = view.findViewById(R.id.tv_locate_address);
        view.findViewById(R.id.tv_search_box).setOnClickListener(v -> {
            if (getActivity() instanceof BikeMainActivity) {
                ((BikeMainActivity) getActivity()).changeFragment(BikeMainActivity.CHANGE_TO_SERACH_TWO);
            }
        });
        mTvLocateAddress.setOnClickListener(v -> {
            if (mLocation != null) {
                EventBusUtil.postEvent(new EventBean<>(Constants.EventCode.EVENT_CODE_ADDRESS_SELECTED, mLocation));
            }
        });
    }

    /**
     * Fixes arrive while this page is shown; the first one is also reverse-geocoded.
     */
    public void onLocationChanged(BDLocation location) {
        if (location == null || mTvLocateAddress == null) {
            return;
        }
        boolean first = mLocation == null;
        mLocation = new LatLng(location.getLatitude(), location.getLongitude());
        if (location.getCity() != null) {
            mCity = location.getCity();
            showLocateAddress(location.getProvince() + location.getCity() + location.getDistrict() + location.getStreet());
        }
        if (first) {
            mPresenter.getLocateAddress(location.getLatitude(), location.getLongitude());
        }
    }

    /**
     * The city of the last fix, null before one with an address arrived.
     */
    public String getCity() {
        return mCity;
    }

    @Override
    public void showLocateAddress(String addressName) {
        mTvLocateAddress.setText(addressName);
    }
}
