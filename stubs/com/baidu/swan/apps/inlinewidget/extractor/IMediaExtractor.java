// Stand-in for the mini-app runtime's media extractor widget (the runtime is not here; type only).
package com.baidu.swan.apps.inlinewidget.extractor;

public interface IMediaExtractor {
}
