/*
 * Creates no inline widgets: every method returns null, whether inline video, live video, media
 * extractor, RTC room or RTC item is asked for. The invoker and class name are ignored. Callers
 * therefore receive null instead of a widget and have to handle that case.
 */
package com.baidu.swan.apps.adaptation.implementation;

import com.baidu.swan.apps.adaptation.interfaces.IInlineWidgetFactory;
import com.baidu.swan.apps.inlinewidget.extractor.IMediaExtractor;
import com.baidu.swan.apps.inlinewidget.rtcroom.controller.RtcController;
import com.baidu.swan.apps.inlinewidget.rtcroom.controller.RtcVideoView;
import com.baidu.swan.apps.inlinewidget.video.widget.IInlineVideo;
import com.baidu.webkit.sdk.plugin.ZeusPluginFactory;

public class NoOpInlineWidgetFactory implements IInlineWidgetFactory {
    @Override
    public IInlineVideo getInlineVideo(ZeusPluginFactory.Invoker invoker, String className) {
        return null;
    }

    @Override
    public IInlineVideo getInlineLive(ZeusPluginFactory.Invoker invoker, String className) {
        return null;
    }

    @Override
    public IMediaExtractor getMediaExtractor(ZeusPluginFactory.Invoker invoker, String className) {
        return null;
    }

    @Override
    public RtcController getInlineRtcRoom(ZeusPluginFactory.Invoker invoker, String className) {
        return null;
    }

    @Override
    public RtcVideoView getInlineRtcItem(ZeusPluginFactory.Invoker invoker, String className) {
        return null;
    }
}
