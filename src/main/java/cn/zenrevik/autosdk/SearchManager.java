/*
 * Starts searches. Each call cancels the running task, builds a new SearchTask for page 0, gives
 * it the listener and a main-thread handler, and runs it on ThreadPool.
 */
package cn.zenrevik.autosdk;

import android.os.Handler;
import android.os.Looper;

import cn.zenrevik.autosdk.api.SearchMode;
import cn.zenrevik.autosdk.api.SearchResultListener;
import cn.zenrevik.autosdk.utils.LoadPriority;
import cn.zenrevik.autosdk.utils.ThreadPool;

public final class SearchManager implements Searcher2 {
	/**
	 * 当前正在进行的搜索任务，新的搜索开始时会取消它
	 */
	private volatile SearchTask currentTask = null;
	private String keyword = "";
	private int page = 0;
	private Handler handler = null;
	
	
	public SearchManager(){
		handler = new MainHandler2(Looper.getMainLooper());
	}
	
	@Override
	public final void search(final String keyword, final SearchMode mode, final SearchResultListener listener){
		this.keyword = keyword;
		this.page = 0;
		
		// Cancelling only sets the flag; the old task returns at its next check of it.
		if(currentTask != null){
			currentTask.cancelled = true;
			currentTask = null;
		}
		
		currentTask = new SearchTask(this.keyword, this.page, mode);
		currentTask.setListener(handler, listener);
		int threadPriority = LoadPriority.NET;
		ThreadPool.execute(currentTask);
	}
}
