/*
 * Robolectric tests for the nearby-stores map, a store's detail page and phone calls. openMap
 * grants location, waits for the home's address, opens the map and waits for the nearest store's
 * name, and both tests start from it. Each store is a ViewPager page; pageOf maps an adapter
 * position to its page view through the store name the adapter holds there. Phone numbers are
 * offered in a dialog's ListView, found by type with findList, and the choice is checked through
 * the next intent the screen starts.
 */
package com.evmetro.znj.civilian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.baidu.mapapi.map.MapView;
import com.evmetro.znj.R;
import com.evmetro.znj.gov.civilianpeople.BaiduMapSearchActivity;
import com.evmetro.znj.gov.civilianpeople.CivilianPeopleActivity;
import com.evmetro.znj.gov.civilianpeople.PlaceOrderActivity;
import com.evmetro.znj.gov.civilianpeople.StoreDetailActivity;
import com.evmetro.znj.gov.civilianpeople.adapter.StoreLocationAdapter;

/** Nearby stores on the map, store detail, and phone calls (dialer intents). */
public class CivilianStoreTest extends CivilianTestBase {

    private BaiduMapSearchActivity openMap() {
        grantLocation();
        CivilianPeopleActivity home = openHome();
        waitUntil("the location", () -> ((TextView) home.findViewById(R.id.address)).getText().length() > 0);
        tap(home.findViewById(R.id.arround_store));
        BaiduMapSearchActivity map = follow(home, BaiduMapSearchActivity.class);
        waitForText(map, "洁净家政服务店");
        return map;
    }

    /** Stores within reach of the location, nearest first, one marker each; a card opens the store. */
    @Test
    public void nearbyStoresOnMapThenStoreDetail() {
        BaiduMapSearchActivity map = openMap();
        ViewPager pager = map.findViewById(R.id.shop_view_pager);
        // the fifth store is 45 km away: out of reach
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, ((MapView) map.findViewById(R.id.location_map_view)).getChildCount());
        // A page's texts are, in order, the store name, its address and its distance.
        assertEquals(Arrays.asList("洁净家政服务店", "江阴市人民路18号", "0.7km"), texts(pageOf(pager, 0)));
        assertEquals("通畅管道疏通", ((TextView) pageOf(pager, 1).findViewById(R.id.tv_shopname)).getText().toString());

        // The pager moves to page 1 before that page is tapped.
        pager.setCurrentItem(1);
        idle();
        tap(pageOf(pager, 1));
        StoreDetailActivity store = follow(map, StoreDetailActivity.class);
        waitForText(store, "服务次数: 300次");
        assertEquals("通畅管道疏通", ((TextView) store.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("联系方式: 13912340013", ((TextView) store.findViewById(R.id.tv_phone)).getText().toString());
        RecyclerView services = store.findViewById(R.id.rv_services);
        // The store's services arrive after the header, so the wait is separate from the one on
        // the service count.
        waitUntil("the store's services", () -> services.getChildCount() == 3);
        assertTrue(texts(services).containsAll(Arrays.asList("马桶疏通", "￥40", "半小时上门")));

        // Tapping a service opens the order form with this store already filled in.
        tapText(services, "马桶疏通");
        PlaceOrderActivity order = follow(store, PlaceOrderActivity.class);
        assertEquals("通畅管道疏通", ((TextView) order.findViewById(R.id.store_name)).getText().toString());
        WebView description = order.findViewById(R.id.shop_service);
        waitUntil("the store's description of the service", () -> shadowOf(description).getLastLoadDataWithBaseURL() != null);
        // The form loads the store's own description of the service, which includes the price.
        assertTrue(shadowOf(description).getLastLoadDataWithBaseURL().data.contains("马桶疏通，服务价格￥40"));
    }

    /** A store phone opens the dialer with the number picked from its list; the hotline calls directly. */
    @Test
    public void phoneCallsDialStoreAndCallHotline() {
        // CALL_PHONE is granted first; the hotline step below expects an ACTION_CALL intent.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        BaiduMapSearchActivity map = openMap();
        ViewPager pager = map.findViewById(R.id.shop_view_pager);
        // Page 2 is the appliance repair store, the one with two phone numbers.
        tap(pageOf(pager, 2));
        StoreDetailActivity store = follow(map, StoreDetailActivity.class);
        waitForText(store, "快修家电维修部");

        // two numbers, separated by a full-width comma
        tap(store.findViewById(R.id.tv_phone));
        ListView numbers = (ListView) findList(latestDialog().getWindow().getDecorView());
        assertEquals(2, numbers.getCount());
        // Position 1 is the second number, the one after the comma, and it opens the dialer with
        // ACTION_DIAL rather than calling.
        numbers.performItemClick(numbers.getChildAt(1), 1, 1);
        Intent dial = nextStarted(store);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0510-86001212", dial.getDataString());

        RecyclerView services = store.findViewById(R.id.rv_services);
        waitUntil("the store's services", () -> services.getChildCount() == 3);
        tapText(services, "洗衣机维修");
        PlaceOrderActivity order = follow(store, PlaceOrderActivity.class);
        // The order form's toolbar button offers the hotline as a one-item list.
        tap(order.findViewById(R.id.toolbar_right));
        ListView hotline = (ListView) findList(latestDialog().getWindow().getDecorView());
        hotline.performItemClick(hotline.getChildAt(0), 0, 0);
        Intent call = nextStarted(order);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The hotline number comes from the app's string resources, not from the store.
        assertEquals("tel:" + order.getString(R.string.tel_gov), call.getDataString());
    }

    /** The pager's page view showing the store at a position. */
    private View pageOf(ViewPager pager, int position) {
        // Child order in a ViewPager need not follow adapter positions, so the page is matched by
        // store name rather than taken by index.
        waitUntil("page " + position, () -> pager.getChildCount() > position);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            String name = ((TextView) page.findViewById(R.id.tv_shopname)).getText().toString();
            if (name.equals(((StoreLocationAdapter) pager.getAdapter()).getStoreLocationBeans().get(position).storeName)) {
                return page;
            }
        }
        throw new AssertionError("no page " + position);
    }

    /**
     * Depth-first search for the first ListView, the root included; returns null if there is none.
     */
    private static View findList(View view) {
        if (view instanceof ListView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
