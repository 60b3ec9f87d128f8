package com.evmetro.znj.login;

import android.Manifest;
import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;

import com.evmetro.lib.view.PatternView;
import com.evmetro.znj.R;
import com.evmetro.znj.login.cmcc.CMCCAuthLoginActivity;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.support.AppTestBase;

import java.util.ArrayList;
import java.util.List;

/** Steps the login tests share: the Mine tab, the login gate and its pages. */
abstract class LoginTestBase extends AppTestBase {

    /** An L: down the left column, along the bottom row. */
    static final int[][] PATTERN = {{0, 0}, {1, 0}, {2, 0}, {2, 1}, {2, 2}};
    static final int[][] OTHER = {{0, 0}, {0, 1}, {0, 2}, {1, 2}, {2, 2}};

    /** Start, then the Mine tab (bottom tab 4). */
    MainActivity openMine() {
        MainActivity main = startApp();
        tapTab(main, 4);
        return main;
    }

    /** The carrier one-tap screen opens first; the user allows the phone-state permission and it falls back. */
    LoginActivity throughCarrierLogin(Activity from) {
        grantPermissions(Manifest.permission.READ_PHONE_STATE);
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

    void click(View root, int id) {
        click(root.findViewById(id));
    }

    void waitFinished(AppCompatActivity activity) {
        waitUntil(activity.getClass().getSimpleName() + " to close", activity::isFinishing);
    }

    static List<PatternView.Cell> cells(int[][] pattern) {
        List<PatternView.Cell> cells = new ArrayList<>();
        for (int[] c : pattern) {
            cells.add(PatternView.Cell.of(c[0], c[1]));
        }
        return cells;
    }

    /** Draws cells ({row, column}) on a pattern grid with one finger. */
    void draw(View grid, int[][] cells) {
        float size = grid.getWidth() / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            float x = size * (cells[i][1] + 0.5f);
            float y = size * (cells[i][0] + 0.5f);
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + cells.length, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
    }
}
