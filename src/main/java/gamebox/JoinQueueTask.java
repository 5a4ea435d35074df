/*
 * Joins the shared queue for one game and, once the player is queuing or has a device, starts
 * periodic polling of the queue state. The whole run holds the lock on the manager's callbacks
 * list, the same lock exitQueue and accelerateQueue take, so joining and leaving never interleave.
 * A supplied RankInfo is adopted without contacting the server; otherwise QueueApi.enterQueue is
 * called and its reply goes through parseQueueResponse. Polling runs on its own HandlerThread,
 * re-posting message 6 every queueUpdateInterval seconds until exitQueue clears running and quits
 * the thread.
 */
package gamebox;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import org.json.JSONObject;

public final class JoinQueueTask implements Runnable {
    final QueueManager queueManager;
    /**
     * A null rankInfo means the server must be asked to enter the queue; a non-null one means the
     * position is already known.
     */
    final QueueManager.PlayInfo playInfo;
    final QueueManager.RankInfo rankInfo;

    public JoinQueueTask(QueueManager queueManager, QueueManager.PlayInfo playInfo, QueueManager.RankInfo rankInfo) {
        this.queueManager = queueManager;
        this.playInfo = playInfo;
        this.rankInfo = rankInfo;
    }

    @Override
    public final void run() {
        synchronized (queueManager.callbacks) {
            // A task that arrives while polling is already active does nothing, so a second join
            // never creates a second thread or replaces playInfo.
            if (!queueManager.running) {
                queueManager.playInfo = playInfo;
                if (rankInfo != null) {
                    queueManager.rankInfo = rankInfo;
                    queueManager.rankInfo.gameInfo = queueManager.playInfo.gameInfo;
                    // Listeners hear MSG_QUEUE_IS_QUEUING with JOIN_QUEUE at once, built from the
                    // supplied rank rather than from a server reply.
                    queueManager.notifyCallbacks(QueueManager.QueueStatus.MSG_QUEUE_IS_QUEUING, QueueManager.QueueOperateType.JOIN_QUEUE);
                    if (queueManager.playInfo == null) {
                        throw new IllegalArgumentException("playInfo is null");
                    }
                    // An interval of zero or less starts no polling and leaves running false, so a
                    // later exitQueue returns without contacting the server.
                    if (queueManager.playInfo.queueUpdateInterval > 0 && !queueManager.running) {
                        queueManager.queueThread = new HandlerThread("QueueManager");
                        queueManager.queueThread.start();
                        queueManager.queueHandler = new Handler(queueManager.queueThread.getLooper()) {

                            public final void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                // Checked on each delivery because exitQueue may have cleared
                                // running after this message was queued.
                                if (queueManager.running) {
                                    new StringBuilder("queryQueueInfo gid = ").append(queueManager.playInfo.gameInfo.gid).append(", QueueUpdateType = ").append(QueueManager.QueueOperateType.INTERVAL_UPDATE);
                                    queueManager.parseQueueResponse(QueueApi.fetchQueueInfo(queueManager.appContext, queueManager.playInfo.gameInfo.gid), QueueManager.QueueOperateType.INTERVAL_UPDATE);
                                    if (queueManager.queueThread.isAlive()) {
                                        // The long cast makes the product long, so a 5 second
                                        // interval gives a 5000 ms delay with no int overflow for
                                        // large intervals; nothing is posted once the thread has
                                        // quit.
                                        queueManager.queueHandler.sendEmptyMessageDelayed(6, 1000 * (long) queueManager.playInfo.queueUpdateInterval);
                                    }
                                }
                            }

                        };
                        queueManager.running = true;
                        queueManager.queueHandler.sendEmptyMessageDelayed(6, (long) queueManager.playInfo.queueUpdateInterval *1000 );
                    }
                } else {
                    new StringBuilder("joinQueue gid = ").append(queueManager.playInfo.gameInfo.gid);
                    JSONObject response = QueueApi.enterQueue(queueManager.appContext, queueManager.playInfo.gameInfo.gid);
                    // True only when the reply reports a device (queueRanking 0) or a positive
                    // position; a null reply or a negative ranking notifies failure or no-queue
                    // and starts no polling.
                    if (queueManager.parseQueueResponse(response, QueueManager.QueueOperateType.JOIN_QUEUE)) {
                        if (queueManager.playInfo == null) {
                            throw new IllegalArgumentException("playInfo is null");
                        }
                        if (queueManager.playInfo.queueUpdateInterval > 0 && !queueManager.running) {
                            queueManager.queueThread = new HandlerThread("QueueManager");
                            queueManager.queueThread.start();
                            queueManager.queueHandler = new Handler(queueManager.queueThread.getLooper()) {

                                public final void handleMessage(Message msg) {
                                    super.handleMessage(msg);
                                    if (queueManager.running) {
                                        new StringBuilder("queryQueueInfo gid = ").append(queueManager.playInfo.gameInfo.gid).append(", QueueUpdateType = ").append(QueueManager.QueueOperateType.INTERVAL_UPDATE);
                                        queueManager.parseQueueResponse(QueueApi.fetchQueueInfo(queueManager.appContext, queueManager.playInfo.gameInfo.gid), QueueManager.QueueOperateType.INTERVAL_UPDATE);
                                        if (queueManager.queueThread.isAlive()) {
                                            queueManager.queueHandler.sendEmptyMessageDelayed(6, 1000 * (long) queueManager.playInfo.queueUpdateInterval);
                                        }
                                    }
                                }

                            };
                            queueManager.running = true;
                            queueManager.queueHandler.sendEmptyMessageDelayed(6, 1000 * (long)queueManager.playInfo.queueUpdateInterval);
                        }
                    }
                }
            }
        }
    }
}
