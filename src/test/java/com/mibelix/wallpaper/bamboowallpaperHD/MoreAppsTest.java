/*
 * Tests the more-apps screen shines, opened after the bundled settings are stored. Its headings
 * and tile labels come from preferences, each tile opens a store page built from the "miracle"
 * prefix and that tile's id preference, the share item sends this app's link, its own ad follows
 * the countdown, and close finishes it.
 */
package com.mibelix.wallpaper.bamboowallpaperHD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class MoreAppsTest extends AppCase {
    private shines screen;

    @Before
    public void opened() {
        firstStart();
        screen = start(shines.class);
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsHeadingsAndEightTilesThatOpenTheirStorePages() {
        assertEquals(pref("download"), text(R.id.medley));
        assertEquals(pref("quamar"), text(R.id.pers));
        // titles and titleKeys are parallel: each view id is checked against the key at the same
        // index.
        int[] titles = {R.id.sartaj, R.id.researcher, R.id.queue, R.id.unicef, R.id.chithayu, R.id.bungalow, R.id.benefit};
        String[] titleKeys = {"niger", "chrysler", "keeling", "anugya", "func", "twain", "defender"};
        for (int i = 0; i < titles.length; i++) assertEquals(pref(titleKeys[i]), text(titles[i]));
        // All eight labels show the same text, the value under "suparna".
        for (int id : new int[] {R.id.clark, R.id.redskins, R.id.plus, R.id.notions, R.id.maturity, R.id.kosher, R.id.progress, R.id.gaussian}) {
            assertEquals(pref("suparna"), text(id));
        }
        int[] tiles = {R.id.agents, R.id.ascii, R.id.prison, R.id.exchanges, R.id.consulate, R.id.slope, R.id.rake, R.id.attack};
        String[] ids = {"mistaken", "khalid", "brunswick", "ancestor", "viewed", "surveyor", "lucy", "infect"};
        for (int i = 0; i < tiles.length; i++) {
            screen.findViewById(tiles[i]).performClick();
            // getNextStartedActivity consumes the intent, so each round sees only its own tile's
            // intent.
            assertEquals(Uri.parse(pref("miracle") + pref(ids[i])), shadowOf(screen).getNextStartedActivity().getData());
        }
    }

    @Test
    public void shareSendsThisAppsStoreLink() {
        // clickMenuItem returns true only if the screen handled the item.
        assertTrue(shadowOf(screen).clickMenuItem(R.id.action_share));
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(pref("existing"), sent.getType());
        assertEquals(pref("miracle") + app.getPackageName(), sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void itsAdShowsAfterTheCountdown() {
        installPlayServices();
        laminated remote = settings("", "", "");
        // Only the more-apps record is set; the gallery's three are empty, so the AdMob show can
        // only come from this screen.
        remote.villagers41 = record(pref("insists"), "m41");
        storeRemote(remote, 99);
        // RemoteSettingsTest shows that starting the gallery is what reads the node, so it comes
        // before the more-apps screen.
        start(virgin.class);
        ActivityController<shines> more = start(shines.class, new Intent(app, shines.class));
        countdown(more);

        assertEquals("show m41", shown("AdMob").get(0));
        assertEquals(1, ignorant.getShowCount(more.get(), pref("pdas")));
    }

    @Test
    public void closeCloses() {
        screen.findViewById(R.id.delightful).performClick();
        assertTrue(screen.isFinishing());
    }
}
