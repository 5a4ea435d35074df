/*
 * Two yes-or-no status queries: whether something is active and whether it is busy.
 */
package com.baidu.che.codriver.widget;

public interface StatusFlags {

    boolean isActive();

    boolean isBusy();
    

}
