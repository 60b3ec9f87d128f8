package com.evmetro.znj.gov;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.evmetro.znj.R;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.gov.declare.DeclareActivity;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.mainpage.ui.MyPageActivity;
import com.evmetro.znj.support.Accounts;

import org.junit.Test;

/** The signed-in state the Gov home fetches on resume, and the avatar to the user's own page. */
public class GovHomeUserTest extends GovTestBase {

    @Test
    public void resumeRefreshesProfileAndAvatarOpensOwnPage() {
        // logged in, but the device has not yet got the profile's real-name authentication
        Accounts.logIn(Accounts.REAL_NAME_PHONE, Accounts.PASSWORD);
        SharedPreferenceManager.instance().removeRealNameAuthorityState();
        SharedPreferenceManager.instance().saveAuthInfo(null);

        MainActivity main = openGovHome();
        waitUntil("the profile", () -> SharedPreferenceManager.instance().getRealNameAuthorityState());
        assertEquals("张三", SharedPreferenceManager.instance().getAuthInfo().getName());
        // so a real-name-only service opens at once
        tapItem(main.findViewById(R.id.block_gov), "网上申报");
        assertEquals(DeclareActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        main.findViewById(R.id.img_avatar).performClick();
        Intent own = nextStarted(main);
        assertEquals(MyPageActivity.class.getName(), own.getComponent().getClassName());
        assertEquals(1002, own.getIntExtra("key_user_id", 0));
    }
}
