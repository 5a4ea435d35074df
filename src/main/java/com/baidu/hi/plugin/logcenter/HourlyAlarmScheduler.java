/*
 * Schedules a repeating broadcast of the configured hourly action, limited to the configured
 * package. The first broadcast comes one hour from now and then one every hour after that, on the
 * elapsed-realtime clock, waking the device. A null context or config is logged and ignored.
 */
package com.baidu.hi.plugin.logcenter;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

public class HourlyAlarmScheduler {
	private static PendingIntent hourlyAlarmIntent = null;
	
	public static void scheduleHourlyAlarm(Context context, ReceiverActionConfig config) {
		if (context == null) {
			LogCenterLogger.error("Can not schedule hourly alarm because context is null");
			return;
		}
		
		if (config == null) {
			LogCenterLogger.error("Can not schedule hourly alarm because actionConfiguration is null");
			return;
		}
		
		AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		
		Intent intent = new Intent();
		intent.setAction(config.hourlyAlarmAction);
		intent.setPackage(config.packageName);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses a matching PendingIntent, so scheduling
		// again replaces the earlier alarm rather than adding a second one.
		hourlyAlarmIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		alarmManager.setRepeating(
				AlarmManager.ELAPSED_REALTIME_WAKEUP,
				SystemClock.elapsedRealtime() + LogCenterConstants.ONE_HOUR_MILLIS,
				LogCenterConstants.ONE_HOUR_MILLIS,
				hourlyAlarmIntent
				);	
		
		LogCenterLogger.info("Alarmer: Start to repeat alarm. Action " + config.hourlyAlarmAction);
	}
}
