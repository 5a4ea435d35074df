/*
 * Caches one AsyncLogger per tag and level pair and restarts the cached one on each lookup, so
 * loggers stopped by stop() come back on the next getLogger.
 */
package com.baidu.mapframework.common.logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LogManager {

    private static final String DEFAULT_TAG = "MAP_LOGGER";

    private static final ConcurrentHashMap<String, Logger> INNER_LOGGER_MAP = new ConcurrentHashMap<String, Logger>();
    static LogConfig config = null;

    /**
     * Only the first call that leaves config non-null takes effect; later configs are ignored.
     */
    public static void setLogConfig(LogConfig config){
        if(LogManager.config == null){
            LogManager.config = config;
        }
    }


    public synchronized static Logger getLogger(Level level, String tag) {
        if (level == null) {
            level = Level.DEBUG;
        }

        if(tag == null || tag.isEmpty()){
            tag = DEFAULT_TAG;
        }

        // The key is the tag concatenated with the level; a null or empty tag has already been
        // replaced by DEFAULT_TAG before this lookup.
        if(INNER_LOGGER_MAP.get(tag+level)!= null){
            Logger logger = INNER_LOGGER_MAP.get(tag+level);
            logger.start();
            return logger;
        }

        Logger logger = new AsyncLogger(level, tag);
        INNER_LOGGER_MAP.put(tag+level, logger);
        logger.start();

        return logger;
    }

    public synchronized static void stop(){
        for(Map.Entry<String,Logger> entry: INNER_LOGGER_MAP.entrySet()){
            if(entry.getValue() != null){
                entry.getValue().stop();
            }
        }
    }

}
