/*
 * Global registry and configuration point. It caches one AsyncLogger per tag-and-level pair and
 * holds the LogConfig that every LogHandler reads. initConfig takes effect only while no config is
 * set, so the first non-null config stays.
 */
package com.baidu.mapframework.common.log;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LogManager {
    private static final String DEFAULT_TAG = "MAP_LOGGER";

    /**
     * Package-visible; LogHandler reads it on logger threads without locking.
     */
    static LogConfig config = null;
    private static final ConcurrentHashMap<String, Logger> loggers =
            new ConcurrentHashMap<String, Logger>();

    public static void initConfig(LogConfig config) {
        if (LogManager.config == null) {
            LogManager.config = config;
        }
    }

    public static synchronized Logger getLogger(LogLevel level, String tag) {
        if (level == null) {
            level = LogLevel.DEBUG;
        }
        if (tag == null || tag.isEmpty()) {
            tag = DEFAULT_TAG;
        }

        // The key joins the tag and the level name; for example, the default tag with WARN gives
        // "MAP_LOGGERWARN", so one tag at two levels yields two loggers.
        if (loggers.get(tag + level) != null) {
            Logger logger = loggers.get(tag + level);
            // Restarts a logger that closeAll stopped; it does nothing to one that is already
            // running.
            logger.start();
            return logger;
        } else {
            Logger logger = new AsyncLogger(level, tag);
            loggers.put(tag + level, logger);
            logger.start();
            return logger;
        }
    }

    public synchronized static void closeAll() {
        Iterator<Map.Entry<String, Logger>> iterator =
                loggers.entrySet().iterator();
        Map.Entry<String, Logger> entry;
        for (; iterator.hasNext();) {
            entry = iterator.next();
            if (entry.getValue() != null) {
                // Loggers are stopped but left in the map, so a later getLogger returns and
                // restarts the same instance.
                entry.getValue().stop();
            }
        }
    }
}
