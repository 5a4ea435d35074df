/*
 * Contract to ask whether soft input is shown and to report that it closed.
 */
package com.baidu.carlife.view.softinputphonekey;

public interface SoftInputCallback {

    boolean isSoftInputShown();

    void onSoftInputClosed();
}
