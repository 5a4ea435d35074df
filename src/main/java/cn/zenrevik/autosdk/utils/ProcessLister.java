/*
 * Runs a shell command and turns each trimmed output line into a ProcessManager.ProcessInfo.
 * runCommand gathers the process's standard output, waits for it to exit and always destroys it;
 * listProcesses parses the collected lines one by one.
 */
package cn.zenrevik.autosdk.utils;

import android.os.Build;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public final class ProcessLister {
	/**
	 * Empty on API level 17 and above, otherwise a pattern of "app_" followed by digits.
	 */
	private static final String appPattern = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? "" : "app_\\d+";

	public static List listProcesses() {
		List processes = new ArrayList();

		// A line that fails to parse is logged and skipped, so the returned list can be shorter
		// than the output.
		for (String line : (List<String>) runCommand("")) {
			try {
				processes.add(new ProcessManager.ProcessInfo(line));
			} catch (Exception e) {
				Log.d("ProcessManager", "Failed parsing line " + line);
			}
		}

		return processes;
	}

	private static List runCommand(final String command) {
		List result = new ArrayList();
		Process process = null;

		try {
			// Output is read to the end before waitFor, so a child that fills its output pipe is
			// not left blocked while this thread waits.
			process = Runtime.getRuntime().exec(command);
			// 读取输出信息
			{
				InputStream is = process.getInputStream();
				BufferedReader br = new BufferedReader(new InputStreamReader(is));

				try {
					String e;
					try {
						while((e = br.readLine()) != null) {
							result.add(e.trim());
						}
						br.close();
					} catch (IOException ex) {
						ex.printStackTrace();
					}
				} finally {
					try {
						is.close();
					} catch (IOException ex) {
						ex.printStackTrace();
					}
				}
			}

			process.waitFor();
		} catch (Exception e) {
			// On failure the lines already read are still returned, possibly a partial list.
			e.printStackTrace();
			// the process is null when the command could not be started
			if (process != null) {
				try {
					process.getErrorStream().close();
					process.getInputStream().close();
					process.getOutputStream().close();
				} catch (IOException ioe) {
					e.printStackTrace();
				}
			}
		} finally {
			// destroy runs on every path where the process was started, whether the read succeeded
			// or threw.
			if (process != null) {
				process.destroy();
			}
		}

		return result;
	}
}
