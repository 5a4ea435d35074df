/*
 * Builds the screen-projection settings page: a title bar with three radio tabs above a container
 * that holds either one special-mode view or three mode views, two VideoResolutionMode variants
 * and a VideoScaleMode, with one shown per checked tab. refrshView decides what appears by
 * checking, in order, for a wired connection while charging, for storage permissions, and for a
 * known default resolution; if any check fails it hides the tabs and shows error text, and
 * otherwise it rebuilds the container. Checking a tab switches which view is visible and rebuilds
 * focus, tying the title-bar focus area to the visible container child. Connection changes and
 * hide/show events schedule a delayed refresh on the shared ThreadManager handler, and driving
 * returns to the home page.
 */
package com.baidu.carlife.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.carlife.R;
import com.baidu.carlife.core.connect.ConnectManager2;
import com.baidu.carlife.core.screen.video.VideoConfig;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.mix.MixActionDispatcher;
import com.baidu.galdera.core.mix.MixModeChecker;
import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.galdera.core.screen.ClickCallback;
import com.baidu.galdera.core.screen.FocusHost;
import com.baidu.galdera.core.screen.VideoResolutionMode;
import com.baidu.galdera.core.screen.VideoScaleMode;
import com.baidu.galdera.core.screen.VideoSpecialMode;
import com.baidu.carlife.core.screen.video.ResolutionAdapter;
import com.baidu.carlife.core.screen.video.VideoResolutionManager;
import com.baidu.galdera.custom.CustomManager;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.galdera.util.PermissionHelper;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.galdera.view.dialog.CommonDialog;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.galdera.focus2.FocusItem;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.galdera.wrong.UsbWrongManager;
import com.baidu.navi.fragment.ContentFragment;
import com.baidu.navi.util.StatisticManager;

public class VideoSettingFragment extends ContentFragment {
    public static final String TAG = "VideoSettingFragment";

    private RadioGroup tabGroup;
    /**
     * Id of the last accepted tab, kept so a rejected third-tab selection can be switched back; it
     * stays 0 until the first tab is accepted.
     */
    private int checkedTabId;
    private RadioButton radioTab1;
    private RadioButton radioTab2;
    private RadioButton radioTab3;
    /**
     * The three mode views are null until refrshView first builds the tabbed layout, and the tab
     * listener dereferences all three, so a tab must not be checked before that happens.
     */
    private VideoResolutionMode resolutionMode;
    private VideoResolutionMode resolutionModeAlt;
    private VideoScaleMode scaleMode;
    private VideoSpecialMode specialMode;
    private FrameLayout tabContainer;
    private TextView errorTips;
    private CommonDialog confirmDialog;

    private FocusArea mFocusUpArea;
    private View backButton;

    /**
     * Every tab change, including the setChecked calls in refrshView and the re-check below,
     * passes through this listener.
     */
    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // The third tab is refused while ConnectManager2 reports ready: a long toast is shown
            // and the previous tab is checked again, which re-enters this listener with the old id
            // and takes the normal path.
            if (checkedId == R.id.top_title_tab3) {
                if (ConnectManager2.getInstance().getReady()) {
                    ToastUtil2.cancelToast();
                    ToastUtil2.showToast("转换盒暂未支持屏幕矫正功能", Toast.LENGTH_LONG);
                    tabGroup.check(checkedTabId);
                    return;
                }

                // The statistics event is only recorded when the third tab is actually accepted.
                StatisticManager.onEvent("DISCOVER_TPSZ_0002");
            }
            checkedTabId = checkedId;

            // Hiding all three first leaves at most one visible, so onInitFocusAreas, which takes
            // the first visible child, finds the right host.
            resolutionMode.setVisibility(View.INVISIBLE);
            resolutionModeAlt.setVisibility(View.INVISIBLE);
            scaleMode.setVisibility(View.INVISIBLE);
            if (checkedId == R.id.top_title_tab1) {
                resolutionMode.setVisibility(View.VISIBLE);
            } else if (checkedId == R.id.top_title_tab2) {
                resolutionModeAlt.setVisibility(View.VISIBLE);
            } else if (checkedId == R.id.top_title_tab3) {
                scaleMode.setVisibility(View.VISIBLE);
            }

            // Focus is rebuilt so the lower focus area follows the view that just became visible.
            onInitFocusAreas();
        }
    };

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        mContentView = inflater.inflate(R.layout.frag_setting_video, null);
        // initView must run first, because checkPermissionAndRefresh reads tabGroup and errorTips;
        // initView already calls refrshView, so when permissions are granted the page refreshes
        // twice.
        initView();
        checkPermissionAndRefresh();
        return mContentView;
    }

    @Override
    protected void onInitView() {
    }

    private void initView() {
        setCommonTitleBar(mContentView, "投屏设置");
        errorTips = (TextView) mContentView.findViewById(R.id.error_tips);

        backButton = mContentView.findViewById(R.id.ib_left);
        tabContainer = (FrameLayout) mContentView.findViewById(R.id.tab_container);
        tabGroup = (RadioGroup) mContentView.findViewById(R.id.top_title_tabs);

        radioTab1 = (RadioButton) mContentView.findViewById(R.id.top_title_tab1);
        radioTab1.setTag("focus_handle_self");
        radioTab2 = (RadioButton) mContentView.findViewById(R.id.top_title_tab2);
        radioTab2.setTag("focus_handle_self");
        radioTab3 = (RadioButton) mContentView.findViewById(R.id.top_title_tab3);
        radioTab3.setTag("focus_handle_self");

        // The listener is set before refrshView so that its setChecked call shows the matching
        // mode view.
        tabGroup.setOnCheckedChangeListener(checkedChangeListener);
        refrshView();
    }

    public void refrshView() {
        LogUtil2.d(TAG, "refrshView");
        // Checked first. A wired, charging connection hides the tabs and tabContainer and shows
        // the error text. In this branch the focus areas are left as they were.
        if (GaldeRaSdk.getInstance().isConnected()
                && !GaldeRaSdk.getInstance().isWirelessConnected()
                && UsbWrongManager.isCharging()) {
            tabContainer.setVisibility(View.INVISIBLE);
            tabGroup.setVisibility(View.INVISIBLE);
            errorTips.setVisibility(View.VISIBLE);
            errorTips.setText("正在连接中，请断开后再进行设置");
            return;
        }

        String[] permissions = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!PermissionHelper.getInstance().checkAllGranted(permissions)) {
            tabContainer.setVisibility(View.INVISIBLE);
            tabGroup.setVisibility(View.INVISIBLE);
            errorTips.setVisibility(View.VISIBLE);
            errorTips.setText(R.string.video_setting_permission);
            return;
        }

        // Without a default resolution the mode views have nothing to work from, so only the error
        // text is shown.
        if (VideoResolutionManager.getInstance().getDefaultResolution() == null) {
            tabContainer.setVisibility(View.INVISIBLE);
            tabGroup.setVisibility(View.INVISIBLE);
            errorTips.setVisibility(View.VISIBLE);
            errorTips.setText("首次设置前，请先将您的手机与车机连接");
            return;
        }
        errorTips.setVisibility(View.GONE);
        tabContainer.setVisibility(View.VISIBLE);
        // The cached mode views are detached and added again on each refresh; the instances in the
        // fields survive, so their state carries across refreshes.
        tabContainer.removeAllViews();
        if (ResolutionAdapter.getInstance().isAdaptEnabled()) {
            int usertype = ResolutionAdapter.getInstance().getAdaptMode();
            LogUtil2.d(TAG, "checkSpecialSetting usertype = ", usertype);
            // Only adapt modes 0 and 1 show the special view alone with the tabs hidden; any other
            // mode leaves the container empty and falls through to the tabbed layout below.
            if (1 == usertype || 0 == usertype) {
                if (specialMode == null) {
                    specialMode = new VideoSpecialMode(this);
                }
                tabContainer.addView(specialMode);
                tabGroup.setVisibility(View.INVISIBLE);
                LogUtil2.d(TAG, "refrshView specailMode");
            }
        }

        // An empty container here means the special view was not added.
        if (tabContainer.getChildCount() <= 0) {
            tabGroup.setVisibility(View.VISIBLE);
            if (resolutionMode == null) {
                resolutionMode = new VideoResolutionMode(this, false);
            }
            tabContainer.addView(resolutionMode);

            if (resolutionModeAlt == null) {
                resolutionModeAlt = new VideoResolutionMode(this, true);
            }
            tabContainer.addView(resolutionModeAlt);

            if (scaleMode == null) {
                scaleMode = new VideoScaleMode(this);
            }
            tabContainer.addView(scaleMode);

            // The starting tab follows the stored alternate-resolution flag: for example, true
            // checks tab 2, and the listener then shows resolutionModeAlt.
            if (VideoConfig.getInstance().isAltResolutionMode()) {
                radioTab2.setChecked(true);
            } else {
                radioTab1.setChecked(true);
            }

            LogUtil2.d(TAG, "refrshView resolutionMode scaleMode");
        }
        // This also runs on the error paths' counterpart only when the layout was built, since
        // each error branch above returns before it.
        onInitFocusAreas();
    }

    public void checkPermissionAndRefresh() {
        String[] permissions = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!PermissionHelper.getInstance().checkAllGranted(permissions)) {
            // With permissions missing, the page waits for the user's answer; on grant the map
            // file is loaded and the refresh runs 3 seconds later on tabGroup's queue, skipped if
            // the view was never created.
            PermissionHelper.getInstance().requestPermissions(getNaviActivity(), permissions
                    , new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            VideoResolutionManager.getInstance().loadMapFile();
                            if (tabGroup != null) {
                                tabGroup.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        refrshView();
                                    }
                                }, 3000L);
                            }
                        }

                        @Override
                        public void onDenied() {
                            // On denial only the text is set; the tabs keep whatever visibility
                            // they had.
                            errorTips.setVisibility(View.VISIBLE);
                            errorTips.setText(R.string.video_setting_permission);
                        }
                    });
        } else {
            refrshView();
        }
    }

    @Override
    public void updataConnection(boolean available) {
        super.updataConnection(available);
        LogUtil2.d(TAG, "updataConnection ", available);
        // Removing before posting makes this a debounce: several connection changes within 5
        // seconds end in one refresh, and the same runnable is shared with onHiddenChanged, so the
        // latest post wins.
        ThreadManager.getInstance().getHandler()
                .removeCallbacks(refreshRunnable);
        ThreadManager.getInstance().getHandler()
                .postDelayed(refreshRunnable, 5000L);
    }

    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil2.d(TAG, "delay refrshView");
            refrshView();
        }
    };

    @Override
    public void onInitFocusAreas() {
        // The title-bar focus area, holding the back button and three tabs, is built once and
        // reused on every rebuild.
        if (mFocusUpArea == null) {
            mFocusUpArea = new FocusArea(mContentView.findViewById(R.id.title_bar), 2);
            mFocusUpArea.addSubView(backButton);
            mFocusUpArea.addSubView(radioTab1).addSubView(radioTab2).addSubView(radioTab3);
        }

        if (tabContainer.getChildCount() > 0) {
            FocusHost host = null;
            // The first visible child becomes the focus host; the cast requires that child to
            // implement FocusHost.
            for (int i = 0; i < tabContainer.getChildCount(); i++) {
                if (tabContainer.getChildAt(i).getVisibility() == View.VISIBLE) {
                    host = (FocusHost) tabContainer.getChildAt(i);
                    break;
                }
            }
            // If no child is visible, focus areas are left unchanged and the superclass step is
            // skipped.
            if (host == null) {
                return;
            }
            // The host refreshes before its focus groups are read, so the groups match its current
            // views.
            host.refreshView();
            FocusItem downFocus = host.getFocusViewGroup();
            FocusItem rightFocus = host.getRightFocusGroup();
            FocusManager.getInstance().setFocusAreas(mFocusUpArea, downFocus, rightFocus);
            FocusManager.getInstance().requestFocus(downFocus);
        } else {
            FocusManager.getInstance().setFocusAreas(mFocusUpArea);
            FocusManager.getInstance().requestFocus(mFocusUpArea);
        }
        super.onInitFocusAreas();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A 2-second refresh is scheduled whether the page is being hidden or shown, replacing any
        // pending one.
        ThreadManager.getInstance().getHandler()
                .removeCallbacks(refreshRunnable);
        ThreadManager.getInstance().getHandler()
                .postDelayed(refreshRunnable, 2000L);
    }

    @Override
    public void driving() {
        super.driving();
        if (getActivity() != null) {
            // The work is posted to the UI thread and skipped when the fragment is no longer
            // attached to an activity.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Custom mode is left before going home so the home page does not open in it.
                    if (CustomManager.getInstance().isCustomModeEnabled()) {
                        CustomManager.getInstance().exitCustomMode();
                    }

                    backToHomePage();
                }
            });
        }
    }

    public void showConfirmDialog(String title, String content, ClickCallback callback) {
        // The dialog is built once; its cancel action and button texts are fixed at creation, and
        // later calls only replace the title, message and confirm callback.
        if (confirmDialog == null) {
            confirmDialog = new CommonDialog(getContext())
                    .setTitleText(title)
                    .setContentMessage(content)
                    .setFirstBtnText("确定")
                    .setSecondBtnText("取消")
                    .setFirstBtnTextColorHighLight()
                    .setOnFirstBtnClickListener(callback)
                    .setOnSecondBtnClickListener(new ClickCallback() {
                        @Override
                        public void onClick() {
                            if (!confirmDialog.isDismiss()) {
                                dismissDialog(confirmDialog);
                            }
                        }
                    }).setDefaultFocusFirstView(true);
        } else {
            confirmDialog.setTitleText(title)
                    .setContentMessage(content)
                    .setOnFirstBtnClickListener(callback);
        }

        // An open dialog is dismissed before showing again so the new text is displayed; nothing
        // is shown while the activity is finishing.
        if (!confirmDialog.isDismiss()) {
            dismissDialog(confirmDialog);
        }
        if (!getNaviActivity().isFinishing()) {
            showDialog(confirmDialog);
        }
    }

    @Override
    protected void onUpdateOrientation(int orientation) {
    }

    @Override
    protected void onUpdateStyle(boolean style) {
    }

    public void autoUsbReconnection() {
        // The resolution-change action is dispatched only when MixModeChecker reports a mixed
        // connection; otherwise the call does nothing.
        if (MixModeChecker.getInstance().isSamsungMixConnected()) {
            MixActionDispatcher.getInstance().dispatchActionWithKeyValue("samsung_other_change_resolution", "change_resolution", true);
        }
    }
}
