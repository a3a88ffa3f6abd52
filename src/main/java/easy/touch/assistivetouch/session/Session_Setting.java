/*
 * Holds the floating icon's settings in the default SharedPreferences: a hidden flag, size, panel
 * colour, transparency, icon name, the names and function keys for the long, single and double
 * gestures, and a stored X and Y. Size is kept in dp and turned into pixels on read by get_Size
 * using the display density, which is why this class keeps a Context. Every setter commits
 * synchronously, and every getter supplies a default when its key is missing.
 */
package easy.touch.assistivetouch.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.TypedValue;

import static easy.touch.assistivetouch.constants.Constants_Function.Key_None;
import static easy.touch.assistivetouch.constants.Constants_Function.Key_Open;
import static easy.touch.assistivetouch.constants.Constants_Function.Key_Shot;

public class Session_Setting {
    /**
     * Used only by convertDP to reach the display metrics.
     */
    private Context mContext;
    private SharedPreferences prefs;

    public Session_Setting(Context context) {
        this.mContext = context;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void set_IconHide(Boolean mBool) {
        this.prefs.edit().putBoolean("ICON_HIDE", mBool).commit();
    }

    public Boolean get_IconHide() {
        return this.prefs.getBoolean("ICON_HIDE", false);
    }

    public void set_Size(int value) {
        // The value is stored in dp; set_Size_dp writes the same key.
        this.prefs.edit().putInt("ICON_SIZE", value).commit();
    }

    public int get_Size() {
        // With the default of 50 dp this returns 100 px at density 2.0, and 131 px at density
        // 2.625, because 131.25 is truncated.
        return convertDP(this.prefs.getInt("ICON_SIZE", 50));
    }

    public void set_Size_dp(int value) {
        this.prefs.edit().putInt("ICON_SIZE", value).commit();
    }

    public int get_Size_dp() {
        // The raw stored dp value, for callers that need dp rather than pixels.
        return this.prefs.getInt("ICON_SIZE", 50);
    }

    private int convertDP(int dp) {
        // applyDimension multiplies dp by the display density and returns a float; the int cast
        // truncates toward zero.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this.mContext.getResources().getDisplayMetrics());
    }

    public void set_Color(int value) {
        this.prefs.edit().putInt("COLOR_PANEL", value).commit();
    }

    public int get_Color() {
        // opaque black by default
        return this.prefs.getInt("COLOR_PANEL", 0xFF000000);
    }

    public void set_Tran(float value) {
        // Any float is stored as given; the getter returns 0.7 until one is written.
        this.prefs.edit().putFloat("ICON_TRANS", value).commit();
    }

    public float get_Tran() {
        return this.prefs.getFloat("ICON_TRANS", 0.7f);
    }

    public void set_icon(String value) {
        this.prefs.edit().putString("ICON_PANEL", value).commit();
    }

    public String get_icon() {
        // Falls back to the name "main_icon" when no icon has been stored.
        return this.prefs.getString("ICON_PANEL", "main_icon");
    }

    public void set_LongNameGes(String icon) {
        this.prefs.edit().putString("NAME_LONG_GES", icon).commit();
    }

    public String get_LongNameGes() {
        // Gesture names are stored apart from the LAY_LONG, LAY_ONE and LAY_DOU ints, and nothing
        // here keeps a name and its key in step, so callers must write both.
        return this.prefs.getString("NAME_LONG_GES", "Screen Shot");
    }

    public void set_DouNameGes(String icon) {
        this.prefs.edit().putString("NAME_DOU_GES", icon).commit();
    }

    public String get_DouNameGes() {
        return this.prefs.getString("NAME_DOU_GES", "None");
    }

    public void set_OneNameGes(String icon) {
        this.prefs.edit().putString("NAME_ONE_GES", icon).commit();
    }

    public String get_OneNameGes() {
        return this.prefs.getString("NAME_ONE_GES", "Open Panel");
    }

    public void set_Ges_Long(int value) {
        this.prefs.edit().putInt("LAY_LONG", value).commit();
    }

    public Integer get_Ges_Long() {
        // The long, single and double gesture ints default to Key_Shot, Key_Open and Key_None.
        return this.prefs.getInt("LAY_LONG", Key_Shot);
    }

    public void set_Ges_One(int value) {
        this.prefs.edit().putInt("LAY_ONE", value).commit();
    }

    public Integer get_Ges_One() {
        return this.prefs.getInt("LAY_ONE", Key_Open);
    }

    public void set_Ges_Dou(int value) {
        this.prefs.edit().putInt("LAY_DOU", value).commit();
    }

    public Integer get_Ges_Dou() {
        return this.prefs.getInt("LAY_DOU", Key_None);
    }

    public void set_X_old(int value) {
        // X_OLD and Y_OLD read back as 0 until they are first written.
        this.prefs.edit().putInt("X_OLD", value).commit();
    }

    public int get_X_old() {
        return this.prefs.getInt("X_OLD", 0);
    }

    public void set_Y_old(int value) {
        this.prefs.edit().putInt("Y_OLD", value).commit();
    }

    public int get_Y_old() {
        return this.prefs.getInt("Y_OLD", 0);
    }
}
