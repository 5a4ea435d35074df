/*
 * Carries one search outcome and, when run, hands it to the listener of the task that produced it;
 * SearchTask posts it to a handler, so delivery happens on that handler's thread.
 */
package cn.zenrevik.autosdk;

import cn.zenrevik.autosdk.api.SearchStatus;

import java.util.List;

final class NotifyTask implements Runnable {
	final SearchTask task;
	final SearchStatus status;
	final boolean firstPage;
	final List results;
	final boolean timedOut;

	NotifyTask(SearchTask task, SearchStatus status, boolean firstPage, List results,
			boolean timedOut) {
		this.task = task;
		this.status = status;
		this.firstPage = firstPage;
		this.results = results;
		this.timedOut = timedOut;
	}

	@Override
	public final void run() {
		task.listener.onSearchResult(status, firstPage, results, timedOut);
	}
}
