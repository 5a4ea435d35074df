/*
 * Runs a cached-track query off the caller's thread and delivers the outcome through a Handler.
 * run lets TrackNetworkSender.queryCache fill a fresh list, flags the response with 14001 and a
 * failure message when the call returns false, stores the list and posts a
 * QueryCacheTrackCallbackTask, which passes the response to the listener.
 */
package com.baidu.trace;

import android.content.Context;
import android.os.Handler;

import com.baidu.trace.api.track.CacheTrackInfo;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.QueryCacheTrackRequest;
import com.baidu.trace.api.track.QueryCacheTrackResponse;

import java.util.ArrayList;

/**
 * 查询缓存轨迹任务
 *
 */
final class QueryCacheTrackTask implements Runnable {

	/**
	 * 服务上下文
	 */
	private Context context = null;

	/**
	 * 请求
	 */
	private QueryCacheTrackRequest request = null;

	/**
	 * 响应
	 */
	final QueryCacheTrackResponse response;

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
	 * @param request
	 *            请求
	 * @param response
	 *            响应
	 * @param handler
	 *            handler
	 * @param listener
	 *            轨迹监听器
	 */
	QueryCacheTrackTask(Context context, QueryCacheTrackRequest request,
			QueryCacheTrackResponse response, Handler handler,
			OnTrackListener listener) {
		this.context = context;
		this.request = request;
		this.response = response;
		this.handler = handler;
		this.listener = listener;
	}

	@Override
	public void run() {
		ArrayList<CacheTrackInfo> result = new ArrayList<CacheTrackInfo>();
		if (!TrackNetworkSender.queryCache(context, request, result)) {
			response.setStatus(14001);
			response.setMessage("请求失败");
		}
		// Set even on failure, so the response receives a non-null list holding whatever
		// queryCache added, possibly nothing.
		response.setResult(result);
		handler.post(new QueryCacheTrackCallbackTask(this));
	}

}
