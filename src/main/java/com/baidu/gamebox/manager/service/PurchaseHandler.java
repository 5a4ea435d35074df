/*
 * Starts a purchase for a queue entry and play session from an activity; set through
 * GameBoxManager.setPurchaseHandler.
 */
package com.baidu.gamebox.manager.service;

import android.app.Activity;

import gamebox.QueueManager;

public interface PurchaseHandler {
    void purchase(Activity activity,
                  QueueManager.QueueInfo queueInfo,
                  QueueManager.PlayInfo session);
}
