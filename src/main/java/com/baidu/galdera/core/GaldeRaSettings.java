package com.baidu.galdera.core;

import com.baidu.carlife.core.AppInfo;
import com.baidu.carlife.core.LogUtil2;
import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.galdera.sdk.GaldeRaSdk;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * CarLife全局的配置。
 */
public class GaldeRaSettings implements GaldeRaComponent {

    private static final String TAG = "GaldeRaSettings";
    private boolean speedLimitEnabled = true;

    /**
     * These flags are kept only in memory and start from these defaults in every process.
     */
    private boolean musicScene = false;
    private boolean naviScene = false;
    private boolean mDayStyle = true;
    private int mOrientation;
    private boolean noScene = false;
    private boolean newBot = false;
    private boolean permissionFlag = false;
    private boolean storedFlag = false;
    private boolean mIsForeground = false;
    private boolean launchAdFinished = false;
    /**
     * Stays -1 until setSceneMode is called.
     */
    private int sceneMode = -1;

    private static final String KEY_MUSIC_SCENE_WORDS = "musicSceneWords";
    private static final String KEY_NAVI_SCENE_WORDS = "naviSceneWords";
    private static final String KEY_MUSIC_AND_NAVI_SCENE_WORDS = "musicAndNaviSceneWords";
    private static final String KEY_NO_SCENE_WORDS = "noSceneWords";
    private static final String KEY_NEW_BOT_WORDS = "newBotWords";
    private static final String KEY_HAS_ALLOW_PERMISSION = "hasAllowPermission";

    private static final String KEY_HAD_COMPLETE_PERMISSION_PAGE = "hadCompletePermissionPage";

    private static final String KEY_HAD_COMPLETE_CAR_SELECT_PAGE = "hadCompleteCarSelectPage";
    private static final String KEY_SHOW_NEW_GUIDE_PAGE = "show_new_guide_page";

    private static final String KEY_SHOW_NEW_PERMISSION_PAGE = "show_new_permission_page";

    public static final String KEY_LAUNCH_PRIVACY_AGREED = "launch_privacy_agreed";

    public static final String KEY_SHOW_APPLY_AUDIO_PERMISSION = "show_apply_audio_permission";
    public static final String KEY_SHOW_APPLY_CALL_PHONE_PERMISSION = "show_apply_call_phone_permission";

    private SharedPreferences mPreferences = null;

    private boolean inVehicleDesktop = false;

    /**
     * 获取单例对象.
     *
     * @return com.baidu.galdera.core.GaldeRaSettings
     */
    public static GaldeRaSettings getInstance() {
        // Created during class initialization, so it is never null once the class has loaded.
        return instance;
    }

    /** The phone's IMEI (the performance reporter sends it); null where the phone gives none. */
    public static String getImei(android.app.Activity activity) {
        return gamebox.DeviceUtil2.getImei(activity);
    }

    public static String getVersionName() {
        return AppInfo.getVersionName();
    }

    /** A duration in seconds as the lists show it: m:ss, or h:mm:ss from an hour on. */
    public String formatDuration(int seconds) {
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        return h > 0 ? String.format(java.util.Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(java.util.Locale.US, "%d:%02d", m, s);
    }

    public static boolean isAllowFlag() {
        return allowFlag;
    }

    public static void setAllowFlag(boolean allowFlag) {
        // Static and not persisted, so it goes back to false on every process start.
        GaldeRaSettings.allowFlag = allowFlag;
    }

    private GaldeRaSettings() {
        // The constructor needs GaldeRaContext.init to have run first. Otherwise getInstance()
        // returns null and class initialization fails.
        mPreferences = GaldeRaContext.getInstance().getSharedPreferences("GaldeRa_Temp",
                Context.MODE_PRIVATE);
        init();
    }

    private void applyEditor(SharedPreferences.Editor editor) {
        commitOrApply(editor, false);
    }

    /**
     * commit writes synchronously and returns a result, which is ignored here. apply queues the
     * write and returns at once. Only the privacy and permission-prompt setters pass true.
     */
    private void commitOrApply(SharedPreferences.Editor editor, boolean commit) {
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    /**
     * 获取 HadGuide 的值
     * @return boolean
     */
    public boolean getHadGuide() {
        // The key includes the version code, so a missing value, including after any version
        // change, reads as true.
        return mPreferences.getBoolean(hadGuideKey, true);
    }

    /**
     * 获取 HadCarSelect 的值
     * @return boolean
     */
    public boolean getHadCarSelect() {
        return mPreferences.getBoolean(hadCarSelectKey, true);
    }

    /**
     * 设置 HadGuide 的值
     */
    public void setHadGuide(boolean state) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(hadGuideKey, state);

        applyEditor(editor);
    }

    /**
     * 设置 HadCarSelect 的值
     */
    public void setHadCarSelect(boolean state) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(hadCarSelectKey, state);

        applyEditor(editor);
    }

    /**
     * 判断是否 Agree Disclaimer.
     * @return boolean
     */
    @Deprecated
    public boolean isPrivacyAgreedDeprecated() {
        return isPrivacyAgreed();
    }

    /**
     * 设置 Agree Disclaimer.
     */
    @Deprecated
    public void setHadAgreeDisclaimer(boolean state) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(hadAgreeDisclaimerKey, state);
        applyEditor(editor);
    }

    /**
     * 获取音乐场景.
     * @return boolean
     */
    public boolean isMusicScene() {
        return musicScene;
    }

    /**
     * 设置音乐场景.
     */
    public void setMusicScene(boolean musicScene) {
        this.musicScene = musicScene;
    }

    public boolean isNaviSceneEnabled() {
        // The navigation scene counts only once isPrivacyAgreed is true.
        return naviScene && isPrivacyAgreed();
    }

    /**
     * 设置是否为导航场景
     *
     * @param naviScene 是否为导航场景
     */
    public void setNaviScene(boolean naviScene) {
        this.naviScene = naviScene;
    }

    public boolean isDayStyle() {
        return mDayStyle;
    }

    /** The driving speed guard (the car's speed shown/locked above walking pace); on unless switched off. */
    public boolean isSpeedLimitEnabled() {
        return speedLimitEnabled;
    }

    public int getOrientation() {
        return mOrientation;
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
    }

    /**
     * Whether the screens leave a top margin under the head unit's own status bar while connected (the
     * route-planning screen's 20dp); stored under "need_top_margin", off unless set there.
     */
    public boolean needTopMargin() {
        return mPreferences.getBoolean("need_top_margin", false);
    }

    /** Text fields can't be edited while the phone is projected on the car (no keyboard there). Guess: = connected. */
    public boolean isEditDisabled() {
        return GaldeRaSdk.getInstance().isConnected();
    }

    public boolean isNewBot() {
        return newBot;
    }

    public void setNewBot(boolean newBot) {
        this.newBot = newBot;
    }

    public boolean isPermissionFlag() {
        return permissionFlag;
    }

    public void setPermissionFlag(boolean permissionFlag) {
        this.permissionFlag = permissionFlag;
    }

    public boolean isFirstHelpInVoice() {
        // The stored key string must stay exactly as written, or values already saved can no
        // longer be read.
        return mPreferences.getBoolean(GALDERA_PREFERENCE_FIRST_HELP_VOICE_FLAG, true);
    }

    public void setFirstHelpInVoice(boolean isFirstHelpInVoice) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(GALDERA_PREFERENCE_FIRST_HELP_VOICE_FLAG, isFirstHelpInVoice);
        applyEditor(editor);
    }

    public boolean isNoScene() {
        return noScene;
    }

    public void setNoScene(boolean noScene) {
        this.noScene = noScene;
    }

    public boolean isStoredFlag() {
        return storedFlag;
    }

    public void setStoredFlag(boolean storedFlag) {
        this.storedFlag = storedFlag;
    }

    /** The car's engine type in its config ("ENGINE_TYPE"): electric. */
    public static final int ENGINE_TYPE_ELECTRIC = 1;

    /** A value of the car's config stored under the key; -1 while the car has reported none. */
    public int getConfig(String key) {
        return mPreferences == null ? -1 : mPreferences.getInt("car_config_" + key, -1);
    }

    /** The car's config does not switch the account off ("ACCOUNT" 0); on while the car has reported none. */
    public boolean isAccountEnabled() {
        return getConfig("ACCOUNT") != 0;
    }

    /** The link's sockets are all up and the head unit may be served (ConnectManager2's ready flag). */
    public boolean isConnectReady() {
        return com.baidu.carlife.core.connect.ConnectManager2.getInstance().getReady();
    }

    public boolean isForeground() {
        return mIsForeground;
    }

    public void setForeground(boolean foreground) {
        mIsForeground = foreground;
    }

    public void setFirstEnterVoice(boolean value) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(firstEnterVoiceKey, value);
        applyEditor(editor);
    }

    public String getMusicSceneWords() {
        // The scene-word getters return "" when nothing has been stored.
        return mPreferences.getString(KEY_MUSIC_SCENE_WORDS, "");
    }

    public void setMusicSceneWords(String musicSceneWords) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(KEY_MUSIC_SCENE_WORDS, musicSceneWords);
        applyEditor(editor);
    }

    public String getNaviSceneWords() {
        return mPreferences.getString(KEY_NAVI_SCENE_WORDS, "");
    }

    public void setNaviSceneWords(String naviSceneWords) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(KEY_NAVI_SCENE_WORDS, naviSceneWords);
        applyEditor(editor);
    }

    public String getMusicAndNaviSceneWords() {
        return mPreferences.getString(KEY_MUSIC_AND_NAVI_SCENE_WORDS, "");
    }

    public void setMusicAndNaviSceneWords(String musicAndNaviSceneWords) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(KEY_MUSIC_AND_NAVI_SCENE_WORDS, musicAndNaviSceneWords);
        applyEditor(editor);
    }

    public String getNoSceneWords() {
        return mPreferences.getString(KEY_NO_SCENE_WORDS, "");
    }

    public void setNoSceneWords(String noSceneWords) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(KEY_NO_SCENE_WORDS, noSceneWords);
        applyEditor(editor);
    }

    public boolean isNotSupported() {
        return false;
    }

    public String getNewBotWords() {
        return mPreferences.getString(KEY_NEW_BOT_WORDS, "");
    }

    public void setNewBotWords(String newBotWords) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(KEY_NEW_BOT_WORDS, newBotWords);
        applyEditor(editor);
    }

    /**
     * 设置是否已经授予权限.
     */
    @Deprecated
    public void setHasAllowPermission(boolean hasAllowedPermission) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(KEY_HAS_ALLOW_PERMISSION, hasAllowedPermission);
        applyEditor(editor);
    }

    public boolean isPrivacyAgreedCheck() {
        return isPrivacyAgreed();
    }

    /**
     * 是否显示程序升级新手引导界面
     * @return true为显示 false为不显示
     */
    public boolean isNewGuideRequired() {
        // -1 when the value was never stored, so the guide is required until setVersionCode stores
        // a code at least equal to the current one. Example: stored 119, current 120 gives true.
        int versionCodeStored = mPreferences.getInt(KEY_SHOW_NEW_GUIDE_PAGE, -1);
        return versionCodeStored < AppInfo.getVersionCode();
    }

    /**
     * 将已经显示了新手引导界面的VC赋值
     * @param isShow 要存储的versioncode
     */
    public void setVersionCode(int isShow) {
        // Store the current version code after the guide is shown, so that isNewGuideRequired
        // turns false.
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt(KEY_SHOW_NEW_GUIDE_PAGE, isShow);
        applyEditor(editor);
    }

    public boolean isPrivacyAgreedPage() {
        return isPrivacyAgreed();
    }

    @Deprecated
    public void setHadCompletePermissionPage(boolean hadCompletePermissionPage) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(KEY_HAD_COMPLETE_PERMISSION_PAGE, hadCompletePermissionPage);
        applyEditor(editor);
    }

    public boolean isHadCompleteCarSelectPage() {
        // This key is not versioned and defaults to false, unlike getHadCarSelect, which is per
        // version and defaults to true.
        return mPreferences.getBoolean(KEY_HAD_COMPLETE_CAR_SELECT_PAGE, false);
    }

    public void setHadCompleteCarSelectPage(boolean hadCompleteCarSelectPage) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(KEY_HAD_COMPLETE_CAR_SELECT_PAGE, hadCompleteCarSelectPage);
        applyEditor(editor);
    }

    public boolean isShowNewPermissionPage() {
        // Defaults to true, so the page shows until it is explicitly turned off.
        return mPreferences.getBoolean(KEY_SHOW_NEW_PERMISSION_PAGE, true);
    }

    public void setShowNewPermissionPage(boolean value) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(KEY_SHOW_NEW_PERMISSION_PAGE, value);
        applyEditor(editor);
    }

    public int getSceneMode() {
        return sceneMode;
    }

    public void setSceneMode(int sceneMode) {
        this.sceneMode = sceneMode;
    }

    public boolean isPrivacyAgreed() {
        // When needsVivoWorkaround() is true, the stored flag is ignored and agreement is assumed.
        if (GaldeRaSdk.getInstance().needsVivoWorkaround()) {
            return true;
        } else {
            return mPreferences.getBoolean(KEY_LAUNCH_PRIVACY_AGREED, false);
        }
    }

    /** The launch flow's permission step (PermissionActivity's privacy page) is passed once the privacy is agreed. */
    public boolean isPermissionGranted() {
        return isPrivacyAgreed();
    }

    /** No version has shown the home screen yet (it stores its version code with setVersionCode). */
    public boolean isFirstLaunch() {
        return mPreferences.getInt(KEY_SHOW_NEW_GUIDE_PAGE, -1) == -1;
    }

    /** An older version than this one showed the home screen last. */
    public boolean isUpgradeLaunch() {
        return !isFirstLaunch() && isNewGuideRequired();
    }

    /** True once the splash ad screen has closed in this process. */
    public boolean isLaunchAdFinished() {
        return launchAdFinished;
    }

    public void setLaunchAdFinished(boolean finished) {
        launchAdFinished = finished;
    }

    public void setLaunchPrivacyAgreed(boolean agreed) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(KEY_LAUNCH_PRIVACY_AGREED, agreed);
        // commit puts the agreement on disk before this method returns.
        commitOrApply(editor, true);
    }

    /** The app may read the phone's location (fine location permission granted). */
    public boolean isLocationAvailable() {
        return GaldeRaContext.getInstance().checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
                == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    /** Whether the main screen may upload the driving trace (location gathering); off until set (nothing sets it yet). */
    public boolean isLocationGatherEnabled() {
        return mPreferences.getBoolean("location_gather_enabled", false);
    }

    public boolean isShowApplyAudioPermission() {
        return mPreferences.getBoolean(KEY_SHOW_APPLY_AUDIO_PERMISSION, false);
    }

    public void setShowApplyAudioPermission(boolean value) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(KEY_SHOW_APPLY_AUDIO_PERMISSION, value);
        commitOrApply(editor, true);
    }

    public boolean isShowApplyCallPhonePermission() {
        return mPreferences.getBoolean(KEY_SHOW_APPLY_CALL_PHONE_PERMISSION, false);
    }

    public void setShowApplyCallPhonePermission(boolean value) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(KEY_SHOW_APPLY_CALL_PHONE_PERMISSION, value);
        commitOrApply(editor, true);
    }

    /**
     * Holds a JSON array of objects shaped like {"cn": channel, "percent": int}. The key string
     * must not change, or saved data is lost.
     */
    private final String KEY_MOVE_FILTER_PERCENT = "MOVE_FILTE_RPERCENT";
    private int moveFilterPercent = 0;
    private String moveFilterCn = null;

    public void setMoveFilterJson(String moveJson) {
        // Clears the cache so the next getMoveFilterPercent parses the new JSON.
        moveFilterPercent = 0;
        moveFilterCn = null;
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(KEY_MOVE_FILTER_PERCENT, moveJson);
        applyEditor(editor);
    }

    public int getMoveFilterPercent() {
        String vehicleCn = CommonParams.vehicleChannel.getVehicleChannel();
        // The cached result is reused only while the vehicle channel is unchanged. Example: cached
        // "a" with 30 returns 30 for channel "a" without parsing.
        if (moveFilterCn != null && moveFilterCn.equals(vehicleCn)) {
            LogUtil2.debug("MOVE_FILTER_PERCENT", "get last mFilterPercentCn:" + moveFilterCn + " mFilterPercent:" + moveFilterPercent);
            return moveFilterPercent;
        }

        String json = mPreferences.getString(KEY_MOVE_FILTER_PERCENT, "");
        if (json != null && !json.equals("")) {
            try {
                JSONArray jArray = new JSONArray(json);
                int len = jArray.length();
                JSONObject jObj;
                for (int i = 0; i < len; i++) {
                    jObj = jArray.getJSONObject(i);
                    String cn = jObj.optString("cn");
                    // The first entry whose "cn" matches wins. A missing "percent" gives 0, and
                    // that 0 is cached.
                    if (vehicleCn.equals(cn)) {
                        moveFilterCn = cn;
                        moveFilterPercent = jObj.optInt("percent");
                        LogUtil2.debug("MOVE_FILTER_PERCENT", "get new mFilterPercentCn:" + moveFilterCn + " mFilterPercent:" + moveFilterPercent);
                        return moveFilterPercent;
                    }
                }
            } catch (Exception e) {
                // Malformed JSON or an entry that is not an object falls through to 0 without
                // caching.
                e.printStackTrace();
                LogUtil2.error("MOVE_FILTER_PERCENT", "MOVE_FILTER_PERCENT err : " + e);
            }
        }
        // A channel with no match is not cached, so every such call parses the JSON again.
        return 0;
    }

    public boolean isInVehicleDesktop() {
        LogUtil2.debug(TAG, "isInVehicleDesktop = ", inVehicleDesktop);
        return inVehicleDesktop;
    }

    public void setInVehicleDesktop(boolean in) {
        LogUtil2.debug(TAG, "setInVehicleDesktop = ", in);
        inVehicleDesktop = in;
    }

    private static final String GALDERA_PREFERENCE_FIRST_HELP_VOICE_FLAG = "isFristHelpInVoice";
    private static final String hadGuideKey;

    private static final String hadCarSelectKey;

    private static final String hadAgreeDisclaimerKey;

    private static final String firstEnterVoiceKey;

    private static GaldeRaSettings instance;
    private static boolean allowFlag;

    static {
        // These keys include the version code, so each new version reads them as unset. For
        // version code 120 this gives "hadGuide_v120" and "hadAgreeDisclaimer120".
        hadGuideKey = "hadGuide" + "_v" + AppInfo.getInstance().getVersionCode();
        hadCarSelectKey = "hadCarSelect" + "_v" + AppInfo.getInstance().getVersionCode();
        hadAgreeDisclaimerKey = "hadAgreeDisclaimer" + AppInfo.getInstance().getVersionCode();
        firstEnterVoiceKey = "firstEnterVoice" + AppInfo.getInstance().getVersionCode();
        instance = new GaldeRaSettings();
        allowFlag = false;
    }

    private void init() {
    }

    /** The settings are read from GaldeRaContext when they are made; this runs the same init. */
    public void init(Context context) {
        init();
    }

    /** The car's launcher has handed its screen to this app (set by the vivo car link). */
    public boolean isLauncherOverride() {
        return com.baidu.carlife.core.vivo.VivoCarLinkManager.getInstance().isLauncherOverride();
    }

    /**
     * The key-driven (focus) UI is on while the car's launcher has handed its screen to this app: the car's keys then
     * come here (CommonMsgTransmit.sendHardKeyCode logs that state as "Focus?", FocusManager follows touch-mode
     * changes only then).
     */
    public boolean isFocusUIEnable() {
        return isLauncherOverride();
    }

    /**
     * The welfare (partner offer) pop-up's own switch on this phone, read before the pop-up is shown; stored, on
     * until set off (nothing in the code sets it).
     */
    public boolean isWelfareOn() {
        return mPreferences.getBoolean("welfare_on", true);
    }

    /**
     * The pages' scroll buttons (up/down) are for the key-driven UI: guess, the one caller (the wireless-connect help
     * page) shows them under this name; same as isFocusUIEnable.
     */
    public boolean isFeatureEnabled() {
        return isFocusUIEnable();
    }

    /** A screen's "press the confirm key" hint replaces its tap button while the car's keys drive the UI. */
    public boolean shouldShowFocusHint() {
        return isFocusUIEnable();
    }

    /** The car's hard keys move the focus (the key-driven UI is on): dialogs then take the keys too. */
    public boolean isHardKeyFocusEnabled() {
        return isFocusUIEnable();
    }

    /** The voice cards take the car's confirm key (their close button) while the key-driven UI is on. */
    public boolean isFocusEnabled() {
        return isFocusUIEnable();
    }

    /** Focus-area changes are told to the car while the key-driven UI is on. */
    public boolean isFocusSyncEnabled() {
        return isFocusUIEnable();
    }
    /** Whether the permission tips are still to be shown (the home screen turns them off once it is up). */
    private boolean showPermissionTips = true;
    /** True until the home screen's first idle-time start work has run. */
    private boolean coldStart = true;

    public void setShowPermissionTips(boolean show) {
        showPermissionTips = show;
    }

    /** Whether permission hints are still to be shown (ToastUtil.showPermissionTips); the home screen turns them off. */
    public boolean needsPermissionTips() {
        return showPermissionTips;
    }

    public void setColdStart(boolean cold) {
        coldStart = cold;
    }
}
