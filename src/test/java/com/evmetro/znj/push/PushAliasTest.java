package com.evmetro.znj.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.evmetro.znj.R;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.settings.setting.ui.SettingsActivity;
import com.evmetro.znj.splash.service.LoadIntentService;
import com.evmetro.znj.support.Accounts;

import java.util.Arrays;
import java.util.HashSet;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The app's push tags at start-up, and the push alias (the user id) on login and logout. */
public class PushAliasTest extends PushTestBase {

    @Test
    public void tagsAtStartAliasFollowsLoginAndLogout() {
        MainActivity main = startApp();
        // the splash's start-up work, run by the system: the tags, and no alias while logged out
        Intent startUp = startedService(LoadIntentService.class);
        Robolectric.buildIntentService(LoadIntentService.class, startUp).create().startCommand(0, 1);
        waitUntil("the push tags", () -> JPushInterface.getTags() != null);
        assertEquals(new HashSet<>(Arrays.asList("production", "C")), JPushInterface.getTags());
        assertNull(JPushInterface.getAlias());

        Accounts.logIn(Accounts.PLAIN_PHONE, Accounts.PASSWORD);
        assertEquals("1001", JPushInterface.getAlias());

        main.getBottomBar().getTabAtPosition(4).performClick();
        idle();
        click(main, R.id.user_info_settings_top);
        SettingsActivity settings = follow(main, SettingsActivity.class);
        click(settings, R.id.settings_logout);
        waitUntil("the logout", settings::isFinishing);
        assertNull(JPushInterface.getAlias());
    }
}
