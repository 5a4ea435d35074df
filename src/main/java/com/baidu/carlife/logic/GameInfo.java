/*
 * Tracks three red-point flags (activities, over-value, shop ai-app), each by comparing a newest
 * number from a server or config against a read number kept in preferences. refresh cancels and
 * reissues the two HTTP requests, whose success callbacks feed updateNewest and
 * updateOverValueNewest. The same call runs the shop check synchronously from ConfigManager2 data.
 * The clear methods copy the stored newest number into the read number, so a flag stays off until
 * a strictly higher number arrives. Whenever an update leaves a flag true, empty messages are
 * dispatched so the home screen can redraw its badges.
 */
package com.baidu.carlife.logic;

import com.baidu.carlife.config.ConfigManager2;
import com.baidu.carlife.core.AppInfo;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.carlife.fragment.HomeMoreFragment;
import com.baidu.carlife.network.base.BaseJsonRequest;
import com.baidu.carlife.util.PreferenceUtil2;
import com.baidu.galdera.core.CommonParams;

import org.json.JSONException;
import org.json.JSONObject;

public class GameInfo {
    private static final String TAG = "OperatingActivitiesManager";

    /**
     * Only hasNews is restored from preferences in the constructor; the other two flags stay false
     * until refresh runs their update methods.
     */
    private boolean hasNews;
    private boolean overValueHasNews;
    private boolean shopAiAppHasNews;
    private BaseJsonRequest fetchNewestRequest;
    private OverValueNewestRequest overValueNewestRequest;

    /**
     * Both responses are read with optLong, so a missing or non-numeric field gives 0, which never
     * exceeds the default read number of 0 and so never raises news.
     */
    private static final String JSON_KEY_NEWEST = "newest";
    /**
     * Each feature uses a key triple: the last newest number seen, the number marked read by the
     * clear method, and the persisted flag.
     */
    private static final String KEY_NEWEST_NO = "key_newest_no";
    private static final String KEY_READ_NO = "key_read_no";
    private static final String KEY_HAS_NEWS = "key_has_news";

    private static final String KEY_OVERVALUE_NEWEST_NO = "key_overvalue_newest_no";
    private static final String KEY_OVERVALUE_READ_NO = "key_overvalue_read_no";
    private static final String KEY_OVERVALUE_HAS_NEWS = "key_overvalue_has_news";

    private static final String KEY_SHOP_AIAPP_NEWEST_NO = "key_shop_aiapp_newest_no";
    private static final String KEY_SHOP_AIAPP_READ_NO = "key_shop_aiapp_read_no";
    private static final String KEY_SHOP_AIAPP_HAS_NEWS = "key_shop_aiapp_has_news";

    private GameInfo() {
        hasNews = PreferenceUtil2.getInstance().getBoolean(KEY_HAS_NEWS, false);
        fetchNewestRequest = new FetchNewestRequest();
        overValueNewestRequest = new OverValueNewestRequest();
    }

    public static GameInfo getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public boolean getHasNews() {
        return hasNews;
    }

    public boolean getOverValueHasNews() {
        return overValueHasNews;
    }

    public boolean getShopAiAppHasNews() {
        return shopAiAppHasNews;
    }

    /**
     * Each request object is cancelled before a new GET is issued on it; the shop flag needs no
     * network here and is updated before either response arrives.
     */
    public void refresh() {
        if (fetchNewestRequest != null) {
            fetchNewestRequest.cancel();
            fetchNewestRequest.toGetRequest();
        }
        if (overValueNewestRequest != null) {
            overValueNewestRequest.cancel();
            overValueNewestRequest.toGetRequest();
        }
        updateShopAiAppNews();
    }

    /**
     * Marks the stored newest number as read; e.g. newest 7 becomes read 7, so a later response of
     * 7 gives no news while 8 raises it again.
     */
    public void clearNews() {
        PreferenceUtil2.getInstance().putBoolean(KEY_HAS_NEWS, false);
        PreferenceUtil2.getInstance().putLong(KEY_READ_NO, PreferenceUtil2.getInstance().getLong(KEY_NEWEST_NO, 0));
        hasNews = false;
    }

    public void clearOverValueNews() {
        PreferenceUtil2.getInstance().putBoolean(KEY_OVERVALUE_HAS_NEWS, false);
        PreferenceUtil2.getInstance().putLong(KEY_OVERVALUE_READ_NO, PreferenceUtil2.getInstance().getLong(KEY_OVERVALUE_NEWEST_NO, 0));
        overValueHasNews = false;
    }

    public void clearShopAiAppNews() {
        PreferenceUtil2.getInstance().putBoolean(KEY_SHOP_AIAPP_HAS_NEWS, false);
        PreferenceUtil2.getInstance().putLong(KEY_SHOP_AIAPP_READ_NO, PreferenceUtil2.getInstance().getLong(KEY_SHOP_AIAPP_NEWEST_NO, 0));
        shopAiAppHasNews = false;
    }

    /**
     * Four cases: flag set and newest above read keeps the flag and stores newest; flag set and
     * newest at or below read clears it; flag clear and newest above read sets it; flag clear
     * otherwise stores nothing. Example: read 5, newest 6 sets the flag; after clearNews read is
     * 6, so a repeat of 6 leaves it off.
     */
    private void updateNewest(long newestNo) {
        hasNews = PreferenceUtil2.getInstance().getBoolean(KEY_HAS_NEWS, false);
        long readNo = PreferenceUtil2.getInstance().getLong(KEY_READ_NO, 0);

        if (hasNews) {
            if (newestNo > readNo) {
                PreferenceUtil2.getInstance().putLong(KEY_NEWEST_NO, newestNo);
            } else {
                PreferenceUtil2.getInstance().putBoolean(KEY_HAS_NEWS, false);
                PreferenceUtil2.getInstance().putLong(KEY_NEWEST_NO, newestNo);
                hasNews = false;
            }
        } else {
            if (newestNo > readNo) {
                PreferenceUtil2.getInstance().putLong(KEY_NEWEST_NO, newestNo);
                PreferenceUtil2.getInstance().putBoolean(KEY_HAS_NEWS, true);
                hasNews = true;
            }
        }
        LogUtil2.debug(TAG, "updateNewest = " + hasNews);

        // Sent after every update that ends with the flag true, so repeated refreshes with
        // unchanged news send the messages again.
        if (hasNews) {
            TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_HOME_UPDATE_RED_POINT);
            TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_HOME_ACT_AREA_NEWEST);
        }
    }

    /**
     * Same four-case logic as updateNewest, applied to the over-value keys and flag.
     */
    private void updateOverValueNewest(long newestNo) {
        overValueHasNews = PreferenceUtil2.getInstance().getBoolean(KEY_OVERVALUE_HAS_NEWS, false);
        long readNo = PreferenceUtil2.getInstance().getLong(KEY_OVERVALUE_READ_NO, 0);

        if (overValueHasNews) {
            if (newestNo > readNo) {
                PreferenceUtil2.getInstance().putLong(KEY_OVERVALUE_NEWEST_NO, newestNo);
            } else {
                PreferenceUtil2.getInstance().putBoolean(KEY_OVERVALUE_HAS_NEWS, false);
                PreferenceUtil2.getInstance().putLong(KEY_OVERVALUE_NEWEST_NO, newestNo);
                overValueHasNews = false;
            }
        } else {
            if (newestNo > readNo) {
                PreferenceUtil2.getInstance().putLong(KEY_OVERVALUE_NEWEST_NO, newestNo);
                PreferenceUtil2.getInstance().putBoolean(KEY_OVERVALUE_HAS_NEWS, true);
                overValueHasNews = true;
            }
        }
        LogUtil2.debug(TAG, "updateOverValueNewest = " + overValueHasNews);

        if (overValueHasNews) {
            TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_HOME_UPDATE_RED_POINT);
            TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_HOME_OVER_VALUE_NEWEST);
        }
    }

    /**
     * Uses the shop update time from ConfigManager2 as the server number and applies the same
     * four-case comparison against the stored read number.
     */
    private void updateShopAiAppNews() {
        shopAiAppHasNews = PreferenceUtil2.getInstance().getBoolean(KEY_SHOP_AIAPP_HAS_NEWS, false);
        long readNo = PreferenceUtil2.getInstance().getLong(KEY_SHOP_AIAPP_READ_NO, 0);
        long serverNo = ConfigManager2.getInstance().getShopUpdateTime();
        LogUtil2.debug(TAG, "updateShopvalue local = " + readNo + ", server = " + serverNo);

        if (shopAiAppHasNews) {
            if (serverNo > readNo) {
                PreferenceUtil2.getInstance().putLong(KEY_SHOP_AIAPP_NEWEST_NO, serverNo);
            } else {
                PreferenceUtil2.getInstance().putBoolean(KEY_SHOP_AIAPP_HAS_NEWS, false);
                PreferenceUtil2.getInstance().putLong(KEY_SHOP_AIAPP_NEWEST_NO, serverNo);
                shopAiAppHasNews = false;
            }
        } else {
            if (serverNo > readNo) {
                PreferenceUtil2.getInstance().putLong(KEY_SHOP_AIAPP_NEWEST_NO, serverNo);
                PreferenceUtil2.getInstance().putBoolean(KEY_SHOP_AIAPP_HAS_NEWS, true);
                shopAiAppHasNews = true;
            }
        }

        LogUtil2.debug(TAG, "hasShopAiAppNews = " + shopAiAppHasNews);
        // The shop flag dispatches the same two messages as the over-value flag.
        if (shopAiAppHasNews) {
            TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_HOME_UPDATE_RED_POINT);
            TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_HOME_OVER_VALUE_NEWEST);
        }
    }

    /**
     * GET for the newest activity number; the app version code and platform are sent as query
     * parameters.
     */
    private class FetchNewestRequest extends BaseJsonRequest {
        @Override
        protected String getUrl() {
            StringBuffer sb = new StringBuffer();
            sb.append("https://activity.example/galdera/api/getnewestactivity");
            sb.append("?versioncode=");
            sb.append(AppInfo.getInstance().getVersionCode());
            sb.append("&origin=android");
            LogUtil2.debug(TAG, "FetchNewestNoRequest getUrl = " + sb.toString());
            return sb.toString();
        }

        @Override
        protected int responseSuccessCallBack(String response) {
            try {
                LogUtil2.debug(TAG, "FetchNewestNoRequest response = " + response);
                // Malformed JSON only prints the stack trace, so the flag and stored numbers keep
                // their previous values; the return value is 0 in both cases.
                JSONObject json = new JSONObject(response);
                updateNewest(json.optLong(JSON_KEY_NEWEST));
                // The raw newest number is also published to HomeMoreFragment, whether or not it
                // raised news.
                HomeMoreFragment.mActivitiesNum = json.optLong(JSON_KEY_NEWEST);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            return 0;
        }
    }

    /**
     * Same request as FetchNewestRequest with type=2 added, feeding the over-value flag.
     */
    private class OverValueNewestRequest extends BaseJsonRequest {
        @Override
        protected String getUrl() {
            StringBuffer sb = new StringBuffer();
            sb.append("https://overvalue.example/galdera/api/getnewestactivity");
            sb.append("?type=2&versioncode=");
            sb.append(AppInfo.getInstance().getVersionCode());
            sb.append("&origin=android");
            LogUtil2.debug(TAG, "OverValueNewestNoRequest getUrl = " + sb.toString());
            return sb.toString();
        }

        @Override
        protected int responseSuccessCallBack(String response) {
            try {
                LogUtil2.debug(TAG, "OverValueNewestNoRequest response = " + response);
                JSONObject json = new JSONObject(response);
                updateOverValueNewest(json.optLong(JSON_KEY_NEWEST));

            } catch (JSONException e) {
                e.printStackTrace();
            }

            return 0;
        }
    }

    /**
     * The holder class is initialised on the first getInstance call, so the instance, with its
     * preference read and request objects, is built lazily and once per class loader.
     */
    private static class SingletonHolder {
        private static GameInfo INSTANCE = new GameInfo();
    }
}
