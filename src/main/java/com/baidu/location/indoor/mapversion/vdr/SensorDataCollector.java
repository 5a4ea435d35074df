/*
 * Records a one-off batch of location-related data and stores it encoded through
 * OfflineLogManager. start checks its preconditions, creates the sensor handles and a
 * HandlerThread, then posts message 1. Every later step runs as a handler message: 1 runCycle, 2
 * stopCollecting, 3 appendGpsFix, 4 collectNetworkInfo, 5 sendGnss. Modes 2 and 5 gather raw GNSS
 * measurements and yaw records, each stored as its own payload. Motion-sensor events and
 * Wi-Fi/cell snapshots (other modes) and GPS fixes (any mode) are joined into a '*'-separated
 * buffer. A stop message posted intervalMs after the cycle starts ends the run.
 */
package com.baidu.location.indoor.mapversion.vdr;

import android.annotation.TargetApi;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.GnssClock;
import android.location.GnssMeasurement;
import android.location.GnssMeasurementsEvent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import com.baidu.location.Jni;
import com.baidu.location.LocationApp;
import com.baidu.location.core.PrefsStore;
import com.baidu.location.wireless.CellInfo;
import com.baidu.location.wireless.CellManager;
import com.baidu.location.wireless.GnssMonitor;
import com.baidu.location.wireless.WifiInfo2;
import com.baidu.location.wireless.WifiScanner;
import com.baidu.location.util.BlobCodec;

import java.util.Locale;

public class SensorDataCollector implements SensorEventListener {

	// Instance fields
	private SensorManager sensorManager;
	private SensorHandle rotation;
	private SensorHandle geomagRotation;
	private SensorHandle gravity;
	private SensorHandle accel;
	private SensorHandle gyro;
	private SensorHandle pressure;
	/**
	 * Rate argument for registerListener; 1 equals SensorManager.SENSOR_DELAY_GAME.
	 */
	private int sensorDelay = 1;
	/**
	 * Length of one run in ms before the stop message fires. The constructor replaces this default
	 * with the config value in seconds times 1000, and runCycle may replace it again.
	 */
	private long intervalMs = 120000;
	/**
	 * 2 and 5 select the GNSS path and any other value the motion-sensor path; it is reset to 0
	 * when a run stops.
	 */
	private int mode = 0;
	private Handler handler;
	private HandlerThread handlerThread;
	private StringBuffer buffer = null;
	/**
	 * Wall-clock ms of the last run, persisted so start can allow at most one run per 7 days
	 * across restarts.
	 */
	private long lastCollectTime = 0;
	/**
	 * Query suffix built in start and appended to every stored payload.
	 */
	private String extraParams = null;
	/**
	 * Makes sendGnss write preference tag 2 only once per instance.
	 */
	private boolean tagSent = false;
	/**
	 * Most recent GPS fix appended to the buffer, reused by sendYaw.
	 */
	private Location lastLocation = null;
	/**
	 * True from start until message 2 is handled; it blocks a second start and makes duplicate
	 * stop messages do nothing.
	 */
	private boolean collecting = false;

	private static class InstanceHolder {
		public static final SensorDataCollector instance = new SensorDataCollector();
	}

	public static SensorDataCollector getInstance() {
		return InstanceHolder.instance;
	}

	private SensorDataCollector() {
		intervalMs = LocationConfig.getInstance().sensorCollectInterval * 1000;
		lastCollectTime = PrefsStore.getInstance().getLong("CollectSensorData_lastCollectTime", 0L);
	}

	/**
	 * Wraps a Sensor with registration tracking.
	 */
	class SensorHandle {
		Sensor sensor;
		public boolean registered = false;
		StringBuffer buffer = null;
		int sampleCount = 0;
		long lastTime = 0;

		public SensorHandle(int sensorType) {
			try {
				// getDefaultSensor returns null when the device lacks this type, which leaves the
				// handle unavailable and makes register a no-op.
				this.sensor = SensorDataCollector.this.sensorManager.getDefaultSensor(sensorType);
			} catch (Exception e) {
				this.sensor = null;
			}
		}

		boolean isAvailable() {
			return this.sensor != null;
		}

		public void register() {
			if (SensorDataCollector.this.sensorManager != null && this.sensor != null && !this.registered) {
				try {
					// Passing the collector's handler makes onSensorChanged run on the handler
					// thread, the same thread that runs messages 1 to 5.
					SensorDataCollector.this.sensorManager.registerListener(
						SensorDataCollector.this, this.sensor,
						SensorDataCollector.this.sensorDelay, SensorDataCollector.this.handler);
					this.registered = true;
					this.sampleCount = 0;
					this.lastTime = 0;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		public void unregister() {
			if (this.registered) {
				try {
					// unregisterListener(listener) detaches the collector from every sensor it was
					// registered for, while only this handle's flag is cleared.
					SensorDataCollector.this.sensorManager.unregisterListener(SensorDataCollector.this);
					this.registered = false;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/** Formats one raw GNSS measurement together with its clock as a CSV line. */
	@TargetApi(24)
	private String formatRawMeasurement(GnssClock clock, GnssMeasurement meas) {
		// Ten clock columns follow the Raw tag. Optional values print as empty strings so every
		// line keeps the same column count, and the last column ends in a comma that joins the
		// measurement part below.
		String str = String.format("Raw,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s",
			Long.valueOf(SystemClock.elapsedRealtime()),
			Long.valueOf(clock.getTimeNanos()),
			clock.hasLeapSecond() ? Integer.valueOf(clock.getLeapSecond()) : "",
			clock.hasTimeUncertaintyNanos() ? Double.valueOf(clock.getTimeUncertaintyNanos()) : "",
			Long.valueOf(clock.getFullBiasNanos()),
			clock.hasBiasNanos() ? Double.valueOf(clock.getBiasNanos()) : "",
			clock.hasBiasUncertaintyNanos() ? Double.valueOf(clock.getBiasUncertaintyNanos()) : "",
			clock.hasDriftNanosPerSecond() ? Double.valueOf(clock.getDriftNanosPerSecond()) : "",
			clock.hasDriftUncertaintyNanosPerSecond() ? Double.valueOf(clock.getDriftUncertaintyNanosPerSecond()) : "",
			String.valueOf(clock.getHardwareClockDiscontinuityCount()) + ","
		);

		// Twenty measurement columns follow, with no trailing comma.
		str += String.format("%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s",
			Integer.valueOf(meas.getSvid()),
			Double.valueOf(meas.getTimeOffsetNanos()),
			Integer.valueOf(meas.getState()),
			Long.valueOf(meas.getReceivedSvTimeNanos()),
			Long.valueOf(meas.getReceivedSvTimeUncertaintyNanos()),
			Double.valueOf(meas.getCn0DbHz()),
			Double.valueOf(meas.getPseudorangeRateMetersPerSecond()),
			Double.valueOf(meas.getPseudorangeRateUncertaintyMetersPerSecond()),
			Integer.valueOf(meas.getAccumulatedDeltaRangeState()),
			Double.valueOf(meas.getAccumulatedDeltaRangeMeters()),
			Double.valueOf(meas.getAccumulatedDeltaRangeUncertaintyMeters()),
			meas.hasCarrierFrequencyHz() ? Float.valueOf(meas.getCarrierFrequencyHz()) : "",
			meas.hasCarrierCycles() ? Long.valueOf(meas.getCarrierCycles()) : "",
			meas.hasCarrierPhase() ? Double.valueOf(meas.getCarrierPhase()) : "",
			meas.hasCarrierPhaseUncertainty() ? Double.valueOf(meas.getCarrierPhaseUncertainty()) : "",
			Integer.valueOf(meas.getMultipathIndicator()),
			meas.hasSnrInDb() ? Double.valueOf(meas.getSnrInDb()) : "",
			Integer.valueOf(meas.getConstellationType()),
			(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && meas.hasAutomaticGainControlLevelDb())
				? Double.valueOf(meas.getAutomaticGainControlLevelDb()) : "",   // agc (API 26+)
			meas.hasCarrierFrequencyHz() ? Float.valueOf(meas.getCarrierFrequencyHz()) : ""  // carrier frequency again
		);

		return str;
	}
	private void sendGnss(String gnss) {
		try {
			if (gnss == null || TextUtils.isEmpty(gnss) || gnss == null) return;
			byte[] encoded = gnss.getBytes("UTF-8");
			// The first GNSS or yaw payload of this instance writes tag 2, which runCycle reads to
			// decide whether to start measurements.
			if (!this.tagSent) {
				this.tagSent = true;
				PrefsStore.getInstance().putInt("CollectSensorData_tag", 2);
			}
			// Stored straight away as its own payload rather than going into the shared buffer.
			// The text is UTF-8 encoded, passed through BlobCodec, then Base64 with flag 0
			// (DEFAULT).
			String output = "&typ=gnssmeasurement&gnss=" +
				Base64.encodeToString(BlobCodec.encode(encoded), 0) +
				"&t=" + System.currentTimeMillis();
			sendPayload(output);
		} catch (Exception e) {
		}
	}
	@TargetApi(24)
	private String buildGnssBatch(GnssMeasurementsEvent evt) {
		String str = null;
		if (evt != null) {
			try {
				GnssClock clock = evt.getClock();
				// Each measurement becomes one line ending in '|', so two measurements give
				// "Raw,...|Raw,...|". With no measurements the result stays null and
				// onGnssMeasurements posts nothing.
				for (GnssMeasurement m : evt.getMeasurements()) {
					String formatted = formatRawMeasurement(clock, m);
					if (formatted != null) {
						if (str == null)
							str = new StringBuilder().append(formatted).append("|").toString();
						else
							str = new StringBuilder().append(str).append(formatted).append("|").toString();
					}
				}
			} catch (Throwable th) {
				// A failure midway returns the lines built before it.
				th.printStackTrace();
			}
		}
		return str;
	}
	private void appendGpsFix(Location loc) {
		if (loc == null)
			return;

		if (loc != null) {
			try {
				// Locale.US keeps '.' as the decimal separator. ll_t is the fix time in seconds
				// and t the wall time in ms.
				String line = String.format(Locale.US,
					"&typ=gps&ll=%.5f|%.5f&s=%.1f&d=%.1f&ll_r=%.1f&ll_h=%.2f&ll_t=%d&ll_n=%d&t=%d",
					loc.getLongitude(),         // %.5f (double)
					loc.getLatitude(),          // %.5f (double)
					loc.getSpeed(),             // %.1f (float)
					loc.getBearing(),           // %.1f (float)
					loc.getAccuracy(),          // %.1f (float)
					loc.getAltitude(),          // %.2f (double)
					Long.valueOf(loc.getTime() / 1000),      // %d (long)
					Integer.valueOf(GnssMonitor.satelliteCount), // %d (int)
					Long.valueOf(System.currentTimeMillis()) // %d (long)
				);
				// gnssdetail is added only when it has more than one character.
				if (GnssMonitor.gnssDetail != null && GnssMonitor.gnssDetail.length() > 1)
					line = line + "&gnssdetail=" + GnssMonitor.gnssDetail;

				appendToBuffer(line);

				// Remembered only once the line was built and appended.
				this.lastLocation = loc;
			} catch (Exception e) {
			}
		}
	}
	private void appendToBuffer(String data) {
		if (this.buffer == null)
			this.buffer = new StringBuffer();
		this.buffer.append(data);
		this.buffer.append("*");
		// Every record is followed by '*'. Past 30000 characters the buffer is encoded and stored,
		// and the next append starts a fresh one.
		if (this.buffer.length() > 30000)
			flushBuffer();
	}
	private void sendPayload(String data) {
		if (data != null) {
			// Unlike flushBuffer, mode comes before extraParams here. Both land after the data,
			// and the whole string is encoded with Jni.encodeTp4.
			data = Jni.encodeTp4(data + "&mode=" + mode + extraParams);
			Bundle bundle = new Bundle();
			bundle.putLong("time", System.currentTimeMillis());
			bundle.putString("data", data);
			OfflineLogManager.getInstance().insertSensorLog(bundle);
		}
	}
	private void runCycle() {
		// Interval priority: the config value, then vdrWidth seconds when positive, then a fixed
		// 5000 ms in mode 5. For example, vdrWidth 30 gives 30000 ms unless the mode is 5.
		if (VdrManager2.getInstance().vdrWidth > 0)
			this.intervalMs = VdrManager2.getInstance().vdrWidth * 1000;
		if (this.mode == 5)
			this.intervalMs = 5000;
		// Starts the run with no buffer; appendToBuffer creates one on first use.
		this.buffer = null;
		if (this.mode == 2 || this.mode == 5) {
			// Tag trace: 0 means never tried, so it becomes 1 and measurements start. 2, written
			// by the first sendGnss, also starts them. 1 (started before but nothing sent) skips
			// them, so only the stop message follows.
			int tag = PrefsStore.getInstance().getInt("CollectSensorData_tag", 0);
			if (tag != 1) {
				if (tag == 0)
					PrefsStore.getInstance().putInt("CollectSensorData_tag", 1);
				GnssMonitor.getInstance().startMeasurements();
			}
		} else {
			// Handles without a sensor ignore register, so a missing barometer only drops pressure
			// records.
			this.rotation.register();
			this.geomagRotation.register();
			this.gravity.register();
			this.accel.register();
			this.gyro.register();
			this.pressure.register();
			// network info collection
			this.handler.sendEmptyMessageDelayed(4, 5000);
		}
		// Ends the run after intervalMs; stopCollecting then discards any network message still
		// queued.
		this.handler.sendEmptyMessageDelayed(2, this.intervalMs);
	}
	private void stopCollecting() {
		if (this.mode != 2 || this.mode != 5) {
			this.rotation.unregister();
			this.geomagRotation.unregister();
			this.gravity.unregister();
			this.accel.unregister();
			this.gyro.unregister();
			this.pressure.unregister();
		}
		GnssMonitor.getInstance().stopMeasurements();
		try {
			// Runs on the handler thread while handling message 2. Removing all messages also
			// cancels the 5 s network loop.
			if (this.handler != null)
				this.handler.removeCallbacksAndMessages(null);
		} catch (Exception e) {
		}
		// With handler null, onLocation, onGnssMeasurements and sendYaw stop posting.
		this.handler = null;
		try {
			if (this.handlerThread != null) {
				// quit lets the message now running finish, so the flush below still completes on
				// this thread.
				this.handlerThread.quit();
				this.handlerThread.interrupt();
			}
		} catch (Exception e) {
		}
		// Flushed before mode is reset because flushBuffer writes mode into the payload.
		flushBuffer();
		this.mode = 0;
		this.handlerThread = null;
		this.buffer = null;
	}
	private void collectNetworkInfo() {
		WifiScanner.getInstance().startScan();
		// Reads the latest scan right after requesting a new one, without waiting for it.
		WifiInfo2 wifiInfo = WifiScanner.getInstance().getLatestScan();
		if (wifiInfo != null) {
			String w = "&typ=wifi" + wifiInfo.toParams() + "&t=" + System.currentTimeMillis();
			appendToBuffer(w);
		}
		CellInfo cellInfo = CellManager.getInstance().getCurrentCell();
		String cellStr = null;
		if (cellInfo != null) {
			cellStr = "&typ=cell" + CellManager.getInstance().formatCell(cellInfo) + System.currentTimeMillis();
			cellStr = cellStr + CellManager.getInstance().formatCellExtras(cellInfo);
			appendToBuffer(cellStr);
		}
		// reschedule network collection
		this.handler.sendEmptyMessageDelayed(4, 5000);
	}
	private void flushBuffer() {
		// Buffers of 10 characters or fewer are not stored. Otherwise extraParams and mode are
		// appended, the text is encoded with Jni.encodeTp4 and stored with the current time, and
		// the buffer is dropped.
		if (this.buffer != null && this.buffer.length() > 10) {
			this.buffer.append(extraParams);
			this.buffer.append("&mode=");
			this.buffer.append(mode);
			String encoded = Jni.encodeTp4(this.buffer.toString());
			Bundle bundle = new Bundle();
			bundle.putLong("time", System.currentTimeMillis());
			bundle.putString("data", encoded);
			OfflineLogManager.getInstance().insertSensorLog(bundle);
			this.buffer = null;
		}
	}

	// ── onAccuracyChanged — no-op ──
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	// ── onSensorChanged — builds a record string and appends it to the buffer ──
	@Override
	public void onSensorChanged(SensorEvent event) {
		String logLine = null;
		// Each accepted event becomes "&typ=sensor&t=<wall ms>&data=<type> <event ns> <values>".
		// Other types, and events with too few values, produce nothing.
		int type = event.sensor.getType();
		if (type == Sensor.TYPE_ACCELEROMETER) {  // 1
			float[] vals = event.values.clone();
			logLine = String.format(Locale.US, "&typ=sensor&t=%d&data=%d %d %f %f %f",
				Long.valueOf(System.currentTimeMillis()), Integer.valueOf(type),
				Long.valueOf(event.timestamp), Float.valueOf(vals[0]), Float.valueOf(vals[1]), Float.valueOf(vals[2]));
		} else if (type == 15) {  // Geomagnetic rotation vector
			if (event.values != null && event.values.length > 3)
				logLine = String.format(Locale.US, "&typ=sensor&t=%d&data=%d %d %f %f %f %f",
					Long.valueOf(System.currentTimeMillis()), Integer.valueOf(type),
					Long.valueOf(event.timestamp), Float.valueOf(event.values[0]), Float.valueOf(event.values[1]),
					Float.valueOf(event.values[2]), Float.valueOf(event.values[3]));
		} else if (type == 4) {  // Gyroscope
			float[] vals = event.values.clone();
			logLine = String.format(Locale.US, "&typ=sensor&t=%d&data=%d %d %f %f %f",
				Long.valueOf(System.currentTimeMillis()), Integer.valueOf(type),
				Long.valueOf(event.timestamp), Float.valueOf(vals[0]), Float.valueOf(vals[1]), Float.valueOf(vals[2]));
		} else if (type == 9) {  // Gravity
			float[] vals = event.values.clone();
			logLine = String.format(Locale.US, "&typ=sensor&t=%d&data=%d %d %f %f %f",
				Long.valueOf(System.currentTimeMillis()), Integer.valueOf(type),
				Long.valueOf(event.timestamp), Float.valueOf(vals[0]), Float.valueOf(vals[1]), Float.valueOf(vals[2]));
		} else if (type == 6) {  // Barometer
			if (event.values != null && event.values.length >= 1) {
				logLine = String.format(Locale.US, "&typ=sensor&t=%d&data=%d %d %f",
					Long.valueOf(System.currentTimeMillis()), Integer.valueOf(type),
					Long.valueOf(event.timestamp), Float.valueOf(event.values[0]));
			}
		} else if (type == 11) {
			// Rotation vector (type 11) needs five values, while the geomagnetic one needs four.
			if (event.values != null && event.values.length > 4)
				logLine = String.format(Locale.US, "&typ=sensor&t=%d&data=%d %d %f %f %f %f %f",
					Long.valueOf(System.currentTimeMillis()), Integer.valueOf(type), Long.valueOf(event.timestamp), Float.valueOf(event.values[0]), Float.valueOf(event.values[1]), Float.valueOf(event.values[2]), Float.valueOf(event.values[3]), Float.valueOf(event.values[4]));
		}
		if (logLine != null) {
			appendToBuffer(logLine);
		}
	}

	// ── onGnssMeasurements ──
	@TargetApi(24)
	public void onGnssMeasurements(GnssMeasurementsEvent measEvent) {
		// Formatting happens on the calling thread, and only the finished string is posted to the
		// handler.
		String result = buildGnssBatch(measEvent);
		if (this.handler == null)
			return;
		// Only post when there is data and mode == 2 or mode == 5
		if (result != null && (this.mode == 2 || this.mode == 5)) {
			try {
				Message msg = this.handler.obtainMessage(5);
				msg.obj = result;
				msg.sendToTarget();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// ── onLocation ──
	public void onLocation(Location location) {
		Location loc = null;
		if (this.handler != null) {
			try {
				// Copied so that later changes to the caller's Location do not alter the queued
				// fix.
				loc = new Location(location);
				Message msg = this.handler.obtainMessage(3);
				msg.obj = loc;
				msg.sendToTarget();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// ── start method ──
	public void start(String expConfig, String futureLimit, String processNum, int mode) {
		if (this.collecting)
			return;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			return;
		}
		if (this.intervalMs < 1)
			return;
		// 604800000 ms is 7 days, and a lastCollectTime of 0 means never run; for example, a last
		// run 3 days ago returns here.
		if (System.currentTimeMillis() - this.lastCollectTime < 604800000 && this.lastCollectTime != 0)
			return;

		// collecting and the in-memory time are set before the Wi-Fi and sensor checks. The
		// persisted time is written only once every required sensor is present.
		this.collecting = true;
		this.lastCollectTime = System.currentTimeMillis();

		if (!WifiScanner.getInstance().isWifiEnabled())
			return;

		this.mode = mode;
		try {
			this.sensorManager = (SensorManager) LocationApp.getServiceContext().getSystemService("sensor");

			// These numbers are Sensor type constants: 11 rotation vector, 15 geomagnetic rotation
			// vector, 9 gravity, 1 accelerometer, 4 gyroscope, 6 pressure.
			this.rotation = new SensorHandle(11);
			this.geomagRotation = new SensorHandle(15);
			this.gravity = new SensorHandle(9);
			this.accel = new SensorHandle(1);
			this.gyro = new SensorHandle(4);
			this.pressure = new SensorHandle(6);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Rotation, gravity, accelerometer, gyroscope and geomagnetic rotation sensors are all
		// required, while pressure is optional.
		if (this.rotation != null && this.gravity != null &&
			this.rotation.isAvailable() && this.gravity.isAvailable()) {
			if (this.accel != null && this.gyro != null &&
				this.accel.isAvailable() && this.gyro.isAvailable()) {
				if (this.geomagRotation != null && this.geomagRotation.isAvailable()) {
					PrefsStore.getInstance().putLong("CollectSensorData_lastCollectTime", System.currentTimeMillis());
					// The three arguments are used only here, as naviid, linkinfo and area; a null
					// argument becomes the text "null".
					this.extraParams = "&naviid=" + expConfig + "&linkinfo=" + futureLimit + "&area=" + processNum;

					if (this.handlerThread == null) {
						this.handlerThread = new HandlerThread("CollectSensorData");
						this.handlerThread.start();
					}

					if (this.handler == null) {
						this.handler = new Handler(this.handlerThread.getLooper()) {
							@Override
							public void handleMessage(Message msg) {
								switch (msg.what) {
									case 1:
										SensorDataCollector.this.runCycle();
										break;
									case 2:
										// Both requestStop and the timed stop send 2; the
										// collecting check makes only the first one act.
										if (!SensorDataCollector.this.collecting)
											break;
										SensorDataCollector.this.collecting = false;
										SensorDataCollector.this.stopCollecting();
										break;
									case 3:
										SensorDataCollector.this.appendGpsFix((Location) msg.obj);
										break;
									case 4:
										SensorDataCollector.this.collectNetworkInfo();
										break;
									case 5:
										SensorDataCollector.this.sendGnss((String) msg.obj);
										break;
									default:
										break;
								}
							}
						};
					}
					if (this.handler != null)
						this.handler.sendEmptyMessage(1);
				}
			}
		}
	}

	// ── Public convenience methods ──

	/** Queues a yaw sub-mode record, with the last GPS fix if there is one. */
	public void sendYaw(boolean fromVdr) {
		// Yaw records exist only in GNSS modes. They go through message 5 and sendGnss, so they
		// are stored as the gnss field of a gnssmeasurement payload.
		if (this.mode != 2 && this.mode != 5) return;
		String str = fromVdr ? "&submode=vdr_yaw" : "&submode=pdr_yaw";
		if (lastLocation != null) {
			// Same fields as appendGpsFix but without t; ll_t is the fix time in seconds.
			String gpsStr = String.format(Locale.US, "&ll=%.5f|%.5f&s=%.1f&d=%.1f&ll_r=%.1f&ll_h=%.2f&ll_t=%d&ll_n=%d",
				Double.valueOf(lastLocation.getLongitude()),
				Double.valueOf(lastLocation.getLatitude()),
				Float.valueOf(lastLocation.getSpeed()),
				Float.valueOf(lastLocation.getBearing()),
				Float.valueOf(lastLocation.getAccuracy()),
				Double.valueOf(lastLocation.getAltitude()),
				Long.valueOf(lastLocation.getTime() / 1000),
				Integer.valueOf(GnssMonitor.satelliteCount));
			str += gpsStr;
		}
		if (this.handler != null && str != null) {
			try {
				Message msg = this.handler.obtainMessage(5);
				msg.obj = str;
				msg.sendToTarget();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public boolean isCollecting() {
		return collecting;
	}

	public void requestStop() {
		if (!collecting) return;
		if (handler != null) {
			// Posting 2 instead of stopping directly makes the stop run on the handler thread
			// after messages already due.
			handler.sendEmptyMessage(2);
		}
	}

	/** Starts a mode-5 collection keyed by an id derived from device info and the current time. */
	public void startWithDefaults() {
		// Mode 5 gets a 5000 ms interval in runCycle, and linkinfo and area are passed as null.
		start(BlobCodec.encodeToString((com.baidu.location.util.LocationConfig.getInstance().deviceId + System.currentTimeMillis()).getBytes(), false),
			null, null, 5);
	}
}
