/*
 * Loads and shows interstitial ads through AdMob, Facebook Audience Network or Unity Ads, keeping
 * settings and counters in the "boots" SharedPreferences file. init must run first: it reads the
 * network names and request code and sets the date separator that every counter key needs.
 * loadAndShow shows an ad as soon as it loads, while preload only loads it and showPreloaded later
 * shows it, either at once or after the repeated activity returns RESULT_OK through
 * onActivityResult. showLoaded and showPreloaded both reach showPending, which picks the instance
 * by showOnLoad. Daily counters use keys of prefix, date without dashes and placement, such as
 * "zurich" + yyyymmdd + "home" for shows of placement "home".
 */
package com.mibelix.wallpaper.bamboowallpaperHD;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * All state is static and shared. A later load for one placement overwrites the fields an earlier
 * load left behind. adType picks the ad network by exact match against the three names read in
 * init.
 */
public class ignorant {
    /**
     * Compared with equals against the three network names; because setAdType lowercases it, a
     * stored network name containing capitals can never match.
     */
    private static String adType;
    /**
     * unityGameId and unityPlacement come from a loadAndShow adUnit of the form gameId#placement;
     * onUnityAdsReady and showPending read unityPlacement.
     */
    static public String unityPlacement = "";
    static public String unityGameId = "";
    /**
     * Filled the same way by preload and read by isPreloadReady and showPending, so a preload does
     * not overwrite the loadAndShow ids.
     */
    static public String preloadUnityPlacement = "";
    static public String preloadUnityGameId = "";

    /**
     * Placement under which loadAndShow's callbacks add to the "secrecy" counters.
     */
    static public String loadPlacement;
    /**
     * Placement under which preload's callbacks add to the "secrecy" counters; the next preload
     * call replaces it.
     */
    static public String preloadPlacement;
    static public String lastPlacement;

    /**
     * The value must not be null. Call this before loadAndShow, preload, isPreloadReady or
     * showPending, because they call adType.equals; a null there ends in their catch blocks.
     */
    public static void setAdType(String value){
        adType = value.toLowerCase();
    }

    /**
     * Network names read in init. adTypeFacebook also serves as the flag that init has run, since
     * getString with a non-null default never returns null.
     */
    static private String adTypeFacebook;
    static private String adTypeAdMob;
    static private String adTypeUnity;

    /**
     * Set to "" in init; used as the default for string lookups and to strip the separator out of
     * date strings.
     */
    private static String emptyString;

    /**
     * Default string for requestCode when "survival" is absent.
     */
    static private String fallbackRequestCode;
    /**
     * Request code for the repeated activity; onActivityResult shows the pending ad only for this
     * code.
     */
    static private int requestCode;

    /**
     * Null until init sets it, and String.replace throws a NullPointerException on a null target,
     * so any counter key built before init fails.
     */
    static private String dateSeparator;

    static private int loadCount;
    /**
     * True after showLoaded and false after showPreloaded; showPending uses it to choose between
     * the loadAndShow and preload instances.
     */
    private static boolean showOnLoad;

    static public String shownPlacement;

    static public com.google.android.gms.ads.InterstitialAd admobPreloadInterstitial;
    /**
     * Activity last passed to showPreloaded; its class is checked against currentActivity and it
     * starts the repeated activity.
     */
    static private Activity lastActivity;
    /**
     * Activity last passed to loadAndShow or preload. Callbacks, Unity initialize and show, and
     * showLoaded's intent use it, and isPreloadReady and showPreloaded compare its class name with
     * the caller's.
     */
    private static Activity currentActivity;
    /**
     * Application context of the last isPreloadReady or showPreloaded caller, used for their
     * toasts and for showPending's.
     */
    private static Context appContext;
    /**
     * Activity last passed to loadAndShow or preload, used for toasts in their callbacks and as
     * the intent context in showLoaded.
     */
    private static Context toastContext;

    /**
     * Reassigned by most methods to the "boots" file of the activity at hand; callbacks and
     * showPending read whatever instance it holds when they run.
     */
    static private SharedPreferences prefs;

    /**
     * Instances created by loadAndShow; the preload instances live in admobPreloadInterstitial and
     * fbPreloadInterstitial.
     */
    static private com.google.android.gms.ads.InterstitialAd admobInterstitial;
    static private AdRequest adRequest;
    static private InterstitialAd fbInterstitial;
    static private InterstitialAd fbPreloadInterstitial;

    /**
     * Read from "vocabulary" in init and appended to error codes and messages in logs and toasts.
     */
    static private String errorSuffix;

    /**
     * The body runs only while adTypeFacebook is null. adTypeFacebook is assigned before
     * requestCode is parsed, so if that parse throws, later calls skip the body, leaving
     * requestCode at 0 and dateSeparator null.
     */
    public static void init(Activity activity){
        if(adTypeFacebook == null) {
            prefs = activity.getSharedPreferences("boots", Context.MODE_PRIVATE);

            loadCount = 0;
            emptyString = "";
            errorSuffix = prefs.getString("vocabulary", emptyString);
            fallbackRequestCode = prefs.getString("technorati", emptyString);
            adTypeFacebook = prefs.getString("bolivia", emptyString);
            adTypeAdMob = prefs.getString("insists", emptyString);
            adTypeUnity = prefs.getString("reduces", emptyString);
            // The value under "survival", or failing that the value under "technorati", must be an
            // integer string. The result is the request code checked in onActivityResult.
            requestCode = Integer.parseInt(prefs.getString("survival", fallbackRequestCode));
            // java.sql.Date.toString gives yyyy-mm-dd, so stripping this separator leaves yyyymmdd
            // in each counter key.
            dateSeparator = "-";
        }
    }

    /**
     * Returns today's "zurich" count for placement, or 0 if none. showPreloaded and showLoaded add
     * to it each time they reach their show step.
     */
    static public long getShowCount(Activity activity, String placement){
        String prefix = "zurich";
        // The date is part of the key, so a new day reads a fresh key and the count starts again
        // from 0.
        String dateStr = new Date(System.currentTimeMillis()).toString();
        String prefSearchStr = prefix + dateStr.replace(dateSeparator, emptyString) + placement;
        prefs = activity.getSharedPreferences("boots", Context.MODE_PRIVATE);
        return prefs.getLong(prefSearchStr, 0);
    }

    /**
     * Returns today's "secrecy" count for placement, or 0. It grows on AdMob's
     * onAdLeftApplication, Facebook's onAdClicked and Unity finishes with COMPLETED or ERROR,
     * under loadPlacement or preloadPlacement.
     */
    static public long getClickCount(Activity activity, String placement){
        String prefix = "secrecy";
        String dateStr = new Date(System.currentTimeMillis()).toString();
        String prefSearchStr = prefix + dateStr.replace(dateSeparator, emptyString) + placement;
        prefs = activity.getSharedPreferences("boots", Context.MODE_PRIVATE);

        return prefs.getLong(prefSearchStr, 0);
    }

    /**
     * Counts every call for placement in a lifetime "paresh" counter and returns true only past
     * minShows calls, on every interval-th call from there, and while the "honors" total is below
     * maxShows. With minShows 2 and interval 3, calls 3, 6 and 9 return true and the others false.
     */
    static public Boolean isShowTurn(Activity activity, String placement, Long minShows, Long interval, Long maxShows) {
        prefs = activity.getSharedPreferences("boots", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String prefix = "paresh";
        // The counter is saved before the test, so calls that return false still advance it.
        Long nav = prefs.getLong(prefix + placement, 0);
        nav += 1;
        editor.putLong(prefix + placement, nav);
        editor.apply();

        prefs = activity.getSharedPreferences("boots", Context.MODE_PRIVATE);
        String imp = "honors";
        // With no "honors" entry the total is 0, so any maxShows above 0 passes this cap.
        Long totImp = prefs.getLong(imp + placement, 0);

        // prev counts the calls after the first eligible one (call minShows + 1 gives 0). An
        // interval of 0 makes % throw ArithmeticException, and a null argument throws when
        // unboxed.
        Long prev = nav - minShows - 1;

        if (nav > minShows && prev % interval == 0 && totImp < maxShows) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Loads an ad that shows as soon as it is ready. AdMob shows through showLoaded, Facebook calls
     * show directly, and Unity shows in onUnityAdsReady. If adType matches none of the three
     * names, nothing is loaded and no message appears.
     */
    static public void loadAndShow(String adUnit, Activity activity, Long val, String placement) {
        // prefs is set before the try so the catch can read the "maureen" flag.
        prefs = activity.getSharedPreferences("boots", Context.MODE_PRIVATE);
        try {
            currentActivity = activity;
            toastContext = activity;
            // The callbacks read loadPlacement when they fire, not when the load starts. A later
            // loadAndShow call therefore changes the placement that an earlier ad's events are
            // counted under.
            loadPlacement = placement;
            lastPlacement = placement;
            // This value only ever grows. isPreloadReady reads it only to tell whether any load has
            // been started.
            ++loadCount;
            if (adType.equals(adTypeAdMob)) {
                admobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
                admobInterstitial.setAdUnitId(adUnit);
                adRequest = new AdRequest.Builder().build();
                admobInterstitial.setAdListener(new AdListener() {
                    public void onAdLoaded() {
                        if (admobInterstitial != null) {
                            // val and placement are captured from this call, so the "zurich" show
                            // count goes to this placement even if loadPlacement has since
                            // changed.
                            ignorant.showLoaded(currentActivity, val, placement);
                        }
                    }
                    public void onAdFailedToLoad(int code) {

                        System.out.println(code + errorSuffix);
                        // The code and errorSuffix are printed either way; the toast appears only
                        // when the stored "maureen" boolean is true.
                        if (prefs.getBoolean("maureen", false)){
                            Toast.makeText(toastContext, code + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }
                    public void onAdOpened() {
                    }
                    public void onAdLeftApplication() {
                        // Adds 1 to today's "secrecy" count for loadPlacement and to a second
                        // daily key built with the stored "hemendra" string in place of a
                        // placement.
                        SharedPreferences.Editor editor = prefs.edit();
                        String prefix = "secrecy";
                        String dateStr = new Date(System.currentTimeMillis()).toString();
                        String prefStr = prefix + dateStr.replace(dateSeparator, emptyString) + loadPlacement;
                        Long nav = prefs.getLong(prefStr, 0);
                        nav += 1;
                        editor.putLong(prefStr, nav);
                        String adKey = "secrecy" + dateStr.replace(dateSeparator, emptyString) + prefs.getString("hemendra", emptyString);
                        editor.putLong(adKey, prefs.getLong(adKey, 0) + 1);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("boots", Context.MODE_PRIVATE);
                    }

                    public void onAdClosed() {
                    }
                });

                admobInterstitial.loadAd(adRequest);
            } else if (adType.equals(adTypeFacebook)) {
                // Facebook shows straight from onAdLoaded without showLoaded, so this path adds no
                // "zurich" count and never opens repeated.
                fbInterstitial = new InterstitialAd(activity, adUnit);
                fbInterstitial.setAdListener(new InterstitialAdListener() {
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    public void onInterstitialDismissed(Ad ad) {

                    }

                    public void onError(Ad ad, AdError error) {

                        System.out.println(error.getErrorMessage());
                        if (prefs.getBoolean("maureen", false)){
                            Toast.makeText(toastContext, error.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    public void onAdLoaded(Ad ad) {
                        if (fbInterstitial != null) {
                            fbInterstitial.show();
                        }
                    }

                    public void onAdClicked(Ad ad) {
                        // Makes the same two "secrecy" increments as AdMob's onAdLeftApplication,
                        // here on a click.
                        SharedPreferences.Editor editor = prefs.edit();
                        String prefix = "secrecy";
                        String dateStr = new Date(System.currentTimeMillis()).toString();
                        String prefStr = prefix + dateStr.replace(dateSeparator, emptyString) + loadPlacement;
                        Long nav = prefs.getLong(prefStr, 0);
                        nav += 1;
                        editor.putLong(prefStr, nav);
                        String adKey2 = "secrecy" + dateStr.replace(dateSeparator, emptyString) + prefs.getString("hemendra", emptyString);
                        editor.putLong(adKey2, prefs.getLong(adKey2, 0) + 1);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("boots", Context.MODE_PRIVATE);
                        // Ad clicked callback
                    }

                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }
                });

                fbInterstitial.loadAd();
            } else if (adType.equals(adTypeUnity)) {
                // "123#video" gives game "123" and placement "video"; "123", "123#" or "a#b#c"
                // leave both empty and reach the "crunch" toast, because split drops trailing
                // empties.
                String[] adUnitArr = adUnit.split("#");
                unityGameId = "";
                unityPlacement = "";
                if(adUnitArr.length == 2) {
                    unityGameId = adUnitArr[0];
                    unityPlacement = adUnitArr[1];
                    // When the placement is already ready, neither initialize nor show runs, so no
                    // ad appears on this call.
                    if (!UnityAds.isReady(unityPlacement)) {
                        // The "maureen" flag is also passed as the test-mode argument of
                        // UnityAds.initialize.
                        UnityAds.initialize(currentActivity, unityGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {
                                // Only a ready event for the placement currently held in
                                // unityPlacement triggers a show. Events for any other placement
                                // are ignored.
                                if (s.equals(unityPlacement)) {
                                    UnityAds.show(currentActivity, unityPlacement);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String s) {

                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

                                // COMPLETED and ERROR each add to both "secrecy" counters; SKIPPED
                                // adds nothing.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String prefix = "secrecy";
                                    String dateStr = new Date(System.currentTimeMillis()).toString();
                                    String prefStr = prefix + dateStr.replace(dateSeparator, emptyString) + loadPlacement;
                                    Long nav = prefs.getLong(prefStr, 0);
                                    nav += 1;
                                    editor.putLong(prefStr, nav);
                                    String adKey = "secrecy" + dateStr.replace(dateSeparator, emptyString) + prefs.getString("hemendra", emptyString);
                                    editor.putLong(adKey, prefs.getLong(adKey, 0) + 1);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("boots", Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {

                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String prefix = "secrecy";
                                    String dateStr = new Date(System.currentTimeMillis()).toString();
                                    String prefStr = prefix + dateStr.replace(dateSeparator, emptyString) + loadPlacement;
                                    Long nav = prefs.getLong(prefStr, 0);
                                    nav += 1;
                                    editor.putLong(prefStr, nav);
                                    String adKey = "secrecy" + dateStr.replace(dateSeparator, emptyString) + prefs.getString("hemendra", emptyString);
                                    editor.putLong(adKey, prefs.getLong(adKey, 0) + 1);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("boots", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (prefs.getBoolean("maureen", false)){
                                    Toast.makeText(toastContext, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("maureen", false));
                    }
                } else {
                    if (prefs.getBoolean("maureen", false)){
                        Toast.makeText(toastContext,
                                prefs.getString("crunch", emptyString), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception ex) {
            // Errors from any branch end here: printed, and toasted when "maureen" is true.
            System.out.println(ex.getMessage());
            if (prefs.getBoolean("maureen", false)) {
                Toast.makeText(toastContext,
                        ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Preloads an ad without showing it; showPreloaded shows it later through showPending. It uses
     * separate fields (admobPreloadInterstitial, fbPreloadInterstitial, preloadUnityGameId,
     * preloadUnityPlacement), so it does not replace an ad loaded by loadAndShow.
     */
    static public void preload(String adUnit, Activity activity, String placement) {
        prefs = activity.getSharedPreferences("boots", Context.MODE_PRIVATE);
        try {
            currentActivity = activity;
            toastContext = activity;
            preloadPlacement = placement;
            lastPlacement = placement;
            ++loadCount;
            if (adType.equals(adTypeAdMob)) {
                admobPreloadInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
                admobPreloadInterstitial.setAdUnitId(adUnit);
                adRequest = new AdRequest.Builder().build();
                admobPreloadInterstitial.setAdListener(new AdListener() {
                    // Nothing happens on load; isPreloadReady later reports the state through
                    // isLoaded.
                    public void onAdLoaded() {
                    }

                    public void onAdFailedToLoad(int code) {
                        // Logged under the "abdominal" tag, where loadAndShow prints instead.
                        Log.e("abdominal", code + errorSuffix);
                        if (prefs.getBoolean("maureen", false)){
                            Toast.makeText(toastContext, code + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    public void onAdOpened() {
                    }

                    public void onAdLeftApplication() {
                        // Counts the exit under preloadPlacement, so the latest preload call
                        // decides which placement is credited.
                        SharedPreferences.Editor editor = prefs.edit();
                        String prefix = "secrecy";
                        String dateStr = new Date(System.currentTimeMillis()).toString();
                        String prefStr = prefix + dateStr.replace(dateSeparator, emptyString) + preloadPlacement;
                        Long nav = prefs.getLong(prefStr, 0);
                        nav += 1;
                        editor.putLong(prefStr, nav);
                        String adKey = "secrecy" + dateStr.replace(dateSeparator, emptyString) + prefs.getString("hemendra", emptyString);
                        editor.putLong(adKey, prefs.getLong(adKey, 0) + 1);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("boots", Context.MODE_PRIVATE);
                    }

                    public void onAdClosed() {
                    }
                });

                admobPreloadInterstitial.loadAd(adRequest);
            } else if (adType.equals(adTypeFacebook)) {
                fbPreloadInterstitial = new InterstitialAd(activity, adUnit);

                fbPreloadInterstitial.setAdListener(new InterstitialAdListener() {
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial displayed callback
                    }

                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                    }

                    public void onError(Ad ad, AdError error) {
                        Log.e("abdominal", error.getErrorMessage() + errorSuffix);
                        if (prefs.getBoolean("maureen", false)){
                            Toast.makeText(toastContext, error.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    // The loaded ad stays in fbPreloadInterstitial until showPending shows it.
                    public void onAdLoaded(Ad ad) {
                    }

                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String prefix = "secrecy";
                        String dateStr = new Date(System.currentTimeMillis()).toString();
                        String prefStr = prefix + dateStr.replace(dateSeparator, emptyString) + preloadPlacement;
                        Long nav = prefs.getLong(prefStr, 0);
                        nav += 1;
                        editor.putLong(prefStr, nav);
                        String adKey = "secrecy" + dateStr.replace(dateSeparator, emptyString) + prefs.getString("hemendra", emptyString);
                        editor.putLong(adKey, prefs.getLong(adKey, 0) + 1);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("boots", Context.MODE_PRIVATE);
                        // Ad clicked callback
                    }

                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }
                });

                fbPreloadInterstitial.loadAd();
            } else if (adType.equals(adTypeUnity)) {
                // Same gameId#placement format as loadAndShow, but a malformed value here produces
                // no message and leaves both preload ids empty.
                String[] adUnitArr = adUnit.split("#");
                preloadUnityGameId = "";
                preloadUnityPlacement = "";
                if(adUnitArr.length == 2) {
                    preloadUnityGameId = adUnitArr[0];
                    preloadUnityPlacement = adUnitArr[1];
                    if (!UnityAds.isReady(preloadUnityPlacement)) {
                        // onUnityAdsReady does nothing here, so this Unity ad appears only when
                        // showPending shows preloadUnityPlacement.
                        UnityAds.initialize(currentActivity, preloadUnityGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {

                            }

                            @Override
                            public void onUnityAdsStart(String s) {

                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

                                // Same counting rule as loadAndShow, under preloadPlacement.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String prefix = "secrecy";
                                    String dateStr = new Date(System.currentTimeMillis()).toString();
                                    String prefStr = prefix + dateStr.replace(dateSeparator, emptyString) + preloadPlacement;
                                    Long nav = prefs.getLong(prefStr, 0);
                                    nav += 1;
                                    editor.putLong(prefStr, nav);
                                    String adKey = "secrecy" + dateStr.replace(dateSeparator, emptyString) + prefs.getString("hemendra", emptyString);
                                    editor.putLong(adKey, prefs.getLong(adKey, 0) + 1);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("boots", Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {

                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String prefix = "secrecy";
                                    String dateStr = new Date(System.currentTimeMillis()).toString();
                                    String prefStr = prefix + dateStr.replace(dateSeparator, emptyString) + preloadPlacement;
                                    Long nav = prefs.getLong(prefStr, 0);
                                    nav += 1;
                                    editor.putLong(prefStr, nav);
                                    String adKey = "secrecy" + dateStr.replace(dateSeparator, emptyString) + prefs.getString("hemendra", emptyString);
                                    editor.putLong(adKey, prefs.getLong(adKey, 0) + 1);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("boots", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (prefs.getBoolean("maureen", false)){
                                    Toast.makeText(toastContext, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("maureen", false));
                    }
                }
            } else {
                // Reached when adType matches none of the three names; the "crunch" message is
                // read from the "boots" file of toastContext.
                if (prefs.getBoolean("maureen", false)){
                    Toast.makeText(toastContext,
                            toastContext.getSharedPreferences("boots", Context.MODE_PRIVATE).getString("crunch", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception ex) {
            // Errors here are both printed and logged with errorSuffix.
            System.out.println(ex.getMessage());
            Log.e("abdominal", ex.getMessage() + errorSuffix);
            if (prefs.getBoolean("maureen", false)){
                Toast.makeText(toastContext,
                        ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Reports only on the instances loaded by preload. It returns false if no load has started,
     * if the activity's local class name differs from the one that started the last load, or if
     * adType matches nothing.
     */
    static public boolean isPreloadReady(Activity activity) {
        // currentActivity stays null until loadAndShow or preload has run.
        if (currentActivity == null) {
            return false;
        } else {
            if (activity == null) {
                return false;
            }

            prefs = activity.getSharedPreferences("boots", Context.MODE_PRIVATE);
            appContext = activity.getApplicationContext();

            // getLocalClassName compares activity classes, not instances, so a new instance of the
            // same activity still passes.
            if (!currentActivity.getLocalClassName().equals(activity.getLocalClassName())) {
                return false;
            }

            try {
                if (loadCount == 0) {
                    return false;
                }

                if (adType.equals(adTypeAdMob)) {
                    if (admobPreloadInterstitial == null) {
                        return false;
                    }

                    // Only the preload AdMob instance is checked; admobInterstitial plays no part
                    // here.
                    return admobPreloadInterstitial.isLoaded();
                }
                else if (adType.equals(adTypeFacebook)) {
                    if (fbPreloadInterstitial == null) {
                        return false;
                    } else {
                        return fbPreloadInterstitial.isAdLoaded();
                    }
                }
                else if (adType.equals(adTypeUnity)) {
                    // Clearing unityPlacement and unityGameId drops the Unity ids held from the
                    // last loadAndShow load.
                    unityPlacement = "";
                    unityGameId = "";
                    // An empty preloadUnityPlacement from a malformed adUnit is passed to isReady
                    // as is.
                    return UnityAds.isReady(preloadUnityPlacement);
                }
                else {
                    if (prefs.getBoolean("maureen", false)){
                        Toast.makeText(appContext,
                                prefs.getString("crunch", emptyString), Toast.LENGTH_LONG).show();
                    }
                    return false;
                }
            } catch (Exception ex) {
                Log.e("abdominal", ex.getMessage() + errorSuffix);
                if (prefs.getBoolean("maureen", false)){
                    Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();
                }
                // Any exception here is reported as not ready.
                return false;
            }
        }
    }

    /**
     * Shows the ad preloaded by preload. Setting showOnLoad to false makes showPending choose the
     * preload instances. Before any load, currentActivity is null and the exception lands in the
     * catch below.
     */
    static public void showPreloaded(Activity activity, long val, String placement) {
        prefs = activity.getSharedPreferences("boots", Context.MODE_PRIVATE);
        try {
            // showOnLoad is cleared before the activity check, so even an early return leaves
            // showPending set to the preload instances.
            showOnLoad = false;
            lastActivity = activity;
            appContext = activity.getApplicationContext();

            // On a class mismatch no show is counted and the stored "below" message may be
            // toasted.
            if (!currentActivity.getLocalClassName().equals(lastActivity.getLocalClassName())) {
                if (prefs.getBoolean("maureen", false)){
                    Toast.makeText(appContext,
                            prefs.getString("below", emptyString), Toast.LENGTH_LONG).show();
                }
                return;
            }

            shownPlacement = placement;
            SharedPreferences.Editor editor = prefs.edit();
            String prefix = "zurich";
            String dateStr = new Date(System.currentTimeMillis()).toString();
            // The show is counted here, before any ad appears, so it counts even if repeated never
            // returns RESULT_OK or no ad is loaded.
            String adKey = prefix + dateStr.replace(dateSeparator, emptyString) + placement;
            editor.putLong(adKey, prefs.getLong(adKey, 0)+1);
            // The second daily "zurich" key uses the stored "hemendra" string, like the click
            // counters.
            String adKey2 = "zurich" + dateStr.replace(dateSeparator, emptyString) + prefs.getString("hemendra", emptyString);
            editor.putLong(adKey2, prefs.getLong(adKey2, 0)+1);
            editor.apply();
            prefs = activity.getSharedPreferences("boots", Context.MODE_PRIVATE);

            // A nonzero val first opens repeated with val under "strauss". The ad appears only
            // after onActivityResult sees RESULT_OK for requestCode. A val of 0 shows the ad at
            // once.
            if (val != 0) {
                Intent intent = new Intent(appContext, repeated.class);
                intent.putExtra("strauss", val);
                intent.putExtra("martanda", prefs.getString("martanda", emptyString));
                // startActivityForResult delivers the result to lastActivity, not to
                // currentActivity.
                lastActivity.startActivityForResult(intent, requestCode);
            } else {
                showPending();
            }
        } catch (Exception ex) {
            Log.e("abdominal", ex.getMessage() + errorSuffix);
            if (prefs.getBoolean("maureen", false)){
                Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The loadAndShow counterpart of showPreloaded, called when AdMob finishes loading. showOnLoad
     * set to true makes showPending choose the loadAndShow instances. There is no activity-class
     * check, and currentActivity starts the intent.
     */
    static public void showLoaded(Activity activity, long val, String placement) {
        prefs = activity.getSharedPreferences("boots", Context.MODE_PRIVATE);
        try {
            showOnLoad = true;
            shownPlacement = placement;
            SharedPreferences.Editor editor = prefs.edit();
            String prefix = "zurich";
            String dateStr = new Date(System.currentTimeMillis()).toString();
            // The count key uses the placement argument, which AdMob passes from its own
            // loadAndShow call.
            String adKey = prefix + dateStr.replace(dateSeparator, emptyString) + placement;
            editor.putLong(adKey, prefs.getLong(adKey, 0)+1);
            String adKey2 = "zurich" + dateStr.replace(dateSeparator, emptyString) + prefs.getString("hemendra", emptyString);
            editor.putLong(adKey2, prefs.getLong(adKey2, 0)+1);
            editor.apply();
            prefs = activity.getSharedPreferences("boots", Context.MODE_PRIVATE);

            if (val != 0) {
                // "arivumadhi" holds the "influences" value while repeated is open. showPending
                // replaces it with "samar" just before the ad shows.
                prefs.edit().putString("arivumadhi", prefs.getString("influences", emptyString)).apply();
                // toastContext builds the intent; it and currentActivity both hold the activity of
                // the latest loadAndShow or preload call.
                Intent intent = new Intent(toastContext, repeated.class);
                intent.putExtra("strauss", val);
                intent.putExtra("martanda", prefs.getString("martanda", emptyString));
                currentActivity.startActivityForResult(intent, requestCode);
            } else {
                showPending();
            }
        } catch (Exception ex) {
            // Unlike showPreloaded, errors here are only toasted, not logged.
            if (prefs.getBoolean("maureen", false)){
                Toast.makeText(toastContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Releases the current network's instances: AdMob references are set to null, Facebook
     * instances get destroy() but keep their references, and Unity needs nothing. While adType is
     * null nothing happens.
     */
    static public void destroyAds(Activity activity) {
        try {
            if (adType != null) {
                if (adType.equals(adTypeAdMob)) {
                    if (admobPreloadInterstitial != null) {
                        admobPreloadInterstitial = null;
                    }
                    if (admobInterstitial != null) {
                        admobInterstitial = null;
                    }
                } else if (adType.equals(adTypeFacebook)) {
                    if (fbPreloadInterstitial != null) {
                        fbPreloadInterstitial.destroy();
                    }
                    if (fbInterstitial != null) {
                        fbInterstitial.destroy();
                    }
                } else if (adType.equals(adTypeUnity)) {
                    // Nothing to do here.
                } else {
                    if (prefs.getBoolean("maureen", false)){
                        Toast.makeText(activity,
                                prefs.getString("crunch", emptyString), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception ex) {
            Log.e("abdominal", ex.getMessage());
            if (prefs.getBoolean("maureen", false)){
                Toast.makeText(activity, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The parameter shadows the field, hence the qualified ignorant.requestCode; any other code or
     * a non-OK result leaves the pending ad unshown.
     */
    static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ignorant.requestCode && resultCode == Activity.RESULT_OK) {
            showPending();
        }
    }

    /**
     * Shows the loadAndShow instance when showOnLoad is true and the preload instance otherwise.
     * "arivumadhi" is set to "samar" right before each show. For AdMob and Facebook this happens
     * only when the instance exists, while Unity always writes it and calls show.
     */
    static void showPending() {
        try {
            // If "samar" is absent, "arivumadhi" is set to "" before the show.
            String split = prefs.getString("samar", emptyString);
            if (adType.equals(adTypeAdMob)) {
                if (showOnLoad) {
                    // A missing instance skips both the write and the show, with no message.
                    if (admobInterstitial != null) {
                        prefs.edit().putString("arivumadhi", split).apply();
                        admobInterstitial.show();
                    }
                } else {
                    if (admobPreloadInterstitial != null) {
                        prefs.edit().putString("arivumadhi", split).apply();
                        admobPreloadInterstitial.show();
                    }
                }
            } else if (adType.equals(adTypeFacebook)) {
                if (showOnLoad) {
                    if (fbInterstitial != null) {
                        prefs.edit().putString("arivumadhi", split).apply();
                        fbInterstitial.show();
                    }
                } else {
                    if (fbPreloadInterstitial != null) {
                        prefs.edit().putString("arivumadhi", split).apply();
                        fbPreloadInterstitial.show();
                    }
                }
            } else if (adType.equals(adTypeUnity)) {
                if (showOnLoad) {
                    prefs.edit().putString("arivumadhi", split).apply();
                    // Unity shows through currentActivity, the activity of the latest load, not
                    // the one passed to showPreloaded.
                    UnityAds.show(currentActivity, unityPlacement);
                } else {
                    prefs.edit().putString("arivumadhi", split).apply();
                    UnityAds.show(currentActivity, preloadUnityPlacement);
                }
            } else {
                // With no matching network the "crunch" message is toasted on appContext.
                if (prefs.getBoolean("maureen", false)){
                    Toast.makeText(appContext,
                            prefs.getString("crunch", emptyString), Toast.LENGTH_LONG).show();
                }
            }

        } catch (Exception ex) {
            Log.e("abdominal", ex.getMessage());
            if (prefs.getBoolean("maureen", false)){
                Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
