/*
 * Holds app-wide settings as mutable static fields shared across the process: ad switches, the
 * settings link, and ad values that stay empty until loaded.
 */
package com.JalsaTra.TocaLifetricksandtips;

public class Config {

    public static boolean TESTMODE_FAN = false;
    /**
     * When true, LINK_Json holds the hex of the link's bytes instead of the plain link.
     */
    public static boolean useCRYPTDATA = false;
    // "1" loads the ad settings from LINK_Json at start
    public static String ON_OFF_JSON = "1";
    public static String LINK_Json = "http://localhost:8000/iklan.json";

    // filled from the "Iklan" item of LINK_Json
    public static String RateDialog = "", STATUS = "", LINK = "";
    public static String ADMOB_INTER = "", ADMOB_NATIVE = "", ADMOB_BANNER = "", ADMOB_OPEN = "";
    public static String FAN_INTER = "", FAN_BANNER = "", FAN_NATIVE = "", FAN_BANNER_BIG = "";
    public static String STRATAPPID = "", PENGATURAN_IKLAN = "", MoPUb_INTER = "", MoPUb_BANNER = "";
    public static String ADMOB_HPK1 = "", ADMOB_HPK2 = "", ADMOB_HPK3 = "", ADMOB_HPK4 = "", ADMOB_HPK5 = "";
}
