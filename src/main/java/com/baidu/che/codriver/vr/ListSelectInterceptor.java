package com.baidu.che.codriver.vr;

/**
 * Marks that the next list pick comes from a voice choice rather than a touch, so the list's click
 * handler does not count it as a touch; the handler clears the mark after each pick.
 */
public class ListSelectInterceptor {

    private static boolean sIntercept;

    public static boolean isIntercept() {
        return sIntercept;
    }

    public static void setIsIntercept(boolean intercept) {
        sIntercept = intercept;
    }
}
