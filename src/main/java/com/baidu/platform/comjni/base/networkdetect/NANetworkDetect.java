package com.baidu.platform.comjni.base.networkdetect;

import com.baidu.platform.comjni.NativeComponent;

public class NANetworkDetect extends NativeComponent {

	/**
	 * 构造函数
	 */
	public NANetworkDetect() {
	
		// Creates the native instance during construction, so mNativePointer is set before
		// networkDetect can be called.
		create();
	}
	
	/**
	 * 在引擎创建实例化
	 * @return
	 * 返回实例化对象
	 */
	@Override
	public long create() {
		mNativePointer = nativeCreate();
		return mNativePointer;
	}

	/**
	 * 网络检测对象释放
	 * @return
	 * native层返回值
	 */
	@Override
	public int dispose() {
		// Releases the current pointer once and clears it; dispose may run again from finalize.
		if (mNativePointer == 0) {
			return 0;
		}
		int ret = nativeRelease(mNativePointer);
		mNativePointer = 0;
		return ret;
	}
	
	/**
	 * 网络测试
	 * @param param
	 * 传入查询参数
	 * @return
	 * 是否成功
	 */
	public boolean networkDetect(String param) {
		return nativeNetworkDetect(mNativePointer, param);
	}
	
	//在引擎创建实例化NA对象
	private native long nativeCreate();
	
	/**
	 * 释放在native层创建的实例化NA对象
	 * @param nativeInstance
	 * @return
	 */
	private native int nativeRelease(long nativeInstance);
	
	/**
	 * 网络测试
	 * @param nativeInstance
	 * @param param
	 * @return
	 */
	private native boolean nativeNetworkDetect(long nativeInstance, String param);
}
