/*
 * Runs a Looper-backed polling loop that uploads collected track points and keeps the server
 * connection alive. The constructor wires the service's handler and context into a TrackUploader
 * and recreates the static queues, so each new instance replaces the collections used by the
 * static methods. Collected points wait in per-id pending queues, are moved by flushQueues into
 * CacheQueue.entries, and leave as batches via sendTrackBatch or TrackNetworkSender.sendAll. Each
 * UploadRunnable pass picks one branch by priority (socket mode, then heartbeat mode, then ready)
 * and reposts itself only in some branches; stopLooper ends the loop.
 */
package com.baidu.trace;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.platform.comapi.util.NetworkUtil;
import com.baidu.trace.net.TraceSender;
import com.baidu.trace.util.TimeUtil;

import java.lang.ref.WeakReference;
import java.util.Deque;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

public final class TraceSyncThread extends Thread {

	/** 服务上下文 */
	private Context serviceContext = null;

	/** 服务对象 */ 
	private WeakReference<LBSTraceService> serviceRef = null;

	/** 轮询线程的Handler */
	private LooperHandler looperHandler = null;

	/** 轮询任务 */
	private UploadRunnable pollTask = null;

    /** 服务的消息处理器 */
    private Handler traceHandler = null;

    /** socket模式下的轮询计数 */
    private int idleCount = 0;

    /** 上次发送socket重连广播的时间 */
    private long lastReconnectTime = 0L;

	/** 轨迹上传器 */
	protected TrackUploader uploader = null;

	
	/** socket模式 */
	private boolean socketMode = false;

	/**
	 * Set together with socketMode by setModes; while socket mode is off it selects the heartbeat
	 * branch of each poll, and in realtime passes it enables the timeout check.
	 */
	private boolean heartbeatMode = false;
	
	/**
	 * Checked only when neither socket nor heartbeat mode is on; cleared by resetState.
	 */
	protected boolean ready = false;

	/** 上次采集上传时间 */
	private long lastTrackTime = 0L;

	/** 上次批量发送检查时间 */
	private long lastHeartbeatTime = System.currentTimeMillis();

	/** keepalive包上传时间 */
	private long lastKeepAliveTime = System.currentTimeMillis();
	
	// 轮询间隔
	protected static int uploadInterval = TrackUploader.interval;
	
	/** 发送数据队列  */
	protected static Deque<TrackUploader.TrackItem> cacheQueue = null;
	
	/** 采集数据队列  */
	private static Map<Integer, Queue<TrackUploader.TrackItem>> pendingQueues = null;
	
	/** 采集数据队列开始时间 */
	private static Map<Integer, Integer> queueStartTimes = null;
	
	/** 是否实时 */
	protected static boolean realtimeEnabled = false;
	
	/** 最近一次向服务端发送数据时间  */
	protected static int lastSendTime = 0;
	
	/**
	 * Set after a socket-mode flush and cleared by resetState; while true, heartbeat-mode passes
	 * poll every 2000 ms.
	 */
	protected static boolean overloaded = false;
	
	/**
	 * Also set by the socket-mode flush; outside realtime it forces 2000 ms heartbeat polls and
	 * the full-cache path, and in the ready branch it selects the send path and code 143.
	 */
	protected static boolean backlogged = false;
	
	/** 批量发送的时间窗口（毫秒） */
	protected static int cacheWindow = 30000;;

/**  构造函数  */	
	public TraceSyncThread(LBSTraceService service) {
		// The service is held weakly but read right away, so it must be alive during construction.
		serviceRef = new WeakReference<>(service);
		traceHandler = serviceRef.get().getTraceHandler();
		serviceContext = serviceRef.get().getServiceContext();
        uploader = new TrackUploader(serviceRef, traceHandler);
		pollTask = new UploadRunnable();
		// Static collections are recreated here, so queues added through an earlier instance are
		// dropped.
		queueStartTimes = new LinkedHashMap<Integer, Integer>();
		pendingQueues = new LinkedHashMap<Integer, Queue<TrackUploader.TrackItem>>();
		cacheQueue = new LinkedList<TrackUploader.TrackItem>();
	}

/** 移除采集数据队列 */
	protected static void removeQueue(int id) {
		pendingQueues.remove(id);
		queueStartTimes.remove(id);
	}
	
	protected static void addQueue(int id, Queue<TrackUploader.TrackItem> queue) {
		pendingQueues.put(id, queue);
		// Records the add time from TimeUtil.now(); flushQueues compares this against
		// CacheQueue.maxAge.
		queueStartTimes.put(id, TimeUtil.now());
	}
	
	protected static void sendTimeoutMessage(Handler handler) {
		// Sends message 4 only when a start time is set, mode is 1 and more than 60 TimeUtil.now()
		// units have passed since it.
		if (TimeUtil.startTime > 0) {
			if (TraceConfig.mode == 1
					&& TimeUtil.now() - TimeUtil.startTime > 60) {
				if (handler != null) {
					handler.obtainMessage(4).sendToTarget();
				}
			}
		}
		
	}

	protected static void flushQueues(boolean withAge) {
		// Nothing to do before construction or after clearQueues, when the map is null.
		if (pendingQueues == null || pendingQueues.size() == 0) {
			return;
		}

		Iterator<Map.Entry<Integer, Queue<TrackUploader.TrackItem>>> it = pendingQueues
				.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<Integer, Queue<TrackUploader.TrackItem>> entry = it.next();
			if (entry == null) {
				continue;
			}
			Queue<TrackUploader.TrackItem> q = entry.getValue();
			Integer id = entry.getKey();
			if (q == null || id == null) {
				continue;
			}

			Integer startTime = queueStartTimes.get(id);
			// A queue without a start time is skipped and stays pending.
			if (startTime == null) {
				continue;
			}

			int now = TimeUtil.now();

			// With withAge, a queue younger than CacheQueue.maxAge is emptied without being moved
			// and the whole loop ends there, leaving later queues for the next call.
			if (withAge && (now - startTime) < CacheQueue.maxAge) {
				q.clear();
				return;
			}
			
			// Items go to the tail of CacheQueue.entries in their queue order.
			while (q.size() > 0) {
				TrackUploader.TrackItem poped = q.poll();
				CacheQueue.entries.offerLast(poped);
			}
			
			try {
				queueStartTimes.remove(id);
				// Removing through the iterator allows deleting the entry mid-iteration without a
				// ConcurrentModificationException.
				it.remove();
			} catch (Exception e) {
			
			}
		}
	}

	protected static void clearQueues() {
		// Collections are nulled, not just cleared; flushQueues and getPendingCount then treat
		// them as empty.
		if (queueStartTimes != null) {
			queueStartTimes.clear();
			queueStartTimes = null;
		}
		
		if (pendingQueues != null) {
			pendingQueues.clear();
			pendingQueues = null;
		}
		
		if (cacheQueue != null) {
			cacheQueue.clear();
			cacheQueue = null;
		}
	}

	/** 按保活周期调整轮询间隔 */
	protected static void adjustInterval() {
		// The entry count per window is taken before the interval changes, so the window is
		// rescaled to the same count: with cacheWindow 30000, interval 12000 and keepAliveSeconds
		// 5, count is 2, interval rounds down to 10000, uploadInterval becomes 5000 and
		// cacheWindow 20000.
		int numEntries = cacheWindow / TrackUploader.interval;
		
		if (TrackUploader.interval <= TraceConfig.keepAliveSeconds * 1000) {
			uploadInterval = TrackUploader.interval;
		} else {
			TrackUploader.interval = TrackUploader.interval / 5000 * 5000;
			if (TrackUploader.interval % (TraceConfig.keepAliveSeconds * 1000) == 0) {
				uploadInterval = TraceConfig.keepAliveSeconds * 1000;
			} else {
				// When the rounded interval is not a multiple of the keep-alive period, polling
				// falls back to 5000 ms, which always divides the rounded interval.
				uploadInterval = 5000;
			}
		}
		
		cacheWindow = numEntries * TrackUploader.interval;
	}

	protected static int getPendingCount() {
		// Sums cacheQueue and CacheQueue.entries; the per-id pending queues are not counted.
		int result = 0;

		if (cacheQueue != null) {
			result += cacheQueue.size();
		}
		
		if (CacheQueue.entries != null) {
			result += CacheQueue.entries.size();
		}
		
		return result;
	}

/**  发送实时轨迹信息到服务端 */
	private static boolean sendTrackBatch(TraceSyncThread th) {
		int now = TimeUtil.now();
		// Packet type 9 is built with the current time; a null or empty result means nothing goes
		// out and CacheQueue is cleared instead.
		byte[] array = PacketBuilder.build((short) 9, now);
		if (array != null && array.length > 0) {
			CacheQueue.trim(now);
			TraceSender.send(array, th.traceHandler);
			return true;
		}

		CacheQueue.clear();
		return false;
	}

	/**  发送心跳数据到服务端*/
	private static void sendHeartbeat(TraceSyncThread th) {
		// A null heartbeat buffer is skipped.
		byte[] array = TraceJniInterface.getInstance().buildHeartbeatData();
		if (array != null) {
			TraceSender.send(array, th.traceHandler);
		}
	}

	protected final void resetState() {

		lastSendTime = 0;
		overloaded = false;
		backlogged = false;
		realtimeEnabled = false;
		
		
		this.heartbeatMode = false;
		this.socketMode = false;
		this.ready = false;

	}

	protected final void resetReconnectTime(long time) {
		// Zero makes the next socket-mode pass restart the 900-unit reconnect timer from that
		// pass.
		this.lastReconnectTime = 0L;
	}

	protected final void setModes(boolean heartBeat, boolean socketMode) {
		this.heartbeatMode = heartBeat;
		this.socketMode = socketMode;
		if (!socketMode)
			/** 退出socket模式时重置轮询计数 */
			this.idleCount = 0;
	}

	protected final void stopLooper() {
		// Pending polls are removed first; quitSafely (API 18+) still delivers messages already
		// due, while quit drops all of them.
		if (this.looperHandler != null && this.pollTask != null) {
			/** 移除轮询任务 */
			this.looperHandler.removeCallbacks(this.pollTask);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				this.looperHandler.getLooper().quitSafely();
			} else {
				this.looperHandler.getLooper().quit();
			}
		}

		// A null handler stops the socket branch from rescheduling if a pass is still running.
		this.pollTask = null;
		this.looperHandler = null;
	}

	@Override
	public final void run() {
		// The Looper must be prepared on this thread before the handler is created, so the handler
		// and every poll run here; loop blocks until stopLooper quits it.
		Looper.prepare();
		looperHandler = new LooperHandler();
		looperHandler.post(pollTask);
		Looper.loop();
	}
	
/** 轮询线程的Handler */
	static final class LooperHandler extends Handler {
		@Override
		public final void handleMessage(Message msg) {
			super.handleMessage(msg);
		}

	}

/** 轮询任务 */
	final class UploadRunnable implements Runnable {

		private TraceSyncThread owner = null;

		private UploadRunnable() {
			this.owner = TraceSyncThread.this;
		}

		@Override
		public final void run() {
			// In realtime mode, upload runs at most once per TrackUploader.interval ms, measured
			// from the last upload rather than the poll delay.
			if (realtimeEnabled) {
				if (owner.heartbeatMode) {
					sendTimeoutMessage(owner.traceHandler);
				}
				
				if ((owner.uploader != null)
						&& ((System.currentTimeMillis() - lastTrackTime) >= TrackUploader.interval)) {
					lastTrackTime = System.currentTimeMillis();
					owner.uploader.upload();
				}
			}

			if (owner.socketMode) {
				owner.idleCount++;
				// A flush happens when passes with waiting data add up to exactly 60000 ms or the
				// cache holds at least a minute's worth, e.g. with interval 5000 after 12 passes
				// or 12 items.
				int sendCacheCount = cacheQueue != null ? cacheQueue.size()
						: 0;
				if (sendCacheCount > 0) {
					if ((1 * 60 * 1000 == (owner.idleCount * TrackUploader.interval))
							|| (sendCacheCount >= (1 * 60 * 1000 / TrackUploader.interval))) {
						owner.idleCount = 0;
						flushQueues(false);
						TrackNetworkSender.sendAll(false);
						// These flags make later heartbeat-mode passes poll every 2000 ms and,
						// outside realtime, take the full-cache path.
						overloaded = true;
						backlogged = true;
					}
				} else {
					// An empty cache resets the count, so only consecutive passes with waiting
					// data add up.
					owner.idleCount = 0;
				}
				
				/** 定期广播socket重连 */
				if (0 == owner.lastReconnectTime) {
					owner.lastReconnectTime = TimeUtil.now();
				}
				// The broadcast goes out at most once per 900 TimeUtil.now() units and needs a
				// context.
				if (TimeUtil.now() - owner.lastReconnectTime >= 900L
						&& owner.serviceContext != null) {
					owner.lastReconnectTime = TimeUtil.now();
					Intent intent = new Intent(
							"com.baidu.trace.action.SOCKET_RECONNECT");
					owner.serviceContext.sendBroadcast(intent);
				}

				if (owner.looperHandler != null) {
					// Socket mode reschedules at uploadInterval whenever the handler exists.
					owner.looperHandler.postDelayed(this, uploadInterval);
				}
				return;
			}

			if (owner.heartbeatMode) {
				owner.idleCount = 0;
				
				flushQueues(true);
				int numPending = getPendingCount();
				// Delay is uploadInterval normally, 2000 ms while overloaded or while backlogged
				// outside realtime.
				int poll = uploadInterval;
				if (overloaded) {
					poll = 2000;
				}
				if (!realtimeEnabled && backlogged) {
					poll = 2000;
				}

				// Capacity is cacheWindow / interval, e.g. 30000 / 5000 = 6 entries; below it,
				// batches go once per cacheWindow ms and keepalives once per keepAliveSeconds.
				if ((numPending < (cacheWindow / TrackUploader.interval))
						&& (realtimeEnabled || !backlogged)) {
					// 缓存未满 并且 实时模式或无积压数据
						if (System.currentTimeMillis() - owner.lastHeartbeatTime >= cacheWindow) {
							owner.lastHeartbeatTime = System.currentTimeMillis();
							if (numPending > 0) {
								// 批量发送失败时改发心跳包
								if (!sendTrackBatch(owner)) {
									owner.lastKeepAliveTime = System.currentTimeMillis();
									sendHeartbeat(owner);
								}
							} else {
								// 超出 keepalive 包的上传时间 准备发送keepalive包
								if (System.currentTimeMillis() - owner.lastKeepAliveTime >= TraceConfig.keepAliveSeconds * 1000) {
									owner.lastKeepAliveTime = System.currentTimeMillis();
									sendHeartbeat(owner);
								}
							}
						} else { //只发送keepalive包
							if ((System.currentTimeMillis() - owner.lastKeepAliveTime) >= (TraceConfig.keepAliveSeconds * 1000)) {
								owner.lastKeepAliveTime = System.currentTimeMillis();
								sendHeartbeat(owner);
							}
						}
					} else {
						// 缓存已满
							boolean trackSent = sendTrackBatch(owner);
							if (!trackSent) {// 发送轨迹数据失败，且超过 keepalive 包的上传时间 发送keepalive包
								if (System.currentTimeMillis() - owner.lastKeepAliveTime >= TraceConfig.keepAliveSeconds * 1000) {
									owner.lastKeepAliveTime = System.currentTimeMillis();
									sendHeartbeat(owner);
								}
							}
							// Resetting the window time delays the next scheduled batch by a full
							// cacheWindow after this forced send.
							owner.lastHeartbeatTime = System.currentTimeMillis();
					}

				owner.looperHandler.postDelayed(this, poll);// 重新规定调度的时间
				return;
			}

	        if (owner.ready) {
				// Reached only when neither socket nor heartbeat mode is on.
				flushQueues(true);
				int numPending = getPendingCount();
				// 没有待发送的数据
				if (numPending <= 0 && !backlogged) {
					// Packet type 12 is built only when nothing is pending; if it can't be built
					// or the network or sender isn't ready, message 141 goes to the service
					// handler and the pass ends without rescheduling.
					byte[] array = PacketBuilder.build(
							(short) 12, TimeUtil.now());

					if (array == null || !NetworkUtil.isNetworkAvailable(owner.serviceContext) || !TraceSender.isReady()) {
						if (owner.traceHandler != null) {
							Message msg = owner.traceHandler.obtainMessage(141);
							msg.arg1 = 141;
							msg.sendToTarget();
						}
						return;
					}
					// After this send the pass posts nothing, so polling continues only if the
					// runnable is posted again.
					lastSendTime = TimeUtil.now();
					SessionStarter.start(owner.traceHandler);
					TraceSender.send(array, owner.traceHandler);
				} else {
					if (NetworkUtil.isNetworkAvailable(owner.serviceContext) && TraceSender.isReady()) {
						if (!sendTrackBatch(owner)) {
							sendHeartbeat(owner);
						}
						// With data pending and a usable connection, this path repeats every 2000
						// ms.
						owner.looperHandler.postDelayed(this, 2000L);
						return;
					} else {
						// 网络或连接不可用
						TrackNetworkSender.sendAll(false);
						if (owner.traceHandler != null) {
							Message msg = owner.traceHandler.obtainMessage(141);
							// arg1 is 143 when data is pending or backlogged, otherwise 141; this
							// path does not repost the loop.
							if (numPending > 0 || backlogged) {
								msg.arg1 = 143;
							} else {
								msg.arg1 = 141;
							}
							msg.sendToTarget();
						}
					}
				}
			}
		}
	}
}
