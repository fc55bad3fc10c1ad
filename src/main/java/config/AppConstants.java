/*
 * Holds the app-wide constants: preference key names, the page size sent by list requests, and the
 * server base URL.
 */
package config;

public class AppConstants {

    public static final String FIRST_LAUNCH = "FIRST_LAUNCH";
    public static final String SOURCE_NAME = "SOURCE_NAME";
    public static final String OVERLAY_ENABLED = "OVERLAY_ENABLED";
    public static final String FIRST_REQUEST_APN = "FIRST_REQUEST_APN";
    public static final String SHOW_GUIDE = "SHOW_GUIDE";
    public static final String TOKEN = "TOKEN";
    public static final String USER_ACCOUNT = "USER_ACCOUNT";
    public static final String USER_ID = "USER_ID";
    public static final String USER_PROFILE = "USER_PROFILE";
    public static final String CONSULT_WECHAT = "CONSULT_WECHAT";
    public static final String WECHAT_ID = "WECHAT_ID";
    public static final String WECHAT_QR_CODE = "WECHAT_QR_CODE";

    /**
     * List screens send this as "pageSize", so each page holds up to 10 items.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * This is read once when the class loads, from the "easychat.baseUrl" system property or the
     * local default. RequestBuilder appends "api/" to it.
     */
    public static final String BASE_URL = System.getProperty("easychat.baseUrl", "http://127.0.0.1:8080/");
}
