/*
 * Checks the convenience-services home that each test opens through openHome. It covers the hot
 * services, the banners and the category chips with their second-level services. It covers the
 * agreement dialog, accepted once and kept in preferences, and the address header, filled from the
 * location or the address book. It also covers a banner that links to a store. main, GRID_ITEM,
 * grantLocation and the wait helpers are inherited.
 */
package com.evmetro.znj.civilian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;

import com.evmetro.lib.utils.PreferenceUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.gov.civilianpeople.CivilianPeopleActivity;
import com.evmetro.znj.gov.civilianpeople.ServiceDetailActivity;
import com.evmetro.znj.gov.civilianpeople.StoreDetailActivity;
import com.evmetro.znj.gov.civilianpeople.util.ProtocolDialog;
import com.evmetro.znj.mine.address.AddressItemBean;
import com.evmetro.znj.mine.address.AddressManageActivity;
import com.evmetro.znj.support.Accounts;

/** Convenience home, agreement on first visit, address header, and banner ad. */
public class CivilianHomeTest extends CivilianTestBase {

    /** The home's sections from the stand-in; a category chip loads its second-level services. */
    @Test
    public void browsesHomeAndCategories() {
        CivilianPeopleActivity home = openHome();
        RecyclerView hot = home.findViewById(R.id.rv_gov_actions);
        // five hot services in the seed, the home shows the first four
        assertEquals(Arrays.asList("日常保洁", "空调清洗", "洗衣机维修", "下水道疏通"), texts(hot));
        assertEquals(2, ((ViewGroup) home.findViewById(R.id.banner)).getChildCount());
        RecyclerView chips = home.findViewById(R.id.grid_title);
        RecyclerView second = home.findViewById(R.id.child_title);
        // Three category chips show, and the second-level list starts on the first category's
        // services.
        assertEquals(3, chips.getChildCount());
        assertEquals(Arrays.asList("日常保洁", "深度保洁"), texts(second));

        // Tapping the third chip loads that category's services into the same second-level list,
        // which the wait then compares.
        tap(chips.getChildAt(2));
        waitUntil("category 3's services", () -> texts(second).equals(Arrays.asList("下水道疏通", "马桶疏通")));
        tapText(second, "马桶疏通");
        ServiceDetailActivity detail = follow(home, ServiceDetailActivity.class);
        waitForText(detail, "¥40");
        assertEquals("马桶疏通", ((TextView) detail.findViewById(R.id.tv_type_name)).getText().toString());
    }

    /** The agreement text from the stand-in shows on the first visit only. */
    @Test
    public void agreementShowsUntilAccepted() {
        CivilianPeopleActivity home = openHome();
        // The dialog appears asynchronously, so the test waits for latestDialog to be a showing
        // ProtocolDialog before casting.
        waitUntil("the agreement dialog", () -> latestDialog() instanceof ProtocolDialog && latestDialog().isShowing());
        ProtocolDialog dialog = (ProtocolDialog) latestDialog();
        WebView web = dialog.findViewById(R.id.web_procol);
        // The agreement is HTML loaded with loadDataWithBaseURL, so its text is read from the
        // WebView shadow's last load.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("便民服务协议"));

        dialog.findViewById(R.id.btn_ok).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // Accepting stores 1 under the protoloce key; -1 is the default returned when nothing is
        // stored.
        assertEquals(1, PreferenceUtils.getInt("protoloce", -1, home));

        home.finish();
        idle();
        tapText(main, GRID_ITEM);
        CivilianPeopleActivity again = follow(main, CivilianPeopleActivity.class);
        waitForText(again, "下水道疏通");
        // no second agreement dialog
        assertFalse(latestDialog() instanceof ProtocolDialog && latestDialog() != dialog);
    }

    /** Logged out the device location fills the header; logged in, the default address, then a picked one. */
    @Test
    public void addressHeaderFromLocationThenAddressBook() {
        grantLocation();
        CivilianPeopleActivity home = openHome();
        TextView header = home.findViewById(R.id.address);
        waitUntil("the location header", () -> "江苏省 无锡市 江阴市".equals(header.getText().toString()));
        // The latitude is stored as a float and compared with a tolerance of 0.001.
        assertEquals(31.9f, PreferenceUtils.getFloat("latitude", 0, home), 0.001f);

        // Logging in switches the header's source to the default address on the next visit.
        Accounts.logIn(Accounts.PLAIN_PHONE, Accounts.PASSWORD);
        home.finish();
        tapText(main, GRID_ITEM);
        CivilianPeopleActivity loggedIn = follow(main, CivilianPeopleActivity.class);
        TextView header2 = loggedIn.findViewById(R.id.address);
        waitUntil("the default address", () -> "广东省 珠海市 香洲区".equals(header2.getText().toString().trim()));

        tap(loggedIn.findViewById(R.id.li_address));
        Intent toBook = nextStarted(loggedIn);
        assertEquals(AddressManageActivity.class.getName(), toBook.getComponent().getClassName());
        // The started intent is launched by hand so the book's result can be fed back to the home
        // with receiveResult.
        AddressManageActivity book = launch(AddressManageActivity.class, toBook);
        waitForText(book, "陈二");
        tapText(book, "陈二");
        assertTrue(book.isFinishing());
        Intent picked = shadowOf(book).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(book).getResultCode());
        // Passing the book's own result intent back makes the home update its header from the
        // picked address.
        shadowOf(loggedIn).receiveResult(toBook, Activity.RESULT_OK, picked);
        idle();
        assertEquals("北京市 北京市 东城区", header2.getText().toString().trim());
        // The result intent carries the picked AddressItemBean under intent_key_adddress_item.
        assertEquals("东四大街8号", ((AddressItemBean) picked.getSerializableExtra("intent_key_adddress_item")).getAddressName());
    }

    /** The first banner links to a store ("store:13"): its detail opens with the stand-in's data. */
    @Test
    public void bannerOpensLinkedStore() {
        CivilianPeopleActivity home = openHome();
        ViewGroup banner = home.findViewById(R.id.banner);
        // Banner child 0 is the first ad, and tapping it must open StoreDetailActivity.
        tap(banner.getChildAt(0));
        StoreDetailActivity store = follow(home, StoreDetailActivity.class);
        waitForText(store, "地址：江阴市虹桥路9号");
        assertEquals("通畅管道疏通", ((TextView) store.findViewById(R.id.tv_title)).getText().toString());
    }
}
