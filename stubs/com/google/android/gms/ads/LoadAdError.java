// Stand-in for the ad service's SDK (see MobileAds): never raised here, as every load succeeds.
package com.google.android.gms.ads;

public class LoadAdError {
}
