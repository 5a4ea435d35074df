/*
 * Stores per-vehicle-channel video settings in one synchronized map and mirrors that map to an
 * encrypted file on external storage. These settings are the user resolution, the white-list
 * resolution, the default resolution, scales, bit rate, frame, the calibration marker and
 * switches. The constructor schedules loadMapFile on the thread pool. Setters write to the map,
 * and some also call saveMapFile, which only records a pending save until the first load has
 * merged the file. getResolution ranks user over white list over none and records resolutionType
 * for isHD and isRecommendResolution. getEncodeResolution and getDisplayResolution combine that
 * choice with ResolutionAdapter and DisplayUtil's scale.
 */
package com.baidu.carlife.core.screen.video;

import com.baidu.galdera.core.screen.video.DesCipher;
import com.baidu.galdera.core.screen.video.Resolution;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.DisplayUtil;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.carlife.core.connect.ConnectManager2;
import com.baidu.carlife.core.connect.ConnectMessage;
import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.galdera.protobuf.GalderaVideoEncoderInfoProto;
import com.baidu.galdera.sdk.GaldeRaSdk;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoResolutionManager {
    public final static String TAG = "VideoResolution";

    private static final String KEY_SPECIAL_BIT_RATE = "SP_SPECIAL_BIT_RATE";

    private static final String KEY_SPECIAL_SCALE = "SP_SPECIAL_SCALE";

    private static final String KEY_SCALE_STEP = "SP_SCALE_STEP";

    private static final String KEY_SCALE_RESET = "SP_SCALE_RESET";

    private static final String KEY_USER_WIDTH = "user_resolution_width";

    private static final String KEY_USER_HEIGHT = "user_resolution_heigh";

    private static final String KEY_USER_CN = "user_cn";

    private static final String KEY_DEFAULT_WIDTH = "default_width";

    private static final String KEY_DEFAULT_HEIGHT = "default_heigh";

    private static final String KEY_DEFAULT_CN = "default_cn";

    private static final String KEY_WHITE_LIST = "white_list";

    private static final String KEY_USER_SCALE = "SP_USER_SCALE";

    private static final String KEY_CONNECT_STATE = "SP_CONNECT_STATE";

    private static final String KEY_MORE_RESOLUTION = "more_resolution";

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_SECOND = 1;
    public static final int TYPE_THIRD = 2;

    private final static String SP_NAME = "VideoResolution";

    /**
     * Created on the first getInstance call; creating it starts the asynchronous file load.
     */
    private static VideoResolutionManager instance = null;

    /**
     * Cached default resolution, tagged with the channel it belongs to; getLastDefaultResolution
     * and getDefaultResolution set it back to null when the stored or current channel no longer
     * matches.
     */
    public Resolution defaultResolution = null;

    /**
     * Written only by getResolution: TYPE_THIRD for a user resolution, TYPE_SECOND for a
     * white-list one, TYPE_DEFAULT for none; it keeps its last value when the user switch is off.
     */
    private int resolutionType = TYPE_DEFAULT;

    /**
     * Cache of the last bit-rate entry matched by getSpecialBitRate, valid only while specialCn
     * equals the current channel.
     */
    private int specialBitRate = 0;

    private int specialFrame = 0;

    /**
     * Channel the cached rate and frame belong to; saveSpecialBitRate sets it to null so the next
     * read parses the stored JSON again.
     */
    private String specialCn = null;

    /**
     * Guards mapLoaded and savePending and serializes file writes, so a save can never interleave
     * with the end of a load.
     */
    private final Object mLock = new Object();

    /**
     * Volatile because loadMapFile's merge loop reads it outside mLock.
     */
    private volatile boolean mapLoaded = false;

    /**
     * Set when saveMapFile runs before the first load finishes; loadMapFile performs that save
     * once loading is done.
     */
    private boolean savePending = false;

    /**
     * ！！！！！！！！存在线程问题须注意！！！！！！！
     */
    private Map<String, Object> map = Collections.synchronizedMap(new HashMap<String, Object>());

    /**
     * Set by markConnected and cleared by disconnect; getCurrentVehicleChannel uses the live
     * channel only when this and the SDK connection are both true.
     */
    private boolean connected = false;

    /**
     * Last result of isCalibrationNeeded, refreshed on every call to it.
     */
    private boolean calibrationNeeded = true;

    private ResolutionAdapter resolutionAdapter = new ResolutionAdapter();

    public static VideoResolutionManager getInstance() {
        if (instance == null) {
            instance = new VideoResolutionManager();
        }

        return instance;
    }

    /**
     * 关键字 more_resolution
     *
     * @param wide
     */
    public ArrayList<Resolution> getExtraResolutions(boolean wide) {
        // Same list as getMoreResolutions for the given orientation.
        return getMoreResolutions(wide);
    }

    /**
     * Expects a JSON object with "wide" and "standard" arrays of "WxH" strings, for example
     * {"standard":["1280x720"]}, which yields one 1280x720 Resolution. Any exception, such as a
     * non-numeric part, stops parsing and returns the entries collected before it.
     */
    public ArrayList<Resolution> getMoreResolutions(boolean wide) {
        String resolution = getMoreResolution();
        ArrayList<Resolution> resolutions = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(resolution);
            JSONArray array = null;
            if (wide) {
                array = jsonObject.optJSONArray("wide");
            } else {
                array = jsonObject.optJSONArray("standard");
            }
            for (int i = 0; array != null && i < array.length(); i++) {
                String resolutionStr = array.getString(i);
                if (resolutionStr.contains("x")) {
                    Resolution resolution1 = new Resolution();
                    // A string like "1280x720x1" splits into three parts and is skipped by the
                    // length check, not added with partial values.
                    String[] res = resolutionStr.split("x");
                    if (res.length == 2) {
                        resolution1.setWidth(Integer.valueOf(res[0]));
                        resolution1.setHeight(Integer.valueOf(res[1]));
                    } else {
                        continue;
                    }
                    resolutions.add(resolution1);
                }
            }
        } catch (Exception e) {

        }
        return resolutions;
    }

    /**
     * 根据CN获取白名单分辨率
     */
    public int[] getWhiteListResolution() {
        // The white list is a JSON array of objects, each keyed by a channel and holding [width,
        // height]. The first object that has the current channel wins. A parse error is logged and
        // null is returned.
        String whiteListJson = getWhiteList();
        int resolution[] = null;
        String log = "getResolutionForWhiteList:";
        String curCn = getCurrentVehicleChannel();

        // Without a current channel no entry can match, so the list is not parsed.
        if (curCn != null && !curCn.equals("")) {
            try {
                JSONArray whiteList = new JSONArray(whiteListJson);
                int vl = whiteList.length();
                for (int i = 0; i < vl; i++) {
                    JSONObject jsonObject1 = whiteList.getJSONObject(i);
                    if (jsonObject1.has(curCn)) {
                        int[] found = new int[2];
                        JSONArray array = jsonObject1.getJSONArray(curCn);
                        found[0] = array.getInt(0);
                        found[1] = array.getInt(1);
                        // Example: an entry [1920,1140] read while calibration is still needed is
                        // returned as 1920x1080, and [1280,768] as 1280x720; other sizes pass
                        // through unchanged.
                        if (isCalibrationNeeded()) {
                            // 解决 官方在标定逻辑没完成之前 下发的错误推荐分辨率问题
                            if ((found[0] == 1280 && found[1] == 768)) {
                                found[1] = 720;
                            } else if ((found[0] == 1920 && found[1] == 1140)) {
                                found[1] = 1080;
                            }
                        }

                        log = "getResolutionForWhiteList: resolution:" + found[0] + ":"
                                + found[1];
                        resolution = found;
                        break;
                    }
                }
            } catch (Exception e) {
                log = "getResolutionForWhiteList: error:" + e.getMessage();
            }
        } else {
            log += " resolution = null";
        }
        LogUtil2.logAlways(TAG, log);
        return resolution;
    }

    /**
     * Tags the size with the current channel, so getUserResolution returns it only while that
     * channel is current.
     */
    public void saveUserResolution(int width, int height) {
        map.put(KEY_USER_WIDTH, width);
        map.put(KEY_USER_HEIGHT, height);
        map.put(KEY_USER_CN, getCurrentVehicleChannel());
        saveMapFile();
    }

    /**
     * False when either the stored user channel or the current channel is null, because a null
     * stored value fails the first check and equals(null) is false.
     */
    private boolean isUserCnMatching() {
        String userCn = null;
        Object object = map.get(KEY_USER_CN);
        if (object != null && object instanceof String) {
            userCn = String.valueOf(object);
        }
        if (userCn != null && userCn.equals(getCurrentVehicleChannel())) {
            LogUtil2.debug(TAG, "userCn = last:", object);
            return true;
        } else {
            LogUtil2.debug(TAG, "last cn:", object);
            return false;
        }
    }

    /**
     * Missing, non-Integer or zero width or height all yield null, which makes getResolution fall
     * back to the white list.
     */
    public int[] getUserResolution() {
        if (!isUserCnMatching()) {
            return null;
        }
        int width = 0;
        Object object = map.get(KEY_USER_WIDTH);
        if (object != null && object instanceof Integer) {
            width = (Integer) map.get(KEY_USER_WIDTH);
        }
        int height = 0;
        object = map.get(KEY_USER_HEIGHT);
        if (object != null && object instanceof Integer) {
            height = (Integer) map.get(KEY_USER_HEIGHT);
        }
        int[] resolution = null;
        if (width != 0 && height != 0) {
            resolution = new int[2];
            resolution[0] = width;
            resolution[1] = height;
            LogUtil2.logAlways(TAG, "getUserResolution:" + resolution[0] + ":" + resolution[1]);
        } else {
            LogUtil2.logAlways(TAG, "getUserResolution null");
        }
        return resolution;
    }

    /**
     * Only updates the map; the value reaches the file with the next saveMapFile call made
     * elsewhere.
     */
    public void saveWhiteList(String whiteListStr) {
        LogUtil2.debug(TAG, "saveWhiteList:" + whiteListStr);
        map.put(KEY_WHITE_LIST, whiteListStr);
    }

    private String getWhiteList() {
        Object object = map.get(KEY_WHITE_LIST);
        if (object != null) {
            return String.valueOf(object);
        }
        return null;
    }

    /**
     * Stored raw for getMoreResolutions to parse on each read; like saveWhiteList, it does not
     * write the file itself.
     */
    public void saveMoreResolution(String moreResolution) {
        LogUtil2.debug(TAG, "saveMoreResolution:" + moreResolution);
        map.put(KEY_MORE_RESOLUTION, moreResolution);
    }

    private String getMoreResolution() {
        Object object = map.get(KEY_MORE_RESOLUTION);
        String moreResolution = null;
        if (object != null && object instanceof String) {
            moreResolution = String.valueOf(object);
        }

        return moreResolution;
    }

    /**
     * Read by isUserResolutionOpen; it is not written to the file here either.
     */
    public void saveSwitch(boolean open) {
        LogUtil2.debug(TAG, "saveSwitch:" + open);
        map.put("user_resolution_switch", open);
    }

    /** ResolutionAdapter's mode (MODE_NORMAL / MODE_ADAPTED / MODE_STRETCHED), kept with the other settings. */
    public void setAdaptMode(int mode) {
        map.put("adapt_mode", mode);
    }

    /**
     * Falls back to MODE_NORMAL when nothing, or a non-Integer, is stored.
     */
    public int getAdaptMode() {
        Object object = map.get("adapt_mode");
        return object instanceof Integer ? (Integer) object : ResolutionAdapter.MODE_NORMAL;
    }

    /** The connected (or last) vehicle channel. */
    public String getChannelId() {
        return getCurrentVehicleChannel();
    }

    /**
     * 默认开启
     */
    public boolean isUserResolutionOpen() {
        // An absent or non-Boolean value counts as open.
        Object object = map.get("user_resolution_switch");
        if (object != null && object instanceof Boolean) {
            return (boolean) object;
        }
        return true;
    }

    /**
     * 用户分辨率 > 白名单分辨率 > 无
     */
    public int[] getResolution() {
        // 不开
        if (!isUserResolutionOpen()) {
            // Returns before resolutionType is updated and before the resolution message is
            // dispatched, so both keep their previous state.
            LogUtil2.debug(TAG, "getResolution userResolution is close");
            return null;
        }
        // 根据用户的记录、白名单计算最新的分辨率
        int[] resolution = getUserResolution();
        // A user resolution for another channel, or with a zero side, reaches this branch as null.
        if (resolution == null || resolution.length != 2) {
            resolution = getWhiteListResolution();
            // 推荐优先级2
            if (resolution == null || resolution.length != 2) {
                resolution = null;
                resolutionType = TYPE_DEFAULT;
                LogUtil2.logAlways(TAG, "getResolution null (default)");
            } else {
                resolutionType = TYPE_SECOND;
                LogUtil2.logAlways(TAG, "getResolution has recommand");
            }
        } else {
            resolutionType = TYPE_THIRD;
            LogUtil2.logAlways(TAG, "getResolution has user");
        }
        // Sent after each ranking so listeners can re-read resolutionType through isHD or
        // getResolutionType.
        TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_VIDEO_RESOLUTION);
        return resolution;
    }

    /**
     * When the adapter is active, returns its stretched size, or {0,0} if it has none. Otherwise
     * the user or white-list resolution applies, and the scale step may override it. With the
     * switch off and no scale, the result is {0,0}; with the switch on, no resolution found and no
     * scale, it is null.
     */
    public int[] getEncodeResolution(int width, int height) {
        int[] resolution = new int[2];
        if (ResolutionAdapter.getInstance().isAdaptActive()) {
            int[] stretched = ResolutionAdapter.getInstance().getStretchedResolution();
            if (stretched != null && stretched.length == 2) {
                resolution[0] = stretched[0];
                resolution[1] = stretched[1];
            }
            LogUtil2.logAlways(TAG, "getEncodeResolution SpecialResolution width:", resolution[0], "height:", resolution[1]);
        } else {
            //用户分辨率
            if (isUserResolutionOpen()) {
                resolution = getResolution();
                if (resolution == null) {
                    LogUtil2.logAlways(TAG, "getResolution null");
                } else {
                    LogUtil2.logAlways(TAG, "getEncodeResolution getResolution width:", resolution[0], "height:", resolution[1]);
                    // Only the height is kept here, so the scale step below derives the width from
                    // the chosen height rather than from the caller's.
                    height = resolution[1];
                }
            }
            //等比例手动缩放
            if (DisplayUtil.getInstance().isScaleEnabled() && !ConnectManager2.getInstance().getReady()) {
                if (resolution == null) {
                    resolution = new int[2];
                }
                // Example: height 720 and scale 1.5 give 1080x720; the cast truncates, so scale
                // 1.333 gives 959.
                resolution[0] = (int) (height * DisplayUtil.getInstance().getScale());
                resolution[1] = height;
                LogUtil2.logAlways(TAG, "getEncodeResolution Scale width:", resolution[0], "height:", resolution[1]);
            }
        }
        return resolution;
    }

    /**
     * Does not consult the user or white-list resolution. It returns the adapter's adapted size
     * (possibly null), a scaled size built like getEncodeResolution's, or {0,0} when neither
     * applies.
     */
    public int[] getDisplayResolution(int width, int height) {
        int[] resolution = new int[2];
        if (ResolutionAdapter.getInstance().isAdaptActive()) {
            resolution = ResolutionAdapter.getInstance().getAdaptedResolution();
            if (resolution == null || resolution.length != 2) {
                LogUtil2.logAlways(TAG, "getDisplayResolution null");
            } else {
                LogUtil2.logAlways(TAG, "getDisplayResolution SpecialResolution width:", resolution[0], "height:", resolution[1]);
            }
        } else if (DisplayUtil.getInstance().isScaleEnabled() && !ConnectManager2.getInstance().getReady()) {
            resolution[0] = (int) (height * DisplayUtil.getInstance().getScale());
            resolution[1] = height;
            LogUtil2.logAlways(TAG, "getDisplayResolution user Scale width:", resolution[0], "height:", resolution[1]);
        }
        return resolution;
    }

    /**
     * Reuses the cached object if there is one and stamps it with the current channel before
     * saving; with no channel, saveDefaultResolution does nothing, so the size stays only in
     * memory.
     */
    public void setDefaultResolution(int width, int height) {
        if (defaultResolution == null) {
            defaultResolution = new Resolution(width, height);
        }
        defaultResolution.setWidth(width);
        defaultResolution.setHeight(height);
        defaultResolution.setVehicleChannel(getCurrentVehicleChannel());
        saveDefaultResolution();
    }

    /**
     * connected must be set first, so the channel stamped below is the live one rather than the
     * stored one.
     */
    public void markConnected() {
        connected = true;
        if (defaultResolution == null) {
            return;
        }
        defaultResolution.setVehicleChannel(getCurrentVehicleChannel());
        saveDefaultResolution();
    }

    /**
     * If the channel differs from the stored default channel, the whole map is cleared first. That
     * clears user sizes, scales, lists and the scale-reset flag, so a different vehicle starts
     * from empty settings. Example: stored default channel "A", new default for "B": every key is
     * removed and only B's default is written.
     */
    private void saveDefaultResolution() {
        if (defaultResolution == null || TextUtils.isEmpty(defaultResolution.mVehicleChannel)) {
            return;
        }
        LogUtil2.debug(TAG, "saveDefaultResolution " + defaultResolution.toString());

        if (map != null && !defaultResolution.mVehicleChannel.equals(map.get(KEY_DEFAULT_CN))) {
            LogUtil2.debug(TAG, "diff cn clear config last:", map.get(KEY_DEFAULT_CN));
            map.clear();
        }

        if (map == null) {
            map = new HashMap<>();
        }
        map.put(KEY_DEFAULT_WIDTH, defaultResolution.getWidth());
        map.put(KEY_DEFAULT_HEIGHT, defaultResolution.getHeight());
        map.put(KEY_DEFAULT_CN, defaultResolution.getVehicleChannel());
        saveMapFile();
    }

    /**
     * Before the file load finishes, or before any default resolution was saved, the offline
     * branch returns null.
     */
    public String getCurrentVehicleChannel() {
        if (GaldeRaSdk.getInstance().isConnected() && connected) {
            return CommonParams.vehicleChannel.getVehicleChannel();
        } else {
            String lastCn = null;
            Object object = map.get(KEY_DEFAULT_CN);
            if (object != null && object instanceof String) {
                lastCn = String.valueOf(object);
            }
            return lastCn;
        }
    }

    /**
     * Rebuilds the default from the stored keys. It returns null when no channel is stored or when
     * a known current channel differs from it. A null current channel with a stored one still
     * loads it, for example while disconnected.
     */
    private Resolution getLastDefaultResolution() {

        String lastCn = null;
        Object object = map.get(KEY_DEFAULT_CN);
        if (object != null && object instanceof String) {
            lastCn = String.valueOf(object);
        }
        String curCn = getCurrentVehicleChannel();
        if (lastCn == null || (curCn != null && lastCn != null && !lastCn.equals(curCn))) {
            defaultResolution = null;
            LogUtil2.debug(TAG, "getLastDefaultResolution null curCn:" + curCn + " lastCn:" + lastCn);
            return null;
        }
        int width = 0;
        object = map.get(KEY_DEFAULT_WIDTH);
        if (object != null && object instanceof Integer) {
            width = (int) map.get(KEY_DEFAULT_WIDTH);
        }

        int heigh = 0;
        object = map.get(KEY_DEFAULT_HEIGHT);
        if (object != null && object instanceof Integer) {
            heigh = (int) map.get(KEY_DEFAULT_HEIGHT);
        }
        // A missing or zero side means no usable default, and the cache is cleared.
        if (width == 0 || heigh == 0) {
            defaultResolution = null;
            LogUtil2.debug(TAG, "getLastDefaultResolution null width:" + heigh + " heigh:" + lastCn);
        } else {
            defaultResolution = new Resolution(width, heigh);
            String vCn = "";
            object = map.get(KEY_DEFAULT_CN);
            if (object != null && object instanceof String) {
                vCn = String.valueOf(object);
            }
            defaultResolution.setVehicleChannel(vCn);
        }
        return defaultResolution;
    }

    /**
     * While the SDK is connected, a cached default whose channel differs from the current one is
     * dropped, so a default for vehicle A is never returned while B is connected.
     */
    public Resolution getDefaultResolution() {
        if (defaultResolution == null) {
            defaultResolution = getLastDefaultResolution();
        }

        if (defaultResolution != null && GaldeRaSdk.getInstance().isConnected()) {
            String curCn = getCurrentVehicleChannel();
            if (!defaultResolution.getVehicleChannel().equals(curCn)) {
                defaultResolution = null;
                LogUtil2.debug(TAG, "getLastDefaultResolution " + "curCn != defaultResolution curCn:" + curCn);
            }
        }
        return defaultResolution;
    }

    /** A recommended or user resolution is in force, so the mix screen keeps the plain 16:9 size. */
    public boolean isHD() {
        return resolutionType != TYPE_DEFAULT;
    }

    /** The mix screen's size follows the encode resolution; none (null or width 0) keeps the given size. */
    public int[] adjustMixSize(int width, int height) {
        return getEncodeResolution(width, height);
    }

    /** The quality the bit rate follows: a server rate (above 1000), 1 for the high rate, else 0 (default). */
    public int getQualityType() {
        return getSpecialBitRate();
    }

    /** The resolution in force is the recommended one (from the white list). */
    public boolean isRecommendResolution() {
        return resolutionType == TYPE_SECOND;
    }

    /**
     * Value as of the last getResolution call that did not return early.
     */
    public int getResolutionType() {
        return resolutionType;
    }

    /**
     * getServiceScreenScale expects an array of objects with "cn" and "scale"; a null argument
     * leaves the stored value unchanged.
     */
    public void saveSpecialScale(JSONArray json) {
        if (json == null) {
            return;
        }
        map.put(KEY_SPECIAL_SCALE, json.toString());
    }

    /**
     * A scale of zero or less removes both scale keys, and a positive scale is stored as a String
     * for getUserScreenScale to parse. Both branches stamp KEY_USER_CN, which saveUserResolution
     * shares. Any stored user width and height therefore become tied to the current channel as
     * well.
     */
    public void setUserScale(double scale, int step) {
        if (scale <= 0) {
            map.remove(KEY_USER_SCALE);
            map.remove(KEY_SCALE_STEP);
            LogUtil2.logAlways(TAG, "remove " + KEY_USER_SCALE);
        } else {
            map.put(KEY_USER_SCALE, String.valueOf(scale));
            map.put(KEY_SCALE_STEP, step);
            LogUtil2.logAlways(TAG, "put userscale:" + scale + " step:" + step);
        }

        map.put(KEY_USER_CN, getCurrentVehicleChannel());
        LogUtil2.debug(TAG, "setUserScale", map.get(KEY_USER_CN));
        saveMapFile();
    }

    private void resetUserScale() {
        setUserScale(0f, 0);

    }

    /**
     * Only acts when a default for this channel exists. It drops the user scale, saves the default
     * again, and copies the default into the user resolution so getResolution ranks it first. It
     * sends the size to the box only when isLocal is false.
     */
    public void reset(boolean isLocal) {

        if (getDefaultResolution() != null) {
            resetUserScale();
            saveDefaultResolution();
            saveUserResolution(defaultResolution.getWidth(), defaultResolution.getHeight());
            if (!isLocal) {
                sendWH2Box(defaultResolution.getWidth(), defaultResolution.getHeight());
            }
        }
    }

    /**
     * Returns 0 when the user channel does not match or no Integer step is stored.
     */
    public int getUserScaleStep() {
        if (!isUserCnMatching()) {
            return 0;
        }
        if (map.containsKey(KEY_SCALE_STEP)) {
            Object object = map.get(KEY_SCALE_STEP);
            if (object != null && object instanceof Integer) {
                return (Integer) object;
            }
        }
        return 0;
    }

    /**
     * Returns -1 while a box connection is ready, when the channel does not match, or when no
     * scale is stored. The first read after calibration becomes needed clears the stored scale
     * instead of returning it. A non-numeric stored scale ends in the catch and also returns -1.
     */
    public double getUserScreenScale() {
        if (ConnectManager2.getInstance().getReady()) {
            LogUtil2.logAlways(TAG, "get userScale isBoxConnect");
            return -1f;
        }
        try {
            if (isUserCnMatching()) {
                String mSpecialScale = null;
                Object object = map.get(KEY_USER_SCALE);
                if (object != null && object instanceof String) {
                    mSpecialScale = String.valueOf(object);
                }
                if (mSpecialScale != null) {
                    // KEY_SCALE_RESET makes this clearing happen at most once;
                    // saveDefaultResolution's map.clear removes the flag, so a new vehicle gets
                    // one clearing again.
                    if (isCalibrationNeeded() && !map.containsKey(KEY_SCALE_RESET)) {
                        map.put(KEY_SCALE_RESET, true);
                        // resetUserScale saves the file itself, which persists the flag just set.
                        resetUserScale();
                    } else {
                        // get a specialScale
                        map.put(KEY_SCALE_RESET, true);
                        saveMapFile();
                        LogUtil2.logAlways(TAG, "get userScale mSpecialScale:" + mSpecialScale);
                        return Double.valueOf(mSpecialScale);
                    }
                }

            }
            // Marks the reset as done even when nothing was stored, so a scale saved later is not
            // cleared by this path.
            if (!map.containsKey(KEY_SCALE_RESET)) {
                map.put(KEY_SCALE_RESET, true);
                saveMapFile();
            }
        } catch (Exception e) {
            LogUtil2.debug(TAG, "KEY_REAL_SCREEN_SCALE error: " + e.getMessage());
        }
        LogUtil2.logAlways(TAG, "getUserScreenScale -1");
        return -1f;
    }

    /**
     * Returns -1 while a box connection is ready, without a channel, with no stored JSON, or with
     * no matching "cn". A matching entry without "scale" leaves 0.0. A later matching entry that
     * has a scale still returns that scale, because the loop keeps going.
     */
    public double getServiceScreenScale() {
        if (ConnectManager2.getInstance().getReady()) {
            LogUtil2.logAlways(TAG, "get getServiceScreenScale isBoxConnect");
            return -1f;
        }
        String curCn = getCurrentVehicleChannel();
        if (curCn == null) {
            return -1;
        }
        String scaleJson = null;
        Object object = map.get(KEY_SPECIAL_SCALE);
        if (object != null && object instanceof String) {
            scaleJson = String.valueOf(object);
        }

        double mSpecialScale = -1f;

        if (scaleJson == null) {
            return mSpecialScale;
        }

        try {

            JSONArray jsonArray = new JSONArray(scaleJson);
            int length = jsonArray.length();

            for (int i = 0; i < length; i++) {

                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (curCn.equals(jsonObject.optString("cn"))) {

                    mSpecialScale = 0.0;
                    if (jsonObject.has("scale")) {
                        return jsonObject.optDouble("scale");
                    }

                }
            }
        } catch (Exception e) {

        }
        return mSpecialScale;
    }

    /**
     * Returns the cached rate when the cached channel is current. Otherwise it takes the first
     * stored entry whose "cn" matches and caches its rate and frame. Example:
     * {"cn":"X","rate":0,"highrate":true} gives 1, while "rate":4000 gives 4000. No match returns
     * 0 and leaves the cache unchanged.
     */
    public int getSpecialBitRate() {
        String curCn = getCurrentVehicleChannel();
        if (specialCn != null && specialCn.equals(curCn)) {
            LogUtil2.logAlways(TAG, "get last mSpecialCn:" + specialCn + " mSpecialRate:" + specialBitRate);
            return specialBitRate;
        }
        String mSpecialBitRate = null;
        Object object = map.get(KEY_SPECIAL_BIT_RATE);
        if (object != null && object instanceof String) {
            mSpecialBitRate = String.valueOf(object);
        }
        if (mSpecialBitRate == null || mSpecialBitRate.equals("")) {
            return 0;
        }
        try {
            JSONArray jsonArray = new JSONArray(mSpecialBitRate);
            int length = jsonArray.length();
            // 只取第一条匹配
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String cn = jsonObject.optString("cn");
                if (curCn.equals(cn)) {
                    specialCn = cn;
                    specialBitRate = jsonObject.optInt("rate");
                    specialFrame = jsonObject.optInt("frame");
                    if (specialBitRate <= 0 && jsonObject.optBoolean("highrate", false)) {
                        specialBitRate = 1;
                    }

                    LogUtil2.logAlways(TAG, "get new mSpecialCn:" + specialCn + " mSpecialRate:" + specialBitRate + " mSpecialFrame:" + specialFrame);
                    return specialBitRate;
                }
            }
        } catch (Exception e) {

        }

        return 0;
    }

    /**
     * Non-zero only after getSpecialBitRate has matched an entry for the current channel.
     */
    public int getSpecialFrame() {
        String curCn = getCurrentVehicleChannel();
        if (specialCn != null && specialCn.equals(curCn)) {
            return specialFrame;
        }
        return 0;
    }

    /**
     * Clears the cached channel so the next getSpecialBitRate parses the new string; specialFrame
     * stays stale but unreachable, since getSpecialFrame checks the channel.
     */
    public void saveSpecialBitRate(String bitRate) {
        specialCn = null;
        specialBitRate = 0;
        map.put(KEY_SPECIAL_BIT_RATE, bitRate);
    }

    /**
     * Held only in memory, so it is never written to the map file.
     */
    private JSONArray blackScreenScales;

    public void setBlackScreenScale(JSONArray jsonArray) {
        LogUtil2.debug(TAG, "KEY_BLACK_SCREEN_SCALE: " + jsonArray);
        this.blackScreenScales = jsonArray;
    }

    /**
     * The array lists channel strings; the result is false only when the current channel is one of
     * them, so with no channel or no list it is true.
     */
    public boolean isNotBlackScreen() {
        if (blackScreenScales != null) {
            int length = blackScreenScales.length();
            for (int i = 0; i < length; i++) {
                String cn = blackScreenScales.optString(i);
                if (cn.equals(getCurrentVehicleChannel())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * An absent or non-Boolean value reads as false.
     */
    public boolean isConnectState() {
        boolean connectState = false;
        Object object = map.get(KEY_CONNECT_STATE);
        if (object != null && object instanceof Boolean) {
            connectState = (Boolean) object;
        }

        return connectState;
    }

    /**
     * Runs on the thread pool. It reads the whole file, drops the two-character prefix that
     * saveMapFile writes, decrypts the rest and merges the JSON keys into the map. A missing or
     * unreadable file leaves the map as it was, but loading is still marked done afterwards.
     */
    public void loadMapFile() {
        ThreadManager.getThreadPool().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                File sdDir = new File("/sdcard/BaiduGaldera/");
                if (!sdDir.exists()) {
                    sdDir.mkdirs();
                }
                File file = new File(sdDir.getPath() + "/.db");
                try {
                    if (file.exists()) {
                        InputStream inputStream = new FileInputStream(file);
                        Reader reader = new InputStreamReader(inputStream, "utf-8");

                        StringBuilder result = new StringBuilder();
                        try {
                            int ch;
                            while ((ch = reader.read()) != -1) {
                                result.append((char) ch);
                            }
                        } finally {
                            reader.close();
                        }
                        String e = result.toString();
                        // 去掉两位前缀后解密
                        e = e != null && e.length() > 2 ? e.substring(2) : e;
                        String jsonStr = DesCipher.decrypt(e, "changeme");
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        Iterator<String> iterator = jsonObject.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            // On the first load a value set before the load finished is newer than the file's.
                            if (mapLoaded || !map.containsKey(key)) {
                                map.put(key, jsonObject.get(key));
                            }
                        }

                        LogUtil2.debug(TAG, "read map:" + map.toString());
                    } else {
                        LogUtil2.debug(TAG, "read map is null");
                    }
                } catch (Exception e) {
                    LogUtil2.debug(TAG, "readmapfile error:" + e.getMessage());
                }
                // Setting mapLoaded and running the pending save under one lock ensures a save
                // that was deferred during loading writes the merged map, not a partial one.
                synchronized (mLock) {
                    mapLoaded = true;
                    if (savePending) {
                        savePending = false;
                        saveMapFile();
                    }
                }
            }
        });

    }

    /**
     * Runs on the thread pool under mLock and overwrites the whole file with the current map.
     * Before the first load completes, it only records savePending. This keeps the file from being
     * replaced by a map that lacks its stored keys.
     */
    public void saveMapFile() {
        ThreadManager.getThreadPool().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (mLock) {
                    if (!mapLoaded) {
                        savePending = true;
                        return;
                    }
                    File sdDir = new File("/sdcard/BaiduGaldera/");
                    if (!sdDir.exists()) {
                        sdDir.mkdirs();
                    }
                    File file = new File(sdDir.getPath() + "/.db");

                    try {
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        String jsonStr;
                        // The map's own lock is needed because building a JSONObject iterates a
                        // synchronizedMap, which the map does not lock by itself.
                        synchronized (map) {
                            jsonStr = new JSONObject(map).toString();
                        }
                        // loadMapFile strips exactly these two leading characters before
                        // decrypting.
                        String e = "aZ" + DesCipher.encrypt(jsonStr, "changeme");

                        OutputStream outputStream = new FileOutputStream(file);
                        try {
                            outputStream.write(e.getBytes("utf-8"));
                            outputStream.flush();
                        } finally {
                            outputStream.close();
                        }
                        LogUtil2.debug(TAG, "saveMapFile success");
                    } catch (Exception ex) {
                        LogUtil2.debug(TAG, "saveMapFile error:" + ex.getMessage());
                    }
                }
            }
        });
    }

    /**
     * The pool task only schedules loadMapFile, which queues its own task, so loading starts two
     * hops after construction.
     */
    private VideoResolutionManager() {

        ThreadManager.getThreadPool().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                loadMapFile();
            }
        });
    }

    /**
     * Stores the channel string that marks calibration as done, or removes it for null, then
     * refreshes calibrationNeeded before saving.
     */
    public void saveCalibration(String oldVideoCn) {
        LogUtil2.debug(TAG, "setCalibration oldvideo:" + oldVideoCn);
        if (oldVideoCn == null) {
            map.remove("oldVideoCn");
        } else {
            map.put("oldVideoCn", oldVideoCn);
        }
        isCalibrationNeeded();
        saveMapFile();
    }

    /**
     * 是否需要标定
     */
    public boolean isCalibrationNeeded() {
        // Needed when nothing is stored, when there is no current channel, or when the stored
        // string does not contain the current channel. For example, stored "A,B" with current "B"
        // means no calibration is needed, by substring match.
        Object object = map.get("oldVideoCn");
        if (object == null) {
            calibrationNeeded = true;
        } else {
            calibrationNeeded = getCurrentVehicleChannel() == null || !String.valueOf(object).contains(getCurrentVehicleChannel());

        }
        return calibrationNeeded;
    }

    /**
     * @return 0  无  1开启 2关闭
     */
    protected int getSpecialVideoMode() {
        // Example with current channel "X": a stored "X" gives 1 and a stored "Xclose" gives 2,
        // because of the substring check. It returns 0 when the user channel does not match or
        // nothing is stored.
        if (!isUserCnMatching()) {
            return 0;
        }
        Object object = map.get("special_video");
        if (object == null) {
            return 0;
        }
        if (object.equals(getCurrentVehicleChannel())) {
            return 1;
        }
        if (object.toString().contains(getCurrentVehicleChannel())) {
            return 2;
        }
        return 0;
    }


    /**
     * Mode 2 stores the channel plus "close" so getSpecialVideoMode's substring check yields 2.
     * Other values leave the key alone but still stamp the user channel and save.
     */
    protected void setSpecialVideoMode(int open) {
        if (open == 1) {
            map.put("special_video", getCurrentVehicleChannel());
        } else if (open == 2) {
            map.put("special_video", getCurrentVehicleChannel() + "close");
        } else if (open == 0) {
            map.remove("special_video");
        }
        map.put(KEY_USER_CN, getCurrentVehicleChannel());
        saveMapFile();
    }

    public void setFlag(boolean isMLSProtocol) {
    }

    /**
     * From here on, getCurrentVehicleChannel reports the stored default channel instead of the
     * live one.
     */
    public void disconnect() {
        connected = false;

    }

    /**
     * Does nothing unless a box connection is ready. It then wraps width, height and a frame rate
     * of 10 in an encoder-info payload, sets the payload's serialized size as the message length,
     * and sends it through the SDK.
     */
    public void sendWH2Box(int width, int height) {
        LogUtil2.debug(TAG, "sendWH2Box width =  " + width + " , height = " + height + " , isBoxConnect = "
                + ConnectManager2.getInstance().getReady());

        if (ConnectManager2.getInstance().getReady()) {

            ConnectMessage connectMessage = new ConnectMessage(true);
            connectMessage.setCommand(102401);
            GalderaVideoEncoderInfoProto.GalderaVideoEncoderInfo.Builder galderaVideoEncoderInfoBuilder =
                    GalderaVideoEncoderInfoProto.GalderaVideoEncoderInfo.newBuilder();
            galderaVideoEncoderInfoBuilder.setWidth(width);
            galderaVideoEncoderInfoBuilder.setHeight(height);
            galderaVideoEncoderInfoBuilder.setFrameRate(10);

            GalderaVideoEncoderInfoProto.GalderaVideoEncoderInfo encoderInfo = galderaVideoEncoderInfoBuilder
                    .build();
            connectMessage.setPayload(encoderInfo);
            connectMessage.setLength(encoderInfo.getSerializedSize());

            Message msg = Message.obtain(null, connectMessage.getServiceType(),
                    1001, 0, (Object) connectMessage);


            GaldeRaSdk.getInstance().sendMessage(msg);
        }
    }


}
