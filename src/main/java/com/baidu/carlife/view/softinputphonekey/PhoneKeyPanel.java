/*
 * Contract for a panel that can report whether it is showing and hide itself.
 */
package com.baidu.carlife.view.softinputphonekey;

public interface PhoneKeyPanel {
    boolean isShowing();
    void hide();
}
