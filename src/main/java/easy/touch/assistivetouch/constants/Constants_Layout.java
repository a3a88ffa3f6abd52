/*
 * Request codes and string keys for thirteen numbered layout slots plus the LONG, ONE and DOU
 * slots, matched to each other by suffix.
 */
package easy.touch.assistivetouch.constants;

public class Constants_Layout {

    /**
     * Each numbered code is 100 plus its slot number, so REQ07 is 107; the three named slots
     * continue at 114, 115 and 116.
     */
    public static final int REQ01 = 101;
    public static final int REQ02 = 102;
    public static final int REQ03 = 103;
    public static final int REQ04 = 104;
    public static final int REQ05 = 105;
    public static final int REQ06 = 106;
    public static final int REQ07 = 107;
    public static final int REQ08 = 108;
    public static final int REQ09 = 109;
    public static final int REQ10 = 110;
    public static final int REQ11 = 111;
    public static final int REQ12 = 112;
    public static final int REQ13 = 113;
    public static final int REQ_LONG = 114;
    public static final int REQ_ONE = 115;
    public static final int REQ_DOU = 116;

    /**
     * Each key equals its own field name and pairs with the request code of the same suffix, for
     * example LAY_DOU with 116.
     */
    public static final String LAY01 = "LAY01";
    public static final String LAY02 = "LAY02";
    public static final String LAY03 = "LAY03";
    public static final String LAY04 = "LAY04";
    public static final String LAY05 = "LAY05";
    public static final String LAY06 = "LAY06";
    public static final String LAY07 = "LAY07";
    public static final String LAY08 = "LAY08";
    public static final String LAY09 = "LAY09";
    public static final String LAY10 = "LAY10";
    public static final String LAY11 = "LAY11";
    public static final String LAY12 = "LAY12";
    public static final String LAY13 = "LAY13";
    public static final String LAY_LONG = "LAY_LONG";
    public static final String LAY_ONE = "LAY_ONE";
    public static final String LAY_DOU = "LAY_DOU";
}
