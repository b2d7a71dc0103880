// Stand-in for the ad service's SDK (see MobileAds): every load succeeds on the main thread; loads
// and shown ads are only logged.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        Log.i("Ads", "interstitial requested");
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd()));
    }

    public void show(Activity activity) {
        Log.i("Ads", "interstitial shown");
    }
}
