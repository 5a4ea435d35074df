/*
 * Holds the server endpoint addresses the app calls, chosen once when the class loads: production
 * hosts when IntentActions.isEnabled is set, otherwise sandbox addresses on port 8080. The debug
 * flag copies IntentActions.isDebug and gates logging in DigestUtil, DxLog and FileBytesReader.
 */
package gamebox;

public final class ApiUrls {
    public static String recommendUrl;
    public static String feedbackUrl;
    public static String upgradeUrl;
    public static String statsFeedbackUrl;
    public static String tokenUrl;
    public static String dataUrl;
    public static String tokenAltUrl;

    /**
     * Copied once at class load, so later changes to IntentActions.isDebug do not reach it.
     */
    public static final boolean debug = IntentActions.isDebug;

    static {
        // Read only in this static initializer, so every URL field comes from the same branch and
        // changing the flag afterwards switches nothing.
        if (IntentActions.isEnabled) {
            recommendUrl = "https://recommend.example/1.1/get";
            feedbackUrl = "https://feedback.example/feedback/1.1";
            upgradeUrl = "https://upgrade.example/api/apps/check_update";
            statsFeedbackUrl = "https://stats.example/feedback";
            tokenUrl = "https://stats.example/api/tokens";
            dataUrl = "https://stats.example/api/data";
            tokenAltUrl = "https://stats.example/api/tokens";
        } else {
            recommendUrl = "http://sandbox.example:8080/new_recommend/1.1/get";
            feedbackUrl = "http://sandbox.example:8080/feedback_front/1.1";
            upgradeUrl = "http://sandbox.example:8080/appupgrade/api/apps/check_update";
            statsFeedbackUrl = "http://sandbox.example:8080/statistics_feedback";
            tokenUrl = "http://sandbox.example:8080/api/tokens";
            dataUrl = "http://sandbox.example:8080/api/data";
            tokenAltUrl = "http://sandbox.example:8080/api/tokens";
        }
    }
}
