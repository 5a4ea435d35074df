/*
 * Static logging facade that turns each call into a formatted line and hands it to a shared
 * console logger or, through a flag, a file logger. Every public method forwards to a private
 * ...Impl method with useFileLogger set to false, so each shown call reaches the console logger.
 * Each Impl runs the lazy initLoggers step before writing. All of them catch any Throwable and
 * print its stack trace, so logging never throws into the caller. The message methods do nothing
 * unless enabled is true, while the four level-setting methods skip that check.
 */
package com.baidu.im.frame.utils;

import android.os.Process;

import com.baidu.im.frame.inapp.InAppManager;
import com.baidu.im.outapp.OutAppApplication;

/**
 * formatLog, called unqualified here, resolves to LogFormatter's and builds a line from a level
 * tag, a name and the message.
 */
public class LogUtil2 extends LogFormatter {
  public static final String TAG = "LogUtil";
  /**
   * Master switch read by every message method; setLevel, logWithLevel, clearLevel and
   * setLevelLimit ignore it. It starts false, so no messages are logged until a caller sets it.
   */
  public static boolean enabled = false;
  /**
   * Each ready flag is set once its logger has been initialized with a context; until then
   * initLoggers retries on every call.
   */
  private static boolean fileLoggerReady = false;
  private static boolean consoleLoggerReady = false;
  private static FileLogger fileLogger;
  /**
   * Created at class load, so console calls reach a logger object even before initLoggers has
   * found a context.
   */
  private static ConsoleLogger consoleLogger = new ConsoleLogger(LogLevel.DEBUG, LogLevel.DEBUG);

  /**
   * 输出未捕获异常日志（只记录当前线程信息）
   * 
   * @param t 异常对象（不写入日志）
   */
  public static void logUncaught(Throwable t) {
    // The Throwable is accepted but never written; only the current thread's description, name and
    // id are logged.
    logUncaughtImpl(t, false);
  }

  /**
   * The useFileLogger flag picks which logger receives the formatted ERROR line.
   */
  private static void logUncaughtImpl(Throwable t, boolean useFileLogger) {
    try {
      if (enabled) {
        Thread thread = Thread.currentThread();
        String message = "";
        // If there is no current thread object, the message stays empty instead of failing.
        if (thread != null) {
          message = "UncaughtException, thread: " + thread + " name: " + thread.getName() + " id: "
              + thread.getId();
        }
        String logMessage = formatLog(LogLevel.ERROR.getTag(), LogLevel.ERROR.getName(), message);
  
        // In the message methods initialization runs only when enabled, so disabled logging never
        // asks for the application contexts.
        initLoggers(useFileLogger);
  
        if (useFileLogger) {
          fileLogger.e(LogLevel.ERROR.getName(), logMessage);
        } else {
          consoleLogger.e(LogLevel.ERROR.getName(), logMessage);
        }
      }
    } catch (Throwable th) {
      th.printStackTrace();
    }
  }

  /**
   * 输出错误信息
   * 
   * @param message 要Log的信息
   * @param t 异常对象（不写入日志）
   */
  public static void logError(String message, Throwable t) {
    // t is not forwarded, so its stack trace is dropped; e(tag, message, t) is the variant that
    // passes one on.
    logErrorImpl(message, t, false);
  }

  private static void logErrorImpl(String message, Throwable t, boolean useFileLogger) {
    try {
      if (enabled) {
        String logMessage = formatLog(LogLevel.ERROR.getTag(), LogLevel.ERROR.getName(), message);
  
        initLoggers(useFileLogger);
  
        if (useFileLogger) {
          fileLogger.e(LogLevel.ERROR.getName(), logMessage);
        } else {
          consoleLogger.e(LogLevel.ERROR.getName(), logMessage);
        }
      }
    } catch (Throwable th) {
      th.printStackTrace();
    }
  }

  /**
   * 输出protocol信息
   * 
   * @param message 要Log的信息
   */
  public static void logProtocol(String message) {
    logProtocolImpl(message, false);
  }

  private static void logProtocolImpl(String message, boolean useFileLogger) {
    try {
      if (enabled) {
        String logMessage = LogFormatter.formatLog(LogLevel.PROTOCOL.getTag(), LogLevel.PROTOCOL.getName(), message);
  
        initLoggers(useFileLogger);
        // Protocol lines have no file branch: with the file flag set, the method only initializes
        // loggers.
        if (useFileLogger == false) {
          consoleLogger.protocol(LogLevel.PROTOCOL.getName(), logMessage);
        }
      }
    } catch (Throwable th) {
      th.printStackTrace();
    }
  }

  /**
   * 输出MainProgress日志
   * 
   * @param message 要log的信息
   */
  public static void logMainProgress(String message) {
    logMainProgressImpl(message, false);
  }

  private static void logMainProgressImpl(String message, boolean useFileLogger) {
    try {
      if (enabled) {
        // Example: uid 10086, pid 1234, tid 1240 on thread main with message start gives
        // "u=10086p=1234 t=1240_main  start".
        String fullMessage = "u=" + Process.myUid() + "p=" + Process.myPid() + " t=" + Process.myTid() + "_"
            + Thread.currentThread().getName() + "  " + message;
        String logMessage = formatLog(LogLevel.MAINPROGRESS.getTag(), LogLevel.MAINPROGRESS.getName(), fullMessage);
  
        initLoggers(useFileLogger);
        if (useFileLogger) {
          fileLogger.i(LogLevel.MAINPROGRESS.getName(), logMessage);
        } else {
          consoleLogger.i(LogLevel.MAINPROGRESS.getName(), logMessage);
        }
      }
    } catch (Throwable th) {
      th.printStackTrace();
    }
  }

  /**
   * 输出带tag的MainProgress日志
   * 
   * @param tag 标签
   * @param message log的信息
   */
  public static void logMainProgressTagged(String tag, String message) {
    logMainProgressTaggedImpl(tag, message, false);
  }

  private static void logMainProgressTaggedImpl(String tag, String message, boolean useFileLogger) {
    try {
      if (enabled) {
        // The thread name and caller tag go into the logger tag, not the message, giving the level
        // name, thread name and tag joined by colons.
        String threadTag = Thread.currentThread().getName() + ":" + tag;
        String logMessage = formatLog(LogLevel.MAINPROGRESS.getTag(), LogLevel.MAINPROGRESS.getName(), message);
    
        initLoggers(useFileLogger);
        if (useFileLogger) {
          fileLogger.i(LogLevel.MAINPROGRESS.getName() + ":" + threadTag, logMessage);
        } else {
          consoleLogger.i(LogLevel.MAINPROGRESS.getName() + ":" + threadTag, logMessage);
        }
      }
    } catch (Throwable th) {
      th.printStackTrace();
    }
  }

  /**
   * 输出STAT日志
   * 
   * @param message 要log的信息
   */
  public static void logStat(String message) {
    logStatImpl(message, false);
  }

  private static void logStatImpl(String message, boolean useFileLogger) {
    try {
      if (enabled) {
        // STAT messages skip formatLog and are written as given under the fixed tag STAT.
        initLoggers(useFileLogger);
  
        if (useFileLogger) {
          fileLogger.stat("STAT", message);
        } else {
          consoleLogger.stat("STAT", message);
        }
      }
    } catch (Throwable th) {
      th.printStackTrace();
    }
  }

  /**
   * 输出IM日志
   * 
   * @param message 要log的信息
   */
  public static void logIm(String message) {
    logImImpl(message, false);
  }

  private static void logImImpl(String message, boolean useFileLogger) {
    try {
      if (enabled) {
        initLoggers(useFileLogger);
        if (!useFileLogger) {
          // IM output is console only and, like STAT, bypasses formatLog.
          consoleLogger.im("IM", message);
        }
      }
    } catch (Throwable th) {
      th.printStackTrace();
    }
  }

  /**
   * 输出带tag的IM日志
   * 
   * @param tag 要用到的IM tag
   * @param message 要log的信息
   */
  public static void logImTagged(String tag, String message) {
    logImTaggedImpl(tag, message, false);
  }

  private static void logImTaggedImpl(String tag, String message, boolean useFileLogger) {
    try {
      if (enabled) {
        initLoggers(useFileLogger);
        if (!useFileLogger) {
          // The caller's tag is prefixed with IM:, so the tag login becomes IM:login.
          consoleLogger.im("IM:" + tag, message);
        }
      }
    } catch (Throwable th) {
      th.printStackTrace();
    }
  }

  /**
   * 输出IM错误信息日志
   * 
   * @param message 要log的信息
   * @param t 要log的异常信息
   */
  public static void logImError(String message, Throwable t) {
    logImErrorImpl(message, t, false);
  }

  private static void logImErrorImpl(String message, Throwable t, boolean useFileLogger) {
    try {
      if (enabled) {
        initLoggers(useFileLogger);
        if (!useFileLogger) {
          // Unlike logError, the Throwable is forwarded to the logger here.
          consoleLogger.imError("IM", message, t);
        }
      }
    } catch (Throwable th) {
      th.printStackTrace();
    }
  }

  /**
   * 输出带tag的IM错误日志
   * 
   * @param tag 要用到的IM tag
   * @param message 要log的信息
   * @param t 要log的异常信息
   */
  public static void logImTaggedError(String tag, String message, Throwable t) {
    logImTaggedErrorImpl(tag, message, t, false);
  }

  private static void logImTaggedErrorImpl(String tag, String message, Throwable t, boolean useFileLogger) {
    try {
      if (enabled) {
        initLoggers(useFileLogger);
        if (!useFileLogger) {
          consoleLogger.imError("IM:" + tag, message, t);
        }
      }
    } catch (Throwable th) {
      th.printStackTrace();
    }
  }

  /**
   * 输出MSG日志
   * 
   * @param message 要log的信息
   */
  public static void logMsg(String message) {
    logMsgImpl(message, false);
  }

  private static void logMsgImpl(String message, boolean useFileLogger) {
    try {
      if (enabled) {
        initLoggers(useFileLogger);
        if (!useFileLogger) {
          // MSG lines are console only and unformatted.
          consoleLogger.msg("MSG", message);
        }
      }
    } catch (Throwable th) {
      th.printStackTrace();
    }
  }

  /**
   * 输出DEBUG日志
   * 
   * @param tag 标签
   * @param message 要log的信息
   */
  public static void logDebugTagged(String tag, String message) {
    logDebugTaggedImpl(tag, message, false);
  }

  private static void logDebugTaggedImpl(String tag, String message, boolean useFileLogger) {
    try {
      if (enabled) {
        // The tag is folded into the message as "tag, message", while the logger tag stays the
        // DEBUG level name.
        String logMessage = formatLog(LogLevel.DEBUG.getTag(), LogLevel.DEBUG.getName(), tag + ", " + message);
    
        initLoggers(useFileLogger);
        if (useFileLogger) {
          fileLogger.d(LogLevel.DEBUG.getName(), logMessage);
        } else {
          consoleLogger.d(LogLevel.DEBUG.getName(), logMessage);
        }
      }
    } catch (Throwable th) {
      th.printStackTrace();
    }
  }

  /**
   * 输出错误日志（tag+ message）
   * 
   * @param tag 标签
   * @param message 要log的信息
   */
  public static void e(String tag, String message) {
    e(tag, message, null);
  }

  /**
   * 输出错误日志（tag+异常对象）
   * 
   * @param tag 标签
   * @param t 错误的异常类
   */
  public static void e(String tag, Throwable t) {
    // An empty message is passed, so the line carries only the Throwable.
    e(tag, "", t);
  }

  /**
   * 输出错误日志（tag+ message+异常对象）
   * 
   * @param tag 标签
   * @param message 要log的信息
   * @param t 异常对象
   */
  public static void e(String tag, String message, Throwable t) {
    logErrorWithCauseImpl(tag, message, t, false);
  }

  /**
   * Here the caller's tag replaces the level name in formatLog and is also the logger tag; the
   * Throwable is passed through unchanged, including the null sent by e(tag, message).
   */
  private static void logErrorWithCauseImpl(String tag, String message, Throwable t, boolean useFileLogger) {
    try {
      if (enabled) {
        String logMessage = formatLog(LogLevel.ERROR.getTag(), tag, message);
  
        initLoggers(useFileLogger);
        if (useFileLogger) {
          fileLogger.e(tag, logMessage, t);
        } else {
          consoleLogger.e(tag, logMessage, t);
        }
      }
    } catch (Throwable th) {
      th.printStackTrace();
    }
  }

  /**
   * 输出警告日志
   * 
   * @param tag 标签
   * @param message 要log的信息
   */
  public static void w(String tag, String message) {
    logWarnImpl(tag, message, false);
  }

  private static void logWarnImpl(String tag, String message, boolean useFileLogger) {
    try {
      if (enabled) {
        // w, i and d share this shape: the level's tag goes into formatLog with the caller's tag
        // as the name, and the same tag is given to the logger.
        String logMessage = formatLog(LogLevel.WARN.getTag(), tag, message);
  
        initLoggers(useFileLogger);
        if (useFileLogger) {
          fileLogger.w(tag, logMessage);
        } else {
          consoleLogger.w(tag, logMessage);
        }
      }
    } catch (Throwable th) {
      th.printStackTrace();
    }
  }

  /**
   * 输出关键信息log
   * 
   * @param tag 标签
   * @param message 要log的信息
   */
  public static void i(String tag, String message) {
    logInfoImpl(tag, message, false);
  }

  private static void logInfoImpl(String tag, String message, boolean useFileLogger) {
    try {
      if (enabled) {
        String logMessage = formatLog(LogLevel.INFO.getTag(), tag, message);
  
        initLoggers(useFileLogger);
        if (useFileLogger) {
          fileLogger.i(tag, logMessage);
        } else {
          consoleLogger.i(tag, logMessage);
        }
      }
    } catch (Throwable th) {
      th.printStackTrace();
    }
  }

  /**
   * 输出Debug级别的log
   * 
   * @param tag 标签
   * @param message 要log的信息
   */
  public static void d(String tag, String message) {
    logDebugImpl(tag, message, false);
  }

  private static void logDebugImpl(String tag, String message, boolean useFileLogger) {
    try {
      if (enabled) {
        String logMessage = formatLog(LogLevel.DEBUG.getTag(), tag, message);
  
        initLoggers(useFileLogger);
        if (useFileLogger) {
          fileLogger.d(tag, logMessage);
        } else {
          consoleLogger.d(tag, logMessage);
        }
      }
    } catch (Throwable th) {
      th.printStackTrace();
    }
  }

  /**
   * 设置logLevel
   * 
   * @param logLevel log级别
   */
  public static void setLevel(LogLevel logLevel) {
    setLevelImpl(logLevel, false);
  }

  private static void setLevelImpl(LogLevel logLevel, boolean useFileLogger) {
    try {
      // Runs even when enabled is false, so levels can be set before logging is switched on.
      initLoggers(useFileLogger);
      if (useFileLogger) {
        fileLogger.setLevel(logLevel);
      } else {
        consoleLogger.setLevel(logLevel);
      }
    } catch (Throwable th) {
      th.printStackTrace();
    }
  }

  /**
   * 按照指定的LogLevel，输出log
   * 
   * @param level log级别
   * @param id id值
   * @param message 要log的信息
   */
  public static void logWithLevel(LogLevel level, int id, String message) {
    logWithLevelImpl(level, id, message, false);
  }

  private static void logWithLevelImpl(LogLevel level, int id, String message, boolean useFileLogger) {
    try {
      // No enabled check and no formatLog step: level, id and message are handed to the logger as
      // they are.
      initLoggers(useFileLogger);
      if (useFileLogger) {
        fileLogger.log(level, id, message);
      } else {
        consoleLogger.log(level, id, message);
      }
    } catch (Throwable th) {
      th.printStackTrace();
    }
  }

  /**
   * 清除指定LogLevel
   * 
   * @param level 要清除的LogLevel
   */
  public static void clearLevel(LogLevel level) {
    clearLevelImpl(level, false);
  }

  private static void clearLevelImpl(LogLevel level, boolean useFileLogger) {
    try {
      // Same pattern as setLevelImpl: no enabled check, logger initialized first.
      initLoggers(useFileLogger);
      if (useFileLogger) {
        fileLogger.clearLevel(level);
      } else {
        consoleLogger.clearLevel(level);
      }
    } catch (Throwable th) {
      th.printStackTrace();
    }
  }

  /**
   * 指定输出Log的级别
   * 
   * @param level LogLevel
   * @param count 数值
   */
  public static void setLevelLimit(LogLevel level, int count) {
    setLevelLimitImpl(level, count, false);
  }

  private static void setLevelLimitImpl(LogLevel level, int count, boolean useFileLogger) {
    try {
      // Same pattern as setLevelImpl; count is passed to the logger unchanged.
      initLoggers(useFileLogger);
      if (useFileLogger) {
        fileLogger.setLevelLimit(level, count);
      } else {
        consoleLogger.setLevelLimit(level, count);
      }
    } catch (Throwable th) {
      th.printStackTrace();
    }
  }

  /**
   * Lazily initializes the chosen logger. A ready flag is set only after a non-null context was
   * passed in, so calls made before any context exists retry on each later call. When both
   * contexts are present, the console logger is initialized twice in one pass, with the
   * OutAppApplication context last.
   */
  private static void initLoggers(boolean useFileLogger) {
    if (useFileLogger) {
      if (fileLoggerReady == false) {
        try {
          if (InAppManager.getInstance().getContext() != null) {
            fileLogger.initialize(InAppManager.getInstance().getContext());
            fileLoggerReady = true;
          }
        } catch (Throwable th) {
          th.printStackTrace();
        }
      }
    } else {
      if (consoleLoggerReady == false) {
        try {
          if (InAppManager.getInstance().getContext() != null) {
            consoleLogger.initialize(InAppManager.getInstance().getContext());
            consoleLoggerReady = true;
          }

          if (OutAppApplication.getInstance().getContext() != null) {
            consoleLogger.initialize(OutAppApplication.getInstance().getContext());
            consoleLoggerReady = true;
          }
        } catch (Throwable th) {
          // If initialization throws before a flag is set, the flag stays false and the next call
          // tries again.
          th.printStackTrace();
        }
      }
    }
  }
}
