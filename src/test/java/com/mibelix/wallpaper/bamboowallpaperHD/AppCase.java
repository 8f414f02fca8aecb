/*
 * Base for every test. Each test runs under Robolectric with native graphics, and static state is
 * wiped before it. Helpers cover the app's private preferences file "boots", the main looper,
 * starting activities, ad log reads and the Firebase node whose path comes from two preferences. A
 * typical test calls firstStart so the bundled settings are in the preferences, storeRemote to
 * seed the node, and then start. Posted work only runs when idle or pass drives the main looper,
 * which is why helpers call them after each action.
 */
package com.mibelix.wallpaper.bamboowallpaperHD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/** What the tests share: a fresh process state, the app's settings and its remote database. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppCase {
    /**
     * Set afresh by freshProcess before each test.
     */
    android.app.Application app;

    @Before
    public void freshProcess() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Static state outlives a test in Robolectric's sandbox; a new process starts without it.
        for (Class<?> type : new Class<?>[] {ignorant.class, FirebaseDatabase.class, UnityAds.class}) {
            // Only static fields that are not synthetic are reset. Final collections and maps are
            // emptied in place, since their reference cannot be replaced; other final fields keep
            // their value. Non-final int fields become 0, booleans false, and every other type
            // null.
            for (Field f : type.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) continue;
                f.setAccessible(true);
                if (Modifier.isFinal(f.getModifiers())) {
                    if (f.get(null) instanceof Collection) ((Collection<?>) f.get(null)).clear();
                    if (f.get(null) instanceof Map) ((Map<?, ?>) f.get(null)).clear();
                } else if (f.getType() == int.class) {
                    f.setInt(null, 0);
                } else if (f.getType() == boolean.class) {
                    f.setBoolean(null, false);
                } else {
                    f.set(null, null);
                }
            }
        }
        // getField only finds public fields, and these four are set to an empty string instead of
        // the null they got above.
        for (String f : new String[] {"unityPlacement", "unityGameId", "preloadUnityPlacement", "preloadUnityGameId"}) ignorant.class.getField(f).set(null, "");
        // AsyncTasks then run at once on the calling thread, so their results are there before the
        // test asserts.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    SharedPreferences prefs() {
        return app.getSharedPreferences("boots", Context.MODE_PRIVATE);
    }

    String pref(String key) {
        // A missing key gives "", so Long.parseLong(pref("stuff")) throws unless the settings were
        // stored first.
        return prefs().getString(key, "");
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void pass(long millis) {
        // Moves the looper clock forward and runs each task that falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(app, type)).get();
    }

    <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume; idle then runs whatever those
        // steps posted.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    /** The ad shows that a network's stand-in logged, oldest first. */
    List<String> shown(String network) {
        List<String> shows = new ArrayList<>();
        // Entries keep the log's order, one per log item of that tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(network)) shows.add(item.msg);
        return shows;
    }

    /** The day part of ignorant's counter keys, as it builds them. */
    String day(long millis) {
        // java.sql.Date prints as year-month-day with dashes; removing them leaves eight digits.
        return new java.sql.Date(millis).toString().replace("-", "");
    }

    /** Runs the countdown that the activity started for its result and hands the result back. */
    void countdown(ActivityController<? extends Activity> screen) {
        // get consumes the started intent, and it must target the repeated countdown screen.
        ShadowActivity.IntentForResult started = shadowOf(screen.get()).getNextStartedActivityForResult();
        assertEquals(repeated.class.getName(), started.intent.getComponent().getClassName());
        // The caller is paused and stopped first, as it would be while the countdown covers it.
        screen.pause().stop();
        ActivityController<repeated> timer = Robolectric.buildActivity(repeated.class, started.intent).setup();
        // Waits the duration passed in the "strauss" extra, or 0 ms if it is absent, then expects
        // the timer to be finishing.
        pass(started.intent.getLongExtra("strauss", 0));
        assertTrue(timer.get().isFinishing());
        // The timer's result code and intent go back to the caller, which is then restarted and
        // resumed as on a real return.
        shadowOf(screen.get()).receiveResult(started.intent, shadowOf(timer.get()).getResultCode(), shadowOf(timer.get()).getResultIntent());
        screen.restart().resume();
        idle();
    }

    /** The gallery once, so that the bundled settings are in the preferences. */
    void firstStart() {
        // The full lifecycle down to destroy means a later start builds a new instance.
        Robolectric.buildActivity(virgin.class).setup().pause().stop().destroy();
        idle();
    }

    void installPlayServices() {
        PackageInfo info = new PackageInfo();
        // Registering this package makes Play Services look installed; RemoteSettingsTest shows
        // the remote node is not read without it.
        info.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    String node() {
        return pref("adopted") + pref("shishir");
    }

    void storeRemote(laminated settings, long cues) {
        shyam value = new shyam();
        value.goodman = settings;
        value.cues = cues;
        FirebaseDatabase.getInstance().getReference(node()).setValue(value);
    }

    shyam readRemote() {
        // A one-element array lets the anonymous listener hand back its value. idle runs the
        // callback, and the method returns null if no callback came.
        final shyam[] read = new shyam[1];
        FirebaseDatabase.getInstance().getReference(node()).addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                read[0] = snapshot.getValue(shyam.class);
            }

            public void onCancelled(DatabaseError error) {
                // A cancelled read fails the test outright.
                throw new AssertionError(error.getMessage());
            }
        });
        idle();
        return read[0];
    }

    /** Settings as the remote database would hold them, with the given ad records. */
    laminated settings(String villagers21, String villagers22, String villagers32) {
        laminated s = new laminated();
        // sterile copies the stored default. tourism 1 and wounded 2 give the frame thresholds
        // that AdsTest checks.
        s.sterile = Long.parseLong(pref("stuff"));
        s.tourism = 1;
        s.wounded = 2;
        s.lakshin = 2;
        s.inviting = pref("ilamporai");
        s.yajnesh = pref("rapid");
        s.crashed = pref("communal");
        s.villagers21 = villagers21;
        s.villagers22 = villagers22;
        s.villagers32 = villagers32;
        return s;
    }

    /** A record that always passes its gates: caps 5, countdown 1500 ms, every time, at most 100. */
    String record(String network, String unit) {
        // For example, record("x", "a21") gives "5,1500,5,0,1,100,x,a21": six numeric fields, then
        // the network, then the unit.
        return "5,1500,5,0,1,100," + network + "," + unit;
    }
}
