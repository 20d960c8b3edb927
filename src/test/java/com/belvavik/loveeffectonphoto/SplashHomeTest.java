/*
 * Checks the path from the manifest's launcher activity to the home screen, and the home screen's
 * rate, share and privacy buttons. Splash timing is driven by idling the main looper for set
 * durations, and each button's effect is read from the next started activity or the latest toast.
 */
package com.belvavik.loveeffectonphoto;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.belvavik.loveeffectonphoto.videomaker.Activities.MainActivity;
import com.belvavik.loveeffectonphoto.videomaker.Activities.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashHomeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launcherOpensHomeAfterTheSplashTime() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Splash.class.getName(), launch.getComponent().getClassName());
        Splash splash = Robolectric.buildActivity(Splash.class, launch).create().get();
        // Nothing starts after 2199 ms and the home screen starts after one more, so the splash
        // delay is exactly 2200 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2199));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backOnTheSplashLeavesAndCancelsTheLaunch() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Backing out finishes the splash and drops its pending launch: five seconds later nothing
        // has been started.
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void homeButtonsOpenStoreShareAndPrivacy() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        String store = "https://play.google.com/store/apps/details?id=" + app.getPackageName();
        // With activity checks on and nothing resolving the store link, the rate button shows a
        // toast instead of starting anything.
        shadowOf(app).checkActivities(true);
        home.findViewById(R.id.ivrate).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(store));
        // Once a resolver exists for that exact view intent, the same button opens the store link.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, new ResolveInfo());
        home.findViewById(R.id.ivrate).performClick();
        assertEquals(store, shadowOf(home).getNextStartedActivity().getDataString());

        // Checks are turned off so the share intent starts without a resolver; its text is the app
        // name, a line break, "Download at : " and the store link.
        shadowOf(app).checkActivities(false);
        home.findViewById(R.id.ivshare).performClick();
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(app.getString(R.string.app_name) + "\nDownload at : " + store, share.getStringExtra(Intent.EXTRA_TEXT));

        home.findViewById(R.id.imgprivacy).performClick();
        assertEquals("https://policy.example/privacy", shadowOf(home).getNextStartedActivity().getDataString());
    }
}
