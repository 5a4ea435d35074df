package com.baidu.searchbox.looper.monitor;

import android.util.Printer;

/**
 * Stand-in for the search-box SDK's main-looper monitor hook (outside code): the host sets or clears the
 * printer the monitor hears the main looper's messages through.
 */
public interface LooperPrinterController {
    void setPrinter(Printer printer);

    void clearPrinter(Printer printer);
}
