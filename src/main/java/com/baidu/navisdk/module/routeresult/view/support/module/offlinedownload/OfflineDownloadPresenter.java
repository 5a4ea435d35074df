/*
 * Drives an offline-map download panel for the current route by polling a data manager and turning
 * its per-city and per-province download states into texts, a progress value and one overall
 * status for a view. The view is created in the constructor, wired in start, shown and hidden
 * through show and hide, and torn down in destroy. While shown, a main-looper handler reruns
 * updateData every second and asks the view to refresh. A button tap goes through
 * changeDownloadStatus, which checks the network type asynchronously and may ask for confirmation
 * before startDownload hands the not-started and paused items to the manager.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.offlinedownload;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.offlinedata.BNOfflineDataManager;
import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.module.routeresult.framework.utils.RouteResultTreadUtils;
import com.baidu.navisdk.module.routeresult.framework.utils.RouteResultUtils;
import com.baidu.navisdk.module.routeresult.logic.longdistance.CarPassCityInfo;
import com.baidu.navisdk.module.routeresult.view.ViewContext;
import com.baidu.navisdk.network.NetworkCallback;
import com.baidu.navisdk.ui.util.ForbidDaulClickUtils;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.ui.widget.BNDialog;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.SDCardUtils;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.statistic.userop.UserOPController;

import java.util.ArrayList;

/**
 * Presenter half of the contract: the view reads every text, list and progress value through the
 * getters here, and all of them follow the 0..3 coding of downloadStatus.
 */
class OfflineDownloadPresenter implements OfflineDownloadContract.Presenter {

    private static final String TAG = "OfflineDownloadPresenter";

    /**
     * Set once in the constructor, which already calls onCreate on it; receives lifecycle calls
     * and refreshView requests.
     */
    private OfflineDownloadContract.View mRootView;

    /**
     * Supplies the current route index, the activity and application context, and route binding
     * control; the route index selects both the route info and the slot in the per-route flag
     * arrays.
     */
    private ViewContext mViewContext;

    /**
     * The only message code the handler reacts to; sending and removing use this same code, so
     * removeUpdateMessage cancels every queued poll.
     */
    private final static int UPDATE_OFFLINE_DATA = 0;

    /**
     * Source of route info, pass-city data, network state and the download actions; when null,
     * show, updateData and the click handlers return early.
     */
    private OfflineDownLoadDataManager mOfflineDownLoadDataManager;

    /**
     * Refetched on every updateData; if the manager returns null this becomes null while the lists
     * and totals keep their previous contents.
     */
    private OfflineSingleRouteInfo mOfflineSingleRouteInfo;

    /**
     * Buckets rebuilt by updateData from the route's cities and provinces, so they hold both
     * OfflineCityInfo and OfflineProvinceInfo objects; startDownload, pauseDownload, startAll and
     * pauseAll act on whatever the last rebuild left in them.
     */
    private ArrayList<Object> notStartList = new ArrayList<Object>();
    private ArrayList<Object> downloadingList = new ArrayList<Object>();
    private ArrayList<Object> pauseList = new ArrayList<Object>();
    private ArrayList<Object> completeList = new ArrayList<Object>();

    /**
     * Sums over every city and province of the route, including items whose state falls outside
     * 0..3; reset to 0 at the start of each updateData that finds route info.
     */
    private long totalOfflineDataSize;
    private long downloadedOfflineDataSize;
    /**
     * Whole percent in the range 0..100, derived in updateData.
     */
    private int downloadProgress;
    // 0: 未开始, 1: 下载中, 2: 已暂停, 3: 已完成
    private int downloadStatus;

    /**
     * True between a successful show and hide; the handler only reschedules itself while this is
     * true.
     */
    private boolean isShow;

    // 触发先判断是否首次显示，如果不是则更新下载中的item显示
    private boolean[] firstShowArray = new boolean[]{true, true, true};
    /**
     * Per-route flags with one slot for each route index 0..2, all rewritten to their defaults by
     * reset; this one is set when a start tap is confirmed and cleared when its dialog is
     * cancelled.
     */
    private boolean[] clickedStartDownloadBtnArray = new boolean[]{false, false, false};
    /**
     * Set when the mobile-network dialog is confirmed; read through
     * isClickedMobileNetworkDialogConform.
     */
    private boolean[] clickedMobileDialogConformArray = new boolean[]{false, false, false};
    /**
     * Set when the hotspot dialog is confirmed; read through isClickedHotspotNetworkDialogConform.
     */
    private boolean[] clickedHotspotDialogConformArray = new boolean[]{false, false, false};

    /**
     * Bound to the main looper, so updateData, refreshView and every reschedule run on the UI
     * thread; each message performs one poll and may queue the next one a second later.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == UPDATE_OFFLINE_DATA) {
                updateData();
                if (mRootView != null) {
                    mRootView.refreshView();
                }
                // Stops polling once the panel is hidden or everything is complete; updateData
                // also removes queued messages when it reaches status 3, so no poll stays pending.
                if (isShow && downloadStatus != 3) {
                    sendUpdateMessage();
                }
            }
        }
    };

    /**
     * Calls onCreate on the view immediately, so rootView must be non-null here; the view only
     * learns its presenter later in start.
     */
    public OfflineDownloadPresenter(ViewContext viewContext, OfflineDownloadContract.View rootView, OfflineDownLoadDataManager offlineDownLoadDataManager) {
        this.mViewContext = viewContext;
        this.mRootView = rootView;
        this.mOfflineDownLoadDataManager = offlineDownLoadDataManager;
        this.mRootView.onCreate();
    }

    /**
     * Must run after the constructor and before show, because setPresenter is what lets the view
     * call back into the getters below.
     */
    @Override
    public void start() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "start!!!");
        }
        if (mRootView != null) {
            mRootView.setPresenter(this);
            mRootView.onStart();
        }
    }

    /**
     * Makes the panel visible for the current route: pauses map interaction, computes the state,
     * decides whether to show the start state or the real progress, and restarts polling where a
     * download was already started.
     */
    @Override
    public void show() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "show --> mViewContext = " + mViewContext + ", mOfflineDownLoadDataManager" + mOfflineDownLoadDataManager);
        }
        // Each early return here leaves isShow false and queues no poll, so a panel without
        // context, manager or valid route info stays inert.
        if (mViewContext == null) {
            return;
        }

        if (mOfflineDownLoadDataManager == null) {
            return;
        }

        OfflineSingleRouteInfo offlineSingleRouteInfo = mOfflineDownLoadDataManager.getOfflineSingleRouteInfo(mViewContext.getCurRouteIndex());
        if (offlineSingleRouteInfo != null && offlineSingleRouteInfo.isValid()) {

        } else {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "show --> offlineSingleRouteInfo = " + offlineSingleRouteInfo);
            }
            return;
        }

        // 判断是否首次显示UI
        boolean firstShow = isFirstShow();
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "show --> firstShow = " + firstShow);
        }

        // Records a user-operation statistic for the panel being shown.
        UserOPController.getInstance().add("2.f.7.4");

        // hide re-enables the XD wakeup and resumes route binding; destroy only re-enables the
        // wakeup.
        BNMapProxy.setXDWakeupEnable(false);
        BNMapProxy.cancelXDPanel();
        mViewContext.pauseBindRoute();

        // Fills the lists, totals and downloadStatus before the branch below inspects
        // downloadStatus.
        updateData();

        // Since && binds tighter than ||, the computed status is kept when this route was shown
        // before and its start button was pressed, or when everything is already complete;
        // otherwise the panel shows the start state. Example: the first show of route 1 with two
        // cities still downloading gives status 0, not 1.
        if (!firstShow && isClickedStartDownloadBtn() || downloadStatus == 3) {

        } else {
            // Warns when the bytes still to fetch exceed free storage, e.g. total 500 with 200
            // downloaded needs 300; the warning is only a toast and does not block the start
            // button.
            if (totalOfflineDataSize - downloadedOfflineDataSize > SDCardUtils.getSdcardRemainSpace()) {
                TipTool.onCreateToastDialog(mViewContext.getApplicationContext(), R.string.nsdk_route_result_offline_download_lack_of_space);
            }

            downloadStatus = 0;
            downloadProgress = 100;
        }

        // Resumes polling only for a route whose download was started on an earlier show; on a
        // first show nothing polls until startDownload runs.
        if (!firstShow && isClickedStartDownloadBtn()) {
            sendUpdateMessage();
        }

        if (mRootView != null) {
            mRootView.onResume();
        }

        // Marks this route index as shown, so later shows keep the real status once the start
        // button was pressed.
        setFirstShow(false);

        isShow = true;
    }

    /**
     * Cancels the queued poll so the panel stops refreshing while hidden; the per-route flags
     * stay, so the next show of the same route can pick polling up again.
     */
    @Override
    public void hide() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "hide!!!");
        }

        BNMapProxy.setXDWakeupEnable(true);

        removeUpdateMessage();

        if (mRootView != null) {
            mRootView.onHide();
        }

        if (mViewContext != null) {
            mViewContext.resumeBindRoute();
        }

        isShow = false;
    }

    /**
     * Stops polling and ends the view's lifecycle; the per-route arrays are left as they are, only
     * reset clears them.
     */
    @Override
    public void destroy() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "destroy!!!");
        }

        BNMapProxy.setXDWakeupEnable(true);
        removeUpdateMessage();

        if (mRootView != null) {
            mRootView.onDestroy();
        }
    }

    /**
     * Reflects totalOfflineDataSize from the last updateData, not a fresh query.
     */
    @Override
    public String getTotalOfflineSizeText() {
        return "途经省市离线地图共" + RouteResultUtils.formatDataSize(totalOfflineDataSize);
    }

    /**
     * Remaining and total storage are read from SDCardUtils at each call rather than cached.
     */
    @Override
    public String getPhoneMemorySizeText() {
        return "手机可用空间" + getRemainMemorySize() + "/" + getTotalMemorySize();
    }

    /**
     * 手机总容量
     */
    private String getTotalMemorySize() {
        return RouteResultUtils.formatDataSize(SDCardUtils.getSdCardTotalSpace());
    }

    /**
     * 手机剩余容量
     */
    private String getRemainMemorySize() {
        return RouteResultUtils.formatDataSize(SDCardUtils.getSdcardRemainSpace());
    }

    @Override
    public String getStartCityName() {

        if (mOfflineDownLoadDataManager != null) {
            return mOfflineDownLoadDataManager.getStartCityName();
        }
        return "";
    }

    /**
     * Falls back to an empty string when there is no manager, as getStartCityName does.
     */
    @Override
    public String getEndCityName() {
        if (mOfflineDownLoadDataManager != null) {
            return mOfflineDownLoadDataManager.getEndCityName();
        }
        return "";
    }

    /**
     * Uses the current route index, so the list follows route switches; an empty list is returned
     * when there is no manager.
     */
    @Override
    public ArrayList<CarPassCityInfo> getPassCityList() {
        if (mOfflineDownLoadDataManager != null) {
            return mOfflineDownLoadDataManager.getPassCityList(mViewContext.getCurRouteIndex());
        }
        return new ArrayList<CarPassCityInfo>(0);
    }

    /**
     * The downloading and paused texts both show downloaded over total as formatted by
     * RouteResultUtils; unknown status values fall back to the not-started text.
     */
    @Override
    public String getOfflineDownloadTipsText() {
        switch (downloadStatus) {
            case 0:
                return "下载后没网也能导航";

            case 1: {
                String downloadingText = "下载中 " + RouteResultUtils.formatDataSize(downloadedOfflineDataSize) + "/" + RouteResultUtils.formatDataSize(totalOfflineDataSize);
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "getOfflineDownloadTipsText --> DOWNLOADING: downloadingText = " + downloadingText);
                }
                return downloadingText;
            }

            case 2: {
                String pauseText = "已暂停 " + RouteResultUtils.formatDataSize(downloadedOfflineDataSize) + "/" + RouteResultUtils.formatDataSize(totalOfflineDataSize);
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "getOfflineDownloadTipsText --> DOWNLOADING: pauseText = " + pauseText);
                }
                return pauseText;
            }

            case 3:
                return "途经城市地图已全部下载完毕";

            default:
                return "下载后没网也能导航";
        }
    }

    /**
     * Button label for each status; the label for status 3 has no matching action, since
     * changeDownloadStatus does nothing for 3.
     */
    @Override
    public String getOfflineDownloadStatusText() {
        switch (downloadStatus) {
            case 0:
                return "开始下载";

            case 1:
                return "暂停";

            case 2:
                return "继续下载";

            case 3:
                return "下载已完成";

            default:
                return "开始下载";
        }
    }

    /**
     * Not-started and complete both report a full bar; only the downloading and paused states
     * expose the computed percentage.
     */
    @Override
    public int getDownloadProgress() {
        switch (downloadStatus) {
            case 0:
            case 3:
                return 100;

            case 1:
            case 2:
                return downloadProgress;

            default:
                return 100;
        }
    }

    /**
     * Ignores taps within 300 ms of the previous one, then dispatches on the current status: start
     * and resume go through a network check, pause acts at once, and status 3 or unknown values do
     * nothing.
     */
    @Override
    public void changeDownloadStatus() {
        if (ForbidDaulClickUtils.isFastDoubleClick(300)) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "changeDownloadStatus --> forbid quick click!!!");
            }
            return;
        }

        switch (downloadStatus) {
            case 0: {
                // Recorded before the network check, so it counts start taps rather than confirmed
                // downloads.
                UserOPController.getInstance().add("2.f.7.5");
                clickStartDownloadBtn();
                break;
            }
            case 1: {
                clickPauseDownload();
                break;
            }
            case 2: {
                clickResumeDownloadBtn();
                break;
            }
            default:
                break;
        }
    }

    /**
     * 开始/继续下载
     */
    private void startDownload() {
        // Hands over the lists as left by the last updateData; the manager starts the not-started
        // items and resumes the paused ones.
        if (mOfflineDownLoadDataManager != null) {
            mOfflineDownLoadDataManager.startDownload(notStartList);
            mOfflineDownLoadDataManager.resumeDownload(pauseList);
        }

        // The status is then forced to 1 even if the manager has not yet reported any item as
        // downloading, so the button switches to pause at once; the next poll recomputes it from
        // real states.
        updateData();

        downloadStatus = 1;
        if (mRootView != null) {
            mRootView.refreshView();
        }
        // Queues a poll so the progress starts moving; reached from a dialog confirm or from the
        // Wi-Fi branches.
        sendUpdateMessage();
    }

    /**
     * 暂停下载
     */
    private void pauseDownload() {
        // Only items that were downloading at the last updateData are paused; polling keeps
        // running, and the next tick derives the status again from what the manager reports,
        // overwriting the 2 set here.
        if (mOfflineDownLoadDataManager != null) {
            mOfflineDownLoadDataManager.pauseDownload(downloadingList);
        }

        downloadStatus = 2;
        if (mRootView != null) {
            mRootView.refreshView();
        }

    }

    /**
     * Toast only; status and flags stay unchanged, so the user can tap again once online.
     */
    private void showNoNetworkToast() {
        TipTool.onCreateToastDialog(mViewContext.getApplicationContext(), R.string.nsdk_route_result_offline_download_no_net_toast);
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "showNoNetworkToast --> no network, return");
        }
    }

    /**
     * status is the downloadStatus the tap came from, 0 for start or 2 for resume; only a start
     * tap sets or clears the per-route start flag and shows the start toast.
     */
    private void showMobileNetworkDialog(final int status) {
        try {
            BNDialog builder = new BNDialog(mViewContext.getActivity());
            final BNDialog dialog = builder
                    .setTitleText(JarUtils.getResources().getString(R.string.nsdk_string_common_alert_notification))
                    .setContentMessage(JarUtils.getResources().getString(R.string.nsdk_route_result_is_wifi_notification))
                    .setSecondBtnText(JarUtils.getResources().getString(R.string.nsdk_string_common_alert_confirm))
                    .setOnSecondBtnClickListener(new BNDialog.OnNaviClickListener() {
                        @Override
                        public void onClick() {
                            if (LogUtil.LOGGABLE) {
                                LogUtil.e(TAG, "jumpToOfflineDownloadPage --> click conform!!!");
                            }
                            if (status == 0) {
                                setClickedStartDownloadBtn(true);
                                TipTool.onCreateToastDialog(mViewContext.getApplicationContext(), R.string.nsdk_route_result_offline_download_start_toast);
                            }

                            if (mOfflineDownLoadDataManager != null) {
                                // The value 1 matches the mobile network type from the network
                                // callback; the hotspot dialog passes 3 and the Wi-Fi branches
                                // pass 2.
                                mOfflineDownLoadDataManager.conformDialog(1);
                            }

                            // Set before startDownload, so the shared offline data manager already
                            // holds the flag when the downloads are requested.
                            BNOfflineDataManager.getInstance().setIsClickDownloadOnMobile(true);
                            startDownload();

                            setClickedMobileNetworkDialogConform(true);
                        }
                    })
                    .setFirstBtnText(JarUtils.getResources().getString(R.string.nsdk_string_common_alert_cancel))
                    .setOnFirstBtnClickListener(new BNDialog.OnNaviClickListener() {
                        @Override
                        public void onClick() {
                            if (LogUtil.LOGGABLE) {
                                LogUtil.e(TAG, "jumpToOfflineDownloadPage --> click cancel!!!");
                            }
                            if (mOfflineDownLoadDataManager != null) {
                                // Cancelling starts nothing; for a start tap the flag is cleared
                                // so a later show of this route falls back to the start state.
                                mOfflineDownLoadDataManager.cancelDialoag(1);
                            }

                            if (status == 0) {
                                setClickedStartDownloadBtn(false);
                            }
                        }
                    });

            dialog.show();

        } catch (Exception e) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "jumpToOfflineDownloadPage --> exception = " + e.toString());
            }
        }


    }

    /**
     * Same flow as the mobile dialog, with the hotspot message, the value 3 sent to the manager
     * and the hotspot confirm flag.
     */
    private void showHotspotNetworkDialog(final int status) {
        try {
            BNDialog builder = new BNDialog(mViewContext.getActivity());
            final BNDialog dialog = builder
                    .setTitleText(JarUtils.getResources().getString(R.string.nsdk_string_common_alert_notification))
                    .setContentMessage(JarUtils.getResources().getString(R.string.nsdk_route_result_is_hotspot_notification))
                    .setSecondBtnText(JarUtils.getResources().getString(R.string.nsdk_string_common_alert_confirm))
                    .setOnSecondBtnClickListener(new BNDialog.OnNaviClickListener() {
                        @Override
                        public void onClick() {
                            if (LogUtil.LOGGABLE) {
                                LogUtil.e(TAG, "jumpToOfflineDownloadPage --> click conform!!!");
                            }
                            if (status == 0) {
                                setClickedStartDownloadBtn(true);
                                TipTool.onCreateToastDialog(mViewContext.getApplicationContext(), R.string.nsdk_route_result_offline_download_start_toast);
                            }

                            if (mOfflineDownLoadDataManager != null) {
                                mOfflineDownLoadDataManager.conformDialog(3);
                            }

                            BNOfflineDataManager.getInstance().setIsClickDownloadOnMobile(true);
                            startDownload();

                            setClickedHotspotNetworkDialogConform(true);
                        }
                    })
                    .setFirstBtnText(JarUtils.getResources().getString(R.string.nsdk_string_common_alert_cancel))
                    .setOnFirstBtnClickListener(new BNDialog.OnNaviClickListener() {
                        @Override
                        public void onClick() {
                            if (LogUtil.LOGGABLE) {
                                LogUtil.e(TAG, "jumpToOfflineDownloadPage --> click cancel!!!");
                            }
                            if (mOfflineDownLoadDataManager != null) {
                                mOfflineDownLoadDataManager.cancelDialoag(3);
                            }

                            if (status == 0) {
                                setClickedStartDownloadBtn(false);
                            }
                        }
                    });

            dialog.show();

        } catch (Exception e) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "jumpToOfflineDownloadPage --> exception = " + e.toString());
            }
        }


    }

    private void sendUpdateMessage() {
        Message message = mHandler.obtainMessage(UPDATE_OFFLINE_DATA);
        // The 1000 ms delay sets the polling interval for the whole panel.
        mHandler.sendMessageDelayed(message, 1000);
    }

    private void removeUpdateMessage() {
        // Removes every queued poll with the update code; a handleMessage already running is not
        // affected.
        if (mHandler != null) {
            mHandler.removeMessages(UPDATE_OFFLINE_DATA);
        }
    }

    /**
     * 更新数据
     */
    private synchronized void updateData() {
        // Shares the instance lock with startAll and pauseAll, so those never iterate the lists
        // while this method clears and refills them.
        if (mOfflineDownLoadDataManager == null) {
            return;
        }

        mOfflineSingleRouteInfo = mOfflineDownLoadDataManager.getOfflineSingleRouteInfo(mViewContext.getCurRouteIndex());

        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "updateData --> mOfflineSingleRouteInfo = " + mOfflineSingleRouteInfo);
        }

        // A null route info leaves lists, totals, progress and status from the previous run
        // unchanged.
        if (mOfflineSingleRouteInfo == null) {
            return;
        }

        notStartList.clear();
        downloadingList.clear();
        pauseList.clear();
        completeList.clear();

        totalOfflineDataSize = 0;
        downloadedOfflineDataSize = 0;

        if (mOfflineSingleRouteInfo.getCityInfoList() != null) {
            // Each item adds its sizes to the totals whatever its state, but lands in a list only
            // for states 0..3; provinces below follow the same rules, and since cities are added
            // first, city entries precede province entries in each list.
            for (OfflineCityInfo cityInfo : mOfflineSingleRouteInfo.getCityInfoList()) {
                totalOfflineDataSize += cityInfo.getTotalOfflineSize();
                downloadedOfflineDataSize += cityInfo.getDownloadedOfflineSize();

                switch (cityInfo.getDownloadState()) {
                    case 0: {
                        notStartList.add(cityInfo);
                        break;
                    }

                    case 1: {
                        downloadingList.add(cityInfo);
                        break;
                    }

                    case 2: {
                        pauseList.add(cityInfo);
                        break;
                    }

                    case 3: {
                        completeList.add(cityInfo);
                        break;
                    }

                    default:
                        break;
                }
            }
        }

        if (mOfflineSingleRouteInfo.getProvinceInfoList() != null) {
            for (OfflineProvinceInfo provinceInfo : mOfflineSingleRouteInfo.getProvinceInfoList()) {
                totalOfflineDataSize += provinceInfo.getTotalOfflineSize();
                downloadedOfflineDataSize += provinceInfo.getDownloadedOfflineSize();

                switch (provinceInfo.getDownloadState()) {
                    case 0: {
                        notStartList.add(provinceInfo);
                        break;
                    }

                    case 1: {
                        downloadingList.add(provinceInfo);
                        break;
                    }

                    case 2: {
                        pauseList.add(provinceInfo);
                        break;
                    }

                    case 3: {
                        completeList.add(provinceInfo);
                        break;
                    }

                    default:
                        break;
                }
            }
        }

        // Integer math truncates: 150 of 400 downloaded gives 15000 / 400 = 37; with nothing to
        // download the percent is 100, and anything above 100 is capped.
        long progress = totalOfflineDataSize != 0 ? (downloadedOfflineDataSize * 100 / totalOfflineDataSize) : 100;
        downloadProgress = (int) (progress > 100 ? 100 : progress);

        // Status is picked by priority: any downloading item gives 1, else any paused item 2, else
        // no not-started item 3, otherwise 0. Example: three completed and one not-started give 0;
        // a route with no items at all also ends as 3.
        if (downloadingList != null && !downloadingList.isEmpty()) {
            downloadStatus = 1;

        } else if (pauseList != null && !pauseList.isEmpty()) {
            downloadStatus = 2;

        } else if (notStartList != null && notStartList.isEmpty()) {
            downloadStatus = 3;
            downloadProgress = 100;

            // Cancels the queued poll on completion; the handler also declines to reschedule when
            // status is 3.
            removeUpdateMessage();

        } else {
            downloadStatus = 0;
        }

        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "updateData --> totalOfflineDataSize = " + totalOfflineDataSize
                    + "\n       downloadedOfflineDataSize = " + downloadedOfflineDataSize
                    + "\n       downloadProgress = " + downloadProgress
                    + "\n       downloadStatus = " + downloadStatus);
        }
    }

    /**
     * Returns a new list with null entries dropped and every province entry whose id is 0 moved to
     * the front, others keeping their order; a null or empty list is returned as is. Example:
     * [city A, province 0, city B] becomes [province 0, city A, city B]; several id-0 entries end
     * up in reverse order because each is inserted at index 0.
     */
    private static final ArrayList<Object> getBasePackageFirstAtList(ArrayList<Object> list) {
        if (list == null || list.size() < 1) {
            return list;
        }
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "getBasePackageFirstAtList,start");
            printIds(list);
        }
        ArrayList<Object> pList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null) {
                if (list.get(i) instanceof OfflineProvinceInfo && ((OfflineProvinceInfo) list.get(i)).getProvinceId() == 0) {
                    pList.add(0, list.get(i));
                } else {
                    pList.add(list.get(i));
                }
            }
        }
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "getBasePackageFirstAtList,final");
            printIds(pList);
        }
        return pList;
    }

    /**
     * Logs index and id of each city or province entry; callers already check LogUtil.LOGGABLE,
     * and the check is repeated here.
     */
    private static final void printIds(ArrayList<Object> list) {
        if (LogUtil.LOGGABLE) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) {
                    if (list.get(i) instanceof OfflineProvinceInfo) {
                        LogUtil.e(TAG, "printIds,index:" + i + ",ProvinceId:" + ((OfflineProvinceInfo) list.get(i)).getProvinceId());
                    }
                    if (list.get(i) instanceof OfflineCityInfo) {
                        LogUtil.e(TAG, "printIds,index:" + i + ",cityId:" + ((OfflineCityInfo) list.get(i)).getCityId());
                    }
                }
            }
        }
    }


    /**
     * 点击开始下载按钮
     */
    private void clickStartDownloadBtn() {
        // The network type arrives through a callback and the reaction is posted to the main
        // thread, where toasts and dialogs are created. Wi-Fi starts at once with a toast, mobile
        // and hotspot need confirmation, and no network only shows a toast.
        if (mOfflineDownLoadDataManager == null) {
            return;
        }

        mOfflineDownLoadDataManager.requestNetworkState(new NetworkCallback() {
            @Override
            public void currentNetwork(final int networkType) {
                RouteResultTreadUtils.postToMainTread("OfflineDownloadPresenter-clickStartDownloadBtn", new Runnable() {
                    @Override
                    public void run() {
                        // 0: 无网络, 1: 移动网络, 2: WIFI, 3: 热点
                        switch (networkType) {
                            case 0: {
                                showNoNetworkToast();
                                break;
                            }

                            case 1: {
                                showMobileNetworkDialog(0);
                                break;
                            }

                            case 2: {
                                TipTool.onCreateToastDialog(mViewContext.getApplicationContext(), R.string.nsdk_route_result_offline_download_start_toast);
                                if (mOfflineDownLoadDataManager != null) {
                                    mOfflineDownLoadDataManager.conformDialog(2);
                                }
                                // Set before startDownload, so the per-route start flag is already
                                // true if the panel is hidden and shown again.
                                setClickedStartDownloadBtn(true);

                                startDownload();
                                break;
                            }

                            case 3: {
                                showHotspotNetworkDialog(0);
                                break;
                            }

                            default:
                                break;
                        }
                    }
                });
            }
        });
    }

    /**
     * 点击继续下载按钮
     */
    private void clickResumeDownloadBtn() {
        // Same network check as clickStartDownloadBtn, but the dialogs get status 2, so they
        // neither touch the start flag nor show the start toast, and Wi-Fi resumes without a
        // toast.
        if (mOfflineDownLoadDataManager == null) {
            return;
        }

        mOfflineDownLoadDataManager.requestNetworkState(new NetworkCallback() {
            @Override
            public void currentNetwork(final int networkType) {
                RouteResultTreadUtils.postToMainTread("OfflineDownloadPresenter-clickResumeDownloadBtn", new Runnable() {
                    @Override
                    public void run() {
                        // 0: 无网络, 1: 移动网络, 2: WIFI, 3: 热点
                        switch (networkType) {
                            case 0: {
                                showNoNetworkToast();
                                break;
                            }

                            case 1: {
                                showMobileNetworkDialog(2);
                                break;
                            }

                            case 2: {
                                if (mOfflineDownLoadDataManager != null) {
                                    mOfflineDownLoadDataManager.conformDialog(2);
                                }

                                startDownload();
                                break;
                            }

                            case 3: {
                                showHotspotNetworkDialog(2);
                                break;
                            }

                            default:
                                break;
                        }
                    }
                });
            }
        });

    }

    /**
     * 点击暂停下载
     */
    private void clickPauseDownload() {
        // Pausing needs no network check, so it runs straight away.
        pauseDownload();
    }

    /**
     * 开始全部
     */
    public synchronized void startAll() {
        //优先下载基础包
        ArrayList<Object> not = getBasePackageFirstAtList(notStartList);
        // Calls the per-item entry points directly instead of the manager's startDownload: cities
        // through the map offline data callback, provinces through the nav offline data manager,
        // with id-0 provinces ordered first. Not-started items are started here, paused items
        // resumed in the second pass.
        if (not != null) {
            for (Object obj : not) {
                if (obj instanceof OfflineCityInfo) {
                    if (mOfflineDownLoadDataManager != null && mOfflineDownLoadDataManager.getMapOfflineDataCallback() != null) {
                        mOfflineDownLoadDataManager.getMapOfflineDataCallback().startDownload(((OfflineCityInfo) obj).getCityId());
                    }
                } else if (obj instanceof OfflineProvinceInfo) {
                    if (mOfflineDownLoadDataManager != null && mOfflineDownLoadDataManager.getNavOfflineDataManager() != null) {
                        mOfflineDownLoadDataManager.getNavOfflineDataManager().startDownloadRequest(((OfflineProvinceInfo) obj).getProvinceId());
                    }
                }
            }
        }

        //优先下载基础包
        ArrayList<Object> pause = getBasePackageFirstAtList(pauseList);
        if (pause != null) {
            for (Object obj : pause) {
                if (obj instanceof OfflineCityInfo) {
                    if (mOfflineDownLoadDataManager != null && mOfflineDownLoadDataManager.getMapOfflineDataCallback() != null) {
                        mOfflineDownLoadDataManager.getMapOfflineDataCallback().resumeDownload(((OfflineCityInfo) obj).getCityId());
                    }
                } else if (obj instanceof OfflineProvinceInfo) {
                    if (mOfflineDownLoadDataManager != null && mOfflineDownLoadDataManager.getNavOfflineDataManager() != null) {
                        mOfflineDownLoadDataManager.getNavOfflineDataManager().downloadProvinceData(((OfflineProvinceInfo) obj).getProvinceId());
                    }
                }
            }
        }

    }

    /**
     * 暂停全部
     */
    public synchronized void pauseAll() {
        // Pauses each item in downloadingList by id through the same two per-type entry points;
        // only items listed as downloading at the last updateData are touched.
        if (downloadingList != null) {
            for (Object obj : downloadingList) {
                if (obj instanceof OfflineCityInfo) {
                    if (mOfflineDownLoadDataManager != null && mOfflineDownLoadDataManager.getMapOfflineDataCallback() != null) {
                        mOfflineDownLoadDataManager.getMapOfflineDataCallback().pauseDownload(((OfflineCityInfo) obj).getCityId());
                    }
                } else if (obj instanceof OfflineProvinceInfo) {
                    if (mOfflineDownLoadDataManager != null && mOfflineDownLoadDataManager.getNavOfflineDataManager() != null) {
                        mOfflineDownLoadDataManager.getNavOfflineDataManager().suspendDownloadProvinceData(((OfflineProvinceInfo) obj).getProvinceId());
                    }
                }
            }
        }
    }

    /**
     * Reports the flag set by a successful show and cleared by hide.
     */
    @Override
    public boolean isShow() {
        return isShow;
    }

    /**
     * This and the helpers below map the current route index to a slot in the per-route arrays; an
     * index outside 0..2 reads as first show and not clicked, and the setters then do nothing.
     */
    private boolean isFirstShow() {
        if (mViewContext != null && mViewContext.getCurRouteIndex() >= 0 && mViewContext.getCurRouteIndex() < 3) {
            return firstShowArray[mViewContext.getCurRouteIndex()];
        }

        return true;
    }

    private boolean isClickedStartDownloadBtn() {
        if (mViewContext != null && mViewContext.getCurRouteIndex() >= 0 && mViewContext.getCurRouteIndex() < 3) {
            return clickedStartDownloadBtnArray[mViewContext.getCurRouteIndex()];
        }

        return false;
    }

    private boolean isClickedHotspotNetworkDialogConform() {
        if (mViewContext != null && mViewContext.getCurRouteIndex() >= 0 && mViewContext.getCurRouteIndex() < 3) {
            return clickedHotspotDialogConformArray[mViewContext.getCurRouteIndex()];
        }

        return false;
    }

    private boolean isClickedMobileNetworkDialogConform() {
        if (mViewContext != null && mViewContext.getCurRouteIndex() >= 0 && mViewContext.getCurRouteIndex() < 3) {
            return clickedMobileDialogConformArray[mViewContext.getCurRouteIndex()];
        }

        return false;
    }

    private void setFirstShow(boolean isFirstShow) {
        if (mViewContext != null && mViewContext.getCurRouteIndex() >= 0 && mViewContext.getCurRouteIndex() < 3) {
            firstShowArray[mViewContext.getCurRouteIndex()] = isFirstShow;
        }
    }

    private void setClickedStartDownloadBtn(boolean clicked) {
        if (mViewContext != null && mViewContext.getCurRouteIndex() >= 0 && mViewContext.getCurRouteIndex() < 3) {
            clickedStartDownloadBtnArray[mViewContext.getCurRouteIndex()] = clicked;
        }
    }

    private void setClickedHotspotNetworkDialogConform(boolean clicked) {
        if (mViewContext != null && mViewContext.getCurRouteIndex() >= 0 && mViewContext.getCurRouteIndex() < 3) {
            clickedHotspotDialogConformArray[mViewContext.getCurRouteIndex()] = clicked;
        }
    }

    private void setClickedMobileNetworkDialogConform(boolean clicked) {
        if (mViewContext != null && mViewContext.getCurRouteIndex() >= 0 && mViewContext.getCurRouteIndex() < 3) {
            clickedMobileDialogConformArray[mViewContext.getCurRouteIndex()] = clicked;
        }
    }

    /**
     * Replaces all four arrays with fresh defaults, so every route counts as never shown and never
     * started; status, lists and polling are left untouched.
     */
    @Override
    public void reset() {
        firstShowArray = new boolean[]{true, true, true};
        clickedStartDownloadBtnArray = new boolean[]{false, false, false};
        clickedMobileDialogConformArray = new boolean[]{false, false, false};
        clickedHotspotDialogConformArray = new boolean[]{false, false, false};
    }
}
