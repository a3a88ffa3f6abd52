// Stand-in for the maker's update checker, which can't be had: there is never an update.
package pt.content.library.version;

import android.app.Activity;

public class VersionUpdater {

    public static void check(Activity activity) {
    }
}
