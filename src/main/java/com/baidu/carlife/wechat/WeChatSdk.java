/*
 * Sets up shared services for this messaging package and tears down its state. init configures
 * Fresco image loading on top of the OkHttp client from OkHttpProvider, then initializes speech.
 * release closes the session and clears the cached data and the contact list.
 */
package com.baidu.carlife.wechat;

import android.content.Context;

import com.baidu.carlife.wechat.entity.ContactManager;
import com.baidu.carlife.wechat.entity.DataCenter;
import com.baidu.carlife.wechat.http.OkHttpProvider;
import com.baidu.carlife.wechat.session.WeChatSession;
import com.baidu.carlife.wechat.speech.SpeechManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;

/**
 * @note 微信sdk
 */

public final class WeChatSdk {
    /**
     * 初始化
     */
    public static void init(Context context) {
        initImageLoader(context);
        initSpeech();
    }

    private static void initImageLoader(Context context) {
        // With downsampling enabled, Fresco can decode images scaled toward the target size, which
        // uses less memory than decoding at full resolution.
        Fresco.initialize(context, OkHttpImagePipelineConfigFactory.newBuilder(context, OkHttpProvider.getOkHttpClient())
                .setDownsampleEnabled(true)
                .build());
    }

    private static void initSpeech() {
        SpeechManager.getInstance().init();
    }

    public static void release() {
        WeChatSession.close(true);
        DataCenter.getInstance().clear();
        ContactManager.getInstance().clear();
    }
}
