/*
 * Supplies the server ip, port and channel type, loaded from JSON the first time any getter runs
 * and kept in static fields shared by all getters. Outside Online build mode config.txt is read
 * through FileUtil2, and if it is empty a default built from the build mode's channel info is used
 * and appended to that file. In Online mode the default is always used and nothing is written.
 */
package com.baidu.im.frame.utils;

import android.text.TextUtils;

import com.baidu.im.constant.Constant;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ConfigUtil2 {

	public static final String TAG="ConfigUtil";

	private static boolean mLoaded;

	private static String ip;

	private static int port;

	private static Constant.EChannelType channelType;

	public static void load() {
		try {
			String jsonStr = null;
			if(Constant.buildMode!= Constant.BuildMode.Online){
				jsonStr = FileUtil2.readFile("config.txt");
			}
			JSONObject json;
			if(TextUtils.isEmpty(jsonStr)){
				json = createDefaultConfig();
			}else {
				json = (JSONObject) new JSONTokener(jsonStr).nextValue();
			}
			// The JSON must hold keys ip, port and channel, with channel naming an EChannelType
			// constant. Anything else throws, is logged and is rethrown unchecked.
			ip = json.getString("ip");
			port = json.getInt("port");
			channelType = Constant.EChannelType.valueOf(json.getString("channel"));
		} catch (Exception e) {
			LogUtil2.e(TAG, e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * 获取ip
	 */
	public static String getIp2() {
		// mLoaded is set only after load returns, so a failed load throws to the caller and is
		// tried again on the next call.
		if (!mLoaded) {
			load();
			mLoaded = true;
		}
		return ip;
	}

	public static int getPort() {
		if (!mLoaded) {
			load();
			mLoaded = true;
		}
		return port;
	}

	public static Constant.EChannelType getChannelType() {
		if (!mLoaded) {
			load();
			mLoaded = true;
		}
		return channelType;
	}

    private static JSONObject createDefaultConfig() {
        JSONObject json = new JSONObject();
        try {
            json.put("ip", Constant.buildMode.getEChannelInfo().getIp());
            json.put("port", Constant.buildMode.getEChannelInfo().getPort());
            json.put("channel", Constant.buildMode.getEChannelInfo().getChannelType().name());
            if(Constant.buildMode!= Constant.BuildMode.Online){
                FileUtil2.appendFile("config.txt", json.toString());
            }
        } catch (JSONException e) {
            LogUtil2.e(TAG, e);
            throw new RuntimeException(e);
        }
        return json;
    }

}
