// Stand-in for the mini-app runtime's inline-widget hook (the runtime is not here): the native views it embeds.
package com.baidu.swan.apps.adaptation.interfaces;

import com.baidu.swan.apps.inlinewidget.extractor.IMediaExtractor;
import com.baidu.swan.apps.inlinewidget.rtcroom.controller.RtcController;
import com.baidu.swan.apps.inlinewidget.rtcroom.controller.RtcVideoView;
import com.baidu.swan.apps.inlinewidget.video.widget.IInlineVideo;
import com.baidu.webkit.sdk.plugin.ZeusPluginFactory;

public interface IInlineWidgetFactory {
    IInlineVideo getInlineVideo(ZeusPluginFactory.Invoker invoker, String className);

    IInlineVideo getInlineLive(ZeusPluginFactory.Invoker invoker, String className);

    IMediaExtractor getMediaExtractor(ZeusPluginFactory.Invoker invoker, String className);

    RtcController getInlineRtcRoom(ZeusPluginFactory.Invoker invoker, String className);

    RtcVideoView getInlineRtcItem(ZeusPluginFactory.Invoker invoker, String className);
}
