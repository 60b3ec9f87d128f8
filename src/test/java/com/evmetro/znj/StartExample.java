package com.evmetro.znj;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

    private static java.util.List<String> texts(View view) {
        java.util.List<String> out = new java.util.ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, java.util.List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
