package com.baidu.che.codriver.module;

import com.baidu.che.codriver.module.bluetoothphone.BluetoothPhonePresenter;
import com.baidu.che.codriver.module.car2home.Car2HomePresenter;
import com.baidu.che.codriver.module.schedulemanager.SchedulePoiPresenter;
import com.baidu.che.codriver.module.schedulemanager.SchedulePresenter;
import com.baidu.che.codriver.module.wakeup.SceneWakeupPresenter;

import com.baidu.che.codriver.flow.base.BasePresenter;
import com.baidu.che.codriver.module.conversation.ConversationPresenter;
import com.baidu.che.codriver.module.conversation.IConversationPresenter;
import com.baidu.che.codriver.module.poi.PoiPresenter;
import com.baidu.che.codriver.module.restaurant.RestaurantPresenter;
import com.baidu.che.codriver.module.travel.TravelPresenter;
import com.baidu.che.codriver.module.videoplayer.VideoPresenter;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The voice modules' presenters by key ("key_conversation", "key_poi", "key_weather" ...): each
 * module's directives reach its presenter here, and the screens attach their views to it.
 */
public class PresenterManager {
    public static final String KEY_CONVERSATION = "key_conversation";
    public static final String KEY_TRAVEL = "key_travel";
    public static final String KEY_RESTAURANT = "key_restaurant";
    public static final String KEY_POI = "key_poi";
    public static final String KEY_SCENE_WAKEUP = "key_scene_wakeup";
    /** GUESS: the key is mine (callers only use getVideoPresenter()). */
    public static final String KEY_VIDEO = "key_video";
    /** GUESS: the key is mine (callers only use getCar2HomePresenter()). */
    public static final String KEY_CAR2HOME = "key_car2home";
    public static final String KEY_WEATHER = "key_weather";
    public static final String KEY_BLUETOOTH_PHONE = "key_bluetoothphone";
    public static final String KEY_SCHEDULE = "key_schedule";
    public static final String KEY_SCHEDULE_POI = "key_schedule_poi";
    public static final String KEY_LHI = "key_lhi";
    /** GUESS: the key is mine (callers only use getSwanPresenter()). */
    public static final String KEY_SWAN = "key_swan";
    /** GUESS: the key is mine (callers only use getBreakRulesPresenter()). */
    public static final String KEY_BREAK_RULES = "key_breakrules";

    private static final PresenterManager INSTANCE = new PresenterManager();

    private final ConcurrentHashMap<String, BasePresenter<?>> mPresenters = new ConcurrentHashMap<>();
    private final CommonViewPresenter mCommonViewPresenter = new CommonViewPresenter();

    public static PresenterManager getInstance() {
        return INSTANCE;
    }

    /**
     * Creates the presenters of the modules that are in the build, once; a module's presenter is
     * added here when its module joins.
     */
    public synchronized void init() {
        if (!mPresenters.containsKey(KEY_CONVERSATION)) {
            mPresenters.put(KEY_CONVERSATION, new ConversationPresenter());
        }
        if (!mPresenters.containsKey(KEY_TRAVEL)) {
            mPresenters.put(KEY_TRAVEL, new TravelPresenter());
        }
        if (!mPresenters.containsKey(KEY_RESTAURANT)) {
            mPresenters.put(KEY_RESTAURANT, new RestaurantPresenter());
        }
        if (!mPresenters.containsKey(KEY_POI)) {
            mPresenters.put(KEY_POI, new PoiPresenter());
        }
        if (!mPresenters.containsKey(KEY_CAR2HOME)) {
            mPresenters.put(KEY_CAR2HOME, new Car2HomePresenter());
        }
        if (!mPresenters.containsKey(KEY_VIDEO)) {
            mPresenters.put(KEY_VIDEO, new VideoPresenter());
        }
        if (!mPresenters.containsKey(KEY_SCENE_WAKEUP)) {
            mPresenters.put(KEY_SCENE_WAKEUP, new SceneWakeupPresenter());
        }
        if (!mPresenters.containsKey(KEY_BLUETOOTH_PHONE)) {
            mPresenters.put(KEY_BLUETOOTH_PHONE, new BluetoothPhonePresenter());
        }
        if (!mPresenters.containsKey(KEY_SCHEDULE)) {
            mPresenters.put(KEY_SCHEDULE, new SchedulePresenter());
        }
        if (!mPresenters.containsKey(KEY_SCHEDULE_POI)) {
            mPresenters.put(KEY_SCHEDULE_POI, new SchedulePoiPresenter());
        }
        // These modules' cards have no presenter logic of their own: the presenter only holds
        // the card view and the dialog turn.
        for (String key : new String[]{KEY_WEATHER, KEY_LHI, KEY_SWAN, KEY_BREAK_RULES}) {
            mPresenters.putIfAbsent(key, new BasePresenter<>());
        }
    }

    public BasePresenter getModulePresenter(String key) {
        return key == null ? null : mPresenters.get(key);
    }

    public CommonViewPresenter getCommonViewPresenter() {
        return mCommonViewPresenter;
    }

    public Car2HomePresenter getCar2HomePresenter() {
        return (Car2HomePresenter) mPresenters.get(KEY_CAR2HOME);
    }

    public IConversationPresenter getConversationPresenter() {
        return (IConversationPresenter) mPresenters.get(KEY_CONVERSATION);
    }

    public BasePresenter getTravelPresenter() {
        return mPresenters.get(KEY_TRAVEL);
    }

    public RestaurantPresenter getRestaurantPresenter() {
        return (RestaurantPresenter) mPresenters.get(KEY_RESTAURANT);
    }

    public VideoPresenter getVideoPresenter() {
        return (VideoPresenter) mPresenters.get(KEY_VIDEO);
    }

    public BasePresenter getSwanPresenter() {
        return mPresenters.get(KEY_SWAN);
    }

    public BasePresenter getBreakRulesPresenter() {
        return mPresenters.get(KEY_BREAK_RULES);
    }

    public PoiPresenter getPoiPresenter() {
        return (PoiPresenter) mPresenters.get(KEY_POI);
    }
}
