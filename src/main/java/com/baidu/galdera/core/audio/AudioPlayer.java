/*
 * Keeps a single-thread executor that init, prepareWithList and configure each create, or that
 * postTask creates if none exists; tasks posted from the main thread run on it one at a time in
 * submission order.
 */
package com.baidu.galdera.core.audio;

import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AudioPlayer {
	
	private ExecutorService mThreadExecutor;

	public void init(String passwd) {
		createExecutor();
	}

	public void prepareWithList(String listFile, ArrayList<String> files, String passwd) {
		createExecutor();
	}
	
	public void configure(int line, int channel, int bits) {
		createExecutor();
	}
	
	public void onStart() {
		
	}
	
	public void onStop() {
		
	}
	
	public void onPause() {
		
	}
	
	public void onResume() {
		
	}
	
	public boolean isPlaying() {
		return false;
	}
	
	public void writeData(byte[] bytes, int size) {
		
	}
	
	public void pause() {
		
	}
	
	public void play() {
		
	}
	
	public void seek() {
		
	}
	
	public void stop() {
		
	}
	
	private void createExecutor() {
		mThreadExecutor = Executors.newSingleThreadExecutor();
	}

	/**
	 * A task posted from the main looper thread is queued so it runs off that thread; from any
	 * other thread it runs synchronously on the caller, so it may finish before tasks still
	 * queued.
	 */
	protected void postTask(Runnable task) {
		if (isMainThread()) {
			if (mThreadExecutor == null) {
				createExecutor();
			}
			mThreadExecutor.execute(task);
		} else {// child thread directly run
			task.run();
		}
	}

	/**
	 * Compares thread IDs with the main Looper's thread to choose the postTask path.
	 */
	protected boolean isMainThread() {
		return (Looper.getMainLooper().getThread().getId() == Thread
				.currentThread().getId());
	}

}
