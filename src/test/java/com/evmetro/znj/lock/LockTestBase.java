package com.evmetro.znj.lock;

import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evmetro.znj.R;
import com.evmetro.znj.gov.lock.HouseBindInfoActivity;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.support.Accounts;
import com.evmetro.znj.support.AppTestBase;

/** The lock portal's bindings back to the seed before each test; steps the lock tests share. */
abstract class LockTestBase extends AppTestBase {

    /** The program's main screen once started. */
    MainActivity main;

    @Before
    public void resetLockPortal() throws IOException {
        post("http://lock.stub.example/reset", "");
    }

    /** The user answers yes to the permission prompts the lock screens show. */
    static void allowLockPermissions() {
        grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.VIBRATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Logged in as phone, the Mine tab's house-property shortcut, then the list of bound houses. */
    HouseBindInfoActivity openHouseList(String phone) {
        startAs(phone);
        tapTab(main, 4);
        main.findViewById(R.id.user_info_house_property).performClick();
        idle();
        return follow(main, HouseBindInfoActivity.class);
    }

    /** Logged in as phone, the permissions granted, the program started on its Gov home tab. */
    void startAs(String phone) {
        Accounts.logIn(phone, Accounts.PASSWORD);
        allowLockPermissions();
        main = startApp();
    }

    /** Taps the Gov home hot-service item with this title. */
    void tapGovItem(String title) {
        tapTab(main, 2);
        View grid = main.findViewById(R.id.rv_gov_actions);
        waitForText(grid, title);
        tapRow(grid, title);
    }

    static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    void waitForText(View root, String text) {
        waitUntil("\"" + text + "\" on screen", () -> {
            passTime(20);
            return findText(root, text) != null;
        });
    }

    /** Taps the row of a list that shows text, once it shows, as a user does. */
    void tapRow(View root, String text) {
        waitForText(root, text);
        tapItem(root, text);
    }

    /** The shown dialog that shows text, once it shows (the loading dialog may come first). */
    Dialog waitForDialog(String text) {
        waitUntil("a dialog showing " + text, () -> {
            passTime(20);
            return dialogShowing(text) != null;
        });
        return dialogShowing(text);
    }

    /** Rows of the bound-house list, scrolled through as a user does: community, role, audit state, house. */
    List<List<String>> rows(HouseBindInfoActivity list) {
        RecyclerView rv = recycler(list.findViewById(R.id.ptr_search_result));
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            passTime(20);
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            out.add(java.util.Arrays.asList(text(row, R.id.item_village_name_tv), text(row, R.id.item_role_tv),
                    text(row, R.id.item_state_tv), text(row, R.id.item_house_addr_tv)));
        }
        rv.scrollToPosition(0);
        passTime(20);
        return out;
    }

    /** A view of the list's row. */
    static View inRow(HouseBindInfoActivity list, int row, int id) {
        return recycler(list.findViewById(R.id.ptr_search_result)).getChildAt(row).findViewById(id);
    }

    /** The drawable resource shown by the row's default-house icon. */
    int defaultIcon(HouseBindInfoActivity list, int row) {
        ImageView icon = (ImageView) inRow(list, row, R.id.item_default_iv);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    static RecyclerView recycler(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
