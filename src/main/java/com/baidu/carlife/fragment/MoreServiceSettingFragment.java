/*
 * Shows the settings list and turns each tap into navigation, a dialog or an action. The list
 * comes from an adapter made by ViewFactory, and each item is a string-resource id that
 * onItemClick switches on; while driving, every item except logout is blocked. Clearing the cache
 * runs on an executor thread: it measures and deletes the navigation tmp directory and then the
 * app cache directory, shows the freed total in a toast, and refreshes the shown size on the UI
 * thread. A V2x update-config listener keeps the stored city-support flag in step; it is
 * registered while the fragment is resumed or shown and cleared on pause or hide. Focus areas for
 * key navigation are built lazily, shortly after each resume.
 */
package com.baidu.carlife.fragment;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.baidu.carlife.R;
import com.baidu.galdera.adpter.SettingListAdapter2;
import com.baidu.carlife.core.AppInfo;
import com.baidu.galdera.core.CommonParams;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.connect.ConnectManager;
import com.baidu.galdera.core.screen.ClickCallback;
import com.baidu.carlife.core.screen.video.VideoResolutionManager;
import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.galdera.custom.LexusManager;
import com.baidu.carlife.event.LogoutEvent;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.galdera.focus2.ListFocusArea;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.carlife.music.utils.MusicPreference;
import com.baidu.galdera.custom.DrivingStateManager;
import com.baidu.galdera.techain.TechainManager;
import com.baidu.galdera.thirdpart.v2x.V2xManager;
import com.baidu.galdera.thirdpart.v2x.V2xSettings;
import com.baidu.carlife.util.FileUtil2;
import com.baidu.galdera.util.SkinResourceHelper;
import com.baidu.carlife.util.StorageManager;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.galdera.view.dialog.CommonDialog;
import com.baidu.che.codriver.dcs.oauth.PassportManager;
import com.baidu.mapframework.location.LocationManager;
import com.baidu.mix.base.factory.ViewFactory;
import com.baidu.navi.controller.AccountController;
import com.baidu.navi.fragment.ContentFragment;
import com.baidu.navi.util.NaviAccountUtils;
import com.baidu.navi.util.StatisticManager;
import com.baidu.platform.comapi.util.SysOSAPIv2;
import com.baidu.platform.comapi.util.UiThreadUtil;
import com.brinorix.FocusScrollBar;
import com.brinorix.ListScrollBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class MoreServiceSettingFragment extends ContentFragment implements View.OnClickListener, AdapterView.OnItemClickListener, SettingListAdapter2.OnLoginoutListener {
    public static final String TAG = "MoreServiceSettingFragment";
    private ListView mListView;
    /**
     * Built on the first clear-cache tap and reused. It is dismissed when a connection comes up,
     * when driving starts in custom mode, and on stop in custom mode.
     */
    private CommonDialog clearCacheDialog;

    /**
     * The focus areas are created once in onInitFocusAreas and reused on later resumes, so
     * repeated resumes do not build new wrappers.
     */
    private FocusArea mFocusUpArea;
    private ListFocusArea mFocusListView;
    /**
     * Stays null unless a connection was available when focus areas were first set up; in that
     * case null is passed to setFocusAreas.
     */
    private FocusScrollBar mFocusScrollBar;
    private ImageButton backButton;
    private ListScrollBar mListScrollBar;

    private SettingListAdapter2 adapter;
    /**
     * Created on the first onLoginout call and reused for later logout prompts.
     */
    private CommonDialog logoutDialog;
    /**
     * Set by the clear-cache task before the tmp directory is deleted. deleteCacheFiles adds it to
     * the cache directory's figure in the same task, so the toast reports both.
     */
    private long tmpCacheSize;

    /**
     * Tip shown when no default video resolution exists yet; built once and reused.
     */
    private CommonDialog firstSetupDialog;

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        getNaviActivity().getmViewWrapper().updateMainDisplayStatus(4001);
        mContentView = inflater.inflate(R.layout.frag_setting_and_help, null);
        StatisticManager.onEvent("DISCOVER_XTSZ_0001", "DISCOVER_XTSZ_0001");
        setCommonTitleBar(mContentView, getString(R.string.more_service_setting));
        // initView looks up views through mContentView, so the inflate above must come first.
        initView();

        loadServiceConfig();

        return mContentView;
    }

    /**
     * 更新服务配置信息
     */
    private void loadServiceConfig() {
        // The city may be empty when no location is known yet. No config request is sent if V2x is
        // inactive, the network is down or the city is empty.
        String city = LocationManager.getInstance().getCurLocation(null).city;
        if (V2xManager.getInstance().isActive() && AppInfo.getInstance().isNetworkAvailable() && !TextUtils.isEmpty(city)) {
            V2xManager.getInstance().getV2xService().startUpdateServiceConfig(city, V2xManager.getInstance().buildLocation());
        }
    }

    private void initView() {
        backButton = ((ImageButton) (mContentView.findViewById(R.id.ib_left)));
        backButton.setImageDrawable(SkinResourceHelper.getDrawable(R.drawable.com_ic_back));
        mListView = (ListView) mContentView.findViewById(R.id.listview);
        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mListView.setHeaderDividersEnabled(false);
        mListView.setOnItemClickListener(this);
        // The fragment registers as the adapter's login/logout listener, so the adapter's logout
        // control goes through the same confirmation dialog as the list item.
        adapter = ViewFactory.getInstance().createAdapter(getContext());
        adapter.setLoginoutListener(this);
        mListView.setAdapter(adapter);

        mListScrollBar = (ListScrollBar) mContentView.findViewById(R.id.listScrollBar);
        mListScrollBar.setSystemSetting(true);
        // In custom mode the scroll bar is hidden while driving and shown otherwise; outside
        // custom mode its visibility is left as the layout sets it.
        if (LexusManager.getInstance().isEnabled()) {
            mListScrollBar.setListScrollBarVisibility(LexusManager.getInstance().isDriving() ? false : true, false);
        }

        mListScrollBar.setListView(mListView);
        // Fills in the cache size on first display; the directory walk happens inside the posted
        // UI-thread runnable.
        refreshCacheText();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_left:
                back();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the login state on every resume, so the logout row matches the account state after
        // returning from another screen.
        adapter.setLogin(NaviAccountUtils.getInstance().isLogin());
        // Pairs with onPause and onHiddenChanged(true), which clear the listener, so
        // support-change callbacks arrive only while this screen is resumed and visible.
        registerV2xCallback();
        // Focus areas are set up 100 ms after resume rather than during the onResume call itself.
        UiThreadUtil.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                onInitFocusAreas();
            }
        }, 100);
    }

    private void registerV2xCallback() {
        V2xManager.getInstance().setUpdateConfigListener((supported) -> {
            onV2xCitySupportChanged(supported);
        });
    }

    /**
     * Acts only while attached and only when the reported support differs from the stored flag.
     * For example, if the stored flag is true and false is reported, the adapter row is updated,
     * false is saved under the tag and the in-memory flag is set; a matching value changes
     * nothing.
     */
    private void onV2xCitySupportChanged(boolean supported) {
        boolean enabled = V2xSettings.INSTANCE.getCityEnabled();
        if (isAdded() && (enabled != supported)) {
            adapter.setV2xEnabled(supported);
            V2xSettings.INSTANCE.saveValue("V2X_CITY_SUPPORT_TAG", supported);
            V2xSettings.INSTANCE.setCityEnabled(supported);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        V2xManager.getInstance().setUpdateConfigListener(null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            V2xManager.getInstance().setUpdateConfigListener(null);
        } else {
            registerV2xCallback();
        }
    }

    @Override
    public void onInitFocusAreas() {
        // mContentView is null when the delayed call from onResume runs before any view exists;
        // the method then logs and leaves focus unchanged.
        if (mContentView == null) {
            LogUtil2.error("Framework", "MoreServiceSettingFragment onInitFocusAreas mContentView is null!");
            return;
        }

        if (mFocusUpArea == null) {
            mFocusUpArea = new FocusArea(mContentView.findViewById(R.id.common_top_title), 2);
            mFocusUpArea.addSubView(backButton);
        }

        if (mFocusListView == null) {
            mFocusListView = new ListFocusArea(mListView, 6);
            mFocusListView.setSystemSetting(true);
        }
        if (LexusManager.getInstance().isConnectionAvailable() && mFocusScrollBar == null) {
            mFocusScrollBar = new FocusScrollBar(mListScrollBar, 5);
        }
        FocusManager.getInstance().setFocusAreas(mFocusUpArea, mFocusListView, mFocusScrollBar);
        // The list, not the back button, gets the initial focus.
        FocusManager.getInstance().requestFocus(mFocusListView);
        super.onInitFocusAreas();
    }

    /**
     * The work runs on an executor thread. The tmp directory is measured into tmpCacheSize before
     * it is deleted, because its size cannot be read afterwards; deleteCacheFiles then handles the
     * cache directory and shows the total. If the sdcard path is empty, nothing is deleted and no
     * toast appears.
     */
    private void clearCache() {
        ThreadManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(SysOSAPIv2.getInstance().getSdcardPath())) {
                    return;
                }
                String tmpPath = SysOSAPIv2.getInstance().getSdcardPath() + File.separator + CommonParams.SD_NAV_DIR_NAME +
                        File.separator + "tmp";
                if (TextUtils.isEmpty(tmpPath)) {
                    return;
                }
                File file = new File(tmpPath);
                try {
                    // If measuring throws, the stack trace is printed and deletion still goes
                    // ahead.
                    tmpCacheSize = FileUtil2.getDirectorySize(file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (file.exists()) {
                    FileUtil2.delete(file);
                }

                deleteCacheFiles();
            }
        });
    }

    /**
     * Adds the sizes of the tmp directory and the app cache directory and formats the sum, e.g. 3
     * MB + 1 MB gives formatSize of 4 MB. A missing directory counts as 0, an exception keeps
     * whatever was measured before it, and an empty sdcard path gives 0 for both, including the
     * cache directory.
     */
    public String getCacheSize() {
        long tmpCache = 0;
        long cache = 0;
        if (!TextUtils.isEmpty(SysOSAPIv2.getInstance().getSdcardPath())) {
            String tmpPath = SysOSAPIv2.getInstance().getSdcardPath() + File.separator + CommonParams.SD_NAV_DIR_NAME +
                    File.separator + "tmp";
            String cachePath = StorageManager.getInstance().getAppDir().getPath() + File.separator + "cache";
            try {
                if (!TextUtils.isEmpty(tmpPath)) {
                    File file = new File(tmpPath);
                    if (file.exists()) {
                        tmpCache = FileUtil2.getDirectorySize(file);
                    }
                }
                if (!TextUtils.isEmpty(cachePath)) {
                    File file = new File(cachePath);
                    if (file.exists()) {
                        cache = FileUtil2.getDirectorySize(file);
                    }
                }
            } catch (Exception e) {
            }
        }
        // Both parts start at 0, so a failed or skipped measurement shows as a smaller total
        // instead of an error.
        long totalCache = tmpCache + cache;
        return FileUtil2.formatSize(totalCache);

    }


    /**
     * Runs on the clear-cache executor thread after the tmp directory is handled. A zero total
     * gives the generic success toast; otherwise the toast names the freed size, e.g. cache 2 MB
     * plus tmp 1 MB reports the formatted 3 MB. The shown size is then recomputed from disk, not
     * from these numbers.
     */
    private void deleteCacheFiles() {
        String cachePath = StorageManager.getInstance().getAppDir().getPath() + File.separator + "cache";
        if (TextUtils.isEmpty(cachePath)) {
            return;
        }
        File file = new File(cachePath);
        long cacheSize = 0;
        try {
            // The size is taken before deletion; if measuring throws, cacheSize stays 0 and the
            // toast counts only the tmp part.
            cacheSize = FileUtil2.getDirectorySize(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (file.exists()) {
            FileUtil2.delete(file);
        }
        try {
            // 删除本地音乐存储的id
            MusicPreference.INSTANCE.setLocalMusicsIdFilter(new ArrayList<>());
            long totalFileSize = (cacheSize + tmpCacheSize);
            if (totalFileSize == 0) {
                ToastUtil2.showToast("清除缓存成功！");
            } else {
                ToastUtil2.showToast("已清除缓存" + FileUtil2.formatSize(cacheSize + tmpCacheSize));
            }

            // Posted to the UI thread by refreshCacheText, so calling it from this worker thread
            // does not touch the adapter directly.
            refreshCacheText();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Can be called from any thread: the adapter is updated only inside the runnable on the
     * activity's UI thread. getNaviActivity() must return an activity when this runs.
     */
    public void refreshCacheText() {
        getNaviActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.setCacheSize(getCacheSize());
            }
        });
    }


    @Override
    protected void onUpdateStyle(boolean isFullScreen) {

    }

    @Override
    protected void onInitView() {
    }

    @Override
    protected void onUpdateOrientation(int orientation) {
    }

    @Override
    protected void onUpdateSkin() {
        super.onUpdateSkin();
    }

    @Override
    public void updataConnection(boolean ifConnected) {
        super.updataConnection(ifConnected);
        // Only a new connection dismisses the dialog; a disconnect leaves it open.
        if (clearCacheDialog != null && (ifConnected)) {
            dismissDialog(clearCacheDialog);
        }
    }

    @Override
    public void driving() {
        super.driving();
        // Outside custom mode, starting to drive only runs the base behaviour. In custom mode both
        // dialogs are closed before this page is left and the driving toast is shown.
        if (LexusManager.getInstance().isEnabled()) {
            if (clearCacheDialog != null) {
                dismissDialog(clearCacheDialog);
            }
            if (logoutDialog != null) {
                dismissDialog(logoutDialog);
            }
            backTo(531, null);
            LexusManager.getInstance().showDrivingToast();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (LexusManager.getInstance().isEnabled()) {
            // In custom mode the clear-cache dialog is closed whenever the fragment stops.
            dismissDialog(clearCacheDialog);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Each adapter item is an Integer string-resource id, which serves as the action key for
        // the switch below.
        int res = (Integer) adapter.getItem(position);
        // While driving, only logout goes through; every other item shows the block toast and
        // returns before the switch.
        if (LexusManager.getInstance().isDriving()) {
            if (res != R.string.user_logout) {
                LexusManager.getInstance().showBlockToast();
                return;
            }
        }
        switch (res) {
            case R.string.samsung_title_connect_wireless_help:
                showFragment(626, null);
                break;
            case R.string.more_service_connect_help:
                StatisticManager.onEvent("DISCOVER_LJ_0001", "DISCOVER_LJ_0001");
                // The connect-help page is gated by DrivingStateManager's restriction state, which
                // is separate from the driving flag checked above.
                if (DrivingStateManager.getInstance().isDrivingRestricted()) {
                    ToastUtil2.showToast(R.string.violation_drive);
                } else {
                    showFragment(609, null);
                }
                break;

            case R.string.samsung_title_app_manager:
                showFragment(633, null);
                HashMap<String, String> map = new HashMap<>();
                map.put("discover_view", "discoverView4setting");
                StatisticManager.onEvent("discover_view_0002", "discover_view_0002", map);
                break;
            case R.string.samsung_title_support_connect:
                showFragment(625, null);
                HashMap<String, String> assistConnectMap = new HashMap<>();
                assistConnectMap.put("assistConnectSource", "assistConnectSource4Setting");
                StatisticManager.onEvent("assist_connect_0001", "assist_connect_0001", assistConnectMap);

                break;

            case R.string.user_logout:
                // The confirmation opens only when connected, accounts are enabled and a user is
                // logged in; otherwise the tap does nothing.
                if (ConnectManager.getInstance().isConnected()) {
                    if (GaldeRaSettings.getInstance().isAccountEnabled()) {
                        if (NaviAccountUtils.getInstance().isLogin()) {
                            onLoginout();
                        }
                    }
                }
                break;

            case R.string.galdera_person_ctrl_car_info:
                if (LexusManager.getInstance().isDriving()) {
                    LexusManager.getInstance().showDrivingToast();
                    return;
                }
                showFragment(602, null);
                StatisticManager.onEvent("CAR_INFO_0001");
                TechainManager.getInstance().reportEvent("更多服务_车辆信息");
                break;
            case R.string.galdera_person_ctrl_clear_cache:
                // Built on first use. Only the confirm button has a listener set here, and it
                // starts the background clear.
                if (clearCacheDialog == null) {
                    clearCacheDialog = new CommonDialog(mActivity)
                            .setTitleText(R.string.alert_delete_data_cache)
                            .setContentMessage(R.string.alert_delete_data_cache_content)
                            .setContentGravity(Gravity.CENTER)
                            .setFirstBtnText(R.string.alert_confirm).setFirstBtnTextColorHighLight()
                            .setSecondBtnText(R.string.alert_cancel);
                    clearCacheDialog.setOnFirstBtnClickListener(new ClickCallback() {
                        @Override
                        public void onClick() {
                            clearCache();
                        }
                    });
                }
                showDialog(clearCacheDialog);
                break;
            case R.string.galdera_person_ctrl_rate:
                StatisticManager.onEvent("DISCOVER_XTSZ_0002");
                // The resolution page needs a default resolution; without one, the first-setup tip
                // is shown instead.
                if (VideoResolutionManager.getInstance().getDefaultResolution() != null) {
                    showFragment(583, null);
                } else {
                    showFirstSetupTip();
                }
                break;
            case R.string.speak_setting:
                StatisticManager.onEvent("VOICE_SETTING_0015", "VOICE_SETTING_0015");
                if (LexusManager.getInstance().isDriving()) {
                    LexusManager.getInstance().showDrivingToast();
                    return;
                }
                showFragment(581, null);
                break;
            case R.string.galdera_person_ctrl_help:
                if (LexusManager.getInstance().isDriving()) {
                    LexusManager.getInstance().showDrivingToast();
                    return;
                }
                showFragment(565, null);
                break;
            case R.string.galdera_person_ctrl_about:
                if (LexusManager.getInstance().isDriving()) {
                    LexusManager.getInstance().showDrivingToast();
                    return;
                }
                showFragment(539, null);
                break;
            case R.string.menu_app_navi_set:
                LogUtil2.debug("Framework", "moreServiceSettingFragment 导航设置");
                StatisticManager.onEvent("NAVI_0037", "NAVI_0037");
                if (LexusManager.getInstance().isDriving()) {
                    ToastUtil2.showToast(R.string.lexus_toast_driving);
                    return;
                }
                showFragment(556, null);
                break;
            case R.string.galdera_person_ctrl_close_account:
                // A driving restriction blocks this item. When not restricted, logged-in users get
                // the web page, and everyone else gets a not-logged-in toast.
                if (DrivingStateManager.getInstance().isDrivingRestricted()) {
                    ToastUtil2.showToast(R.string.violation_drive);
                } else {
                    // 检查是否登录
                    if (NaviAccountUtils.getInstance().isLogin()) {
                        StatisticManager.onEvent("ACCOUNT_0009");
                        int popType = 6;
                        openWebView(popType, 569, getString(R.string.galdera_person_ctrl_close_account),
                                "https://sandbox-vehicle.example/static/smartprogram/galderaCancelAccount/index.html");
                    } else {
                        ToastUtil2.showToast(R.string.not_logged_in_toast);
                    }
                }
                break;

            case R.string.galdera_person_ctrl_push_setting:
                showFragment(665, null);
                StatisticManager.onEvent("PUSH_SETTING_0003");
                break;
            case R.string.wit_vehicle:
                if (LexusManager.getInstance().isDriving()) {
                    LexusManager.getInstance().showDrivingToast();

                    return;
                }
                    showFragment(617, null);
                break;
            case R.string.menu_app_leftBar_set:
                showFragment(681, null);
                break;
            default:
                break;
        }
    }

    /**
     * Built once; its only button dismisses it, so the tip is purely informational.
     */
    private void showFirstSetupTip() {
        if (firstSetupDialog == null) {
            firstSetupDialog = new CommonDialog(getContext());
            firstSetupDialog.setContentMessage("首次设置前，请先将您的手机与车机连接")
                    .setFirstBtnText("确认")
                    .setOnFirstBtnClickListener(new ClickCallback() {
                        @Override
                        public void onClick() {
                            MoreServiceSettingFragment.this.dismissDialog(firstSetupDialog);
                        }
                    });
        }
        showDialog(firstSetupDialog);
    }

    /**
     * Called from the logout list item and by the adapter. On confirm, the account is logged out
     * first, and the passport token is then updated from the bduss read after logout() returns. A
     * LogoutEvent is posted for other subscribers, the page goes back and a toast confirms.
     */
    @Override
    public void onLoginout() {
        if (logoutDialog == null) {
            logoutDialog = new CommonDialog(mActivity)
                    .setContentMessage(R.string.alert_logout_content)
                    .setContentGravity(Gravity.CENTER)
                    .setFirstBtnText(R.string.alert_confirm).setFirstBtnTextColorHighLight()
                    .setSecondBtnText(R.string.alert_cancel);
            logoutDialog.setOnFirstBtnClickListener(new ClickCallback() {
                @Override
                public void onClick() {
                    AccountController.getInstance().logout();
                    PassportManager.getInstance().updateAccessTokenByBduss(NaviAccountUtils.getInstance().syncGetBduss());
                    EventBus.getDefault().post(new LogoutEvent());
                    back();
                    ToastUtil2.showToast(R.string.logout_toast);
                }
            });
        }
        showDialog(logoutDialog);
    }
}
