/*
 * Checks three ad rules: how genius parses one comma-separated record into eight fields, which
 * repeated calls of ignorant.isShowTurn pass for one key, and how today's show and click counts
 * are read from shared preferences.
 */
package com.mibelix.wallpaper.bamboowallpaperHD;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;

public class RulesTest extends AppCase {
    private void assertRecord(genius g, long maxDailyShows, long countdownMillis, long maxDailyClicks, long minShows, long interval, long maxShows, String adType, String adUnit) {
        assertEquals(maxDailyShows, g.maxDailyShows);
        assertEquals(countdownMillis, g.countdownMillis);
        assertEquals(maxDailyClicks, g.maxDailyClicks);
        assertEquals(minShows, g.minShows);
        assertEquals(interval, g.interval);
        assertEquals(maxShows, g.maxShows);
        assertEquals(adType, g.adType);
        assertEquals(adUnit, g.adUnit);
    }

    @Test
    public void adRecordsParseWithoutSpacesAndFallBackToNothing() {
        // Spaces are dropped inside fields and the type is lower-cased, so "1 500" reads as 1500
        // and " Ad Mob " as "admob"; a ninth field is ignored.
        assertRecord(new genius(" 5,1 500,3,0, 2,100, Ad Mob ,ca-app/ X,extra"), 5, 1500, 3, 0, 2, 100, "admob", "ca-app/X");
        // A negative interval, here -3, is read as 1.
        assertRecord(new genius("5,1500,3,0,-3,100,admob,x"), 5, 1500, 3, 0, 1, 100, "admob", "x");
        // Each string lacks a field or has a blank or non-numeric number, and each yields all
        // zeros and empty strings, never a partial record.
        for (String fallback : new String[] {"", "5,1500,3,0,1,100,admob", "5,x,3,0,1,100,admob,x", "5,1500,3, ,1,100,admob,x",
                "5,1500,3,0,,100,admob,x", "5,1500,3,x,1,100,admob,x", "5,1500,3,0,x,100,admob,x", "5,1500,3,0,1,,admob,x"}) {
            assertRecord(new genius(fallback), 0, 0, 0, 0, 0, 0, "", "");
        }
    }

    @Test
    public void championsLetsEveryIntervalthCallPassAfterTheMinimumUnderTheCap() {
        firstStart();
        Activity screen = start(virgin.class);
        StringBuilder calls = new StringBuilder();
        // With 2, 3 and 100, only the third and sixth of seven calls on one key pass.
        for (int i = 0; i < 7; i++) calls.append(ignorant.isShowTurn(screen, "cadence", 2L, 3L, 100L) ? 'Y' : 'n');
        assertEquals("nnYnnYn", calls.toString());
        // The same key is refused with a zero last argument, while a fresh key with 1 there passes
        // on its first call.
        assertEquals(false, ignorant.isShowTurn(screen, "cadence", 0L, 1L, 0L));
        assertEquals(true, ignorant.isShowTurn(screen, "other", 0L, 1L, 1L));
    }

    @Test
    public void dailyCountersCountTodayPerPlacement() {
        firstStart();
        Activity screen = start(virgin.class);
        long now = System.currentTimeMillis();
        String today = day(now);
        String yesterday = day(now - 86_400_000L);
        // Yesterday's entry and placement q are decoys: only today's key for the asked placement
        // counts, zurich keys for shows and secrecy keys for clicks.
        prefs().edit().putLong("zurich" + today + "p", 2).putLong("zurich" + yesterday + "p", 9).putLong("zurich" + today + "q", 9)
                .putLong("secrecy" + today + "p", 3).putLong("secrecy" + yesterday + "p", 9).apply();

        assertEquals(2, ignorant.getShowCount(screen, "p"));
        assertEquals(3, ignorant.getClickCount(screen, "p"));
        // q has no secrecy entry for today, so its count is 0.
        assertEquals(0, ignorant.getClickCount(screen, "q"));
    }
}
