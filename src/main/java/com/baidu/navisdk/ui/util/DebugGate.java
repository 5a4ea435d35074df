/*
 * Builds a debug panel inside a navigation view. debug() inflates a stub and wires a button that
 * shows or hides the panel. It then enables each test entry whose code is in the type list, and
 * code 0 enables all of them. Entries fire navigation events directly, post engine messages after
 * a short delay on the shared handler thread, or flip static flags. Static counters keep their
 * values across clicks and across calls to debug(), so each cycle continues where it left off.
 * updateCurState and the floating debug view reach their views through soft and weak references,
 * and they do nothing once those views are gone.
 */
package com.baidu.navisdk.ui.util;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.tts.TTSPlayerControl;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.module.ugc.eventdetails.control.BNavUgcEventController;
import com.baidu.navisdk.module.vmsr.VmsrDebugView;
import com.baidu.navisdk.module.vmsr.VmsrProxy;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.routeguide.control.RGArriveDestParkController;
import com.baidu.navisdk.ui.routeguide.control.RGLaneLineController;
import com.baidu.navisdk.ui.routeguide.control.RGNotificationController;
import com.baidu.navisdk.ui.routeguide.control.RGViewController;
import com.baidu.navisdk.util.common.BrightnessUtils;
import com.baidu.navisdk.util.common.CommonHandlerThread;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.vi.VMsgDispatcher;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.Random;

public class DebugGate {
	
	/**
	 * debug and updateCurState return at once while this is false, so no panel is inflated and no
	 * state text is written.
	 */
	public static boolean DEBUG_OPEN = LogUtil.LOGGABLE; //总调试开关
	public static boolean DEBUG_LANE = false; // 测试使用
	public static final int DEBUG_DEFAULT = 0; //默认开启所有debug
	public static final int DEBUG_STOP_TTS = 1;
	public static final int DEBUG_SHOW_ROUTE_RECOMMEND = 2;
	public static final int DEBUG_OPEN_THE_DOOR = 3;
	public static final int DEBUG_CUR_STATE = 4;
	public static final int DEBUG_SHOW_CHECKBOX_NOTIFICATION = 5;
	public static final int DEBUG_BRIGHTNESS = 6;
	public static final int DEBUG_ARRIVE_DEST = 7;
	public static final int DEBUG_DA_DA_DA = 8;
	public static final int DEBUG_LANE_LINE = 9;
	
	private static String TAG = "DebugGate";
	private static boolean checked = false;

	/**
	 * Set only by the DEBUG_CUR_STATE entry so that updateCurState can write to the label later;
	 * the soft reference lets the view be collected despite this static field.
	 */
	private static SoftReference<TextView> mStateText;
	private static int clickTimes = 0;
	/**
	 * Counts clicks on the checkbox-notification entry; each run of three clicks selects the next
	 * of three test notifications.
	 */
	private static int clickTimesUgc = 0;
	private static WeakReference<VmsrDebugView> mDebugView;
	
	public static void debug(ViewGroup roadInfoParent) {
		// Passes a single 0 (DEBUG_DEFAULT), which isContain matches against every entry, so the
		// whole panel is enabled.
		DebugGate.debug(roadInfoParent,0);
	}
	public static void debug(ViewGroup roadInfoParent,int... type) {
		if(!DEBUG_OPEN) {
			return;
		}
		if(roadInfoParent == null) {
			return;
		}
		
		// Inflating a ViewStub removes it from the hierarchy, so this lookup finds the stub only
		// on the first call for a given parent.
		ViewStub stub = (ViewStub) roadInfoParent.findViewById(R.id.open_the_door_for_me);
		stub.inflate();
		
		final Button debugBtn = (Button) roadInfoParent.findViewById(R.id.debug_gate_btn);
		final ViewGroup debugLayout = (ViewGroup) roadInfoParent.findViewById(R.id.debug_gate_layout);
		debugBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any visibility other than GONE, including INVISIBLE, counts as shown, so the
				// next click hides the layout.
				if(debugLayout.getVisibility() == View.GONE) {
					debugLayout.setVisibility(View.VISIBLE);
					debugBtn.setText("Debug收起");
				} else {
					debugLayout.setVisibility(View.GONE);
					debugBtn.setText("Debug");
				}
			}
		});
		
		if(isContain(type, DebugGate.DEBUG_OPEN_THE_DOOR)) {
			TextView openDoor = (TextView) roadInfoParent.findViewById(R.id.open_the_door);
			// DEBUG_OPEN is already true at this point, so the ternary always gives VISIBLE.
			openDoor.setVisibility(DebugGate.DEBUG_OPEN ? View.VISIBLE : View.GONE);
			openDoor.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
				}
			});
		}
		
		if(isContain(type, DebugGate.DEBUG_STOP_TTS)) {
			TextView stopTTS = (TextView) roadInfoParent.findViewById(R.id.stop_tts);
			stopTTS.setVisibility(DebugGate.DEBUG_OPEN ? View.VISIBLE : View.GONE);
			stopTTS.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
				}
			});
		}
		
		if(isContain(type, DebugGate.DEBUG_SHOW_ROUTE_RECOMMEND)) {
			TextView routeRecommend = (TextView) roadInfoParent.findViewById(R.id.show_route_recommend);
			routeRecommend.setVisibility(DebugGate.DEBUG_OPEN ? View.VISIBLE : View.GONE);
			routeRecommend.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					debugRouteRecommend();
					
				}
			});
		}
		
		if(isContain(type, DebugGate.DEBUG_SHOW_ROUTE_RECOMMEND)) {
			TextView vdrStartBtn = (TextView) roadInfoParent.findViewById(R.id.ugc_avoid_failed_no_route);
			vdrStartBtn.setVisibility(DebugGate.DEBUG_OPEN ? View.VISIBLE : View.GONE);
			vdrStartBtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					debugUgcAvoidFaildNoRoute();
				}
			});
		}
		
		if(isContain(type, DebugGate.DEBUG_SHOW_ROUTE_RECOMMEND)) {
			TextView vdrStartBtn = (TextView) roadInfoParent.findViewById(R.id.ugc_dynamic_ugc_event);
			vdrStartBtn.setVisibility(DebugGate.DEBUG_OPEN ? View.VISIBLE : View.GONE);
			vdrStartBtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					debugDynamicUgcEvent();
				}
			});
		}
		
		if(isContain(type, DebugGate.DEBUG_CUR_STATE)) {
			TextView curState = (TextView) roadInfoParent.findViewById(R.id.show_cur_state);
			// If debug runs again without DEBUG_CUR_STATE, the earlier reference stays in place
			// and updateCurState keeps writing to the old label.
			mStateText = new SoftReference<TextView>(curState);
			mStateText.get().setVisibility(DebugGate.DEBUG_OPEN ? View.VISIBLE : View.GONE);
		}
		if(isContain(type, DebugGate.DEBUG_SHOW_CHECKBOX_NOTIFICATION)) {
			TextView checkNotification = (TextView) roadInfoParent.findViewById(R.id.show_checkbox_notification);
			checkNotification.setVisibility(DebugGate.DEBUG_OPEN ? View.VISIBLE : View.GONE);
			checkNotification.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The cycle is clicks 0–2 giving 0, clicks 3–5 giving 1, clicks 6–8 giving 2,
					// and click 9 back to 0. For example, clickTimesUgc 7 gives 7/3=2, and 2%3 is
					// 2, which selects showRPPrefer.
					lanelineStyle = (clickTimesUgc / 3) % 3;
					// When full screen is unsupported nothing is shown, but clickTimesUgc below
					// still advances, so the cycle moves on anyway.
					if(BNavigator.getInstance().getUIAction().isSupportFullScreen()){
						if(lanelineStyle == 0) {
							RGNotificationController.getInstance().showJamReport();
						} else if(lanelineStyle == 1) {
							BNavUgcEventController ugcEventController = BNavUgcEventController.getInstance();
							int[] eventCode = {107,102}; // 取一种事件类型
							// nextInt(2) yields 0 or 1, so each click picks 107 or 102
							// independently of earlier clicks.
							int codeIdx = new Random().nextInt(eventCode.length);
							ugcEventController.showUGCEventVerifyNotificationView(eventCode[codeIdx], "测试eventID");
						} else {
							showRPPrefer();
						}
					}
					clickTimesUgc++;
					
				}
			});
		}
		if(isContain(type, DebugGate.DEBUG_BRIGHTNESS)) {
			debugGpsInfo(roadInfoParent);
		}
		if(isContain(type, DebugGate.DEBUG_ARRIVE_DEST)) {
			debugArriveDest(roadInfoParent);
		}
		if(isContain(type, DebugGate.DEBUG_DA_DA_DA)) {
			debugDaDaDa(roadInfoParent);
		}
		if(isContain(type, DebugGate.DEBUG_LANE_LINE)) {
			laneLineEnable(roadInfoParent);
		}
	}
	private static void debugBrightness(ViewGroup roadInfoParent) {
		final TextView curText = (TextView) roadInfoParent.findViewById(R.id.brightness_value);
		curText.setVisibility(View.VISIBLE);
		
		View curAdd = roadInfoParent.findViewById(R.id.brightness_add);
		curAdd.setVisibility(View.VISIBLE);
		curAdd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clickTimes++;
				if(clickTimes > 20) {
					clickTimes = 20;
				}
				BrightnessUtils.setBrightness(BNContextManager.getInstance().getApplicationContext(),
						(int) Math.round(clickTimes * 5 * 0.01 * 255));
				curText.setText(clickTimes * 5 + "");
				
			}
		});
		
		View curSub = roadInfoParent.findViewById(R.id.brightness_sub);
		curSub.setVisibility(View.VISIBLE);
		curSub.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clickTimes--;
				if(clickTimes < 0) {
					clickTimes = 0;
				}
				BrightnessUtils.setBrightness(BNContextManager.getInstance().getApplicationContext(),
						(int) Math.round(clickTimes * 5 * 0.01 * 255));
				curText.setText(clickTimes * 5 + "");
			}
		});
	}
	
	private static void debugGpsInfo(ViewGroup roadInfoParent) {
		final TextView gpsInfo = (TextView) roadInfoParent.findViewById(R.id.set_gps_info);
		gpsInfo.setVisibility(View.VISIBLE);
		// Each click sets the flag to true; nothing in this class sets it back.
		gpsInfo.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				VmsrProxy.getInstance().setDebugGpsInfo(true);
			}
		});
	}
	//测试RPPrefer
	public static void showRPPrefer() {
		// Builds a notification of type 106 with priority 100 that hides itself after 6000 ms,
		// then shows it.
		RGViewController.getInstance().newCommonNotification(106)
			.setPriority(100)
			.setNotificationIcon(BNStyleManager.getDrawable(R.drawable.nsdk_notification_success))
			.setMainTitleText("测试通知消息")
			.setAutoHideTime(6000).show();
	}
	
	public static void updateCurState(String curState) {
		if(!DEBUG_OPEN) {
			return;
		}
		// Writes only while the label from the DEBUG_CUR_STATE entry is still reachable; otherwise
		// the update is dropped.
		if(mStateText != null && mStateText.get() != null) {
			mStateText.get().setText(curState);
		}
	}
	
	private static void whileDebugRouteRecommend() {
		CommonHandlerThread.getInstance().getHandler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				if (!BNavigator.isNaviBegin()) {
					return;
				}
				debugRouteRecommend();
				CommonHandlerThread.getInstance().getHandler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						debugRouteRecommend();
					}
				}, 60000);
			}
		}, 60000);
	}
	private static void debugRouteRecommend() {
		// Each click posts its own delayed message, so several quick clicks send several messages
		// about 3 seconds after each click.
		CommonHandlerThread.getInstance().getHandler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				VMsgDispatcher.dispatchMessage(4172, 7, 100);
			}
		}, 3000);
	}
	
	/**
	 * Holds the value for the next 4445 message and cycles 5, 1, 2, 3, 4, 0, then back to 5, so
	 * the first click sends 5.
	 */
	private static int vdrState = 5;
	private static void debugUgcAvoidFaildNoRoute() {
		CommonHandlerThread.getInstance().getHandler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				// The value is read when the runnable runs, not when the user clicks, so clicks
				// made within the same 3 seconds see the order in which their runnables run.
				VMsgDispatcher.dispatchMessage(4445, vdrState, -113);
				if (vdrState == 5) {
					vdrState = 1;
				} else if (vdrState == 1) {
					vdrState = 2;
				} else if (vdrState == 2) {
					vdrState = 3;
				} else if (vdrState == 3) {
					vdrState = 4;
				} else if (vdrState == 4) {
					vdrState = 0;
				} else if (vdrState == 0) {
					vdrState = 5;
				}
			}
		}, 3000);
	}
	/**
	 * An even count sends 1 and an odd count sends 2, so clicks alternate 1, 2, 1, … starting with
	 * 1.
	 */
	private static int clickDynamicUgcEvent = 0;
	private static void debugDynamicUgcEvent() {
		CommonHandlerThread.getInstance().getHandler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				VMsgDispatcher.dispatchMessage(4420, (clickDynamicUgcEvent % 2 == 0) ? 1 : 2, 7);
				clickDynamicUgcEvent++;
			}
		}, 2000);
	}
	
	/**
	 * Returns true without scanning only when the looked-up type itself is DEBUG_DEFAULT.
	 * Otherwise it needs an exact match or a DEBUG_DEFAULT entry, so an empty array matches nothing.
	 */
	private static boolean isContain(int[] types,int type) {
		if(type == DebugGate.DEBUG_DEFAULT) {
			return true;
		}
		// types must not be null. The one-argument debug overload always passes a non-empty array.
		int size = types.length;
		for(int i = 0;i<size;i++) {
			if(types[i] == type || types[i] == DebugGate.DEBUG_DEFAULT) {
				return true;
			}
		}
		return false;
	}
	
	public static void showDebugFloat() {
		VmsrDebugView debugView = null;
		// Reuses the floating view while the weak reference still holds it. When the view was
		// never created or has been collected, a new one is built with the application context and
		// stored.
		if (mDebugView == null) {
			debugView = null;
		} else {
			debugView = mDebugView.get();
		}
		if(debugView == null) {
			debugView = new VmsrDebugView(BNContextManager.getInstance().getApplicationContext());
			mDebugView = new WeakReference<VmsrDebugView>(debugView);
		}
		debugView.show();
	}
	public static void hideDebugFloat() {
		// Does nothing if the float was never shown or its view has already been collected.
		if(mDebugView != null) {
			VmsrDebugView debugView = mDebugView.get();
			if(debugView != null) {
				debugView.hide();
			}
		}
	}
	
	
	private static void debugArriveDest(ViewGroup roadInfoParent) {
		TextView arriveDest = (TextView) roadInfoParent.findViewById(R.id.debug_arrive_dest);
		arriveDest.setVisibility(View.VISIBLE);
		arriveDest.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Triggers the destination-parking handling directly, without waiting for actual
				// arrival.
				RGArriveDestParkController.getInstance().handDestParkEvent();
			}
		});
	}
	private static void debugDaDaDa(ViewGroup roadInfoParent) {
		TextView daDaDa = (TextView) roadInfoParent.findViewById(R.id.da_da_da);
		daDaDa.setVisibility(View.VISIBLE);
		daDaDa.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Speaks a fixed test phrase through the TTS player on each click.
				TTSPlayerControl.playTTSText("嗒嗒嗒", null, 1);
			}
		});
	}

	/**
	 * Written by the checkbox-notification click with the current choice 0, 1 or 2.
	 */
	public static int lanelineStyle = 0;
	/**
	 * 是否开启车道线
	 * @param roadInfoParent
	 */
	private static void laneLineEnable(ViewGroup roadInfoParent) {
		final TextView tv = (TextView)roadInfoParent.findViewById(R.id.lane_line);
		tv.setVisibility(View.VISIBLE);
		// The label is derived from RGLaneLineController.DEBUG_LANE, not from
		// DebugGate.DEBUG_LANE, and the two flags are separate.
		tv.setText(RGLaneLineController.DEBUG_LANE ? "车道线-关" : "车道线-开");
		
		tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Flips the controller's static flag and then refreshes the label from the new
				// value, so the label keeps matching the flag.
				RGLaneLineController.DEBUG_LANE = ! RGLaneLineController.DEBUG_LANE;
				tv.setText(RGLaneLineController.DEBUG_LANE ? "车道线-关" : "车道线-开");


			}
		});
	}
}
