/*
 * Checks the provident fund screens for a real-name user: the deposit list with its balance,
 * paging and refresh, the account summary that leads to the same list, and the loan query under
 * that summary. It also checks the toasts and redirects a plain user gets instead. rows and list
 * reach the RecyclerView inside the pull-to-refresh wrapper. The paging test drives that wrapper
 * with drags at its bottom and top edges.
 */
package com.evmetro.znj.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.gov.providentFund.LoanQueryActivity;
import com.evmetro.znj.gov.providentFund.ProvidentFundHomeActivity;
import com.evmetro.znj.gov.providentFund.ProvidentFundResultActivity;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.settings.authentication.ui.KindsOfAuthActivity;
import com.evmetro.znj.mine.settings.authentication.ui.RealNameAuthenticationActivity;
import com.evmetro.znj.support.Accounts;

/**
 * Provident fund deposit details (AES both ways, paged by the stand-in), the account
 * summary (Gov home entry 公积金账户) and its loan query; and the real-name gates in front of them.
 */
public class ProvidentFundTest extends CardTestBase {

    /**
     * Counts adapter items, not laid-out children, so rows scrolled out of view are included.
     */
    private static int rows(ProvidentFundResultActivity result) {
        return list(result).getAdapter().getItemCount();
    }

    private static RecyclerView list(ProvidentFundResultActivity result) {
        // The recyclerView id names the PullToRefreshRecyclerView wrapper; getRefreshableView
        // returns the inner list that holds the adapter.
        return ((PullToRefreshRecyclerView) result.findViewById(R.id.recyclerView)).getRefreshableView();
    }

    @Test
    public void depositDetailsArePagedAndRefreshed() {
        MainActivity main = startAsRealNameUser();
        tapService(main, "公积金");
        ProvidentFundResultActivity result = follow(main, ProvidentFundResultActivity.class);
        waitUntil("the balance", () -> "24550.00".equals(text(result, R.id.tv_balance)));
        assertEquals("公积金账号：3202810099887", text(result, R.id.tv_fund_account));
        assertEquals("1300.00", text(result, R.id.tv_month_price));
        // The first page holds 15 deposits, newest first.
        assertEquals(15, rows(result));
        waitUntil("the newest row", () -> list(result).getLayoutManager().findViewByPosition(0) != null);
        View newest = list(result).getLayoutManager().findViewByPosition(0);
        assertEquals("汇缴", text(newest, R.id.tv_left_top));
        assertEquals("2020-05-15", text(newest, R.id.tv_left_bottom));
        assertEquals("24550.00", text(newest, R.id.tv_right_bottom));

        View pull = result.findViewById(R.id.recyclerView);
        // Scrolls to the last row first so the upward drag at the bottom edge pulls for the next
        // page rather than only scrolling.
        list(result).scrollToPosition(14);
        idle();
        // Drags up 400 pixels, starting 20 pixels above the bottom edge.
        drag(pull, pull.getHeight() - 20, pull.getHeight() - 420);
        // The second page adds only 4 rows: 15 plus 4 gives 19.
        waitUntil("the second page", () -> rows(result) == 19);
        list(result).scrollToPosition(18);
        waitUntil("the oldest row", () -> list(result).getLayoutManager().findViewByPosition(18) != null);
        View oldest = list(result).getLayoutManager().findViewByPosition(18);
        assertEquals("2019-01-15", text(oldest, R.id.tv_left_bottom));
        assertEquals("9200.00", text(oldest, R.id.tv_right_bottom));
        // A further pull after the short page must load nothing, so settleRequests replaces a wait
        // and the count must stay 19.
        drag(pull, pull.getHeight() - 20, pull.getHeight() - 420);
        settleRequests();
        assertEquals("the short page was the last", 19, rows(result));

        list(result).scrollToPosition(0);
        idle();
        // Dragging down from the top refreshes, which replaces the list with the first page, so 19
        // rows drop back to 15.
        drag(pull, 20, 420);
        waitUntil("the first page again", () -> rows(result) == 15);
    }

    @Test
    public void accountSummaryLeadsToTheDetails() {
        MainActivity main = startAsRealNameUser();
        tapService(main, "公积金账户");
        ProvidentFundHomeActivity summary = follow(main, ProvidentFundHomeActivity.class);
        waitUntil("the balance", () -> "24550.00".equals(text(summary, R.id.tv_balance)));
        waitUntil("the account", () -> "公积金账号：3202810099887".equals(text(summary, R.id.tv_fund_account)));
        assertEquals("1300.00", text(summary, R.id.tv_month_price));
        click(summary, R.id.tv_pay_detail);
        ProvidentFundResultActivity result = follow(summary, ProvidentFundResultActivity.class);
        waitUntil("the details", () -> rows(result) == 15);
    }

    @Test
    public void loanQueryOpensFromTheSummary() {
        MainActivity main = startAsRealNameUser();
        tapService(main, "公积金账户");
        ProvidentFundHomeActivity summary = follow(main, ProvidentFundHomeActivity.class);
        click(summary, R.id.tv_loans_query);
        LoanQueryActivity loans = follow(summary, LoanQueryActivity.class);
        waitUntil("the loan", () -> "300000.00".equals(text(loans, R.id.tv_price)));
        assertEquals("293700.00", text(loans, R.id.tv_to_return));
        assertEquals("2019-10-20", text(loans, R.id.tv_latest_date));
        RecyclerView rows = loans.findViewById(R.id.recyclerView);
        assertEquals(3, rows.getAdapter().getItemCount());
        // Lays out the decor view by hand so getChildAt(0) returns a bound row view.
        layout(loans.getWindow().getDecorView());
        // The first row reads amount, date, period and remaining principal in view order;
        // 293700.00 matches tv_to_return above.
        assertEquals(java.util.Arrays.asList("2100.00", "2019-10-20", "第 3 期", "未还本金：293700.00"), texts(rows.getChildAt(0)));
    }

    @Test
    public void entriesAskForRealName() {
        // The plain-phone account is not real-name, so both entries below are gated.
        Accounts.logIn(Accounts.PLAIN_PHONE, Accounts.PASSWORD);
        MainActivity main = startApp();
        tapService(main, "公积金");
        assertEquals("该功能需要实名认证", ShadowToast.getTextOfLatestToast());
        // 公积金 leads to real-name authentication, whereas 个人信用 below leads to the kinds-of-auth
        // chooser, with the same toast.
        assertEquals(RealNameAuthenticationActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        tapService(main, "个人信用");
        assertEquals("该功能需要实名认证", ShadowToast.getTextOfLatestToast());
        assertEquals(KindsOfAuthActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // Exactly two activities were started, so a third call finds none.
        assertNull(nextStarted(main));
    }
}
