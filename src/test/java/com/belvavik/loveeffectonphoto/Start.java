/*
 * Builds whatever activity the launcher intent names, then whatever that activity starts once the
 * splash delay has passed, and prints the text visible on that second screen. Printing waits for
 * the home strip's adapter and walks the window's decor view.
 */
package com.belvavik.loveeffectonphoto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubs.CatalogServer;

/**
 * The README's start, not a test: `mvn -q test -Dtest=Start` launches the app from the launcher activity that
 * the manifest names, with the catalogue stand-in serving, lets the splash time pass and prints the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        CatalogServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        // 2200 ms is the splash delay SplashHomeTest measures, after which the next screen has
        // been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2200));
        Intent next = shadowOf(app).getNextStartedActivity();
        screen = Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        RecyclerView strip = screen.findViewById(R.id.m_recAds);
        TestSupport.await(() -> strip.getAdapter() != null, 10000);
        // A further 100 ms lets work posted for the strip's layout and binding run before
        // printing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    /**
     * Walks the tree depth first in child order, printing each non-empty TextView's text indented
     * by two spaces; a view that is not shown is skipped with its children. Buttons extend
     * TextView, so their labels print too.
     */
    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
}
