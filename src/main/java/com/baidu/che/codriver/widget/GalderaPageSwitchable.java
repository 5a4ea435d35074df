package com.baidu.che.codriver.widget;

/**
 * Implementations return false when no switch happened, as the no-op singleton does.
 */
public interface GalderaPageSwitchable {
    boolean switchToNextPage();

    boolean switchToPrevPage();
}
