/*
 * Keeps the queue state of one game session in a process-wide singleton and reports each change to
 * registered listeners. JoinQueueTask sets playInfo, joins and starts the polling thread;
 * parseQueueResponse turns each server reply into updates of rankInfo or playInfo.deviceInfo plus
 * a QueueStatus tagged with the operation that caused it. exitQueue and accelerateQueue hand their
 * server calls to a shared executor, and that work synchronizes on the callbacks list, which also
 * serves as the state lock.
 */
package gamebox;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.widget.TextView;

import com.baidu.gamebox.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class QueueManager {
    /**
     * volatile so the double-checked locking in getInstance never publishes a half-built instance.
     */
    private static volatile QueueManager instance;
    public final List<WeakReference<QueueQueryCallback>> callbacks = new ArrayList<>();
    public PlayInfo playInfo;
    /**
     * volatile because exitQueue, accelerateQueue and the poller read it outside the callbacks
     * lock.
     */
    public volatile boolean running;
    public RankInfo rankInfo;
    HandlerThread queueThread;
    Handler queueHandler;
    private GameAccountConfig queueDevice;
    Context appContext;
    // 禁止外部实例化
    private QueueManager(Context context) {
        appContext = context.getApplicationContext();
    }

    public static QueueManager getInstance(Context context) {
        if (instance == null) {
            synchronized (QueueManager.class) {
                if (instance == null) {
                    instance = new QueueManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns true when the reply shows the player queuing or holding a device, which
     * JoinQueueTask uses to decide whether to start polling; playInfo must already be set.
     * Example: {"queueRanking":3,"queueWaitTime":15} sets rankInfo to 3 and 15, reports
     * MSG_QUEUE_IS_QUEUING and returns true.
     */
    boolean parseQueueResponse(JSONObject response, QueueOperateType operateType) {
        if (null != response) {
            new StringBuilder("parseQueueQuery response: ").append(response);
            // A missing key yields -2, which falls into the negative branch and is reported as
            // MSG_QUEUE_NO_QUEUE.
            final int code = response.optInt("queueRanking", -2);
            if (code == 0) { // 分配到设备
                QueueQueryInfo queueQuery = new QueueQueryInfo();
                queueQuery.padCode = response.optString("padCode");
                queueQuery.usedTime = response.optInt("usedTime");
                queueQuery.totalTime = response.optInt("totalTime");
                queueQuery.deviceToken = response.optString("deviceToken");

                queueDevice = DeviceService.parseAccountState(response);

                // With no deviceInfo the assigned device details are stored nowhere, but listeners
                // are still told MSG_QUEUE_HAS_DEVICE.
                if (playInfo.deviceInfo != null) {
                    playInfo.deviceInfo.deviceId = queueQuery.padCode;
                    playInfo.deviceInfo.usedTime = queueQuery.usedTime;
                    playInfo.deviceInfo.totalTime = queueQuery.totalTime;
                    playInfo.deviceInfo.token = queueQuery.deviceToken;
                    if (queueDevice != null) {
                        playInfo.deviceInfo.gameAccountConfigInfo = queueDevice;
                    }
                }
                notifyCallbacks(QueueStatus.MSG_QUEUE_HAS_DEVICE, operateType);
                return true;
            } else if (code > 0) { // 正在排队
                // Updating the existing object in place keeps any reference already handed to a
                // listener or to bindRankView current.
                if (rankInfo != null) {
                    rankInfo.queueRanking = response.optInt("queueRanking");
                    rankInfo.queueWaitTime = response.optInt("queueWaitTime");
                } else {
                    // Created on the first queuing reply, including after exitQueue has reset
                    // rankInfo to null.
                    rankInfo = new RankInfo(response.optInt("queueRanking"),
                            response.optInt("queueWaitTime"));
                }
                rankInfo.gameInfo = playInfo.gameInfo;
                notifyCallbacks(QueueStatus.MSG_QUEUE_IS_QUEUING, operateType);
                return true;
            } else {// code < 0
                notifyCallbacks(QueueStatus.MSG_QUEUE_NO_QUEUE, operateType);
            }
        } else {
            notifyCallbacks(QueueStatus.MSG_QUEUE_QUERY_FAILED, operateType);
        }
        return false;
    }

    // 退出排队
    public final void exitQueue() {
        // Unlocked fast path; the state is checked again under the lock because a join or another
        // exit may run before this task does.
        if (!running) {
            return;
        }
        if (playInfo == null) {
            throw new IllegalArgumentException("playInfo is null");
        }
        EventBus2.ExecutorHolder2.INSTANCE.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (callbacks) {
                    if (!running) {
                        return;
                    }

                    // Zero from the server means the exit succeeded; in either case local polling
                    // is stopped below.
                    if (QueueApi.exitQueue(appContext, playInfo.gameInfo.gid) == 0) {
                        notifyCallbacks(QueueStatus.MSG_QUEUE_EXIT_SUCCESS, QueueOperateType.EXIT);
                    } else {
                        notifyCallbacks(QueueStatus.MSG_QUEUE_EXIT_FAILED, QueueOperateType.EXIT);
                    }
                    // Removing pending messages and quitting the thread stops the poller, and its
                    // isAlive check keeps a poll already in progress from re-posting.
                    queueHandler.removeCallbacksAndMessages(null);
                    queueThread.quit();
                    running = false;
                    rankInfo = null;
                }
            }
        });
    }

    /**
     * This method's monitor only guards the two checks; the server work runs later on the executor
     * under the callbacks lock. Unlike exitQueue, a call before any join throws, because playInfo
     * is checked first.
     */
    public final synchronized void accelerateQueue() {
        if (playInfo == null) {
            throw new IllegalArgumentException("playInfo is null");
        }

        if (!running) {
            return;
        }

        EventBus2.ExecutorHolder2.INSTANCE.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (callbacks) {
                    // The queue state is fetched and reported before and after the jump request,
                    // so listeners get ACCELERATE_BEFORE and then ACCELERATE_AFTER and can compare
                    // the two positions.
                    new StringBuilder("queryQueueInfo gid = ").append(playInfo.gameInfo.gid).append(", QueueUpdateType = ").append(QueueOperateType.ACCELERATE_BEFORE);
                    JSONObject queueResponse = QueueApi.fetchQueueInfo(appContext, playInfo.gameInfo.gid);
                    parseQueueResponse(queueResponse, QueueOperateType.ACCELERATE_BEFORE);

                    JSONObject response = QueueApi.jumpQueue(appContext, playInfo.gameInfo.gid);
                    new StringBuilder("accelerateQueue: ").append(response);

                   new StringBuilder("queryQueueInfo gid = ").append(playInfo.gameInfo.gid).append(", QueueUpdateType = ").append(QueueOperateType.ACCELERATE_AFTER);
                    queueResponse = QueueApi.fetchQueueInfo(appContext, playInfo.gameInfo.gid);
                    parseQueueResponse(queueResponse, QueueOperateType.ACCELERATE_AFTER);
                }
            }
        });
    }

    public final DeviceInfo getDeviceInfo() {
        if (playInfo != null) {
            return playInfo.deviceInfo;
        }
        return null;
    }

    /**
     * Listeners run on the calling thread, which may be the executor or the polling thread, while
     * the callbacks lock is held.
     */
    void notifyCallbacks(QueueStatus status, QueueOperateType type) {
        new StringBuilder("notifyQueueQueryCallback QueueStatus: ").append(status).append(", QueueOperateType: ").append(type);
        synchronized (callbacks) {
            for (int i = 0; i < callbacks.size(); i++) {
                final QueueQueryCallback cb = callbacks.get(i).get();
                if (cb != null) {
                    cb.onQueueStatus(status, type);
                } else {
                    // Example: with [A, cleared, B], index 1 is removed, i drops to 0, and the
                    // next pass at index 1 reaches B.
                    callbacks.remove(callbacks.get(i));
                    // 删除后下一项移到当前位置
                    i--;
                }
            }
        }
    }

    /**
     * Duplicates are matched by identity, so registering the same listener twice keeps one entry;
     * cleared entries are not pruned here.
     */
    public final void addCallback(QueueQueryCallback cb) {
        synchronized (callbacks) {
            for (WeakReference<QueueQueryCallback> ref : callbacks) {
                if (ref.get() == cb) {
                    return;
                }
            }
            callbacks.add(new WeakReference<>(cb));
        }
    }

    /**
     * view must contain TextViews with ids ranking and timing; a null rankInfo leaves them
     * unchanged.
     */
    public final void bindRankView(RankInfo rankInfo, View view) {
        if (rankInfo != null) {
            ((TextView) view.findViewById(R.id.ranking)).setText(String.valueOf(rankInfo.queueRanking));
            ((TextView) view.findViewById(R.id.timing)).setText(getTimingText(rankInfo.queueWaitTime));
        }

    }

    /**
     * Example: 15 gives the first string with "15" filled in, 45 gives the second and 90 the
     * third; only the first band shows the number, and zero or negative values fall into it.
     */
    private String getTimingText(int waitTime) { // passing queueWaitTime
        // 排队等待时间分三段显示: <=20, 21~60, >60
        if (waitTime <= 20) {
            return appContext.getString(R.string.gb_queue_dlg_timing_one, String.valueOf(waitTime));
        } else if (waitTime <= 60) {
            return appContext.getString(R.string.gb_queue_dlg_timing_two);
        } else {
            return appContext.getString(R.string.gb_queue_dlg_timing_three);
        }
    }

    public static final class RankInfo {
        public int queueRanking; // 排队状态查询回调玩家自己排队位置字段

        public int queueWaitTime; // 排队状态查询回调中排队等待时间

        public GameInfo gameInfo;

        public RankInfo(int ranking, int remaining) {
            queueRanking = ranking;
            queueWaitTime = remaining;
        }

        @Override
        public String toString() {
            return "RankInfo{" +
                    "queueRanking=" + queueRanking +
                    ", queueWaitTime=" + queueWaitTime +
                    ", gameInfo=" + gameInfo +
                    '}';
        }
    }

    /**
     * Session input installed by JoinQueueTask; deviceInfo receives the assigned device, and a
     * queueUpdateInterval of zero or less disables polling.
     */
    public static final class PlayInfo {
        public GameInfo gameInfo;

        public DeviceInfo deviceInfo;

        public int queueUpdateInterval; // 排队状态定时刷新间隔时间 second 外部传入数据

        public PlayInfo(GameInfo gameInfo, DeviceInfo deviceInfo, int queueUpdateInterval) {
            this.gameInfo = gameInfo;
            this.deviceInfo = deviceInfo;
            this.queueUpdateInterval = queueUpdateInterval;
        }

        @Override
        public String toString() {
            return "PlayInfo{" +
                    "gameInfo=" + gameInfo +
                    ", deviceInfo=" + deviceInfo +
                    ", queueUpdateInterval=" + queueUpdateInterval +
                    '}';
        }
    }

    /**
     * Receives each status together with the operation that produced it; implementations are held
     * weakly, so the caller must keep its own strong reference.
     */
    public interface QueueQueryCallback {
        void onQueueStatus(QueueStatus status, QueueOperateType type);
    }

    public static final class QueueInfo {
        public int playCount;

        public int queueWaitTime; // 排队等待时间

        public QueueInfo(int count, int remaining) {
            playCount = count;
            queueWaitTime = remaining;
        }

        @Override
        public String toString() {
            return "QueueInfo{" +
                    "playCount=" + playCount +
                    ", queueWaitTime=" + queueWaitTime +
                    '}';
        }
    }

    /**
     * Filled from a device-assigned reply and then copied into playInfo.deviceInfo; the object
     * itself is not kept.
     */
    public static final class QueueQueryInfo {
        public String padCode; // 有设备返回 设备ID
        public String deviceToken; // 排队状态查询回调中 设备token
        public int usedTime; // 已使用时间
        public int totalTime; // 总共可使用时间
    }

    /**
     * IS_QUEUING, HAS_DEVICE, NO_QUEUE and QUERY_FAILED come from joins and status replies; the
     * two EXIT values come only from exitQueue.
     */
    public enum QueueStatus {
        MSG_QUEUE_IS_QUEUING, // 正在排队

        MSG_QUEUE_HAS_DEVICE, // 分配到设备

        MSG_QUEUE_NO_QUEUE, // 未在排队

        MSG_QUEUE_QUERY_FAILED, // 排队状态查询失败

        MSG_QUEUE_EXIT_SUCCESS, // 退出排队成功

        MSG_QUEUE_EXIT_FAILED // 退出排队失败
    }

    public enum QueueOperateType {
        JOIN_QUEUE, //排队
        INTERVAL_UPDATE, // 自动刷新
        ACCELERATE_BEFORE, // 加速前更新排队状态
        ACCELERATE, // 加速
        ACCELERATE_AFTER, // 加速后更新排队状态
        EXIT // 退出
    }
}
