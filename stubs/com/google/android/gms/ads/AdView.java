// Stand-in for the ad service's SDK (see MobileAds): the banner's place in a layout; a loaded
// banner is only logged.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        Log.i("Ads", "banner requested");
    }
}
