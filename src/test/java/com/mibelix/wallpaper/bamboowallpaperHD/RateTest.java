/*
 * Tests the rate screen pull, opened with the intent the gallery starts after setting the
 * wallpaper. It checks the texts, the layout after enough sets, the rate button opening the store
 * web page, a store app or a link named by settings, continue showing a preloaded ad after the
 * countdown, close, and whether a resume keeps or closes the screen by the marker in "arivumadhi".
 */
package com.mibelix.wallpaper.bamboowallpaperHD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class RateTest extends AppCase {
    @Before
    public void bundledSettingsStored() {
        firstStart();
    }

    /** Sets the wallpaper the given number of times and opens the rate screen as the gallery does. */
    private ActivityController<pull> rateAfterSets(int sets) {
        // Each click's started intent replaces the last, so the rate screen opens with the intent
        // from the final set.
        virgin gallery = start(virgin.class);
        Intent opened = null;
        for (int i = 0; i < sets; i++) {
            gallery.findViewById(R.id.buster).performClick();
            opened = shadowOf(gallery).getNextStartedActivity();
        }
        return start(pull.class, opened);
    }

    private String text(pull rate, int id) {
        return ((TextView) rate.findViewById(id)).getText().toString();
    }

    private Intent tapRate(pull rate) {
        rate.findViewById(R.id.pavalan).performClick();
        return shadowOf(rate).getNextStartedActivity();
    }

    @Test
    public void showsTitleMessageAndTheRatingPrompt() {
        pull rate = rateAfterSets(1).get();

        assertEquals(pref("stripper"), text(rate, R.id.raghavendra));
        assertEquals(pref("speakers"), text(rate, R.id.assertion));
        assertEquals(pref("samarendra"), text(rate, R.id.beads));
        assertEquals(View.VISIBLE, rate.findViewById(R.id.busy).getVisibility());
        assertEquals(pref("pediatrics"), text(rate, R.id.pavalan));
        assertEquals(pref("finals"), text(rate, R.id.chromium));
        assertEquals(View.VISIBLE, rate.findViewById(R.id.chromium).getVisibility());
    }

    @Test
    public void enoughSetsCentreTheRateButtonAlone() {
        // Three sets are enough for the single-button layout; one set, as in the other tests,
        // still shows continue.
        pull rate = rateAfterSets(3).get();

        assertEquals(View.GONE, rate.findViewById(R.id.chromium).getVisibility());
        int[] rules = ((RelativeLayout.LayoutParams) rate.findViewById(R.id.pavalan).getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        // Showing that layout counts once under "cest".
        assertEquals(1, prefs().getLong("cest", 0));
    }

    @Test
    public void rateOpensTheWebStorePageRecordsItThenOpensMoreApps() {
        pull rate = rateAfterSets(1).get();

        // The first tap opens the web page and records "etash"; a second tap then opens shines.
        Intent store = tapRate(rate);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse(pref("miracle") + app.getPackageName()), store.getData());
        assertEquals(1, prefs().getLong("etash", 0));
        assertEquals(shines.class.getName(), tapRate(rate).getComponent().getClassName());
    }

    @Test
    public void rateUsesTheStoreAppWhenInstalled() {
        ResolveInfo storeApp = new ResolveInfo();
        storeApp.activityInfo = new ActivityInfo();
        storeApp.activityInfo.name = "StoreActivity";
        storeApp.activityInfo.applicationInfo = new ApplicationInfo();
        storeApp.activityInfo.packageName = storeApp.activityInfo.applicationInfo.packageName = pref("invisible");
        Uri page = Uri.parse(pref("memory") + app.getPackageName());
        // Only an ACTION_VIEW on the "memory" page resolves to this fake store activity, so the
        // app has to build exactly that intent to target it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), storeApp);

        Intent store = tapRate(rateAfterSets(1).get());
        assertEquals(page, store.getData());
        assertEquals(pref("invisible"), store.getComponent().getPackageName());
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void aStoreNamedBySettingsMakesTheSecondTapOpenTheirLink() {
        installPlayServices();
        laminated remote = settings("", "", "");
        // The store name is upper-cased, so the test relies on it matching regardless of case.
        remote.crashed = pref("forehead").toUpperCase();
        storeRemote(remote, 99);
        pull rate = rateAfterSets(1).get();

        // The first tap's store page is discarded; only the second tap's intent carries the
        // settings' link.
        tapRate(rate);
        Intent link = tapRate(rate);
        assertEquals(Uri.parse(pref("pascal") + pref("wretch")), link.getData());
        // Every bit of the number stored under "varij" must be set in the link's flags.
        assertEquals(Integer.parseInt(pref("varij")), link.getFlags() & Integer.parseInt(pref("varij")));
        assertEquals(pref("volcano"), pref("arivumadhi"));
    }

    @Test
    public void continueShowsThePreloadedAdAfterTheCountdownElseCloses() {
        installPlayServices();
        // Only the rate screen's record is filled, so any AdMob show comes from continue.
        storeRemote(settings("", "", record(pref("insists"), "p32")), 99);
        ActivityController<pull> rate = rateAfterSets(1);
        rate.get().findViewById(R.id.chromium).performClick();
        countdown(rate);

        assertEquals("show p32", shown("AdMob").get(0));
        assertEquals(1, ignorant.getShowCount(rate.get(), pref("westport")));

        // Once the store was visited, no more ads: continue closes.
        prefs().edit().putLong("etash", 1).apply();
        // Built without the gallery's intent, this new instance still reads "etash" and closes on
        // continue.
        pull plain = Robolectric.buildActivity(pull.class).setup().get();
        plain.findViewById(R.id.chromium).performClick();
        assertTrue(plain.isFinishing());
    }

    @Test
    public void closeCloses() {
        pull rate = rateAfterSets(1).get();
        rate.findViewById(R.id.emotion).performClick();
        assertTrue(rate.isFinishing());
    }

    @Test
    public void returningKeepsOrClosesTheScreenAsItsMarkerSays() {
        // Each row gives the preference key for the marker, the key for the placement just shown,
        // and whether resuming must close the screen.
        String[][] cases = {
                {"influences", "", "keep"}, {"carroll", "", "keep"}, {"samar", "regulate", "keep"},
                {"samar", "westport", "close"}, {"volcano", "", "close"}, {"although", "", "close"}};
        for (String[] c : cases) {
            ActivityController<pull> rate = Robolectric.buildActivity(pull.class).setup();
            // The marker and placement are set while the screen is paused, so the resume that
            // follows is what reads them.
            rate.pause();
            prefs().edit().putString("arivumadhi", pref(c[0])).apply();
            ignorant.shownPlacement = pref(c[1]);
            rate.resume();
            assertEquals(c[0] + " " + c[1], c[2].equals("close"), rate.get().isFinishing());
            // Whatever the row, a resume sets the marker back to the value under "carroll".
            assertEquals(pref("carroll"), pref("arivumadhi"));
        }
    }
}
