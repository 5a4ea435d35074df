/*
 * Hands a ClearCacheTrackTask's response to that task's listener; the task posts it through its
 * Handler, so the callback runs on that Handler's thread.
 */
package com.baidu.trace;

/**
 * 清空缓存轨迹回调任务
 *
 */
final class ClearCacheTrackCallbackTask implements Runnable {

	private ClearCacheTrackTask task = null;

	/**
	 * 构造
	 *
	 * @param task
	 *            清空缓存轨迹任务
	 */
	ClearCacheTrackCallbackTask(ClearCacheTrackTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.listener.onClearCacheTrackCallback(task.response);
	}

}
