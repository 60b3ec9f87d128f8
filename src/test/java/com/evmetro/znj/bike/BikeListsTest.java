/*
 * Drives the bike list screens through the BikeTestBase helpers. Each test first enters the bike
 * home as a user: bike login, permissions allowed, agreement accepted. It then opens a list screen
 * from the drawer menu, a button or the search panel, and picks up the started activity with
 * follow. Data arrives after the screen opens, so the tests poll with waitUntil on adapter counts
 * or laid-out children before they read the first row's text. dragUp builds a touch gesture so the
 * refresh layout's pull-to-load-more runs as it would under a finger.
 */
package com.evmetro.znj.bike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;

import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.baidu.mapapi.map.MapView;
import com.evmetro.znj.R;
import com.evmetro.znj.gov.home.BikeMainActivity;
import com.evmetro.znj.gov.home.BikeRideRecordsActivity;
import com.evmetro.znj.gov.home.NearbyStationActivity;
import com.evmetro.znj.gov.home.SearchAddressFragment;
import com.evmetro.znj.support.Accounts;

/** Ride records, nearby station list, and destination search. */
public class BikeListsTest extends BikeTestBase {

    /** The drawer's 骑行记录 lists the member's rides, newest first, 15 a page; load-more brings the rest. */
    @Test
    public void rideRecordsPaged() {
        BikeMainActivity bike = enterHome(Accounts.REAL_NAME_PHONE);
        ((NavigationView) bike.findViewById(R.id.navigation)).getMenu().performIdentifierAction(R.id.drawer_record, 0);
        BikeRideRecordsActivity records = follow(bike, BikeRideRecordsActivity.class);
        // Moves the looper clock 200 ms so that delayed work posted by the new screen runs before
        // the list is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        RecyclerView list = records.findViewById(R.id.recycler_view);
        // Both checks are needed: 15 adapter items means the first page is in, and a laid-out
        // child is what getChildAt(0) below reads.
        waitUntil("the first page", () -> list.getAdapter().getItemCount() == 15 && list.getChildCount() > 0);
        View first = list.getChildAt(0);
        assertEquals("车牌编号：100017", text(first, R.id.tv_car_number));
        assertEquals("澄江中路站", text(first, R.id.tv_chufa));
        assertEquals("2019-03-17 09:00:00", text(first, R.id.tv_start_time));
        assertEquals("滨江广场站", text(first, R.id.tv_destination));
        assertEquals("2019-03-17 09:14:00", text(first, R.id.tv_end_time));
        // The text matches the record's times: 09:00:00 to 09:14:00 is 14 minutes.
        assertEquals("总共用时14分钟", text(first, R.id.tv_des));

        // Puts the last row of the first page (index 14) on screen, so the upward drag below asks
        // for the next page.
        list.scrollToPosition(14);
        idle();
        View refresh = records.findViewById(R.id.refresh_layout);
        dragUp(refresh);
        // The second page adds two records: 15 + 2 = 17.
        waitUntil("the last page", () -> list.getAdapter().getItemCount() == 17);
        list.scrollToPosition(16);
        idle();
        dragUp(refresh);
        idle();
        // A drag at the end of all 17 records adds nothing, so the count stays at 17.
        assertEquals(17, list.getAdapter().getItemCount());
    }

    /** The nearby-station button lists the stations around the map's point, nearest first. */
    @Test
    public void nearbyStationList() {
        BikeMainActivity bike = enterHome(Accounts.PLAIN_PHONE);
        waitUntil("station markers", () -> !markers(map(bike)).isEmpty());
        bike.findViewById(R.id.iv_nearby_station).performClick();
        NearbyStationActivity stations = follow(bike, NearbyStationActivity.class);
        RecyclerView list = stations.findViewById(R.id.recycler_view);
        waitUntil("the station list", () -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        // Five stations, the same count as the markers on the map for this user.
        assertEquals(5, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("人民路站", text(first, R.id.tv_station_name));
        assertEquals("可用车辆：3", text(first, R.id.tv_station_cars));
        assertEquals("可用空位：7", text(first, R.id.tv_station_empties));
    }

    /**
     * The search panel shows the located address; a typed destination is geocoded and listed;
     * choosing it returns to the map, which asks again for the stations around it.
     */
    @Test
    public void destinationSearchRequeriesStations() {
        BikeMainActivity bike = enterHome(Accounts.PLAIN_PHONE);
        MapView map = map(bike);
        waitUntil("station markers", () -> !markers(map).isEmpty());
        // Opens a marker's info window so the last step can show that choosing a destination
        // removes it.
        markers(map).get(0).performClick();
        assertNotNull(map.findViewById(R.id.tv_station_name));

        bike.findViewById(R.id.ll_search_panel).performClick();
        idle();
        // The search panel hides the home fragment while the search screen is up.
        assertTrue(home(bike).isHidden());
        // One second on the looper clock lets the located address reach the panel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("江苏省无锡市江阴市人民路", text(bike.getWindow().getDecorView(), R.id.tv_locate_address));

        bike.findViewById(R.id.tv_search_box).performClick();
        idle();
        EditText search = bike.findViewById(R.id.et_search);
        search.setText("人民路");
        // Acts as the keyboard's search key, which starts the geocoding of the typed text.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView addresses = bike.findViewById(R.id.address_view);
        waitUntil("the found address", () -> addresses.getChildCount() > 0);
        assertEquals("人民路", text(addresses.getChildAt(0), R.id.tv_address));
        addresses.getChildAt(0).performClick();

        // One condition covers the return: home shown again, the old info window gone, and five
        // markers from the new station query.
        waitUntil("the map again, without the old info window", () -> home(bike).isVisible()
                && map.findViewById(R.id.tv_station_name) == null && markers(map).size() == 5);
        for (Fragment f : bike.getSupportFragmentManager().getFragments()) {
            assertFalse(f instanceof SearchAddressFragment && f.isVisible());
        }
        assertNull(map.findViewById(R.id.tv_station_name));
    }

    /** A finger drag upwards over the view's middle (pull to load more). */
    private void dragUp(View view) {
        // All four events share t as their down time and are 16 ms apart; x is the view's middle
        // and the finger starts at 80% of its height, e.g. height 1000 gives y = 800, 780, 600,
        // 400.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float from = view.getHeight() * 0.8f;
        float[] ys = {from, from - 20, from - 200, from - 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 16, actions[i], x, ys[i], 0);
            view.dispatchTouchEvent(e);
            // A recycled event goes back to the pool and must not be used afterwards.
            e.recycle();
        }
        // Runs what the gesture's end posted, such as a load-more request.
        idle();
    }
}
