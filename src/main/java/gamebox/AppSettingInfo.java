/*
 * Holds one app's settings as plain public fields grouped by feature: share, tip, ad, sensor,
 * delay report, download, auto start and the running game screen's play and queue options. The
 * constructor fixes only the source JSON and the share flag, title, content and URL; every other
 * field keeps its Java default or initializer until other code assigns it.
 */
package gamebox;

import org.json.JSONObject;

public final class AppSettingInfo {
    public String buttonText;
    public String description;
    /**
     * Kept as passed in; nothing in this class reads values out of it.
     */
    public final JSONObject json;
    public String titleText;
    // Share
    public final boolean shareEnabled;
    public boolean redirectOnShare;
    /**
     * Both share limits start at 1 rather than Java's default 0.
     */
    public int maxShareCount = 1;
    public int minShareSuccessGapDay = 1, sharePosition;
    public long lastShareTime;
    public int shareCount, sharePageCount;
    public final String shareTitle, shareContent, shareUrl;
    public boolean shareOnlyOnce, shareSupported;
    public String[] shareChannels;
    // Tip
    public boolean showTip;
    public String tipStr;
    public BackupMode tipType = BackupMode.DEFAULT;
    // Ad
    public boolean adEnabled, adResetClickCount, adEncourage, adShowOnce, adSupported;
    public int noClickAdCount, adEncourageCount, adPosition, adPageCount;
    public String[] adChannels;
    public long lastAdTime;
    // Sensor
    public int sensorMaxCount, sensorDelay;
    public boolean sensorEnable, sensorSupported;
    // Game Delay Report
    public boolean gameDelayReport;
    public int gameDelayMaxReport;
    // Download
    public boolean downloadEnabled, downloadSupported;
    /**
     * Both download limits start at -1, so an unassigned value differs from an explicit 0.
     */
    public int maxDownloadShow = -1, downloadPageCount;
    public long downloadShowDelay = -1L;
    public boolean downloadOnlyWifi;
    public String[] downloadChannels;
    // Auto Start
    public boolean autoStart;
    public boolean closeable, dismissOnBack, loginRequired, channelEnabled, fullScreen;
    public String linkUrl, iconUrl;
    public boolean tipOnce;

    // What the running game screen reads (CloudPhoneRunningActivity): play mode (one below
    // ModeConstants), ad and queue rules, times in seconds.
    public int playMode, adSource, adInterval, adPlayTime, playAdInterval, playAdDuration, downloadCardDelay,
            queueTopThreshold, queueConfig;
    public boolean showAdBeforePlay, authRequired, ipReportEnabled, installGuideEnabled, ownAdEnabled,
            originalAdEnabled, mixedAdEnabled, excitationInTime, excitationAdEnabled, memberAllVersions, playAdEnabled,
            formalMember, playWithoutAd, screenshotMonitor, type202Enabled, ownQueueAd, originalQueueAd, adAutoClose,
            excitationTimeRange;
    public long backgroundTimeout, playTimeout;
    public String downloadCardUrl;
    public String[] startReportUrls, loadingTips;

    public AppSettingInfo(JSONObject json, boolean shareEnabled, String shareTitle, String shareContent, String shareUrl) {
        this.json = json;
        this.shareEnabled = shareEnabled;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareUrl = shareUrl;
    }

    @Override
    public final String toString() {
        // Prints only the share, tip, ad, delay report, download and sensor enable fields; the
        // play and queue fields are left out. %s prints tipType by its constant name and a null
        // string as null.
        return String.format("AppSettingInfo [ isShareEnabled = %b, shareTitle = %s, shareContent = %s, shareUrl = %s, maxShareCount = %d, minShareSuccessGapDay = %d, isShowTip = %b, tipStr = %s, tipType = %s, isAdEnabled = %b, noClickAdCount = %d, adResetClickCount = %b, adEncourage = %b, adEncourageCount = %d, gameDelayMaxReport = %d, isDownloadEnabled = %b, maxDownloadShow = %d, downloadShowDelay = %d, sensorEnable = %b]", this.shareEnabled, this.shareTitle, this.shareContent, this.shareUrl, this.maxShareCount, this.minShareSuccessGapDay, this.showTip, this.tipStr, this.tipType, this.adEnabled, this.noClickAdCount, this.adResetClickCount, this.adEncourage, this.adEncourageCount, this.gameDelayMaxReport, this.downloadEnabled, this.maxDownloadShow, this.downloadShowDelay, this.sensorEnable);
    }

    /**
     * fromIndex depends on declaration order, so reordering the constants changes which index maps
     * to which mode.
     */
    public static enum BackupMode {
        DEFAULT, ACCOUNT_BACKUP;

        // Out-of-range indexes fall back to DEFAULT
        public static BackupMode fromIndex(int index) {
            // Example: fromIndex(1) gives ACCOUNT_BACKUP, while fromIndex(2) or fromIndex(-1)
            // gives DEFAULT, since only 0 and 1 are in range.
            if (index >= 0 && index < values().length) {
                return values()[index];
            }
            return DEFAULT;
        }
    }
    /**
     * The three modes are plain ints so they can be compared directly with the int playMode field.
     */
    public static final class ModeConstants {
        public static final int MODE_ONE = 1;
        public static final int MODE_TWO = 2;
        public static final int MODE_THREE = 3;
        private static final int[] modeValues = new int[] {MODE_ONE, MODE_TWO, MODE_THREE};

        protected ModeConstants() {
        }
    }
    public static enum ShareType {
        TYPE_ORIGINAL, TYPE_OWN
    }
}
