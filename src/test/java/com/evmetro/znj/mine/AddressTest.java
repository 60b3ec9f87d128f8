/*
 * Logs in, opens the conveniences screen from the main screen, and from there opens the address
 * book as a picker. It adds an address through AddressAddOrEditActivity and its region-picker
 * dialog, deletes it, then picks a seeded address. Activities here are driven one by one, so
 * results are passed back by hand with Robolectric's receiveResult: from the add screen to the
 * book, and from the book to the conveniences screen.
 */
package com.evmetro.znj.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.gov.civilianpeople.CivilianPeopleActivity;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.address.AddressAddOrEditActivity;
import com.evmetro.znj.mine.address.AddressItemBean;
import com.evmetro.znj.mine.address.AddressManageActivity;
import com.evmetro.znj.mine.address.bean.AdressBean;
import com.evmetro.znj.support.Accounts;

import org.junit.Test;

/** The address book (pick, delete, add) and adding an address with the region picker. */
public class AddressTest extends MineTestBase {

    /** Gov home "便民服务", then its address bar (login-gated) opens the address book as a picker. */
    private AddressManageActivity openAddressBook(CivilianPeopleActivity civilian) {
        // Waiting for the seeded name means callers always get a list that has loaded.
        click(civilian, R.id.li_address);
        AddressManageActivity book = follow(civilian, AddressManageActivity.class);
        waitForTextWithLayout(book, "陈一");
        return book;
    }

    private CivilianPeopleActivity openConveniences() {
        MainActivity main = startApp();
        // The login comes after startApp; the address entry is login-gated.
        Accounts.logIn(Accounts.PLAIN_PHONE, Accounts.PASSWORD);
        waitForTextWithLayout(main, "便民服务");
        tapText(main, "便民服务");
        return follow(main, CivilianPeopleActivity.class);
    }

    @Test
    public void addsAnAddressWithTheRegionPickerAndPicksIt() {
        CivilianPeopleActivity civilian = openConveniences();
        AddressManageActivity book = openAddressBook(civilian);
        assertTrue(texts(book).contains("广东省 珠海市 香洲区 拱北迎宾南路1号"));

        click(book, R.id.address_add_btn_ll);
        // The started intent is kept so the add screen launches with its extras, and so its result
        // can later be matched to this request.
        Intent addRequest = nextStarted(book);
        AddressAddOrEditActivity add = launch(AddressAddOrEditActivity.class, addRequest);
        assertEquals(string(R.string.address_add_title), text(add, R.id.toolbar_title));
        // Saving with nothing typed reports the missing name first.
        click(add, R.id.address_save_tv);
        assertEquals(string(R.string.address_input_name), toast());

        type(add, R.id.address_name_edittext, "林小满");
        type(add, R.id.address_phone_edittext, "13912345678");
        click(add, R.id.address_region_layout);
        // The region list is the latest dialog that contains a listView.
        waitUntil("the region picker", () -> latestDialog().isShowing() && latestDialog().findViewById(R.id.listView) != null);
        ListView regions = latestDialog().findViewById(R.id.listView);
        // The same ListView shows each level in turn: province, then city, then district.
        pick(regions, "广东省");
        pick(regions, "珠海市");
        pick(regions, "斗门区");
        assertFalse("a district without streets ends the pick", latestDialog().isShowing());
        // Each region name is followed by a space, which gives the trailing space.
        assertEquals("广东省 珠海市 斗门区 ", text(add, R.id.address_region_tv));
        click(add, R.id.address_save_tv);
        // With name, phone and region filled in, the missing detail is reported next.
        assertEquals(string(R.string.address_input_detail), toast());
        type(add, R.id.address_detail_edittext, "井岸镇新堂路3号");
        click(add, R.id.address_save_tv);
        waitUntil("the address to be saved", add::isFinishing);
        assertEquals(string(R.string.toast_save_success), toast());

        // the new address is the one picked: it goes back through the book to the conveniences screen
        shadowOf(book).receiveResult(addRequest, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        idle();
        // The book finishes at once with the new address as its result, so it is picked without
        // another tap.
        assertTrue(book.isFinishing());
        AddressItemBean picked = (AddressItemBean) shadowOf(book).getResultIntent().getSerializableExtra("intent_key_adddress_item");
        assertEquals("林小满", picked.getConsignee());
        // The picked item carries the region id that the picker stored for the chosen district.
        assertEquals("440403", picked.getRegionId());
        // Passes the book's result on to the conveniences screen, which then shows the picked
        // region.
        deliver(civilian, book);
        assertTrue(texts(civilian).contains("广东省 珠海市 斗门区 "));

        // the book now lists it (the server kept it); deleting it removes it there
        AddressManageActivity again = openAddressBook(civilian);
        RecyclerView list = ((PullToRefreshRecyclerView) again.findViewById(R.id.ptr_address_manage)).getRefreshableView();
        // row finds the list row holding the name; its delete button asks for confirmation.
        row(list, "林小满").findViewById(R.id.address_item_delete).performClick();
        idle();
        answerDialog(R.id.dialog_confirm_ok);
        // The list is laid out again on every poll, so the recycler's rows reflect its current
        // data before texts reads them.
        waitUntil("the address to be deleted", () -> {
            layout(list.getRootView());
            return !texts(list).contains("林小满");
        });
        again.onBackPressed();
        // A fresh book loads the list again, showing that the deletion held.
        AddressManageActivity third = openAddressBook(civilian);
        assertFalse(texts(third).contains("林小满"));

        // a tap picks an address in the book
        tapText(third, "陈二");
        assertTrue(third.isFinishing());
        deliver(civilian, third);
        assertTrue(texts(civilian).contains("北京市 北京市 东城区 "));
    }

    /**
     * Scans the adapter by name and clicks the first match, passing no view and using the position
     * as the id; it fails if nothing matches.
     */
    private static void pick(ListView regions, String name) {
        for (int i = 0; i < regions.getAdapter().getCount(); i++) {
            if (name.equals(((AdressBean) regions.getAdapter().getItem(i)).getName())) {
                regions.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no region " + name);
    }

    /** The picker's result reaches the screen that opened it. */
    private void deliver(CivilianPeopleActivity civilian, Activity picker) {
        // The picker's own starting intent is the request that receiveResult answers.
        shadowOf(civilian).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }
}
