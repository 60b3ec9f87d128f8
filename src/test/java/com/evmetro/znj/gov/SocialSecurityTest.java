/*
 * Logs in the real-name user, opens the social security page from the gov block and checks its
 * three links: the query page with the user's name and id in its url, the one-card screen, and a
 * dial intent for the hotline.
 */
package com.evmetro.znj.gov;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import com.evmetro.znj.R;
import com.evmetro.znj.gov.citizenCard.OneCardHomeActivity;
import com.evmetro.znj.gov.socialSecurity.SocialSecurityActivity;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.support.Accounts;

import org.junit.Test;

/** The social security card page: its query link from the stand-in, the one-card entry, the hotline. */
public class SocialSecurityTest extends GovTestBase {

    @Test
    public void queryOneCardAndHotline() {
        MainActivity main = openGovHome();
        // Without real-name data this item leads to authentication, as the gate test shows, so the
        // real-name user logs in first.
        Accounts.logIn(Accounts.REAL_NAME_PHONE, Accounts.PASSWORD);
        tapItem(main.findViewById(R.id.block_gov), "社保卡");
        SocialSecurityActivity page = follow(main, SocialSecurityActivity.class);
        assertEquals("社会保障卡", texts(page.findViewById(R.id.toolbar_title)).get(0));

        // The query link gets its click listener only once its address has loaded; a click before
        // that would start nothing.
        waitUntil("the query link", () -> page.findViewById(R.id.tv_query).hasOnClickListeners());
        page.findViewById(R.id.tv_query).performClick();
        Uri query = nextStarted(page).getData();
        // Only the host and the two user parameters are checked, not the whole url.
        assertEquals("gov-service.example", query.getHost());
        assertEquals("张三", query.getQueryParameter("realName"));
        assertEquals("440402199003071232", query.getQueryParameter("idCode"));

        // The one-card entry starts its screen directly, with no extras checked.
        page.findViewById(R.id.tv_one_card).performClick();
        assertEquals(OneCardHomeActivity.class.getName(), nextStarted(page).getComponent().getClassName());
        page.findViewById(R.id.tv_call).performClick();
        Intent dial = nextStarted(page);
        // ACTION_DIAL only opens the dialer with the number filled in; it places no call by
        // itself.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:12333", dial.getDataString());
    }
}
