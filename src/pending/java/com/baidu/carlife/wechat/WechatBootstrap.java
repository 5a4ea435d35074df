/*
 * Sets up and tears down the static state that the chat feature depends on. init must run first:
 * it starts Fresco's image pipeline on the OkHttp client from HttpClientProvider, with
 * downsampling enabled, and then initialises the data manager singleton. release marks the feature
 * stopped in WechatConfig before it clears the message manager and releases the session manager.
 * Nothing here stops release from running before init, or either method from running twice.
 */
package com.baidu.carlife.wechat;

import android.content.Context;

import com.baidu.carlife.wechat.config.WechatConfig;
import com.baidu.carlife.wechat.data.WechatDataManager;
import com.baidu.carlife.wechat.manager.WechatMessageManager;
import com.baidu.carlife.wechat.manager.WechatSessionManager;
import com.baidu.carlife.wechat.network.HttpClientProvider;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;

public final class WechatBootstrap {

	public static void init(Context context) {
		initImagePipeline(context);
		initWechatData();
	}

	private static void initImagePipeline(Context context) {
		// Images are loaded through the same OkHttp client that HttpClientProvider hands out, so
		// they share its configuration.
		Fresco.initialize(context, OkHttpImagePipelineConfigFactory.newBuilder(context, HttpClientProvider.getClient())
				.setDownsampleEnabled(true)
				.build());
	}
	
	private static void initWechatData() {
		WechatDataManager.getInstance().init();
	}
	
	public static void release() {
		WechatConfig.setStopped(true);
		WechatMessageManager.getInstance().clear();
		WechatSessionManager.getInstance().release();
	}
}
