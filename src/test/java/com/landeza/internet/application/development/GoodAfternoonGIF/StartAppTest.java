/*
 * One Robolectric run that launches the splash with the test server started. It advances the main
 * looper's clock past the splash countdown and checks that the splash finished, marked its ad step
 * done and started the main screen. It then builds that screen and draws its window into
 * target/screenshot.png. NATIVE graphics mode makes drawing produce real pixels rather than an
 * empty bitmap.
 */
package com.landeza.internet.application.development.GoodAfternoonGIF;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.landeza.internet.application.development.GoodAfternoonGIF.GOODAFTER_activity.GOODAFTER_LVHB_MainActivity;
import com.landeza.internet.application.development.GoodAfternoonGIF.GOODAFTER_activity.GOODAFTER_SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import unnamed.AdDataHelper;

/**
 * The start command: starts the server stand-in, launches the launcher activity in Robolectric,
 * lets the splash finish, prints the screen that shows and writes target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @Test
    public void launch() throws Exception {
        ServerSupport.start();
        GOODAFTER_SplashActivity splash = Robolectric.buildActivity(GOODAFTER_SplashActivity.class).setup().get();
        // Ads are on in the shipped settings: the 5 s countdown ends in the app-open ad step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // The splash's last started activity, taken after six seconds of looper time.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        // Set once the splash has finished its app-open ad step.
        assertTrue(AdDataHelper.adShown);
        assertEquals(GOODAFTER_LVHB_MainActivity.class.getName(), next.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(GOODAFTER_LVHB_MainActivity.class, next).setup().get();
        System.out.println("Screen after the splash: " + screen.getClass().getSimpleName());
        View root = screen.getWindow().getDecorView();
        // The bitmap takes the window's size after setup has laid it out; a width or height of
        // zero would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }
}
