/*
 * Background search job: checks the keyword, fetches one page through SearchRequest with up to
 * three tries, and posts the outcome to the handler as a NotifyTask. The volatile cancelled flag
 * is checked between steps and after each try; once it is seen, the task returns without
 * notifying.
 */
package cn.zenrevik.autosdk;

import android.os.Handler;
import android.text.TextUtils;

import cn.zenrevik.autosdk.api.SearchMode;
import cn.zenrevik.autosdk.api.SearchResultListener;
import cn.zenrevik.autosdk.api.SearchStatus;

import java.util.List;

public final class SearchTask implements Runnable {
	private static final int maxTries = 3;

	public volatile boolean cancelled = false;
	private String keyword = null;
	private int page = 0;
	private SearchMode mode = SearchMode.ALL;

	private Handler handler;
	SearchResultListener listener = null;

	public SearchTask(String keyword, int page, SearchMode mode){
		this.mode = mode;
		this.keyword = keyword;
		this.page = page;
	}

	
	public final void setListener(Handler handler, SearchResultListener listener) {
		this.handler = handler;
		this.listener = listener;
	}

	
	@Override
	public final void run() {
		if (cancelled)
			return;

		if (TextUtils.isEmpty(keyword)) {
			if (listener != null)
				notifyResult(SearchStatus.FAILED, page == 0, null, false);
			return;
		}

		if (cancelled)
			return;

		boolean isTimeout = false;

		SearchRequest request = new SearchRequest(mode);
		if (cancelled)
			return;

		List results = null;
		int[] status = { 0 };

		// tries-- != 0 allows exactly maxTries fetches: with 3 the loop runs while tries is 3, 2
		// and 1, and stops earlier once a fetch returns a list.
		int tries = maxTries;
		while (results == null && tries-- != 0) {
			long startTimeMs = System.currentTimeMillis();

			results = request.fetch(keyword, page, status);
			long endTimeMs = System.currentTimeMillis();

			// Only the last try's duration counts; a call longer than 8000 ms marks the failure as
			// timed out.
			isTimeout = endTimeMs - startTimeMs > 8000 ? true : false;

			if (cancelled)
				return;
		}
		if (cancelled)
			return;

		if (results == null) {
			// A status of 1 from the fetch is reported as a timeout whatever the duration.
			if (status[0] == 1) {
				if (listener != null)
					notifyResult(SearchStatus.FAILED, page == 0, null, true);
			} else {
				if (listener != null)
					notifyResult(SearchStatus.FAILED, page == 0, null, isTimeout);
			}
			return;
		}

		if (listener != null) {
			notifyResult(SearchStatus.SUCCESS, page == 0, results, false);
		}
	}

	private void notifyResult(SearchStatus status, boolean firstPage, List results, boolean isTimeout) {
		if (handler != null) {
			NotifyTask notifyTask = new NotifyTask(this, status, firstPage, results, isTimeout);
			handler.post(notifyTask);
		}
	}
}
