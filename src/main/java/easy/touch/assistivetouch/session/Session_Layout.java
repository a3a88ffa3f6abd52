/*
 * Stores the function assigned to each of thirteen panel slots as an int under LAY01 to LAY13 in
 * the default SharedPreferences. Each getter falls back to a Key_ constant from Constants_Function
 * until its slot is written, so a fresh install already has a full layout, and each setter commits
 * at once.
 */
package easy.touch.assistivetouch.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import static easy.touch.assistivetouch.constants.Constants_Function.*;

public class Session_Layout {
    /**
     * Shared default preference file; the LAYnn keys are distinct from LAY_LONG, LAY_ONE and
     * LAY_DOU used by Session_Setting.
     */
    private SharedPreferences prefs;

    public Session_Layout(Context mContext) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    public void set_Lay01(int value) {
        // Any int is accepted; nothing here checks that it is one of the Key_ constants.
        this.prefs.edit().putInt("LAY01", value).commit();
    }

    public Integer get_Lay01() {
        // Slots 1 to 6 default to wifi, favourites, home, device, power and lock, and slots 7 to
        // 13 to rotate, volume up, volume down, sound, brightness, data and airplane.
        return this.prefs.getInt("LAY01", Key_Wifi);
    }

    public void set_Lay02(int value) {
        this.prefs.edit().putInt("LAY02", value).commit();
    }

    public Integer get_Lay02() {
        // getInt returns a primitive that is boxed, so these Integer getters never return null.
        return this.prefs.getInt("LAY02", Key_Favor);
    }

    public void set_Lay03(int value) {
        this.prefs.edit().putInt("LAY03", value).commit();
    }

    public Integer get_Lay03() {
        return this.prefs.getInt("LAY03", Key_Home);
    }

    public void set_Lay04(int value) {
        this.prefs.edit().putInt("LAY04", value).commit();
    }

    public Integer get_Lay04() {
        return this.prefs.getInt("LAY04", Key_Device);
    }

    public void set_Lay05(int value) {
        this.prefs.edit().putInt("LAY05", value).commit();
    }

    public Integer get_Lay05() {
        return this.prefs.getInt("LAY05", Key_Power);
    }

    public void set_Lay06(int value) {
        this.prefs.edit().putInt("LAY06", value).commit();
    }

    public Integer get_Lay06() {
        return this.prefs.getInt("LAY06", Key_Lock);
    }

    public void set_Lay07(int value) {
        this.prefs.edit().putInt("LAY07", value).commit();
    }

    public Integer get_Lay07() {
        return this.prefs.getInt("LAY07", Key_Rotate);
    }

    public void set_Lay08(int value) {
        this.prefs.edit().putInt("LAY08", value).commit();
    }

    public Integer get_Lay08() {
        return this.prefs.getInt("LAY08", Key_Vol_Up);
    }

    public void set_Lay09(int value) {
        this.prefs.edit().putInt("LAY09", value).commit();
    }

    public Integer get_Lay09() {
        return this.prefs.getInt("LAY09", Key_Vol_Down);
    }

    public void set_Lay10(int value) {
        this.prefs.edit().putInt("LAY10", value).commit();
    }

    public Integer get_Lay10() {
        return this.prefs.getInt("LAY10", Key_Sound);
    }

    public void set_Lay11(int value) {
        this.prefs.edit().putInt("LAY11", value).commit();
    }

    public Integer get_Lay11() {
        return this.prefs.getInt("LAY11", Key_Bright);
    }

    public void set_Lay12(int value) {
        this.prefs.edit().putInt("LAY12", value).commit();
    }

    public Integer get_Lay12() {
        return this.prefs.getInt("LAY12", Key_Data);
    }

    public void set_Lay13(int value) {
        this.prefs.edit().putInt("LAY13", value).commit();
    }

    public Integer get_Lay13() {
        // Like every getter here, this throws ClassCastException if its key was written with a
        // non-int value.
        return this.prefs.getInt("LAY13", Key_Air);
    }
}
