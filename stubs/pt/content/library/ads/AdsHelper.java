// Stand-in for the maker's ad library, which can't be had: no ad ever loads.
package pt.content.library.ads;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Loads no ads: loadAds reports a banner error to any given callback at once, and a full-screen ad
 * never counts as loaded.
 */
public class AdsHelper {

    public void loadAds(Context context, LinearLayout container, String screen, AdsCallback callback) {
        if (callback != null) {
            callback.onError(context, screen, null, "banner", 0, 0);
        }
    }

    public void loadFullAds(Context context, String screen, AdsCallback callback) {
    }

    public boolean isFullAdLoaded() {
        return false;
    }

    public void showFullAd() {
    }

    public void onDestroy() {
    }

    public static class AdsCallback {
        public void onLoaded(Context context, String screen, String networkName, String format, int layoutId) {
        }

        public void onError(Context context, String screen, String networkName, String format, int layoutId, int code) {
        }

        public void onClose(Context context, String screen) {
        }
    }
}
