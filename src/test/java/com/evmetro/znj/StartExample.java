package com.evmetro.znj;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.support.AppTestBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start (README): starts the backend stand-in, launches the launcher activity, lets the
 * splash run out, follows it to the screen it opens and prints that screen and its visible texts; the
 * screen is also drawn to start-screen.png in the build directory.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample extends AppTestBase {

    @Test
    public void start() throws IOException {
        MainActivity main = startApp();
        View screen = main.getWindow().getDecorView();
        waitUntil("the home tab to show content", () -> !texts(screen).isEmpty());
        idle();
        System.out.println("Screen: " + main.getClass().getName());
        for (String text : texts(screen)) {
            System.out.println("  " + text);
        }
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File png = new File(new File(System.getProperty("stub.log")).getParentFile(), "start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png);
    }
}
