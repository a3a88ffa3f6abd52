/*
 * Integer action codes numbered 0 to 24 without gaps, plus four short string tags.
 */
package easy.touch.assistivetouch.constants;

public class Constants_Function {
    /**
     * Codes run consecutively from Key_Home at 0 to Key_Flash_Ges at 24, so they fit a 25-entry
     * array or a switch; Key_None sits at 23, not at the end.
     */
    public static final int Key_Home = 0;
    public static final int Key_Flash = 1;
    public static final int Key_Wifi = 2;
    public static final int Key_Blue = 3;
    public static final int Key_Back = 4;
    public static final int Key_Noti = 5;
    public static final int Key_Power = 6;
    public static final int Key_Rotate = 7;
    public static final int Key_Vol_Up = 8;
    public static final int Key_Vol_Down = 9;
    public static final int Key_Sound = 10;
    public static final int Key_Bright = 11;
    public static final int Key_Data = 12;
    public static final int Key_Air = 13;
    public static final int Key_Location = 14;
    public static final int Key_Lock = 15;
    public static final int Key_Device = 16;
    public static final int Key_Favor = 17;
    public static final int Key_Hide = 18;
    public static final int Key_Open = 19;
    public static final int Key_Recent = 20;
    public static final int Key_Camera = 21;
    public static final int Key_Shot = 22;
    public static final int Key_None = 23;
    public static final int Key_Flash_Ges = 24;

    /**
     * These tags differ from their field names: Blu is "BLU" and Rotate is "ROTA".
     */
    public static final String Flash = "FLASH";
    public static final String Blu = "BLU";
    public static final String Rotate = "ROTA";
    public static final String Wifi = "WIFI";
}
