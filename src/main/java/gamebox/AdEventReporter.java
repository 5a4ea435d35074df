package gamebox;

import android.content.Context;

/**
 * Maps an ad request type to one game event tagged with the share type's ordinal. Common ads go
 * through sendGameEventType, and excitation types go through sendGameEventFetch with a code of 1,
 * 2 or 3. Any other request type sends nothing.
 */
public final class AdEventReporter {
    public static void reportAdEvent(Context context, AppSettingInfo.ShareType shareType, AdRequester.AdRequestType adType, String eventId) {
        if (adType == AdRequester.AdRequestType.TYPE_AD_COMMON) {
            GameEventReporter.sendGameEventType(context, "gaff", eventId, shareType.ordinal());
        } else if (adType == AdRequester.AdRequestType.TYPE_AD_EXCITATION) {
            GameEventReporter.sendGameEventFetch(context, "eaff", eventId, 1, shareType.ordinal());
        } else if (adType == AdRequester.AdRequestType.TYPE_QUEUE_EXCITATION || adType == AdRequester.AdRequestType.TYPE_UPDATE_EXCITATION) {
            GameEventReporter.sendGameEventFetch(context, "eaff", eventId, 2, shareType.ordinal());
        } else if (adType == AdRequester.AdRequestType.TYPE_PLAY_EXCITATION) {
            GameEventReporter.sendGameEventFetch(context, "eaff", eventId, 3, shareType.ordinal());
        }
    }
}
