package com.baidu.swan.apps.core.diagnostics;

/**
 * Launch tips log texts.
 */
final class TipsTexts {
    static final String FCP_TIMEOUT_MESSAGE = "\u9996\u5c4f\u6e32\u67d3\u8d85\u65f6";

    private TipsTexts() {
    }
}
