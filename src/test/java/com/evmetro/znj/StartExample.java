package com.evmetro.znj;

import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.support.AppTestBase;

import org.junit.Test;

/**
 * The program's start (README): starts the backend stand-in, launches the launcher activity, lets the
 * splash run out, follows it to the screen it opens and prints that screen and its visible texts.
 */
public class StartExample extends AppTestBase {

    @Test
    public void start() {
        MainActivity main = startApp();
        waitUntil("the home tab to show content", () -> !texts(main.getWindow().getDecorView()).isEmpty());
        idle();
        System.out.println("Screen: " + main.getClass().getName());
        for (String text : texts(main.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
