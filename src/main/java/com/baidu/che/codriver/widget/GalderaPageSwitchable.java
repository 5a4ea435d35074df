package com.baidu.che.codriver.widget;

/**
 * Implementations return false when no switch happened, as the no-op singleton does.
 */
public interface GalderaPageSwitchable {
    boolean switchToNextPage();

    boolean switchToPrevPage();

    /** Jumps to the given page; one that can't jump reports false. */
    default boolean switchToCurrentPage(int pageIndex) {
        return false;
    }
}
