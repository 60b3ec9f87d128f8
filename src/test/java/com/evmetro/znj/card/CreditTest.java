/*
 * Drives the credit screens from the main screen's service grid as a real-name user. It checks the
 * list order, the personal score and level, the record detail, the QR page, the benefit list's
 * links and the help dialog. Most tests enter through openPersonalCredit, which waits for the
 * score before returning, so their assertions read a loaded screen. waitUntil polls its condition,
 * while text, follow and click are inherited helpers.
 */
package com.evmetro.znj.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.gov.credit.CreditJiangyinActivity;
import com.evmetro.znj.gov.credit.CreditPersonInfoActivity;
import com.evmetro.znj.gov.credit.CreditPersonInfoDetailActivity;
import com.evmetro.znj.gov.credit.CreditQrCodeActivity;
import com.evmetro.znj.gov.credit.CreditXinyiActivity;
import com.evmetro.znj.main.ui.MainActivity;
import com.facebook.drawee.view.SimpleDraweeView;

/** Credit services, the personal score the stand-in computes, its details, QR page and benefits. */
public class CreditTest extends CardTestBase {

    /**
     * Taps 个人信用 on the main screen and returns the credit screen only once its score reads 1045,
     * so callers never assert against an empty screen.
     */
    private CreditPersonInfoActivity openPersonalCredit() {
        MainActivity main = startAsRealNameUser();
        tapService(main, "个人信用");
        CreditPersonInfoActivity credit = follow(main, CreditPersonInfoActivity.class);
        waitUntil("the score", () -> "1045".equals(text(credit, R.id.tv_credit_score)));
        return credit;
    }

    /**
     * Returns null while the row at that adapter position is not laid out, which is why callers
     * wrap it in waitUntil or scroll first.
     */
    private static View row(RecyclerView list, int position) {
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void serviceGridIsSortedAndRoutes() {
        MainActivity main = startAsRealNameUser();
        tapService(main, "诚信江阴");
        CreditJiangyinActivity grid = follow(main, CreditJiangyinActivity.class);
        RecyclerView list = grid.findViewById(R.id.rv_credit_services);
        // Waits for both the count and row 2's view, since a count of 3 alone does not make
        // row(list, 2) non-null for the asserts below.
        waitUntil("the credit services", () -> list.getAdapter().getItemCount() == 3 && row(list, 2) != null);
        assertEquals("信用清单", text(row(list, 0), R.id.tv_credit_service));
        assertEquals("个人信用", text(row(list, 1), R.id.tv_credit_service));
        assertEquals("信用承诺", text(row(list, 2), R.id.tv_credit_service));
        // Row 1 is 个人信用, so the click must open the personal credit screen, followed from the grid
        // activity rather than from main.
        row(list, 1).performClick();
        idle();
        CreditPersonInfoActivity credit = follow(grid, CreditPersonInfoActivity.class);
        waitUntil("the score", () -> "1045".equals(text(credit, R.id.tv_credit_score)));
    }

    @Test
    public void personalScoreIsComputedFromTheRecords() {
        CreditPersonInfoActivity credit = openPersonalCredit();
        assertEquals("张三", text(credit, R.id.tv_name));
        assertEquals("4404021990****1232", text(credit, R.id.tv_id_number));
        assertEquals("AA", text(credit, R.id.tv_credit_level));
        // 1040 and above offers the credit code
        assertTrue(credit.findViewById(R.id.img_credit_qrcode).isShown());
    }

    @Test
    public void detailListsEveryRecord() {
        CreditPersonInfoActivity credit = openPersonalCredit();
        click(credit, R.id.layout_credit_detail);
        CreditPersonInfoDetailActivity detail = follow(credit, CreditPersonInfoDetailActivity.class);
        assertEquals("1045", text(detail, R.id.tv_score));
        RecyclerView list = detail.findViewById(R.id.rv_credit_detail);
        // The count is read without waiting because openPersonalCredit already waited for the
        // loaded score; only the row views need layout.
        assertEquals(4, list.getAdapter().getItemCount());
        waitUntil("the records", () -> row(list, 1) != null);
        assertEquals("公共信用", text(row(list, 1), R.id.tv_title));
        assertEquals("无偿献血", text(row(list, 1), R.id.tv_desc));
        assertEquals("+20", text(row(list, 1), R.id.tv_score_log));
        // Row 3 can lie below the visible area, so the list is scrolled before waiting for its
        // view.
        list.scrollToPosition(3);
        waitUntil("the last record", () -> row(list, 3) != null);
        assertEquals("交通违法逾期未处理", text(row(list, 3), R.id.tv_desc));
        assertEquals("-5", text(row(list, 3), R.id.tv_score_log));
    }

    @Test
    public void qrPageShowsNameAndPhoto() {
        CreditPersonInfoActivity credit = openPersonalCredit();
        click(credit, R.id.img_credit_qrcode);
        CreditQrCodeActivity qr = follow(credit, CreditQrCodeActivity.class);
        assertEquals("张三", text(qr, R.id.gov_credit_name));
        assertEquals("4404021990****1232", text(qr, R.id.gov_credit_idcard));
        SimpleDraweeView photo = qr.findViewById(R.id.gov_credit_headimg);
        // The photo has no text to read, so the test waits for a controller to be set and checks
        // its string form for the inline image prefix.
        waitUntil("the photo", () -> photo.getController() != null
                && photo.getController().toString().contains("data:image/png;base64,iVBORw0KGgo"));
    }

    @Test
    public void benefitListLinksItsServices() throws Exception {
        MainActivity main = startAsRealNameUser();
        tapService(main, "信用清单");
        CreditXinyiActivity benefits = follow(main, CreditXinyiActivity.class);
        View root = benefits.findViewById(R.id.ll_container);
        // only 信易阅, 信易医 and 信易租 link a service
        assertEquals(View.GONE, ((View) findText(root, "信易贷").getParent()).findViewById(R.id.tv_iv_right).getVisibility());
        // jieYueUrl is private, so reflection reads it, and the click below is made only after it
        // has a value, so the started intent carries the loaded address.
        Field url = CreditXinyiActivity.class.getDeclaredField("jieYueUrl");
        url.setAccessible(true);
        waitUntil("the 借阅证 page address", () -> get(url, benefits) != null);

        findText(root, "借阅证").performClick();
        idle();
        // nextStarted gives the intent the activity started; the class is compared by name because
        // Html5Activity is not imported.
        Intent page = nextStarted(benefits);
        assertEquals("com.evmetro.znj.common.html5.Html5Activity", page.getComponent().getClassName());
        assertEquals("http://www.app.example/gov/info/528.html", page.getDataString());

        findText(root, "公共自行车").performClick();
        idle();
        assertEquals("com.evmetro.znj.gov.home.BikeLoginActivity", nextStarted(benefits).getComponent().getClassName());
    }

    @Test
    public void helpTipExplainsTheScore() {
        CreditPersonInfoActivity credit = openPersonalCredit();
        click(credit, R.id.tv_help);
        Dialog tip = waitForDialog(AlertDialog.class);
        // The dialog's body is found under android.R.id.content, and its text must equal the
        // credit_person_tips string resource.
        assertEquals(credit.getString(R.string.credit_person_tips), text(tip.findViewById(android.R.id.content), R.id.tv_content));
        tip.findViewById(R.id.tv_i_know).performClick();
        idle();
        assertFalse(tip.isShowing());
    }

    /**
     * Rethrows the checked IllegalAccessException as an AssertionError so the lambda passed to
     * waitUntil needs no try block.
     */
    private static Object get(Field field, Activity activity) {
        try {
            return field.get(activity);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
