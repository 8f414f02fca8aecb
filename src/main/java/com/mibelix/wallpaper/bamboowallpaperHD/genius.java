/*
 * Turns one comma-separated settings record into ad limits: fields 0 to 5 become longs after every
 * space is removed, field 6 becomes the lowercased ad type and field 7 the ad unit. For example
 * "3, 5000, 2, 1, 2, 10, AdMob, ab cd" yields maxDailyShows 3, countdownMillis 5000, interval 2,
 * maxShows 10, adType "admob" and adUnit "abcd".
 */
package com.mibelix.wallpaper.bamboowallpaperHD;

public class genius {
    long maxDailyShows;
    long countdownMillis;
    long maxDailyClicks;
    long minShows;
    long interval;
    String adType;
    String adUnit;
    long maxShows;

    public genius(String record){
        // String.split drops trailing empty fields, so a record ending in a comma after field 6
        // has only seven parts and takes the defaults; any fields after the eighth are ignored.
        String[] values = record.split(",");
        // At least eight fields are required. A shorter record or a blank or non-numeric field 0
        // to 5 falls back to the defaults.
        if(values.length > 7) {

            if (!isNumeric(values[0].replace(" ", "")) || !isNumeric(values[1].replace(" ", "")) || !isNumeric(values[2].replace(" ", ""))
                    || !isNumeric(values[3].replace(" ", "")) || !isNumeric(values[4].replace(" ", "")) || !isNumeric(values[5].replace(" ", "")))
            {
                maxDailyShows = 0;
                countdownMillis = 0;
                maxDailyClicks = 0;
                minShows = 0;
                interval = 0;
                maxShows = 0;
                adType = "";
                adUnit = "";
            } else {
                maxDailyShows = Long.parseLong(values[0].replace(" ", ""));
                countdownMillis = Long.parseLong(values[1].replace(" ", ""));
                maxDailyClicks = Long.parseLong(values[2].replace(" ", ""));
                minShows = Long.parseLong(values[3].replace(" ", ""));
                interval = Long.parseLong(values[4].replace(" ", ""));
                // interval is never stored below 1, so a parsed 0 or -3 becomes 1.
                if(interval < 1) { interval = 1; }
                maxShows = Long.parseLong(values[5].replace(" ", ""));
                adType = values[6].replace(" ", "").toLowerCase();
                adUnit = values[7].replace(" ", "");
            }
        } else {
            maxDailyShows = 0;
            countdownMillis = 0;
            maxDailyClicks = 0;
            minShows = 0;
            interval = 0;
            maxShows = 0;
            adType = "";
            adUnit = "";
        }
    }

    /**
     * A number outside the long range also throws NumberFormatException here, so it counts as
     * non-numeric and sends the whole record to the defaults.
     */
    public boolean isNumeric(String value){
        try {
            Long.parseLong(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
