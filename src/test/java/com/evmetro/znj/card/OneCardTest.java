/*
 * Checks the one-card application screen as a real-name user: the prefilled person fields, the
 * toasts that guard opening and cancelling, applying for an area picked from a list dialog, and
 * cancelling, which re-enables the form. open waits for the member id, and apply waits for the
 * area field to turn disabled. The tests read that disabled state as the sign that an approval is
 * shown.
 */
package com.evmetro.znj.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;

import com.evmetro.znj.R;
import com.evmetro.znj.gov.citizenCard.OneCardHomeActivity;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.support.Accounts;

/** The one-card hospital approval from the Gov home entry 一卡通 (real-name entry). */
public class OneCardTest extends CardTestBase {

    /**
     * Returns only after the member id appears, so the screen's query has answered before any
     * click.
     */
    private OneCardHomeActivity open() {
        MainActivity main = startAsRealNameUser();
        tapService(main, "一卡通");
        OneCardHomeActivity oneCard = follow(main, OneCardHomeActivity.class);
        waitUntil("the person's member id", () -> "P3202810001234".equals(text(oneCard, R.id.et_province_id)));
        return oneCard;
    }

    /** Picks the area (0 无锡, 1 宜兴) and applies; the screen re-queries and shows the approval. */
    private void apply(OneCardHomeActivity oneCard, int area) {
        click(oneCard, R.id.tv_area);
        AlertDialog list = waitForDialog(AlertDialog.class);
        // Clicks the list item at position area with id area and no row view; e.g. area 1 picks
        // 宜兴, which applyRecordsTheChosenArea then reads back.
        list.getListView().performItemClick(null, area, area);
        idle();
        click(oneCard, R.id.tv_submit_open);
        waitForToast("提交成功");
        // The area field turns disabled once the approval is shown, so this wait marks the end of
        // the re-query.
        waitUntil("the approval's area", () -> !oneCard.findViewById(R.id.tv_area).isEnabled());
    }

    @Test
    public void applyRecordsTheChosenArea() {
        OneCardHomeActivity oneCard = open();
        assertEquals("张三", text(oneCard, R.id.et_name));
        assertEquals(ID, text(oneCard, R.id.et_id_number));
        assertEquals(Accounts.REAL_NAME_PHONE, text(oneCard, R.id.et_phone));
        // Before any application, cancel is refused with 请先开通, and opening without an area is
        // refused with 请选择开通地区.
        click(oneCard, R.id.tv_submit_cancel);
        waitForToast("请先开通");
        click(oneCard, R.id.tv_submit_open);
        waitForToast("请选择开通地区");

        apply(oneCard, 1);
        assertEquals("宜兴", text(oneCard, R.id.tv_area));
        assertEquals("P3202810001234", text(oneCard, R.id.et_province_id));
        // A second open while the approval stands is refused until it is cancelled.
        click(oneCard, R.id.tv_submit_open);
        waitForToast("撤销前不可重复申请");
    }

    @Test
    public void cancelReopensTheApplication() {
        OneCardHomeActivity oneCard = open();
        apply(oneCard, 0);
        assertEquals("无锡", text(oneCard, R.id.tv_area));
        click(oneCard, R.id.tv_submit_cancel);
        waitForToast("提交成功");
        // Cancelling re-enables the area field and resets its label to the prompt.
        waitUntil("the open form again", () -> oneCard.findViewById(R.id.tv_area).isEnabled());
        assertEquals("请选择开通的地区", text(oneCard, R.id.tv_area));
        click(oneCard, R.id.tv_submit_cancel);
        waitForToast("请先开通");
    }

    /** After a cancel the open button asks for an area again, as the label does, and resends nothing. */
    @Test
    public void reopenedFormAsksForTheAreaAgain() {
        OneCardHomeActivity oneCard = open();
        apply(oneCard, 1);
        click(oneCard, R.id.tv_submit_cancel);
        waitForToast("提交成功");
        waitUntil("the open form again", () -> oneCard.findViewById(R.id.tv_area).isEnabled());
        assertEquals("请选择开通的地区", text(oneCard, R.id.tv_area));

        // no area picked since: opening asks for one instead of resending 宜兴
        click(oneCard, R.id.tv_submit_open);
        // Requests are settled first so that any submission would have completed before the toast
        // and the field are checked.
        settleRequests();
        assertEquals("请选择开通地区", toast());
        assertTrue("nothing was submitted", oneCard.findViewById(R.id.tv_area).isEnabled());
        assertEquals("请选择开通的地区", text(oneCard, R.id.tv_area));
    }

    @Test
    public void helpTipOpensAndCloses() {
        OneCardHomeActivity oneCard = open();
        click(oneCard, R.id.tv_help);
        Dialog tip = waitForDialog(AlertDialog.class);
        assertTrue(tip.findViewById(R.id.tv_i_know).isShown());
        tip.findViewById(R.id.tv_i_know).performClick();
        idle();
        assertFalse(tip.isShowing());
    }
}
