/*
 * Hands a QueryCacheTrackTask's response to that task's listener; the task posts it through its
 * Handler, so the callback runs on that Handler's thread.
 */
package com.baidu.trace;

/**
 * 查询缓存轨迹回调任务
 */
final class QueryCacheTrackCallbackTask implements Runnable {

	private QueryCacheTrackTask task = null;

	/**
	 * 构造
	 *
	 * @param task
	 *            查询缓存轨迹任务
	 */
	QueryCacheTrackCallbackTask(QueryCacheTrackTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.listener.onQueryCacheTrackCallback(task.response);
	}

}
