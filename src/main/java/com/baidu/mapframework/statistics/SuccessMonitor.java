/*
 * Defines integer lifecycle codes for network tasks and a logging method that takes a URL plus one
 * of those codes.
 */
package com.baidu.mapframework.statistics;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SuccessMonitor {
    /**
     * With source retention, the annotation does not survive compilation.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
        int START = 1;
        int PROCESSING = 2;
        int SUCCESS = 3;
        int FAIL = 4;
        int CANCEL = 5;
        int FINISH = 6;
    }

    
    public void logNetTaskEvent(String url, @Status int status) {
    }
}
