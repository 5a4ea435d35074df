/*
 * Data-access contract: file-log records for a date and start position, and a list of console-log
 * summaries.
 */
package com.baidu.hi.plugin.logcenter;

import com.baidu.hi.plugin.logcenter.log.ConsoleLogger;
import com.baidu.hi.plugin.logcenter.log.FileLogger;

import java.util.List;

public interface LogCenterRepository {
    List<FileLogger> queryLogFileRecords(String date, int start, boolean end);

    List<ConsoleLogger> getLogFileSummaries();
}
