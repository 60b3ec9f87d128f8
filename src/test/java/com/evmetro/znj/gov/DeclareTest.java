/*
 * Logs in as the real-name account and opens online declaration from the Gov home block. It checks
 * that the apply and my-applications links carry the user's name, user name, mobile and id code
 * Base64-encoded in their query. It also checks that the service package link carries plain query
 * values and that toolbar back finishes the page. decoded pulls one query value out by regex and
 * decodes it.
 */
package com.evmetro.znj.gov;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.util.Base64;

import com.evmetro.znj.R;
import com.evmetro.znj.gov.declare.DeclareActivity;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.support.Accounts;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

/** Online declaration: the apply and my-applications pages carry the user's encoded data, over https. */
public class DeclareTest extends GovTestBase {

    @Test
    public void declarationPagesCarryTheUser() {
        MainActivity main = openGovHome();
        // The login happens before the tap, so the declaration page is opened for this user.
        Accounts.logIn(Accounts.REAL_NAME_PHONE, Accounts.PASSWORD);
        tapItem(main.findViewById(R.id.block_gov), "网上申报");
        DeclareActivity declare = follow(main, DeclareActivity.class);
        assertEquals("网上申报", texts(declare.findViewById(R.id.toolbar_title)).get(0));

        click(declare.findViewById(R.id.rel_soon_declare));
        String apply = nextStarted(declare).getDataString();
        assertTrue(apply, apply.startsWith("https://203.0.113.10/YZW/SHTXAPP/ApplyOnline.html?"));
        assertEquals("张三", decoded(apply, "realName"));
        assertEquals("实名用户", decoded(apply, "userName"));
        assertEquals("13800000002", decoded(apply, "mobile"));
        click(declare.findViewById(R.id.rel_mine_declare));
        String mine = nextStarted(declare).getDataString();
        assertTrue(mine.startsWith("https://203.0.113.10/YZW/SHTXAPP/MyApply.html?"));
        assertEquals("440402199003071232", decoded(mine, "idCode"));

        // the service package page gets the user's values in place of its placeholders
        click(declare.findViewById(R.id.rel_service));
        // Uri.getQueryParameter returns the value already percent-decoded, so these values are
        // compared as plain text.
        Uri service = nextStarted(declare).getData();
        assertEquals("张三", service.getQueryParameter("realName"));
        assertEquals("xz_taocanfuwu", service.getQueryParameter("fcode"));

        click(declare.findViewById(R.id.toolbar_left));
        assertTrue(declare.isFinishing());
    }

    /**
     * The regex matches the whole URL and replaceAll keeps only the capture, the characters after
     * name= up to the next & or the end; for ?a=1&mobile=XYZ&b=2 and name mobile it yields XYZ.
     * The greedy leading .* makes the last occurrence win. If the name is absent, nothing matches
     * and the whole URL goes to Base64.decode.
     */
    private static String decoded(String url, String name) {
        String value = url.replaceAll(".*[?&]" + name + "=([^&]*).*", "$1");
        return new String(Base64.decode(value, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
