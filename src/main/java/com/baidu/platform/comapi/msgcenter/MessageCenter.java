/*
 * Wraps a native message-center engine in a lazily created singleton and turns Java settings and
 * registration calls into JSON strings for that engine. init creates the engine. Only if that
 * succeeds does it create a notifier and a main-looper handler registered for message id 525, so
 * engine events reach MsgCenterNotify.eventNotify. destroy undoes this in reverse and clears the
 * singleton, so the next getInstance builds a fresh one. Every public call checks the engine first
 * and returns false or null when it is missing.
 */
package com.baidu.platform.comapi.msgcenter;

import android.os.Message;

import com.baidu.mapframework.nirvana.looper.MainLooperHandler;
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;
import com.baidu.platform.comjni.engine.MessageProxy;
import com.baidu.platform.comjni.map.msgcenter.NAMsgCenter;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageCenter {
	private static final String ACCESS_TOKEN = "token";
	private static MessageCenter mMessageCenter = null; // 该类的对象
	private NAMsgCenter mAppMsgCenter = null; // 消息中心的内核层引擎
	private MsgCenterNotify mMsgNotifier = null;
	private MainLooperHandler mHandler = null;
	private static final String MSG_CENTER_AP = "map";
	private MessageCenter() {
	}

	public static MessageCenter getInstance() {
		// If init fails, the instance is still stored with a null engine, and every method then
		// returns false or null until destroy clears it.
		if (mMessageCenter == null) {
			mMessageCenter = new MessageCenter();
			mMessageCenter.init();
		}
		return mMessageCenter;
	}

	private boolean init() {
		if (mAppMsgCenter == null) {
			mAppMsgCenter = new NAMsgCenter();
			// A create result of 0 is treated as failure: the engine is dropped and neither the
			// notifier nor the handler is set up.
			if (mAppMsgCenter.create() == 0) {
				mAppMsgCenter = null;
				return false;
			}
			mMsgNotifier = new MsgCenterNotify();
			mHandler = new MainLooperHandler(Module.PUSH_MODULE, ScheduleConfig.forData()) {
				@Override
				public void onMessage(Message msg) {
					if (mMsgNotifier != null) {
						mMsgNotifier.eventNotify(msg);
					}
				}
			};
			MessageProxy.registerMessageHandler(525,
					mHandler);
			// Gives the notifier a back reference so it can read the token from the engine when a
			// token event arrives.
			mMsgNotifier.setMsgCenter(MessageCenter.this);
		}

		return true;
	}

	public static void destroy() {
		if (mMessageCenter != null) {
			if (mMessageCenter.mAppMsgCenter != null) {
				if (mMessageCenter.mHandler != null) {
					// The handler is unregistered before the engine is released, so no later 525
					// message is routed to the notifier.
					MessageProxy.unRegisterMessageHandler(
							525,
							mMessageCenter.mHandler);
					mMessageCenter.mHandler = null;
				}
				mMessageCenter.mAppMsgCenter.release();
				mMessageCenter.mAppMsgCenter = null;
				mMessageCenter.mMsgNotifier.cleanMsgCenter();
				mMessageCenter.mMsgNotifier = null;
			}
			mMessageCenter = null;
		}

	}

	public void registMsgListener(MsgCenterListener listener) {
		if (mMsgNotifier != null)
			mMsgNotifier.registMsgListener(listener);
	}

	public void removeMsgListener() {
		if (mMsgNotifier != null)
			mMsgNotifier.removeMsgListener();
	}

	public boolean msgCenterStart() {
		if (mAppMsgCenter != null)
			return mAppMsgCenter.startup();
		return false;
	}

	public boolean setToken(String token) {
		// A null or empty token returns false without calling the engine; otherwise the engine
		// receives {"token": token}.
		if (mAppMsgCenter != null && token != null && !token.equals("")) {
			try {
				JSONObject obj = new JSONObject();
				obj.put(ACCESS_TOKEN, token);
				return mAppMsgCenter.setCenterParam(obj.toString());
			} catch (JSONException e) {
				return false;
			}
		}
		return false;
	}

	/**
	 * 设置消息推送开关
	 * 
	 * @param enable
	 *            true为开关打开，false为开关关闭
	 * @return true为设置成功，false为设置失败
	 */
	public boolean setMsgPushEnable(boolean enable) {
		if (mAppMsgCenter == null) {
			return false;
		}
		try {
			JSONObject jsonobj = new JSONObject();
			jsonobj.put("enable", enable ? 1 : 0);
			return mAppMsgCenter.setCenterParam(jsonobj.toString());
		} catch (JSONException e) {
			return false;
		}
	}
	/**
	 * Queries the engine by sending {"token": ""} and reads the token field from its JSON reply. A
	 * null or empty reply, or JSON that fails to parse, gives null, while a reply without the
	 * field gives an empty string through optString.
	 */
	String getAccessToken(){
		if (mAppMsgCenter == null) {
			return null;
		}
		JSONObject obj;
		try {
			obj = new JSONObject();
			obj.put(ACCESS_TOKEN, "");
			String json = mAppMsgCenter.getCenterParam(obj.toString());
			if (json == null || json.equals("")) {
				return null;
			}
			JSONObject retObj = new JSONObject(json);
			return retObj
					.optString(ACCESS_TOKEN);
		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * 获取消息推送开关状态
	 */
	public boolean getMsgPushEnable() {
		if (mAppMsgCenter == null) {
			return false;
		}
		try {
			JSONObject jsonobj = new JSONObject();
			// The 0 only names the field being asked for; the result is true only when the reply's
			// enable value is exactly 1.
			jsonobj.put("enable", 0);
			String json = mAppMsgCenter.getCenterParam(jsonobj.toString());
			if (json == null || json.equals("")) {
				return false;
			}
			JSONObject retObj = new JSONObject(json);
			return retObj
					.optInt("enable") == 1;
		} catch (JSONException e) {
			return false;
		}
	}

	/**
	 * 注册消息推送服务
	 * 
	 * @param userid
	 *            用户id
	 * @param st
	 *            类型
	 * @return true为注册成功，false为注册失败
	 */
	public boolean regMsgCenter(String userid, int st) {
		// For example, userid "u1" with st 3 sends {"userid":"u1","st":3,"ap":"map"}, and a null
		// or empty userid returns false at once.
		if (mAppMsgCenter != null && userid != null && !userid.equals("")) {
			try {
				JSONObject obj = new JSONObject();
				obj.put("userid", userid);
				obj.put("st", st);
				obj.put("ap", MSG_CENTER_AP);
				return mAppMsgCenter.regMsgCenter(obj.toString());
			} catch (JSONException e) {
				return false;
			}
		}
		return false;
	}

	public boolean fetchAccessToken() {
		if (mAppMsgCenter != null) {
			return mAppMsgCenter
					.fetchAccessToken();
		}
		return false;
	}

	/**
	 * 取消网络请求
	 */
	public boolean cancelRequest() {
		if (mAppMsgCenter != null) {
			return mAppMsgCenter
					.cancelRequest();
		}
		return false;
	}
}
