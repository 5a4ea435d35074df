/*
 * Supplies one process-wide CommonHandlerThread named "VMsgHandlerThread", created lazily.
 */
package com.baidu.navisdk.util.common;

public class VMsgHandlerThread extends CommonHandlerThread {

	private static volatile VMsgHandlerThread sInstance = null;

	private VMsgHandlerThread(String name) {
		super(name);
	}

	public static VMsgHandlerThread getInstance(){
		// The volatile field with double-checked locking ensures only one instance is built and
		// other threads see it fully constructed.
		if(sInstance == null){
			synchronized (VMsgHandlerThread.class) {
				if(sInstance == null){
					sInstance = new VMsgHandlerThread("VMsgHandlerThread");
				}
			}
		}
		return sInstance;
	}

}
