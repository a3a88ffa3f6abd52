/*
 * String keys for six favourite slots, each FAVORn key paired with a NAME_FAVORn key, plus one
 * FAVOR_LAYOUT key; every value equals its field name.
 */
package easy.touch.assistivetouch.constants;

public class Constants_Favor {
    public static final String FAVOR1 = "FAVOR1";
    public static final String FAVOR2 = "FAVOR2";
    public static final String FAVOR3 = "FAVOR3";
    /**
     * Numbering jumps from 3 to 5; there is no slot 4 key.
     */
    public static final String FAVOR5 = "FAVOR5";
    public static final String FAVOR6 = "FAVOR6";
    public static final String FAVOR7 = "FAVOR7";
    public static final String NAME_FAVOR1 = "NAME_FAVOR1";
    public static final String NAME_FAVOR2 = "NAME_FAVOR2";
    public static final String NAME_FAVOR3 = "NAME_FAVOR3";
    public static final String NAME_FAVOR5 = "NAME_FAVOR5";
    public static final String NAME_FAVOR6 = "NAME_FAVOR6";
    public static final String NAME_FAVOR7 = "NAME_FAVOR7";
    public static final String FAVOR_LAYOUT = "FAVOR_LAYOUT";
}
