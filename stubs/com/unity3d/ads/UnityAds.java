// Stand-in for the Unity Ads SDK (an ad service, not rebuilt), with no network. The placements the
// app asks about wait for initialization: once it is done, on the main thread, they are ready and
// reported to the listener given with it. Showing a ready placement plays it through (logged, start,
// then finish COMPLETED) to the listener that it was last reported to, and uses it up.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    /** Error kinds; this stand-in reports none. */
    public enum UnityAdsError { }

    private static final Set<String> awaited = new LinkedHashSet<>();
    private static final Set<String> ready = new LinkedHashSet<>();
    private static final Map<String, IUnityAdsListener> listeners = new HashMap<>();

    public static boolean isReady(String placementId) {
        awaited.add(placementId);
        return ready.contains(placementId);
    }

    public static void initialize(Activity activity, String gameId, final IUnityAdsListener initListener, boolean testMode) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                List<String> placements = new ArrayList<>(awaited);
                ready.addAll(placements);
                for (String placement : placements) listeners.put(placement, initListener);
                for (String placement : placements) {
                    initListener.onUnityAdsReady(placement);
                }
            }
        });
    }

    public static void show(Activity activity, String placementId) {
        if (ready.remove(placementId)) {
            IUnityAdsListener listener = listeners.get(placementId);
            Log.i("UnityAds", "show " + placementId);
            listener.onUnityAdsStart(placementId);
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        }
    }
}
