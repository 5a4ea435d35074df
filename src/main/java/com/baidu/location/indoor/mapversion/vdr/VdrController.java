/*
 * Coordinates vehicle dead-reckoning during navigation as a process-wide singleton. dispatchBundle
 * creates a private HandlerThread and queues each navigation JSON message to handleNaviInfo. That
 * method starts or ends a session and switches navMode between 0 (no run), 1 (tunnel run on
 * VdrDatabase) and 2 (entrance run on the VdrMapMatcher path); it also feeds motion and map-match
 * data to other components. onLocation, updateLocation, resetNaviState and flushStatus post to the
 * same handler, so the session state they share is changed on that one thread, and they do nothing
 * until dispatchBundle has run once. Status lines built from the GPS and VDR start/stop fixes go
 * to VdrLogStore, and those fixes are then cleared.
 */
package com.baidu.location.indoor.mapversion.vdr;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.location.indoor.IndoorController;
import com.baidu.location.indoor.mapversion.IndoorJni;
import com.baidu.location.util.LocationConfig;
import com.baidu.location.util.LocationUtils;
import com.baidu.location.util.LogTags;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class VdrController {
	
	/**
	 * Debug flags set from navi_extra_info and cleared when navigation ends with navi_status 0.
	 */
	public static boolean debugNetVdr = false;
	public static boolean debugSensor = false;
	/**
	 * True between navi_status 1 and navi_status 0; onLocation ignores fixes otherwise.
	 */
	public static boolean naviStarted = false;
	
	/**
	 * Wall-clock millis of the last map-match whose dis_cross was under 30.
	 */
	public static long lastLowCrossTime = 0;
	
	/**
	 * 0 no run, 1 tunnel run, 2 entrance run; reports send 3 instead when the last VDR fix came
	 * from the vdr_net provider.
	 */
	public static int navMode = 0;
	
		
	private static VdrController instance = null;
	private static Object instanceLock = new Object();	
	
	/**
	 * Latest GPS fix seen by onLocation in this session; it is null right after navigation starts,
	 * which the reporting paths treat as no GPS yet.
	 */
	private Location gpsStartLocation = null;
	/**
	 * First and latest VDR fixes since the last status report; every report clears them.
	 */
	private Location vdrStartLocation = null;
	private Location vdrStopLocation = null;
	private Location lastVdrLocation = null;
	private long lastFixTime = 0;
	private float lastAccuracy = 0;

	/**
	 * mmTime is the time of the latest map-match with gpsType 5 to 8, and lastMmTime the time of
	 * any map-match carrying gpsType, used by getMmParam for freshness.
	 */
	private long mmTime = 0;
	private long lastMmTime = 0;	
	private String naviLinks = null;
	
	private Location naviStartLocation = null;

	/**
	 * mmResult is the latest formatted map-match line, mmVdr the latest one with gpsType 5 to 8,
	 * and mmStart the mmResult captured when vdrStartLocation was set.
	 */
	private String mmResult = null;
	private String mmVdr = null;
	private String mmStart = null;
	
	/**
	 * Per-session counts of map-matches by gpsType: count58 for 5 or 8, count6 for 6, count7 for
	 * 7.
	 */
	private int count58 = 0;
	private int count6 = 0;
	private int count7 = 0;
	
	private int gpsType = 0;
	/**
	 * Last dis_cross from a map-match; MAX_VALUE means unknown, which keeps isNearCross false.
	 */
	private double disCross = Double.MAX_VALUE;
	
	public boolean debugSwitch = false;
	
	private long naviStartSecond = 0;
	private String extraParam = null;
	
	public long naviStartTime = 0;
	public long naviStopTime = 0;
	
    private Handler handler = null;
    private HandlerThread handlerThread = null;
    private Location sdkLocation;
	
	/**
	 * Creates the instance lazily under instanceLock, so concurrent first calls share one object.
	 */
	public static VdrController getInstance() {
		synchronized (instanceLock) {
			if (instance == null) {
				instance = new VdrController();
			}
			return instance;
		}
	}
	
	VdrController() {
	}
	
	/**
	 * Reuses one Location; navigation start copies it so later updates do not move
	 * naviStartLocation.
	 */
	public void setSdkLocation(double lat, double lng) {
		if (sdkLocation == null) {
			sdkLocation = new Location("sdk");
		}
		
		sdkLocation.setLatitude(lat);
		sdkLocation.setLongitude(lng);
	}
	
	/**
	 * Queues a GPS fix for session reporting. After a gap over 3000 ms from the previous fix, it
	 * reports with the previous fix as gstartp and this one as gstopp. For the first fix of a
	 * session it reports only if navigation began more than 5 seconds earlier. Without a handler
	 * the fix is dropped.
	 */
	public void onLocation(Location location) {
		if (!naviStarted) {
			return;
		}
		// Copied so later changes by the caller cannot reach the queued runnable.
		Location tmp = new Location(location);
		final Location snapshot = new Location(tmp);
		if (handler != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (gpsStartLocation != null) {
						// Uses the fixes' own timestamps, in milliseconds.
						long dt = snapshot.getTime() - gpsStartLocation.getTime();
						if (dt > 3000) {
							int tmpMode = navMode;
							if (vdrStopLocation != null && vdrStopLocation.getProvider().equals("vdr_net")) {
								tmpMode = 3;
							}
							// Same layout as the other status reports; a null string argument
							// prints as null.
							String strInfo = String.format(Locale.US, "&t=%d&nst=%d&cu=%s&vstatic=1&vtyp=%d%s&vdrmmt=%d&gstartp=%s&gstopp=%s&vstartp=%s&vstopp=%s%s&vid=%s&vnett=%d%s", 
									System.currentTimeMillis() / 1000, 
									naviStartSecond, 
									LocationConfig.getInstance().getCuid(), 
									tmpMode,
									naviLinks,
									mmTime,
									formatLocation(gpsStartLocation),
									formatLocation(snapshot),
									formatLocation(vdrStartLocation),
									formatLocation(vdrStopLocation),
									VdrSimpleManager.getInstance().getVabParam(), 
									extraParam, 
									VdrSimpleManager.getInstance().getLastWfSecond(),
									formatNaviStartLocation());
							
							strInfo += "&mmstart=" + mmStart + "&mmVdr=" + mmVdr;
							
							// In navMode 0 a report goes out only with a pending VdrSimpleManager
							// log, which is fetched and cleared here; with no log nothing is sent.
							boolean wantSubmit = true;
							if (navMode == 0) {
								
								String strLog = VdrSimpleManager.getInstance().getAndClearLog();
								if (strLog == null) {
									wantSubmit = false;								
								} else {
									strInfo += strLog;
								}
							}
							
							// The VDR fixes and mmStart are cleared even when nothing is
							// submitted.
							vdrStartLocation = null;
							vdrStopLocation = null;
							mmStart = null;
							
							
							if (wantSubmit) {
								VdrLogStore.getInstance().submitSingleUpload(strInfo);
							}
						}
					} else {
						
						// Seconds, matching naviStartSecond; a naviStartSecond of 0 means
						// navigation has not started.
						long nt = System.currentTimeMillis() / 1000;
						long dt = nt - naviStartSecond;
						
						if (naviStartSecond > 0 && dt > 5) {
							int tmpMode = navMode;
							if (vdrStopLocation != null && vdrStopLocation.getProvider().equals("vdr_net")) {
								tmpMode = 3;
							}
							
							String strInfo =  String.format(Locale.US,
									"&t=%d&nst=%d&cu=%s&vstatic=1&vtyp=%d%s&vdrmmt=%d&gstartp=%s&gstopp=%s&vstartp=%s&vstopp=%s%s&vid=%s&vnett=%d%s", 
									System.currentTimeMillis() / 1000, 
									naviStartSecond, 
									LocationConfig.getInstance().getCuid(), 
									tmpMode,
									naviLinks,
									mmTime,
									formatLocation(gpsStartLocation),
									formatLocation(snapshot),
									formatLocation(vdrStartLocation),
									formatLocation(vdrStopLocation),
									VdrSimpleManager.getInstance().getVabParam(), 
									extraParam, 
									VdrSimpleManager.getInstance().getLastWfSecond(),
									formatNaviStartLocation());
							
							strInfo += "&mmstart=" + mmStart + "&mmVdr=" + mmVdr;
							
							vdrStartLocation = null;
							vdrStopLocation = null;
							mmStart = null;							
							
							VdrLogStore.getInstance().submitSingleUpload(strInfo);
						}
					}
					
					// Every fix becomes the reference for the next gap check, whether or not a
					// report was sent.
					gpsStartLocation = snapshot;
				}
			});
		}
	}	
	
	/**
	 * The first call starts the worker thread and handler, and each bundle is then handled in
	 * order on that thread. IndoorController errors are swallowed so they cannot stop the posting.
	 */
	public void dispatchBundle(final Bundle bundle) {
		
		if (handlerThread == null) {
			handlerThread = new HandlerThread("VdrController");
			handlerThread.start();
		}
		
		if (handler == null && handlerThread != null) {
			handler = new Handler(handlerThread.getLooper());
		}
		
        try {
			IndoorController.getInstance().refreshState();
		} catch (Exception e) {
		}
		
		if (handler != null) {		
			handler.post(new Runnable() {
				@Override
				public void run() {
					handleNaviInfo(bundle);
				}
			});
		}
	}
	
	public void setExtraParam(String extraParam) {
		this.extraParam = extraParam;
	}
	
	/**
	 * Needs exactly one JSON string in naviLinkList; any other size is ignored. It acts on the
	 * first key found in the order navi_status, update_navi_links with isTunnel,
	 * navi_motion_state, navi_mm_result, navi_extra_info. Any exception is printed and the message
	 * dropped, leaving changes made before it in place.
	 */
	private void handleNaviInfo(Bundle bundle) {
		long now = System.currentTimeMillis();
		
		try {
			ArrayList<String> naviLinkList = bundle.getStringArrayList("naviLinkList");
			if (naviLinkList == null || naviLinkList.size() != 1) {
				return;
			}
				
			String apolloResult = naviLinkList.get(0);
			JSONObject jsonResp = new JSONObject(apolloResult);
			
			if (jsonResp.has("navi_status")) {
				int status = jsonResp.getInt("navi_status");
				
				// Navigation ended: report while the session fields are still set, then stop every
				// component and reset counters and mode.
				if (status == 0) {
					debugSensor = false;
					debugNetVdr = false;
					
					reportNaviStatus();
					
					VdrMapMatcher.getInstance().reset();
					VdrDatabase.getInstance().stop();
				
					naviStartTime = 0;
					naviStopTime = 0;
					
					VdrSimpleManager.getInstance().stop();
					VdrSimpleManager.getInstance().setStartTime(0);
					VdrSimpleManager.getInstance().updateIndoorState(true, true);
					VdrLogStore.getInstance().reset();
					VdrSimpleManager.getInstance().clearVid();
					VdrSimpleManager.getInstance().resetNetLocAllowed();
				
					// vnum lists count58, count7, count6 in that order; for example 3, 0, 2 sends
					// &vnum=3|0|2.
					if (count58 > 0 || count6 > 0 || count7 > 0) {
						String tmp = String.format(Locale.US, "&vnum=%d|%d|%d", count58, count7, count6);
						VdrLogStore.getInstance().submitSingleUpload(tmp);
					}				
					
					navMode = 0;
					naviStarted = false;
					
					count58 = 0;
					count6 = 0;
					count7 = 0;
					
					disCross = Double.MAX_VALUE;
					gpsType = 0;
					
					VdrSimpleManager.getInstance().setWifiCallTime(0);
					VdrSimpleManager.getInstance().setNaviFixTime(0);					
					return;
				}
			
				// While gpsType is 8, the running simple VDR and disCross are kept.
				if (status == 4) {
					if (gpsType != 8) {
						disCross = Double.MAX_VALUE;
						VdrSimpleManager.getInstance().stop();
					}					
					
					if (navMode == 2) {
						VdrDatabase.getInstance().notifyPianhang();
					}					
					return;
				}
			
				// Navigation started: clears per-session counts and the GPS reference and records
				// the start second.
				if (status == 1) {
					gpsType = 0;
					disCross = Double.MAX_VALUE;
					count58 = 0;
					count6 = 0;
					count7 = 0;
					naviStarted = true;
					
					gpsStartLocation = null;
					naviStartSecond = System.currentTimeMillis() / 1000;
					
					VdrSimpleManager.getInstance().setStartTime(System.currentTimeMillis());
					
					// Copied so later setSdkLocation calls do not alter the recorded start point.
					if (sdkLocation != null) {
						naviStartLocation = new Location(sdkLocation); 
						VdrSimpleManager.getInstance().setLastLocation(sdkLocation);
					}
					
					VdrSimpleManager.getInstance().setWifiCallTime(0);
					VdrSimpleManager.getInstance().setNaviFixTime(0);
					
					SensorCollector.getInstance().stop();
					
					return;
				}			
			} else if (jsonResp.has("update_navi_links")
					&& jsonResp.has("isTunnel")) {
				int isTunnel = jsonResp.getInt("isTunnel");
				JSONArray linkArray = jsonResp.getJSONArray("update_navi_links");
				
				JSONObject tmpObj = null;
				double lat;
				double lng;
				Location naviLoc;

				ArrayList<Location> links = new ArrayList<Location>();
				
				String lastStr = "";
				// Skips an entry whose JSON text equals the one before it, so only adjacent
				// duplicates drop: A,A,B,A gives A,B,A.
				for (int i = 0; i < linkArray.length(); ++i) {
					tmpObj = linkArray.getJSONObject(i);
					if (tmpObj.toString().equals(lastStr)) {
						continue;
					}
					
					naviLoc = new Location("vdr");
					lat = tmpObj.getDouble("lat");
					lng = tmpObj.getDouble("lon");
					naviLoc.setLatitude(lat);
					naviLoc.setLongitude(lng);
					lastStr = tmpObj.toString();
					links.add(naviLoc);
				}
				
				naviLinks = VdrDatabase.formatNaviPoints(links);
				
				// Leaving a tunnel: an entrance run (mode 2) keeps going while the matcher still
				// matches the new links. Otherwise VdrDatabase stops, the mode returns to 0 and
				// the simple VDR starts on the links.
				if (isTunnel == 0) {
					// leave tunnel
					if (navMode == 2) {
						VdrMapMatcher.getInstance().setTrajectory(links);
						if (!VdrMapMatcher.getInstance().isUnmatched()) {
							return;
						}
						
						VdrDatabase.getInstance().stop();
						navMode = 0;
					} else {
						VdrMapMatcher.getInstance().setTrajectory(links);

						VdrDatabase.getInstance().stop();
						navMode = 0;
					}
					
					VdrSimpleManager.getInstance().startVdr(links);
					return;
				}
				
				// Entering a tunnel only starts if the last GPS fix is under 30000 ms old; with no
				// fix, gt stays at Long.MAX_VALUE and the message falls through with no effect.
				if (isTunnel == 1) {
					long gt = Long.MAX_VALUE;  // (MAX - now) easy to overflow
					if (gpsStartLocation != null) {
						gt = System.currentTimeMillis() - gpsStartLocation.getTime();
					}

					if (gt < 30000) {
						// go into tunnel
						VdrSimpleManager.getInstance().stop();

						if (navMode == 2) {
							VdrMapMatcher.getInstance().reset();
							navMode = 0;
							VdrDatabase.getInstance().stop();
						}
				
						// navMode becomes 1 and VdrDatabase starts only when this runs, 500 ms
						// later on the handler thread.
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								navMode = 1;
								VdrDatabase.getInstance().start(links);
							} }, 500);
						return;
					}
				}
			} else if (jsonResp.has("navi_motion_state")) {
				// Maps the motion code to 0 for stopped, 1 for moving and -1 for anything else,
				// and passes that value to all three consumers.
				int mtype = jsonResp.getInt("navi_motion_state");
				int omsState = -1;
				
				if (mtype == LogTags.MOTION_STOPPED || mtype == LogTags.MOTION_STOPPED_ALT) {
					omsState = 0;
				} else if (mtype == LogTags.MOTION_MOVING 
						|| mtype == LogTags.MOTION_MOVING_ALT
						|| mtype == LogTags.MOTION_MOVING_SECOND
						|| mtype == LogTags.MOTION_MOVING_SECOND_ALT) {
					omsState = 1;
				}
				
				VdrLogStore.getInstance().setOmsState(omsState);
				VdrSimpleManager.getInstance().sendMotionState(omsState);
				VdrDatabase.getInstance().setMotionState(omsState);
				return;
			} else if (jsonResp.has("navi_mm_result")) {
				double lat_mm = 0;
				double lon_mm = 0;
				JSONObject mmObj = jsonResp.getJSONObject("navi_mm_result");
				lat_mm = mmObj.getDouble("lat_mm");
				lon_mm = mmObj.getDouble("lon_mm");
				
				// Only results carrying gpsType update gpsType, mmResult and lastMmTime.
				if (mmObj.has("gpsType")) {
					int nGpsType = mmObj.getInt("gpsType");
					gpsType = nGpsType;
					mmResult = VdrLogStore.formatLogLine(mmObj);
					lastMmTime = System.currentTimeMillis();
					
					// For gpsType 5 to 8 it also records mmTime and mmVdr, and appends the last
					// VDR fix time and accuracy to mmResult, e.g. ",12345,8.0".
					if (nGpsType == 5 || nGpsType == 6 || nGpsType == 7 || nGpsType == 8) {
						mmTime = now;
						
						mmVdr = VdrLogStore.formatLogLine(mmObj);
						mmResult = mmResult + String.format(Locale.US, ",%d,%.1f", lastFixTime, lastAccuracy);
					}

					if (nGpsType == 5 || nGpsType == 8) {
						count58++;
					} else if (nGpsType == 6) {
						count6++;
					} else if (nGpsType == 7) {
						count7++;
					}
				}
				
				if (mmObj.has("matchAreaType")) {
					int nMatchType = mmObj.getInt("matchAreaType");
					// Bit 0 of matchAreaType stamps the Wi-Fi call time with now and bit 1 the
					// navi fix time; a clear bit sets 0. For example, 2 sets only the fix time.
					if (LocationUtils.getBit(nMatchType, 0) == 1) {
						VdrSimpleManager.getInstance().setWifiCallTime(System.currentTimeMillis());
					} else {
						VdrSimpleManager.getInstance().setWifiCallTime(0);
					}
					
					if (LocationUtils.getBit(nMatchType, 1) == 1) {
						VdrSimpleManager.getInstance().setNaviFixTime(System.currentTimeMillis());
					} else {
						VdrSimpleManager.getInstance().setNaviFixTime(0);
					}
				}
				
				// dis_cross goes to the native side with the matched point and is kept in disCross
				// for isNearCross.
				if (mmObj.has("dis_cross")) {
					int dis = mmObj.getInt("dis_cross");
					IndoorJni.setVdrNaviMm(lon_mm, lat_mm, dis, System.currentTimeMillis());
					disCross = dis;
					if (dis < 30) {
						lastLowCrossTime = System.currentTimeMillis();
					}
				}
				
				long gt = Long.MAX_VALUE;  // (MAX - now) easy to overflow
				if (gpsStartLocation != null) {
					gt = System.currentTimeMillis() - gpsStartLocation.getTime();
				}
				
				// Switches to an entrance run only from mode 0, near an entrance with a known
				// path, with gpsType other than 8 and a GPS fix younger than vnt2Value.
				if (navMode == 0 
						&& VdrMapMatcher.getInstance().isNearEntrance(lat_mm, lon_mm)
						&& VdrMapMatcher.getInstance().getPathLocations() != null
						&& gpsType != 8 
						&& gt < VdrConfigManager.getInstance().vnt2Value ) {
					VdrSimpleManager.getInstance().stop();
					navMode = 2;
					VdrDatabase.getInstance().start(VdrMapMatcher.getInstance().getPathLocations());
				} else if (navMode == 2 
						&& VdrMapMatcher.getInstance().isNearExit(lat_mm, lon_mm)) {
					// At the exit of an entrance run all three components stop; simple VDR
					// restarts on the matcher trajectory only if one is non-empty, and only then
					// does navMode return to 0.
					VdrMapMatcher.getInstance().reset();
					VdrDatabase.getInstance().stop();
					VdrSimpleManager.getInstance().stop();

					ArrayList<Location> trajectory = VdrMapMatcher.getInstance().getTrajectory();
					if (trajectory != null && trajectory.size() > 0) {
						VdrSimpleManager.getInstance().startVdr(trajectory);
						navMode = 0;
					}					
				}
				
				// Every map-match result is logged, whichever branch ran above.
				VdrLogStore.getInstance().addGpsRecord(mmObj);
				return;
			} else if (jsonResp.has("navi_extra_info")) {
				// The abtest switch and the sensor and net-VDR flags are only turned on here,
				// while debugSwitch follows the value both ways.
				JSONObject tmpObj=jsonResp.getJSONObject("navi_extra_info");
							
				if(tmpObj!=null&&tmpObj.has("net_vdr_abtest_switch")){
					if(tmpObj.getInt("net_vdr_abtest_switch")==1){
						VdrSimpleManager.getInstance().setEnabled(true);
					}
				}

				if(tmpObj!=null&&tmpObj.has("vdr_navi_debug_switch")){
					if(tmpObj.getInt("vdr_navi_debug_switch")==1){
						this.debugSwitch = true;
					}else{
						this.debugSwitch = false;
					}
				}
				
				if(tmpObj!=null&&tmpObj.has("vdr_navi_debug_sensor")){
					if(tmpObj.getInt("vdr_navi_debug_sensor")==1){
						this.debugSensor = true;
					}
				}
				
				if(tmpObj!=null&&tmpObj.has("vdr_navi_debug_netvdr")){
					if(tmpObj.getInt("vdr_navi_debug_netvdr")==1){
						this.debugNetVdr = true;
					}
				}				
			}
		} catch (Throwable e) {
			e.printStackTrace();
			return;
		}
	}
	
	/**
	 * Returns the text null for a missing fix. Otherwise it gives time in whole seconds, latitude
	 * and longitude to five decimals, then bearing, speed, accuracy and altitude to one; a time of
	 * 12345678 ms prints as 12345.
	 */
	private String formatLocation(Location location) {
		if (location == null) {
			return "null";
		}
		
		String sFmt = "%d,%.5f,%.5f,%.1f,%.1f,%.1f,%.1f";
		return String.format(Locale.US, sFmt, 
				location.getTime()/1000, 
				location.getLatitude(), 
				location.getLongitude(), 
				location.getBearing(), 
				location.getSpeed(), 
				location.getAccuracy(), 
				location.getAltitude());
	}
	
	/**
	 * Uses 0 for both when no start point was recorded, giving &nsp=0.00000|0.00000.
	 */
	private String formatNaviStartLocation() {
		double lat = 0;
		double lng = 0;
		
		if (naviStartLocation != null) {
			lat = naviStartLocation.getLatitude();
			lng = naviStartLocation.getLongitude();
		}
		
		return String.format(Locale.US, "&nsp=%.5f|%.5f", lat, lng);
	}
	
	/**
	 * Runs on the handler thread when navigation ends. It reports only if a GPS fix exists and is
	 * over 3000 ms old by wall clock, with gstopp as null.
	 */
	private void reportNaviStatus() {
		if (gpsStartLocation == null) {
			return;
		}
		
		long gt = System.currentTimeMillis() - gpsStartLocation.getTime();
		if (gt > 3000) {
			int tmpMode = navMode;
			if (vdrStopLocation != null && vdrStopLocation.getProvider().equals("vdr_net")) {
				tmpMode = 3;
			}
		
			String strInfo = String.format(Locale.US, "&t=%d&nst=%d&cu=%s&vstatic=1&vtyp=%d%s&vdrmmt=%d&gstartp=%s&gstopp=%s&vstartp=%s&vstopp=%s%s&vid=%s&vnett=%d%s", 
					System.currentTimeMillis() / 1000, 
					naviStartSecond, 
					LocationConfig.getInstance().getCuid(), 
					tmpMode, 
					naviLinks, 
					mmTime,
					formatLocation(gpsStartLocation), 
					formatLocation(null), 
					formatLocation(vdrStartLocation), 
					formatLocation(vdrStopLocation),
					VdrSimpleManager.getInstance().getVabParam(), 
					extraParam, 
					VdrSimpleManager.getInstance().getLastWfSecond(),
					formatNaviStartLocation());
		
			strInfo += "&mmstart=" + mmStart + "&mmVdr=" + mmVdr;
			
			vdrStartLocation = null;
			vdrStopLocation = null;
			mmStart = null;
						
			VdrLogStore.getInstance().submitSingleUpload(strInfo);
		}
	}	
	
	/**
	 * Returns the last map-match line only if a result carrying gpsType arrived within 15000 ms;
	 * Math.abs also treats a clock moved back by under 15 s as recent. Before any such result
	 * lastMmTime is 0, so null is returned.
	 */
	public String getMmParam() {
		long gt = Math.abs(System.currentTimeMillis() - lastMmTime);
		if (gt < 15000 && !TextUtils.isEmpty(mmResult)) {
			return "&nmm=" + mmResult; 
		} else {
			return null;
		}
	}	
	
	/**
	 * Queues a VDR fix stamped with the current time rather than its own. With a GPS fix known,
	 * the first VDR fix more than 3000 ms after it becomes vdrStartLocation; with none, only fixes
	 * from the vdr_net provider are kept. The latest accepted fix becomes the stop location and
	 * sets lastFixTime and lastAccuracy.
	 */
	public void updateLocation(Location location) {
		Location tmp = new Location(location);
		tmp.setTime(System.currentTimeMillis());
		
		final Location snapshot = new Location(tmp);
		if (handler != null) {		
			handler.post(new Runnable() {
				@Override
				public void run() {			
					if (gpsStartLocation != null) {
						long dt = snapshot.getTime() - gpsStartLocation.getTime();
						if (dt > 3000 && vdrStartLocation == null) {
							vdrStartLocation = snapshot;
							mmStart = mmResult;
						}
						
						vdrStopLocation = snapshot;
						lastVdrLocation = new Location(snapshot);
						lastFixTime = System.currentTimeMillis();
						lastAccuracy = lastVdrLocation.getAccuracy();
					} else {
						if (!snapshot.getProvider().equals("vdr_net")) {
							return;
						}
						if (vdrStartLocation == null) {
							vdrStartLocation = snapshot;
							mmStart = mmResult;
						}
						
						vdrStopLocation = snapshot;
						lastVdrLocation = new Location(snapshot);
						lastFixTime = System.currentTimeMillis();
						lastAccuracy = lastVdrLocation.getAccuracy();
					}
				}
			});
		}
	}
	
	/**
	 * True while a dead-reckoning run (tunnel or entrance, navMode 1 or 2) is on.
	 */
	public boolean isActive() {
		return navMode != 0;
	}

	/**
	 * GPS is steady again: the dead-reckoning run ends as in resetNaviState.
	 */
	public void onGpsStable() {
		resetNaviState();
	}

	/**
	 * Null until dispatchBundle has created the worker thread.
	 */
	public Looper getLooper() {
		if (handlerThread != null) {
			return handlerThread.getLooper();
		}
		return null;
	}
	
	/**
	 * Compares against twice rn0Value; with disCross at MAX_VALUE after a reset this is false.
	 */
	public boolean isNearCross() {
		return disCross < 2 * VdrConfigManager.getInstance().rn0Value;
	}
	
	/**
	 * Ends any run on the handler thread. From mode 1, naviStartTime becomes now and naviStopTime
	 * 0; from mode 0, naviStartTime becomes 0; mode 2 keeps both times.
	 */
	public void resetNaviState() {
		if (handler != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					try {
						if (navMode == 0) {
							naviStartTime = 0;
						} else if (navMode == 1){
							naviStartTime = System.currentTimeMillis();
							naviStopTime = 0;
						}
						
						navMode = 0;
						VdrDatabase.getInstance().stop();
						navMode = 0;
					} catch (Throwable e) {
						e.printStackTrace();
					}					
				}
			});
		}
	}
	
	/**
	 * If no GPS fix has arrived this session, sends a report with null GPS fields; in every case
	 * the VDR fixes and mmTime are then cleared.
	 */
	public void flushStatus() {
		if (handler != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (gpsStartLocation == null) {
						int tmpMode = navMode;
						if (vdrStopLocation != null 
								&& vdrStopLocation.getProvider().equals("vdr_net")) {
							tmpMode = 3;
						}
					
						String strInfo = String.format(Locale.US, "&t=%d&nst=%d&cu=%s&vstatic=1&vtyp=%d%s&vdrmmt=%d&gstartp=%s&gstopp=%s&vstartp=%s&vstopp=%s%s&vid=%s&vnett=%d%s", 
								System.currentTimeMillis() / 1000, 
								naviStartSecond, 
								LocationConfig.getInstance().getCuid(),
								tmpMode, 
								naviLinks, 
								mmTime,
								formatLocation(null), 
								formatLocation(null), 
								formatLocation(vdrStartLocation),
								formatLocation(vdrStopLocation), 
								VdrSimpleManager.getInstance().getVabParam(), 
								extraParam, 
								VdrSimpleManager.getInstance().getLastWfSecond(),
								formatNaviStartLocation());
						
						strInfo += "&mmstart=" + mmStart + "&mmVdr=" + mmVdr;
						
						vdrStartLocation = null;
						vdrStopLocation = null;
						mmStart = null;						
						VdrLogStore.getInstance().submitSingleUpload(strInfo);
					}
					
					vdrStartLocation = null;
					vdrStopLocation = null;
					mmTime = 0;
			}
			});
		}
		
	}
}
