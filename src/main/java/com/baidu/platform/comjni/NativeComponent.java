package com.baidu.platform.comjni;

public abstract class NativeComponent extends NativeLibraries {
	
	protected volatile long mNativePointer;
	
	//create object in native
	public abstract long create();

	//release object in native
	public abstract int dispose();
	
	/**
	 * 回收时释放native对象
	 */
	@Override
	protected void finalize() throws Throwable {
		
		// Runs dispose when the object is finalized, releasing the native instance.
		dispose();
		super.finalize();
	}
}
