/*
 * Replays a recorded GPS track as if it came from the car. start() switches the app's location
 * services to GPS mode and launches a thread that reads the track asset; that thread then hands
 * the points to a sender thread. The sender loops over the points with no end, one point per
 * second. While ConnectManager reports a connection, it encodes each point as a GalderaCarGps
 * protobuf and posts it to the handler given to start(). The builder and the single ConnectMessage
 * packet are tracker fields reused for every point. loadTrackFromAsset needs mContext: called
 * before start(), it gets a null context and loads nothing.
 */
package com.baidu.carlife.gps;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Message;

import com.baidu.baidunavis.control.LightNaviStateHelper;
import com.baidu.carlife.core.connect.ConnectManager;
import com.baidu.carlife.core.connect.ConnectMessage;
import com.baidu.carlife.location.GpsStatusManager;
import com.baidu.galdera.protobuf.GalderaCarGpsProto.GalderaCarGps;
import com.baidu.mapframework.location.LocationManager;
import com.baidu.navi.cruise.control.EnterQuitLogicManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class GpsTracker {

	private Context mContext = null;
	private Handler mHandler = null;
	private ArrayList<Location> trackPoints = new ArrayList<Location>();
	private GalderaCarGps.Builder gpsBuilder = GalderaCarGps.newBuilder();
	private ConnectMessage dataPacket = new ConnectMessage(true);
	/**
	 * Cleared by the first start() and never set back in the shown code, so only the first call in
	 * the process takes effect.
	 */
	private boolean flag =true;

	private static class SingletonHolder {
		private static GpsTracker INSTANCE = new GpsTracker();
	}

	public static GpsTracker getInstance() {
		return SingletonHolder.INSTANCE;
	}

	public void start(Context context, Handler handler) {
		if(!flag){
			return;
		}
		flag = false;
		mContext = context;
		mHandler = handler;
		LocationManager.getInstance().onPause();
		GpsStatusManager.getInstance().updateGpsStatus(true);
		GpsStatusManager.getInstance().setGpsEnabled(true);
		EnterQuitLogicManager.getmInstance().reInitLocationService();
		LightNaviStateHelper.getInstance().reInitLocationService();
		GpsStatusManager.getInstance().updateGpsStatus(true);
		new TrackLoadThread().start();
	}

	public void loadTrackFromAsset() {
		InputStream is = null;
		InputStreamReader sr = null;
		BufferedReader buffReader = null;
		// The asset is read line by line as comma-separated fields; a missing asset or a null
		// mContext lands in the outer catch and leaves trackPoints unchanged.
		try {
			is = mContext.getAssets().open("NaviTracker.txt");
			sr = new InputStreamReader(is);
			buffReader = new BufferedReader(sr);
			String str = "";
			while ((str = buffReader.readLine()) != null) {
				String[] temp = str.split(",");
				// Lines with fewer than six fields are skipped. Field 1 is longitude, 2 latitude,
				// 3 speed, 4 bearing, 5 accuracy, and field 8 the time, but only when there are at
				// least nine fields; a six-field line keeps time 0.
				if (5 < temp.length) {
					try {
						double latitude = Double.parseDouble(temp[2]);
						double longitude = Double.parseDouble(temp[1]);
						float speed = Float.parseFloat(temp[3]);
						float bearing = Float.parseFloat(temp[4]);
						float accuracy = Float.parseFloat(temp[5]);
						long time = 0;
						if (8 < temp.length) {
							time = Long.parseLong(temp[8]);
						}
						Location location = new Location("gps");
						location.setLatitude(latitude);
						location.setLongitude(longitude);
						location.setSpeed(speed);
						location.setBearing(bearing);
						location.setAccuracy(accuracy);
						location.setTime(time);
						trackPoints.add(location);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
			}
			buffReader.close();
			sr.close();
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads off the caller's thread and starts the sender only after the whole file is read, so
	 * the sender gets the complete list.
	 */
	class TrackLoadThread extends Thread {
		@Override
		public void run() {
			loadTrackFromAsset();
			new GpsSender(trackPoints).start();
		}
	}

	class GpsSender extends Thread {

		/**
		 * Shadows the tracker's list; the constructor replaces it with the list passed in, which
		 * is the same object the tracker filled.
		 */
		private ArrayList<Location> trackPoints = new ArrayList<Location>();
	    private GpsStatusManager.GpsServiceHelper serviceHelper = new GpsStatusManager.GpsServiceHelper();
		public GpsSender(ArrayList<Location> points) {
			trackPoints = points;
		}

		@Override
		public void run() {
			// Replays the track from the start again and again; a null or empty list ends the
			// thread at once.
			while (null != trackPoints && !trackPoints.isEmpty()) {
				for (Location location : trackPoints) {
					// Points that come up while disconnected are skipped, not queued, but the
					// one-second sleep below still runs, so the replay keeps its pace.
					if (ConnectManager.getInstance().isConnected()) {
						gpsBuilder = GalderaCarGps.newBuilder();

						// Scaled to integers and truncated by the cast: speed ×100, bearing ×10,
						// altitude ×10 and accuracy ×10 (stored as pdop); e.g. speed 12.5 becomes
						// 1250. The loader never sets altitude, so height stays 0 for file points.
						gpsBuilder.setSpeed((int) (100 * location.getSpeed()));
						gpsBuilder.setHeading((int) (10 * location.getBearing()));
						gpsBuilder.setHeight((int) (10 * location.getAltitude()));
						gpsBuilder.setAntennaState(0);
						gpsBuilder.setDay(0);
						gpsBuilder.setEastSpeed(0);
						gpsBuilder.setFix(0);
						gpsBuilder.setHdop(0);
						gpsBuilder.setYear(0);
						gpsBuilder.setHorPosError(0);
						gpsBuilder.setHrs(0);
						gpsBuilder.setMin(0);
						gpsBuilder.setMonth(0);
						gpsBuilder.setNorthSpeed(0);
						gpsBuilder.setPdop((int) (10 * location.getAccuracy()));
						gpsBuilder.setSatsUsed(0);
						gpsBuilder.setSatsVisible(0);
						gpsBuilder.setSec(0);
						gpsBuilder.setSignalQuality(0);
						gpsBuilder.setVdop(0);
						gpsBuilder.setVertPosError(0);
						gpsBuilder.setVertSpeed(0);

						// Degrees times one million, truncated toward zero: latitude 39.5 becomes
						// 39500000.
						gpsBuilder.setLatitude((int) (location.getLatitude() * 1e6));
						gpsBuilder.setLongitude((int) (location.getLongitude() * 1e6));

						GalderaCarGps galderaCarGps = gpsBuilder.build();

						dataPacket.setData(galderaCarGps.toByteArray());
						dataPacket.setLength(galderaCarGps.getSerializedSize());
						// The service type stored in the packet is reused as the message's what,
						// with 1001 as arg1 and the packet itself as obj.
						dataPacket.setServiceType(589826);
						Message msg = Message.obtain(null,
								dataPacket.getServiceType(),
								1001, 0, dataPacket);
						mHandler.sendMessage(msg);

					}
					try {
						sleep(1000);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

	}
}
