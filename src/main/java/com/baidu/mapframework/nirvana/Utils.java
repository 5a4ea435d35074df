package com.baidu.mapframework.nirvana;

import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;

/** Checks the task framework shares. */
public class Utils {

    /** A task runs only with its module, itself and a schedule config given. */
    public static boolean executeParamCheck(Module module, NirvanaTask task, ScheduleConfig config) {
        return module != null && task != null && config != null;
    }
}
