/*
 * Checks two Mine entries with the account logged in. The life-payment index's items open a pay
 * page built from the user's phone and id. The invitation records page through pull-to-load-more
 * and lead to the invite link screen. There the share panel copies the invite link to the
 * clipboard and, once storage may be written, saves the QR code.
 */
package com.evmetro.znj.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.invite.ui.CopyLinkActivity;
import com.evmetro.znj.mine.invite.ui.InviteDetailActivity;
import com.evmetro.znj.mine.life.ui.LifeIndexActivity;
import com.evmetro.znj.support.Accounts;

import org.junit.Test;

/** The life-payment index; the invitation records; the invite link, QR code and share panel. */
public class InviteAndLifeTest extends MineTestBase {

    @Test
    public void lifePaymentsOpenTheirPayPage() {
        MainActivity main = openMine(Accounts.PLAIN_PHONE);
        click(main, R.id.user_info_life_pay);
        LifeIndexActivity life = follow(main, LifeIndexActivity.class);
        waitForTextWithLayout(life, "燃气费");
        assertTrue(texts(life).containsAll(java.util.Arrays.asList("电费", "水费")));
        tapText(life, "燃气费");
        Intent page = nextStarted(life);
        // The logged-in account's phone and user id both appear in the query of the address the
        // gas item opens.
        assertEquals("the user's phone and id go into the pay page's address",
                "http://pay.app.example/gas?mobile=13800000001&uid=1001", page.getDataString());
    }

    @Test
    public void invitationRecordsPageAndTheLinkIsShared() {
        MainActivity main = openMine(Accounts.PLAIN_PHONE);
        click(main, R.id.user_info_invite);
        InviteDetailActivity invite = follow(main, InviteDetailActivity.class);
        waitForTextWithLayout(invite, string(R.string.invite_detail_header, "12"));
        PullToRefreshRecyclerView refresh = invite.findViewById(R.id.invite_detail_ptr_recyclerview);
        RecyclerView list = refresh.getRefreshableView();
        // The first page holds ten records; the load below adds the last two, making the twelve
        // the header counts.
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(texts(list).contains("好友1"));

        scrollToEnd(list);
        pull(refresh, true);
        waitUntil("the second page", () -> list.getAdapter().getItemCount() == 12);
        scrollToEnd(list);
        // After the second page, the row of a friend with no nickname shows the phone with its
        // middle digits masked.
        assertTrue("a friend without a nickname shows the masked phone", texts(list).contains("139****0012"));
        pull(refresh, true);
        // A third pull finds nothing more: a toast says so and the count stays at twelve.
        waitUntil("the end of the records", () -> string(R.string.toast_no_more_data).equals(toast()));
        assertEquals(12, list.getAdapter().getItemCount());

        click(invite, R.id.invite_detail_link);
        CopyLinkActivity link = follow(invite, CopyLinkActivity.class);
        waitForTextWithLayout(link, "测试用户");
        assertTrue(texts(link).contains("LV1"));
        ImageView qr = link.findViewById(R.id.invite_qrcode_iv);
        waitUntil("the QR code", () -> qr.getDrawable() != null);

        click(link, R.id.invite_share_btn);
        tapText(latestDialog().getWindow().getDecorView(), string(R.string.invite_copy_link));
        assertEquals(string(R.string.toast_copy_success), toast());
        ClipboardManager clipboard = (ClipboardManager) link.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied link is the share address with the user id as a query parameter.
        assertTrue(copied, copied.startsWith("http://api.app.example/siteapp/gdmmInvite/share?") && copied.contains("&uid="));

        // Saving the QR code needs the write permission, so it is granted before the second share.
        grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(link, R.id.invite_share_btn);
        tapText(latestDialog().getWindow().getDecorView(), string(R.string.invite_save_qrcode));
        assertEquals(string(R.string.toast_save_success), toast());
        assertNotNull(qr.getDrawable());
    }
}
