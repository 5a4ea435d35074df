package com.baidu.che.codriver.nlu;

public interface OnNluParseListener {
    /** The understood text and the time the parsing took (ms). */
    void onParseResult(NluResult result, long costTime);
}
