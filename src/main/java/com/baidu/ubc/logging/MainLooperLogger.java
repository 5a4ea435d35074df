/*
 * Installs a Printer as the main Looper's message logger and removes it again; null printers are
 * ignored on set, while clear always removes the current logger whatever printer is passed.
 */
package com.baidu.ubc.logging;

import android.os.Looper;
import android.util.Printer;

import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;
import com.baidu.searchbox.looper.monitor.LooperPrinterController;

@Service
@Singleton
public class MainLooperLogger implements LooperPrinterController {

    @Override
    public void setPrinter(Printer printer) {
        if (printer != null) {
            Looper.getMainLooper().setMessageLogging(printer);
        }
    }

    @Override
    public void clearPrinter(Printer printer) {
        Looper.getMainLooper().setMessageLogging(null);
    }
}
