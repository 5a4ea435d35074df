/*
 * Loads a JSON configuration file from the app's files directory into one in-memory object and
 * exposes it in two ways: getters that read a key, with a built-in fallback, on every call, and
 * apply methods that copy selected keys into other singletons. requestConfig first pushes a few
 * values from the already loaded file and then starts a network request. On success, a background
 * task re-reads the file and runs the full sequence of apply calls before broadcasting a sync-done
 * message. On failure, only an offline wide-screen list and two apply calls run before that same
 * message. A separate request reports voice and navigation display options back through the
 * callback interface this class implements.
 */
package com.baidu.carlife.config;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.baidu.baidunavis.control.NavTtsPolicy;
import com.baidu.galdera.apps.MoreServiceCardData;
import com.baidu.galdera.common.net.SslTrustManager;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.DisplayUtil;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.carlife.core.config.ChannelMatcher;
import com.baidu.galdera.core.mix.MixModeChecker;
import com.baidu.galdera.core.screen.input.TouchManager;
import com.baidu.carlife.core.screen.video.VideoResolutionManager;
import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.galdera.custom.DrivingRules;
import com.baidu.galdera.dcs.config.PrimaryCodeSet;
import com.baidu.galdera.dcs.config.QuaternaryCodeSet;
import com.baidu.galdera.dcs.config.SecondaryCodeSet;
import com.baidu.galdera.dcs.config.TertiaryCodeSet;
import com.baidu.galdera.dcs.config.VoiceCommandWords;
import com.baidu.galdera.dcs.config.VoiceEnabledFlag;
import com.baidu.galdera.dcs.config.PhoneMicChannelManager;
import com.baidu.galdera.dcs.config.VehicleChannelManager;
import com.baidu.carlife.logic.BluetoothLogic;
import com.baidu.galdera.logic.VoiceHintView;
import com.baidu.carlife.network.ConfigRequest;
import com.baidu.carlife.radio.request.LyricDisplayRequest;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.galdera.util.DeviceModelUtil;
import com.baidu.carlife.util.FileUtil2;
import com.baidu.galdera.config.EdgeLogicManager;
import com.baidu.galdera.util.voicepacketdownload.PreferenceStore;
import com.baidu.che.codriver.VoiceLogicBus;
import com.baidu.che.codriver.util.CommonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager2 implements LyricDisplayRequest.DisplayOptionsCallback {
    private static final String TAG = "ConfigManager";
    private static final String homeFoundBookOpenKey = "KEY_HOME_FOUND_BOOK_OPEN_BOOL";
    /**
     * Returned by getHomeFoundBookString when the key is absent; the same value also appears as
     * one entry of defaultEtcpString.
     */
    private static final String defaultBookString = "340";
    private static final String homeFoundJybOpenKey = "KEY_HOME_FOUND_JYB_OPEN_BOOL";
    private static final String trackUploadGpsFileOpenKey = "KEY_TRACK_UPLOAD_GPS_FILE_OPEN";
    private static final String internalScreenBlackListKey = "KEY_INTERNAL_SCREEN_BLACK_LIST";
    private static final String allowWifiConnectKey = "KEY_ALLOW_USE_WIFI_CONNECT";
    private static final String isHeightResolutionKey = "KEY_IS_HEIGHT_RESOLUTION";
    private static final String sdkDefinitionKey = "KEY_SDK_DEFINITION";
    private static final String corenumDefinitionKey = "KEY_CORENUM_DEFINITION";
    private static final String optimizeRecordKey = "KEY_OPTIMIZE_RECORD";
    private static final String oldRecorderKey = "K_OLD_RECODER";
    private static final String oldVehicleKey = "K_OLD_VEHICLE";
    private static final String noDefinitionKey = "K_NODEFINITION";
    private static final String phone720pKey = "K_720P_PHONE";
    private static final String neteaseFilteredPlaylistKey = "KEY_NETEASE_FILTERED_PLAYLIST";
    private static final String toyotaPersonalizationKey = "KEY_TOYOTA_Personalization";
    private static final String vrRecordInsideNsKey = "KEY_IS_VR_RECORD_INSIDE_NS";
    private static final String allowOpenAsrGuideKey = "KEY_ALLOW_OPEN_ASR_GUIDE_BOOL";
    private static final String skinDisableKey = "KEY_IS_SKIN_DISABLE";
    private static final String allowDownloadVoicePacketKey = "KEY_ALLOW_DOWNLOAD_VOICE_PACKET_BOOL";
    /**
     * Used as the optBoolean fallback in cleanVoiceDirs, so a config without the voice-packet key
     * keeps downloads allowed and leaves the downloaded folders in place.
     */
    private static final boolean alwaysEnabled = true;
    private static final String vwBtSettingKey = "KEY_VW_BT_SETTING";
    private static final String conhelpTimeKey = "KEY_CONHELP_TIME";
    private static final String allowGroupTripKey = "KEY_ALLOW_GROUP_TRIP";
    private static final String allowNaviAdTtsKey = "KEY_ALLOW_NAVI_AD_TTS_BOOL";
    private static final String allowNaviAdTtsSamsungKey = "KEY_ALLOW_NAVI_AD_TTS_BOOL_SAMSUNG";
    /**
     * Name of the file that loadData parses and saveConfig writes back, both resolved against the
     * app's files directory through getConfigFilePath.
     */
    private static final String configFileName = "galdera.config";
    /**
     * Read only by loadOfflineScreenAdaptConfig, which runs on the failed-request path; the
     * success path takes its wide-screen list from galdera.config instead.
     */
    private static final String screenAdaptFileName = "screenadapt.config";
    private static final String homeFoundEtcpStringKey = "KEY_HOME_FOUND_ETCP_STRING";
    private static final String homeFoundEtcpOpenKey = "KEY_HOME_FOUND_ETCP_OPEN_BOOL";
    /**
     * Returned by getHomeFoundEtcpString when the key is absent; the value is a single
     * comma-joined string, and any splitting is left to the caller.
     */
    private static final String defaultEtcpString = "289,131,340,132";
    private static final String homeFoundBookStringKey = "KEY_HOME_FOUND_BOOK_STRING";
    private static final String channelUnsupportedAndroid10Key = "KEY_CHANNEL_UNSUPPORTED_ANDROID10";
    private static final String showGuidePageKey = "KEY_SHOW_GUIDE_PAGE";
    private static final String showNewFeaturesKey = "KEY_SHOW_NEW_FEATURES";
    private static final String accountPageGuideKey = "KEY_ACCOUT_PAGE_GUIDE";
    private static final String joviInCarBlackListKey = "KEY_BLACK_LIST_FOR_JOVI_IN_CAR";
    private static final String realScreenScaleKey = "KEY_REAL_SCREEN_SCALE";
    private static final String blackScreenScaleKey = "KEY_BLACK_SCREEN_SCALE";
    private static final String settingIconIsSdkKey = "KEY_SETTING_ICON_ISSDK";
    private static final String settingIconKey = "KEY_SETTING_ICON";
    private static final String settingSamsungIconKey = "KEY_SETTING_SAMSUNG_ICON";
    private static final String videoSizeOldKey = "KEY_VIDEO_SIZE_OLD";
    private static final String edgeLogicKey = "KEY_EDGE_LOGIC";
    private static final String moreResolutionKey = "KEY_MORE_RESOLUTION";
    private static final String thirdAppKey = "KEY_THIRD_APP";
    private static final String httpsKey = "KEY_HTTPS_KEY";
    /**
     * Fallback for applyInternalScreenBlackList when the config has no object under the blacklist
     * key. Its shape is manufacturer name, then model name, then a string of SDK levels, and it is
     * matched against Build.MANUFACTURER, Build.MODEL and Build.VERSION.SDK_INT.
     */
    private static final String defaultInternalBlackList = "{\"HUAWEI\":{\"HUAWEI P6-T00\":\"19\"},\"samsung\":{\"SM-A8000\":\"22\"}}";
    private static final String reverseHardKeyKey = "KEY_REVERSE_HARD_KEY";
    private static final String allowSplashAdKey = "KEY_ALLOW_SPLASH_AD";
    private static final String allowSplashAdSamsungKey = "KEY_ALLOW_SPLASH_AD_SAMSUNG";
    private static final String allowInterstitialAdKey = "KEY_ALLOW_INTERSTITIAL_AD";
    private static final String welfareSwitchKey = "KEY_WELFARE_SWITCH";
    private static final String welfareSwitchSamsungKey = "KEY_WELFARE_SWITCH_SAMSUNG";
    private static final String allowPushSamsungKey = "KEY_ALLOW_PUSH_SAMSUNG";
    private static final String allowEventReportSamsungKey = "KEY_ALLOW_EVENT_REPORT_SAMSUNG";
    private static final String requestAdTimeKey = "KEY_REQUEST_AD_TIME";
    private static final String displayAdTimeKey = "KEY_DISPLAY_AD_TIME";
    private static final String oilMiniAppIdKey = "KEY_OIL_MINIAPP_ID";
    private static final String carYearMaxKey = "KEY_CAR_YEAR_MAX";
    private static final String videoMiniAppsKey = "KEY_VIDEO_MINI_APPS";
    private static final String shopUpdateKey = "KEY_SHOP_UPDATE";
    private static final String resolutionSwitchKey = "KEY_RESOLUTION_SWITCH";
    private static final String resolutionWhitelistKey = "KEY_RESOLUTION_WHITELIST";
    private static final String specialBitRateKey = "KEY_SPECIAL_BIT_RATE";
    private static final String sendMusicIndexToHuKey = "KEY_SEND_MUSIC_INDEX_TO_HU";
    private static final String pointerScalingForbiddenKey = "KEY_POINTER_SCALING_FORBIDDEN";
    private static final String errorTouchModelKey = "KEY_ERROR_TOUCH_MODEL";

    private static final String moveFilterPercentKey = "KEY7_MOVE_FILTER_PERCENT";

    private static final String sendTtsWhilePhonecallForbiddenKey = "KEY_SEND_TTS_WHILE_PHONECALL_FORBIDDEN";

    private static final String hotWordSearchKey = "KEY_HOT_WORD_SEARCH";
    private static final String openMiniAppKey = "KEY_OPEN_MINIAPP";

    private static final String autoGreetingKey = "KEY_AUTO_GREETING";
    private static final String maxSplashAdShowTimesKey = "KEY_MAX_SPLASH_AD_SHOW_TIMES";
    private static final String splashAdShowIntervalKey = "KEY_SPLASH_AD_SHOW_INTERVAL";

    /**
     * Created at class load, so the first access reads galdera.config from disk on the calling
     * thread.
     */
    private static ConfigManager2 instance = new ConfigManager2();
    /**
     * Result of the last applyInternalScreenBlackList run. requestConfig pushes it into the core
     * config through setForceDisabled, so it has to be computed before each push.
     */
    private boolean internalScreenCaptureUnsupported = false;
    private boolean reservedFlag = false;

    /**
     * Handed to ConfigRequest by requestConfig; the error code passed to onFailed is logged by
     * nothing here and does not change the fallback steps.
     */
    public interface RequestCallback {
        void onSuccess();

        void onFailed(int error);
    }

    /**
     * Both flags start true and are overwritten only when onDisplayOptions runs, which happens
     * after registerConfigListener has started its request.
     */
    public boolean voiceEnabled = true;

    public boolean navigationEnabled = true;

    /**
     * Builds the path under the context's files directory and returns it whether or not the file
     * exists; the existence check only feeds the debug log.
     */
    public static String getConfigFilePath() {
        File file = new File(GaldeRaContext.getInstance().getFilesDir(), configFileName);
        LogUtil2.debug(TAG, "ConfigFilePath: " + file.exists());
        return file.getPath();
    }

    /**
     * Starts as an empty object, so until loadData parses a non-empty file every getter returns
     * its built-in fallback. loadData is the only method here that replaces it, always with a
     * parsed object.
     */
    private JSONObject mJsonObject = new JSONObject();

    public static ConfigManager2 getInstance() {
        return instance;
    }

    /**
     * The constructor is private and runs once, from the static initializer, so loadData's first
     * parse happens during class loading.
     */
    private ConfigManager2() {
        loadData();
    }

    /**
     * Call order matters: the locally loaded values are applied synchronously first, so the screen
     * blacklist, the wide-screen list and the force-disabled flag are set before the network
     * answer arrives.
     */
    public void requestConfig() {
        // 先用本地数据生效
        applyInternalScreenBlackList();
        applyWideScreenHu();
        // Must follow applyInternalScreenBlackList, because that call recomputes the flag read
        // here; swapping the two lines would push the previous result.
        com.baidu.carlife.core.config.ConfigManager2.setForceDisabled(internalScreenCaptureUnsupported);// 内录黑名单
        // 网络重新请求数据
        ConfigRequest request = new ConfigRequest(new RequestCallback() {
            @Override
            public void onSuccess() {
                LogUtil2.debug(TAG, "onSuccess()");
                // The reload and the apply calls run on the shared executor rather than on the
                // callback's thread, so the file read and the JSON parsing stay off that thread.
                ThreadManager.getInstance().getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Lowers only the executor thread that runs this task, since
                        // setThreadPriority without a thread id applies to the calling thread.
                        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                        // Re-reads galdera.config so that every apply call below sees the file's
                        // current contents; if the read is empty or the parse fails, the previous
                        // object stays in use.
                        loadData();
                        // Runs right after the reload, so the voice-packet download switch and any
                        // deletion follow the freshly read value.
                        cleanVoiceDirs();
                        applyInternalScreenBlackList();
                        applyChatSwitch();
                        applyWideScreenHu();
                        applyDefinitionSettings();
                        applyRealScreenScale();
                        applyToyotaPersonalization();
                        applyAsrGuide();

                        // Each apply method below has its own try block, so a missing or malformed
                        // key stops only that method and the rest of the sequence still runs.
                        applySpecialBitRate();
                        applyMoveFilterPercent();
                        applyErrorTouchModel();
                        applyPointerScalingForbidden();
                        applySendTtsWhilePhonecallForbidden();
                        applyHotWordSearch();
                        applyVoiceVehicleChannel();
                        applyBaiduPhoneMap();
                        applyToyotaPersonalization21();
                        applyDisableVoiceWakeupChannel();
                        applyDisableVoiceHardKeyStop();
                        applyDisableMediaRecordChannel();
                        applyDelayReleaseAudioChannel();
                        applyUsePhoneMicChannel();
                        applyChannelUnsupportedAndroid10();
                        applyBlackScreenScale();
                        applyVideoSizeOld();
                        applyEdgeLogic();
                        applyReverseHardKey();

                        // Pushed again here because applyInternalScreenBlackList above may have
                        // recomputed the flag from the reloaded config.
                        com.baidu.carlife.core.config.ConfigManager2.setForceDisabled(internalScreenCaptureUnsupported);
                        // Sent only after every apply call above has finished, so a listener
                        // reacting to the sync-done message reads updated singletons.
                        TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_REMOTE_CONFIG_SYNC_DONE);
                        // The third-app switch is pushed from the getter, so a config without the
                        // key disables it, following the optBoolean fallback of false.
                        MoreServiceCardData.getInstance().setThirdAppSwitch(isThirdAppEnabled());
                        // Runs after the sync-done message, so listeners woken by that message may
                        // run before the host list reaches SslTrustManager.
                        applyHttpsKey();
                    }
                });
            }

            @Override
            public void onFailed(int error) {
                LogUtil2.debug(TAG, "onFailed");
                // This applies the screen-adapt file's wide-screen list only. The two apply calls
                // that follow, and every later getter, still read the loaded galdera.config.
                loadOfflineScreenAdaptConfig();
                applyDefinitionSettings();
                applyToyotaPersonalization();
                // Sends the same sync-done message as the success path, so listeners cannot tell
                // from the message alone whether the network request succeeded.
                TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_REMOTE_CONFIG_SYNC_DONE);
            }
        });
        // Only starts the request; both callback branches run later, so on return only the three
        // synchronous local applies above have taken effect.
        request.toGetRequest();

    }

    /**
     * 配置不允许下载语音包时，删除已下载的语音包和图片
     */
    private boolean cleanVoiceDirs() {
        // Returns false if external storage is unavailable or anything in the block throws, and
        // true otherwise, even when nothing was deleted.
        try {
            // Both folder paths hang off the external storage root, so they are only built when
            // that root is present.
            if (Environment.getExternalStorageDirectory() != null) {
                String voicePacketDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                        + "BaiduGaldera" + File.separator + "VoicePackets";
                String voiceImageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                        + "BaiduGaldera" + File.separator + "VoiceImages";
                if (mJsonObject != null) {
                    // A missing key reads as allowed through alwaysEnabled. Only an explicit false
                    // deletes the folders and stores false in the preference.
                    boolean allowDownload = mJsonObject.optBoolean(allowDownloadVoicePacketKey, alwaysEnabled);
                    LogUtil2.error(allowDownloadVoicePacketKey, "=" + allowDownload);
                    PreferenceStore broadcastPreferenceStore =
                            new PreferenceStore("BroadcastVoice", GaldeRaContext.getInstance());
                    String strCurrentVoiceId = (String) broadcastPreferenceStore.get("currentvoice", "0");
                    // On false, both folders are deleted before the preference is written, so a
                    // failure during deletion jumps to the catch and the preference keeps its old
                    // value.
                    if (!allowDownload) {
                        FileUtil2.delete(new File(voicePacketDir));
                        FileUtil2.delete(new File(voiceImageDir));
                        // The stored flag is written on every run, true or false, so the
                        // preference tracks the latest config even when the value did not change.
                        broadcastPreferenceStore.put("AllowDownloadVoicePacket", false);
                    } else {
                        broadcastPreferenceStore.put("AllowDownloadVoicePacket", true);
                    }

                }
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Keeps the current object unless the file yields non-empty text that parses as a JSON object;
     * a missing or empty file and a parse error both leave the earlier values in place.
     */
    private void loadData() {
        String fileContent = FileUtil2.readFile(getConfigFilePath());
        if (!TextUtils.isEmpty(fileContent)) {
            try {
                LogUtil2.debug(TAG, "loadData=" + fileContent);
                // Replaces the whole object at once, so keys that vanish from the new file also
                // vanish from every later getter call.
                mJsonObject = new JSONObject(fileContent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Runs only when the key exists; if its value is not an array, optJSONArray returns null, the
     * toString call throws, and the catch leaves the stored bit-rate setting as it was.
     */
    public void applySpecialBitRate() {
        if (mJsonObject == null) {
            return;
        }
        if (!mJsonObject.has(specialBitRateKey)) {
            return;
        }
        try {
            // The array is handed on as its JSON text, not as an object.
            JSONArray array = mJsonObject.optJSONArray(specialBitRateKey);
            LogUtil2.debug(TAG, "SPECIAL_RATE : " + array);
            VideoResolutionManager.getInstance().saveSpecialBitRate(array.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike applySpecialBitRate, this passes the JSONArray itself, so a present key whose value
     * is not an array hands null to saveSpecialScale.
     */
    public void applyRealScreenScale() {
        if (mJsonObject == null) {
            return;
        }
        if (!mJsonObject.has(realScreenScaleKey)) {
            return;
        }
        try {
            JSONArray array = mJsonObject.optJSONArray(realScreenScaleKey);
            LogUtil2.debug(TAG, "KEY_REAL_SCREEN_SCALEadd : " + array);
            VideoResolutionManager.getInstance().saveSpecialScale(array);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same pattern as applySpecialBitRate: the array is stored as JSON text, and a non-array value
     * ends in the catch without changing the stored setting.
     */
    public void applyMoveFilterPercent() {
        if (mJsonObject == null) {
            return;
        }
        if (!mJsonObject.has(moveFilterPercentKey)) {
            return;
        }
        try {
            JSONArray array = mJsonObject.optJSONArray(moveFilterPercentKey);
            LogUtil2.debug(TAG, "MOVE_FILTER_PERCENT : " + array);
            GaldeRaSettings.getInstance().setMoveFilterJson(array.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * optString returns the fallback when the key is missing, so the null guard and the fallback
     * give the same result.
     */
    public String getHomeFoundEtcpString() {
        String result = defaultEtcpString;
        if (mJsonObject != null) {
            result = mJsonObject.optString(homeFoundEtcpStringKey, defaultEtcpString);
        }
        return result;
    }

    public String getHomeFoundBookString() {
        String result = defaultBookString;
        if (mJsonObject != null) {
            result = mJsonObject.optString(homeFoundBookStringKey, defaultBookString);
        }
        return result;
    }


    public boolean isHomeFoundEtcpOpen() {
        boolean result = false;
        if (mJsonObject != null) {
            result = mJsonObject.optBoolean(homeFoundEtcpOpenKey, false);
        }
        return result;
    }

    /**
     * getJSONArray throws when the key is missing or is not an array; the catch then returns the
     * list built so far, which is empty unless reading an element failed midway.
     */
    public List<String> getVwBtChannels() {
        String strChannel;
        List<String> channels = new ArrayList<String>();
        try {
            if (mJsonObject != null) {
                JSONArray wideScreenExceptionVehicles = mJsonObject.getJSONArray(vwBtSettingKey);
                for (int i = 0, len = wideScreenExceptionVehicles.length(); i < len; i++) {
                    strChannel = wideScreenExceptionVehicles.getString(i);
                    LogUtil2.debug(TAG, "大众车机的渠道号, strChannel=" + strChannel);
                    channels.add(strChannel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return channels;
    }

    /**
     * Same read as getVwBtChannels for a different key: a missing key gives an empty list, never
     * null.
     */
    public List<String> getMusicIndexChannels() {
        String strChannel;
        List<String> channels = new ArrayList<String>();
        try {
            if (mJsonObject != null) {
                JSONArray wideScreenExceptionVehicles = mJsonObject.getJSONArray(sendMusicIndexToHuKey);
                for (int i = 0, len = wideScreenExceptionVehicles.length(); i < len; i++) {
                    strChannel = wideScreenExceptionVehicles.getString(i);
                    LogUtil2.debug(TAG, "需要发送歌曲当前位置的渠道号, strChannel=" + strChannel);
                    channels.add(strChannel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return channels;
    }


    public boolean isHomeFoundBookOpen() {
        boolean result = true;
        if (mJsonObject != null) {
            result = mJsonObject.optBoolean(homeFoundBookOpenKey, true);
        }
        return result;
    }

    public boolean isHomeFoundJybOpen() {
        boolean result = true;
        if (mJsonObject != null) {
            result = mJsonObject.optBoolean(homeFoundJybOpenKey, true);
        }
        return result;
    }

    /**
     * Returns 1 when the key is missing; the value is read as a number and passed through
     * unchanged.
     */
    public int getTrackUploadGpsFileOpen() {
        int result = 1;
        if (mJsonObject != null) {
            result = mJsonObject.optInt(trackUploadGpsFileOpenKey, 1);
        }
        return result;
    }

    /**
     * The true initial value is replaced by the optBoolean result whenever the object exists, so a
     * config without the key yields false.
     */
    public boolean isVrRecordInsideNs() {
        boolean result = true;
        if (mJsonObject != null) {
            result = mJsonObject.optBoolean(vrRecordInsideNsKey, false);
        }
        return result;
    }

    /**
     * Reads the key with a fallback of true and logs the result on every call.
     */
    public boolean isAutoGreetingSupported() {
        boolean result = true;
        if (mJsonObject != null) {
            result = mJsonObject.optBoolean(autoGreetingKey, true);
            LogUtil2.debug(TAG, "isSupportAutoGreeting: " + result);
        }
        return result;
    }

    /**
     * Returns 0 when the key is missing and logs the value on every call.
     */
    public int getAccountPageGuideCount() {
        int result = 0;
        if (mJsonObject != null) {
            result = mJsonObject.optInt(accountPageGuideKey, 0);
            LogUtil2.debug(TAG, "getBaiduAccoutGuideCount: " + result);
        }
        return result;
    }

    /**
     * Returns 3 when the key is missing; the count is taken as configured, with no range check.
     */
    public int getMaxSplashAdShowTimes() {
        int result = 3;
        if (mJsonObject != null) {
            result = mJsonObject.optInt(maxSplashAdShowTimesKey, 3);
        }
        return result;
    }

    /**
     * The key is read as an int and widened to long; when it is missing, the fallback 180 * 1000
     * gives 180000, matching the initial value.
     */
    public long getSplashAdShowInterval() {
        long result = 180000L;
        if (mJsonObject != null) {
            // optInt limits the configured value to the int range before it is widened to long.
            result = mJsonObject.optInt(splashAdShowIntervalKey, 180 * 1000);
        }
        return result;
    }

    /**
     * Like isVrRecordInsideNs, the true initial value is replaced by the optBoolean result, so a
     * config without the key disables the guide.
     */
    public boolean isAsrGuideAllowed() {
        boolean result = true;
        if (mJsonObject != null) {
            result = mJsonObject.optBoolean(allowOpenAsrGuideKey, false);
        }
        return result;
    }

    /**
     * A config without the key yields false, so skins stay enabled unless the key is set to true.
     */
    public boolean isSkinDisabled() {
        boolean result = true;
        if (mJsonObject != null) {
            result = mJsonObject.optBoolean(skinDisableKey, false);
        }
        return result;
    }

    /**
     * The configured number is multiplied by 1000; the fallback 10 becomes 10000. The product uses
     * int arithmetic, so a configured value above 2147483 wraps around.
     */
    public int getConhelpTimeMillis() {
        int conhelpTime = 10;
        if (mJsonObject != null) {
            conhelpTime = mJsonObject.optInt(conhelpTimeKey, 10);
        }
        return conhelpTime * 1000;
    }

    /**
     * Group trips stay allowed unless the config explicitly sets the key to false.
     */
    public boolean isGroupTripAllowed() {
        boolean result = true;
        if (mJsonObject != null) {
            result = mJsonObject.optBoolean(allowGroupTripKey, true);
        }
        return result;
    }

    /**
     * This and the other ad, welfare, push and event-report flags below default to false, so each
     * stays off until the config sets its key to true.
     */
    public boolean isSplashAdAllowed() {
        boolean result = false;
        if (mJsonObject != null) {
            result = mJsonObject.optBoolean(allowSplashAdKey, false);
        }
        return result;
    }

    public boolean isSplashAdAllowedSamsung() {
        boolean result = false;
        if (mJsonObject != null) {
            result = mJsonObject.optBoolean(allowSplashAdSamsungKey, false);
        }
        return result;
    }

    public boolean isInterstitialAdAllowed() {
        boolean result = false;
        if (mJsonObject != null) {
            result = mJsonObject.optBoolean(allowInterstitialAdKey, false);
        }
        return result;
    }

    public boolean isWelfareSwitchOn() {
        boolean result = false;
        if (mJsonObject != null) {
            result = mJsonObject.optBoolean(welfareSwitchKey, false);
        }
        return result;
    }

    public boolean isWelfareSwitchOnSamsung() {
        boolean result = false;
        if (mJsonObject != null) {
            result = mJsonObject.optBoolean(welfareSwitchSamsungKey, false);
        }
        return result;
    }

    public boolean isPushAllowedSamsung() {
        boolean result = false;
        if (mJsonObject != null) {
            result = mJsonObject.optBoolean(allowPushSamsungKey, false);
        }
        return result;
    }

    public boolean isEventReportAllowedSamsung() {
        boolean result = false;
        if (mJsonObject != null) {
            result = mJsonObject.optBoolean(allowEventReportSamsungKey, false);
        }
        return result;
    }

    public boolean isNaviAdTtsAllowed() {
        boolean result = false;
        if (mJsonObject != null) {
            result = mJsonObject.optBoolean(allowNaviAdTtsKey, false);
        }
        return result;
    }

    public boolean isNaviAdTtsAllowedSamsung() {
        boolean result = false;
        if (mJsonObject != null) {
            result = mJsonObject.optBoolean(allowNaviAdTtsSamsungKey, false);
        }
        return result;
    }

    /**
     * Returns the configured int, or 4 when the key is missing.
     */
    public int getRequestAdTime() {
        int hour = 4;
        if (mJsonObject != null) {
            hour = mJsonObject.optInt(requestAdTimeKey, 4);
        }
        return hour;
    }

    /**
     * Returns the configured int, or 5 when the key is missing.
     */
    public int getDisplayAdTime() {
        int result = 5;
        if (mJsonObject != null) {
            result = mJsonObject.optInt(displayAdTimeKey, 5);
        }
        return result;
    }

    /**
     * Read with optLong, so a configured value beyond the int range is kept; returns 0 when the
     * key is missing.
     */
    public long getShopUpdateTime() {
        long result = 0;
        if (mJsonObject != null) {
            result = mJsonObject.optLong(shopUpdateKey, 0);
        }
        return result;
    }

    /**
     * Returns the configured id, or the fixed default string when the key is missing.
     */
    public String getOilMiniAppId() {
        String result = "YOUR_OIL_MINIAPP_ID";
        if (mJsonObject != null) {
            result = mJsonObject.optString(oilMiniAppIdKey, "YOUR_OIL_MINIAPP_ID");
        }
        return result;
    }

    /**
     * Falls back to the current year from the device calendar, so the result changes at the turn
     * of the year whenever the key is missing.
     */
    public int getCarYearMax() {
        int result = Calendar.getInstance().get(Calendar.YEAR);
        if (mJsonObject != null) {
            result = mJsonObject.optInt(carYearMaxKey, result);
        }
        return result;
    }

    /**
     * Returns an empty list, never null, when the key is missing, is not an array, or holds no
     * elements.
     */
    public List<String> getVideoMiniApps() {
        List<String> result = new ArrayList<String>();
        if (mJsonObject != null) {
            JSONArray applist = mJsonObject.optJSONArray(videoMiniAppsKey);
            if (applist != null && applist.length() > 0) {
                for (int i = 0; i < applist.length(); i++) {
                    // The try sits inside the loop, so one unreadable element is skipped and the
                    // rest are still collected, unlike getVwBtChannels, where one failure ends the
                    // loop.
                    try {
                        result.add(applist.getString(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    /**
     * Built the same way as getVideoMiniApps: an empty list for a missing key, and per-element
     * error handling.
     */
    public List<String> getJoviInCarBlackList() {
        List<String> joviInCarBlackList = new ArrayList<String>();
        if (mJsonObject != null) {
            JSONArray applist = mJsonObject.optJSONArray(joviInCarBlackListKey);
            if (applist != null && applist.length() > 0) {
                for (int i = 0; i < applist.length(); i++) {
                    try {
                        joviInCarBlackList.add(applist.getString(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return joviInCarBlackList;
    }

    /**
     * Recomputes internalScreenCaptureUnsupported from the configured blacklist object, or from
     * the built-in default when the key is absent or not an object.
     */
    public void applyInternalScreenBlackList() {
        if (mJsonObject != null) {
            JSONObject json = mJsonObject.optJSONObject(internalScreenBlackListKey);
            if (json == null) {
                try {
                    json = new JSONObject(defaultInternalBlackList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (json != null) {
                // Reset before the lookup, so a device that no longer matches is cleared on this
                // run.
                internalScreenCaptureUnsupported = false;
                // Lookup is exact and case-sensitive on Build.MANUFACTURER and then Build.MODEL; a
                // missing level leaves the flag false.
                JSONObject platformList = json.optJSONObject(Build.MANUFACTURER);
                if (platformList != null) {
                    String sdkList = platformList.optString(android.os.Build.MODEL);
                    // The SDK match is a substring test on the configured string. For example, an
                    // entry "19,22" matches SDK 22, and an entry "28" would also match SDK 8.
                    if (!TextUtils.isEmpty(sdkList) && sdkList.contains(android.os.Build.VERSION.SDK_INT + "")) {
                        // This flag is recomputed on each run, so it clears once a later config
                        // drops the entry.
                        internalScreenCaptureUnsupported = true;
                        LogUtil2.error(TAG, "manufacturer=" + Build.MANUFACTURER + ", model=" + Build.MODEL + ", version="
                                + Build.VERSION.SDK_INT + " not support internal screen capture policy.");
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the chat-switch entries in the core config from the CHAT_SWITCH array of objects.
     */
    public void applyChatSwitch() {
        if (mJsonObject != null) {
            try {
                // Cleared before the read, so if CHAT_SWITCH is missing, getJSONArray throws after
                // the clear and the entry list ends up empty, not stale.
                com.baidu.carlife.core.config.ConfigManager2.clearChannelEntries();
                JSONArray chatSwitches = mJsonObject.getJSONArray("CHAT_SWITCH");
                for (int i = 0, len = chatSwitches.length(); i < len; i++) {
                    // A non-object element throws and ends the loop; entries added before it stay
                    // registered.
                    JSONObject chatSwitch = chatSwitches.getJSONObject(i);
                    final com.baidu.carlife.core.config.ConfigManager2.ChannelEntry entry =
                            new com.baidu.carlife.core.config.ConfigManager2.ChannelEntry();
                    // Missing fields become optString's fallback rather than null.
                    entry.channel = chatSwitch.optString("vehiclechannel");
                    entry.text = chatSwitch.optString("text");
                    com.baidu.carlife.core.config.ConfigManager2.addChannelEntry(entry);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A missing or non-array key throws inside the try, so DisplayUtil keeps whatever wide-screen
     * list it had before.
     */
    public void applyWideScreenHu() {

        if (mJsonObject != null) {
            try {
                DisplayUtil.setWideScreenVehicles(mJsonObject.getJSONArray("KEY_WIDE_SCREEN_HU"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 热词搜索
     */
    public void applyHotWordSearch() {
        if (mJsonObject != null) {
            try {
                JSONArray wordsArray = mJsonObject.getJSONArray(hotWordSearchKey);
                if (wordsArray != null) {
                    // Collecting into a set drops duplicate words; an empty set is not passed on,
                    // so the previous words stay in effect.
                    Set<String> set = new HashSet<String>();
                    for (int i = 0, len = wordsArray.length(); i < len; i++) {
                        String code = wordsArray.optString(i);
                        set.add(code);
                    }
                    if (!CommonUtil.isEmpty(set)) {
                        VoiceCommandWords.getInstance().setWords(set);
                        // Pushes the words read back from VoiceCommandWords, not the local set, so
                        // the scene words match what that singleton holds after setWords.
                        VoiceLogicBus.getInstance().setSceneWords(VoiceCommandWords.getInstance().getWords());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same pattern as applyHotWordSearch: the array is de-duplicated into a set and pushed only
     * when the set is non-empty, so a missing key or an empty array leaves the current codes
     * unchanged.
     */
    public void applyVoiceVehicleChannel() {
        if (mJsonObject != null) {
            try {
                JSONArray array = mJsonObject.getJSONArray("KEY_VOICE_VEHICLE_CHANNEL");
                if (array != null) {
                    Set<String> set = new HashSet<String>();
                    for (int i = 0, len = array.length(); i < len; i++) {
                        String code = array.optString(i);
                        set.add(code);
                    }
                    if (!CommonUtil.isEmpty(set)) {
                        VehicleChannelManager.getInstance().setCodes(set);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 禁用语音唤醒的车机渠道
     */
    public void applyDisableVoiceWakeupChannel() {
        // Same set-building pattern; the codes go to QuaternaryCodeSet.
        if (mJsonObject != null) {
            try {
                JSONArray array = mJsonObject.getJSONArray("KEY_DISABLE_VOICE_WAKEUP_VEHICLE_CHANNEL");
                if (array != null) {
                    Set<String> set = new HashSet<String>();
                    for (int i = 0, len = array.length(); i < len; i++) {
                        String code = array.optString(i);
                        set.add(code);
                    }
                    if (!CommonUtil.isEmpty(set)) {
                        QuaternaryCodeSet.getInstance().setCodes(set);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same set-building pattern, but the codes go through addCodes rather than setCodes.
     */
    public void applyUsePhoneMicChannel() {
        if (mJsonObject != null) {
            try {
                JSONArray array = mJsonObject.getJSONArray("KEY_USE_PHONE_MIC_VEHICLE_CHANNEL");
                if (array != null) {
                    Set<String> set = new HashSet<String>();
                    for (int i = 0, len = array.length(); i < len; i++) {
                        String code = array.optString(i);
                        set.add(code);
                    }
                    if (!CommonUtil.isEmpty(set)) {
                        PhoneMicChannelManager.getInstance().addCodes(set);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 延迟释放音频的车机渠道
     */
    public void applyDelayReleaseAudioChannel() {
        // Same set-building pattern; the codes go to PrimaryCodeSet.
        if (mJsonObject != null) {
            try {
                JSONArray array = mJsonObject.getJSONArray("KEY_DELAY_RELEASE_AUDIO_VEHICLE_CHANNEL");
                if (array != null) {
                    Set<String> set = new HashSet<String>();
                    for (int i = 0, len = array.length(); i < len; i++) {
                        String code = array.optString(i);
                        set.add(code);
                    }
                    if (!CommonUtil.isEmpty(set)) {
                        PrimaryCodeSet.getInstance().setCodes(set);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 禁用媒体录制的车机渠道
     */
    public void applyDisableMediaRecordChannel() {
        // Same set-building pattern; the codes go to TertiaryCodeSet.
        if (mJsonObject != null) {
            try {
                JSONArray array = mJsonObject.getJSONArray("KEY_DISABLE_MEDIA_RECORD_VEHICLE_CHANNEL");
                if (array != null) {
                    Set<String> set = new HashSet<String>();
                    for (int i = 0, len = array.length(); i < len; i++) {
                        String code = array.optString(i);
                        set.add(code);
                    }
                    if (!CommonUtil.isEmpty(set)) {
                        TertiaryCodeSet.getInstance().setCodes(set);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 禁用硬按键停止语音的车机渠道
     */
    public void applyDisableVoiceHardKeyStop() {
        // Same set-building pattern; the codes go to SecondaryCodeSet.
        if (mJsonObject != null) {
            try {
                JSONArray array = mJsonObject.getJSONArray("KEY_DISABLE_VOICE_HARD_KEY_STOP");
                if (array != null) {
                    Set<String> set = new HashSet<String>();
                    for (int i = 0, len = array.length(); i < len; i++) {
                        String code = array.optString(i);
                        set.add(code);
                    }
                    if (!CommonUtil.isEmpty(set)) {
                        SecondaryCodeSet.getInstance().setCodes(set);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 反转硬按键的车机渠道
     */
    private void applyReverseHardKey() {
        // Runs only from the success path; the has check returns early, so a config without the
        // key leaves ChannelMatcher unchanged.
        LogUtil2.debug(TAG, "-------readReverseHardKeyVehicleChannel-------");
        if (mJsonObject == null) {
            return;
        }
        if (!mJsonObject.has(reverseHardKeyKey)) {
            return;
        }
        LogUtil2.debug(TAG, "readReverseHardKeyVehicleChannel has config");
        try {
            JSONArray array = mJsonObject.getJSONArray(reverseHardKeyKey);
            Set<String> set = new HashSet<String>();
            for (int i = 0, len = array.length(); i < len; i++) {
                String code = array.optString(i);
                set.add(code);
            }
            // An empty or all-duplicate array reduces the set accordingly; only a non-empty set
            // reaches ChannelMatcher.
            if (!CommonUtil.isEmpty(set)) {
                ChannelMatcher.getInstance().setChannels(set);
                LogUtil2.debug(TAG, "readReverseHardKeyVehicleChannel sets:", set);
            }
        } catch (Exception e) {
            // Errors are sent to the debug log rather than printed as a stack trace, unlike the
            // other apply methods.
            LogUtil2.debug(TAG, "readReverseHardKeyVehicleChannel error:", e);
        }
    }

    /**
     * 不支持Android 10的车机渠道
     */
    public void applyChannelUnsupportedAndroid10() {
        // Collects into a list rather than a set, so duplicates and order from the config are
        // kept.
        if (mJsonObject != null) {
            try {
                JSONArray array = mJsonObject.getJSONArray(channelUnsupportedAndroid10Key);
                if (array != null) {
                    List<String> channelList = new ArrayList<>();
                    for (int i = 0, len = array.length(); i < len; i++) {
                        String code = array.optString(i);
                        channelList.add(code);
                    }
                    if (!CommonUtil.isEmpty(channelList)) {
                        BluetoothLogic.getInstance().setUnsupportedAndroid10Channels(channelList);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * getBoolean throws when the key is missing or its value is not a boolean, and the catch
     * leaves the flag as it was.
     */
    public void applyBaiduPhoneMap() {
        if (mJsonObject != null) {
            try {
                boolean baiduMapEnabled = mJsonObject.getBoolean("KEY_USE_BAIDU_PHONE_MAP");
                // Only a false value acts; true leaves VoiceEnabledFlag as it is, so this method
                // never turns the flag back on.
                if (!baiduMapEnabled) {
                    VoiceEnabledFlag.getInstance().setEnabled(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same set-building pattern; the codes go to VehicleChannelManager through setOtherCodes,
     * separate from applyVoiceVehicleChannel's setCodes.
     */
    public void applyToyotaPersonalization21() {
        if (mJsonObject != null) {
            try {
                JSONArray array = mJsonObject.getJSONArray("KEY_TOYOTA_21CY_Personalization");
                if (array != null) {
                    Set<String> set = new HashSet<String>();
                    for (int i = 0, len = array.length(); i < len; i++) {
                        String code = array.optString(i);
                        set.add(code);
                    }
                    if (!CommonUtil.isEmpty(set)) {
                        VehicleChannelManager.getInstance().setOtherCodes(set);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds each model string to TouchManager one by one; an unreadable element stops the loop, and
     * models already added stay added.
     */
    public void applyErrorTouchModel() {
        if (mJsonObject != null) {
            try {
                JSONArray array = mJsonObject.getJSONArray(errorTouchModelKey);
                LogUtil2.debug(TAG, errorTouchModelKey + ": " + array);
                for (int i = 0, len = array.length(); i < len; i++) {
                    String code = array.getString(i);
                    TouchManager.getInstance().addErrorTouchModel(code);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same loop as applyErrorTouchModel, feeding TouchManager's pointer-scaling list.
     */
    public void applyPointerScalingForbidden() {
        if (mJsonObject != null) {
            try {
                JSONArray array = mJsonObject.getJSONArray(pointerScalingForbiddenKey);
                LogUtil2.debug(TAG, pointerScalingForbiddenKey + ": " + array);
                for (int i = 0, len = array.length(); i < len; i++) {
                    String code = array.getString(i);
                    TouchManager.getInstance().addPointerScalingForbidden(code);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same loop, feeding NavTtsPolicy one entry at a time.
     */
    public void applySendTtsWhilePhonecallForbidden() {
        if (mJsonObject != null) {
            try {
                JSONArray array = mJsonObject.getJSONArray(sendTtsWhilePhonecallForbiddenKey);
                LogUtil2.debug(TAG, sendTtsWhilePhonecallForbiddenKey + ": " + array);
                for (int i = 0, len = array.length(); i < len; i++) {
                    String code = array.getString(i);
                    NavTtsPolicy.addTtsForbiddenInCall(code);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null when the key is missing or is not an array, and otherwise a list that may be
     * empty, so callers must handle both null and empty.
     */
    public List<String> getNeteaseFilteredPlaylist() {
        if (mJsonObject == null) {
            return null;
        }
        if (!mJsonObject.has(neteaseFilteredPlaylistKey)) {
            return null;
        }
        JSONArray playlistItems = mJsonObject.optJSONArray(neteaseFilteredPlaylistKey);
        LogUtil2.debug(TAG, neteaseFilteredPlaylistKey + ": " + playlistItems);
        if (playlistItems == null) {
            return null;
        }
        List<String> items = new ArrayList<String>();
        for (int i = 0, len = playlistItems.length(); i < len; i++) {
            String playlist = playlistItems.optString(i);
            // Empty strings are dropped, so an array like ["", "x"] yields a one-element list.
            if (!TextUtils.isEmpty(playlist)) {
                items.add(playlist);
            }
        }
        return items;
    }

    /**
     * Two try blocks: any exception in the first stops the rest of that block, while the two later
     * keys each have their own try.
     */
    public void applyDefinitionSettings() {
        if (mJsonObject != null) {
            try {
                if (mJsonObject.has(sdkDefinitionKey)) {
                    // The fallback 26 applies only when the key is present but cannot be read as
                    // an int, because the has check already rules out a missing key.
                    int minSdkVersion = mJsonObject.optInt(sdkDefinitionKey, 26);
                    LogUtil2.debug(TAG, "KEY_SDK_SUPPORT_HIGH_DEFINITION: " + minSdkVersion);
                    com.baidu.carlife.core.config.ConfigManager2.setMinSdkVersion(minSdkVersion);
                }
                if (mJsonObject.has(corenumDefinitionKey)) {
                    int minCorenum = mJsonObject.optInt(corenumDefinitionKey, 8);
                    LogUtil2.debug(TAG, "KEY_CORENUM_SUPPORT_HIGH_DEFINITION: " + minCorenum);
                    com.baidu.carlife.core.config.ConfigManager2.setMinCpuCores(minCorenum);
                }
                // Must run before the old-recorder and old-vehicle checks, which can override this
                // value with false for a matching phone or vehicle.
                if (mJsonObject.has(optimizeRecordKey)) {
                    boolean optimize = mJsonObject.optBoolean(optimizeRecordKey, false);
                    LogUtil2.debug(TAG, "KEY_OPTIMIZE_VIDEO: " + optimize);
                    com.baidu.carlife.core.config.ConfigManager2.setUseOptimizeRecord(optimize);
                }
                if (mJsonObject.has(oldRecorderKey)) {
                    JSONArray array = mJsonObject.getJSONArray(oldRecorderKey);
                    LogUtil2.debug(TAG, "KEY_OLD_RECORD_PHONE: " + array);
                    String phoneModel = android.os.Build.MODEL;
                    for (int i = 0, len = array.length(); i < len; i++) {
                        String model = array.getString(i);
                        if (TextUtils.isEmpty(model)) {
                            continue;
                        }
                        // '#' in a configured name is turned into a space before comparing, so an
                        // entry "ABC#12" matches a Build.MODEL of "ABC 12".
                        if (model.contains("#")) {
                            model = model.replace('#', ' ');
                        }
                        // Exact comparison with Build.MODEL; the first match disables optimised
                        // recording and ends the loop.
                        if (model.equals(phoneModel)) {
                            com.baidu.carlife.core.config.ConfigManager2.setUseOptimizeRecord(false);
                            break;
                        }
                    }
                }
                if (mJsonObject.has(oldVehicleKey)) {
                    JSONArray array = mJsonObject.getJSONArray(oldVehicleKey);
                    LogUtil2.debug(TAG, "KEY_OLD_RECORD_VEHICLE: " + array);
                    String vehicleChannel = CommonParams.vehicleChannel.getVehicleChannel();
                    for (int i = 0, len = array.length(); i < len; i++) {
                        String channel = array.getString(i);
                        if (TextUtils.isEmpty(channel)) {
                            continue;
                        }
                        if (channel.contains("#")) {
                            channel = channel.replace('#', ' ');
                        }
                        // Each channel up to and including the first match is registered with
                        // DeviceModelUtil; the break stops the loop there, so channels listed
                        // after the match are not registered.
                        DeviceModelUtil.addOldRecordVehicle(channel);
                        if (channel.equals(vehicleChannel)) {
                            com.baidu.carlife.core.config.ConfigManager2.setUseOptimizeRecord(false);
                            break;
                        }
                    }
                }
                if (mJsonObject.has(resolutionSwitchKey)) {
                    // getBoolean throws on a non-boolean value, which skips the remaining keys in
                    // this block, including the more-resolution entry.
                    boolean result = mJsonObject.getBoolean(resolutionSwitchKey);
                    VideoResolutionManager.getInstance().saveSwitch(result);
                    // The whitelist is saved only while the switch is on; when it is off, a stored
                    // whitelist is not overwritten here.
                    if (result) {
                        //开关开启，解析白名单
                        if (mJsonObject.has(resolutionWhitelistKey)) {
                            JSONArray array = mJsonObject.getJSONArray(resolutionWhitelistKey);
                            VideoResolutionManager.getInstance().saveWhiteList(array.toString());
                        }
                    }
                }

                if (mJsonObject.has(moreResolutionKey)) {
                    // optJSONObject returns null for a non-object value, so toString throws and
                    // the catch skips the save.
                    JSONObject obj = mJsonObject.optJSONObject(moreResolutionKey);
                    VideoResolutionManager.getInstance().saveMoreResolution(obj.toString());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Kept apart from the block above, so the no-definition and 720p lists still apply when an
        // earlier key fails.
        if (mJsonObject != null) {
            try {
                if (mJsonObject.has(noDefinitionKey)) {
                    JSONArray array = mJsonObject.getJSONArray(noDefinitionKey);
                    LogUtil2.debug(TAG, "K_NODEFINITION: " + array);
                    for (int i = 0, len = array.length(); i < len; i++) {
                        String channel = array.getString(i);
                        DeviceModelUtil.addNoDefinitionModel(channel);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (mJsonObject.has(phone720pKey)) {
                    JSONArray array = mJsonObject.getJSONArray(phone720pKey);
                    LogUtil2.debug(TAG, "K_720P_PHONE_MODEl: " + array);
                    for (int i = 0, len = array.length(); i < len; i++) {
                        String model = array.getString(i);
                        // Unlike the old-recorder loop, empty entries are not skipped here, and
                        // '#' is replaced without first checking for it.
                        model = model.replace('#', ' ');
                        com.baidu.carlife.core.config.ConfigManager2.addHdPhoneModel(model);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Called from both the success and the failure paths; both read the loaded config object.
     */
    public void applyToyotaPersonalization() {
        if (mJsonObject != null) {
            try {
                if (mJsonObject.has(toyotaPersonalizationKey)) {
                    JSONArray array = mJsonObject.getJSONArray(toyotaPersonalizationKey);
                    LogUtil2.debug(TAG, toyotaPersonalizationKey, array);
                    // Each configured channel is added to DrivingRules one by one; a bad element
                    // stops the loop, and channels already added stay added.
                    for (int i = 0, len = array.length(); i < len; i++) {
                        String careserviceVehicle = array.getString(i);
                        DrivingRules.addChannel(careserviceVehicle);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Touches only the wide-screen list in DisplayUtil, never mJsonObject, so the failure path
     * leaves every getter on the previously loaded config.
     */
    public void loadOfflineScreenAdaptConfig() {
        File configFile = new File(GaldeRaContext.getInstance().getFilesDir(), screenAdaptFileName);
        // A missing file is a silent no-op, so the wide-screen list keeps whatever
        // applyWideScreenHu set from the local config.
        if (!configFile.exists()) {
            return;
        }

        try {
            String fileContent = FileUtil2.readFile(configFile.getPath());
            JSONArray wideScreenMtks = null;
            if (!TextUtils.isEmpty(fileContent)) {
                try {
                    LogUtil2.debug(TAG, "readOfflineScreenAdaptConfig=" + fileContent);
                    // The content is parsed into a local object, so mJsonObject is untouched. If
                    // KEY_WIDE_SCREEN_HU is missing, getJSONArray throws, the catch
                    // leaves wideScreenMtks null, and no wide-screen list is applied.
                    JSONObject screenAdaptJson = new JSONObject(fileContent);
                    wideScreenMtks = screenAdaptJson.getJSONArray("KEY_WIDE_SCREEN_HU");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Only a successfully parsed array is applied; empty file content or a parse failure
            // leaves DisplayUtil's list unchanged.
            if (wideScreenMtks != null) {
                LogUtil2.debug(TAG, "KEY_WIDE_SCREEN_HU: " + wideScreenMtks);
                DisplayUtil.setWideScreenVehicles(wideScreenMtks);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads through isAsrGuideAllowed, so a config without the key pushes false to VoiceHintView.
     */
    public void applyAsrGuide() {
        VoiceHintView.getInstance().setAllowOpenAsrGuide(isAsrGuideAllowed());
    }

    /**
     * Writes the current in-memory object as JSON text to the same path loadData reads, so the
     * next loadData call parses back exactly these keys.
     */
    public void saveConfig() {
        if (mJsonObject == null || mJsonObject.toString().isEmpty()) {
            return;
        }
        LogUtil2.debug(TAG, "Save config: " + mJsonObject.toString());
        FileUtil2.writeStringToFile(getConfigFilePath(), mJsonObject.toString());
    }

    /**
     * Starts a new request each time it is called; its result comes back through onDisplayOptions
     * on this instance.
     */
    public void registerConfigListener() {
        LyricDisplayRequest request = new LyricDisplayRequest();
        request.fetch(this);
    }

    @Override
    public void onDisplayOptions(boolean voice, boolean navigation) {
        // Overwrites both public flags together with the values the request reported.
        voiceEnabled = voice;
        navigationEnabled = navigation;
    }

    /**
     * With a config object present, a missing key reads as true; only an explicit false turns
     * Wi-Fi connection off.
     */
    public boolean isWifiConnectEnabled() {

        if (mJsonObject != null) {
            // 判断是否有KEY_ALLOW_USE_WIFI_CONNECT
            if (mJsonObject.has(allowWifiConnectKey)) {
                LogUtil2.debug(TAG, "KEY_ALLOW_USE_WIFI_CONNECT has: ");
            } else {
                LogUtil2.debug(TAG, "KEY_ALLOW_USE_WIFI_CONNECT no: ");
            }

            LogUtil2.debug(TAG, "isWifiConnectEnable: " + mJsonObject.optBoolean(allowWifiConnectKey, true));
            // The key is read a second time for the return value; nothing changes the object
            // between the log line and this read.
            return mJsonObject.optBoolean(allowWifiConnectKey, true);
        } else {
            LogUtil2.debug(TAG, "isWifiConnectEnable default true ");
            return false;
        }
    }

    /**
     * Defaults to false, so the guide page appears only when the config sets the key to true.
     */
    public boolean isShowGuidePage() {
        if (mJsonObject != null) {
            boolean show = mJsonObject.optBoolean(showGuidePageKey, false);
            return show;
        }
        return false;
    }

    /**
     * Defaults to false, so new-feature screens appear only when the config sets the key to true.
     */
    public boolean isShowNewFeatures() {
        if (mJsonObject != null) {
            boolean show = mJsonObject.optBoolean(showNewFeaturesKey, false);
            return show;
        }
        return false;
    }

    /**
     * Runs only when the key exists; a value that is not an array hands null to
     * setBlackScreenScale, since there is no try block here.
     */
    public void applyBlackScreenScale() {
        if (mJsonObject == null) {
            return;
        }
        if (!mJsonObject.has(blackScreenScaleKey)) {
            return;
        }

        JSONArray array = mJsonObject.optJSONArray(blackScreenScaleKey);
        VideoResolutionManager.getInstance().setBlackScreenScale(array);
    }

    /**
     * Picks the key by build type, testing the vivo-build check before the mix-mode check, so the
     * first true check wins; the result is null when the chosen key is missing or is not an array.
     */
    public JSONArray getSettingIconArray() {
        if (mJsonObject == null) {
            return null;
        }
        String key = settingIconKey;
        if (GaldeRaSdk.getInstance().isVivoBuild()) {
            key = settingIconIsSdkKey;
        } else if (MixModeChecker.getInstance().isMix4Samsung()) {
            key = settingSamsungIconKey;
        }
        return mJsonObject.optJSONArray(key);
    }

    /**
     * A present key whose value is not an array explicitly stores null, while a missing key leaves
     * the stored calibration untouched.
     */
    public void applyVideoSizeOld() {
        if (mJsonObject == null) {
            return;
        }
        if (!mJsonObject.has(videoSizeOldKey)) {
            return;
        }
        JSONArray array = mJsonObject.optJSONArray(videoSizeOldKey);
        if (array != null) {
            String json = array.toString();
            VideoResolutionManager.getInstance().saveCalibration(json);
        } else {
            VideoResolutionManager.getInstance().saveCalibration(null);
        }
    }

    /**
     * Always calls setUrl when the object exists, so a config without the key replaces any earlier
     * URL with optString's fallback value.
     */
    public void applyEdgeLogic() {
        if (mJsonObject == null) {
            return;
        }
        String url = mJsonObject.optString(edgeLogicKey);
        EdgeLogicManager.getInstance().setUrl(url);
    }

    /**
     * optBoolean without a fallback yields false for a missing key, so the initial true applies
     * only when there is no object at all.
     */
    public boolean isThirdAppEnabled() {
        boolean result = true;
        if (mJsonObject != null) {
            result = mJsonObject.optBoolean(thirdAppKey);
        }
        return result;
    }

    /**
     * Passes null to SslTrustManager when the key is missing or is not an array, so each call
     * replaces the previous host list, even with nothing.
     */
    public void applyHttpsKey() {
        JSONArray array = null;
        if (mJsonObject != null) {
            array = mJsonObject.optJSONArray(httpsKey);
        }
        SslTrustManager.setVerifierHosts(array);
    }
}
