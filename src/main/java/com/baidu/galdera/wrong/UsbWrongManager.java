/*
 * Decides which connection-help dialog to show, and caches car brands, cars and models for a
 * picker. handleModeChange asks getCurrentMode for a state. From that state it either posts a
 * guide message to the inner handler, or dismisses dialogs and backs out of screens 609–615, or
 * shows a car info dialog once per app version. Picker data lives in brandModelMap, keyed by brand
 * name. getCarNamesByBrand sets currentBrand, which getModelNames and findCarIds then read, so it
 * must run first.
 */
package com.baidu.galdera.wrong;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import com.baidu.galdera.R;
import com.baidu.carlife.config.ConfigManager2;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.galdera.core.screen.presentation.PresentationManager;
import com.baidu.carlife.network.BrandListRequest;
import com.baidu.carlife.network.FeedbackRequest;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.galdera.view.LoadingDialogManager;
import com.baidu.che.codriver.ui.control.VoiceMainController;
import com.baidu.che.codriver.util.SharePreferenceUtil;
import com.baidu.carlife.wrong.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UsbWrongManager {
    private static UsbWrongManager instance;
    private boolean usbConnected = false;
    private String currentBrand = "";

    private int selectedIndex = -1;

    public static final int STATE_NORMAL = 1;
    public static final int STATE_ALT = 2;
    public static final int STATE_CHARGING = 3;//充电检测
    public static final int STATE_USB_DEBUG = 4;
    public static final int STATE_CONNECTED = 5;
    public static String TAG = "UsbWrongManager";

    private Context mContext;
    /**
     * Preferences key holding the SDK_INT recorded on the last full connection. The guide dialog
     * is offered only while the running SDK_INT differs from it, and the default 0 means nothing
     * has been recorded yet.
     */
    private final String OS_VERSION_KEY = "connect_os_version";
    /**
     * 30 * 1000 = 30000 ms wait before trying the guide again when another dialog or the loading
     * view is up.
     */
    private static final int TIMEOUT_DELAY_MS = 30 * 1000;

    private WrongDialogManager dialogController;

    /**
     * Indexed by the picker position passed to loadCarModels and getCarNamesByBrand; an index
     * outside 0..length-1 selects no brand.
     */
    private String[] brandNames = new String[]{
            "", "",
            "", "",
            "", "",
            "", "",
            "", "",
            "", "",
            "", "",
            "", "",
            "", "",
            "", "",
            "", "",
            "",
    };
    private FeedbackRequest carInfoLoader;
    private BrandListRequest carInfoRequest;
    /**
     * Maps a brand name to its cars, each CarBrand2 carrying its own model list; putCarList fills
     * it and the lookup methods read it.
     */
    private HashMap<String, ArrayList<CarBrand2>> brandModelMap = new HashMap<String, ArrayList<CarBrand2>>();

    /**
     * Kept apart from brandModelMap; setCarList replaces its contents in place, so the reference
     * returned by getCarList stays current.
     */
    private ArrayList<CarBrand2> carList = new ArrayList<CarBrand2>();
    private WrongResultListener callback;

    /**
     * Must run before handleModeChange, loadCarModels or showCarInfoDialog, which use these
     * objects without null checks.
     */
    public void init(Context context) {
        mContext = context;
        dialogController = new WrongDialogManager();
        carInfoRequest = new BrandListRequest();
        carInfoLoader = new FeedbackRequest();
    }

    /**
     * Lazily creates the one shared instance on first call; init is not called here, so the caller
     * must call it separately.
     */
    public static UsbWrongManager getInstance() {
        if (instance == null)
            instance = new UsbWrongManager();
        return instance;
    }

    @SuppressLint("HandlerLeak")
    private MessageHandler handler = new MessageHandler() {
        @Override
        public void careAbout() {
            // Registers interest in the guide message so that this handler receives it.
            addMsg(CommonParams.MSG_SHOW_CONNECT_GUIDE_DIALOG);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == CommonParams.MSG_SHOW_CONNECT_GUIDE_DIALOG) {
                // Shows the guide only when the OS version differs from the one stored on the last
                // connection and the current screen type lies outside 609–615.
                if (android.os.Build.VERSION.SDK_INT != SharePreferenceUtil.getInt(mContext, OS_VERSION_KEY, 0)
                        && !isOnSpecialScreen()) {
                    if (!LoadingDialogManager.getInstance().isLoadingShowing() && !isDialogShowing()) {
                        dialogController.showGuideDialog();
                    } else {
                        // The loading view or a voice dialog is up, so message 1172 is queued
                        // after TIMEOUT_DELAY_MS rather than stacking the guide on top.
                        sendEmptyMessageDelayed(1172, TIMEOUT_DELAY_MS);
                    }
                }
            }
        }
    };

    /**
     * Checks run in priority order: an SDK connection beats the USB flag, which beats charging,
     * and charging counts only once the SDK reports verified. For example, usbConnected true while
     * charging gives STATE_USB_DEBUG.
     */
    public int getCurrentMode() {
        if (GaldeRaSdk.getInstance().isConnected()) {
            return STATE_CONNECTED;
        }
        if (usbConnected) {
            return STATE_USB_DEBUG;
        }
        if (GaldeRaSdk.getInstance().isVerified() && isCharging()) {
            return STATE_CHARGING;
        }
        return STATE_NORMAL;
    }

    public int getConnectState() {
        return ConfigManager2.getInstance().getConhelpTimeMillis();
    }

    /**
     * Reads the sticky ACTION_BATTERY_CHANGED broadcast by registering a null receiver, which
     * returns the last intent without subscribing.
     */
    public static boolean isCharging() {
        boolean result = false;
        Context context = GaldeRaContext.getInstance().getApplicationContext();
        if (context == null)
            return false;
        Intent batteryInfoIntent = context.registerReceiver(null, new IntentFilter(
                Intent.ACTION_BATTERY_CHANGED));
        if (batteryInfoIntent != null) {
            int plugType = batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            // EXTRA_PLUGGED is 0 on battery; any other value counts as charging, including the -1
            // default when the extra is absent.
            result = plugType != 0;
            LogUtil2.debug(TAG, "isCharging = " + result);
        }
        return result;
    }

    /**
     * Any exception from the voice controller is swallowed and treated as no dialog showing.
     */
    private boolean isDialogShowing() {
        try {
            return VoiceMainController.getInstance().isDialogShowing();
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * After this the handler is null. handleModeChange checks for that before sending, so the
     * guide can no longer be posted from here.
     */
    public void destroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public void handleModeChange() {
        int state = getCurrentMode();
        LogUtil2.debug(TAG, state + "");
        boolean tryShowCarInfo = true;
        // While charging, the guide message is posted instead of the car info dialog, under the
        // same OS-version and screen conditions that the handler checks again on receipt.
        if (state == STATE_CHARGING) {
            if (android.os.Build.VERSION.SDK_INT != SharePreferenceUtil.getInt(mContext, OS_VERSION_KEY, 0)
                    && !isOnSpecialScreen()) {
                tryShowCarInfo = false;
                if (handler != null) {
                    handler.sendEmptyMessage(1172);
                }
            }
        } else if (state == STATE_USB_DEBUG
                || state == STATE_CONNECTED) {
            // Once USB or the SDK connection is up, both dialogs are closed and any screen in
            // 609–615 is left, except type 614, which is kept.
            dialogController.dismissGuideDialog();
            dialogController.dismissCustomDialog();
            boolean inChooseScreen = PresentationManager.getInstance().getCurrentFragmentType() == 614;
            if (isOnSpecialScreen() && !inChooseScreen) {
                PresentationManager.getInstance().backTo(609, null);
                PresentationManager.getInstance().back();
            }
            if (state == STATE_CONNECTED) {
                // Recording the SDK version here suppresses the guide on later charging events
                // until the OS version changes.
                SharePreferenceUtil.setInt(this.mContext, "connect_os_version", Build.VERSION.SDK_INT);
            }
            tryShowCarInfo = false;
        }
        // Reached for STATE_NORMAL, and for charging when the guide conditions fail.
        if (tryShowCarInfo) {
            showCarInfoDialog();
        }
    }

    /**
     * True when PresentationManager is absent, when the current fragment type is 514–517, or when
     * a dialog from dialogController is already showing.
     */
    public boolean canShowDialog() {
        if (PresentationManager.getInstance() == null)
            return true;
        int currentType = PresentationManager.getInstance().getCurrentFragmentType();
        return currentType == 514
                || currentType == 516
                || currentType == 515
                || currentType == 517
                || dialogController.isDialogShowing();
    }

    private boolean isOnSpecialScreen() {
        int screen = PresentationManager.getInstance().getCurrentFragmentType();
        return screen >= 609 &&
                screen <= 615;
    }

    public String[] getBrandNames() {
        return brandNames;
    }

    /**
     * Serves cached car names at once through onSuccess. Otherwise it asks carInfoRequest to fetch
     * them, passing null as the brand for an out-of-range index. getCarNamesByBrand also sets
     * currentBrand as a side effect.
     */
    public void loadCarModels(int selectedIndex, WrongResultListener handler) {
        callback = handler;
        ArrayList<String> carList = getCarNamesByBrand(selectedIndex);
        if (carList != null && carList.size() > 0) {
            callback.onSuccess();
        } else {
            String carName = null;
            if (selectedIndex >= 0 && selectedIndex < brandNames.length)
                carName = brandNames[selectedIndex];
            carInfoRequest.setCallback(callback);
            carInfoRequest.execute(carName);
        }
    }

    /**
     * Looks only under currentBrand and returns null when nothing matches. A matching car with an
     * empty model list is skipped, so a later entry with the same name can still supply models.
     */
    public ArrayList<String> getModelNames(String carName) {
        ArrayList<CarBrand2> carBrands = brandModelMap.get(currentBrand);
        if (carBrands == null) {
            return null;
        }
        for (int i = 0; i < carBrands.size(); i++) {
            CarBrand2 temp2 = carBrands.get(i);
            if (carName.equals(temp2.getName())) {
                ArrayList<CarModel2> carList = temp2.getModelList();
                if (carList == null || carList.size() <= 0) {
                    continue;
                }
                ArrayList<String> modelNames = new ArrayList<String>();
                for (int j = 0; j < carList.size(); j++)
                    modelNames.add(carList.get(j).getName());
                return modelNames;
            }
        }
        return null;
    }

    private void clearDialogs() {
        dialogController.showAdbDialog();
    }

    public void setUsbConnected(boolean flag) {
        usbConnected = flag;
    }

    public boolean isUsbConnected() {
        return usbConnected;
    }

    /**
     * Returns null for an out-of-range index, an unknown brand or an empty car list. It still sets
     * currentBrand whenever the index is in range, even when it then returns null.
     */
    public ArrayList<String> getCarNamesByBrand(int selectedIndex) {
        if (selectedIndex < 0 || selectedIndex >= brandNames.length) {
            return null;
        }
        currentBrand = brandNames[selectedIndex];
        if (!brandModelMap.containsKey(currentBrand)) {
            return null;
        }
        ArrayList<String> carNames = new ArrayList<String>();
        ArrayList<CarBrand2> temps = brandModelMap.get(currentBrand);
        if (temps == null || temps.size() == 0) {
            return null;
        }
        for (int i = 0; i < temps.size(); i++) {
            CarBrand2 cb = temps.get(i);
            carNames.add(cb.getName());
        }
        return carNames;
    }

    public void putCarList(String carName, ArrayList<CarBrand2> carList) {
        brandModelMap.put(carName, carList);
    }

    /**
     * Tries currentBrand first, then every brand in the map, including currentBrand again. A
     * result counts as found once its car id is non-null, so it can come back as {carId, null}
     * when the car exists but the model does not.
     */
    public String[] findCarIds(String carName, String modelName) {
        String[] temp = null;
        if (brandModelMap.containsKey(currentBrand)) {
            ArrayList<CarBrand2> carBrands = brandModelMap.get(currentBrand);
            temp = findIdsIn(carBrands, carName, modelName);
        }
        if (temp != null && temp[0] != null) {
            return temp;
        }
        // 到其他品牌下搜索是否存在carName,modelName
        Iterator<?> it = brandModelMap.entrySet().iterator();
        while (it.hasNext()) {
            @SuppressWarnings("unchecked")
            Map.Entry<String, ArrayList<CarBrand2>> entry = (Map.Entry<String, ArrayList<CarBrand2>>) it.next();
            ArrayList<CarBrand2> carBrand2s = entry.getValue();
            temp = findIdsIn(carBrand2s, carName, modelName);
            if (temp != null && temp[0] != null) {
                return temp;
            }
        }
        return null;
    }

    /**
     * Returns null for an empty list, {null, null} when no car name matches, and {carId, modelId}
     * on a full match. When several cars share the name and none has the model, carId ends as the
     * id of the last such car.
     */
    private String[] findIdsIn(ArrayList<CarBrand2> carBrands, String carName, String modelName) {
        String carId = null, modelId = null;
        if (carBrands == null || carBrands.size() == 0) {
            return null;
        }
        for (int i = 0; i < carBrands.size(); i++) {
            CarBrand2 temp = carBrands.get(i);
            if (temp.getName().equals(carName)) {// 找到车型
                carId = temp.getId();
                ArrayList<CarModel2> carList = temp.getModelList();
                if (carList != null && carList.size() > 0) {
                    for (int j = 0; j < carList.size(); j++) {
                        if (carList.get(j).getName().equals(modelName)) {// 找到车系
                            modelId = carList.get(j).getId();
                            return new String[]{carId, modelId};// 返回车型ID，车系ID
                        }
                    }
                }
            }
        }
        return new String[]{carId, modelId};
    }


    /**
     * A null or empty list is ignored, leaving the previous contents in place.
     */
    public void setCarList(ArrayList<CarBrand2> list) {
        if (list != null && list.size() > 0) {
            this.carList.clear();
            this.carList.addAll(list);
        }
    }

    public ArrayList<CarBrand2> getCarList() {
        return this.carList;
    }

    public void setDevelopView(boolean flag) {
        SharePreferenceUtil.setBoolean(GaldeRaContext.getInstance().getApplicationContext(), "develop_view", flag);
    }

    public boolean isDevelopView() {
        return SharePreferenceUtil.getBoolean(GaldeRaContext.getInstance().getApplicationContext(), "develop_view", false);
    }

    /**
     * Reads DEVELOPMENT_SETTINGS_ENABLED, and only a value of 1 counts as on. The -10 default for
     * a missing setting gives false, and so does any exception.
     */
    public boolean isUsbDebugEnabled() {
        boolean debug = false;
        try {
            int v = Settings.Secure
                    .getInt(
                            GaldeRaContext.getInstance().getApplicationContext().getContentResolver(),
                            Settings.Secure.DEVELOPMENT_SETTINGS_ENABLED, -10);
            if (v == 1) {
                LogUtil2.debug(TAG, "usb debug: on");
                debug = true;
            } else {
                LogUtil2.debug(TAG, "usb debug: off");
            }
        } catch (Exception e) {
            LogUtil2.error(TAG, "usb debug get exception");
            e.printStackTrace();
        }
        return debug;
    }

    /**
     * Returns 0 when no name equals currentBrand, so a miss looks the same as the first entry.
     */
    public int getBrandIndex() {
        for (int i = 0; i < brandNames.length; i++)
            if (brandNames[i].equals(currentBrand))
                return i;
        return 0;
    }

    public void clearCurrentBrand() {
        currentBrand = "";
    }

    /**
     * Shows the dialog at most once per app versionCode, because the new code is stored before
     * showing. For example, stored 0 with versionCode 57 shows it and stores 57, and the next call
     * returns early. If the package lookup fails, currentVersion stays 0 and matches the 0
     * default, so nothing is shown.
     */
    private void showCarInfoDialog() {
        String cancelText, confirmText, messageText;
        int lastVersion = SharePreferenceUtil.getInt(mContext, "carinfo_version", 0);
        int currentVersion = 0;
        try {
            currentVersion = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            // ignore
        }

        if (lastVersion == currentVersion)
            return;
        SharePreferenceUtil.setInt(mContext, "carinfo_version", currentVersion);
        String carLicense = SharePreferenceUtil.getString(mContext, "plate", "");
        String brand = SharePreferenceUtil.getString(mContext, "brand", "");
        String brandModel = SharePreferenceUtil.getString(mContext, "brand_model", "");
        String date = SharePreferenceUtil.getString(mContext, "year", "");
        Resources resource = mContext.getResources();
        cancelText = resource.getString(R.string.galdera_update_tips_dialog_cancel);
        confirmText = resource.getString(R.string.setting_dialog_save);
        // With no plate, the first message asks for it. With all four fields filled, a summary
        // shows with edit and confirm buttons. A plate with any other field missing gives the
        // third message.
        if (TextUtils.isEmpty(carLicense)) {
            messageText = mContext.getResources().getString(R.string.carinfo_dialog_msg1);
        } else if (!TextUtils.isEmpty(carLicense) && !TextUtils.isEmpty(brand) && !TextUtils.isEmpty(brandModel) && !TextUtils.isEmpty(date)) {
            messageText = mContext.getResources().getString(R.string.carinfo_dialog_msg2, carLicense, brand + brandModel);
            cancelText = resource.getString(R.string.setting_dialog_edit);
            confirmText = resource.getString(R.string.alert_confirm);
        } else {
            messageText = mContext.getResources().getString(R.string.carinfo_dialog_msg3);
        }
        dialogController.showCustomDialog(cancelText, confirmText, messageText);
    }

}
