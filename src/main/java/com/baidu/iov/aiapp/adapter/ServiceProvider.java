/*
 * Maps each adapter interface to a concrete object. Every @Inject method is static and returns
 * what one holder or factory yields, so it can be called without an instance. For IOVComponent,
 * IOVDialog, IOVPicker, Vpa and ILoadingViewImp, the holders create the object on first use and
 * return that same object afterwards. The eagerly built INSTANCE serves only the instance method
 * notifyToAiApps, which passes host commands on to AiAppsNotifier.
 */
package com.baidu.iov.aiapp.adapter;

import com.baidu.apps.AppsHolder;
import com.baidu.iov.IOVComponentHolder;
import com.baidu.iov.IOVDialogHolder;
import com.baidu.iov.IOVPickerHolder;
import com.baidu.iov.VpaHolder;
import com.baidu.iov.aiapp.adapter.account.api.AccountService;
import com.baidu.iov.aiapp.adapter.api.launch.AiAppsOpener;
import com.baidu.iov.aiapp.adapter.account.api.RealNameStatus;
import com.baidu.iov.aiapp.adapter.action.ActionHandler;
import com.baidu.iov.aiapp.adapter.car.api.CarProvider;
import com.baidu.iov.aiapp.adapter.config.api.ConfigProvider;
import com.baidu.iov.aiapp.adapter.display.api.DisplaySettings;
import com.baidu.iov.aiapp.adapter.map.api.LocationService;
import com.baidu.iov.aiapp.adapter.map.api.MapViewService;
import com.baidu.iov.aiapp.adapter.map.api.MapService;
import com.baidu.iov.aiapp.adapter.media.api.MediaProvider;
import com.baidu.iov.aiapp.adapter.mediacenter.interfaces.MediaCenterService;
import com.baidu.iov.aiapp.adapter.pay.api.PayProvider;
import com.baidu.iov.devices.PhoneDialer;
import com.baidu.iov.aiapp.adapter.screen.ScreenProvider;
import com.baidu.iov.aiapp.adapter.download.api.DownloadProvider;
import com.baidu.iov.aiapp.adapter.skin.api.SkinManager2;
import com.baidu.iov.aiapp.adapter.stat.api.StatService;
import com.baidu.iov.aiapp.adapter.ui.api.AppsService;
import com.baidu.iov.aiapp.adapter.ui.city.ICityPicker;
import com.baidu.iov.aiapp.adapter.ui.api.DialogComponent;
import com.baidu.iov.aiapp.adapter.ui.api.DialogService;
import com.baidu.iov.aiapp.adapter.ui.api.DialogWidget;
import com.baidu.iov.aiapp.adapter.ui.api.LoadingView2;
import com.baidu.iov.aiapp.adapter.ui.api.PickerService;
import com.baidu.iov.aiapp.adapter.ui.api.ToastService;
import com.baidu.iov.aiapp.adapter.ui.api.WidgetService;
import com.baidu.iov.aiapp.adapter.video.player.VideoProvider;
import com.baidu.iov.aiapp.adapter.voice.interfaces.HintsListener;
import com.baidu.iov.aiapp.adapter.voice.interfaces.IVoice;
import com.baidu.iov.aiapp.adapter.vpa.VpaService;
import com.baidu.iov.aiapps.core.AppCoreHolder;
import com.baidu.iov.aiapps.core.frame.FrameHolder;
import com.baidu.iov.aiapps.core.notify.AiAppsNotifier;
import com.baidu.iov.aiapps.media.MediaHolder;
import com.baidu.iov.aiapps.pay.PayServiceProvider;
import com.baidu.iov.aiapps.share.ShareHandlerProvider;
import com.baidu.iov.aiapps.skin.SkinHolder;
import com.baidu.iov.aiapps.voice.IOVVoiceSingleton;
import com.baidu.iov.car.CarInfoServiceHolder;
import com.baidu.iov.devices.PhoneDialerHolder;
import com.baidu.iov.devices.ScreenConfigHolder;
import com.baidu.iov.frame.FrameService;
import com.baidu.iov.miniapp.swanui.ActionHolder;
import com.baidu.iov.miniapp.swanui.SwanProcessConfigHolder;
import com.baidu.iov.miniapp.swanui.city.CityHolder;
import com.baidu.iov.miniapp.swanui.display.DisplayHolder;
import com.baidu.iov.miniapp.swanui.hints.HintsHolder;
import com.baidu.iov.miniapp.swanui.media.MediaCenterHolder;
import com.baidu.iov.miniapp.swanui.toast.ToastHolder;
import com.baidu.iov.miniapp.swanui.widget.DialogWidgetHolder;
import com.baidu.iov.miniapp.swanui.widget.WidgetHolder;
import com.baidu.pyramid.annotation.Autowired;
import com.baidu.pyramid.annotation.Inject;
import com.baidu.swan.account.IovAccountServiceFactory;
import com.baidu.swan.account.DisabledFeatureFlagsFactory;
import com.baidu.swan.map.MapViewHolder;
import com.baidu.swan.videoplayer.VideoPlayerHolder;
import com.weltedex.aiapps.entry.OpenAiappsProvider;
import com.weltedex.aiapps.miniappimpl.config.ConfigHolder;
import com.weltedex.aiapps.miniappimpl.navi.IOVMapHolder;
import com.weltedex.aiapps.miniappimpl.navi.SwanLocationHolder;
import com.weltedex.aiapps.miniappimpl.stat.StatHolder;

/**
 * Supplies the implementation of each adapter service for injection.
 */
@Autowired
public class ServiceProvider {

    /**
     * Created when the class loads, so getInstance needs no lock or null check.
     */
    private static final ServiceProvider INSTANCE = new ServiceProvider();

    public static ServiceProvider getInstance() {
        return INSTANCE;
    }

    /** A host command for the running mini app (the media keys: next, previous, pause, play), as an event of that name. */
    public void notifyToAiApps(String action) {
        // The action string is passed unchanged to the AiAppsNotifier singleton, which does the
        // delivery.
        AiAppsNotifier.getInstance().notifyToAiApps(action);
    }

    @Inject
    public static AccountService provideAccountService() {
        // Account access comes from IovAccountServiceFactory.
        return IovAccountServiceFactory.getInstance();
    }

    @Inject
    public static ConfigProvider provideMiniAppConfig() {
        // Mini-app configuration is taken from ConfigHolder.getConfig.
        return ConfigHolder.getConfig();
    }

    @Inject
    public static PayProvider providePayService() {
        // Payment is provided by PayServiceProvider.
        return PayServiceProvider.getInstance();
    }

    @Inject
    public static CarProvider provideCarService() {
        // Car information comes from CarInfoServiceHolder.
        return CarInfoServiceHolder.getInstance();
    }

    @Inject
    public static SkinManager2 provideSkinService() {
        // The skin manager is the SkinHolder instance.
        return SkinHolder.getInstance();
    }

    @Inject
    public static StatService provideStatService() {
        // Statistics reporting comes from StatHolder.
        return StatHolder.getInstance();
    }

    @Inject
    public static IVoice provideVoice() {
        // Voice handling is backed by IOVVoiceSingleton.
        return IOVVoiceSingleton.getInstance();
    }

    @Inject
    public static DialogComponent provideComponent() {
        // Returns the IOVComponent that IOVComponentHolder creates on first call, so every
        // injection gets the same object.
        return IOVComponentHolder.getComponent();
    }

    @Inject
    public static MapService provideMapService() {
        // The map service comes from IOVMapHolder.getIovMap.
        return IOVMapHolder.getIovMap();
    }

    @Inject
    public static DialogService provideDialog() {
        // Returns the one IOVDialog created lazily by IOVDialogHolder.
        return IOVDialogHolder.getDialog();
    }

    @Inject
    public static PickerService providePicker() {
        // Returns the one IOVPicker created lazily by IOVPickerHolder.
        return IOVPickerHolder.getPicker();
    }

    @Inject
    public static DialogWidget getDialogWidget() {
        // The dialog widget comes from DialogWidgetHolder.
        return DialogWidgetHolder.getInstance();
    }

    @Inject
    public static MapViewService getMapViewService() {
        // The map view service comes from MapViewHolder.
        return MapViewHolder.getInstance();
    }

    @Inject
    public static LocationService provideNavi() {
        // Location, despite the method name, is served by SwanLocationHolder.
        return SwanLocationHolder.getSwanLocation();
    }

    @Inject
    public static AppLifecycleCallback getAppLifecycleCallback() {
        // Application lifecycle events are routed to the object from AppCoreHolder.
        return AppCoreHolder.getAppCore();
    }

    @Inject
    public static DownloadProvider provideShare() {
        // The DownloadProvider binding is filled by ShareHandlerProvider.
        return ShareHandlerProvider.getInstance();
    }

    @Inject
    public static VideoProvider getVideoProvider() {
        // Video playback comes from VideoPlayerHolder.
        return VideoPlayerHolder.getInstance();
    }

    @Inject
    public static MediaProvider getMediaProvider() {
        // The media provider is the MediaHolder instance.
        return MediaHolder.getInstance();
    }

    @Inject
    public static ToastService provideToast() {
        // Toasts come from ToastHolder.
        return ToastHolder.getInstance();
    }

    @Inject
    public static FrameService provideFrame() {
        // The frame service comes from FrameHolder.
        return FrameHolder.getInstance();
    }

    @Inject
    public static SwanProcessHost provideSwanUi() {
        // The Swan process host is taken from SwanProcessConfigHolder.getConfig.
        return SwanProcessConfigHolder.getConfig();
    }

    @Inject
    public static AppsService getAppsService() {
        // The apps service comes from AppsHolder.
        return AppsHolder.getInstance();
    }

    @Inject
    public static ICityPicker provideCity() {
        // The city picker comes from CityHolder.
        return CityHolder.getInstance();
    }

    @Inject
    public static DisplaySettings getDisplaySettings() {
        // Display settings come from DisplayHolder.
        return DisplayHolder.getInstance();
    }

    @Inject
    public static WidgetService provideWidget() {
        // The widget service comes from WidgetHolder.
        return WidgetHolder.getInstance();
    }

    @Inject
    public static HintsListener getHintsListener() {
        // The hints listener comes from HintsHolder.
        return HintsHolder.getInstance();
    }

    @Inject
    public static RealNameStatus getRealNameStatus() {
        // Real-name status is answered by DisabledFeatureFlagsFactory.
        return DisabledFeatureFlagsFactory.getInstance();
    }

    @Inject
    public static AiAppsOpener provideEntry() {
        // Opening mini apps goes through OpenAiappsProvider.
        return OpenAiappsProvider.getInstance();
    }

    @Inject
    public static PhoneDialer getPhoneDialer() {
        // The phone dialer comes from PhoneDialerHolder.
        return PhoneDialerHolder.getInstance();
    }

    @Inject
    public static ScreenProvider getScreenProvider() {
        // The screen provider is the ScreenConfigHolder instance.
        return ScreenConfigHolder.getInstance();
    }

    @Inject
    public static LoadingView2 getLoadingView() {
        // Returns the single ILoadingViewImp created lazily by LoadingViewHolder.
        return LoadingViewHolder.getLoadingView();
    }

    @Inject
    public static VpaService provideVpa() {
        // Returns the single Vpa created lazily by VpaHolder.
        return VpaHolder.getVpa();
    }

    @Inject
    public static ActionHandler provideSwanDialog() {
        // The ActionHandler binding, named provideSwanDialog, is filled by ActionHolder.
        return ActionHolder.getInstance();
    }

    @Inject
    public static MediaCenterService getMediaCenterService() {
        // The media center comes from MediaCenterHolder.
        return MediaCenterHolder.getInstance();
    }
}
