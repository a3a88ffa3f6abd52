package easy.touch.assistivetouch.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Thirteen numbered layout slots, each holding an int with its own default.
 */
public class Session_Layout {
    private SharedPreferences prefs;

    public Session_Layout(Context mContext) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    public void set_Lay01(int value) {
        // commit() writes synchronously, and its success result is discarded.
        this.prefs.edit().putInt("LAY01", value).commit();
    }

    public Integer get_Lay01() {
        // Slots 1 to 6 default to 2, 17, 0, 16, 6 and 15, while slots 7 to 13 default to their own
        // slot number.
        return this.prefs.getInt("LAY01", 2);
    }

    public void set_Lay02(int value) {
        this.prefs.edit().putInt("LAY02", value).commit();
    }

    public Integer get_Lay02() {
        return this.prefs.getInt("LAY02", 17);
    }

    public void set_Lay03(int value) {
        this.prefs.edit().putInt("LAY03", value).commit();
    }

    public Integer get_Lay03() {
        return this.prefs.getInt("LAY03", 0);
    }

    public void set_Lay04(int value) {
        this.prefs.edit().putInt("LAY04", value).commit();
    }

    public Integer get_Lay04() {
        return this.prefs.getInt("LAY04", 16);
    }

    public void set_Lay05(int value) {
        this.prefs.edit().putInt("LAY05", value).commit();
    }

    public Integer get_Lay05() {
        return this.prefs.getInt("LAY05", 6);
    }

    public void set_Lay06(int value) {
        this.prefs.edit().putInt("LAY06", value).commit();
    }

    public Integer get_Lay06() {
        return this.prefs.getInt("LAY06", 15);
    }

    public void set_Lay07(int value) {
        this.prefs.edit().putInt("LAY07", value).commit();
    }

    public Integer get_Lay07() {
        return this.prefs.getInt("LAY07", 7);
    }

    public void set_Lay08(int value) {
        this.prefs.edit().putInt("LAY08", value).commit();
    }

    public Integer get_Lay08() {
        return this.prefs.getInt("LAY08", 8);
    }

    public void set_Lay09(int value) {
        this.prefs.edit().putInt("LAY09", value).commit();
    }

    public Integer get_Lay09() {
        return this.prefs.getInt("LAY09", 9);
    }

    public void set_Lay10(int value) {
        this.prefs.edit().putInt("LAY10", value).commit();
    }

    public Integer get_Lay10() {
        return this.prefs.getInt("LAY10", 10);
    }

    public void set_Lay11(int value) {
        this.prefs.edit().putInt("LAY11", value).commit();
    }

    public Integer get_Lay11() {
        return this.prefs.getInt("LAY11", 11);
    }

    public void set_Lay12(int value) {
        this.prefs.edit().putInt("LAY12", value).commit();
    }

    public Integer get_Lay12() {
        return this.prefs.getInt("LAY12", 12);
    }

    public void set_Lay13(int value) {
        this.prefs.edit().putInt("LAY13", value).commit();
    }

    public Integer get_Lay13() {
        return this.prefs.getInt("LAY13", 13);
    }
}
