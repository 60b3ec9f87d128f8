/*
 * Robolectric tests of the community home reached from the Gov home. Logged in, it lists the
 * followed modules; tapping one first asks the server whether the user may browse it, and only an
 * allowed module starts the module page with its forum id. Logged out, it shows a hint that starts
 * the login screen; the test logs in and runs LoginManager's stored callback in place of the login
 * screen, after which the list shows the new user's modules.
 */
package com.evmetro.znj.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.ui.ForumModuleDetailActivity;
import com.evmetro.znj.login.cmcc.CMCCAuthLoginActivity;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.support.Accounts;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The community home from the Gov home, and the followed modules it lists. */
public class CommunityHomeTest extends CommunityTestBase {

    @Test
    public void homeListsFollowedModulesAndOpensThoseTheUserMayBrowse() {
        // The plain account follows four modules, one of them real-name only.
        CommunityHomeActivity home = openCommunity(Accounts.PLAIN_PHONE);
        waitForText(home, "达人圈");
        assertEquals("社区", text(home, R.id.toolbar_title));
        assertTrue(texts(home).containsAll(java.util.Arrays.asList("城市论坛", "聊聊身边事", "实名交流", "达人圈")));

        // a real-name module: the server refuses this user, the list says why and opens nothing
        tapItem(home.getWindow().getDecorView(), "实名交流");
        // The refusal comes back as a toast, and since nothing was started, the next started
        // intent is null.
        waitUntil("the refusal", () -> "需先实名认证".equals(toast()));
        assertNull(nextStarted(home));

        tapItem(home.getWindow().getDecorView(), "城市论坛");
        waitUntil("the module page", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent module = nextStarted(home);
        assertEquals(ForumModuleDetailActivity.class.getName(), module.getComponent().getClassName());
        // The forum id is passed as a string extra, not a number.
        assertEquals("11", module.getStringExtra("intent_key_forum_id"));
    }

    @Test
    public void loggedOutHomeAsksToLogInThenLists() {
        CommunityHomeActivity home = openCommunity(null);
        View hint = home.findViewById(R.id.community_follow_hint);
        assertEquals("登录后查看关注的版块", text(home, R.id.community_follow_hint));

        hint.performClick();
        // The login start is read from the application's shadow rather than the activity's.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CMCCAuthLoginActivity.class.getName(), login.getComponent().getClassName());
        // the login screen's success step: log in, then run what waited for it
        Accounts.logIn(Accounts.REAL_NAME_PHONE, Accounts.PASSWORD);
        // LoginManager.callBack holds what waited for the login; running it reloads the home for
        // the account just logged in.
        LoginManager.callBack.onPostExecute();
        waitForText(home, "实名交流");
        assertEquals(View.GONE, hint.getVisibility());
        // The real-name account's follows differ, so 城市论坛 is no longer listed.
        assertTrue(findText(home.getWindow().getDecorView(), "城市论坛") == null);
    }
}
