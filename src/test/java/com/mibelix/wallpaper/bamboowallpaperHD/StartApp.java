/*
 * Boots the launcher screen under Robolectric and prints a text outline of its view tree. The test
 * resolves and resumes the launcher activity, drains the main looper for about a second, then
 * passes the decor view to print, which recurses over visible views. Native graphics mode gives
 * bitmaps real pixels for the colour print reads.
 */
package com.mibelix.wallpaper.bamboowallpaperHD;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * Starts the app in its host, Robolectric, the way a launcher does: it asks the package manager
 * for this package's MAIN/LAUNCHER activity, starts it, takes it to resumed and prints what its
 * first screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        // With no launcher activity the list is empty and get(0) throws.
        String name = found.get(0).activityInfo.name;
        // Makes the intent explicit and adds the new-task flag a launcher sets.
        launch.setClassName(app, name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setup() takes the activity through create, start and resume before get() returns it.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launch).setup().get();
        // Lets the background work (the preview's decode) finish and post its result.
        for (int i = 0; i < 50; i++) {
            // Fifty rounds of 20 ms give other threads about a second, and each idle runs what
            // they posted to the main thread.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Launcher activity: " + name + " (" + activity.getTitle() + ")");
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // An invisible view hides its whole branch.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof Gallery) {
            Gallery gallery = (Gallery) view;
            System.out.println(indent + "Gallery: " + gallery.getCount() + " wallpapers, selected #" + gallery.getSelectedItemPosition());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + (view instanceof Button ? "Button: " : "Text: ") + ((TextView) view).getText());
        } else if (view instanceof android.widget.ImageView && view.getId() != View.NO_ID) {
            android.graphics.drawable.Drawable d = ((android.widget.ImageView) view).getDrawable();
            String shown = "empty";
            if (d instanceof android.graphics.drawable.BitmapDrawable) {
                android.graphics.Bitmap b = ((android.graphics.drawable.BitmapDrawable) d).getBitmap();
                // The mask drops alpha and toHexString drops leading zeros: pixel 0xff00ff00
                // prints as ff00.
                shown = b.getWidth() + "x" + b.getHeight() + " image, colour #" + Integer.toHexString(b.getPixel(0, 0) & 0xffffff);
            }
            System.out.println(indent + "Image " + view.getResources().getResourceEntryName(view.getId()) + ": " + shown);
        }
        // A gallery is reported by count alone, so its item views are not walked.
        if (view instanceof ViewGroup && !(view instanceof Gallery)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
