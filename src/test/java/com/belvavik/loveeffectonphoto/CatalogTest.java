/*
 * Drives the promotional catalogue through Robolectric: the home screen's strip, the catalogue
 * screen's grid and the exit dialogs of two screens. Each fetch test starts the local
 * CatalogServer, builds the activity, waits for the list's adapter, then checks the static lists
 * the activity filled and that tapping a bound row opens a store link. Offline runs clear the
 * active network before the activity is created.
 */
package com.belvavik.loveeffectonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.handlers.AppAdListParser;

import com.belvavik.loveeffectonphoto.videomaker.Activities.MainActivity;
import com.belvavik.loveeffectonphoto.videomaker.Activities.ShowResultActivity;
import com.belvavik.loveeffectonphoto.videomaker.Activities.SkipActivity;

import easyimage.util.AdInfo;
import easyimage.util.AppInfo;
import easyimage.util.MediumAdInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import stubs.CatalogServer;

@RunWith(RobolectricTestRunner.class)
public class CatalogTest {
    /**
     * Prefix of every expected store link; a package name is appended to it.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    /**
     * These lists are static fields, so entries added in one test could still be there in the next
     * and break the exact counts of three and the empty-promo start of assertExitDialog.
     */
    @Before
    public void clear() {
        MainActivity.promoItems.clear();
        MainActivity.cachedItems.clear();
        SkipActivity.services.clear();
        SkipActivity.promoApps.clear();
        SkipActivity.categories.clear();
    }

    /**
     * Each of the three lists and the shown adapter must hold exactly three items, and no app may
     * be this app's own package. Putting all four sizes in one list comparison reports every size
     * when one is off.
     */
    private static void assertCatalogue(List<AppInfo> apps, List<AdInfo> promos, List<MediumAdInfo> mediums, RecyclerView shown) {
        assertEquals(Arrays.asList(3, 3, 3, 3), Arrays.asList(apps.size(), promos.size(), mediums.size(), shown.getAdapter().getItemCount()));
        for (AppInfo app : apps) assertFalse(app.packageName.equals("com.belvavik.loveeffectonphoto"));
        for (int k = 0; k < 3; k++) {
            AdInfo small = promos.get(k);
            MediumAdInfo medium = mediums.get(k);
            // The small promo's icon serves as the medium promo's banner, which is why small.icon
            // is compared with both medium.icon and medium.banner.
            assertEquals(Arrays.asList(small.title, small.icon, small.description, small.packageName, small.button, small.icon),
                    Arrays.asList(medium.title, medium.icon, medium.description, medium.packageName, medium.button, medium.banner));
        }
    }

    /**
     * Binds a row of view type 0 to position 1, not 0, so the click must carry the second entry's
     * package rather than the first's.
     */
    private static void assertTapOpensStore(Activity activity, RecyclerView list, String packageName) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, 1);
        holder.itemView.performClick();
        assertEquals(STORE + packageName, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void homeStripAndExitSheet() throws Exception {
        // The server is already listening when setup() runs the activity through create and
        // resume; the adapter is then polled for up to 20 seconds.
        CatalogServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.await(() -> main.m_recAds.getAdapter() != null, 20000);
        assertCatalogue(MainActivity.appItems, MainActivity.promoItems, MainActivity.cachedItems, main.m_recAds);
        assertTapOpensStore(main, main.m_recAds, MainActivity.appItems.get(1).packageName);

        // With the app list and adapter cleared, the next lines can tell whether the parser's
        // result puts a list back on screen.
        MainActivity.appItems.clear();
        main.m_recAds.setAdapter(null);
        // The parser runs on the test thread with a one-app payload and posts a message with what
        // 2 to the activity's handler instead of touching views.
        new AppAdListParser(() -> main, "{data:[{applist:[{app_name:'A',app_icon:'i',app_package:'p.q',app_description:'d'}]}]}").run();
        assertTrue(main.messageHandler.hasMessages(2));
        // Once the handler has consumed that message the strip still has no adapter.
        TestSupport.await(() -> !main.messageHandler.hasMessages(2), 1000);
        assertNull(main.m_recAds.getAdapter());

        // Each back press builds a new exit dialog, so the latest dialog is looked up again: no
        // keeps the activity, yes finishes it.
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_no).performClick();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_yes).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void catalogScreenShowsTheGrid() throws Exception {
        CatalogServer.start();
        SkipActivity skip = Robolectric.buildActivity(SkipActivity.class).setup().get();
        TestSupport.await(() -> skip.serviceRecycler.getAdapter() != null, 20000);
        // The grid's top layout is shown once loading is done; the start button then leaves for
        // the home screen.
        assertEquals(View.VISIBLE, skip.topLayout.getVisibility());
        assertCatalogue(SkipActivity.services, SkipActivity.promoApps, SkipActivity.categories, skip.serviceRecycler);
        assertTapOpensStore(skip, skip.serviceRecycler, SkipActivity.services.get(1).packageName);
        skip.startButton.performClick();
        assertGoneHome(skip);
    }

    /**
     * With no network from the first lifecycle call, nothing is fetched, which also leaves the
     * promo list empty for assertExitDialog.
     */
    private static SkipActivity offlineCatalog() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        return Robolectric.buildActivity(SkipActivity.class).setup().get();
    }

    @Test
    public void offlineCatalogGoesHome() {
        assertGoneHome(offlineCatalog());
    }

    /**
     * The next started activity must target MainActivity and the given activity must be finishing.
     */
    private static void assertGoneHome(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * The icon is left unset; the dialog's text fields are checked against the other values.
     */
    private static AdInfo promo() {
        AdInfo ad = new AdInfo();
        ad.title = "Heart Frames";
        ad.description = "Frames";
        ad.button = "Install";
        ad.packageName = "com.example.heartframes";
        return ad;
    }

    /**
     * Queued starts are cleared first so the later reads see only the store intents from the
     * dialog.
     */
    private static void assertExitDialog(Activity activity, List<AdInfo> promos) {
        shadowOf(activity).clearNextStartedActivities();
        activity.onBackPressed();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.dAdLayout).getVisibility());
        promos.add(promo());
        // The promo list is read when the dialog is built, so a second back press is needed to
        // show the added entry.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View ad = dialog.findViewById(R.id.dAdLayout);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals("Heart Frames Frames Install", ((TextView) dialog.findViewById(R.id.dAppTitle)).getText() + " "
                + ((TextView) dialog.findViewById(R.id.dAppDesc)).getText() + " " + ((TextView) dialog.findViewById(R.id.dAppButton)).getText());
        // The ad block and its button each start their own store intent.
        ad.performClick();
        assertEquals(STORE + "com.example.heartframes", shadowOf(activity).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.dAppButton).performClick();
        assertEquals(STORE + "com.example.heartframes", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void exitDialogs() {
        // The cast picks the String overload of putExtra, so the extra is present but null.
        Intent result = new Intent(RuntimeEnvironment.getApplication(), ShowResultActivity.class).putExtra("outputFilePath", (String) null);
        assertExitDialog(Robolectric.buildActivity(ShowResultActivity.class, result).setup().get(), MainActivity.promoItems);
        assertExitDialog(offlineCatalog(), SkipActivity.promoApps);
    }
}
