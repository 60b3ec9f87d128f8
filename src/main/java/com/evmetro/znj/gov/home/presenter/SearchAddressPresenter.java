/*
 * Reverse-geocodes a latitude and longitude with the map SDK's GeoCoder. The presenter registers
 * itself as the GeoCoder's result listener when constructed, so replies to getLocateAddress are
 * delivered to its two listener methods.
 */
package com.evmetro.znj.gov.home.presenter;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.evmetro.znj.gov.home.model.PublicBikeService;
import com.evmetro.znj.gov.home.presenter.contract.SearchAddressContract;
import com.evmetro.znj.main.presenter.BasePresenter;
import com.evmetro.znj.util.RetrofitManager;

public class SearchAddressPresenter extends BasePresenter implements SearchAddressContract.Presenter, OnGetGeoCoderResultListener {

    /**
     * Created and wired in the constructor. It must not be replaced without registering the
     * listener again.
     */
    GeoCoder mSearch = null;
    private SearchAddressContract.View view;
    private PublicBikeService bikeService;


    public SearchAddressPresenter(SearchAddressContract.View view) {
        this.view = view;
        this.bikeService = RetrofitManager.getInstance().getPublicBikeService();
        mSearch = GeoCoder.newInstance();
        // The listener is set before any search can start, so no reverse-geocode reply arrives
        // without a receiver.
        mSearch.setOnGetGeoCodeResultListener(this);
    }

    @Override
    public void getLocateAddress(double latitude, double longitude) {
        // The result is asynchronous: this method only starts the search and returns nothing.
        LatLng point = new LatLng(latitude, longitude);
        mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                .location(point)
                .newVersion(1)
                .radius(500));

    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

    }
}
