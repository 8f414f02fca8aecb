/*
 * Tests the gallery screen virgin: what starting it reads and resets, how selection updates the
 * preview, and the set, download and share buttons. Images are compared by the top-left pixel of
 * the decoded bitmaps. A wallpaper resource is found from its name in the "sandananda" array and
 * the resource type stored under "bowie". Effects are read from preference counters, the shadow
 * WallpaperManager, the shadow content resolver, the downloads folder and started intents.
 */
package com.mibelix.wallpaper.bamboowallpaperHD;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

public class GalleryTest extends AppCase {

    private String nameOf(int position) {
        // The position indexes the name array directly, so an out-of-range position throws.
        return app.getResources().getStringArray(R.array.sandananda)[position];
    }

    private int wallpaperOf(int position) {
        // getIdentifier returns 0 when nothing matches.
        return app.getResources().getIdentifier(nameOf(position), pref("bowie"), app.getPackageName());
    }

    private int colourOf(int position) {
        // The top-left pixel stands in for the whole image, which works only while the images
        // differ there, as the check on positions 0 and 2 does.
        return BitmapFactory.decodeResource(app.getResources(), wallpaperOf(position)).getPixel(0, 0);
    }

    private int previewColour(virgin gallery) {
        // The preview ImageView must hold a BitmapDrawable, or the cast fails.
        return ((BitmapDrawable) ((ImageView) gallery.findViewById(R.id.dine)).getDrawable()).getBitmap().getPixel(0, 0);
    }

    private byte[] bytesOf(InputStream in) throws Exception {
        // try-with-resources closes the resource stream once it has been read.
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    @Test
    public void startReadsSettingsResetsCountersAndShowsEveryThumbnail() {
        // The counters are seeded above zero so that resetting them on start can be seen.
        prefs().edit().putLong("unreal", 3).putLong("aircraft", 2).putLong("cest", 4).apply();
        virgin gallery = start(virgin.class);

        assertTrue(Long.parseLong(pref("stuff")) >= 1);
        assertFalse(pref("bowie").isEmpty());
        assertEquals(1, prefs().getLong("textured", 0));
        // Each read defaults to -1, so the sum is 0 only if all three keys exist and hold 0; one
        // missing key makes it -1 or less.
        assertEquals(0, prefs().getLong("unreal", -1) + prefs().getLong("aircraft", -1) + prefs().getLong("cest", -1));
        Gallery thumbs = gallery.findViewById(R.id.sandeep);
        assertEquals(app.getResources().getStringArray(R.array.requires).length, thumbs.getCount());
        assertTrue(thumbs.getChildCount() > 1);
        assertEquals(colourOf(thumbs.getSelectedItemPosition()), previewColour(gallery));
    }

    @Test
    public void selectingAnotherThumbnailShowsItsWallpaper() {
        virgin gallery = start(virgin.class);
        ((Gallery) gallery.findViewById(R.id.sandeep)).setSelection(2);
        idle();

        // This guard is needed because equal colours would let the next assertion pass even if
        // selection changed nothing.
        assertNotEquals(colourOf(0), colourOf(2));
        assertEquals(colourOf(2), previewColour(gallery));
    }

    @Test
    public void setWallpaperAppliesTheSelectionCountsItAndOpensRating() {
        virgin gallery = start(virgin.class);
        ((Gallery) gallery.findViewById(R.id.sandeep)).setSelection(1);
        idle();
        gallery.findViewById(R.id.buster).performClick();

        // Reads the bitmap that the shadow WallpaperManager holds as the system wallpaper.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(colourOf(1), wallpaper.getPixel(0, 0));
        assertEquals(1, prefs().getLong("unreal", 0));
        assertEquals(1, prefs().getLong("empower", 0));
        // The "lucas" preference is set to the message under "speakers", which RateTest shows on
        // the rate screen.
        assertEquals(pref("speakers"), pref("lucas"));
        assertEquals(pull.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void downloadAsksForStorageAndWritesNothingWhenRefused() {
        virgin gallery = start(virgin.class);
        gallery.findViewById(R.id.guards).performClick();

        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(gallery).getLastRequestedPermission().requestedPermissions[0]);
        // The denial is reported straight to the activity's permission callback.
        gallery.onRequestPermissionsResult(0, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), pref("mehmood")).exists());
        assertEquals(0, prefs().getLong("aircraft", 0));
        // The first call takes whatever the click started; the second must be null, so refusing
        // opens no rate screen.
        shadowOf(gallery).getNextStartedActivity();
        assertEquals(null, shadowOf(gallery).getNextStartedActivity());
    }

    @Test
    public void downloadWritesTheImageOnceRegistersItCountsItAndOpensRating() throws Exception {
        // The permission is granted before start, so the click downloads without asking.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        virgin gallery = start(virgin.class);
        gallery.findViewById(R.id.guards).performClick();
        // This takes the rate screen opened by the first download, so the last assertion reads the
        // one from the second.
        shadowOf(gallery).getNextStartedActivity();
        gallery.findViewById(R.id.guards).performClick();

        // The file name is a preference prefix, the wallpaper name, and two more preference parts.
        String name = pref("isis") + nameOf(0) + pref("deliberate") + pref("minute");
        File saved = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), pref("mehmood")), name);
        // The saved file must match the raw resource byte for byte.
        assertArrayEquals(bytesOf(app.getResources().openRawResource(wallpaperOf(0))), Files.readAllBytes(saved.toPath()));
        ShadowContentResolver.InsertStatement insert = shadowOf(app.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals(saved.getAbsolutePath(), insert.getContentValues().getAsString(MediaStore.Images.Media.DATA));
        assertEquals("image/*", insert.getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
        // Two clicks bring both counters to 2.
        assertEquals(2, prefs().getLong("aircraft", 0));
        assertEquals(2, prefs().getLong("danuj", 0));
        assertEquals(pref("honest") + pref("mehmood") + name, pref("lucas"));
        assertEquals(pull.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareAsksForStorageThenOffersThePngThroughTheFileProvider() throws Exception {
        virgin gallery = start(virgin.class);
        ((Gallery) gallery.findViewById(R.id.sandeep)).setSelection(2);
        idle();
        gallery.findViewById(R.id.precious).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(gallery).getLastRequestedPermission().requestedPermissions[0]);
        // This takes what the click started, so the next read is the chooser.
        shadowOf(gallery).getNextStartedActivity();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        gallery.onRequestPermissionsResult(0, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});

        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("content", uri.getScheme());
        assertEquals("image/png", send.getType());
        // The read grant is what lets a receiving app open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading back through the content resolver shows the URI really serves the PNG of
        // position 2.
        Bitmap shared = BitmapFactory.decodeStream(app.getContentResolver().openInputStream(uri));
        assertEquals(colourOf(2), shared.getPixel(0, 0));
    }
}
