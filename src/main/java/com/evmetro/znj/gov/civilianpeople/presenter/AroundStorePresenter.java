package com.evmetro.znj.gov.civilianpeople.presenter;

import com.evmetro.znj.gov.civilianpeople.model.CivilianService;
import com.evmetro.znj.gov.civilianpeople.presenter.contact.AroundStoreContract;
import com.evmetro.znj.main.presenter.BasePresenter;
import com.evmetro.znj.util.RetrofitManager;

import java.text.DecimalFormat;

/**
 * 获取附近门店
 */

public class AroundStorePresenter extends BasePresenter implements AroundStoreContract.Presenter {

    private CivilianService service;
    private AroundStoreContract.View view;

    private int pageNum = 1;

    public AroundStorePresenter(AroundStoreContract.View view) {
        this.view = view;
        service = RetrofitManager.getInstance().getCivilianService();
    }

    /**
     * Six decimal places, e.g. 120.1234567 becomes "120.123457"; with "#" before the point, values
     * below 1 print with no leading zero, e.g. ".500000".
     */
    DecimalFormat df = new DecimalFormat("#.000000");

    @Override
    public void refreshStores(final float curLat, final float curLng) {
        pageNum = 1;
        // Longitude is passed before latitude. Paging starts at page 1 with 15 stores per page.
        request(service.nearByStores(null, df.format(curLng), df.format(curLat), pageNum, 15), model -> {
            view.onRefreshStores(model.objs);
        });
    }

    @Override
    public void loadMoreStores(float curLat, float curLng) {
        // The page moves only when stores come back, so after an empty or failed page the next
        // load-more asks for the same page again. An empty page does not notify the view.
        request(service.nearByStores(null, df.format(curLng), df.format(curLat), pageNum + 1, 15), model -> {
            if (model.objs.size() == 0) {
                return;
            }
            pageNum++;
            view.onLoadMoreStores(model.objs);
        });
    }
}
