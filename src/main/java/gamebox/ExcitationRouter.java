/*
 * Classifies ad type strings against the AdInfo type constants, tests request types for excitation
 * ads, and launches ExcitationAdActivity for a result. Each string check goes through equalsAny,
 * which uses exact equals, so case and spacing matter.
 */
package gamebox;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.gamebox.module.ad.ExcitationAdActivity;

public final class ExcitationRouter {
    /**
     * Returns false for a null or empty str or for no candidates, and otherwise true at the first
     * exact match. For example, equalsAny("b", "a", "b") is true after two comparisons.
     */
    static boolean equalsAny(String str, String... strings) {
        if (TextUtils.isEmpty(str) || strings.length <= 0) {
            return false;
        }
        for (int i = 0; i < strings.length; i++) {
            if (str.equals(strings[i])) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPictureAd(String adtype) {
        return equalsAny(adtype, AdInfo.bigPicType, AdInfo.threePicsType, AdInfo.onePicType);
    }

    public static boolean isPictureDownloadAd(String adtype) {
        return equalsAny(adtype, AdInfo.bigPicDownloadType, AdInfo.threePicDownloadType, AdInfo.smallPicDownloadType);
    }

    public static boolean isVideoAd(String adtype) {
        return equalsAny(adtype, AdInfo.videoType);
    }

    public static boolean isVideoDownloadAd(String adtype) {
        return equalsAny(adtype, AdInfo.videoDownloadType);
    }

    public static boolean isVideoOrVerticalVideoAd(String adtype) {
        return equalsAny(adtype, AdInfo.videoType, AdInfo.verticalVideoType);
    }

    public static boolean isVideoOrVerticalVideoDownloadAd(String adtype) {
        return equalsAny(adtype, AdInfo.videoDownloadType, AdInfo.verticalVideoDownloadType);
    }

    /**
     * Unlike isVideoOrVerticalVideoAd, this pairs plain video with its download form.
     */
    public static boolean isVideoOrVideoDownloadAd(String adtype) {
        return equalsAny(adtype, AdInfo.videoType, AdInfo.videoDownloadType);
    }

    /**
     * Covers all four video variants: plain and vertical, each with or without download.
     */
    public static boolean isAnyVideoAd(String adtype) {
        return equalsAny(adtype, AdInfo.videoType, AdInfo.verticalVideoType, AdInfo.videoDownloadType, AdInfo.verticalVideoDownloadType);
    }

    /**
     * True for the four excitation request types only. TYPE_AD_COMMON and every other type give
     * false.
     */
    public static boolean isExcitationType(AdRequester.AdRequestType type) {
        return type == AdRequester.AdRequestType.TYPE_AD_EXCITATION || type == AdRequester.AdRequestType.TYPE_QUEUE_EXCITATION || type == AdRequester.AdRequestType.TYPE_UPDATE_EXCITATION || type == AdRequester.AdRequestType.TYPE_PLAY_EXCITATION;
    }

    /**
     * The result comes back to the activity's onActivityResult with requestCode, which lets the
     * caller recognise this launch.
     */
    public static void startExcitationAd(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ExcitationAdActivity.class), requestCode);
    }
}
