/*
 * Holds a process-wide set of switches and numeric limits that other code reads straight from
 * public fields. The values come from a remote JSON config, which is stored in PrefsStore under
 * "vdrconfig" and applied by loadConfig. scheduleConfigUpdate posts a delayed fetch at most once
 * per 24 hours. The HttpTask hooks buildParams and onRequestComplete build the query from the city
 * and position given earlier through setCity and setPosition, then store any response that carries
 * "ison" and re-apply it. loadConfig also rebuilds the rectangle lists that isInGrid and
 * isTrackInside test positions against.
 */
package com.baidu.location.indoor.mapversion.vdr;

import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.baidu.location.Jni;
import com.baidu.location.util.LocationConfig;
import com.baidu.location.util.HttpTask;
import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.location.indoor.mapversion.vdr.engine.VdrEngine;
import com.baidu.location.core.PrefsStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lazy singleton; the fields are plain public values with no locking, so readers see whatever the
 * last loadConfig wrote.
 */
public class VdrConfigManager extends HttpTask {
	private static VdrConfigManager instance = null;
	private String configUrl = "https://loc.config.example/cfgs/loc/commcfgs";
	/**
	 * Epoch millis of the last fetch attempt, restored from "vdrtt" so the daily limit survives
	 * restarts; it is set when the request starts, not when it succeeds.
	 */
	private long lastUpdateTime = 0L;
	/**
	 * Created on the first scheduleConfigUpdate call; the no-argument Handler binds to that
	 * thread's Looper, so that first call must come from a thread that has one.
	 */
	private Handler handler = null;
	/**
	 * Restored from prefs; while null the scheduled fetch does nothing.
	 */
	private String city = null;
	/**
	 * Master switch from "ison"; the constructor clears it on old SDKs, but a later loadConfig can
	 * set it true again.
	 */
	public boolean enabled = true;
	public boolean turnEnabled2 = true;
	public boolean slopeEnabled = true;
	public boolean turnEnabled = true;
	public boolean distanceEnabled = true;
	public boolean nvsoEnabled = true;
	public boolean epEnabled = true;
	/**
	 * Defaults below stay in force until loadConfig finds the matching key; each key replaces only
	 * its own field, so a partial config keeps every other value.
	 */
	public int maxDrift = 1800;
	public int crossCount = 10;
	public int vtThreshold = 600;
	public int vrLimit = 1000;
	public int vlLimit = 400;
	public int vgLimit = 400;
	public int vdsLimit = 10;
	public int virLimit = 30;
	public int vzoLimit = 25;
	public int vteLimit = 50;
	public int vgsLimit = 40;
	public int vdtLimit = 200;
	public int vocValue = 0;
	/**
	 * Filled only from a comma-containing "vsc" string; stays null until one arrives.
	 */
	public int[] vscValues = null;
	public int vsdValue = 0;
	public float vwnpValue = 1.0F;
	public float vtPercent = 0.1F;
	/**
	 * The d-prefixed fields come from the nested "d" object, keyed without the prefix (for example
	 * "vt" inside "d" sets dVt, not vtThreshold).
	 */
	public int dVt = 15;
	public int dVr = 1000;
	public int dVl = 100;
	public int dVds = 40;
	public int dVir = 30;
	public int dVzo = 20;
	public int dVte = 50;
	public int dVgs = 60;
	public int dVdt = 200;
	public int dVoc = 0;
	public int vcrValue = -1;
	/**
	 * Sent with the query only when both values exceed 0.1.
	 */
	private double latitude = 0.0D;
	private double longitude = 0.0D;
	/**
	 * rn*, rv*, rvb and swt come from the nested "ao" object.
	 */
	public float rn0Value = 30.0F;
	public float rn1Value = 100.0F;
	public float rn2Value = 1000.0F;
	public float rv0Value = 30.0F;
	public float rv1Value = 100.0F;
	public float rv2Value = 1000.0F;
	public float rvbValue = 0.0F;
	public int swtValue = 30;
	public int vndisValue = 100;
	public int vnt1Value = 30;
	public int vnt2Value = 30;
	/**
	 * yw and yd1 to yd8 are read as doubles and narrowed to float.
	 */
	public float ywValue = 0.8F;
	public float yd1Value = 500.0F;
	public float yd2Value = 100.0F;
	public float yd3Value = 1000.0F;
	public float yd4Value = 500.0F;
	public float yd5Value = 1000.0F;
	public float yd6Value = 500.0F;
	public float yd7Value = 1000.0F;
	public float yd8Value = 500.0F;
	public boolean netVdrEnabled = true;
	public int startDelayValue = 30;
	public int vdrDistanceLimit = 500;
	public int linkCreateSwitch = 1;
	public double linkCreateRatio = 0.2;
	/**
	 * Each entry holds four floats in "vgrids" order; isInGrid treats index 0 as the upper
	 * latitude, 1 as the upper longitude, 2 as the lower latitude and 3 as the lower longitude.
	 */
	private ArrayList<ArrayList<Float>> grids = null;
    /**
     * Each entry is [x1, y1, x2, y2] from "net_vdr_polygon": an axis-aligned rectangle whose x
     * bounds are compared with longitude and whose y bounds with latitude.
     */
    private ArrayList<ArrayList<Double>> netPolygons = null;
	private VdrEngine vdrEngine;

	private VdrConfigManager() {
		this.lastUpdateTime = PrefsStore.getInstance().getLong("vdrtt", 0L);
		this.city = PrefsStore.getInstance().getString("city", null);
		// KitKat and lower start disabled.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
			this.enabled = false;
		}

		this.vdrEngine = new VdrEngine();
	}

	/**
	 * Only creation is synchronized; none of the other methods are.
	 */
	public static synchronized VdrConfigManager getInstance() {
		if (instance == null) {
			instance = new VdrConfigManager();
		}

		return instance;
	}

    // Without configured polygons every position counts as inside.
    private boolean isInNetPolygon(double lat, double lng) {
        if (netPolygons != null && netPolygons.size() > 0) {
            Iterator iterator = netPolygons.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    return false;
                }

                ArrayList arrayList = (ArrayList)iterator.next();
                // Bounds are strict, so a point on an edge is outside. Example: x1=116, y1=39,
                // x2=117, y2=40 contains lat 39.5, lng 116.5, but not lat 40.0. A match on any one
                // rectangle returns true.
                double y2 = ((Double)arrayList.get(3)).doubleValue();
                double x2 = ((Double)arrayList.get(2)).doubleValue();
                double y1 = ((Double)arrayList.get(1)).doubleValue();
                double x1 = ((Double)arrayList.get(0)).doubleValue();
                if (lat > y1 && lat < y2 && lng > x1 && lng < x2) {
                    return true;
                }
            }
        }

        return true;
    }

	@Override
	public void buildParams() {
		// Query fields are joined as "&key=value" pairs.
		StringBuffer sb = new StringBuffer();
		sb.append("&sdk=");
		sb.append(7.98F);
		sb.append("&stp=1");
		// The cuid is preferred; without one the device id is sent under "im" instead of "cu".
		if (LocationConfig.getInstance().getCuid() == null) {
			sb.append("&im=");
			sb.append(LocationConfig.getInstance().deviceId);
		} else {
			sb.append("&cu=");
			sb.append(LocationConfig.getInstance().getCuid());
		}

		sb.append("&mb=");
		sb.append(Build.MODEL);
		sb.append("&sv=");
		String sv = Build.VERSION.RELEASE;
		// The OS release string is cut to its first 10 characters.
		if (sv != null && sv.length() > 10) {
			sv = sv.substring(0, 10);
		}

		sb.append(sv);
		sb.append("&pack=");
		sb.append(LocationConfig.packageName);
		sb.append("&city=");
		// A null city is appended as the text "null".
		sb.append(this.city);
		// Both coordinates must be above 0.1, so positions with a negative latitude or longitude,
		// or a position never set, are left out of the query.
		if (this.longitude > 0.1F && this.latitude > 0.1F) {
			sb.append("&x=");
			sb.append(this.longitude);
			sb.append("&y=");
			sb.append(this.latitude);
		}

		// params is inherited from HttpTask; it is cleared before use so only "it" and "qt" remain
		// from any earlier request.
		if (params == null) {
			params = new HashMap<>();
		}

		if (params != null) {
			params.clear();
			// The whole query string goes through Jni.en1 and travels as the single "it" value.
			params.put("it", Jni.en1(sb.toString()));
			params.put("qt", "vdr");
		}

	}

	/**
	 * No validation; the values are used only by the next buildParams.
	 */
	public void setPosition(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public void setCity(String city) {
		// Null or empty input keeps the previous city, which may be the one restored from prefs.
		if (!TextUtils.isEmpty(city)) {
			this.city = city;
		}

	}

	@Override
	public void onRequestComplete(boolean flag) {
		// Only a response containing "ison" is persisted. loadConfig then reads it back from
		// storage rather than from response. Parse errors leave the stored config unchanged.
		if (flag && response != null) {
			try {
				String configStr = response;
				JSONObject jsonObject = new JSONObject(configStr);
				if (jsonObject.has("ison")) {
					PrefsStore.getInstance().putString("vdrconfig", jsonObject.toString());
					loadConfig();
				}
			} catch (Exception ignored) {
			}

		}
	}

	/**
	 * Only the first and last points are tested, not the points between. Null or fewer than two
	 * points gives false. With no rectangles configured, any track of two or more points gives
	 * true.
	 */
	public boolean isTrackInside(ArrayList<Location> arrayList) {
		if (arrayList != null && arrayList.size() >= 2) {
			double startLat = arrayList.get(0).getLatitude();
			double startLng = arrayList.get(0).getLongitude();
			double endLat = arrayList.get(arrayList.size() - 1).getLatitude();
			double endLng = arrayList.get(arrayList.size() - 1).getLongitude();
			return isInNetPolygon(startLat, startLng) && isInNetPolygon(endLat, endLng);
		} else {
			return false;
		}
	}

	/**
	 * Unlike isInNetPolygon, no configured grids means false.
	 */
	public boolean isInGrid(double lat, double lng) {
		if (grids != null && grids.size() > 0) {
			Iterator iterator = grids.iterator();

			while(true) {
				ArrayList arrayList;
				float f1;
				float f2;
				float f3;
				float f4;
				// Skips rectangles until one strictly contains the point. Example: an entry from
				// "40.1,116.5,39.9,116.3" matches lat 40.0, lng 116.4, because 39.9 < 40.0 < 40.1
				// and 116.3 < 116.4 < 116.5.
				do {
					if (!iterator.hasNext()) {
						return false;
					}

					arrayList = (ArrayList)iterator.next();
					f1 = ((Float)arrayList.get(0)).floatValue();
					f2 = ((Float)arrayList.get(1)).floatValue();
					f3 = ((Float)arrayList.get(2)).floatValue();
					f4 = ((Float)arrayList.get(3)).floatValue();
				} while(!(lat > f3) || !(lat < f1) || !(lng > f4) || !(lng < f2));

				return true;
			}
		} else {
			return false;
		}
	}

	public void loadConfig() {
		String configStr = PrefsStore.getInstance().getString("vdrconfig", "");
		// A missing or one-character stored string is ignored and leaves every field as it is.
		if (configStr != null && configStr.length() > 1) {
			try {
				JSONObject jsonObject = new JSONObject(configStr);
				// Runs before any field is read, so an exception thrown here skips the whole
				// parse.
				VdrMapMatcher.getInstance().loadPolygons(jsonObject);
				// Both lists are reset, so a config without "vgrids" or "net_vdr_polygon" leaves
				// them null: isInGrid then returns false and isInNetPolygon returns true.
				this.grids = null;
				this.netPolygons = null;
				int i;
				// Each flag is on for any positive int and off for zero or below; an absent key
				// keeps the current value. A value getInt cannot read jumps to the outer catch, so
				// keys before it stay applied and keys after it are skipped.
				if (jsonObject.has("ison")) {
					i = jsonObject.getInt("ison");
					if (i > 0) {
						this.enabled = true;
					} else {
						this.enabled = false;
					}
				}

				if (jsonObject.has("vo_t")) {
					i = jsonObject.getInt("vo_t");
					if (i > 0) {
						this.turnEnabled = true;
					} else {
						this.turnEnabled = false;
					}
				}

				if (jsonObject.has("vo_ep")) {
					i = jsonObject.getInt("vo_ep");
					if (i > 0) {
						this.epEnabled = true;
					} else {
						this.epEnabled = false;
					}
				}

				if (jsonObject.has("vo_sl")) {
					i = jsonObject.getInt("vo_sl");
					if (i > 0) {
						this.slopeEnabled = true;
					} else {
						this.slopeEnabled = false;
					}
				}

				if (jsonObject.has("nvso")) {
					i = jsonObject.getInt("nvso");
					if (i > 0) {
						this.nvsoEnabled = true;
					} else {
						this.nvsoEnabled = false;
					}
				}

				if (jsonObject.has("vo_d")) {
					i = jsonObject.getInt("vo_d");
					if (i > 0) {
						this.distanceEnabled = true;
					} else {
						this.distanceEnabled = false;
					}
				}

				if (jsonObject.has("vt_max_drift")) {
					this.maxDrift = jsonObject.getInt("vt_max_drift");
				}

				if (jsonObject.has("vd_cross")) {
				    this.crossCount = jsonObject.getInt("vd_cross");
				}

				if (jsonObject.has("yw")) {
                    this.ywValue = (float)jsonObject.getDouble("yw");
                }

                if (jsonObject.has("yd1")) {
                    this.yd1Value = (float)jsonObject.getDouble("yd1");
                }

                if (jsonObject.has("yd2")) {
                    this.yd2Value = (float)jsonObject.getDouble("yd2");
                }

                if (jsonObject.has("yd3")) {
                    this.yd3Value = (float)jsonObject.getDouble("yd3");
                }

                if (jsonObject.has("yd4")) {
                    this.yd4Value = (float)jsonObject.getDouble("yd4");
                }

                if (jsonObject.has("yd5")) {
                    this.yd5Value = (float)jsonObject.getDouble("yd5");
                }

                if (jsonObject.has("yd6")) {
                    this.yd6Value = (float)jsonObject.getDouble("yd6");
                }

                if (jsonObject.has("yd7")) {
                    this.yd7Value = (float)jsonObject.getDouble("yd7");
                }

                if (jsonObject.has("yd8")) {
                    this.yd8Value = (float)jsonObject.getDouble("yd8");
                }

				if (jsonObject.has("vt")) {
					this.vtThreshold = jsonObject.getInt("vt");
				}

				if (jsonObject.has("vwnp")) {
					this.vwnpValue = (float)jsonObject.getDouble("vwnp");
				}

				if (jsonObject.has("vtpct")) {
					this.vtPercent = (float)jsonObject.getDouble("vtpct");
				}

				if (jsonObject.has("vr")) {
					this.vrLimit = jsonObject.getInt("vr");
				}

				if (jsonObject.has("vl")) {
					this.vlLimit = jsonObject.getInt("vl");
				}

				if (jsonObject.has("vg")) {
					this.vgLimit = jsonObject.getInt("vg");
				}

				if (jsonObject.has("vds")) {
					this.vdsLimit = jsonObject.getInt("vds");
				}

				if (jsonObject.has("vnt1")) {
					this.vnt1Value = jsonObject.getInt("vnt1");
				}

				if (jsonObject.has("vnt2")) {
					this.vnt2Value = jsonObject.getInt("vnt2");
				}

				if (jsonObject.has("vndis")) {
					this.vndisValue = jsonObject.getInt("vndis");
				}

				if (jsonObject.has("vir")) {
					this.virLimit = jsonObject.getInt("vir");
				}

				if (jsonObject.has("vzo")) {
					this.vzoLimit = jsonObject.getInt("vzo");
				}

				if (jsonObject.has("vte")) {
					this.vteLimit = jsonObject.getInt("vte");
				}

				if (jsonObject.has("vgs")) {
					this.vgsLimit = jsonObject.getInt("vgs");
				}

				if (jsonObject.has("vdt")) {
					this.vdtLimit = jsonObject.getInt("vdt");
				}

				if (jsonObject.has("voc")) {
					this.vocValue = jsonObject.getInt("voc");
				}

				if (jsonObject.has("vsd")) {
					this.vsdValue = jsonObject.getInt("vsd");
				}

                int valueIndex;
				// Parsed only when the string contains a comma, so a single value such as "5"
				// keeps the old array. Empty or non-numeric items become 0: "3,,x,7" gives [3, 0,
				// 0, 7]. String.split drops trailing empty items, so "3,7," gives [3, 7].
				if (jsonObject.has("vsc")) {
					String cs = jsonObject.getString("vsc");
					if (cs != null && cs.contains(",")) {
						String[] t = cs.split(",");
						this.vscValues = new int[t.length];
                        valueIndex = 0;

                        for(String st : t) {
                            this.vscValues[valueIndex] = 0;
                            if (st.length() > 0) {
								try {
                                    this.vscValues[valueIndex] = Integer.valueOf(st);
                                } catch (Throwable ex) {
                                }
                            }

                            ++valueIndex;
                        }
                    }
                }

				JSONObject jsonObjectd;
				// getJSONObject throws if "d" is not an object, which ends the parse at the outer
				// catch.
				if (jsonObject.has("d")) {
                    jsonObjectd = jsonObject.getJSONObject("d");
                    if (jsonObjectd.has("vt")) {
                        this.dVt = jsonObjectd.getInt("vt");
                    }

                    if (jsonObjectd.has("vr")) {
                        this.dVr = jsonObjectd.getInt("vr");
                    }

                    if (jsonObjectd.has("vl")) {
                        this.dVl = jsonObjectd.getInt("vl");
                    }

                    if (jsonObjectd.has("vds")) {
                        this.dVds = jsonObjectd.getInt("vds");
                    }

                    if (jsonObjectd.has("vir")) {
                        this.dVir = jsonObjectd.getInt("vir");
                    }

                    if (jsonObjectd.has("vzo")) {
                        this.dVzo = jsonObjectd.getInt("vzo");
                    }

                    if (jsonObjectd.has("vte")) {
                        this.dVte = jsonObjectd.getInt("vte");
                    }

                    if (jsonObjectd.has("vgs")) {
                        this.dVgs = jsonObjectd.getInt("vgs");
                    }

                    if (jsonObjectd.has("vdt")) {
                        this.dVdt = jsonObjectd.getInt("vdt");
                    }

					if (jsonObjectd.has("voc")) {
						this.dVoc = jsonObjectd.getInt("voc");
					}
				}

				if (jsonObject.has("ao")) {
                    jsonObjectd = jsonObject.getJSONObject("ao");
                    if (jsonObjectd.has("rn0")) {
                        this.rn0Value = (float)jsonObjectd.getDouble("rn0");
                    }

                    if (jsonObjectd.has("rn1")) {
                        this.rn1Value = (float)jsonObjectd.getDouble("rn1");
                    }

                    if (jsonObjectd.has("rn2")) {
                        this.rn2Value = (float)jsonObjectd.getDouble("rn2");
                    }

                    if (jsonObjectd.has("rv0")) {
                        this.rv0Value = (float)jsonObjectd.getDouble("rv0");
                    }

                    if (jsonObjectd.has("rv1")) {
                        this.rv1Value = (float)jsonObjectd.getDouble("rv1");
                    }

                    if (jsonObjectd.has("rv2")) {
                        this.rv2Value = (float)jsonObjectd.getDouble("rv2");
                    }

                    if (jsonObjectd.has("rvb")) {
                        this.rvbValue = (float)jsonObjectd.getDouble("rvb");
                    }

                    if (jsonObjectd.has("swt")) {
                        this.swtValue = jsonObjectd.getInt("swt");
                    }
                }

				if (jsonObject.has("vcr")) {
					this.vcrValue = jsonObject.getInt("vcr");
				}
				
				// Entries without exactly four comma-separated parts are skipped. A part that is
				// not a float ends this loop through the inner catch; grids added before it are
				// kept, and the keys after this block are still read.
				if (jsonObject.has("vgrids")) {
					try {
						JSONArray gradients = jsonObject.getJSONArray("vgrids");
						int len = gradients.length();

						for(int index = 0; index < len; ++index) {
							String gridStr = gradients.getString(index);
							String[] bounds = gridStr.split(",");
							if (bounds.length == 4) {
								ArrayList<Float> arrayList = new ArrayList();
								arrayList.add(Float.valueOf(bounds[0]));
								arrayList.add(Float.valueOf(bounds[1]));
								arrayList.add(Float.valueOf(bounds[2]));
								arrayList.add(Float.valueOf(bounds[3]));
								if (this.grids == null) {
									this.grids = new ArrayList();
								}

								this.grids.add(arrayList);
							}
						}
					} catch (Exception ex) {
					    ex.printStackTrace();
					}
				}

				if (jsonObject.has("net_vdr_polygon")) {
					try {
						JSONArray gradients = jsonObject.getJSONArray("net_vdr_polygon");
						int len = gradients.length();

						for(int index = 0; index < len; ++index) {
							jsonObjectd = gradients.getJSONObject(index);
							// Objects missing any of the four keys are skipped; the insertion
							// order x1, y1, x2, y2 matches the indices read in isInNetPolygon.
							if (jsonObjectd != null && jsonObjectd.has("x1") && jsonObjectd.has("x2") && jsonObjectd.has("y1") && jsonObjectd.has("y2")) {
								ArrayList<Double> arrayList = new ArrayList();
								arrayList.add(jsonObjectd.getDouble("x1"));
								arrayList.add(jsonObjectd.getDouble("y1"));
								arrayList.add(jsonObjectd.getDouble("x2"));
								arrayList.add(jsonObjectd.getDouble("y2"));
								if (this.netPolygons == null) {
									this.netPolygons = new ArrayList();
								}

								this.netPolygons.add(arrayList);
							}
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}

			} catch (Exception ex) {
			    ex.printStackTrace();
			}
		}
	}

	public void scheduleConfigUpdate() {
		if (this.handler == null) {
			this.handler = new Handler();
		}

		// Refresh the configuration at most once per day.
		boolean reloadFlag = System.currentTimeMillis() - this.lastUpdateTime > 86400000L;
		// With lastUpdateTime at 0 the check always passes. Two calls before the posted task runs
		// post two tasks, because the time only changes inside the task.
		if (reloadFlag && this.handler != null) {
			// Runs 15 seconds later on the handler's thread, and the city is read then, so a city
			// set during the delay still counts.
			this.handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// Without a city nothing is recorded, so the next scheduleConfigUpdate call
					// tries again.
					if (VdrConfigManager.this.city != null) {
						// The time is saved before the request starts, so a failed fetch still
						// waits a full day before the next one.
						VdrConfigManager.this.lastUpdateTime = System.currentTimeMillis();
						PrefsStore.getInstance().putLong("vdrtt", VdrConfigManager.this.lastUpdateTime);
						// Below JELLY_BEAN_MR1 the time is still saved, but no request is sent.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
							VdrConfigManager.this.vdrEngine.prepare();
							// The shared executor is used when there is one; otherwise HttpTask's
							// own startRequest sends the request.
							ExecutorService es = ThreadManager.getInstance().getExecutor();
							if (es != null) {
								VdrConfigManager.this.executeRequest(es, VdrConfigManager.this.configUrl);
							} else {
								VdrConfigManager.this.startRequest(VdrConfigManager.this.configUrl);
							}
						}

					}
				}
			}, 15000L);
		}
	}
}
