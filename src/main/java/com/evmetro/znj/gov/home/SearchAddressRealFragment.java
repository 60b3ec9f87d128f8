/*
 * Searches for one typed address and offers the result to pick. The keyboard's search action calls
 * search, which takes the city from a SearchAddressFragment in the same fragment manager and
 * starts an asynchronous geocode. onGetGeoCodeResult then replaces the list with at most one row,
 * labeled with the keyword. Tapping that row hides the keyboard, goes back and posts the point as
 * the address-selected event. The GeoCoder exists only between onViewCreated and onDestroyView.
 */
package com.evmetro.znj.gov.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.twiceyuan.commonadapter.library.LayoutId;
import com.twiceyuan.commonadapter.library.ViewId;
import com.twiceyuan.commonadapter.library.adapter.CommonAdapter;
import com.twiceyuan.commonadapter.library.holder.CommonHolder;

/**
 * Address search: the typed address is geocoded in the user's city (as located on the first
 * search page) and listed; tapping the result closes the search and sends its point as event 1140.
 */
public class SearchAddressRealFragment extends BaseFragment implements OnGetGeoCoderResultListener {

    EditText etSearch;
    RecyclerView addressView;

    /**
     * Created in onViewCreated and destroyed in onDestroyView, so it is only used while the view
     * exists.
     */
    private GeoCoder mGeoCoder;
    private CommonAdapter<AddressItem, AddressHolder> mAdapter;
    /**
     * Keyword of the latest search; the result row is labeled with this text, not with an address
     * from the geocoder.
     */
    private String mKeyword;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bike_search_address_real;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mGeoCoder = GeoCoder.newInstance();
        mGeoCoder.setOnGetGeoCodeResultListener(this);
        mAdapter = new CommonAdapter<>(getActivity(), AddressHolder.class);
        mAdapter.setOnItemClickListener((position, item) -> {
            Util.hideSoftInputWindow(getActivity());
            // Back to the first search page; the event then takes the activity back to the map.
            getActivity().onBackPressed();
            EventBusUtil.postEvent(new EventBean<>(Constants.EventCode.EVENT_CODE_ADDRESS_SELECTED, item.location));
        });
        addressView.setLayoutManager(new LinearLayoutManager(getActivity()));
        addressView.setAdapter(mAdapter);
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(etSearch.getText().toString().trim());
                return true;
            }
            return false;
        });
    }

    private void search(String keyword) {
        // The text is already trimmed, so whitespace-only input returns without a request and
        // leaves the list as it was.
        if (keyword.isEmpty()) {
            return;
        }
        mKeyword = keyword;
        String city = "";
        // Scans every fragment; if several SearchAddressFragment instances know a city, the last
        // one wins, and with none the city stays empty.
        for (Fragment fragment : getFragmentManager().getFragments()) {
            if (fragment instanceof SearchAddressFragment && ((SearchAddressFragment) fragment).getCity() != null) {
                city = ((SearchAddressFragment) fragment).getCity();
            }
        }
        mGeoCoder.geocode(new GeoCodeOption().city(city).address(keyword));
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // Cleared before either branch, so the list holds at most one row and a failed search
        // leaves it empty.
        mAdapter.clear();
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR || result.getLocation() == null) {
            ToastUtil.showShortToast(R.string.bike_search_address_none);
        } else {
            mAdapter.getData().add(new AddressItem(mKeyword, result.getLocation()));
        }
        // Needed in both branches so that a list emptied by a failure is redrawn too.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
    }

    @Override
    public void onDestroyView() {
        // Releases the geocoder from onViewCreated; a new one is made if the view is created
        // again.
        mGeoCoder.destroy();
        super.onDestroyView();
    }

    /**
     * name is the typed keyword and location the geocoded point that a tap posts.
     */
    static class AddressItem {
        final String name;
        final LatLng location;

        AddressItem(String name, LatLng location) {
            this.name = name;
            this.location = location;
        }
    }

    /**
     * CommonAdapter builds rows from this class; the annotations name the row layout and the view
     * bound to tvAddress.
     */
    @LayoutId(R.layout.item_bike_search_address)
    public static class AddressHolder extends CommonHolder<AddressItem> {
        @ViewId(R.id.tv_address)
        TextView tvAddress;

        @Override
        public void bindData(AddressItem item) {
            tvAddress.setText(item.name);
        }
    }
}
