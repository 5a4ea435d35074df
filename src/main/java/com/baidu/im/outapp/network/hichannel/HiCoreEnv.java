/*
 * Wraps a native environment object that is set up with a config path, an IP list, channel info
 * and logging settings, and then hands out and destroys sessions. Each method forwards this
 * wrapper's pointer and its arguments to sessionJNI. Argument wrappers are passed both as a raw
 * address, taken from their getCPtr, and as the Java object itself. The Java side imposes no order
 * on these calls.
 */
package com.baidu.im.outapp.network.hichannel;

public class HiCoreEnv {
	private long swigCPtr;
	protected boolean swigCMemOwn;

	protected HiCoreEnv(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(HiCoreEnv obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@SuppressWarnings("deprecation")
	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				sessionJNI.delete_HiCoreEnv(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public HiCoreEnv() {
		this(sessionJNI.new_HiCoreEnv(), true);
	}

	public boolean initEnv(String libjathCfgPath) {
		return sessionJNI.HiCoreEnv_initEnv(swigCPtr, this, libjathCfgPath);
	}

	public boolean deinitEnv() {
		return sessionJNI.HiCoreEnv_deinitEnv(swigCPtr, this);
	}

	public void initIpist(IpList list) {
		sessionJNI.HiCoreEnv_initIpist(swigCPtr, this, IpList.getCPtr(list),
				list);
	}

	public void initChannelInfo(Channelinfo channelInfo) {
		sessionJNI.HiCoreEnv_initChannelInfo(swigCPtr, this,
				Channelinfo.getCPtr(channelInfo), channelInfo);
	}

	public HiCoreSession createSession(String iface) {
		// A returned address of 0 becomes null. Otherwise the session wrapper is built with
		// ownership set to false, so the session is released through destroySession.
		long cPtr = sessionJNI.HiCoreEnv_createSession(swigCPtr, this, iface);
		return (cPtr == 0) ? null : new HiCoreSession(cPtr, false);
	}

	public void destroySession(HiCoreSession pSession) {
		sessionJNI.HiCoreEnv_destroySession(swigCPtr, this,
				HiCoreSession.getCPtr(pSession), pSession);
	}

	public void enableLog(int logLevel) {
		sessionJNI.HiCoreEnv_enableLog(swigCPtr, this, logLevel);
	}

	public void set_log_callback(ILogCallback cb) {
		sessionJNI.HiCoreEnv_set_log_callback(swigCPtr, this,
				ILogCallback.getCPtr(cb), cb);
	}

}
