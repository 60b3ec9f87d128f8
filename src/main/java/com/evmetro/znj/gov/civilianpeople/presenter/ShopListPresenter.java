/*
 * Pages the stores that offer one service, 15 per page, with a ShopContract.Type code and the
 * user's coordinates. The position starts from saved preferences and can be replaced through
 * updateLocation before later requests; each page result carries totalPages for the view.
 */
package com.evmetro.znj.gov.civilianpeople.presenter;

import com.evmetro.lib.utils.PreferenceUtils;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.gov.civilianpeople.model.CivilianService;
import com.evmetro.znj.gov.civilianpeople.presenter.contact.ShopContract;
import com.evmetro.znj.gov.civilianpeople.presenter.contact.ShopListContract;
import com.evmetro.znj.main.presenter.BasePresenter;
import com.evmetro.znj.util.RetrofitManager;

import java.text.DecimalFormat;

public class ShopListPresenter extends BasePresenter implements ShopListContract.Presenter {
    private ShopListContract.View mView;
    private CivilianService mCivilianService;
    private String mServiceId;
    private int currentPage;
    /**
     * Formats coordinates with exactly six decimals, so 118.7 becomes 118.700000.
     */
    DecimalFormat df = new DecimalFormat("#.000000");
    private double lng;
    private double lat;

    public ShopListPresenter(ShopListContract.View shopListView, String serviceId) {
        mView = shopListView;
        mServiceId = serviceId;
        mCivilianService = RetrofitManager.getInstance().getCivilianService();
        // Saved values are read as floats, with 0 as the default when nothing is stored.
        lng = PreferenceUtils.getFloat("longitude", 0, ZNJApplication.getInstance());
        lat = PreferenceUtils.getFloat("latitude", 0, ZNJApplication.getInstance());
    }

    public void updateLocation(double lng, double lat) {
        this.lng = lng;
        this.lat = lat;
    }

    @Override
    public void refreshShopList(ShopContract.Type type) {
        // Longitude is sent before latitude, and a refresh always starts at page 1.
        request(mCivilianService.storeList(mServiceId, df.format(lng), df.format(lat), type.code, null, 1, 15), model -> {
            mView.onRefreshShopList(model.objs, model.totalPages);
        });
    }

    @Override
    public void fetchNextPageShopList(ShopContract.Type type, int page) {

        // The page number comes from the caller; no page is tracked here.
        request(mCivilianService.storeList(mServiceId, df.format(lng), df.format(lat), type.code, null, page, 15), model -> {
            mView.onLoadNextPageShopList(model.objs, model.totalPages);
        });

    }

    @Override
    protected void showError(Throwable ex) {
        mView.showError(ex);
        ex.printStackTrace();
    }
}
