/*
 * Finds the device's hardware name by scanning /proc/cpuinfo for a line containing "Hardware" and
 * taking the text after its colon. The result is cached in a static field. A failure or a missing
 * line stores "INVALID", which is cached too, so the file is not read again once any value is
 * stored.
 */
package com.baidu.platform.comapi.util.sysinfo;

import com.baidu.mapframework.commonlib.utils.IOUitls;

import java.io.BufferedReader;
import java.io.FileReader;

// 获取移动设备cpu型号
public class CpuInfo {
    static String cpuHardware = "";

    public static String getHardware() {
        if (!cpuHardware.isEmpty()) {
            return cpuHardware;
        }
        FileReader fr = null;
        BufferedReader localBufferedReader = null;
        try {
            fr = new FileReader("/proc/cpuinfo");
        } catch (Exception e) {
            cpuHardware = "INVALID";
            IOUitls.closeQuietly(fr);
            IOUitls.closeQuietly(localBufferedReader);
            return cpuHardware;
        }
        try {
            localBufferedReader = new BufferedReader(fr);
            while (true) {
                String str = localBufferedReader.readLine();
                if (str == null) break;
                // When several lines match, the last one wins: "Hardware : XYZ123" yields
                // "XYZ123". A matching line with no colon throws on index 1, and the catch below
                // then gives "INVALID".
                if (str.contains("Hardware")) {
                    cpuHardware = str.split(":")[1].trim();
                }
            }
            if (cpuHardware.isEmpty()) {
                cpuHardware = "INVALID";
            }
        } catch (Exception e) {
            cpuHardware = "INVALID";
            return cpuHardware;
        } finally {
            IOUitls.closeQuietly(fr);
            IOUitls.closeQuietly(localBufferedReader);
        }
        return cpuHardware;
    }
}
