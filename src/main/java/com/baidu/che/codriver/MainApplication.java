/*
 * Sets up the application at start-up, but only in the CoDriver process. On a background thread it
 * works out a Swan screen area and posts it as a sticky EventBus event. On the main thread it
 * initialises PresenterManager, attaches a view object to each module presenter, then starts
 * passport, scene control, the navigation map binding and activity tracking. The time taken by the
 * main-thread part is logged.
 */
package com.baidu.che.codriver;

import android.content.Context;
import android.content.res.Configuration;

import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.dcs.oauth.PassportManager;
import com.baidu.che.codriver.event.ScreenSwanEvent;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.bluetoothphone.BluetoothPhoneView;
import com.baidu.che.codriver.module.breakrules.BreakRulesView;
import com.baidu.che.codriver.module.car2home.Car2HomeBridge;
import com.baidu.che.codriver.module.car2home.config.ConfigManager;
import com.baidu.che.codriver.module.conversation.ConversationPresenter;
import com.baidu.che.codriver.module.conversation.IConversationPresenter;
import com.baidu.che.codriver.module.lhi.LhiView;
import com.baidu.che.codriver.module.poi.PoiView;
import com.baidu.che.codriver.module.restaurant.RestaurantView;
import com.baidu.che.codriver.module.schedule.SchedulePoiView;
import com.baidu.che.codriver.module.schedule.ScheduleView;
import com.baidu.che.codriver.module.train.OSSwanView;
import com.baidu.che.codriver.module.travel.TravelView;
import com.baidu.che.codriver.module.weather.WeatherView;
import com.baidu.che.codriver.ui.VrActivityManager;
import com.baidu.che.codriver.ui.scenes.SceneMainController;
import com.baidu.che.codriver.util.Constants;
import com.baidu.che.codriver.util.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

public class MainApplication extends CoDriverApplication {
    private static final String TAG = "MainApplication";
    /**
     * Copied into Constants.SEPARATION in onCreate before any presenter is initialised.
     */
    private static  final  boolean SEPARATION = false;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //仅在 CoDriver 进程中初始化
        if (!isCoDriverProcess()) {
            return;
        }

        long start = System.currentTimeMillis();

        // The screen-size calculation runs off the main thread. Its result is delivered as a
        // sticky event, so subscribers that register later still receive it.
        ThreadManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                updateSwanScreenParam();
            }
        });
        Constants.SEPARATION = SEPARATION;
        //MVP 初始化
        PresenterManager.getInstance().init();
        // Relies on init having run just before. The presenter stored under "key_conversation"
        // must implement IConversationPresenter, or start-up fails with ClassCastException.
        IConversationPresenter conversationPresenter =
                (IConversationPresenter) PresenterManager.getInstance().getModulePresenter("key_conversation");
        conversationPresenter.addBodyViewListener(new ConversationPresenter.DialogBodyListener() {
            @Override
            public void onBodyViewAdd() {
                VrActivityManager.finishSwanActivity();
            }
        });

        // Each module presenter gets its view here. A key that getModulePresenter does not know
        // would throw NullPointerException during start-up.
        PresenterManager.getInstance().getSwanPresenter().attachView(new OSSwanView());
        PresenterManager.getInstance().getModulePresenter("key_weather").attachView(new WeatherView(this));
        PresenterManager.getInstance().getModulePresenter("key_bluetoothphone").attachView(new BluetoothPhoneView(this));
        PresenterManager.getInstance().getModulePresenter("key_restaurant").attachView(new RestaurantView(this));
        PresenterManager.getInstance().getModulePresenter("key_poi").attachView(new PoiView(this));
        PresenterManager.getInstance().getModulePresenter("key_travel").attachView(new TravelView(this));
        PresenterManager.getInstance().getModulePresenter("key_schedule").attachView(new ScheduleView(this));
        PresenterManager.getInstance().getModulePresenter("key_schedule_poi").attachView(new SchedulePoiView(this));
        PresenterManager.getInstance().getModulePresenter("key_lhi").attachView(new LhiView(this));
        PresenterManager.getInstance().getBreakRulesPresenter().attachView(new BreakRulesView(this));
        PresenterManager.getInstance().getCar2HomePresenter().attachView(new Car2HomeBridge(this));
        //module initialization
        PassportManager.getInstance().init(getApplicationContext(), ConfigManager.getInstance().getClientId());
        SceneMainController.getInstance().init();
        // Binds to the navigation app's map service; see NaviServiceHolder.
        NaviServiceHolder.getInstance().init(getContext());
        //init VrActviyManager
        VrActivityManager.registerActivityListener(this);

        LogUtil2.d("qxt",  "mainApplication>>>useTime"+(System.currentTimeMillis()-start));
    }

    /**
     * Finds the largest area with aspect ratio 1.7081851 (960/562) that fits the screen, after
     * subtracting the main bar width and the voice bar height and gap. It also derives a scale
     * against the 960x562 base and posts all three values as a sticky ScreenSwanEvent.
     */
    private void updateSwanScreenParam() {
        Configuration resConf = getResources().getConfiguration();
        if(resConf.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtil2.i(TAG, "swan event, 横屏:");
        } else if (resConf.orientation == Configuration.ORIENTATION_PORTRAIT) {
            LogUtil2.i(TAG, "swan event, 竖屏:");
        }

        int viewWidth = (int) (ScreenUtils.getRealWidth(this) - (getResources().getDimension(R.dimen.frag_main_bar_width)));
        int viewHeight = (int) (ScreenUtils.getRealHight(this) - (getResources().getDimension(R.dimen.voice_bar_height_56)) - (getResources().getDimension(R.dimen.voice_bar_gap)));
        LogUtil2.i(TAG, "swan event, origin area: width:" + viewWidth + ", height:" + viewHeight);

        // Swaps the values so width is always the longer side, which makes the result the same in
        // portrait and landscape.
        if(viewHeight > viewWidth) {
            int temp = viewHeight;
            viewHeight = viewWidth;
            viewWidth = temp;
        }
        int realWidth, realHeight;
        float editScale;
        // If the area is wider than the ratio, height is the limit. For example, 1800x900 has
        // ratio 2.0, giving realWidth 1537, realHeight 900 and editScale 1537/960 ≈ 1.601.
        // Otherwise width is the limit: 1200x900 gives realHeight 702 and editScale 702/562 ≈
        // 1.249.
        if(((float)viewWidth * 1.0f) / ((float)viewHeight) > 1.7081851F) {
            realWidth = (int)((float)viewHeight * 1.7081851F);
            realHeight = viewHeight;
            editScale = realWidth * 1.0f / 960;
        } else {
            realWidth = viewWidth;
            realHeight = (int)((float)viewWidth / 1.7081851F);
            editScale = realHeight * 1.0f / 562;
        }

        ScreenSwanEvent event = new ScreenSwanEvent();
        event.width = realWidth;
        event.height = realHeight;
        // The posted scale is twice the computed one; in the 1800x900 example that is about 3.20.
        event.scale = editScale * 2.0f;
        LogUtil2.i(TAG, "swan event " +event);
        EventBus.getDefault().postSticky(event);
    }
}
