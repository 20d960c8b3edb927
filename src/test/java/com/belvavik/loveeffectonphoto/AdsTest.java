/*
 * Robolectric tests of how MainActivity's ad handling drives its views: filling and replacing the
 * native ad, hiding the placement after a failed load, and an interstitial that is used up when
 * the album opens or the effect screen starts, and loaded again in between. Each test builds a
 * fresh activity and idles the main looper before checking views.
 */
package com.belvavik.loveeffectonphoto;

import static android.os.Looper.getMainLooper;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.handlers.AdVisibilityListener;
import app.ui.handlers.NativeAdLoadedListener;
import c.c.b.b.e.a.k4;
import com.belvavik.loveeffectonphoto.videomaker.Activities.Album_Acti;
import com.belvavik.loveeffectonphoto.videomaker.Activities.MainActivity;
import com.belvavik.loveeffectonphoto.videomaker.Activities.SelectEffectActivity;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import lib.photo.core.task.result.TaskResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Idling the main looper runs the work posted during set-up, so the ads have loaded before a
     * test reads any view.
     */
    private MainActivity start() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return a;
    }

    /**
     * Visibilities of the placement, the loading view and the background image, in that order.
     */
    private int[] shown(MainActivity a) {
        return new int[] {a.findViewById(R.id.dAdPlacement).getVisibility(), a.findViewById(R.id.dLoading).getVisibility(),
                a.findViewById(R.id.ddimgbg).getVisibility()};
    }

    @Test
    public void nativeAdFillsPlaceholderAndNextReplacesIt() {
        MainActivity a = start();
        ViewGroup holder = a.findViewById(R.id.fl_adplaceholder);
        assertEquals(1, holder.getChildCount());
        assertEquals("Test ad stand-in-native", ((TextView) holder.findViewById(R.id.ad_headline)).getText().toString());
        // The headline is filled while the body view is expected to stay hidden.
        assertEquals(INVISIBLE, holder.findViewById(R.id.ad_body).getVisibility());
        assertArrayEquals(new int[] {VISIBLE, INVISIBLE, INVISIBLE}, shown(a));

        // Kept so the test can check that loading a second ad clears the first one's headline.
        UnifiedNativeAd first = a.adHolder;
        k4 next = new k4("Next", "Body", null, null);
        new NativeAdLoadedListener(a).onUnifiedNativeAdLoaded(next);
        assertNull(first.getHeadline());
        assertSame(next, a.adHolder);
        // Still a single child: the new ad's view replaces the old one instead of being added next
        // to it.
        assertEquals(1, holder.getChildCount());
        assertEquals("Next", ((TextView) holder.findViewById(R.id.ad_headline)).getText().toString());
    }

    @Test
    public void failedAdHidesPlacement() {
        MainActivity a = start();
        // After a failed load all three views are hidden, including the placement that had been
        // shown.
        new AdVisibilityListener(a).onAdFailedToLoad(3);
        assertArrayEquals(new int[] {INVISIBLE, INVISIBLE, INVISIBLE}, shown(a));
    }

    @Test
    public void closedInterstitialOpensPendingScreen() {
        MainActivity a = start();
        assertTrue(a.interstitialAd.isLoaded());
        // The album click uses up the loaded interstitial and still starts Album_Acti.
        a.findViewById(R.id.ivalbum).performClick();
        assertFalse(a.interstitialAd.isLoaded());
        assertEquals(Album_Acti.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Idling lets the next interstitial load, so the effect screen's start can use it up as
        // well.
        shadowOf(getMainLooper()).idle();
        assertTrue(a.interstitialAd.isLoaded());
        a.processedImagePath = "/cache/tempPic.jpg";
        // Calls onPostExecute directly with a result whose error is null, skipping the background
        // work; the path set just before must arrive as SelectEffectActivity's extra.
        a.new ImageProcessTask().onPostExecute(new TaskResult());
        Intent effect = shadowOf(a).getNextStartedActivity();
        assertEquals(SelectEffectActivity.class.getName(), effect.getComponent().getClassName());
        assertEquals("/cache/tempPic.jpg", effect.getStringExtra("processedImagePath"));
        assertFalse(a.interstitialAd.isLoaded());
    }
}
