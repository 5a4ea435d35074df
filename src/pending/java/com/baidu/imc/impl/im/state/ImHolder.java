package com.baidu.imc.impl.im.state;

import com.baidu.imc.core.Channel;
import com.baidu.imc.core.Delegate;

/**
 * 持有信道与代理的单例
 */
public class ImHolder {

	// 当前实例
	private static volatile ImHolder instance;
	
	// 默认信道，可通过 setChannel 替换
	private FileStorage	defaultChannel = new FileStorage();
	private Channel channel = defaultChannel;
	
	private FileSender sessionDelegate;
	private Delegate delegate;

	/**
	 * Null until create has run.
	 */
	public static ImHolder getInstance() {
		return instance;
	}

	public static void create(LocalMapDownloadManager localMapDownloadManager) {
		if (instance == null) {
			synchronized (ImHolder.class) {
				if (instance == null) {
					instance = new ImHolder(localMapDownloadManager);
				}
			}
		}
	}

	private ImHolder(LocalMapDownloadManager localMapDownloadManager) {

		// The sender gets the channel held at construction, so a later setChannel does not hand it
		// the new channel.
		sessionDelegate = new FileSender(channel, localMapDownloadManager);
		delegate 	    = sessionDelegate;
	}

	public Channel getChannel() {
		return channel;
	}

	public void setChannel(Channel channel) {
		this.channel = channel;
	}

	public Delegate getDelegate() {
		return delegate;
	}

	public void setDelegate(Delegate delegate) {
		this.delegate = delegate;
	}

	/**
	 * The default channel stays reachable after setChannel replaces the active one.
	 */
	public Channel getDefaultChannel() {
		return defaultChannel;
	}

	
	public Delegate getSessionDelegate() {
		return sessionDelegate;
	}

}
