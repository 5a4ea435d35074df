/*
 * Single-method contract for releasing resources through onDestory.
 */
package com.baidu.carlife.scenemvp.presenter2;

public interface Destroyable {
    void onDestory();
}
