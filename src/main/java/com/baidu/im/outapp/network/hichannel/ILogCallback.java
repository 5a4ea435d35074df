/*
 * Wraps a native log callback object whose methods d, i, w and e each forward a byte array and its
 * length to sessionJNI. The public constructor allocates the native object and connects it back to
 * this Java instance. Ownership can later be handed to the native side or taken back.
 */
package com.baidu.im.outapp.network.hichannel;

public class ILogCallback {
	private long swigCPtr;
	protected boolean swigCMemOwn;

	protected ILogCallback(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(ILogCallback obj) {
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
				sessionJNI.delete_ILogCallback(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	protected void swigDirectorDisconnect() {
		// Clearing ownership first makes delete() drop the pointer without freeing the native
		// object.
		swigCMemOwn = false;
		delete();
	}

	public void swigReleaseOwnership() {
		swigCMemOwn = false;
		// Updates the local flag and the native side together, so both agree on who frees the
		// object.
		sessionJNI.ILogCallback_change_ownership(this, swigCPtr, false);
	}

	public void swigTakeOwnership() {
		swigCMemOwn = true;
		sessionJNI.ILogCallback_change_ownership(this, swigCPtr, true);
	}

	public void d(byte[] str, int len) {
		sessionJNI.ILogCallback_d(swigCPtr, this, str, len);
	}

	public void i(byte[] str, int len) {
		sessionJNI.ILogCallback_i(swigCPtr, this, str, len);
	}

	public void w(byte[] str, int len) {
		sessionJNI.ILogCallback_w(swigCPtr, this, str, len);
	}

	public void e(byte[] str, int len) {
		sessionJNI.ILogCallback_e(swigCPtr, this, str, len);
	}

	public ILogCallback() {
		this(sessionJNI.new_ILogCallback(), true);
		sessionJNI.ILogCallback_director_connect(this, swigCPtr, swigCMemOwn,
				true);
	}

}
