package com.baidu.platform.comjni.base.versionupdate;

import com.baidu.platform.comjni.NativeLibraries;

public class NAVersionUpdate extends NativeLibraries {
	/**
	 * Stays 0 until create runs, so any earlier call passes 0 to the native layer.
	 */
	private int handle = 0;
	
	/**
	 * 在引擎创建实例化NA对象
	 * @return
	 * native句柄
	 */
	public int create() {
		// Not synchronized, unlike release and setVerUpdateParams.
		handle = nativeCreate();
		return handle;
	}
	
	/**
	 * 释放NA对象
	 * @return
	 * native层返回值
	 */
	public synchronized int release() {
		return nativeRelease(handle);
	}
	
	/**
	 * 升级参数设置
	 * @param strUpdateUrl
	 * @param strUpdateParams
	 */
	public synchronized void setVerUpdateParams(String strUpdateUrl, String strUpdateParams) {
		nativeSetVerUpdateParams(handle, strUpdateUrl, strUpdateParams);
	}
	
	//引擎服务创建实例化NA对象
	private native int nativeCreate();
	
	//释放引擎层创建的实例化NA对象
	private native int nativeRelease(int handle);
	
	/**
	 * app升级参数设置
	 * @param nativeInstance 版本实例化标记
	 * @param strUpdateUrl
	 * @param strUpdateParams
	 */
	private native void nativeSetVerUpdateParams(int nativeInstance, String strUpdateUrl, String strUpdateParams);
}
