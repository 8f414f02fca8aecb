/*
 * Tests how starting the gallery reconciles the bundled settings, stored as JSON under "bhooshit"
 * with the default cue count under "stuff", with the Firebase node. Without Play Services or a
 * network the bundled settings stay. An empty node is filled with the defaults, and a different
 * cue count fetches and applies the node. An equal count, or 999 over the default, keeps the local
 * settings unless the local count is below the default.
 */
package com.mibelix.wallpaper.bamboowallpaperHD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;

public class RemoteSettingsTest extends AppCase {
    /**
     * Captured right after the first start, as the baseline that later starts must keep or
     * replace.
     */
    private String bundled;
    private long defaultCues;

    @Before
    public void bundledSettingsStored() {
        firstStart();
        bundled = pref("bhooshit");
        defaultCues = Long.parseLong(pref("stuff"));
    }

    private laminated other(String inviting) {
        laminated s = settings("", "", "");
        // tourism 42 marks settings as fetched, since the bundled ones differ.
        s.tourism = 42;
        s.inviting = inviting;
        return s;
    }

    private laminated local() {
        return new Gson().fromJson(pref("bhooshit"), laminated.class);
    }

    @Test
    public void withoutPlayServicesOrNetworkTheBundledSettingsStay() {
        storeRemote(other(pref("singing")), defaultCues + 4);
        start(virgin.class);
        assertEquals(bundled, pref("bhooshit"));

        installPlayServices();
        // A null active network makes the device look offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        start(virgin.class);
        assertEquals(bundled, pref("bhooshit"));
        // Offline, the local count in "exclusive" stays at the default, and "maureen" is stored as
        // false.
        assertEquals(defaultCues, prefs().getLong("exclusive", 0));
        assertFalse(prefs().getBoolean("maureen", true));
    }

    @Test
    public void anEmptyNodeGetsTheDefaultSettings() {
        installPlayServices();
        start(virgin.class);

        // Reads the node back after the start has written the defaults into it.
        shyam remote = readRemote();
        assertEquals(defaultCues, remote.cues);
        assertEquals(Long.parseLong(pref("toxic")), remote.goodman.tourism);
        assertEquals(pref("ilamporai"), remote.goodman.inviting);
        assertEquals(bundled, pref("bhooshit"));
    }

    @Test
    public void anotherCueCountFetchesStoresAndAppliesTheNodesSettings() {
        installPlayServices();
        storeRemote(other(pref("singing")), defaultCues + 4);
        start(virgin.class);

        assertEquals(42, local().tourism);
        assertEquals(defaultCues + 4, prefs().getLong("exclusive", 0));
        assertTrue(prefs().getBoolean("maureen", false));
    }

    @Test
    public void anEqualCountOr999OverTheDefaultKeepsTheLocalSettings() {
        installPlayServices();
        storeRemote(other(pref("ilamporai")), defaultCues);
        start(virgin.class);
        assertEquals(bundled, pref("bhooshit"));

        // 999 against a local count equal to the default changes nothing.
        storeRemote(other(pref("ilamporai")), 999);
        start(virgin.class);
        assertEquals(bundled, pref("bhooshit"));

        // 999 over a local count below the default fetches after all.
        prefs().edit().putLong("exclusive", defaultCues - 1).apply();
        // With the local count one below the default, the same 999 node is fetched, applied and
        // its count stored.
        start(virgin.class);
        assertEquals(42, local().tourism);
        assertEquals(999, prefs().getLong("exclusive", 0));
    }
}
