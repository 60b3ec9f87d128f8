package com.evmetro.znj.community;

import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.ui.ForumModuleDetailActivity;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.support.Accounts;
import com.evmetro.znj.support.AppTestBase;

/** The way into the community (Gov home block 邻里互动) and what a user does there. */
abstract class CommunityTestBase extends AppTestBase {

    /** Starts the app, logs phone in (null: stays logged out), taps the 邻里互动 header. */
    CommunityHomeActivity openCommunity(String phone) {
        MainActivity main = startApp();
        if (phone != null) {
            Accounts.logIn(phone, Accounts.PASSWORD);
        }
        waitUntil("the gov home", () -> main.findViewById(R.id.block_linli) != null);
        main.findViewById(R.id.block_linli).findViewById(R.id.layout_header).performClick();
        return follow(main, CommunityHomeActivity.class);
    }

    /** The community home as phone's user, then the followed module named name (browse check passed). */
    ForumModuleDetailActivity openModule(String phone, String name) {
        CommunityHomeActivity home = openCommunity(phone);
        waitForText(home, name);
        tapItem(home.getWindow().getDecorView(), name);
        waitUntil("the module page", () -> shadowOf(home).peekNextStartedActivity() != null);
        ForumModuleDetailActivity module = follow(home, ForumModuleDetailActivity.class);
        waitUntil("the module header", () -> text(module, R.id.forum_title).equals(name));
        return module;
    }

    /** A user scrolls a pull-to-refresh list to its end and drags up there (next page). */
    void pullUp(PullToRefreshRecyclerView view) {
        RecyclerView list = view.getRefreshableView();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        passTime(50);
        drag(view, 1500, 10);
    }
}
