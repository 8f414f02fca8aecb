package com.mibelix.wallpaper.bamboowallpaperHD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Gallery;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class AdsTest extends AppCase {
    /**
     * The gallery that startWith opened; the helpers and assertions all work on this one screen.
     */
    private ActivityController<virgin> gallery;

    @Before
    public void bundledSettingsStored() {
        firstStart();
    }

    private void startWith(laminated remote) {
        installPlayServices();
        // The cue count differs from the local one, which RemoteSettingsTest shows is what makes
        // the gallery fetch and apply the node's settings, so these ad records take effect.
        storeRemote(remote, Long.parseLong(pref("stuff")) + 1);
        gallery = start(virgin.class, new Intent(app, virgin.class));
    }

    private void browseUntilTheCountdown() {
        Gallery thumbs = gallery.get().findViewById(R.id.sandeep);
        // This stops after 29 selections or as soon as an activity was started for a result.
        // Peeking leaves the started intent in place for countdown. The modulo wraps the position,
        // so with 10 thumbnails step 10 goes back to 0.
        for (int i = 1; i < 30 && shadowOf(gallery.get()).peekNextStartedActivityForResult() == null; i++) {
            thumbs.setSelection(i % thumbs.getCount());
            // Selection callbacks are posted, so they must run before the loop checks again.
            idle();
        }
    }

    private void browsingShowsThePreloadedAd(String tag, String unit22) {
        browseUntilTheCountdown();
        countdown(gallery);
        // The last entry is taken because the log may also hold the earlier show of the first ad.
        assertEquals(unit22, shown(tag).get(shown(tag).size() - 1));
        assertEquals(1, ignorant.getShowCount(gallery.get(), pref("route")));
        // RateTest reads this same marker to decide whether the rate screen closes on return.
        assertEquals(pref("samar"), pref("arivumadhi"));
        assertTrue("preloaded again on return", ignorant.isPreloadReady(gallery.get()));
    }

    @Test
    public void admobShowsTheLoadedAdAfterItsCountdownAndThePreloadedOneWhileBrowsing() {
        // The first record names the network in upper case, so this test only passes if the
        // network name matches regardless of case.
        startWith(settings(record(pref("insists").toUpperCase(), "a21"), record(pref("insists"), "a22"), ""));
        // Only the countdown lets AdMob's loaded ad show; before it the log is empty.
        countdown(gallery);
        assertEquals("show a21", shown("AdMob").get(0));
        assertEquals(1, ignorant.getShowCount(gallery.get(), pref("parikshit")));

        browsingShowsThePreloadedAd("AdMob", "show a22");
    }

    @Test
    public void facebookShowsTheLoadedAdAtOnceAndThePreloadedOneWhileBrowsing() {
        startWith(settings(record(pref("bolivia"), "f21"), record(pref("bolivia"), "f22"), ""));
        // There is no countdown before this check, so the Audience Network ad shows as soon as it
        // has loaded.
        assertEquals("show f21", shown("AudienceNetwork").get(0));

        browsingShowsThePreloadedAd("AudienceNetwork", "show f22");
    }

    @Test
    public void unityShowsAPlacementWhenReadyAndThePreloadedOneWhileBrowsing() {
        // The log shows only the part after '#', as the 'show u21' assertion expects.
        startWith(settings(record(pref("reduces"), "77#u21"), record(pref("reduces"), "77#u22"), ""));
        assertEquals("show u21", shown("UnityAds").get(0));
        assertEquals(1, ignorant.getClickCount(gallery.get(), pref("parikshit")));

        browsingShowsThePreloadedAd("UnityAds", "show u22");
        assertEquals(1, ignorant.getClickCount(gallery.get(), pref("route")));
    }

    /**
     * Each getView call for position 0 counts as one frame. Peeking means a countdown found here
     * is still there for a later countdown call.
     */
    private boolean countdownAfterFrames(int frames) {
        Gallery thumbs = gallery.get().findViewById(R.id.sandeep);
        for (int i = 0; i < frames; i++) thumbs.getAdapter().getView(0, thumbs.getChildAt(0), thumbs);
        return shadowOf(gallery.get()).peekNextStartedActivityForResult() != null;
    }

    @Test
    public void theFirstAdNeedsMoreThanTourismPlusFiveFramesTheNextMoreThanWounded() {
        startWith(settings("", record(pref("insists"), "a22"), ""));
        gallery.get().frameCount = 0;
        // settings() sets tourism 1 and wounded 2. The && only makes the second call if the first
        // returned false, so frames add up: 6 frames start nothing and the 7th starts the
        // countdown, which is more than 1 + 5. After a reset, 2 frames are not enough and the 3rd
        // is.
        assertTrue(!countdownAfterFrames(6) && countdownAfterFrames(1));
        countdown(gallery);
        gallery.get().frameCount = 0;
        assertTrue(!countdownAfterFrames(2) && countdownAfterFrames(1));
    }

    @Test
    public void returningToTheGalleryPreloadsOnlyWhatIsMissing() {
        startWith(settings("", record(pref("insists"), "a22"), ""));
        // Both comparisons are by reference, so this checks whether the preload object was
        // replaced, not whether it is equal.
        Object preloaded = ignorant.admobPreloadInterstitial;
        gallery.pause().resume();
        idle();
        assertTrue(preloaded == ignorant.admobPreloadInterstitial);

        // Once the placement to preload changes, the held ad no longer fits, so the next resume
        // loads a new one.
        ignorant.preloadPlacement = pref("westport");
        gallery.pause().resume();
        idle();
        assertTrue(preloaded != ignorant.admobPreloadInterstitial && ignorant.admobPreloadInterstitial.isLoaded());

        preloaded = ignorant.admobPreloadInterstitial;
        // A shown preload is used up, so the next resume must replace it with a fresh loaded one.
        ignorant.admobPreloadInterstitial.show();
        gallery.pause().resume();
        idle();
        assertTrue(preloaded != ignorant.admobPreloadInterstitial && ignorant.admobPreloadInterstitial.isLoaded());
    }

    @Test
    public void todaysCapStopsTheAdsOfAPlacement() {
        String today = "zurich" + day(System.currentTimeMillis());
        // Both placements are set to 5 for today, the cap that record() writes, so neither
        // placement may show or preload.
        prefs().edit().putLong(today + pref("parikshit"), 5).putLong(today + pref("route"), 5).apply();
        startWith(settings(record(pref("insists"), "a21"), record(pref("insists"), "a22"), ""));

        browseUntilTheCountdown();
        // get, unlike peek, consumes the intent, so this is null only if nothing was started at
        // all.
        assertNull(shadowOf(gallery.get()).getNextStartedActivityForResult());
        assertTrue(shown("AdMob").isEmpty());
        assertNull(ignorant.admobPreloadInterstitial);
    }

    @Test
    public void anUnknownNetworkLoadsNothingAndSaysSoWhenErrorsShow() {
        laminated remote = settings("", record("nowhere", "n22"), record("nowhere", "n32"));
        // With inviting set to this value, the test expects the "crunch" toast every time a load
        // fails.
        remote.inviting = pref("singing");
        startWith(remote);
        // The loop runs twice to show that the toast comes back on every resume, not only the
        // first. Each reset means the latest toast can only come from that resume.
        for (int i = 0; i < 2; i++) {
            ShadowToast.reset();
            gallery.pause().resume();
            idle();
            assertEquals(pref("crunch"), ShadowToast.getTextOfLatestToast());
        }

        // The rate screen reads the same settings, so it toasts when created, when resumed and
        // when continue is pressed, and continue then closes it.
        ActivityController<pull> rate = start(pull.class, new Intent(app, pull.class));
        assertEquals(pref("crunch"), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        rate.pause().resume();
        idle();
        assertEquals(pref("crunch"), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        rate.get().findViewById(R.id.chromium).performClick();
        assertEquals(pref("crunch"), ShadowToast.getTextOfLatestToast());
        assertTrue(rate.get().isFinishing());
        assertNull(ignorant.admobPreloadInterstitial);
    }
}
