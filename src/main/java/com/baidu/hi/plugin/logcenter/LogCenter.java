/*
 * Central logging object that sends each message to a console logger and a file logger. The
 * constructor builds a LogSource, attaches both loggers, and loads saved summaries and records
 * from the repository. It then sets levels, starts the source, and creates the transaction handler
 * and broadcast receiver bound to this instance. start(Context, Class) must follow before any
 * broadcast works: it stores the context, saves default levels to preferences, builds the action
 * configuration, registers the receiver and schedules the hourly alarm. The send* methods turn
 * requests into broadcasts through BroadcastSender, and the configure* methods persist upload
 * settings in preferences.
 */
package com.baidu.hi.plugin.logcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.baidu.hi.plugin.logcenter.LogCenterPreference.PreferenceKey;
import com.baidu.hi.plugin.logcenter.transaction.TransactionFlow;
import com.baidu.hi.plugin.logcenter.log.ConsoleLogger;
import com.baidu.hi.plugin.logcenter.log.FileLogger;
import com.baidu.hi.plugin.logcenter.log.LogConstant;
import com.baidu.hi.plugin.logcenter.log.LogSource;
import com.baidu.hi.plugin.logcenter.log.Logger2;
import com.baidu.hi.plugin.logcenter.utils.BroadcastSender;
import com.baidu.hi.plugin.logcenter.utils.DateUtils2;

public class LogCenter {
	/**
	 * Null until start() sets it; every send* method checks it and does nothing while it is null.
	 */
	private Context context;
	private LogCenterConfiguration configuration;
	/**
	 * Built only in start(); before that, the send* methods return without broadcasting.
	 */
	private ReceiverActionConfig actionConfiguration;
	private LogCenterPreference preference;
	/**
	 * Every level getter and setter here goes through this source; while it is null, setters do
	 * nothing and getters return LogCenterLevel.parse(0).
	 */
	private LogSource logcat;
	private ConsoleLogger consoleLogger;
	private FileLogger fileLogger;
	private TransactionFlow actionHandler;
	private LogCenterBroadcastReceiver broadcastReceiver;
	
	/**
	 * On a null configuration or repository this logs the error and returns early, leaving every
	 * field null. Later methods then skip their work through their null checks. start() still
	 * builds the action configuration and schedules the alarm, but it neither saves preferences
	 * nor registers a receiver.
	 */
	public LogCenter(LogCenterConfiguration configuration, LogCenterRepository logCenterRepository) {
		if (configuration == null) {
			LogCenterLogger.errorWithThrowable("new LogCenter", new NullPointerException("LogCenterConfiguration is null."));
			return;
		}
		if (logCenterRepository == null) {
			LogCenterLogger.errorWithThrowable("new LogCenter", new NullPointerException("ILogCenter is null."));
			return;
		}
		
		LogCenterLogger.info("LogCenter new a logCenter object. " + logCenterRepository.getClass().getSimpleName() + Process.myPid());
		
		this.configuration = configuration;
		this.preference = new LogCenterPreference();
		
		// The source is initialized before any logger is attached, and it is started only after
		// the levels are set near the end of the constructor.
		this.logcat = new LogSource();
		this.logcat.initialize();
		
		this.consoleLogger = new ConsoleLogger(configuration.consoleEnabled);
		this.logcat.addLogger(this.consoleLogger);
		// Summaries are loaded right after the console logger is attached; records are loaded only
		// after the file logger is attached.
		this.logcat.loadLogFileSummaries(logCenterRepository.getLogFileSummaries());
		
		// A null logName falls back to ".mainprocess.txt"; the default configuration supplies
		// LOG_SUFFIX instead, so the fallback applies only when a caller sets logName to null.
		this.fileLogger = new FileLogger(
				configuration.logDirectory, 
				configuration.logName != null ? configuration.logName : ".mainprocess.txt", 
				configuration.maxLogFileSize, 
				configuration.consoleEnabled);
		this.logcat.addLogger(this.fileLogger);
		this.logcat.loadLogFileRecords(logCenterRepository.queryLogFileRecords(
				configuration.logDirectory, 
				configuration.maxLogFileSize, 
				configuration.consoleEnabled));
		
		// A level that is zero or negative falls back to its default, 16 for both. For example, a
		// fileLevel whose getLevel() returns 0 becomes 16, while a positive value is used as it
		// is.
		int logcatLevel = 0;
		int fileLevel = 0;
		
		LogCenterConfiguration config = this.getConfiguration();
		if (config != null) {
			logcatLevel = this.getConfiguration().logcatLevel.getLevel();
			fileLevel = this.getConfiguration().fileLevel.getLevel();
		}

		if (logcatLevel <= 0) {
			logcatLevel = LogCenterConstants.DEFAULT_LOGCAT_LEVEL;
		}
		
		if (fileLevel <= 0) {
			fileLevel = LogCenterConstants.DEFAULT_FILE_LEVEL;
		}
		
		if (this.getLogcat() != null) {
			this.logcat.setLevels(logcatLevel, fileLevel);
		}
		
		this.logcat.start();
		// Both are created last, after the source has started, and each receives this fully built
		// instance.
		this.actionHandler = new TransactionFlow(this);
		this.broadcastReceiver = new LogCenterBroadcastReceiver(this);
	}
	
	/**
	 * These return the concrete loggers typed as Logger2; every logging method below writes
	 * through them.
	 */
	public Logger2 getConsoleLogger() {
		return this.consoleLogger;
	}
	
	public Logger2 getFileLogger() {
		return this.fileLogger;
	}
	
	/**
	 * Must run after construction and before any send* call. The context is stored first, so a
	 * null context is kept and then NullPointerException is thrown. A null implClass also throws,
	 * after the context has already been set.
	 */
	public void start (Context context, Class<?> implClass) {
		this.setContext(context);
		if (this.getContext() == null) {
			throw new NullPointerException("Context is null.");
		}
		
		if (implClass == null) {
			throw new NullPointerException("ImplClass is null.");
		}
		
		LogCenterLogger.info("LogCenter start to initialize... " + implClass.getName() + Process.myPid());
		
		// Recomputes the same fallback levels as the constructor and saves them as preference
		// defaults; later setLevels calls change only the LogSource, not these saved values.
		int logcatLevel = 0;
		int fileLevel = 0;
		
		LogCenterConfiguration config = this.getConfiguration();
		if (config != null) {
			logcatLevel = this.getConfiguration().logcatLevel.getLevel();
			fileLevel = this.getConfiguration().fileLevel.getLevel();
		}

		if (logcatLevel <= 0) {
			logcatLevel = LogCenterConstants.DEFAULT_LOGCAT_LEVEL;
		}
		
		if (fileLevel <= 0) {
			fileLevel = LogCenterConstants.DEFAULT_FILE_LEVEL;
		}
		
		if (this.getPreference() != null) {
			// Preferences must be initialized with the implementation class name before the two
			// saves that follow.
			this.getPreference().initialize(this.getContext(), implClass.getName());
			this.getPreference().saveInt(PreferenceKey.DEFAULT_LOGCAT_LEVEL, logcatLevel);
			this.getPreference().saveInt(PreferenceKey.DEFAULT_FILELOG_LEVEL, fileLevel);
		}
		
		// Must exist before scheduling, because HourlyAlarmScheduler reads its hourly action and
		// package name.
		this.actionConfiguration = new ReceiverActionConfig(this.getContext(), implClass);
		if (this.getBroadcastReceiver() != null) {
			this.getBroadcastReceiver().registerReceiver(this.getContext());
		}
		
		// Calling start() again reschedules the alarm, which pushes the next broadcast one hour
		// past that call.
		HourlyAlarmScheduler.scheduleHourlyAlarm(this.getContext(), this.getActionConfiguration());
	}
	
	@Override
	protected void finalize() throws Throwable {
		if (getBroadcastReceiver() != null && this.getContext() != null) {
			getBroadcastReceiver().unregisterReceiver(this.getContext());
		}
		super.finalize();
	}
	
	/**
	 * Changes only the logcat level on the LogSource; the level saved to preferences in start()
	 * stays as it was.
	 */
	public void setLogcatLevel(LogCenterLevel level) {
		if (this.getLogcat() != null) {
			this.getLogcat().setLogcatLevel(level.getLevel());
		}
 	}
	
	/**
	 * Reads the current level back from the LogSource and converts it with LogCenterLevel.parse;
	 * without a source it parses 0.
	 */
	public LogCenterLevel getLogcatLevel() {
		if (this.getLogcat() != null) {
			return LogCenterLevel.parse(this.getLogcat().getLogcatLevel());
		}
		
		return LogCenterLevel.parse(0);
 	}
	
	public void setFileLevel(LogCenterLevel level) {
		if (this.getLogcat() != null) {
			this.getLogcat().setFileLevel(level.getLevel());
		}
 	}
	
	public LogCenterLevel getFileLevel() {
		if (this.getLogcat() != null) {
			return LogCenterLevel.parse(this.getLogcat().getFileLevel());
		}
		
		return LogCenterLevel.parse(0);
 	}
	
	/**
	 * Sets both levels on the LogSource in one call; each LogCenterLevel is passed as its int
	 * value.
	 */
	public void setLevels(LogCenterLevel logcatLevel, LogCenterLevel fileLevel) {
		if (this.getLogcat() != null) {
			this.getLogcat().setLevels(logcatLevel.getLevel(), fileLevel.getLevel());
		}
 	}
	
	/**
	 * Broadcasts the reschedule-file-log action with the level value and duration. The URL extra
	 * is added only when fileLogUrl is non-null and non-empty, so receivers find it absent rather
	 * than empty. Does nothing before start().
	 */
	public void sendReschedulingFileLog(LogCenterLevel fileLevel, int durationMillis, String fileLogUrl) {
		if (this.getContext() != null &&
				this.getActionConfiguration() != null) {
			Intent intent = new Intent(this.getActionConfiguration().rescheduleFileLogAction);
			intent.putExtra(LogCenterConstants.FILE_LEVEL_EXTRA, fileLevel.getLevel());
			intent.putExtra(LogCenterConstants.DN_EXTRA, durationMillis);
			if (fileLogUrl != null &&
					fileLogUrl.length() > 0) {
				intent.putExtra(LogCenterConstants.URL_EXTRA, fileLogUrl);
			}
			
			BroadcastSender.sendPackageBroadcast(this.getContext(), intent);
		}
	}
	
	/**
	 * Like the file-log variant, but it carries only the logcat level and the duration, and never
	 * a URL.
	 */
	public void sendReschedulingLogcat(LogCenterLevel logcatLevel, int durationMillis) {
		if (this.getContext() != null &&
				this.getActionConfiguration() != null) {
			Intent intent = new Intent(this.getActionConfiguration().rescheduleLogcatAction);
			intent.putExtra(LogCenterConstants.LOGCAT_LEVEL_EXTRA, logcatLevel.getLevel());
			intent.putExtra(LogCenterConstants.DN_EXTRA, durationMillis);
			BroadcastSender.sendPackageBroadcast(this.getContext(), intent);
		}
	}
	
	/**
	 * Carries both levels and one duration in a single broadcast on the reschedule-log action.
	 */
	public void sendReschedulingLog(LogCenterLevel logcatLevel, LogCenterLevel fileLevel, int durationMillis) {
		if (this.getContext() != null &&
				this.getActionConfiguration() != null) {
			Intent intent = new Intent(this.getActionConfiguration().rescheduleLogAction);
			intent.putExtra(LogCenterConstants.LOGCAT_LEVEL_EXTRA, logcatLevel.getLevel());
			intent.putExtra(LogCenterConstants.FILE_LEVEL_EXTRA, fileLevel.getLevel());
			intent.putExtra(LogCenterConstants.DN_EXTRA, durationMillis);
			BroadcastSender.sendPackageBroadcast(this.getContext(), intent);
		}
	}
	
	/**
	 * Sends the same action that the scheduled alarm fires, so hourly processing can be triggered
	 * right away instead of waiting for the alarm.
	 */
	public void sendHourlyAlarm() {
		if (this.getContext() != null &&
				this.getActionConfiguration() != null) {
			Intent intent = new Intent(this.getActionConfiguration().hourlyAlarmAction);
			BroadcastSender.sendPackageBroadcast(this.getContext(), intent);
		}
	}

	
	/**
	 * Sends nothing unless both hours are positive; for example, a startHourInt of 0 drops the
	 * request silently. The URL and key are put in as given, even when null.
	 */
	public void sendUploadFile(int startHourInt, int endHourInt, String fileLogUrl, String appKey) {
		if (this.getContext() != null &&
				this.getActionConfiguration() != null &&
				startHourInt > 0 &&
				endHourInt > 0) {
			Intent intent = new Intent(this.getActionConfiguration().uploadFileAction);
			intent.putExtra(LogCenterConstants.START_EXTRA, startHourInt);
			intent.putExtra(LogCenterConstants.END_EXTRA, endHourInt);
			intent.putExtra(LogCenterConstants.URL_EXTRA, fileLogUrl);
			intent.putExtra(LogCenterConstants.KEY_EXTRA, appKey);
			BroadcastSender.sendPackageBroadcast(this.getContext(), intent);
		}
	}
	
	/**
	 * Enables periodic upload only when isPeriodic is true, hoursFrequency is positive and
	 * fileLogUrl is non-empty. Any other input, such as (true, 0, url), takes the disable branch
	 * and clears the stored settings. The upload type is set on the fileLogger argument, not on
	 * this.fileLogger.
	 */
	public void configurePeriodicUpload(boolean isPeriodic, int hoursFrequency, String fileLogUrl, FileLogger fileLogger) {
		if (this.getPreference() != null) {
			if (isPeriodic &&
					hoursFrequency > 0 &&
					fileLogUrl != null &&
					fileLogUrl.length() > 0) {
				this.getPreference().saveInt(PreferenceKey.FILELOG_PERIODIC_UPLOAD_DURATION, hoursFrequency);
				this.getPreference().saveString(PreferenceKey.FILELOG_PERIODIC_UPLOAD_URL, fileLogUrl);
				// The start time is written only while the stored start is empty, so enabling
				// again keeps the first start. Disabling resets it to empty, so the next enable
				// stamps the current time.
				if ("".equals(this.getPreference().getString(PreferenceKey.FILELOG_PERIODIC_UPLOAD_START))) {
					this.getPreference().saveString(PreferenceKey.FILELOG_PERIODIC_UPLOAD_START, DateUtils2.currentDateTimeString());
				}
				
				if (fileLogger != null) {
					fileLogger.setUploadType(LogConstant.UPLOAD_TYPE.PERIODIC);
				}
			} else {
				this.getPreference().saveInt(PreferenceKey.FILELOG_PERIODIC_UPLOAD_DURATION, 0);
				this.getPreference().saveString(PreferenceKey.FILELOG_PERIODIC_UPLOAD_URL, null);
				this.getPreference().saveString(PreferenceKey.FILELOG_PERIODIC_UPLOAD_START, "");
				
				if (fileLogger != null) {
					fileLogger.setUploadType(LogConstant.UPLOAD_TYPE.NORMAL);
				}
			}		
		}
	}
	
	/**
	 * With isSpecific true and a null or empty URL, the stored URL is left unchanged; isSpecific
	 * false clears it by saving null.
	 */
	public void configureSpecificUpload(boolean isSpecific, String fileLogUrl) {
		if (this.getPreference() != null) {
			if (isSpecific) {
				if (fileLogUrl != null &&
						fileLogUrl.length() > 0) {
					this.getPreference().saveString(PreferenceKey.FILELOG_SPECIFIC_UPLOAD_URL, fileLogUrl);
				}
			} else {
				this.getPreference().saveString(PreferenceKey.FILELOG_SPECIFIC_UPLOAD_URL, null);
			}		
		}		
	}
	
	/**
	 * These getters return null for any part that was never built, either because the constructor
	 * returned early or because start() has not run.
	 */
	public LogCenterPreference getPreference() {
		return this.preference;
	}
	
	public LogSource getLogcat() {
		return this.logcat;
	}
	
	public TransactionFlow getActionHandler() {
		return this.actionHandler;
	}
	
	public LogCenterBroadcastReceiver getBroadcastReceiver() {
		return this.broadcastReceiver;
	}
	
	public void setContext(Context context) {
		this.context = context;
	}
	
	public Context getContext() {
		return this.context;
	}
	
	public LogCenterConfiguration getConfiguration() {
		return this.configuration;
	}
	
	public ReceiverActionConfig getActionConfiguration() {
		return this.actionConfiguration;
	}
	
	/**
	 * The four-string overloads let the console and the file receive different tags and messages.
	 * Each logger is null-checked on its own, console first and file second.
	 */
	public void wtf(String consoleLogTag, String consoleLogMsg, String fileLogTag, String fileLogMsg, Throwable throwable) {
		if (this.getConsoleLogger() != null) {
			this.getConsoleLogger().wtf(consoleLogTag, consoleLogMsg, throwable);
		}
		
		if (this.getFileLogger() != null) {
			this.getFileLogger().wtf(fileLogTag, fileLogMsg, throwable);
		}
	}
	
	public void wtf(String consoleLogTag, String consoleLogMsg, String fileLogTag, String fileLogMsg) {
		if (this.getConsoleLogger() != null) {
			this.getConsoleLogger().wtf(consoleLogTag, consoleLogMsg);
		}
		
		if (this.getFileLogger() != null) {
			this.getFileLogger().wtf(fileLogTag, fileLogMsg);
		}
	}
	
	public void error(String consoleLogTag, String consoleLogMsg, String fileLogTag, String fileLogMsg, Throwable throwable) {
		if (this.getConsoleLogger() != null) {
			this.getConsoleLogger().e(consoleLogTag, consoleLogMsg, throwable);
		}
		
		if (this.getFileLogger() != null) {
			this.getFileLogger().e(fileLogTag, fileLogMsg, throwable);
		}
	}
	
	public void error(String consoleLogTag, String consoleLogMsg, String fileLogTag, String fileLogMsg) {
		if (this.getConsoleLogger() != null) {
			this.getConsoleLogger().e(consoleLogTag, consoleLogMsg);
		}
		
		if (this.getFileLogger() != null) {
			this.getFileLogger().e(fileLogTag, fileLogMsg);
		}
	}
	
	public void warn(String consoleLogTag, String consoleLogMsg, String fileLogTag, String fileLogMsg, Throwable throwable) {
		if (this.getConsoleLogger() != null) {
			this.getConsoleLogger().w(consoleLogTag, consoleLogMsg, throwable);
		}
		
		if (this.getFileLogger() != null) {
			this.getFileLogger().w(fileLogTag, fileLogMsg, throwable);
		}
	}
	
	public void warn(String consoleLogTag, String consoleLogMsg, String fileLogTag, String fileLogMsg) {
		if (this.getConsoleLogger() != null) {
			this.getConsoleLogger().w(consoleLogTag, consoleLogMsg);
		}
		
		if (this.getFileLogger() != null) {
			this.getFileLogger().w(fileLogTag, fileLogMsg);
		}
	}
	
	public void info(String consoleLogTag, String consoleLogMsg, String fileLogTag, String fileLogMsg, Throwable throwable) {
		if (this.getConsoleLogger() != null) {
			this.getConsoleLogger().i(consoleLogTag, consoleLogMsg, throwable);
		}
		
		if (this.getFileLogger() != null) {
			this.getFileLogger().i(fileLogTag, fileLogMsg, throwable);
		}
	}
	
	public void info(String consoleLogTag, String consoleLogMsg, String fileLogTag, String fileLogMsg) {
		if (this.getConsoleLogger() != null) {
			this.getConsoleLogger().i(consoleLogTag, consoleLogMsg);
		}
		
		if (this.getFileLogger() != null) {
			this.getFileLogger().i(fileLogTag, fileLogMsg);
		}
	}
	
	public void debug(String consoleLogTag, String consoleLogMsg, String fileLogTag, String fileLogMsg, Throwable throwable) {
		if (this.getConsoleLogger() != null) {
			this.getConsoleLogger().d(consoleLogTag, consoleLogMsg, throwable);
		}
		
		if (this.getFileLogger() != null) {
			this.getFileLogger().d(fileLogTag, fileLogMsg, throwable);
		}
	}
	
	public void debug(String consoleLogTag, String consoleLogMsg, String fileLogTag, String fileLogMsg) {
		if (this.getConsoleLogger() != null) {
			this.getConsoleLogger().d(consoleLogTag, consoleLogMsg);
		}
		
		if (this.getFileLogger() != null) {
			this.getFileLogger().d(fileLogTag, fileLogMsg);
		}
	}
	
	public void verbose(String consoleLogTag, String consoleLogMsg, String fileLogTag, String fileLogMsg, Throwable throwable) {
		if (this.getConsoleLogger() != null) {
			this.getConsoleLogger().v(consoleLogTag, consoleLogMsg, throwable);
		}
		
		if (this.getFileLogger() != null) {
			this.getFileLogger().v(fileLogTag, fileLogMsg, throwable);
		}
	}
	
	public void verbose(String consoleLogTag, String consoleLogMsg, String fileLogTag, String fileLogMsg) {
		if (this.getConsoleLogger() != null) {
			this.getConsoleLogger().v(consoleLogTag, consoleLogMsg);
		}
		
		if (this.getFileLogger() != null) {
			this.getFileLogger().v(fileLogTag, fileLogMsg);
		}
	}
	
	/**
	 * The short-name overloads send the same tag and message to both loggers, console first, each
	 * skipped if null.
	 */
	public void wtf(String logTag, String logMsg, Throwable throwable) {
		if (this.getConsoleLogger() != null) {
			this.getConsoleLogger().wtf(logTag, logMsg, throwable);
		}
		
		if (this.getFileLogger() != null) {
			this.getFileLogger().wtf(logTag, logMsg, throwable);
		}
	}
	
	public void wtf(String logTag, String logMsg) {
		if (this.getConsoleLogger() != null) {
			this.getConsoleLogger().wtf(logTag, logMsg);
		}
		
		if (this.getFileLogger() != null) {
			this.getFileLogger().wtf(logTag, logMsg);
		}
	}
	
	public void e(String logTag, String logMsg, Throwable throwable) {
		if (this.getConsoleLogger() != null) {
			this.getConsoleLogger().e(logTag, logMsg, throwable);
		}
		
		if (this.getFileLogger() != null) {
			this.getFileLogger().e(logTag, logMsg, throwable);
		}
	}
	
	public void e(String logTag, String logMsg) {
		if (this.getConsoleLogger() != null) {
			this.getConsoleLogger().e(logTag, logMsg);
		}
		
		if (this.getFileLogger() != null) {
			this.getFileLogger().e(logTag, logMsg);
		}
	}
	
	public void w(String logTag, String logMsg, Throwable throwable) {
		if (this.getConsoleLogger() != null) {
			this.getConsoleLogger().w(logTag, logMsg, throwable);
		}
		
		if (this.getFileLogger() != null) {
			this.getFileLogger().w(logTag, logMsg, throwable);
		}
	}
	
	public void w(String logTag, String logMsg) {
		if (this.getConsoleLogger() != null) {
			this.getConsoleLogger().w(logTag, logMsg);
		}
		
		if (this.getFileLogger() != null) {
			this.getFileLogger().w(logTag, logMsg);
		}
	}
	
	public void i(String logTag, String logMsg, Throwable throwable) {
		if (this.getConsoleLogger() != null) {
			this.getConsoleLogger().i(logTag, logMsg, throwable);
		}
		
		if (this.getFileLogger() != null) {
			this.getFileLogger().i(logTag, logMsg, throwable);
		}
	}
	
	public void i(String logTag, String logMsg) {
		if (this.getConsoleLogger() != null) {
			this.getConsoleLogger().i(logTag, logMsg);
		}
		
		if (this.getFileLogger() != null) {
			this.getFileLogger().i(logTag, logMsg);
		}
	}
	
	public void d(String logTag, String logMsg, Throwable throwable) {
		if (this.getConsoleLogger() != null) {
			this.getConsoleLogger().d(logTag, logMsg, throwable);
		}
		
		if (this.getFileLogger() != null) {
			this.getFileLogger().d(logTag, logMsg, throwable);
		}
	}
	
	public void d(String logTag, String logMsg) {
		if (this.getConsoleLogger() != null) {
			this.getConsoleLogger().d(logTag, logMsg);
		}
		
		if (this.getFileLogger() != null) {
			this.getFileLogger().d(logTag, logMsg);
		}
	}
	
	public void v(String logTag, String logMsg, Throwable throwable) {
		if (this.getConsoleLogger() != null) {
			this.getConsoleLogger().v(logTag, logMsg, throwable);
		}
		
		if (this.getFileLogger() != null) {
			this.getFileLogger().v(logTag, logMsg, throwable);
		}
	}
	
	public void v(String logTag, String logMsg) {
		if (this.getConsoleLogger() != null) {
			this.getConsoleLogger().v(logTag, logMsg);
		}
		
		if (this.getFileLogger() != null) {
			this.getFileLogger().v(logTag, logMsg);
		}
	}
}
