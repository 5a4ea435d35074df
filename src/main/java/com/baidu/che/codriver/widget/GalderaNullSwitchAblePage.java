/*
 * Singleton GalderaPageSwitchable that never changes page: both switches return false, as does the
 * interface's default jump.
 */
package com.baidu.che.codriver.widget;

public class GalderaNullSwitchAblePage implements GalderaPageSwitchable {

    public static GalderaNullSwitchAblePage getInstance() {

        return InstanceHolder.INSTANCE;
    }

    private GalderaNullSwitchAblePage() {
    }

    @Override
    public boolean switchToNextPage() {
        return false;
    }

    @Override
    public boolean switchToPrevPage() {
        return false;
    }

    /**
     * The holder class defers creating the instance until getInstance is first called.
     */
    private static class InstanceHolder {
        static final GalderaNullSwitchAblePage INSTANCE = new GalderaNullSwitchAblePage();
    }
}
