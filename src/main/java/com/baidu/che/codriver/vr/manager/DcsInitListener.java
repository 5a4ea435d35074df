package com.baidu.che.codriver.vr.manager;

/**
 * Told when the dialog SDK has connected and is ready.
 */
public interface DcsInitListener {
    void onInitSuccess();
}
