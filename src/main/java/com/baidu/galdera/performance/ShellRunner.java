/*
 * Runs shell commands for the performance monitor and reads their output. execute streams a
 * command's standard output line by line, filters it, and passes matching lines to
 * PerfMonitor.parseLine. Meanwhile a StreamLogger thread drains standard error into the debug log.
 * readBatteryLevel reads one line from the battery capacity file through cat and parses it as an
 * integer.
 */
package com.baidu.galdera.performance;

import com.baidu.carlife.core.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ShellRunner {
    /**
     * volatile backs the double-checked locking in getInstance.
     */
    private static volatile ShellRunner instance;

    public static ShellRunner getInstance() {
        if (instance == null) {
            synchronized (ShellRunner.class) {
                if (instance == null) {
                    instance = new ShellRunner();
                }
            }
        }
        return instance;
    }

    /**
     * Reads a stream to its end on its own thread and logs each line under the given tag. This
     * empties a process's error pipe while the caller reads its output.
     */
    class StreamLogger extends Thread {
        InputStream stream;
        String tag;

        StreamLogger(InputStream insStm, String tag) {
            stream = insStm;
            this.tag = tag;
        }

        @Override
        public void run() {
            try {
                InputStreamReader insStr = new InputStreamReader(this.stream);
                BufferedReader bufRead = new BufferedReader(insStr);
                String line;
                while ((line = bufRead.readLine()) != null) {
                    Logger.debug("error", this.tag + ">" + line);
                }
                insStr.close();
                bufRead.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /***
     * 执行命令并解析返回数据
     * @param cmd  命令字符串
     */
    public void execute(String cmd) {
        // Blocks until the command's output ends and the process exits. If exec fails, br stays
        // null and the method returns with nothing parsed.
        BufferedReader br = null;
        Process shellProcess = null;
        try {
            shellProcess = Runtime.getRuntime().exec(cmd);
            // Error output is drained in parallel because an unread, full error pipe could stall
            // the process and, with it, the read loop below.
            StreamLogger errorLogger = new StreamLogger(shellProcess.getErrorStream(), "ERROR");
            errorLogger.start();
            InputStreamReader insStr = new InputStreamReader(shellProcess.getInputStream());
            br = new BufferedReader(insStr);
            // Closing the process's input tells any command that reads stdin that no input is
            // coming.
            shellProcess.getOutputStream().close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        if (br == null) {
            return;
        }
        String line = null;
        try {
            while ((line = br.readLine()) != null) {
                // Lines containing "remote" are dropped even if they name the package. The rest
                // must contain "galdera" or the prefix "com.baidu.carli" to reach the parser.
                if (line.contains("remote")) {
                    continue;
                }
                if (!line.contains("galdera") && !line.contains("com.baidu.carli")) {
                    continue;
                }
                PerfMonitor.getInstance().parseLine(line);
            }
            // waitFor comes only after stdout is exhausted, so the process is not left blocked
            // writing to an unread pipe.
            shellProcess.waitFor();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Returns the integer from the first output line; for example, "87" gives 87. Any exec, read
     * or parse failure, or empty output, gives 0, so 0 also means the level is unknown.
     */
    public int readBatteryLevel() {
        BufferedReader br = null;
        try {
            Process shellProcess = Runtime.getRuntime().exec("cat /sys/class/power_supply/battery/capacity");
            StreamLogger errorLogger = new StreamLogger(shellProcess.getErrorStream(), "ERROR");
            errorLogger.start();
            InputStreamReader insStr = new InputStreamReader(shellProcess.getInputStream());
            br = new BufferedReader(insStr);
            shellProcess.getOutputStream().close();
            // Waiting before reading works here because cat of this file prints a single short
            // line.
            shellProcess.waitFor();

        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (br == null) {
            return 0;
        }
        String line = null;
        try {
            line = br.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        
        if (line != null) {
            try {
                return Integer.parseInt(line);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return 0;
            }
        } else {
            return 0;
        }
    }
}
