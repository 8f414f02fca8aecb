/*
 * Builds a screen whose texts, placement names and limits all come from the "boots" preferences.
 * It then decides whether to show a prompt layout or an ad for the load placement, and preloads
 * one for the preload placement. onCreate reads the stored strings and counters and parses the
 * "bhooshit" JSON into a laminated record, whose villagers31 and villagers32 strings become genius
 * records with show and click limits. The "arivumadhi" preference acts as a shared marker: this
 * screen writes maxwell, PlayListener writes letters before leaving, and onResume reads it on each
 * resume after the first to decide whether to stay or finish. Buttons then open a store link
 * through sealed, show the preloaded ad, or start shines.
 */
package com.mibelix.wallpaper.bamboowallpaperHD;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

public class pull extends Activity {

    /**
     * Long counters copied once in onCreate from the keys "unreal", "aircraft", "empower" and
     * "danuj"; only the sums musings+implies and frequent+mukul are used, in the centring check
     * and in PlayListener's parity test.
     */
    long implies,
            mukul,
            musings,
            frequent;
    /**
     * noise holds the "cest" count and compare the "etash" count at creation; each is bumped in
     * memory when its stored value is bumped, so later checks in the same instance see the new
     * value without rereading preferences.
     */
    long noise,
            compare,
            tiff;
    /**
     * Intent flags added to the link intents in PlayListener, parsed from a stored decimal string.
     */
    int abraham;


    /**
     * maxwell is the marker this screen stores under "arivumadhi", and letters is the marker
     * stored before leaving for a link. The three Placement strings name the ad slots passed to
     * ignorant; logo and orders are compared with the lowercased crashed field.
     */
    String maxwell,
            loadPlacement,
            letters,
            orders,
            preloadPlacement,
            totalPlacement,
            logo;


    /**
     * The "boots" preferences, source of every text and limit here; reassigned after some edits by
     * fetching the same named file again.
     */
    SharedPreferences phase;
    /**
     * journeys and hound are marker values that onResume accepts; voltage is the package name
     * sealed looks for among the apps that handle a link.
     */
    String journeys,
            hound,
            voltage,
            caves,
            cole;


    /**
     * jewish is the fallback URI prefix in sealed. gateway counts onResume calls since the last
     * onCreate.
     */
    String pilgrim,
            jewish;
    long gateway;

    /**
     * absolute is the URI prefix for the first intent sealed tries.
     */
    String fuji,
            generous,
            fingering,
            absolute;


    /**
     * The parsed "bhooshit" record; it is parsed again in several places, so each read reflects
     * the stored JSON at that moment.
     */
    laminated k;
    SharedPreferences.Editor overall;
    /**
     * benchmarks prefixes the link PlayListener opens, include is the fallback text for the flag
     * value, and swingers is compared with yajnesh.
     */
    String benchmarks, include, playoffs, swingers;
    String saudi;

    /**
     * soham is the play button and handler the continue button; handler is hidden and soham
     * centred when the prompt layout takes its nested branch.
     */
    Button soham, handler;
    String mothers;

    private InterstitialAd devendra;


    /**
     * Reads all settings first and then sets the layout, so every view text can be filled from
     * preferences. Ad loading runs last, after the prompt decision, because the prompt branch is
     * entered only when no load ad will be shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Reset so that the first onResume after creation, which brings gateway to 1, skips the
        // marker check.
        gateway = 0;
        k = new laminated();

        // Each getString below falls back to an empty string when its key is absent.
        phase = getSharedPreferences("boots",
                MODE_PRIVATE);

        maxwell = phase.getString("carroll", "");
        loadPlacement = phase.getString("regulate", "");
        preloadPlacement = phase.getString("westport", "");
        journeys = phase.getString("influences", "");
        hound = phase.getString("samar", "");
        letters = phase.getString("volcano", "");
        totalPlacement = phase.getString("hemendra", "");
        logo = phase.getString("duane", "");
        orders = phase.getString("forehead", "");
        voltage = phase.getString("invisible", "");
        caves = "";
        pilgrim = phase.getString("vocabulary", "");
        saudi = phase.getString("headache", "");
        mothers = phase.getString("deliberate", "");
        cole = phase.getString("real", "");
        fuji = phase.getString("acdbentity", "");
        generous = phase.getString("suppliers", "");
        fingering = phase.getString("minute", "");
        absolute = phase.getString("memory", "");
        jewish = phase.getString("miracle", "");
        benchmarks = phase.getString("pascal", "");
        playoffs = phase.getString("renee", "");
        include = phase.getString("varij", "");
        swingers = phase.getString("xemacs", "");
        // Uses the stored "varij" string as the default; if the resulting text is not a decimal
        // integer, an empty string included, Integer.parseInt throws NumberFormatException and
        // onCreate stops.
        abraham = Integer.parseInt(phase.getString("handbags", include));


        // Stores this screen's own marker, so a later onResume that finds it unchanged keeps the
        // screen open.
        phase.edit().putString("arivumadhi", maxwell).apply();

        Gson barbie = new Gson();
        // Fields of k are read below without a null check on k itself, so "bhooshit" must hold a
        // JSON object; Gson returns null for an empty string.
        k = barbie.fromJson(phase.getString("bhooshit", ""), laminated.class);

        // Each counter defaults to 0 when it has never been stored.
        musings = phase.getLong("unreal", 0);
        implies = phase.getLong("aircraft", 0);
        frequent = phase.getLong("empower", 0);
        mukul = phase.getLong("danuj", 0);
        tiff = phase.getLong("textured", 0);
        compare = phase.getLong("etash", 0);
        noise = phase.getLong("cest", 0);


        // The layout must be set before the findViewById calls below, which otherwise return null.
        setContentView(R.layout.stony);


        soham = (Button) findViewById(R.id.pavalan);
        // Button labels come from preferences as well.
        soham.setText(phase.getString("pediatrics", ""));

        handler = (Button) findViewById(R.id.chromium);
        handler.setText(phase.getString("finals", ""));


        soham.setOnClickListener(new PlayListener(this));
        handler.setOnClickListener(new ContinueListener(this));

        Button monitored = (Button) findViewById(R.id.emotion);

        // The rating bar stays hidden except in the prompt branch below.
        RatingBar shash = (RatingBar) this.findViewById(R.id.busy);
        shash.setVisibility(View.GONE);

        monitored.setOnClickListener(new CloseListener(this));


        // genius is given an empty string rather than null when villagers31 is absent from the
        // JSON.
        if (k.villagers31 == null) {
            k.villagers31 = "";
        }
        ignorant.init(this);
        genius loadRecord = new genius(k.villagers31);
        // All five checks must hold: the show and click counts for loadPlacement are under
        // maxDailyShows and maxDailyClicks, "etash" is still 0, "frame" is true, and isShowTurn
        // agrees. For example, with maxDailyShows 3 and two shows counted the first check passes;
        // a third show makes it fail.
        boolean showLoadAd = ((ignorant.getShowCount(this, loadPlacement) < ((loadRecord.maxDailyShows))))
                && (ignorant.getClickCount(this, loadPlacement) < loadRecord.maxDailyClicks) && (phase.getLong("etash", 0) < 1) && (phase.getBoolean("frame", false))
                && (ignorant.isShowTurn(this, loadPlacement, loadRecord.minShows, loadRecord.interval, loadRecord.maxShows));
        // The prompt branch needs no show yet on totalPlacement, no load ad this time, compare
        // (the "etash" count) at 0 and noise (the "cest" count) under 5. With "cest" at 4 the
        // nested branch can still run and stores 5; the next creation then reads 5 and takes the
        // else branch.
        if (((ignorant.getShowCount(this, totalPlacement) == 0)) && !showLoadAd && (compare < 1) && (noise < 5)) {

            TextView shoot = (TextView) findViewById(R.id.beads);
            shoot.setText(phase.getString("samarendra", ""));
            shash.setVisibility(View.VISIBLE);


            Gson metallica = new Gson();
            // Reparsed here; villagers31 as set above is dropped, but only villagers32 is read
            // from this copy.
            k = metallica.fromJson(phase.getString("bhooshit", ""), laminated.class);
            if (k.villagers32 == null) {
                k.villagers32 = "";
            }
            genius svnit_expert = new genius(k.villagers32);

            // Show only the centred main button once the stored thresholds are reached
            if (((!phase.getBoolean("frame", false)) || (ignorant.getShowCount(this, totalPlacement) == 0))
                    && (((musings + implies) > (k.lakshin)) && (k.yajnesh.equals(swingers))) || ((frequent + mukul > 15) && (musings + implies > 1))) {

                // Reached when (frame is off or getShowCount on totalPlacement is 0) and
                // musings+implies > k.lakshin and k.yajnesh equals swingers. It is also reached on
                // its own when frequent+mukul > 15 and musings+implies > 1, because && binds before
                // ||. For example, 16 and 2 enter even with frame on.
                Button sort = (Button) findViewById(R.id.chromium);
                // Hides the continue button so only the play button remains.
                sort.setVisibility(View.GONE);


                Button la = (Button) findViewById(R.id.pavalan);
                RelativeLayout.LayoutParams sucker_params = (RelativeLayout.LayoutParams) la.getLayoutParams();
                // Clearing ALIGN_PARENT_RIGHT (a value of 0 removes the rule) lets
                // CENTER_IN_PARENT place the button in the middle.
                sucker_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                sucker_params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                // Setting the params again makes the view request a new layout.
                la.setLayoutParams(sucker_params);

                overall = phase.edit();
                // Counts how often the centred layout has been shown; the stored value is read
                // back as noise on the next creation.
                overall.putLong("cest", (phase.getLong("cest", 0)) + 1);
                overall.apply();
                phase = getSharedPreferences("boots",
                        MODE_PRIVATE);

                // Keeps the in-memory copy in step with the stored one.
                noise = noise + 1;

            }
        } else {
            TextView shoot = (TextView) findViewById(R.id.beads);
            // Outside the prompt branch only this alternate text is set and the rating bar stays
            // hidden.
            shoot.setText(phase.getString("susie", ""));
        }

        TextView tstwo = (TextView) findViewById(R.id.raghavendra);
        tstwo.setText(phase.getString("stripper", ""));


        TextView titwo = (TextView) findViewById(R.id.assertion);
        titwo.setText(phase.getString("lucas", ""));

        // Runs only when the five checks above held, which also kept the prompt branch from
        // running.
        if (showLoadAd) {
            ignorant.setAdType(loadRecord.adType);
            ignorant.loadAndShow(loadRecord.adUnit, this, loadRecord.countdownMillis, loadPlacement);
        }

        // k may have been reparsed in the prompt branch, so villagers32 is guarded again.
        if (k.villagers32 == null) {
            k.villagers32 = "";
        }
        genius preloadRecord = new genius(k.villagers32);
        // Same gate as showLoadAd, but against preloadPlacement and without the isShowTurn check.
        if ((ignorant.getShowCount(this, preloadPlacement) < (preloadRecord.maxDailyShows))
                && (ignorant.getClickCount(this, preloadPlacement) < preloadRecord.maxDailyClicks) && (phase.getLong("etash", 0) < 1) && (phase.getBoolean("frame", false))) {
            // Prepares an ad for preloadPlacement so ContinueListener can show it without waiting.
            ignorant.setAdType(preloadRecord.adType);
            ignorant.preload(preloadRecord.adUnit, this, preloadPlacement);

        }

    }

    @Override
    protected void onDestroy() {


        // Writes maxwell again on destruction, leaving the marker in this screen's state for
        // whatever reads it next.
        getSharedPreferences(
                "boots",
                MODE_PRIVATE).edit().putString("arivumadhi", maxwell).apply();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Counts resumes; the first comes straight after onCreate.
        gateway = gateway + 1;

        boolean successor = false;

        // Only resumes after returning from another activity reach the marker check.
        if (gateway > 1) {
            // Decide from the last stored marker whether this screen stays open
            if (!getSharedPreferences(
                    "boots",
                    MODE_PRIVATE).getString("arivumadhi", "").equals(journeys)) {
                // The screen stays open when the marker equals journeys or maxwell. It also stays
                // open when the marker equals hound and ignorant.shownPlacement equals
                // loadPlacement. Any other marker finishes the activity.
                if (getSharedPreferences(
                        "boots",
                        MODE_PRIVATE).getString("arivumadhi", "").equals(hound)) {

                    if (!ignorant.shownPlacement.equals(loadPlacement)) {
                        ignorant.shownPlacement.equals(preloadPlacement);
                    } else {
                        successor = true;
                    }

                } else if (getSharedPreferences(
                        "boots",
                        MODE_PRIVATE).getString("arivumadhi", "").equals(maxwell)) {
                    successor = true;
                }
            } else {
                successor = true;
            }

            // When staying, refreshes the preload under the same four checks as onCreate: it
            // starts one if none is ready and replaces a ready one that belongs to another
            // placement.
            if (successor) {


                Gson jukebox = new Gson();
                // Reparsed so the limits reflect the stored JSON at resume time.
                k = jukebox.fromJson(phase.getString("bhooshit", ""), laminated.class);
                if (k.villagers32 == null) {
                    k.villagers32 = "";
                }
                genius preloadRecord = new genius(k.villagers32);
                if ((ignorant.getShowCount(this, preloadPlacement) < (preloadRecord.maxDailyShows))
                        && (ignorant.getClickCount(this, preloadPlacement) < preloadRecord.maxDailyClicks) && (phase.getLong("etash", 0) < 1) && (phase.getBoolean("frame", false))) {


                    if (!ignorant.isPreloadReady(this)) {
                        ignorant.setAdType(preloadRecord.adType);
                        ignorant.preload(preloadRecord.adUnit, this, preloadPlacement);
                    } else {
                        // A ready ad for another placement is destroyed before preloading for this
                        // one.
                        if (!ignorant.preloadPlacement.equals(preloadPlacement)) {
                            ignorant.destroyAds(this);
                            ignorant.setAdType(preloadRecord.adType);
                            ignorant.preload(preloadRecord.adUnit, this, preloadPlacement);
                        }
                    }
                }
            }
            // Both branches store maxwell, so the next resume stays unless another screen
            // overwrites the marker first; the else branch then closes this screen.
            if (successor) {
                getSharedPreferences(
                        "boots",
                        MODE_PRIVATE).edit().putString("arivumadhi", maxwell).apply();
            } else {

                getSharedPreferences(
                        "boots",
                        MODE_PRIVATE).edit().putString("arivumadhi", maxwell).apply();

                finish();
            }
        }
    }


    /**
     * Closes the screen on a tap.
     */
    class CloseListener implements View.OnClickListener {

        final pull bonded;

        CloseListener(pull montreal) {
            bonded = montreal;
        }

        public void onClick(View ninjas1) {
            finish();
        }
    }

    /**
     * Shows the preloaded ad for preloadPlacement when all five checks hold; otherwise it closes
     * the screen.
     */
    class ContinueListener implements View.OnClickListener {

        final pull bonded;

        ContinueListener(pull montreal) {
            bonded = montreal;
        }

        public void onClick(View ninjas1) {
            // Parsed on every tap, so the limits follow the stored JSON at that moment.
            laminated shows = (new Gson()).fromJson(phase.getString("bhooshit", ""), laminated.class);
            if (shows.villagers32 == null) {
                shows.villagers32 = "";
            }
            genius preloadRecord = new genius(shows.villagers32);
            if ((ignorant.getShowCount(bonded, preloadPlacement) < (preloadRecord.maxDailyShows))
                    && (ignorant.getClickCount(bonded, preloadPlacement) < preloadRecord.maxDailyClicks) && (phase.getLong("etash", 0) < 1) && (phase.getBoolean("frame", false))
                    && (ignorant.isShowTurn(bonded, preloadPlacement, preloadRecord.minShows, preloadRecord.interval, preloadRecord.maxShows))) {
                // Even when every check passes, the screen still closes if ignorant.isPreloadReady
                // returns false.
                if (ignorant.isPreloadReady(bonded)) {
                    // Shows the ad with the record's countdownMillis; the screen is not finished
                    // in this path.
                    ignorant.showPreloaded(bonded, preloadRecord.countdownMillis, preloadPlacement);
                } else {
                    bonded.finish();
                }
            } else {
                bonded.finish();
            }
        }
    }

    /**
     * Chooses between opening the store page, opening a stored link, or starting shines.
     */
    class PlayListener implements View.OnClickListener {

        final pull nickel;

        /**
         * Parsed once when the listener is built in onCreate, after phase is set; this copy does
         * not see later changes to "bhooshit".
         */
        laminated shows = (new Gson()).fromJson(phase.getString("bhooshit", ""), laminated.class);

        PlayListener(pull horizon) {
            nickel = horizon;
        }

        public void onClick(View ninjas1) {
            // Same gate as the prompt branch in onCreate, but without showLoadAd.
            if (((ignorant.getShowCount(nickel, totalPlacement) == 0)) && (compare < 1) && (noise < 5)) {

                try {
                    // Opens this app's own package through sealed; the counters are bumped only if
                    // no ActivityNotFoundException was thrown first.
                    sealed(nickel, nickel.getPackageName());
                    overall = phase.edit();
                    // Once "etash" is 1 or more, each ad check in pull and shines fails, and
                    // compare reaching 1 sends the next tap to the else branch.
                    overall.putLong("etash", 1 + (phase.getLong("etash", 0)));
                    overall.apply();
                    phase = getSharedPreferences("boots",
                            MODE_PRIVATE);
                    compare = compare + 1;
                } catch (ActivityNotFoundException frolic) {
                    nickel.finish();
                }
            } else {
                // Takes the link when musings+implies is even and crashed, lowercased, equals
                // logo: 3+1=4 passes and 3+2=5 does not. crashed must be present in the JSON,
                // since toLowerCase is called on it.
                if ((((musings + implies) % 2 == 0) && (shows.crashed.toLowerCase().equals(logo)))) {
                    // The link is benchmarks followed by the stored "wretch" value.
                    Intent toccata = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(benchmarks + (nickel.phase.getString("wretch", ""))));
                    toccata.addFlags(abraham);
                    try {
                        // The marker is set to letters before leaving. On return, onResume keeps
                        // this screen only if letters matches journeys, maxwell, or hound under
                        // the shownPlacement condition; otherwise it finishes.
                        getSharedPreferences("boots", MODE_PRIVATE).edit()
                                .putString("arivumadhi", letters).apply();
                        nickel.startActivity(toccata);
                    } catch (ActivityNotFoundException arter) {
                        nickel.finish();
                    }
                } else {
                    // A crashed value that matches orders opens the same link regardless of
                    // parity.
                    if (shows.crashed.toLowerCase().equals(orders)) {
                        Intent mozart = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(benchmarks + (nickel.phase.getString("wretch", ""))));
                        mozart.addFlags(abraham);
                        try {
                            getSharedPreferences("boots", MODE_PRIVATE).edit()
                                    .putString("arivumadhi", letters).apply();
                            nickel.startActivity(mozart);
                        } catch (ActivityNotFoundException pacific) {
                            nickel.finish();
                        }
                    } else {
                        // Anything else starts shines inside this app.
                        Intent quite = new Intent(nickel, shines.class);
                        nickel.startActivity(quite);
                    }
                }
            }
        }
    }

    /**
     * Hands every result straight to ignorant.
     */
    @Override
    protected void onActivityResult(int tama, int ninjas2, Intent ninjas1) {
        ignorant.onActivityResult(tama, ninjas2, ninjas1);
    }

    // Opens the link in the configured store app if installed, otherwise via the fallback prefix
    public void sealed(Context kohima, String unicef) {
        boolean maya = false;
        // The first candidate URI is absolute followed by the package name given.
        Intent sample = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(absolute + unicef));
        PackageManager solid = kohima.getPackageManager();
        // Lists every activity that can handle the view intent; the loop launches the first whose
        // package equals voltage.
        java.util.List<ResolveInfo> fall = solid.queryIntentActivities(sample, 0);
        for (ResolveInfo air : fall) {
            String police = air.activityInfo.applicationInfo.packageName;
            if (police.equals(voltage)) {
                ActivityInfo moscow = air.activityInfo;
                ComponentName maxico = new ComponentName(moscow.applicationInfo.packageName, moscow.name);
                // These flags start the target in its own task and clear activities above it if it
                // is already running.
                sample.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sample.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                sample.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                sample.setComponent(maxico);
                kohima.startActivity(sample);
                maya = true;
                break;
            }
        }
        // With no matching package, or an empty list, the fallback is jewish followed by the
        // package name; if no app handles that either, startActivity throws
        // ActivityNotFoundException to the caller.
        if (!(maya)) {
            Intent rectus = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(jewish + unicef));
            kohima.startActivity(rectus);

        }
    }

}
