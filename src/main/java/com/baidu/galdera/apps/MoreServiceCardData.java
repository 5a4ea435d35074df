/*
 * Builds a list of KeyServiceCard entries and splits it into pages of ten, kept in one
 * process-wide instance. Cards come from three sources: a JSON array from ConfigManager2 parsed
 * into KeyServiceCard objects, a hard-coded default set used when that array yields no cards, and
 * third-party app cards rebuilt by an androidx Observer. getPageData and getPageCount both call
 * refreshAllCards first. refreshAllCards reloads sources older than two seconds and rebuilds
 * allCards, putting third-party cards (or a single APP_BAIDU_MAP card) ahead of the service or
 * default cards. Local icons and titles are cached per type, and the show-third-app flags persist
 * in SharedPreferences.
 */
package com.baidu.galdera.apps;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.baidu.galdera.R;
import com.baidu.carlife.config.ConfigManager2;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.CommonParams;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.connect.ConnectManager2;
import com.baidu.galdera.core.mix.MixModeChecker;
import com.baidu.carlife.model.KeyServiceCard;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.mix.samsung.ui.data.ServiceSlot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class MoreServiceCardData {
    private static final String TAG = "MoreServiceCardData";
    /**
     * The list that pages are cut from; refreshAllCards clears and refills it on every pass that
     * is not served from cache.
     */
    private List<KeyServiceCard> allCards;
    private List<KeyServiceCard> defaultCards;
    private List<KeyServiceCard> serviceCards;
    /**
     * Millisecond timestamps of the last rebuild of defaultCards and serviceCards, compared
     * against cacheIntervalMs to decide when a source is stale.
     */
    private long lastDefaultLoadTime = 0;
    private long lastServiceCardLoadTime = 0;
    /**
     * Reuse window of 2000 ms: a second refresh within it can return the current allCards
     * untouched, provided nothing is dirty.
     */
    private long cacheIntervalMs = 2000;
    /**
     * Maps a type string to its locally built card, so repeated getCardByType calls for one type
     * return the same instance.
     */
    private HashMap<String, KeyServiceCard> cardCache;
    /**
     * Starts true and is set true again whenever the observer rebuilds thirdAppCards; the
     * early-return cache path in refreshAllCards is only taken while it is false.
     */
    private boolean cardsDirty = true;


    private boolean showThirdApp = false;
    /**
     * Count of added-and-installed slots seen by the previous isThirdAppListChanged call.
     */
    private int lastInstalledCount = 0;
    
    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class, and the JVM's
     * class initialisation makes that creation happen once.
     */
    private static class SingletonHolder {
        private static final MoreServiceCardData INSTANCE = new MoreServiceCardData();
    }

    public static MoreServiceCardData getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Cards per page; getPageData and getPageCount both divide allCards by this value.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * Type keys shared by the JSON config, getCardByType and the filters in loadServiceCards; the
     * JSON "type" values must match these strings exactly.
     */
    public class ServiceCardTypes {
        public static final String NEW = "NEW";
        public static final String PARKING = "PARKING";
        public static final String ACTIVITY = "ACTIVITY";
        public static final String SETTINGS = "SETTINGS";
        public static final String MALL = "MALL";
        public static final String VOICE_HELP = "VOICE_HELP";
        public static final String TRAFFIC_VIOLATIONS = "TRAFFIC_VIOLATIONS";
        public static final String DISPLAY_SETTING = "DISPLAY_SETTING";
        public static final String TUTORIAL = "TUTORIAL";
        public static final String SWAN_APP = "SWAN_APP";
        public static final String RESCUE = "RESCUE";
        public static final String CAR_BACK_VEHICLE = "CAR_BACK_VEHICLE";
        public static final String AI_APP = "AI_APP";
        public static final String H5 = "H5";
        public static final String APP_BAIDU_MAP = "APP_BAIDU_MAP";
        public static final String APP_MANAGER = "APP_MANAGER";
        public static final String APP_THIRD = "APP_THIRD";
    }

    /**
     * Raw Observer whose payload is cast to List<ServiceSlot>, so it must only be registered on a
     * source that emits that list type.
     */
    private Observer appDataObserver = new Observer() {
        @Override
        public void onChanged(Object list) {
            onAppDataChanged((List<ServiceSlot>) list);
        }

        // Replaces thirdAppCards wholesale from the slot list, keeping only slots that are both
        // added and installed, and marks the cards dirty so the next refresh rebuilds allCards.
        public void onAppDataChanged(List<ServiceSlot> list) {
            cardsDirty = true;
            thirdAppCards.clear();
            for (ServiceSlot serviceSlot : list) {
                if (serviceSlot.getItemDetail().isAdded() && serviceSlot.getItemDetail().isInstalled()) {
                    KeyServiceCard card = buildThirdAppCard(serviceSlot);
                    thirdAppCards.add(card);
                }
            }
            LogUtil2.debug(TAG, "app data onChanged ", thirdAppCards == null ? -1 : thirdAppCards.size());
        }
    };

    private List<KeyServiceCard> thirdAppCards;

    /**
     * thirdAppEnabled is initialised to true before this body runs, so the second operand of the
     * OR is false here and the stored preference alone sets showThirdApp. The config switch is
     * then applied separately.
     */
    private MoreServiceCardData(){
        allCards = new ArrayList<>();
        defaultCards = new ArrayList<>();
        serviceCards = new ArrayList<>();
        thirdAppCards = new ArrayList<>();
        cardCache = new HashMap<>();
        mSharedPreferences = GaldeRaContext.getInstance().getSharedPreferences("third_data",
            Context.MODE_PRIVATE);
        showThirdApp = loadShowThirdApp() || !thirdAppEnabled;
        setThirdAppSwitch(ConfigManager2.getInstance().isThirdAppEnabled());
    }

    /**
     * The returned list is a subList view of allCards, not a copy. For 23 cards, page 2 gives
     * indices 20 to 23, and page 3 (start 30) returns null.
     */
    public synchronized List<KeyServiceCard> getPageData(int page) {
        refreshAllCards();
        int startIndex = page * PAGE_SIZE;
        if (allCards != null && startIndex < allCards.size()) {
            int endIndex = Math.min(startIndex + PAGE_SIZE, allCards.size());
            LogUtil2.debug(TAG, "getData page=", page, " startIndex=", startIndex, " endIndex=",
                endIndex);
            return allCards.subList(startIndex, endIndex);
        }
        LogUtil2.debug(TAG, "getData error", page, " startIndex=", startIndex, " size=",
            allCards == null ? -1 : allCards.size());
        return null;
    }

    /**
     * Fallback set used only when the config array produces no cards. In the first branch three
     * cards are added in disabled form. Otherwise APP_MANAGER leads the list, but only while the
     * connection is ready. The card types also come in a different order in each branch.
     */
    private List<KeyServiceCard> buildDefaultCards() {
        LogUtil2.debug(TAG, " getDefaultCard");
        List<KeyServiceCard> results = new ArrayList<KeyServiceCard>();
        if (GaldeRaSdk.getInstance().isVivoBuild() || MixModeChecker.getInstance()
            .isMixSupported()) {
            results.add(getCardByType(ServiceCardTypes.PARKING));
            results.add(getCardByType(ServiceCardTypes.VOICE_HELP));
            results.add(getCardByType(ServiceCardTypes.RESCUE));
            results.add(getCardByType(ServiceCardTypes.SETTINGS));
            results.add(getCardByType(ServiceCardTypes.DISPLAY_SETTING));
            results.add(getCardByType(ServiceCardTypes.TUTORIAL));
            results.add(getCardByType(ServiceCardTypes.TRAFFIC_VIOLATIONS).disable());
            results.add(getCardByType(ServiceCardTypes.ACTIVITY).disable());
            results.add(getCardByType(ServiceCardTypes.MALL).disable());

        } else {
            if (ConnectManager2.getInstance().getReady()) {
                results.add(getCardByType(ServiceCardTypes.APP_MANAGER));
            }
            results.add(getCardByType(ServiceCardTypes.DISPLAY_SETTING));
            results.add(getCardByType(ServiceCardTypes.PARKING));
            results.add(getCardByType(ServiceCardTypes.VOICE_HELP));
            results.add(getCardByType(ServiceCardTypes.ACTIVITY));
            results.add(getCardByType(ServiceCardTypes.SETTINGS));
            results.add(getCardByType(ServiceCardTypes.MALL));
            results.add(getCardByType(ServiceCardTypes.TRAFFIC_VIOLATIONS));
            results.add(getCardByType(ServiceCardTypes.TUTORIAL));
        }
        // The CAR_BACK_VEHICLE card is appended only while connected and outside the isMix4Samsung
        // mode; loadServiceCards applies the same rule.
        if (GaldeRaSdk.getInstance().isConnected()) {
            if (!com.baidu.galdera.core.mix.MixModeChecker.getInstance().isMix4Samsung()) {
                results.add(getCardByType(ServiceCardTypes.CAR_BACK_VEHICLE));
            }
        }
        return results;
    }

    /**
     * Builds a card on first request for a type and caches it. NEW, AI_APP and H5 return null and
     * are never cached. A type not named in the switch still gets a cached card with only its type
     * set. Callers that add the result to a list must not pass the null-returning types.
     */
    public KeyServiceCard getCardByType(String type) {
        if (!cardCache.containsKey(type)) {
            KeyServiceCard card = new KeyServiceCard();
            card.setType(type);
            switch (type) {
                case ServiceCardTypes.PARKING:
                    card.setIconRes(R.drawable.more_service_icon_carport_3x);
                    card.setTitleRes(R.string.more_service_zhaochewei);
                    break;
                case ServiceCardTypes.ACTIVITY:
                    card.setIconRes(R.drawable.more_service_icon_activity_3x);
                    card.setTitleRes(R.string.more_service_yunying);
                    break;
                case ServiceCardTypes.SETTINGS:
                    card.setIconRes(R.drawable.more_service_icon_setting_3x);
                    card.setTitleRes(R.string.more_service_setting_new);
                    break;
                case ServiceCardTypes.MALL:
                    card.setIconRes(R.drawable.more_service_icon_fav_3x);
                    card.setTitleRes(R.string.more_service_fav);
                    break;
                case ServiceCardTypes.VOICE_HELP:
                    card.setIconRes(R.drawable.more_service_icon_voice_help_3x);
                    card.setTitleRes(R.string.more_service_voice_help);
                    break;
                case ServiceCardTypes.TRAFFIC_VIOLATIONS:
                    card.setIconRes(R.drawable.more_service_icon_query_3x);
                    card.setTitleRes(R.string.more_service_weizhang);
                    break;
                case ServiceCardTypes.DISPLAY_SETTING:
                    card.setIconRes(R.drawable.more_service_icon_video_setting_3x);
                    card.setTitleRes(R.string.more_service_video_setting);
                    break;
                case ServiceCardTypes.TUTORIAL:
                    card.setIconRes(R.drawable.more_service_icon_video_3x);
                    card.setTitleRes(R.string.more_service_help_video);
                    break;
                case ServiceCardTypes.SWAN_APP:
                    card.setIconRes(R.drawable.more_service_icon_apapp_3x);
                    card.setTitleRes(R.string.more_service_aiapp);
                    break;
                case ServiceCardTypes.RESCUE:
                    card.setIconRes(R.drawable.more_service_icon_rescue_3x);
                    card.setTitleRes(R.string.more_service_hujiuyuan);
                    break;
                case ServiceCardTypes.CAR_BACK_VEHICLE:
                    card.setIconRes(R.drawable.vehicle_back_3x);
                    card.setTitleRes(R.string.home_card_exit_vehicle);
                    break;
                case ServiceCardTypes.APP_BAIDU_MAP:
                    card.setIconRes(R.drawable.baidumap);
                    card.setTitleRes(R.string.more_service_baidumap);
                    card.setPackageName("com.baidu.BaiduMap");
                    break;
                case ServiceCardTypes.APP_MANAGER:
                    card.setIconRes(R.drawable.samsung_app_display_manager_icon);
                    card.setTitleRes(R.string.more_service_app);
                    break;
                case ServiceCardTypes.NEW:
                case ServiceCardTypes.AI_APP:
                case ServiceCardTypes.H5:
                    // 这些类型没有本地卡片，也不缓存
                    return null;
            }
            cardCache.put(type, card);
        }
        return cardCache.get(type);
    }

    /**
     * Returns null when the config holds no array, and otherwise a filtered list that may be
     * empty.
     */
    private List<KeyServiceCard> loadServiceCards() {
        LogUtil2.debug(TAG, "getServiceCards from getServiceCardJson");
        org.json.JSONArray settingIconArray = ConfigManager2.getInstance().getSettingIconArray();
        if (settingIconArray == null) {
            return null;
        }
        // The org.json array is turned back into text so fastjson can map each element onto
        // KeyServiceCard.
        String arrayString = settingIconArray.toString();
        List<KeyServiceCard> rawCards = JSON.parseArray(arrayString,
            KeyServiceCard.class);
        List<KeyServiceCard> fixedCards = new ArrayList<>();
        for (KeyServiceCard card: rawCards) {
            // While connected, a card is dropped if its channel list blocks the current vehicle
            // channel, or if it is marked prevent-in-screen during a manufacturer mix connection.
            // APP_BAIDU_MAP and APP_MANAGER are also dropped when mix mode is supported. When
            // disconnected, only APP_BAIDU_MAP is dropped.
            if (GaldeRaSdk.getInstance().isConnected()) {
                if (card
                    .isInPreventChannel(CommonParams.vehicleChannel.getVehicleChannel()) ||
                    (MixModeChecker.getInstance().isManufacturerMixConnected() && card
                        .getPreventInVivoScreen())) {
                    continue;
                }
                if (MixModeChecker.getInstance().isMixSupported() && ServiceCardTypes.APP_BAIDU_MAP
                    .equals(card.getType())) {
                    LogUtil2.debug(TAG, "ismix APP_BAIDU_MAP continue");
                    continue;
                }
                if (MixModeChecker.getInstance().isMixSupported() && ServiceCardTypes.APP_MANAGER
                    .equals(card.getType())) {
                    LogUtil2.debug(TAG, "ismix APP_MANAGER continue");
                    continue;
                }
            } else {
                if (ServiceCardTypes.APP_BAIDU_MAP.equals(card.getType())) {
                    LogUtil2.debug(TAG, "disconnect APP_BAIDU_MAP continue");
                    continue;
                }
            }
            // Applies in both connection states: with third-party apps hidden, the APP_MANAGER
            // entry is removed.
            if (!isShowThirdApp() && ServiceCardTypes.APP_MANAGER.equals(card.getType())) {
                LogUtil2.debug(TAG, "isShowThirdApp false APP_MANAGER continue");
                continue;
            }
            // Local resources win over the parsed card, but only where the cached card has a
            // positive resource id or a non-null package name. For the null-returning types the
            // parsed card is kept as is.
            KeyServiceCard existCard = getCardByType(card.getType());
            if (existCard != null) {
                if (existCard.getIconRes() > 0) {
                    card.setIconRes(existCard.getIconRes());
                }
                if (existCard.getTitleRes() > 0) {
                    card.setTitleRes(existCard.getTitleRes());
                }

                if (existCard.getPackageName() != null) {
                    card.setPackageName(existCard.getPackageName());
                }
            }
            fixedCards.add(card);
        }
        if (GaldeRaSdk.getInstance().isConnected()) {
            if (!com.baidu.galdera.core.mix.MixModeChecker.getInstance().isMix4Samsung()) {
                fixedCards.add(getCardByType(ServiceCardTypes.CAR_BACK_VEHICLE));
            }
        }
        LogUtil2.debug(TAG, " getServiceCards=", fixedCards.size());
        return fixedCards;
    }

    public Observer getAppDataObserver() {
        return appDataObserver;
    }

    /**
     * Being ready and outside mix mode turns the persisted show-third-app flag on as a side effect
     * of every refresh.
     */
    private void refreshAllCards() {
        if (ConnectManager2.getInstance().getReady() && !MixModeChecker.getInstance()
            .isMixSupported()) {
            setShowThirdApp(true);
        }
        // Fast path: nonempty lists, a service load less than 2000 ms ago and no pending app-data
        // change mean allCards is already current.
        if (allCards.size() > 0 && serviceCards.size() > 0 && (System.currentTimeMillis()
            - lastServiceCardLoadTime < cacheIntervalMs) && !cardsDirty) {
            LogUtil2.debug(TAG, "refrashAllCard cache mAllCards=", allCards.size());
            return;
        }
        // Service cards reload when the list is empty or older than the window. For example, a
        // load at t=0 is reused at t=1500 and reloaded at t=2500. A null or empty load leaves the
        // list empty.
        if (serviceCards.size() == 0 || System.currentTimeMillis()
            - lastServiceCardLoadTime > cacheIntervalMs) {
            lastServiceCardLoadTime = System.currentTimeMillis();
            serviceCards.clear();
            List<KeyServiceCard> loadCards = loadServiceCards();
            if (loadCards != null && loadCards.size() > 0) {
                serviceCards.addAll(loadCards);
            }
        }

        // Defaults are built only when service cards are empty, and then only if they are missing
        // or stale themselves.
        if (serviceCards.size() == 0 && (defaultCards.size() == 0 || System.currentTimeMillis()
            - lastDefaultLoadTime > cacheIntervalMs)) {
            lastDefaultLoadTime = System.currentTimeMillis();
            defaultCards.clear();
            defaultCards.addAll(buildDefaultCards());
        }
        allCards.clear();
        // Third-party cards come first. When they are hidden, a single APP_BAIDU_MAP card takes
        // their place, but only while connected outside mix mode.
        if (isShowThirdApp()) {
            LogUtil2.debug(TAG, "refrashAllCard isShowThirdApp=",
                thirdAppCards.size());
            allCards.addAll(thirdAppCards);
        } else {
            if (GaldeRaSdk.getInstance().isConnected() && !MixModeChecker.getInstance()
                .isMixSupported()) {
                allCards.add(getCardByType(ServiceCardTypes.APP_BAIDU_MAP));
            }
        }
        // Service cards and default cards never both appear; defaults are used only when no
        // service card survived loading.
        if (serviceCards.size() > 0) {
            allCards.addAll(serviceCards);
        } else if (defaultCards.size() > 0) {
            allCards.addAll(defaultCards);
        }
        LogUtil2.debug(TAG, "refrashAllCard mAllCards=", allCards.size());
    }

    /**
     * Expects a non-null package name, since it is trimmed. Title, icon URL and drawable are
     * copied from the slot without checks.
     */
    public KeyServiceCard buildThirdAppCard(ServiceSlot serviceSlot) {
        KeyServiceCard card = new KeyServiceCard();
        card.setType(ServiceCardTypes.APP_THIRD);
        card.setTitle(serviceSlot.getItemDetail().getAppName());
        card.setIconUrl(serviceSlot.getItemDetail().getIconUrl());
        card.setIconDrawable(serviceSlot.getItemDetail().getIconDrawable());
        card.setPackageName(serviceSlot.getItemDetail().getPackageName().trim());
        return card;
    }

    /**
     * Returns false only when the added-and-installed count matches both the current thirdAppCards
     * size and the previous call's count. lastInstalledCount is updated on every path. Example:
     * with 3 cards and a previous count of 3, a list of 4 returns true. A repeat call with 4 then
     * still returns true until the observer rebuilds the cards to 4.
     */
    public boolean isThirdAppListChanged(List<ServiceSlot> list) {
        if (list == null) {
            return true;
        }
        int i = 0;
        for (ServiceSlot serviceSlot : list) {
            if (serviceSlot.getItemDetail().isAdded() && serviceSlot.getItemDetail().isInstalled()) {
                i++;
            }
        }
        if (thirdAppCards != null && i == thirdAppCards.size() && i == lastInstalledCount) {
            lastInstalledCount = i;
            return false;
        }
        lastInstalledCount = i;
        return true;
    }

    /**
     * Rounds up: 23 cards give 23 / 10 = 2, plus 1 for the remainder of 3, so 3 pages. An empty
     * list gives 0.
     */
    public int getPageCount() {
        refreshAllCards();
        int size = allCards.size();
        int pageCount = size / PAGE_SIZE;
        pageCount = size % PAGE_SIZE > 0 ? pageCount + 1 : pageCount;
        LogUtil2.debug(TAG, " getAllCard  size=", allCards.size(), "pagecount=", pageCount);
        return pageCount;
    }

    /**
     * The field changes at once, while apply() writes the preference asynchronously. The stored
     * value seeds showThirdApp on the next construction.
     */
    public void setShowThirdApp(boolean showThirdApp) {
        this.showThirdApp = showThirdApp;
        mSharedPreferences.edit().putBoolean("show_third_app", showThirdApp).apply();
        LogUtil2.debug(TAG, "setShowThirdApp =", this.showThirdApp);
    }

    private boolean loadShowThirdApp() {
        return mSharedPreferences.getBoolean("show_third_app", false);
    }

    /**
     * Third-party cards show only when both the persisted flag and the config switch are on.
     */
    public boolean isShowThirdApp() {
        return showThirdApp && thirdAppSwitch;
    }

    public void clearFirstShowThirdApp() {
        mSharedPreferences.edit().putBoolean("first_show_third_app", false).apply();
    }

    /**
     * Reads true until clearFirstShowThirdApp stores false under the same key.
     */
    public boolean isFirstShowThirdApp() {
        return mSharedPreferences.getBoolean("first_show_third_app", true);
    }

    /**
     * True only for the seven fixed channel strings below; any other value, including null, gives
     * false.
     */
    public boolean isSpecialVehicleChannel() {
        String vehicleChannel = CommonParams.vehicleChannel.getVehicleChannel();
        if ("21050009".equals(vehicleChannel)
            || "21050008".equals(vehicleChannel)
            || "21050010".equals(vehicleChannel)
            || "20980001".equals(vehicleChannel)
            || "20980002".equals(vehicleChannel)
            || "20980003".equals(vehicleChannel)
            || "21050001".equals(vehicleChannel)) {
            return true;
        }
        return false;
    }

    public boolean thirdAppEnabled = true;
    private SharedPreferences mSharedPreferences;
    private boolean thirdAppSwitch = true;

    /**
     * Only the in-memory switch changes here; it is not persisted, and the constructor sets it
     * from the config on each start.
     */
    public void setThirdAppSwitch(boolean enabled) {
        thirdAppSwitch = enabled;
        LogUtil2.debug(TAG, "setThirdAppSwitch =", this.thirdAppSwitch);
    }
}
