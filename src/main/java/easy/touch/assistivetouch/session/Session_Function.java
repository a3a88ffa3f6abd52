/*
 * Persists four on/off flags for flash, wifi, Bluetooth and rotation as booleans in the default
 * SharedPreferences, each reading false until it is first written.
 */
package easy.touch.assistivetouch.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Session_Function {
    private SharedPreferences prefs;

    public Session_Function(Context mContext) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    public void set_Flash(Boolean mBool) {
        // The Boolean argument is unboxed for putBoolean, so passing null throws a
        // NullPointerException here.
        this.prefs.edit().putBoolean("FLASH", mBool).commit();
    }

    public Boolean get_Flash() {
        return this.prefs.getBoolean("FLASH", false);
    }

    public void set_Wifi(Boolean mBool) {
        this.prefs.edit().putBoolean("WIFI", mBool).commit();
    }

    public Boolean get_Wifi() {
        return this.prefs.getBoolean("WIFI", false);
    }

    public void set_Blue(Boolean mBool) {
        // Stored under BLU, which the getter reads; renaming either side would leave the getter
        // returning its false default.
        this.prefs.edit().putBoolean("BLU", mBool).commit();
    }

    public Boolean get_Blue() {
        return this.prefs.getBoolean("BLU", false);
    }

    public void set_Rotate(Boolean mBool) {
        this.prefs.edit().putBoolean("ROTA", mBool).commit();
    }

    public Boolean get_Rotate() {
        return this.prefs.getBoolean("ROTA", false);
    }
}
