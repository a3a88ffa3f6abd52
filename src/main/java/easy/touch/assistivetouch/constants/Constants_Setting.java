/*
 * Preference keys, a splash time constant and three broadcast action strings; every string's value
 * is identical to its field name, so a key can be read back from its own name.
 */
package easy.touch.assistivetouch.constants;

public class Constants_Setting {
    public static final int TIME_SPLASH = 6000;
    public static final String NAME_ONE_GES = "NAME_ONE_GES";
    public static final String NAME_LONG_GES = "NAME_LONG_GES";
    public static final String NAME_DOU_GES = "NAME_DOU_GES";
    public static final String X_OLD = "X_OLD";
    public static final String Y_OLD = "Y_OLD";
    public static final String ICON_SIZE = "ICON_SIZE";
    public static final String ICON_TRANS = "ICON_TRANS";
    public static final String ICON_HIDE = "ICON_HIDE";
    public static final String COLOR_PANEL = "COLOR_PANEL";
    public static final String ICON_PANEL = "ICON_PANEL";
    /**
     * ScreenCaptureActivity sends this action before it asks for capture permission.
     */
    public static final String BROADCAST_ACTION_HIDE_ICON = "BROADCAST_ACTION_HIDE_ICON";
    public static final String BROADCAST_ACTION_START_ICON = "BROADCAST_ACTION_START_ICON";
    public static final String BROADCAST_ACTION_RESET_PANEL = "BROADCAST_ACTION_RESET_PANEL";
}
