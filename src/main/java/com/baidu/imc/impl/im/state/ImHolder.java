/*
 * Lazily creates one shared holder pairing a storage channel with a transfer delegate. Call create
 * before getInstance, which returns null until then. The constructor wraps the default FileStorage
 * in a FileSender and uses it as the initial delegate; the setters replace the current values,
 * while getDefaultChannel and getSessionDelegate keep returning the originals.
 */
package com.baidu.imc.impl.im.state;

import com.baidu.imc.api.StorageApi;
import com.baidu.imc.api.TransferApi;

/**
 * 持有信道与代理的单例
 */
public class ImHolder {

	// 当前实例
	private static volatile ImHolder instance;
	
	// 默认信道，可通过 setChannel 替换
	private FileStorage	defaultChannel = new FileStorage();
	/**
	 * Field initializers run before the constructor body, so the FileSender built there receives
	 * this default FileStorage.
	 */
	private StorageApi channel = defaultChannel;
	
	private FileSender sessionDelegate;
	private TransferApi delegate;

	public static ImHolder getInstance() {
		return instance;
	}

	public static void create(BosConfig localMapDownloadManager) {
		// Double-checked locking on the volatile field; calls after the first ignore their
		// argument.
		if (instance == null) {
			synchronized (ImHolder.class) {
				if (instance == null) {
					instance = new ImHolder(localMapDownloadManager);
				}
			}
		}
	}

	private ImHolder(BosConfig localMapDownloadManager) {

		sessionDelegate = new FileSender(channel, localMapDownloadManager);
		delegate 	    = sessionDelegate;
	}

	public StorageApi getChannel() {
		return channel;
	}

	public void setChannel(StorageApi channel) {
		this.channel = channel;
	}

	public TransferApi getDelegate() {
		return delegate;
	}

	public void setDelegate(TransferApi delegate) {
		this.delegate = delegate;
	}

	public StorageApi getDefaultChannel() {
		return defaultChannel;
	}

	
	public TransferApi getSessionDelegate() {
		return sessionDelegate;
	}

}
