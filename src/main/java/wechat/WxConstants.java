/*
 * Holds a single public compile-time constant, the app id string.
 */
package wechat;

public class WxConstants {

    public static final String appId = "YOUR_WECHAT_APP_ID";
}
