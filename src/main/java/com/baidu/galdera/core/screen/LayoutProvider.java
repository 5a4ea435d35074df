package com.baidu.galdera.core.screen;

/**
 * Part of the main screen that the food list hands a shop name to: it searches the place by name for navigation.
 */
public interface LayoutProvider {
    void innerNameSearch(String destination);
}
