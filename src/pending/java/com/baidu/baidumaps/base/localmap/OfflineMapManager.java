/*
 * Wraps LocalMapManager's offline map operations (start, resume, pause, delete, update) behind a
 * lazily created singleton, and adds a disk-space check before each start, resume and update call.
 * The prompt methods go through startDownloadWithNetworkCheck. On Wi-Fi it refreshes the hotspot
 * state and then either confirms at once or shows a warning dialog; on any other connected network
 * it always shows the dialog. The chosen button reaches the caller's LocalMapListener2. The static
 * flags wifiConfirmed and cellularConfirmed record the last dialog answer and are shared with
 * refreshStatusTask, which pauses or resumes all tasks by storage and network, may start an
 * automatic download or update, and then notifies an observer.
 */
package com.baidu.baidumaps.base.localmap;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.baidu.baidumaps.R;
import com.baidu.baidumaps.common.redpoint.IntHolder;
import com.baidu.baidumaps.common.redpoint.RedPointManager;
import com.baidu.baidumaps.common.network.NetworkManager;
import com.baidu.baidumaps.foundation.localmap.LocalMapResourceUtil;
import com.baidu.galdera.core.screen.ClickCallback;
import com.baidu.carlife.core.screen.presentation.dialog.DialogPresenter;
import com.baidu.galdera.util.ToastUtil;
import com.baidu.carlife.view.dialog.AlertDialog;
import com.baidu.mapframework.app.fpstack.TaskManagerFactory;
import com.baidu.mapframework.common.config.GlobalConfig;
import com.baidu.mapframework.location.LocationManager;
import com.baidu.mapframework.nirvana.concurrent.ConcurrentManager;
import com.baidu.mapframework.nirvana.concurrent.ConcurrentTask;
import com.baidu.mapframework.nirvana.looper.LooperManager;
import com.baidu.mapframework.nirvana.looper.LooperTask;
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;
import com.baidu.mapframework.statistics.ControlLogStatistics;
import com.baidu.navi.style.StyleManager;
import com.baidu.platform.comapi.MapSdk;
import com.baidu.platform.comapi.map.LocalMapListener;
import com.baidu.platform.comapi.map.LocalMapManager;
import com.baidu.platform.comapi.map.LocalMapResource;
import com.baidu.platform.comapi.util.BMEventBus;
import com.baidu.platform.comapi.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class OfflineMapManager {

    /**
     * A which value equal to this suppresses the added-to-tasks toast in promptStartDownload and
     * promptResumeDownload; the listeners in this class are invoked with 0 or 1.
     */
    public static final int CONFIRM_CODE = 1010;
    /**
     * Set by confirming the hotspot dialog, cleared by any other dialog answer or by a Wi-Fi check
     * that finds no hotspot; while true, refreshStatusTask resumes downloads on Wi-Fi even when a
     * hotspot is reported.
     */
    public static boolean wifiConfirmed = false;
    /**
     * Set when the user accepts a mobile-network dialog; while true, refreshStatusTask and
     * promptNonWifiDownload stop pausing downloads off Wi-Fi.
     */
    public static boolean cellularConfirmed = false;
    /**
     * Cleared by updateTask and updateAll2 on entry, before the disk-space check, so it ends up
     * false even when the update is refused.
     */
    public static boolean autoUpdatePending = true;
    /**
     * Set after the first road-network auto download request in refreshStatusTask, so later
     * refreshes skip that request.
     */
    public static boolean autoDownloadTriggered = false;
    /**
     * The holder class is initialised on the first call, so the instance is created lazily and
     * only once, with the JVM's class-initialisation locking covering concurrent first calls.
     */
    public static OfflineMapManager getInstance(){
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder{
        private static final OfflineMapManager INSTANCE = new OfflineMapManager();
    }

    // Derives the parent's download status and remaining size from its children
    public static void updateResourceStatus(LocalMapResource resource){
        // A null resource is ignored. Children of type 1 are not counted; the last such child seen
        // becomes p, the entry that receives the aggregate status and remaining size.
        if (resource != null){
            LocalMapResource p;
            List<LocalMapResource> ds = resource.children;
            int pc = 0, dc = 0, uc = 0, rc = 0, c = 0;
            long size = 0;
            p = null;
            for (LocalMapResource d : ds){
                if (d.type == 1){
                    p = d;
                }else {
                    // Each other child is re-read from LocalMapResourceCache by id. A missing
                    // entry counts as unknown and stops the scan, so later children (including a
                    // later type-1 child) are never seen and the status ends as 0.
                    d = LocalMapResourceCache.getInstance().getResourceById(d.id);
                    if (d == null){
                        c ++;
                        break;
                    }
                    // Each child lands in one bucket, checked in this order: downloaded,
                    // downloading, unpacking, pending; anything else counts as unknown.
                    if (LocalMapResourceUtil.isDownloaded(d)) dc++;
                    else if (LocalMapResourceUtil.isDownloading(d)) pc++;
                    else if (LocalMapResourceUtil.isUnpacking(d)) uc++;
                    else if (LocalMapResourceUtil.isPendingDownload(d)) rc++;
                    else c ++;
                    // Remaining bytes are the unfinished fraction of map plus search size,
                    // computed in float and truncated. For example, progress 50 with mapsize 80
                    // and searchsize 20 gives (1 - 0.5) * 100 = 50, and a child at progress 100
                    // adds 0.
                    size = size + (long) ((1.0F - d.downloadProgress / 100.0F) * (d.mapsize + d.searchsize));
                }
            }
            // Priority: any unknown child gives 0; otherwise any downloaded or downloading child
            // gives 1, then unpacking gives 3, then pending gives 4, else 0. One downloaded plus
            // one pending child gives 1, and a resource with only type-1 children gives 0.
            if (c > 0){
                resource.downloadStatus = 0;
            }else if (dc > 0 || pc > 0){
                resource.downloadStatus = 1;
            }else if (uc > 0){
                resource.downloadStatus = 3;
            }else if (rc > 0){
                resource.downloadStatus = 4;
            }else {
                resource.downloadStatus = 0;
            }
            // Status and size are copied only when a type-1 child was seen before the scan ended;
            // resource itself receives the status but no remaining size.
            if(p != null){
                p.downloadStatus = resource.downloadStatus;
                p.remainSize = size;
            }
        }
    }

    public LocalMapResource getCity(int cityId){
        return LocalMapManager.getInstance().getCityById(cityId);
    }
    /**
     * A disk-space shortfall returns the same false as a refused start, without calling
     * LocalMapManager.
     */
    public boolean startDownload(int taskId) {
        if (!DiskSpaceChecker.hasEnoughDiskSpace()) {
            return false;
        }
        return LocalMapManager.getInstance().start(taskId);
    }

    /**
     * On confirm, starts the task, toasts unless which equals CONFIRM_CODE, and logs a user
     * download only on success. It logs the tip as accepted either way and reports the result
     * through onStateChanged. On cancel, passes which to onProgressChanged. listener must be
     * non-null.
     */
    public void promptStartDownload(final int id, final String name, final LocalMapListener2 listener){
        startDownloadWithNetworkCheck(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                boolean result = startDownload(id);
                if(result){
                    if(CONFIRM_CODE != which){
                        ToastUtil.showToast("已添加到下载任务");
                    }
                    LocalMapStatistics.logUserDownload(id + "", name);
                }
                LocalMapStatistics.logCellularTipOk(name);
                listener.onStateChanged(result);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LocalMapStatistics.logCellularTipCancel(name);
                listener.onProgressChanged(which);
            }
        });
    }

    public boolean resumeDownload(int id){
        if (!DiskSpaceChecker.hasEnoughDiskSpace()) {
            return false;
        }
        return LocalMapManager.getInstance().resume(id);
    }

    /**
     * Same confirm and cancel flow as promptStartDownload, but resumes an existing task instead of
     * starting one.
     */
    public void promptResumeDownload(final int id, final String name, final LocalMapListener2 listener){
        startDownloadWithNetworkCheck(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                boolean result = resumeDownload(id);
                if(result){
                    if(CONFIRM_CODE != which){
                        ToastUtil.showToast("已添加到下载任务");
                    }
                    LocalMapStatistics.logUserDownload(id + "", name);
                }
                LocalMapStatistics.logCellularTipOk(name);
                listener.onStateChanged(result);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LocalMapStatistics.logCellularTipCancel(name);
                listener.onProgressChanged(which);
            }
        });
    }

    /**
     * Guarded like startDownload; the argument goes straight to LocalMapManager.resumeAll, and
     * callers in this class pass 0, 2 or 3.
     */
    private boolean resumeAll2(int excludeType){
        if (!DiskSpaceChecker.hasEnoughDiskSpace()) {
            return false;
        }
        return LocalMapManager.getInstance().resumeAll(excludeType);
    }
    /**
     * Resumes with argument 0 after confirmation; unlike the single-task prompts it shows no toast
     * and logs no user download.
     */
    public void promptResumeAll(final String name, final LocalMapListener2 listener){
        startDownloadWithNetworkCheck(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                boolean result = resumeAll2(0);
                listener.onStateChanged(result);
                LocalMapStatistics.logCellularTipOk(name);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LocalMapStatistics.logCellularTipCancel(name);
                listener.onProgressChanged(which);
            }
        });
    }

    public boolean pauseDownload(int id) {
        ControlLogStatistics.getInstance().addLog("offlinemap_downloadingcell_suppend");
        return LocalMapManager.getInstance().pause(id);
    }

    /**
     * Logs the same control key as pauseDownload, then pauses every task with argument 0.
     */
    public boolean pauseAll2() {
        ControlLogStatistics.getInstance().addLog("offlinemap_downloadingcell_suppend");
        return pauseAllTasks(0);
    }

    /**
     * Callers in this class pass 0 for a user pause-all, 1 when the current network is not
     * allowed, and 2 when storage is low.
     */
    private boolean pauseAllTasks(int v){
        return LocalMapManager.getInstance().pauseAll(v);
    }
    public boolean deleteTask(int id) {
        LocalMapStatistics.logDeleteCell(id);
        return LocalMapManager.getInstance().delete(id);
    }

    /**
     * Static, unlike deleteTask, and logs the delete with id 0.
     */
    public static boolean deleteAll2(){
        LocalMapStatistics.logDeleteCell(0);
        return LocalMapManager.getInstance().deleteAll();
    }

    public boolean updateTask(int id) {
        autoUpdatePending = false;
        if (!DiskSpaceChecker.hasEnoughDiskSpace()) {
            return false;
        }
        return LocalMapManager.getInstance().update(id);
    }

    public boolean updateAll2(){
        autoUpdatePending = false;
        if(!DiskSpaceChecker.hasEnoughDiskSpace()){
            return false;
        }
        return LocalMapManager.getInstance().updateAll();
    }

    public void promptUpdateAll(final String name, final LocalMapListener2 listener){
        startDownloadWithNetworkCheck(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LocalMapStatistics.logCellularTipOk(name);
                listener.onStateChanged(updateAll2());
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LocalMapStatistics.logCellularTipCancel(name);
                listener.onProgressChanged(which);
            }
        });
        // Runs once the prompt has been started, whatever the user later chooses.
        ControlLogStatistics.getInstance().addLog("OffLMapPG.allUpdate");
    }

    public void promptUpdateTask(final int taskId, final String name, final LocalMapListener2 listener){
        startDownloadWithNetworkCheck(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onStateChanged(OfflineMapManager.this.updateTask(taskId));
                LocalMapStatistics.logCellularTipOk(name);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LocalMapStatistics.logCellularTipCancel(name);
                listener.onProgressChanged(which);
            }
        });
    }

    public void registerListener2(LocalMapListener listener){
        LocalMapManager.getInstance().registerListener(listener);
    }

    public List<LocalMapResource> getUserResources2() {
        return LocalMapManager.getInstance().getUserResources();
    }

    /**
     * confirmListener is called with which 0 when Wi-Fi has no hotspot, or with 1 from the dialog;
     * cancelListener is called with 0. Neither listener may be null on the no-hotspot path, which
     * calls confirmListener without a check.
     */
    public static void startDownloadWithNetworkCheck(final DialogInterface.OnClickListener confirmListener, final DialogInterface.OnClickListener cancelListener) {

        // With no active network, or one that is neither connected nor connecting, only a toast is
        // shown and neither listener runs.
        NetworkInfo networkInfo = NetworkUtil.getActiveNetworkInfo(MapSdk.getAppContext());
        if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
            ToastUtil.showToast(R.string.no_network_txt);
        } else {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {


                // The hotspot state is refreshed on a USER_CENTER_MODULE task, and the decision is
                // made in its callback, so the caller returns before either listener runs.
                ConcurrentManager.executeTask(Module.USER_CENTER_MODULE, new ConcurrentTask() {
                    @Override
                    public void run() {
                        NetworkManager.getInstance().requestRefresh(new NetworkManager.HotSpotCallback() {
                                    @Override
                                    public void onResult(int status) {

                                        // Hotspot state 0 confirms directly from the refresh
                                        // callback, not through the looper. It also resets both
                                        // flags, so an earlier hotspot or mobile confirmation no
                                        // longer lets refreshStatusTask resume.
                                        if (NetworkManager.getInstance().getHotspotState() == 0) {
                                            confirmListener.onClick(null, 0);
                                            wifiConfirmed = false;
                                            cellularConfirmed = false;
                                        } else {
                                            // Any other hotspot state posts the hotspot warning
                                            // dialog to the MAP_FRAME_MODULE looper with isWifi
                                            // true.
                                            LooperManager.executeTask(Module.MAP_FRAME_MODULE, new LooperTask() {
                                                @Override
                                                public void run() {
                                                    showConfirmDialog(TaskManagerFactory.getTaskManager().getContainerActivity(), confirmListener, cancelListener, "当前可能连接热点，下载离线地图可能产生流量费用（资费请咨询运营商），确认继续下载吗？", true);
                                                }
                                            }, ScheduleConfig.forData());
                                        }
                                    }
                                }
                        );
                    }
                }, ScheduleConfig.uiPage(OfflineMapManager.class.getName()));
            } else {
                // show not wifi network tips
                showConfirmDialog(TaskManagerFactory.getTaskManager().getContainerActivity(), confirmListener, cancelListener, "当前连接移动网络，下载离线地图可能产生流量费用（资费请咨询运营商），确认继续下载吗？", false);
            }
        }
    }

    /**
     * Builds a two-button dialog on the given context and hands it to DialogPresenter. isWifi
     * decides which confirm flag a confirm sets, and whether LocationManager is told the user's
     * hotspot answer. Null listeners are skipped here.
     */
    private static void showConfirmDialog(final Context context, final DialogInterface.OnClickListener confirmListener, final DialogInterface.OnClickListener cancelListener,
                                          String msg, final boolean isWifi) {
        AlertDialog dialog = new AlertDialog(context)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveText("确定")
                .setOnPositiveClick(new ClickCallback() {
                    @Override
                    public void onClick() {
                        // After a confirm the two flags are exclusive: the answered network's flag
                        // is set and the other is cleared, before the listener runs.
                        if (isWifi) {
                            wifiConfirmed = true;
                            cellularConfirmed = false;
                        } else {
                            cellularConfirmed = true;
                            wifiConfirmed = false;
                        }
                        if (null != confirmListener) {
                            confirmListener.onClick(null, 1);
                        }
                        if (isWifi) {
                            LocationManager.getInstance().setHotSpotUserCallbackInfo(true);
                        }
                    }
                })
                .setNegativeText("取消")
                .setOnNegativeClick(new ClickCallback() {
                    @Override
                    public void onClick() {
                        // Cancelling clears both flags, so the next refreshStatusTask pauses again
                        // on a hotspot or on mobile data.
                        cellularConfirmed = false;
                        wifiConfirmed = false;
                        if (null != cancelListener) {
                            cancelListener.onClick(null, 0);
                        }
                        if (isWifi) {
                            LocationManager.getInstance().setHotSpotUserCallbackInfo(false);
                        }
                    }
                });

        DialogPresenter.getInstance().showDialog(dialog);
    }

    public static void hideSoftInput(View v) {
        // v must be non-null; the keyboard is hidden for the window v belongs to.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public void promptNonWifiDownload(final String name, final LocalMapListener2 listener) {

        // Does nothing, and never calls the listener, on Wi-Fi or after a mobile confirmation;
        // otherwise all tasks are paused with argument 1 before the user is asked.
        if (!isWifiConnected() && !cellularConfirmed) {
            pauseAllTasks(1);
            try {
                // Built on the application context rather than the container activity. Any
                // exception while building or showing it is reported like a cancel, through
                // onProgressChanged(0).
                AlertDialog dialog = new AlertDialog(MapSdk.getAppContext())
                        .setTitle("提示")
                        .setMessage(StyleManager.getString(R.string.not_wifi_network))
                        .setPositiveText("确定")
                        .setOnPositiveClick(new ClickCallback() {
                            @Override
                            public void onClick() {
                                cellularConfirmed = true;
                                wifiConfirmed = false;
                                // Resumes with 2 and 3, the same pair refreshStatusTask uses on an
                                // allowed Wi-Fi connection.
                                resumeAll2(2);
                                resumeAll2(3);
                                LocalMapStatistics.logUserDownloadWithDialog(name);
                                listener.onStateChanged(true);
                            }
                        })
                        .setNegativeText("取消")
                        .setOnNegativeClick(new ClickCallback() {
                            @Override
                            public void onClick() {
                                cellularConfirmed = false;
                                wifiConfirmed = false;

                                listener.onProgressChanged(0);
                            }
                        });
                DialogPresenter.getInstance().showDialog(dialog);
            } catch (Exception e) {
                listener.onProgressChanged(0);
            }
        }
    }

    public boolean isWifiConnected() {
        return NetworkUtil.isWifiConnected(MapSdk.getAppContext());
    }

    /**
     * The hotspot state is refreshed first, so that refreshStatusTask reads a current
     * getHotspotState().
     */
    public void refreshStatus(final LocalMapStatusObservable observer) {
        // Only refreshes the hotspot state; the policy itself runs in refreshStatusTask, queued
        // from the refresh callback.
        ConcurrentManager.executeTask(Module.USER_CENTER_MODULE, new ConcurrentTask() {
            @Override
            public void run() {
                NetworkManager.getInstance().requestRefresh(new NetworkManager.HotSpotCallback() {
                    @Override
                    public void onResult(int status) {
                        refreshStatusTask(observer);
                    }
                });
            }
        }, ScheduleConfig.uiPage(OfflineMapManager.class.getName()));
    }

    /**
     * Runs on a LOCAL_MAP_MODULE task in a fixed order: a low-storage pause, then the network
     * policy, then an optional auto update, then the observer notification.
     */
    private void refreshStatusTask(final LocalMapStatusObservable observer) {
        ConcurrentManager.executeTask(Module.LOCAL_MAP_MODULE, new ConcurrentTask() {
            @Override
            public void run() {
                // pause downloads when less than 3 MB of storage is left
                long sdAvailableStorage = DiskSpaceChecker.getAvailableStorageBytes();
                // A result of -1 is excluded, so that value never pauses; exactly 3,145,728 bytes
                // still pauses, because the test is inclusive.
                if (sdAvailableStorage <= 3 * 1024 * 1024 && sdAvailableStorage != -1) {
                    pauseAllTasks(2);
                }

                // On Wi-Fi, downloads proceed only without a hotspot (state 0) or after the
                // hotspot dialog was confirmed; otherwise they are paused with 1. Off Wi-Fi they
                // are paused unless mobile data was confirmed.
                if (isWifiConnected()) {
                    if (NetworkManager.getInstance().getHotspotState() == 0 || wifiConfirmed) {
                        if(!autoDownloadTriggered) {
                            int lastCityCode = GlobalConfig.getInstance().getLastLocationCityCode();
                            // Codes of 1 or below skip the request and leave the flag unset, so a
                            // later refresh tries again.
                            if (lastCityCode > 1) {
                                LocalMapManager.getInstance().autoDownloadRoadNetworkViaWifi(lastCityCode);
                                autoDownloadTriggered = true;
                            }
                        }
                        resumeAll2(2);
                        resumeAll2(3);
                        // Joins the ids of downloaded, downloading and unpacking resources with
                        // commas, for example ids 131 and 289 give "131,289"; an empty list logs
                        // an empty string.
                        String ids = "";
                        List<LocalMapResource> list = getActiveResources();
                        if(list != null && !list.isEmpty()){
                            for(int i = 0; i < list.size(); i++){
                                LocalMapResource resource = list.get(i);
                                if(i != 0){
                                    ids += ",";
                                }
                                ids += resource.id;
                            }
                        }
                        LocalMapStatistics.logAutoDownload(ids);
                    } else {
                        pauseAllTasks(1);
                    }
                } else if (!cellularConfirmed) {
                    pauseAllTasks(1);
                }

                // Auto update needs Wi-Fi with hotspot state 0 plus the auto-download setting;
                // unlike the resume above, a confirmed hotspot is not enough.
                if(isWifiConnected() && NetworkManager.getInstance().getHotspotState() == 0){
                    if(GlobalConfig.getInstance().isAutoDownload()){
                        autoUpdateAll();
                    }
                }
                // The observer is optional and is told only after every pause, resume and update
                // request above has been issued.
                if (observer != null) {
                    observer.setChanged();
                    observer.notifyObservers();
                }
            }
        }, ScheduleConfig.forData());
    }

    public void postDownloadEvent(int state){
        // The state is wrapped in an IntHolder and posted as a sticky event; autoUpdateAll posts
        // 0.
        BMEventBus.getInstance().postSticky(new IntHolder(state));
    }

    /**
     * Keeps downloaded, downloading and unpacking resources in list order and drops pending or
     * other states. A null user list gives an empty result, never null.
     */
    public List<LocalMapResource> getActiveResources(){
        List<LocalMapResource> list = getUserResources2();
        List<LocalMapResource> active = new ArrayList<>();
        if(list != null){
            for(LocalMapResource resource : list){
                if(LocalMapResourceUtil.isDownloaded(resource)){
                    active.add(resource);
                }else if(LocalMapResourceUtil.isDownloading(resource)){
                    active.add(resource);
                }else if(LocalMapResourceUtil.isUnpacking(resource)){
                    active.add(resource);
                }
            }
        }
        return active;
    }
    private void autoUpdateAll(){
        // The update result is ignored: the local map red point is cleared and event 0 is posted
        // even when updateAll2 refused for lack of disk space.
        updateAll2();
        RedPointManager.getInstance().setRedLocalMap(false);
        postDownloadEvent(0);
    }

}
