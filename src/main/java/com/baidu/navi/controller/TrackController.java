/*
 * Manages recorded driving tracks through the native JNITrajectoryControl. It names the start and
 * end of each track by reverse geocoding, syncs tracks to the cloud with progress reports, deletes
 * and renames tracks on background threads, and turns result codes into display text. It is a
 * lazily created singleton, so its maps, sync counters and flags are shared by all callers. For
 * sync, registerTrackSync must come first so native message 4203 reaches TrackSyncHandler.
 * startTrackSync then stores the caller's Handler, which receives start, progress, notify and end
 * messages until an end message clears mIsTrackSyncing. Delete and rename report their start and
 * end through the handler passed to each call.
 */
package com.baidu.navi.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.carlife.R;
import com.baidu.navi.style.StyleManager;
import com.baidu.navi.util.NaviAccountUtils;
import com.baidu.navi.util.ShareTools;
import com.baidu.navisdk.BNaviModuleManager;
import com.baidu.navisdk.comapi.base.MsgHandler;
import com.baidu.navisdk.module.nearbysearch.poisearch.BNPoiSearcher;
import com.baidu.navisdk.comapi.trajectory.NaviTrajectory;
import com.baidu.navisdk.jni.nativeif.JNITrajectoryControl;
import com.baidu.navisdk.logic.RspData;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.common.PreferenceHelper;
import com.baidu.navisdk.vi.VMsgDispatcher;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class TrackController {
    private static final String DefaultTrackName = "未知路";

    /**
     * Each reverse-geocode request gets its own SearchHandler, which serves as the key to its
     * track id. A handler sits only in the map for the end it names, until its result is handled.
     */
    protected HashMap<Handler, String> mStartGeoTrackId = new HashMap<Handler, String>();
    protected HashMap<Handler, String> mEndGeoTrackId = new HashMap<Handler, String>();

    /**
     * Operation codes sent to the handlers passed to asyncDeleteAllTrack and asyncRenameTrack.
     */
    public static final int MSG_TRACK_OP_BASE = 0x3000;
    public static final int MSG_TRACK_RENAME_START = MSG_TRACK_OP_BASE + 1;
    public static final int MSG_TRACK_RENAME_END = MSG_TRACK_OP_BASE + 2;

    public static final int MSG_TRACK_BATCH_DELETE_START = MSG_TRACK_OP_BASE + 3;
    public static final int MSG_TRACK_BATCH_DELETE_END = MSG_TRACK_OP_BASE + 4;

    public static final int MSG_TRACK_RENAME_CHECK_END = MSG_TRACK_OP_BASE + 5;
    public static final int MSG_TRACK_DELETE = MSG_TRACK_OP_BASE + 6;

    /**
     * Codes posted to the Handler given to startTrackSync: an update carries arg1 as the done
     * count and arg2 as the total, and an end carries a MSG_END_* reason in arg1.
     */
    private static final int MSG_TRACK_SYNC_BASE = 0x1000;
    public static final int MSG_TRACK_SYNC_START = MSG_TRACK_SYNC_BASE + 1;// 开始同步航迹
    public static final int MSG_TRACK_SYNC_END = MSG_TRACK_SYNC_BASE + 2;// 同步航迹结束(成功、失败、取消)
    public static final int MSG_TRACK_SYNC_UPDATE = MSG_TRACK_SYNC_BASE + 3;// 更新航迹同步进度
    public static final int MSG_TRACK_SYNC_NOTIFY = MSG_TRACK_SYNC_BASE + 4;// 同步Toast提示

    /**
     * End reasons placed in arg1 of MSG_TRACK_SYNC_END; getTrackSyncEndStrId maps them to text.
     */
    public static final int MSG_END_NO_ERROR = 0; // 航迹同步成功
    public static final int MSG_END_ERROR_NET = 1; // 网络连接失败
    public static final int MSG_END_ERROR_NO_NET = 2;// 无网络连接
    public static final int MSG_END_ERROR_LOGIN = 3; // 未登录错误
    public static final int MSG_END_ERROR_COMMON = 4;// 其他错误
    public static final int MSG_END_CANCEL = 5; // 取消同步
    public static final int MSG_END_NO_TRACK = 8; // 无航迹需要同步

    /**
     * Per-track failure kinds placed in arg1 of MSG_TRACK_SYNC_NOTIFY; they are kept apart from
     * the end reasons.
     */
    public static final int MSG_NOTIFY_ERROR_NET = 6;
    public static final int MSG_NOTIFY_ERROR_COMMON = 7;

    /**
     * Error codes the native engine puts in arg2 of a failure or completion event.
     */
    private static final int NE_Trajectory_Sync_Error_Request = 0; // 错误,请求数据失败
    private static final int NE_Trajectory_Sync_Error_Network = 1; // 错误,网络错误
    private static final int NE_Trajectory_Sync_Error_Database = 2; // 错误,本地数据库错误
    private static final int NE_Trajectory_Sync_Error_Server = 3; // 错误,服务器错误
    private static final int NE_Trajectory_Sync_Error_File = 4; // 错误,本地文件错误
    private static final int NE_Trajectory_Sync_Error_Unknown = 5; // 错误, 不明错误
    private static final int NE_Trajectory_Sync_Error_NotLogin = 12; // 错误,用户未登录

    /**
     * Event kinds the native engine puts in arg1 of message 4203.
     */
    private static final int NE_Trajectory_Sync_Success = 0; // 航迹同步成功
    private static final int NE_Trajectory_Sync_Failed = 1; // 航迹同步失败
    private static final int NE_Trajectory_Sync_Count = 2; // 需要同步的航迹条数
    private static final int NE_Trajectory_Sync_Complete = 3; // 本次航迹备份结束
    private static final int NE_Trajectory_Sync_Cancel = 4; // 取消本次航迹同步

    private static final String TRACK_SHORT_URI = "http://track.example/map/navi.html";

    public static final int TRAJECTORY_SUCCESS = 0;
    public static final int TRAJECTORY_FAILED = -1;

    private static final int SEARCH_POI_TIMEOUT = 120000;

    /**
     * Holder idiom: the JVM initializes sInstance once, on the first getInstance call.
     */
    private static class LazyHolder {
        private static TrackController sInstance = new TrackController();
    }

    private TrackController() {

    }

    public static TrackController getInstance() {
        return LazyHolder.sInstance;
    }

    /**
     * The name is written later, when SearchHandler receives the geocode result on the main
     * thread.
     */
    public void setTrackStartName(GeoPoint geoPoint, String id) {
        SearchHandler searchHandler = new SearchHandler(
                Looper.getMainLooper());
        mStartGeoTrackId.put(searchHandler, id);
        startAntiGeo(geoPoint, searchHandler);
    }

    /**
     * Does the same as setTrackStartName for the end name, then calls addTotalDistance with the
     * same id.
     */
    public void setTrackEndName(GeoPoint geoPoint, String id) {
        SearchHandler searchHandler = new SearchHandler(
                Looper.getMainLooper());
        mEndGeoTrackId.put(searchHandler, id);
        startAntiGeo(geoPoint, searchHandler);

        addTotalDistance(id);
    }

    /**
     * Fills a new NaviTrajectory with the native data for this id.
     */
    private void addTotalDistance(String id) {
        NaviTrajectory outTrajectory = new NaviTrajectory();
        JNITrajectoryControl.sInstance.getTrajectoryById(id, outTrajectory);
    }

    /**
     * The searcher waits up to SEARCH_POI_TIMEOUT, 120000 ms, and replies to the given handler.
     */
    private void startAntiGeo(GeoPoint geoPoint, SearchHandler searchHandler) {
        BNPoiSearcher.getInstance().asynGetPoiByPoint(
                geoPoint, SEARCH_POI_TIMEOUT, searchHandler);
    }

    /**
     * Non-static, so it can reach the id maps of the singleton; there is one instance per request.
     */
    class SearchHandler extends Handler {

        public SearchHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // reverse geocoding result
                case 1003:
                    // On success, a missing or empty POI name is replaced by the default track
                    // name, so each named end gets a label. The start map is checked before the
                    // end map.
                    if (msg.arg1 == 0) {
                        RspData respData = (RspData) msg.obj;
                        SearchPoi poi = (SearchPoi) respData.mData;
                        if (poi != null) {
                            if (mStartGeoTrackId.containsKey(this)) {
                                String id = mStartGeoTrackId.get(this);
                                if (TextUtils.isEmpty(poi.mName)) {
                                    poi.mName = DefaultTrackName;
                                }
                                JNITrajectoryControl.sInstance.updateStartName(
                                        id, poi.mName);
                            } else if (mEndGeoTrackId.containsKey(this)) {
                                String id = mEndGeoTrackId.get(this);
                                if (TextUtils.isEmpty(poi.mName)) {
                                    poi.mName = DefaultTrackName;
                                }
                                JNITrajectoryControl.sInstance.updateEndName(id,
                                        poi.mName);
                            }
                        }
                    }
                    // Runs after both success and failure, so the entry is dropped once result
                    // 1003 is handled. It is removed from the start map, and from the end map only
                    // if it was not in the start map.
                    if (mStartGeoTrackId.remove(this) == null) {
                        mEndGeoTrackId.remove(this);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Handles each native sync event that the cancel check lets through. Success raises the done
     * count and posts progress; for example, the third success of five posts 3 and 5. Failure
     * posts a notify with the kind and the 1-based index of the failing track, which is successes
     * + 1, so after 2 successes it is 3.
     */
    public void handleSyncMessage(Message msg) {
        switch (msg.arg1) {
            case NE_Trajectory_Sync_Success:
                mTrackSyncSuccCount++;
                sendSyncMsg(MSG_TRACK_SYNC_UPDATE, mTrackSyncSuccCount,
                        mTrackSyncAllCount);
                break;
            case NE_Trajectory_Sync_Failed:
                int errno = 0;
                // Request and network errors both map to the network notify; the database, server,
                // file and unknown errors map to the common notify.
                switch (msg.arg2) {
                    case NE_Trajectory_Sync_Error_Network:
                        errno = MSG_NOTIFY_ERROR_NET;
                        break;
                    case NE_Trajectory_Sync_Error_Request:
                        errno = MSG_NOTIFY_ERROR_NET;
                        break;
                    case NE_Trajectory_Sync_Error_Database:
                        errno = MSG_NOTIFY_ERROR_COMMON;
                        break;
                    case NE_Trajectory_Sync_Error_Server:
                        errno = MSG_NOTIFY_ERROR_COMMON;
                        break;
                    case NE_Trajectory_Sync_Error_File:
                        errno = MSG_NOTIFY_ERROR_COMMON;
                        break;
                    case NE_Trajectory_Sync_Error_Unknown:
                        errno = MSG_NOTIFY_ERROR_COMMON;
                        break;
                }
                int id = mTrackSyncSuccCount + 1;
                sendSyncMsg(MSG_TRACK_SYNC_NOTIFY, errno, id);
                break;
            case NE_Trajectory_Sync_Count:
                LogUtil.e("TrackController",
                        "NE_Trajectory_Sync_Count msg.arg2 = " + msg.arg2);
                // The count event starts a round: the total comes from arg2 and the done count is
                // reset. When the total is 0, no progress is posted.
                mTrackSyncAllCount = msg.arg2;
                mTrackSyncSuccCount = 0;
                if (mTrackSyncAllCount != 0) {
                    sendSyncMsg(MSG_TRACK_SYNC_UPDATE, mTrackSyncSuccCount,
                            mTrackSyncAllCount);
                }
                break;
            case NE_Trajectory_Sync_Complete:
                // Chooses the end reason. Not-logged-in wins; otherwise a total of 0 means nothing
                // to sync, zero successes means a common error, and anything else is success,
                // which also saves the sync time. For example, a total of 5 with 2 successes ends
                // as success with count 2.
                int errcode = -1;
                if (NE_Trajectory_Sync_Error_NotLogin == msg.arg2) {
                    sendSyncEndMsg(MSG_END_ERROR_LOGIN, 0);
                    return;
                } else {
                    if (mTrackSyncAllCount == 0) {
                        errcode = MSG_END_NO_TRACK;
                    } else if (mTrackSyncSuccCount == 0) {
                        errcode = MSG_END_ERROR_COMMON;
                    } else {
                        errcode = MSG_END_NO_ERROR;
                        saveTrackSynTime();
                    }
                    // only a successful sync reports the synced count
                    sendSyncEndMsg(errcode,
                            errcode == MSG_END_NO_ERROR ? mTrackSyncSuccCount : 0);
                }
                break;
        }
    }

    /**
     * State of the current sync round; initSyncValue resets it, and the count event resets both
     * counters.
     */
    private int mTrackSyncSuccCount = 0;
    private int mTrackSyncAllCount = 0;
    private boolean mIsTrackSyncing = false;
    private boolean mIsTrackSyncCanceled = false;

    /**
     * Acts only during an active sync that is not yet canceled. The flag is set at once so
     * TrackSyncHandler drops later native events. The native cancel runs on the main thread, and
     * the end message is posted only if it returns 0.
     */
    public void cancelTrackSync() {
        if (mIsTrackSyncing && !mIsTrackSyncCanceled) {
            mIsTrackSyncCanceled = true;
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {

                @Override
                public void run() {
                    if (JNITrajectoryControl.sInstance.cancelSync() == 0) {
                        sendSyncEndMsg(MSG_END_CANCEL, 0);
                    }
                }
            });
        }
    }

    /**
     * Resets the round state and stores the handler for later messages; mHandler stays set after
     * the round ends.
     */
    private void initSyncValue(Handler handler) {
        mIsTrackSyncCanceled = false;
        mTrackSyncSuccCount = 0;
        mTrackSyncAllCount = 0;
        mHandler = handler;
    }

    /**
     * Does nothing while a sync runs. When the check fails, checkCurrentStatus has already posted
     * the end message. With an empty bduss or uid, nothing is posted and the flag stays false. The
     * start message and flag come before native startSync, and a -1 return ends the round with a
     * common error.
     */
    public void startTrackSync(Handler handler) {
        if (!mIsTrackSyncing) {
            initSyncValue(handler);
            if (checkCurrentStatus()) {
                String bduss = NaviAccountUtils.getInstance().syncGetBduss();
                String uid = NaviAccountUtils.getInstance().getUid();
                if (!TextUtils.isEmpty(bduss) && !TextUtils.isEmpty(uid)) {
                    sendSyncMsg(MSG_TRACK_SYNC_START, 0, 0);
                    mIsTrackSyncing = true;
                    if (!mIsTrackSyncCanceled
                            && -1 == JNITrajectoryControl.sInstance.startSync(
                                    bduss, uid)) {
                        sendSyncEndMsg(MSG_END_ERROR_COMMON, 0);
                    }
                }
            }
        }
    }

    /**
     * The network is checked before login, so an offline device always gets the no-network reason.
     */
    private boolean checkCurrentStatus() {
        boolean isOk = false;
        if (!NetworkUtils.isNetworkAvailable(BNaviModuleManager.getContext())) {// 网络判断
            sendSyncEndMsg(MSG_END_ERROR_NO_NET, 0);
        } else if (!NaviAccountUtils.getInstance().isLogin()) {// 登录判断
            sendSyncEndMsg(MSG_END_ERROR_LOGIN, 0);
        } else {
            isOk = true;
        }
        return isOk;
    }

    private Handler mHandler;

    /**
     * Must run before startTrackSync so native events reach handleSyncMessage. Each call creates a
     * new handler.
     */
    public void registerTrackSync() {
        mSyncHandler = new TrackSyncHandler();
        VMsgDispatcher.registerMsgHandler(mSyncHandler);
    }

    /**
     * Unregisters the handler from the latest registerTrackSync call.
     */
    public void unregisterTrackSync() {
        VMsgDispatcher.unregisterMsgHandler(mSyncHandler);
        mSyncHandler = null;
    }

    private TrackSyncHandler mSyncHandler;

    private class TrackSyncHandler extends MsgHandler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // trajectory sync message from the native engine
                case 4203: {
                    // Events that arrive after a cancel are ignored, so the round ends only
                    // through the cancel path's end message.
                    if (!mIsTrackSyncCanceled)
                        handleSyncMessage(msg);
                }
                    break;
            }
        }

        @Override
        public void careAbout() {
            // Subscribes to message 4203 only.
            observe(4203);
        }

    }

    @SuppressLint("SimpleDateFormat")
    private void saveTrackSynTime() {
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy.MM.dd HH:mm:ss");
        String catchDate = formatter.format(date);
        PreferenceHelper.getInstance(BNaviModuleManager.getContext())
                .putString("TRACK_SYN_TIME", catchDate);
    }

    /**
     * Clears the running flag even when no handler is set, so a new sync can start afterwards.
     */
    private void sendSyncEndMsg(int arg1, int arg2) {
        if (mHandler != null) {
            Message syncEndMsg = mHandler
                    .obtainMessage(MSG_TRACK_SYNC_END, arg1, arg2);
            syncEndMsg.sendToTarget();
        }
        mIsTrackSyncing = false;
    }

    private void sendSyncMsg(int what, int arg1, int arg2) {
        // Skips posting quietly when no handler is set.
        if (mHandler != null) {
            Message syncEndMsg = mHandler.obtainMessage(what, arg1, arg2);
            syncEndMsg.sendToTarget();
        }
    }

    /**
     * Returns the native result code unchanged.
     */
    public int deleteTrack(String id) {
        return JNITrajectoryControl.sInstance.delete(id);
    }

    /**
     * Runs on an AsyncTask. The start message is posted on the UI thread before the work, and the
     * end message is posted from the background thread after all deletes.
     */
    public void asyncDeleteAllTrack(Set<String> selected, Handler handler) {
        new TrackDeleteAllTask(handler).execute(selected);
    }

    private class TrackDeleteAllTask extends
            AsyncTask<Set<String>, Void, Void> {
        private Handler handler;

        public TrackDeleteAllTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (handler != null) {
                handler.sendEmptyMessage(MSG_TRACK_BATCH_DELETE_START);
            }
        }

        @Override
        protected Void doInBackground(Set<String>... params) {
            // Copies the set, so changes the caller makes while the task runs do not affect the
            // loop.
            Set<String> selected = new HashSet<String>(params[0]);
            Iterator<String> selectedIter = selected.iterator();
            while (selectedIter.hasNext()) {
                String id = selectedIter.next();
                deleteTrack(id);
            }
            if (handler != null) {
                handler.sendEmptyMessage(MSG_TRACK_BATCH_DELETE_END);
            }
            return null;
        }
    }

    /**
     * The rename result code returns in arg1 of MSG_TRACK_RENAME_END, and the same body returns in
     * msg.obj.
     */
    public void asyncRenameTrack(TrackRenameBody body, Handler handler) {
        new TrackRenameTask(handler).execute(body);
    }

    private class TrackRenameTask extends
            AsyncTask<TrackRenameBody, Void, Integer> {
        private Handler handler;
        private TrackRenameBody body;

        TrackRenameTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (handler != null) {
                handler.sendEmptyMessage(MSG_TRACK_RENAME_START);
            }
        }

        @Override
        protected Integer doInBackground(TrackRenameBody... params) {
            String id = params[0].uuid;
            String newName = params[0].newName;
            // Kept so onPostExecute can attach it to the end message.
            body = params[0];
            return JNITrajectoryControl.sInstance.rename(id, newName);
        }

        @Override
        protected void onPostExecute(Integer result) {
            if (handler != null) {
                Message msg = handler.obtainMessage(MSG_TRACK_RENAME_END,
                        result, 0);
                msg.obj = body;
                msg.sendToTarget();
            }
        }
    }

    public static class TrackRenameBody {
        public String uuid;
        public String newName;
    }

    /**
     * Maps an end reason to text. Success formats the count from arg2 into the message, and an
     * unknown arg1 returns null.
     */
    public String getTrackSyncEndStrId(int arg1, int arg2) {
        String str = null;
        switch (arg1) {
            case MSG_END_NO_ERROR:
                // 同步航迹成功
                str = String.format(
                        StyleManager.getString(R.string.track_syn_success), arg2);
                break;
            case MSG_END_ERROR_NET:
                // 网络连接失败
                str = StyleManager.getString(R.string.track_sync_net_error);
                break;
            case MSG_END_ERROR_NO_NET:
                str = StyleManager.getString(R.string.network_unconnected);
                break;
            case MSG_END_ERROR_LOGIN:
                // 未登录错误
                str = StyleManager.getString(R.string.sync_login_fail);
                break;
            case MSG_END_ERROR_COMMON:
                str = StyleManager.getString(R.string.track_sync_unknown_error);
                break;
            case MSG_END_CANCEL:
                str = StyleManager.getString(R.string.track_sync_cancel);
                break;
            case MSG_END_NO_TRACK:
                str = StyleManager.getString(R.string.track_sync_no_track);
                break;
        }
        return str;
    }

    /**
     * A network failure gives a generic message, a common failure includes the 1-based track
     * index, and any other errno returns null.
     */
    public String getTrackSyncNotifyStr(int errno, int id) {
        String str = null;
        switch (errno) {
            case MSG_NOTIFY_ERROR_NET:
                str = StyleManager.getString(R.string.track_sync_net_error);
                break;
            case MSG_NOTIFY_ERROR_COMMON:
                str = StyleManager.getString(
                        R.string.track_sync_unknown_error_with_index, id);
                break;
        }
        return str;
    }

    /**
     * Builds a share bundle from the track's name, distance, duration and average speed and from
     * the short URL; a null URL gives a null bundle.
     */
    private Bundle getOpenShareTrackBundle(NaviTrajectory listData,
            String shortUrl) {
        Bundle sinaBundle = null;
        if (shortUrl != null) {
            sinaBundle = new Bundle();
            String subject = "Example Route";
            String distance = listData.mDistance;
            String duration = listData.mDuration;
            String nameStr = listData.mName;
            String speed = listData.mAverageSpeed;
            String filepath = "";
            StringBuffer weibocontent = new StringBuffer();
            weibocontent.append(nameStr);
            weibocontent.append("\n详情：");
            weibocontent.append(shortUrl).append(" -[Example Route]");
            sinaBundle.putString("speed", speed);
            sinaBundle.putString("distance", distance);
            sinaBundle.putString("duration", duration);
            sinaBundle.putString("nav_start_end", nameStr);
            sinaBundle.putString("subject", subject);
            sinaBundle.putString("content", weibocontent.toString());
            sinaBundle.putString("filepath", filepath);
            sinaBundle.putString("share_url", shortUrl);
        }
        return sinaBundle;
    }

    /**
     * Created on the first callback and reused for later ones.
     */
    private ShareTools mShareTool = null;

    /**
     * Passes the authorize result to the ShareTools instance, creating it with the given context
     * if needed.
     */
    public void handleSinaCallback(Context context, int requestCode,
            int resultCode, Intent data) {
        if (mShareTool == null) {
            mShareTool = new ShareTools(context, 1);
        }
        mShareTool.onSinaAuthorizeCallback(requestCode, resultCode, data);
    }
}
