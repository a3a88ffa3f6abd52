/*
 * Stores favourite slots in the app's default SharedPreferences, with a name string and a value
 * string for each of the slots numbered 1, 2, 3, 5, 6 and 7, kept under NAME_FAVORn and FAVORn.
 * Every setter writes one key and commits synchronously, and every getter returns an empty string
 * when its key was never written.
 */
package easy.touch.assistivetouch.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Session_Favor {
    /**
     * The default preference file is shared with the other Session classes, so these keys must
     * stay distinct from theirs; NAME_FAVORn and FAVORn match no key used elsewhere in this
     * package.
     */
    private SharedPreferences prefs;

    public Session_Favor(Context mContext) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    public void set_Name_Favor1(String icon) {
        // commit writes to disk on the calling thread before it returns; its boolean result is
        // ignored here.
        this.prefs.edit().putString("NAME_FAVOR1", icon).commit();
    }

    public String get_Name_Favor1() {
        // A name and its value live under separate keys, so one can be set without the other,
        // which then reads back as an empty string.
        return this.prefs.getString("NAME_FAVOR1", "");
    }

    public void set_Favor1(String icon) {
        // Under the SharedPreferences contract, passing null removes the key, so the getter then
        // returns the empty string.
        this.prefs.edit().putString("FAVOR1", icon).commit();
    }

    public String get_Favor1() {
        // getString throws ClassCastException if this key holds a value of another type.
        return this.prefs.getString("FAVOR1", "");
    }

    public void set_Name_Favor2(String icon) {
        this.prefs.edit().putString("NAME_FAVOR2", icon).commit();
    }

    public String get_Name_Favor2() {
        return this.prefs.getString("NAME_FAVOR2", "");
    }

    public void set_Favor2(String icon) {
        this.prefs.edit().putString("FAVOR2", icon).commit();
    }

    public String get_Favor2() {
        return this.prefs.getString("FAVOR2", "");
    }

    public void set_Name_Favor3(String icon) {
        this.prefs.edit().putString("NAME_FAVOR3", icon).commit();
    }

    public String get_Name_Favor3() {
        return this.prefs.getString("NAME_FAVOR3", "");
    }

    public void set_Favor3(String icon) {
        this.prefs.edit().putString("FAVOR3", icon).commit();
    }

    public String get_Favor3() {
        return this.prefs.getString("FAVOR3", "");
    }

    public void set_Name_Favor5(String icon) {
        this.prefs.edit().putString("NAME_FAVOR5", icon).commit();
    }

    public String get_Name_Favor5() {
        return this.prefs.getString("NAME_FAVOR5", "");
    }

    public void set_Favor5(String icon) {
        this.prefs.edit().putString("FAVOR5", icon).commit();
    }

    public String get_Favor5() {
        return this.prefs.getString("FAVOR5", "");
    }

    public void set_Name_Favor6(String icon) {
        this.prefs.edit().putString("NAME_FAVOR6", icon).commit();
    }

    public String get_Name_Favor6() {
        return this.prefs.getString("NAME_FAVOR6", "");
    }

    public void set_Favor6(String icon) {
        this.prefs.edit().putString("FAVOR6", icon).commit();
    }

    public String get_Favor6() {
        return this.prefs.getString("FAVOR6", "");
    }

    public void set_Name_Favor7(String icon) {
        this.prefs.edit().putString("NAME_FAVOR7", icon).commit();
    }

    public String get_Name_Favor7() {
        return this.prefs.getString("NAME_FAVOR7", "");
    }

    public void set_Favor7(String icon) {
        this.prefs.edit().putString("FAVOR7", icon).commit();
    }

    public String get_Favor7() {
        return this.prefs.getString("FAVOR7", "");
    }
}
