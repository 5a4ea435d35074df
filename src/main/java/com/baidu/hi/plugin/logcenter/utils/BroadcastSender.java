/*
 * Sends an Intent as a broadcast limited to the sending app's own package, logging the action
 * first; a null context or intent is logged as an error and nothing is sent.
 */
package com.baidu.hi.plugin.logcenter.utils;

import android.content.Context;
import android.content.Intent;

import com.baidu.hi.plugin.logcenter.LogCenterLogger;

public class BroadcastSender {

	public static void sendPackageBroadcast(Context context,
                                            Intent intent) {
		if (context != null) {
			if (intent != null) {
				LogCenterLogger.info("Receiver: send broadcast. PackageName: "
						+ context.getPackageName() + " Action: "
						+ intent.getAction());
				// Setting the package limits delivery to receivers inside this same app.
				intent.setPackage(context.getPackageName());
				context.sendBroadcast(intent);
			} else {
				LogCenterLogger.error("intent is null in IM");
			}
		} else {
			LogCenterLogger.error("context is null in IM");
		}
	}
}
