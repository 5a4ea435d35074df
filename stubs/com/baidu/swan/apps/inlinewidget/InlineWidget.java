// Stand-in for the mini-app runtime's inline widget type (the runtime is not here): a native view a mini-app page
// embeds; the rtc room's controls are such widgets. No member is called.
package com.baidu.swan.apps.inlinewidget;

public interface InlineWidget {
}
