/*
 * Turns the five LogCenter broadcasts named in ReceiverActionConfig into level changes, stored
 * countdowns and upload or cleanup calls. Reschedule broadcasts apply a new Logcat and/or FileLog
 * level at once and store a duration in LogCenterPreference. Each later hourlyAlarmAction
 * broadcast adds one to the matching stored counter, and once the counter reaches the duration it
 * restores the default level. The same alarm also drives periodic, rescheduled and specific
 * uploads and the clearing of overdue logs through the action handler. All state between
 * broadcasts lives in the preference store, so counts carry over from one broadcast to the next.
 * registerReceiver must run before any of these broadcasts can arrive.
 */
package com.baidu.hi.plugin.logcenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.baidu.hi.plugin.logcenter.utils.DateUtils2;

/**
 * Receiver for the LogCenter hourly alarm and reschedule/upload broadcasts.
 */
public class LogCenterBroadcastReceiver extends BroadcastReceiver {
    /**
     * Source of the action names, the Logcat/FileLog level setters, the preference store and the
     * action handler. The constructor accepts null, so each method checks this field before using
     * it.
     */
    private LogCenter logCenter;

    public LogCenterBroadcastReceiver(LogCenter logCenter) {
        this.logCenter = logCenter;
    }

    /**
     * Subscribes this receiver to all five configured actions on the given context. With a null
     * context or a missing configuration it only logs an error and registers nothing. Pair each
     * successful call with unregisterReceiver on the same context.
     */
    public void registerReceiver(Context context) {
        if (context != null) {
            if (logCenter != null && logCenter.getActionConfiguration() != null) {
                LogCenterLogger.info("Receiver: Start to register receiver. Package Name " + logCenter.getActionConfiguration().packageName);
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(logCenter.getActionConfiguration().rescheduleFileLogAction);
                intentFilter.addAction(logCenter.getActionConfiguration().rescheduleLogcatAction);
                intentFilter.addAction(logCenter.getActionConfiguration().rescheduleLogAction);
                intentFilter.addAction(logCenter.getActionConfiguration().hourlyAlarmAction);
                intentFilter.addAction(logCenter.getActionConfiguration().uploadFileAction);
                // From Android 13 (TIRAMISU) the RECEIVER_NOT_EXPORTED flag keeps the receiver
                // from being exported to other apps. On older releases the package-scoped
                // permission string limits senders to holders of that permission, and the null
                // handler makes onReceive run on the main thread.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    context.registerReceiver(this, intentFilter, context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
                }

                LogCenterLogger.info("Receiver: Register receiver. Action " + logCenter.getActionConfiguration().rescheduleFileLogAction);
                LogCenterLogger.info("Receiver: Register receiver. Action " + logCenter.getActionConfiguration().rescheduleLogcatAction);
                LogCenterLogger.info("Receiver: Register receiver. Action " + logCenter.getActionConfiguration().rescheduleLogAction);
                LogCenterLogger.info("Receiver: Rregister receiver. Action " + logCenter.getActionConfiguration().hourlyAlarmAction);
                LogCenterLogger.info("Receiver: Register receiver. Action " + logCenter.getActionConfiguration().uploadFileAction);
            } else {
                LogCenterLogger.error("Can not schedule hourly alarm because actionConfiguration is null.");
            }
        } else {
            LogCenterLogger.error("Can not schedule hourly alarm because Context is null.");
        }
    }

    /**
     * Removes this receiver from the context. Android throws IllegalArgumentException if the
     * receiver was not registered on that context, so call this only after registerReceiver has
     * registered it.
     */
    public void unregisterReceiver(Context context) {
        if (context != null) {
            LogCenterLogger.info("Receiver: Start to unregister receiver.");
            context.unregisterReceiver(this);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Does nothing unless the intent, the LogCenter and its action configuration are all
        // present. Otherwise the action is compared with each configured name in turn, and only
        // the first branch that matches runs.
        if (intent != null && logCenter != null && logCenter.getActionConfiguration() != null) {
            LogCenterLogger.info("Receiver receive intent:" + intent.getAction() + " className:" + logCenter.getActionConfiguration().className);

            // The alarm branch runs up to six independent steps in a fixed order. Each step reads
            // its own duration and counter keys, so a step whose duration is 0 (the stored
            // default) is skipped.
            if (logCenter.getActionConfiguration().hourlyAlarmAction.equals(intent.getAction())) {
                // 步骤1: 重新调度FileLog。
                if (logCenter.getLogcat() != null) {
                    LogCenterLogger.info("Receiver: Receive alarm to reschedule FileLogs ------- " + logCenter.getActionConfiguration().className);
                    logCenter.getLogcat().rescheduleFileLogs();
                }

                // 步骤2: 判断和处理logcatLevel的定时任务。
                if (logCenter.getPreference() != null) {
                    LogCenterLogger.info("Receiver: Receive alarm to try to reschedule Logcat Level ------- " + logCenter.getActionConfiguration().className);

                    // A duration of 0 or below means no Logcat reschedule is active. Example with
                    // duration 3: the first two alarms store counts 1 and 2; on the third alarm
                    // 2+1 reaches 3, so the default level is restored and both keys are removed.
                    int durations = logCenter.getPreference().getIntOrDefault(LogCenterPreference.PreferenceKey.LOGCAT_LEVEL_RESCHEDULE_ALARM_DURATION, LogCenterPreference.defaultInt);
                    if (durations > 0) {
                        int alarmCount = logCenter.getPreference().getInt(LogCenterPreference.PreferenceKey.LOGCAT_LEVEL_RESCHEDULE_ALARM_COUNT) + 1;
                        if (alarmCount >= durations) {
                            LogCenterLogger.info("Receiver: Receive alarm to reset logcatLevel.");
                            // Falls back to ERROR's level (16) when no default Logcat level has
                            // been stored.
                            int logcatLevel = logCenter.getPreference().getIntOrDefault(LogCenterPreference.PreferenceKey.DEFAULT_LOGCAT_LEVEL, LogCenterLevel.ERROR.getLevel());
                            logCenter.getLogcat().setLogcatLevel(logcatLevel);
                            // Removing both keys ends the countdown. Later alarms then read a
                            // duration of 0 and skip this step until a new reschedule broadcast
                            // arrives.
                            logCenter.getPreference().remove(LogCenterPreference.PreferenceKey.LOGCAT_LEVEL_RESCHEDULE_ALARM_COUNT);
                            logCenter.getPreference().remove(LogCenterPreference.PreferenceKey.LOGCAT_LEVEL_RESCHEDULE_ALARM_DURATION);
                        } else {
                            LogCenterLogger.info("Receiver: Count alarm for current logcatLevel.");
                            logCenter.getPreference().saveInt(LogCenterPreference.PreferenceKey.LOGCAT_LEVEL_RESCHEDULE_ALARM_COUNT, alarmCount);
                        }
                    }
                }

                if (logCenter.getPreference() != null && logCenter.getActionHandler() != null) {
                    // 步骤3: 判断和处理周期性FileLog的上报任务。
                    LogCenterLogger.info("Receiver: Receive alarm to try to upload periodic FileLogs ------- " + logCenter.getActionConfiguration().className);

                    // A periodic upload is active only while a positive duration is stored. Once
                    // the incremented count reaches it, uploadPeriodicLogs is called and the count
                    // is not saved on that branch; on the other branch only the new count is
                    // saved.
                    int uploadDurations = logCenter.getPreference().getIntOrDefault(LogCenterPreference.PreferenceKey.FILELOG_PERIODIC_UPLOAD_DURATION, LogCenterPreference.defaultInt);
                    if (uploadDurations > 0) {
                        int uploadCount = logCenter.getPreference().getInt(LogCenterPreference.PreferenceKey.FILELOG_PERIODIC_UPLOAD_ALARM_COUNT) + 1;
                        if (uploadCount >= uploadDurations) {
                            LogCenterLogger.info("Receiver: Receive alarm to upload periodic FileLogs.");
                            logCenter.getActionHandler().uploadPeriodicLogs(context);
                        } else {
                            LogCenterLogger.info("Receiver: Count alarm for peroidic FileLogs.");
                            logCenter.getPreference().saveInt(LogCenterPreference.PreferenceKey.FILELOG_PERIODIC_UPLOAD_ALARM_COUNT, uploadCount);
                        }
                    }

                    // 步骤4: 判断和处理FileLog Level的重新调度任务
                    LogCenterLogger.info("Receiver: Receive alarm to try to upload rescheduled FileLogs ------- " + logCenter.getActionConfiguration().className);

                    // Uses the same countdown as the Logcat step. When it expires, the default
                    // FileLog level is restored, the end time is stored and the rescheduled logs
                    // are uploaded. The duration and count keys are not removed on this branch.
                    int fileDuration = logCenter.getPreference().getIntOrDefault(LogCenterPreference.PreferenceKey.FILELOG_LEVEL_RESCHEDULE_ALARM_DURATION, LogCenterPreference.defaultInt);
                    if (fileDuration > 0) {
                        int fileAlarmCount = logCenter.getPreference().getInt(LogCenterPreference.PreferenceKey.FILELOG_LEVEL_RESCHEDULE_ALARM_COUNT) + 1;
                        if (fileAlarmCount >= fileDuration) {
                            LogCenterLogger.info("Receiver: Receive alarm to reset fileLogLevel and upload rescheduled FileLogs.");
                            int logLevel = logCenter.getPreference().getIntOrDefault(LogCenterPreference.PreferenceKey.DEFAULT_FILELOG_LEVEL, LogCenterLevel.ERROR.getLevel());
                            logCenter.getLogcat().setFileLogLevel(logLevel);
                            // Storing the end time before the upload means both the start time,
                            // set by the reschedule broadcast, and this end time are in the
                            // preferences when uploadRescheduledLogs runs.
                            logCenter.getPreference().saveString(LogCenterPreference.PreferenceKey.FILELOG_LEVEL_RESCHEDULE_ALARM_END, DateUtils2.currentDateTimeString());
                            logCenter.getActionHandler().uploadRescheduledLogs(context);
                        } else {
                            LogCenterLogger.info("Receiver: Count alarm for rescheduled FileLogs.");
                            logCenter.getPreference().saveInt(LogCenterPreference.PreferenceKey.FILELOG_LEVEL_RESCHEDULE_ALARM_COUNT, fileAlarmCount);
                        }
                    }

                    // 步骤5: 判断和处理定点上报的定时任务。
                    LogCenterLogger.info("Receiver: Receive alarm to try to upload specific FileLogs ------- " + logCenter.getActionConfiguration().className);

                    // Specific upload is attempted on every alarm while both stored ids are
                    // positive. The upload-file branch below sets them, and their default of 0
                    // skips this step.
                    int customStartLogId = logCenter.getPreference().getIntOrDefault(LogCenterPreference.PreferenceKey.FILELOG_SPECIFIC_UPLOAD_START, LogCenterPreference.defaultInt);
                    int customEndLogId = logCenter.getPreference().getIntOrDefault(LogCenterPreference.PreferenceKey.FILELOG_SPECIFIC_UPLOAD_END, LogCenterPreference.defaultInt);

                    if (customStartLogId > 0 && customEndLogId > 0) {
                        LogCenterLogger.info("Receiver: Receive alarm to upload specific FileLogs.");
                        logCenter.getActionHandler().uploadSpecificLogs(context);
                    }

                    // 步骤6: 判断和处理全局的定时清理任务。
                    LogCenterLogger.info("Receiver: Receive alarm to try to clear FileLogs ------- " + logCenter.getActionConfiguration().className);
                    // Clearing waits for more than 24 alarms. Counts 1 through 24 are only saved;
                    // on the 25th alarm 24+1 exceeds 24, so clearOverdueLogs is called and the
                    // count is not saved here.
                    int clearLogCount = logCenter.getPreference().getInt(LogCenterPreference.PreferenceKey.FILELOG_CLEAR_ALARM_COUNT) + 1;
                    if (clearLogCount > 24) {
                        LogCenterLogger.info("Receiver: Receive alarm to clear FileLogs.");
                        logCenter.getActionHandler().clearOverdueLogs();
                    } else {
                        LogCenterLogger.info("Receiver: Count alarm for clearLog");
                        logCenter.getPreference().saveInt(LogCenterPreference.PreferenceKey.FILELOG_CLEAR_ALARM_COUNT, clearLogCount);
                    }
                }
            } else if (logCenter.getActionConfiguration().rescheduleFileLogAction.equals(intent.getAction())) {
                // Case 1: Broadcast to reschedule FileLog Level.
                int durationNumber = intent.getIntExtra("dn", 0);
                // A missing or non-positive dn extra makes the broadcast do nothing. Otherwise the
                // FileLog level changes at once, and the duration, un string and start time are
                // stored for the countdown in step 4. Without an fln extra the level becomes
                // ERROR.
                if (durationNumber > 0) {
                    int fileLogLevel = intent.getIntExtra("fln", LogCenterLevel.ERROR.getLevel());
                    String cmd = intent.getStringExtra("un");

                    if (logCenter.getLogcat() != null && logCenter.getPreference() != null) {
                        LogCenterLogger.info("Receiver: Receive broadcast to reschedule fileLogLevel.");
                        logCenter.getLogcat().setFileLogLevel(fileLogLevel);
                        logCenter.getPreference().saveInt(LogCenterPreference.PreferenceKey.FILELOG_LEVEL_RESCHEDULE_ALARM_DURATION, durationNumber);
                        logCenter.getPreference().saveString(LogCenterPreference.PreferenceKey.FILELOG_LEVEL_RESCHEDULE_ALARM_URL, cmd);
                        logCenter.getPreference().saveString(LogCenterPreference.PreferenceKey.FILELOG_LEVEL_RESCHEDULE_ALARM_START, DateUtils2.currentDateTimeString());
                        // Removing the old count restarts the countdown, so a new broadcast during
                        // an active reschedule gets its full duration.
                        logCenter.getPreference().remove(LogCenterPreference.PreferenceKey.FILELOG_LEVEL_RESCHEDULE_ALARM_COUNT);
                    }
                }
            } else if (logCenter.getActionConfiguration().rescheduleLogcatAction.equals(intent.getAction())) {
                // Case 2: Broadcast to reschedule Logcat Level.
                int durationNumber = intent.getIntExtra("dn", 0);
                // Same pattern for the Logcat level only: apply the level now, store the duration
                // and reset the count for step 2. Without an lln extra the level becomes ERROR.
                if (durationNumber > 0) {
                    int logcatLogLevel = intent.getIntExtra("lln", LogCenterLevel.ERROR.getLevel());

                    if (logCenter.getLogcat() != null && logCenter.getPreference() != null) {
                        LogCenterLogger.info("Receiver: Receive broadcast to reschedule logcatLevel.");
                        logCenter.getLogcat().setLogcatLevel(logcatLogLevel);
                        logCenter.getPreference().saveInt(LogCenterPreference.PreferenceKey.LOGCAT_LEVEL_RESCHEDULE_ALARM_DURATION, durationNumber);
                        logCenter.getPreference().remove(LogCenterPreference.PreferenceKey.LOGCAT_LEVEL_RESCHEDULE_ALARM_COUNT);
                    }
                }
            } else if (logCenter.getActionConfiguration().rescheduleLogAction.endsWith((intent.getAction()))) {
                // Case 3: Broadcast to reschedule Log Level.
                int durationNumber = intent.getIntExtra("dn", 0);
                // Applies both the Logcat and the FileLog reschedule with the same duration. It
                // writes the same keys as the two single-target branches, so steps 2 and 4 count
                // down side by side.
                if (durationNumber > 0) {
                    int logcatLogLevel = intent.getIntExtra("lln", LogCenterLevel.ERROR.getLevel());
                    int fileLogLevel = intent.getIntExtra("fln", LogCenterLevel.ERROR.getLevel());
                    String cmd = intent.getStringExtra("un");

                    if (logCenter.getLogcat() != null && logCenter.getPreference() != null) {
                        LogCenterLogger.info("Receiver: Receive broadcast to reschedule logLevel.");
                        logCenter.getLogcat().setLogcatLevel(logcatLogLevel);
                        logCenter.getPreference().saveInt(LogCenterPreference.PreferenceKey.LOGCAT_LEVEL_RESCHEDULE_ALARM_DURATION, durationNumber);
                        logCenter.getPreference().remove(LogCenterPreference.PreferenceKey.LOGCAT_LEVEL_RESCHEDULE_ALARM_COUNT);

                        logCenter.getLogcat().setFileLogLevel(fileLogLevel);
                        logCenter.getPreference().saveInt(LogCenterPreference.PreferenceKey.FILELOG_LEVEL_RESCHEDULE_ALARM_DURATION, durationNumber);
                        logCenter.getPreference().saveString(LogCenterPreference.PreferenceKey.FILELOG_LEVEL_RESCHEDULE_ALARM_URL, cmd);
                        logCenter.getPreference().saveString(LogCenterPreference.PreferenceKey.FILELOG_LEVEL_RESCHEDULE_ALARM_START, DateUtils2.currentDateTimeString());
                        logCenter.getPreference().remove(LogCenterPreference.PreferenceKey.FILELOG_LEVEL_RESCHEDULE_ALARM_COUNT);
                    }
                }
            } else if (logCenter.getActionConfiguration().uploadFileAction.equals(intent.getAction())) {
                // Case 4: Broadcast from other triggers to upload specific Log.
                int start = intent.getIntExtra("sn", 0);
                int end = intent.getIntExtra("en", 0);
                String url = null;
                String key = null;

                // Both sn and en must be non-zero. The range, un and kn are stored before
                // uploadSpecificLogs is called, and while both stored ids stay positive, step 5
                // calls it again on every alarm. Negative ids are stored but never pass step 5's
                // check.
                if (start != 0 && end != 0) {
                    url = intent.getStringExtra("un");
                    key = intent.getStringExtra("kn");

                    if (logCenter.getPreference() != null && logCenter.getActionHandler() != null) {
                        LogCenterLogger.info("Receiver: Receive broadcast to upload specific FileLogs.");
                        logCenter.getPreference().saveInt(LogCenterPreference.PreferenceKey.FILELOG_SPECIFIC_UPLOAD_START, start);
                        logCenter.getPreference().saveInt(LogCenterPreference.PreferenceKey.FILELOG_SPECIFIC_UPLOAD_END, end);
                        logCenter.getPreference().saveString(LogCenterPreference.PreferenceKey.FILELOG_SPECIFIC_UPLOAD_URL, url);
                        logCenter.getPreference().saveString(LogCenterPreference.PreferenceKey.FILELOG_SPECIFIC_UPLOAD_KEY, key);
                        logCenter.getActionHandler().uploadSpecificLogs(context);
                    }
                }
            } else {
                // Actions that match no configured name are only logged.
                LogCenterLogger.info("unexpected intent:" + intent.getAction());
            }
        }
    }
}
