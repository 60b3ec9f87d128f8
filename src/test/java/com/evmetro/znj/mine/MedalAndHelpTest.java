/*
 * Exercises the medal list opened from the Mine tab, where each row's button reads and acts by
 * that medal's state, and the help centre reached from the medal screen's toolbar. openMedals
 * waits for a known medal so the list has loaded before rows are looked up with row, which scrolls
 * each into view. The help test pages its questions and opens one answer in a dialog.
 */
package com.evmetro.znj.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.help.HelpCenterActivity;
import com.evmetro.znj.mine.medal.ui.MedalDetailsActivity;
import com.evmetro.znj.mine.medal.ui.MyMedalActivity;
import com.evmetro.znj.mine.medal.ui.OpenMedalActivity;
import com.evmetro.znj.support.Accounts;

import org.junit.Test;

/** The medal list's actions; the help centre (joined from the medal screen's "help"). */
public class MedalAndHelpTest extends MineTestBase {

    private MyMedalActivity openMedals() {
        MainActivity main = openMine(Accounts.PLAIN_PHONE);
        click(main, R.id.user_info_medal);
        MyMedalActivity medals = follow(main, MyMedalActivity.class);
        waitForTextWithLayout(medals, "余额勋章");
        return medals;
    }

    @Test
    public void medalRowsActAsTheirStateAllows() {
        MyMedalActivity medals = openMedals();
        RecyclerView list = medals.findViewById(R.id.all_medals_recycler);
        TextView gold = row(list, "金勋章").findViewById(R.id.my_medal_btn);
        assertEquals(string(R.string.mine_got_it), gold.getText().toString());
        // A medal already got shows "got it" and its button is disabled.
        assertFalse(gold.isEnabled());

        // a reached medal is received on the server
        TextView balance = row(list, "余额勋章").findViewById(R.id.my_medal_btn);
        assertEquals(string(R.string.mine_receive_it_now), balance.getText().toString());
        balance.performClick();
        // Each poll lays the list out again and looks the row up afresh, since after the receive
        // the medal may be bound to a different row view than the one clicked.
        waitUntil("the medal to be received", () -> {
            layout(list.getRootView());
            return string(R.string.mine_received_it).equals(
                    ((TextView) row(list, "余额勋章").findViewById(R.id.my_medal_btn)).getText().toString());
        });
        assertFalse("not reached yet", row(list, "消费次数勋章").findViewById(R.id.my_medal_btn).isEnabled());

        // a bought medal is upgraded on the open-medal screen; the foodie medal opens its product
        TextView normal = row(list, "普通勋章").findViewById(R.id.my_medal_btn);
        assertEquals(string(R.string.mine_upgrade_now), normal.getText().toString());
        normal.performClick();
        Intent open = nextStarted(medals);
        assertEquals(OpenMedalActivity.class.getName(), open.getComponent().getClassName());
        // The open-medal screen is told which medal to open, 1 for the normal medal.
        assertEquals(1, open.getIntExtra("key_opened_medal", -1));
        row(list, "吃货勋章").findViewById(R.id.my_medal_btn).performClick();
        // The foodie medal's product screen is not started at once, so the test polls for it; it
        // carries goods id 8801.
        waitUntil("the foodie product to open", () -> shadowOf(medals).peekNextStartedActivity() != null);
        assertEquals(8801, nextStarted(medals).getIntExtra("intent_key_goods_id", 0));

        // Tapping the row itself, not its button, opens the medal's details keyed by its code.
        row(list, "诚信勋章").performClick();
        Intent detail = nextStarted(medals);
        assertEquals(MedalDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("sincerity", detail.getStringExtra("key_medal_code"));
    }

    @Test
    public void helpCentrePagesAndAnswers() {
        MyMedalActivity medals = openMedals();
        click(medals, R.id.toolbar_right_text);
        HelpCenterActivity help = follow(medals, HelpCenterActivity.class);
        waitForTextWithLayout(help, "勋章问题1");
        assertTrue(texts(help).contains("猜您想问"));
        PullToRefreshRecyclerView refresh = help.findViewById(R.id.refresh_view);
        RecyclerView list = refresh.getRefreshableView();
        // Eleven items are one header and ten questions; the second page brings it to thirteen, so
        // twelve questions.
        assertEquals("a header and the first page", 11, list.getAdapter().getItemCount());

        scrollToEnd(list);
        pull(refresh, true);
        waitUntil("the second page", () -> list.getAdapter().getItemCount() == 13);
        scrollToEnd(list);
        assertTrue(texts(list).contains("勋章问题12"));

        tapText(list, "勋章问题12");
        // The test waits until the latest dialog holds the answer to the tapped question, then
        // checks it also shows the question.
        waitUntil("the answer", () -> texts(latestDialog().getWindow().getDecorView()).contains("勋章问题12的解答"));
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("勋章问题12"));
    }
}
