/*
 * Pairs a laminated record, goodman, with a long value named cues.
 */
package com.mibelix.wallpaper.bamboowallpaperHD;

public class shyam {

    public laminated goodman;
    public long cues;
}
