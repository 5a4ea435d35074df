/*
 * Logger front end that filters by level, builds a LogEvent on the caller's thread and posts it to
 * a handler on a dedicated daemon thread, which passes it to an appender. start and stop can be
 * called repeatedly: stop quits the thread and drops both references, and a later start builds
 * fresh ones. The message text is formatted on the calling thread. The timestamp is formatted
 * later on the worker, with a date format shared by all events of this logger.
 */
package com.baidu.mapframework.common.logger;

import android.os.Message;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class AsyncLogger implements Logger {

	/**
	 * Volatile because stop and logging may run on different threads; it is checked before each
	 * event is built.
	 */
	private volatile boolean isStopped = false;
	private AsyncLoggerThread mWorkThread;
	private volatile AsyncLoggerHandler mHandler;
	private final Level mLevel;
	private final String mTag;
	private final DateFormat mDateFormat;

	public AsyncLogger(Level level, String tag){
		mLevel = level;
		mTag = tag;
		mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault());
		start();
	}

	@Override
	public void start(){
		// The null checks make start idempotent, since both the constructor and
		// LogManager.getLogger call it.
		if(mWorkThread == null){
			mWorkThread = new AsyncLoggerThread("AsyncLogger", 5);
			mWorkThread.start();
		}
		if(mHandler == null){
			mHandler = new AsyncLoggerHandler(mWorkThread.getLooper());
		}
		isStopped = false;
	}

	@Override
	public void stop(){
		isStopped = true;
		if(mWorkThread != null){
			// quit discards messages still queued, so events posted but not yet handled are lost.
			mWorkThread.quit();
			mWorkThread = null;
		}
		if(mHandler != null){
			mHandler.stop();
			mHandler = null;
		}
	}

	@Override
	public Level getLevel() {
		return mLevel;
	}

	@Override
	public String getTag() {
		return mTag;
	}

	@Override
	public boolean isEnabled(Level l) {
		// A level is enabled when l ranks at or above the configured level in Level's natural
		// order.
		return l.compareTo(mLevel) >= 0;
	}

	@Override
	public boolean isDebugEnabled() {
		return isEnabled(Level.DEBUG);
	}

	@Override
	public boolean isInfoEnabled() {
		return isEnabled(Level.INFO);
	}

	@Override
	public boolean isWarnEnabled() {
		return isEnabled(Level.WARN);
	}

	@Override
	public boolean isErrorEnabled() {
		return isEnabled(Level.ERROR);
	}

	@Override
	public boolean isFatalEnabled() {
		return isEnabled(Level.FATAL);
	}

	@Override
	public void debug(String debugMessage) {
		logIfEnable(Level.DEBUG, debugMessage);
	}

	@Override
	public void debug(String debugMessage, Object... args) {
		logIfEnable(Level.DEBUG, debugMessage, args);
	}

	@Override
	public void info(String infoMessage) {
		logIfEnable(Level.INFO, infoMessage);
	}

	@Override
	public void info(String infoMessage, Object... args) {
		logIfEnable(Level.INFO, infoMessage, args);
	}

	@Override
	public void warn(String warnMessage) {
		logIfEnable(Level.WARN, warnMessage);
	}

	@Override
	public void warn(String warnMessage, Object... args) {
		logIfEnable(Level.WARN, warnMessage, args);
	}

	@Override
	public void error(String errorMessage) {
		logIfEnable(Level.ERROR, errorMessage);
	}

	@Override
	public void error(String errorMessage, Object... args) {
		logIfEnable(Level.ERROR, errorMessage, args);
	}

	@Override
	public void fatal(String fatalMessage) {
		logIfEnable(Level.FATAL, fatalMessage);
	}

	@Override
	public void fatal(String fatalMessage, Object... args) {
		logIfEnable(Level.FATAL, fatalMessage, args);
	}

	/**
	 * 在启用的情况下打印日志
	 * @param level 要打印的等级
	 * @param message  要打印的日志信息
	 * @param args 打印时,message中消息的占位符对应的值
	 */
	private void logIfEnable(Level level, String message,  Object... args) {
		if(isEnabled(level) && !isStopped){
			logMessage(level, message, args);
		}
	}


	/**
	 * 将日志放入打印队列
	 * @param level 日志的等级
	 * @param message 要打印的日志信息，拼接的
	 * @param args 拼接的可变参数
	 */
	private void logMessage(Level level, String message,  Object... args){
		// The local copy keeps a concurrent stop, which nulls mHandler, from causing a null
		// dereference between the check and sendMessage.
		AsyncLoggerHandler handler = mHandler;
		if (handler == null) {
			return;
		}
		Message msg = handler.obtainMessage();
		LogEvent event = new LogEvent();
		event.level = level;
		event.tag = this.mTag;
		event.threadName = Thread.currentThread().getName();
		event.timeMillis = System.currentTimeMillis();
		event.dateFormat = mDateFormat;

		try {
			// A bad pattern falls back to the raw text: "%d" with no args throws, so "%d" is
			// logged as is.
			event.message = String.format(message, args);
		} catch (Exception e) {
			event.message = message;
		}

		msg.obj = event;
		handler.sendMessage(msg);
	}

	private boolean isBeforeTime(Date date){
		return System.currentTimeMillis() - date.getTime() <=0;
	}
}
