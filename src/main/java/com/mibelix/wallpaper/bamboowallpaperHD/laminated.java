/*
 * Plain data holder that Gson fills from the JSON stored under "bhooshit"; the screens read its
 * strings to build genius records and compare yajnesh, crashed and lakshin.
 */
package com.mibelix.wallpaper.bamboowallpaperHD;

public class laminated {

    public long wounded;
    public String villagers11,
            villagers12,
            villagers21,
            villagers22,
            villagers32,
            villagers41,
            villagers42,
            villagers31,
            inviting,
            yajnesh,
            behaviour,
            crashed;
    public long sterile;
    public long lakshin;
    public long tourism;
    public long colorado;
}
