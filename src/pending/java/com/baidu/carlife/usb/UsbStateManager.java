/*
 * Works out the phone's USB state and reacts to it, and also caches brand groups by index letter
 * for a letter picker. updateUsbState takes the ranked state from getUsbState and then shows or
 * dismisses guide and info dialogs, steps out of car-info screens, stores the SDK level once
 * connected and may offer a car-info prompt. Brand data arrives through putChannels and is read
 * through the shared currentKey. init must run before updateUsbState or selectKeyIndex, because it
 * creates the dialog manager and request objects they use.
 */
package com.baidu.carlife.usb;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.baidu.carlife.R;
import com.baidu.carlife.config.SettingsManager;
import com.baidu.carlife.connect.ConfigManager;
import com.baidu.galdera.core.AppContext;
import com.baidu.carlife.core.Logger;
import com.baidu.galdera.core.screen.presentation.PresentationManager;
import com.baidu.carlife.feedback.BrandListRequest;
import com.baidu.carlife.feedback.FeedbackRequest;
import com.baidu.che.codriver.util.SettingsStore;
import com.baidu.navi.util.StatisticManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UsbStateManager {
    private boolean isHostMode = false;

    public static String TAG = "UsbWrongManager";

    private Context context;
    private UsbDebugDialogManager usbController;

    public void init(Context context) {
        this.context = context;
        usbController = new UsbDebugDialogManager();
        channelStore = new BrandListRequest();
        itemStore = new FeedbackRequest();
    }

    private static UsbStateManager instance;

    /**
     * Creates the instance lazily on first call; init is not called here, so callers must call it
     * before using dialog or request features.
     */
    public static UsbStateManager getInstance() {
        if(instance == null) {
            instance = new UsbStateManager();
        }
        return instance;
    }

    private final String osVersionKey = "connect_os_version";
    /**
     * Index letters for the picker, 23 in all with I, U and V absent, so positions are not
     * alphabet positions: index 8 is J, not I.
     */
    private String[] letterKeys = new String[]{"A", "B", "C", "D", "E",
            "F", "G" , "H", "J", "K", "L", "M", "N", "O", "P", "Q",
            "R", "S", "T", "W", "X", "Y", "Z"};

    public static final int STATE_NORMAL = 1;
    public static final int STATE_WAIT = 2;
    public static final int STATE_CHARGING = 3;
    public static final int STATE_ACCESSORY = 4;
    public static final int STATE_CONNECTED = 5;

    /**
     * Checks in priority order: a connection beats host mode, host mode beats charging, and
     * charging counts only when the charge check setting is on; anything else is STATE_NORMAL.
     */
    public int getUsbState() {
        if(SettingsManager.getInstance().isConnected()){
            return STATE_CONNECTED;
        }
        else if(isHostMode){
            return STATE_ACCESSORY;
        }
        else if (SettingsManager.getInstance().isChargeCheckEnabled() && isCharging()) {
            return STATE_CHARGING;
        }
        else {
            return STATE_NORMAL;
        }
    }

    // 是否处于充电模式
    public static boolean isCharging() {
        Context appContext = AppContext.getInstance().getApplicationContext();
        if (appContext == null) {
            return false;
        }
        // Registering a null receiver returns the current sticky battery broadcast without
        // subscribing to later ones.
        Intent intent = appContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        boolean ischarging = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) != 0;
        Logger.debug(TAG, "isCharging = " + ischarging);
        return ischarging;
    }

    public int getConnectMode() {
        return ConfigManager.getInstance().getConnectMode();
    }


    public void updateUsbState() {
        // Example: charging, a stored SDK level of 0, a current level of 30 and a fragment type
        // outside 609 to 615 give CONNECT_0008, the guide dialog and no car-info prompt.
        int state = getUsbState();
        Logger.debug(TAG,"getUsbState:" + state);
        // Stays true in STATE_NORMAL and in the charging cases that skip the guide, so those paths
        // end in promptCarInfoUpdate.
        boolean isWrongUpdateCarInfo = true;
        if(state == STATE_CHARGING){
            // Once a connection has stored the current SDK level, the guide is skipped until the
            // level changes.
            if (Build.VERSION.SDK_INT != SettingsStore.getInt2(context, osVersionKey, 0)) {
                if(!isInCarInfoRange()) {
                    isWrongUpdateCarInfo = false;
                    StatisticManager.onEvent("CONNECT_0008");
                    usbController.showWrongGuideDialog();
                }
            }

        }
        else if(state == STATE_ACCESSORY || state == STATE_CONNECTED) {
            isWrongUpdateCarInfo = false;
            usbController.dismissWrongGuideDialog();
            usbController.dismissInfoDialog();
            if (isInCarInfoRange()) {
                // Returns to fragment type 609, the lowest in the car-info range, then backs out
                // one more step to leave those screens.
                PresentationManager.getInstance().backTo(609, null);
                PresentationManager.getInstance().back();
            }

            if(state == STATE_CONNECTED) {
                 SettingsStore.setInt(context, osVersionKey, Build.VERSION.SDK_INT);
            }
        }
        if(isWrongUpdateCarInfo) {
            promptCarInfoUpdate();
        }
    }

    public boolean isInSpecialFragment() {
        int fragmentType = PresentationManager.getInstance().getCurrentFragmentType();
        return fragmentType == 514
                || fragmentType == 516
                || fragmentType == 515
                || fragmentType == 517;
    }

    /**
     * Inclusive range 609 to 615, used both to hold back the guide and to decide whether to back
     * out.
     */
    private boolean isInCarInfoRange() {
        int fragmentType = PresentationManager.getInstance().getCurrentFragmentType();
        return (fragmentType >= 609 && fragmentType <= 615);
    }

    private BrandListRequest channelStore;
    private FeedbackRequest itemStore;
    private UsbDebugCallback callback;

    public String[] getKeys() {
        return letterKeys;
    }

    /**
     * Answers at once through onConfirm when the letter's groups are already cached; otherwise it
     * hands the callback to the brand request and asks it for that letter, passing null when idx
     * is out of range.
     */
    public void selectKeyIndex(int idx, UsbDebugCallback callback) {
        this.callback = callback;
        ArrayList<String> channels = getChannelNames(idx);
        if (channels != null && channels.size() > 0) {
            this.callback.onConfirm();
            return;
        }

        String key = null;
        if (idx >= 0 && idx < letterKeys.length) {
            key = letterKeys[idx];
        }
        channelStore.setCallback(this.callback);
        channelStore.setBrandLetter(key);
    }

    private HashMap<String, ArrayList<BrandGroup>> channelsByKey = new HashMap<>();
    private String currentKey = "A";
    private int currentIndex = -1;

    /**
     * Searches only the groups under currentKey for a subtitle equal to channel and returns its
     * items' names; a matching group with no items is skipped so a later group with the same
     * subtitle can still match, and null means no usable match.
     */
    public ArrayList<String> getItemIds(String channel) {

        ArrayList<BrandGroup> channels = channelsByKey.get(currentKey);
        if (channels == null) {
            return null;
        }

        for (int i = 0; i < channels.size(); i++) {
            BrandGroup group = channels.get(i);
            if (channel.equals(group.getSubtitle())) {
                ArrayList<BrandItem> items = group.getItems();
                if (items == null || items.size() <= 0) {
                    continue;
                }
                ArrayList<String> ids = new ArrayList<String>();
                for (int j = 0; j < items.size(); j++) {
                    ids.add(items.get(j).getName());
                }
                return ids;
            }
        }
        return null;
    }

    private void stopUsbMonitor() {
        usbController.showAdbDialog();
    }
    public void setHostMode(boolean isHost) {
        isHostMode = isHost;
    }

    /**
     * Moves currentKey to this letter whenever idx is in range, even if nothing is cached, then
     * returns the cached group subtitles or null when the letter is missing or its list is null or
     * empty.
     */
    public ArrayList<String> getChannelNames(int idx) {
        if (idx < 0 || idx >= letterKeys.length) {
            return null;
        }
        currentKey = letterKeys[idx];
        if(!channelsByKey.containsKey(currentKey)) {
            return null;
        }

        ArrayList<String> channelNames = new ArrayList<>();
        ArrayList<BrandGroup> channels = channelsByKey.get(currentKey);
        if (channels == null || channels.size() == 0) {
            return null;
        }

        for (int i = 0; i < channels.size(); i++) {
            channelNames.add(channels.get(i).getSubtitle());
        }
        return channelNames;
    }

    public void putChannels(String key, ArrayList<BrandGroup> channels) {
        channelsByKey.put(key, channels);
    }

    /**
     * Returns {group title, item code}, trying the current letter first, then every cached letter
     * in HashMap order, which has no fixed sequence. A subtitle match alone counts as a hit, so
     * the code may be null when no item name matched.
     */
    public String[] findItemPair(String subtitle, String name) {
        String[] result = null;
        if(channelsByKey.containsKey(currentKey)){
            ArrayList<BrandGroup> channels = channelsByKey.get(currentKey);
            result = findInChannel(channels, subtitle, name);
        }
        if(result != null && result[0] != null) {
            return result;
        }
        Iterator<Map.Entry<String, ArrayList<BrandGroup>>> iterator =
                channelsByKey.entrySet().iterator();
        while(iterator.hasNext()) {
            Map.Entry<String, ArrayList<BrandGroup>> entry = iterator.next();
            ArrayList<BrandGroup> channels = entry.getValue();
            result = findInChannel(channels, subtitle, name);
            if (result != null && result[0] != null) {
                return result;
            }
        }
        return null;
    }

    /**
     * Gives null for a null or empty list, otherwise a two-slot array. The loop stops only on a
     * full subtitle-and-name match, so if groups G1 and G2 share the subtitle and neither holds
     * the name, G2's title is returned.
     */
    private String[] findInChannel(ArrayList<BrandGroup> channels, String subtitle, String name) {
        String[] result =  new String[]{null, null};
        if (channels == null || channels.size() == 0) {
            return null;
        }
        for (int i = 0; i < channels.size(); i++) {
            BrandGroup group = channels.get(i);
            if(group.getSubtitle().equals(subtitle)) {
                result[0] = group.getTitle();
                ArrayList<BrandItem> items = group.getItems();
                if(items != null && items.size() > 0) {
                    boolean matchI = false;
                    for(int j = 0; j < items.size(); j++) {
                        if (!items.get(j).getName().equals(name)) {
                           continue;
                        }
                        result[1] = items.get(j).getCode();
                        matchI = true;
                        break;
                    }
                    if(matchI) {
                        break;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Holds a copy of the last non-empty list given to setChannels; a null or empty argument
     * leaves the old contents in place.
     */
    private ArrayList<BrandGroup> channels = new ArrayList<>();
    public void setChannels(ArrayList<BrandGroup> channels) {
        if (channels == null || channels.size() <= 0) {
            return;
        }
        this.channels.clear();
        this.channels.addAll(channels);
    }

    public ArrayList<BrandGroup> getChannels() {
        return channels;
    }

    public void setDevelopView(boolean show) {
        SettingsStore.setBoolean(AppContext.getInstance().getApplicationContext(), "develop_view", show);
    }

    public boolean isDevelopView() {
        return SettingsStore.getBoolean2(AppContext.getInstance().getApplicationContext(), "develop_view", false);
    }

    public boolean isUsbDebugOn() {
        try {
            if (Build.VERSION.SDK_INT < 17) {
            }
            // Reads the developer-options setting through Settings.Secure; only the value 1 counts
            // as on, and the default of -10 when unset, or any exception, gives false.
            int mode = Settings.Secure.getInt(
                    AppContext.getInstance().getApplicationContext().getContentResolver(),
                    Settings.Global.DEVELOPMENT_SETTINGS_ENABLED , -10);
            
            if (mode == 1) {
                Logger.debug(TAG, "usb debug: on");
                return true;
            }

            Logger.debug(TAG, "usb debug: off");
            return false;
        } catch (Exception e) {
            Logger.e(TAG, "usb debug get exception");
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Maps currentKey back to its position in letterKeys, falling back to 0, the index of A.
     */
    public int getKeyIndex() {
        for(int i = 0; i < letterKeys.length; i++) {
            if(letterKeys[i].equals(currentKey)){
                return i;
            }
        }
        return 0;
    }

    public void resetKey() {
        currentKey = "A";
    }

    /**
     * Shows the car-info dialog at most once per app versionCode: the stored carinfo_version is
     * updated before the dialog shows, so a later call with the same version does nothing; a
     * failed package lookup leaves appVersion at 0.
     */
    private void promptCarInfoUpdate() {
        int carInfoVersion = SettingsStore.getInt2(context, "carinfo_version", 0);
        int appVersion = 0;
        try {
            appVersion = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
        }

        if (carInfoVersion != appVersion) {
            SettingsStore.setInt(context, "carinfo_version", appVersion);
            String plate = SettingsStore.getString3(context, "plate", "");
            String brand = SettingsStore.getString3(context, "brand", "");
            String brand_model = SettingsStore.getString3(context, "brand_model", "");
            String year = SettingsStore.getString3(context, "year", "");
            String msg = "";
            Resources res = context.getResources();
            String leftButton = res.getString(R.string.galdera_update_tips_dialog_cancel);
            String rightButton = res.getString(R.string.setting_dialog_save);
            // No plate gives msg1 with cancel and save buttons; plate, brand, model and year all
            // present give msg2 with the plate and brand joined directly to model, plus edit and
            // confirm buttons; any other mix gives msg3.
            if (TextUtils.isEmpty(plate)) {
                msg = context.getResources().getString(R.string.carinfo_dialog_msg1);
            } else if (!TextUtils.isEmpty(plate) && !TextUtils.isEmpty(brand)
                    && !TextUtils.isEmpty(brand_model) && !TextUtils.isEmpty(year)) {
                msg = context.getResources().getString(R.string.carinfo_dialog_msg2, plate, brand + brand_model);
                leftButton = res.getString(R.string.setting_dialog_edit);
                rightButton = res.getString(R.string.alert_confirm);
            } else {
                msg = context.getResources().getString(R.string.carinfo_dialog_msg3);
            }
            usbController.showInfoDialog(leftButton, rightButton, msg);
        }

    }
}
