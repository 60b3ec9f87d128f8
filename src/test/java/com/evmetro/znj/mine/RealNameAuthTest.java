/*
 * Drives the real-name authentication screens end to end through Robolectric: the Mine tab's badge
 * opens the choice of ways, a way opens its form, and submitting the form leads to a result screen
 * whose tip and buttons depend on the refusal code. Private helpers chain these steps, and each
 * one waits until the next activity start is queued before following it, because the forms answer
 * only after their request finishes. The shared SharedPreferenceManager instance holds the
 * real-name flag that the tests check after each outcome. The last test enters the simpler form
 * from the provident-fund service instead.
 */
package com.evmetro.znj.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.gov.providentFund.ProvidentFundResultActivity;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.settings.authentication.ui.FaceIdentifyActivity;
import com.evmetro.znj.mine.settings.authentication.ui.KindsOfAuthActivity;
import com.evmetro.znj.mine.settings.authentication.ui.KindsOfAuthResultActivity;
import com.evmetro.znj.mine.settings.authentication.ui.RealNameAuthenticationActivity;
import com.evmetro.znj.support.Accounts;

import org.junit.Test;

/**
 * Choosing how to authenticate, the form per way, the result screen with its message per
 * code, and the simple form a service needing a real name opens. The stand-in checks the name
 * against the ID number in its register (seed/mine_persons.json).
 */
public class RealNameAuthTest extends MineTestBase {

    /**
     * Logs in with the given phone, opens the Mine tab and clicks the real-name badge; follow is
     * then used to get the choice screen that the click started.
     */
    private KindsOfAuthActivity openAuth(String phone) {
        MainActivity main = openMine(phone);
        click(main, R.id.user_info_auth);
        return follow(main, KindsOfAuthActivity.class);
    }

    /** A way of authenticating on the choice screen, then its form. */
    private FaceIdentifyActivity form(KindsOfAuthActivity kinds, int way) {
        click(kinds, way);
        // The form starts only after the click's work ends, so this polls for a queued start
        // before follow is called.
        waitUntil("the form", () -> shadowOf(kinds).peekNextStartedActivity() != null);
        return follow(kinds, FaceIdentifyActivity.class);
    }

    private KindsOfAuthResultActivity submit(FaceIdentifyActivity form, String name, String identityId) {
        // Both fields are typed before the next-step click; the form validates them together, so
        // the order of these two calls does not matter but both must come before the click.
        type(form, R.id.id_identify_name_et, name);
        type(form, R.id.face_identify_id_number_et, identityId);
        click(form, R.id.face_identify_next_step);
        // A submission starts the result screen only once the check answers, so this waits for
        // that start before following it.
        waitUntil("the result", () -> shadowOf(form).peekNextStartedActivity() != null);
        return follow(form, KindsOfAuthResultActivity.class);
    }

    @Test
    public void authenticatesWithTheBoundPhone() {
        KindsOfAuthActivity kinds = openAuth("13800000021");
        FaceIdentifyActivity form = form(kinds, R.id.auth_tel);
        assertEquals(string(R.string.title_tel_identify), text(form, R.id.toolbar_title));
        assertEquals("13800000021", text(form, R.id.bind_phone_tv));
        // The number is typed with a lower-case x; the result screen at 61 shows it upper-cased,
        // so the assertion expects "…301X".
        KindsOfAuthResultActivity result = submit(form, "李四", "44040219850612301x");
        // A successful submission closes the form and, as the next line checks, the choice screen
        // behind it, leaving only the result screen open.
        assertTrue(form.isFinishing());
        assertTrue("the choice screen closes too", kinds.isFinishing());
        waitForTextWithLayout(result, "李四");
        assertTrue(texts(result).contains("44040219850612301X"));
        assertEquals(View.VISIBLE, result.findViewById(R.id.auth_success_first_tv).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.real_name_authentication_result_failed).getVisibility());
        // Success also sets the stored real-name flag that the gated services read.
        assertTrue(SharedPreferenceManager.instance().getRealNameAuthorityState());
    }

    @Test
    public void refusalsShowTheirCodesUntilTheTriesAreUsedUp() {
        KindsOfAuthActivity kinds = openAuth(Accounts.PLAIN_PHONE);
        FaceIdentifyActivity form = form(kinds, R.id.auth_rs_identity_face);
        assertEquals(string(R.string.title_id_identify), text(form, R.id.toolbar_title));
        type(form, R.id.id_identify_name_et, "王五");
        type(form, R.id.face_identify_id_number_et, "440402199003071233");
        click(form, R.id.face_identify_next_step);
        // This number fails the local format check, so only a toast appears and no start is
        // queued; the form stays open for the next submission.
        assertEquals("a wrong check digit never leaves the phone", string(R.string.toast_id_error), toast());

        // 11002: the name does not fit the number; the form closes and the result offers no retry
        KindsOfAuthResultActivity notFit = submit(form, "王五", "440402198808081230");
        // For 11002 the form closes as well, so the later tries must open a new form from the
        // choice screen.
        assertTrue(form.isFinishing());
        assertEquals(string(R.string.settings_auth_failed_11002), text(notFit, R.id.auth_failed_tips));
        assertEquals(View.GONE, notFit.findViewById(R.id.auth_retry).getVisibility());

        // 11003: the number is another account's
        FaceIdentifyActivity again = form(kinds, R.id.auth_rs_identity_face);
        // The same form is submitted again after the 11003 refusal.
        KindsOfAuthResultActivity used = submit(again, "张三", "440402199003071232");
        assertEquals(string(R.string.settings_auth_failed_11003), text(used, R.id.auth_failed_tips));

        // 11001: the register does not know the number; retry and "next time" are offered
        KindsOfAuthResultActivity retry = submit(again, "王五", "440402199501010010");
        assertEquals(string(R.string.auth_failed_default), text(retry, R.id.auth_failed_tips));
        assertEquals(View.VISIBLE, retry.findViewById(R.id.auth_retry).getVisibility());
        // "Next time" leads back to the choice screen, which is still open from the start of the
        // test.
        click(retry, R.id.auth_next_time);
        follow(retry, KindsOfAuthActivity.class);

        // three refusals use this way up: the choice screen answers with 11002 at once
        click(kinds, R.id.auth_rs_identity_face);
        waitUntil("the answer", () -> shadowOf(kinds).peekNextStartedActivity() != null);
        KindsOfAuthResultActivity usedUp = follow(kinds, KindsOfAuthResultActivity.class);
        assertEquals(string(R.string.settings_auth_failed_11002), text(usedUp, R.id.auth_failed_tips));
        // No refusal sets the stored flag, so it is still false after all of them.
        assertFalse(SharedPreferenceManager.instance().getRealNameAuthorityState());
    }

    @Test
    public void serviceNeedingARealNameOpensTheSimpleForm() {
        // The app starts before the login so the home screen can show the provident-fund entry
        // once the account is known.
        MainActivity main = startApp();
        Accounts.logIn("13800000022", Accounts.PASSWORD);
        waitForTextWithLayout(main, "公积金");
        tapText(main, "公积金");
        RealNameAuthenticationActivity form = follow(main, RealNameAuthenticationActivity.class);
        // The submit button stays disabled until both the name and the number fields have text.
        assertFalse(form.findViewById(R.id.auth_do_it).isEnabled());
        type(form, R.id.real_name_authentication_name, "王五");
        type(form, R.id.real_name_authentication_id_number, "440402198808081230");
        assertTrue(form.findViewById(R.id.auth_do_it).isEnabled());
        click(form, R.id.auth_do_it);
        waitUntil("the refusal", () -> shadowOf(form).peekNextStartedActivity() != null);
        KindsOfAuthResultActivity refused = follow(form, KindsOfAuthResultActivity.class);
        // The name does not fit this number, so the simple form gets the same 11002 tip as the
        // face form.
        assertEquals(string(R.string.settings_auth_failed_11002), text(refused, R.id.auth_failed_tips));

        // The name typed at 111 stays; only the number changes, and that number fits the name.
        type(form, R.id.real_name_authentication_id_number, "440404199208154528");
        click(form, R.id.auth_do_it);
        // On success the simple form closes itself instead of starting a result screen, so the
        // wait is on its finishing.
        waitUntil("the authentication", form::isFinishing);
        assertTrue(SharedPreferenceManager.instance().getRealNameAuthorityState());
        // Now that the flag is set, the same entry opens the provident-fund result instead of the
        // form.
        tapText(main, "公积金");
        follow(main, ProvidentFundResultActivity.class);
    }
}
