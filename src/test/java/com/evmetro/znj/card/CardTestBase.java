package com.evmetro.znj.card;

import java.io.IOException;

import org.junit.Before;

import android.app.Activity;
import android.app.Dialog;

import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.support.Accounts;
import com.evmetro.znj.support.AppTestBase;

/** The card servers reset; start as the real-name user, tap Gov home entries, wait for dialogs and SMS codes. */
abstract class CardTestBase extends AppTestBase {

    static final String ID = "440402199003071232";

    /** Cards, bindings and approvals back to the stand-in's seed (the stand-in lives for the whole run). */
    @Before
    public void resetCardServers() throws IOException {
        post("http://card.stub.example/reset", "");
    }

    /** The real-name user logged in, the program started on its Gov home tab. */
    MainActivity startAsRealNameUser() {
        Accounts.logIn(Accounts.REAL_NAME_PHONE, Accounts.PASSWORD);
        return startApp();
    }

    /** Taps the Gov home grid entry with this title (once the stand-in's entries show). */
    void tapService(Activity main, String title) {
        waitForText(main, title);
        tapText(main, title);
    }

    /** The shown dialog of this type (the loading dialog may come first). */
    <T extends Dialog> T waitForDialog(Class<T> type) {
        waitUntil("a dialog", () -> type.isInstance(latestDialog()) && latestDialog().isShowing());
        return type.cast(latestDialog());
    }

    /** The last SMS code the stand-in sent to phone, once it has sent one. */
    String smsCode(String phone) {
        waitUntil("an SMS code for " + phone, () -> !"null".equals(Accounts.lastCode(phone)));
        return Accounts.lastCode(phone);
    }
}
