// Stand-in for the maker's rate-prompt library, which can't be had: it never prompts.
package pt.content.library.util;

import android.app.Activity;
import android.content.Context;

public class RateHelper {

    public static void check(Context context) {
    }

    public static void actionStart(Activity activity) {
    }

    public static void showOnAction(Activity activity) {
    }

    /** No prompt is shown, so back always goes through. */
    public static boolean showOnBackpress(Activity activity) {
        return true;
    }
}
