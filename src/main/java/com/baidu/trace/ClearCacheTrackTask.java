/*
 * Performs a cache-clear request for the given entity and tag lists, then reports back through a
 * Handler. run blocks on TrackNetworkSender.clearCache, marks the response with status 14001 and a
 * failure message when that returns false, and posts a ClearCacheTrackCallbackTask that reads
 * response and listener from this object, which is why those two fields are package-visible.
 */
package com.baidu.trace;

import android.content.Context;
import android.os.Handler;

import com.baidu.trace.api.track.ClearCacheTrackResponse;
import com.baidu.trace.api.track.OnTrackListener;

import java.util.List;

/**
 * 清空缓存轨迹任务
 */
final class ClearCacheTrackTask implements Runnable {

	/**
	 * 服务上下文
	 */
	private Context context = null;

	private List entityIds = null;

	private List tagIds = null;

	/**
	 * 响应
	 */
	final ClearCacheTrackResponse response;

	/**
	 * handler
	 */
	private Handler handler = null;

	/**
	 * 轨迹监听器
	 */
	final OnTrackListener listener;

	/**
	 * 构造
	 * 
	 * @param context
	 *            服务上下文
	 * @param entityIds
	 *            第一个条件列表
	 * @param tagIds
	 *            第二个条件列表
	 * @param response
	 *            响应
	 * @param handler
	 *            handler
	 * @param listener
	 *            轨迹监听器
	 */
	ClearCacheTrackTask(Context context, List entityIds, List tagIds,
			ClearCacheTrackResponse response, Handler handler,
			OnTrackListener listener) {
		this.context = context;
		this.entityIds = entityIds;
		this.tagIds = tagIds;
		this.response = response;
		this.handler = handler;
		this.listener = listener;
	}

	@Override
	public void run() {
		if (!TrackNetworkSender.clearCache(context, entityIds, tagIds)) {
			response.setStatus(14001);
			response.setMessage("请求失败");
		}
		// Posted in both outcomes, so the listener hears back whether or not the clear succeeded.
		handler.post(new ClearCacheTrackCallbackTask(this));
	}

}
