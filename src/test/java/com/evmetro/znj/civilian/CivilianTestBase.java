package com.evmetro.znj.civilian;

import android.Manifest;

import org.robolectric.annotation.Config;

import com.evmetro.znj.gov.civilianpeople.CivilianPeopleActivity;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.support.AppTestBase;
import com.evmetro.znj.support.BackendProcess;

/**
 * The way into the convenience services from the Gov home grid, and reading the stand-in's log.
 * A tall screen, so the lists lay out every row.
 */
@Config(qualifiers = "w400dp-h3000dp")
abstract class CivilianTestBase extends AppTestBase {

    /** The Gov home grid's item for Router path /gov/conveniences (stubs/backend/seed of the gov area). */
    static final String GRID_ITEM = "便民服务";

    MainActivity main;

    /** Program start, the Gov home tab's grid item for /gov/conveniences, then the convenience home. */
    CivilianPeopleActivity openHome() {
        main = startApp();
        waitForText(main, GRID_ITEM);
        tapText(main, GRID_ITEM);
        CivilianPeopleActivity home = follow(main, CivilianPeopleActivity.class);
        waitForText(home, "下水道疏通");
        return home;
    }

    static void grantLocation() {
        grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Where the stand-in's log ends now, for {@link #loggedSince}. */
    static long logMark() {
        return BackendProcess.log().length();
    }

    /** Whether the stand-in answered a request whose line holds what since the mark. */
    static boolean loggedSince(long mark, String what) {
        try (java.io.RandomAccessFile log = new java.io.RandomAccessFile(BackendProcess.log(), "r")) {
            byte[] tail = new byte[(int) Math.max(0, log.length() - mark)];
            log.seek(mark);
            log.readFully(tail);
            return new String(tail, java.nio.charset.StandardCharsets.UTF_8).contains(what);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
