/*
 * Creates a shortcut with a title and url; registered via GameBoxManager.setShortcutHandler.
 */
package com.baidu.gamebox.manager.service;

import android.content.Context;

public interface ShortcutHandler {
    void createShortcut(Context context, String title, String url);
}
