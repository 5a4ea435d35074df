/*
 * Callbacks the controller sends to the showing scene screen: finish with a result flag, confirm,
 * and cancel.
 */
package com.baidu.che.codriver.ui.scenes;

public interface SceneOperationListener {
    void onFinish(boolean flag);
    void onConfirm();
    void onCancel();
}
