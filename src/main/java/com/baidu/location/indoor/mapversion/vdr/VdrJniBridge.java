/*
 * Serializes every call into the native VDR library behind one static lock, so starting, stopping,
 * feeding motion-phase samples and reading results never overlap. Each wrapper catches failures
 * from the native side, prints them and falls back to a neutral result instead of propagating.
 * Phase samples are forwarded only when isVdrSupported reports a new enough platform and a loaded
 * library.
 */
package com.baidu.location.indoor.mapversion.vdr;

import android.os.Build;

import com.baidu.location.indoor.mapversion.IndoorJni;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * JavaBridge for calling the VdrNative c-code and simple init-checks.
 *
 */
public class VdrJniBridge {

	/**
	 * Static lock shared by every native call here, so only one thread at a time reaches the
	 * native side.
	 */
	private static Lock mutex = new ReentrantLock();

	/**
	 * start vdr
	 */
	public static void startVdr() {
		mutex.lock();
		try {
			// call native to start vdr
			IndoorJni.startVdr();
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			mutex.unlock();
		}
	}

	/**
	 * send motion state phase data
	 */
	public static synchronized void sendPhaseData(int type, float[] data, long duration) {
		float x = 0;
		float y = 0;
		float z = 0;

		mutex.lock();
		try {
			if (!isVdrSupported()) {
				return;
			}
			// Three or more values pass the first three as x, y, z; one or two values pass only
			// the first, with y and z zero; null or empty input sends nothing.
			if (data == null) {
				return;
			} else if (data.length >= 3) {
				x = data[0];
				y = data[1];
				z = data[2];
			} else if (data.length >= 1) {
				x = data[0];
				y = 0;
				z = 0;
			} else {
				return;
			}
			// The sample is stamped with the current wall-clock time in milliseconds; duration
			// passes through unchanged.
			IndoorJni.vdrPhs(type, x, y, z, System.currentTimeMillis(), duration);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mutex.unlock();
		}
	}

	/**
	 * stop vdr
	 */
	public static void stopVdr() {
		mutex.lock();
		try {
			// call native to stop vdr
			IndoorJni.stopVdr();
			// exit particle filter
			IndoorJni.resetVdrPf();
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			mutex.unlock();
		}
	}

	public static boolean isVdrSupported() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			return false;
		} else {
			return IndoorJni.loaded;
		}
	}

	public static float[] getPgoData() {
		mutex.lock();
		try {
			// call native to get vdr pgo data
			return IndoorJni.vdrPgo();
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			mutex.unlock();
		}
		// Reached only when the native call threw, so callers must handle null.
		return null;
	}

	public static int getMotionState() {
		mutex.lock();
		try {
			return IndoorJni.getMotionState();
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			mutex.unlock();
		}
		// -1 marks a failed native call.
		return -1;
	}
}
