package com.mibelix.wallpaper.bamboowallpaperHD;

/**
 * Holds one comma-separated settings record. All fields stay at 0 or the empty string unless the
 * record passes the checks below.
 */
public class genius {
    long intro;
    long dhanajit;
    long tanav;
    long monitored;
    long blind;
    String telecom;
    String simulator;
    long saurabh;

    public genius(String acs){
        String[] acsArr = acs.split(",");
        // At least eight fields are required. A shorter record or a blank or non-numeric field 0
        // to 5 falls back to the defaults.
        if(acsArr.length > 7) {

            if (!isNumeric(acsArr[0].replace(" ", "")) || !isNumeric(acsArr[1].replace(" ", "")) || !isNumeric(acsArr[2].replace(" ", ""))
                    || !isNumeric(acsArr[3].replace(" ", "")) || !isNumeric(acsArr[4].replace(" ", "")) || !isNumeric(acsArr[5].replace(" ", "")))
            {
                intro = 0;
                dhanajit = 0;
                tanav = 0;
                monitored = 0;
                blind = 0;
                saurabh = 0;
                telecom = "";
                simulator = "";
            } else {
                intro = Long.parseLong(acsArr[0].replace(" ", ""));
                dhanajit = Long.parseLong(acsArr[1].replace(" ", ""));
                tanav = Long.parseLong(acsArr[2].replace(" ", ""));
                monitored = Long.parseLong(acsArr[3].replace(" ", ""));
                blind = Long.parseLong(acsArr[4].replace(" ", ""));
                // blind is never stored below 1, so a parsed 0 or -3 becomes 1.
                if(blind < 1) { blind = 1; }
                saurabh = Long.parseLong(acsArr[5].replace(" ", ""));
                // Spaces are removed and the value is lower-cased. Field 7 only has its spaces
                // removed and keeps its case.
                telecom = acsArr[6].replace(" ", "").toLowerCase();
                simulator = acsArr[7].replace(" ", "");
            }
        } else {
            intro = 0;
            dhanajit = 0;
            tanav = 0;
            monitored = 0;
            blind = 0;
            saurabh = 0;
            telecom = "";
            simulator = "";
        }
    }

    /**
     * Returns true only if the whole string parses as a signed long. Callers remove every space
     * first, so "1 2" is checked as "12".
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
