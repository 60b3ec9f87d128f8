package com.evmetro.znj.login;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.login.cmcc.CMCCAuthLoginActivity;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.support.AppTestBase;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Steps the login tests share: the Mine tab, the login gate and typing into screens. */
abstract class LoginTestBase extends AppTestBase {

    /** Start, then the Mine tab (bottom tab 4). */
    MainActivity openMine() {
        MainActivity main = startApp();
        main.getBottomBar().getTabAtPosition(4).performClick();
        idle();
        return main;
    }

    /** The carrier one-tap screen opens first; the user allows the phone-state permission and it falls back. */
    LoginActivity throughCarrierLogin(Activity from) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        CMCCAuthLoginActivity cmcc = follow(from, CMCCAuthLoginActivity.class);
        waitUntil("the carrier screen to give way", cmcc::isFinishing);
        return follow(cmcc, LoginActivity.class);
    }

    /** Mine tab "log in" while logged out, through to the app's own login screen. */
    LoginActivity loginScreenFromMine(MainActivity main) {
        main.findViewById(R.id.user_info_has_not_login).performClick();
        idle();
        return throughCarrierLogin(main);
    }

    /** The root view of a login page (tag "PhonePwdLoginFragment" or "PhoneSmsLoginFragment"). */
    static View page(LoginActivity login, String tag) {
        Fragment wrapper = login.getSupportFragmentManager().findFragmentByTag("WrapperLoginFragment");
        return wrapper.getChildFragmentManager().findFragmentByTag(tag).getView();
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    void waitForToast(String text) {
        waitUntil("toast " + text, () -> text.equals(toast()));
    }

    void waitFinished(AppCompatActivity activity) {
        waitUntil(activity.getClass().getSimpleName() + " to close", activity::isFinishing);
    }
}
