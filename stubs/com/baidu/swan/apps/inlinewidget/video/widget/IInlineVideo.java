// Stand-in for the mini-app runtime's inline video widget (the runtime is not here; type only).
package com.baidu.swan.apps.inlinewidget.video.widget;

public interface IInlineVideo {
}
