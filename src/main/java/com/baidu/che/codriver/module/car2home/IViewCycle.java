/*
 * Callbacks a page view gets as it loads, animates and unloads.
 */
package com.baidu.che.codriver.module.car2home;

public interface IViewCycle
{
    void onViewLoaded();
    void onViewUnload();
    void onAnimationBegin();
    void onAnimationFinish();
    boolean needAnimation();
}
