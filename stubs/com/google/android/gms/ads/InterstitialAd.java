// Stand-in for the ad SDK's interstitial type, which is not served: the type only.
package com.google.android.gms.ads;

public class InterstitialAd {
}
