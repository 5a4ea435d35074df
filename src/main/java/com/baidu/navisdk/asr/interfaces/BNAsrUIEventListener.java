package com.baidu.navisdk.asr.interfaces;

import android.view.View;

/**
 * 语音UI控制的事件监听接口
 */
public interface BNAsrUIEventListener {
	
	/**
	 * 语音识别时用户说话音量变化，开发者可通过监听本接口获取到当前音量值
	 * 
	 * @param volume
	 *            音量值
	 */
	public void volume(int volume);
	/**
	 * 开始 开发者可通过监听本接口获取到开始的回调
	 * -1   百度语音错误
	 * -10  开始智能语音识别，在线
	 * -11	开始智能语音识别，离线
	 */
	public void start(String str);

		/**
		 * 结束 开发者可通过监听本接口获取到结束的回调
		 * 
		 */
		public void stop();

	/**
	 * 开始监听 开发者可通过监听本接口获取到开始监听的回调
	 *
	 * -1  百度语音错误
	 * 200 开始智能语音识别，在线
	 * 201 开始智能语音识别，离线
	 */
	public void listen(String str);

	/**
	 * 识别中 开发者可通过监听本接口获取到识别中的回调
	 *
	 * 520 识别中
	 */
	public void recognize(String s);
	
	/**
	 * 播放结果
	 */
	public void play();

	/**
	 * 完毕 调用该接口，意味着前期语音输入输出等全部完毕，可以销毁相关内部管理对象
	 */
	public void finish();
	
	/**
	 * 取消
	 */
	public void cancel();
	
	/**
	 * 触发传递touch事件
	 */
	public void play(View v);
	
	/**
	 * 语音控制，外部打开关闭语音监听或者播放
	 * @param string
	 */
	public void play(String string);

	/**
	 * Interface members are implicitly public and static, so this is referenced as
	 * BNAsrUIEventListener.VoiceCallback and is registered only through setVoiceCallback.
	 */
	interface VoiceCallback{
		void onStart();
		void onStop();
		void onCancel();
	}
	/**
	 * 声音控制的回调
	 * @param voiceCallback
     */
	public void setVoiceCallback(VoiceCallback voiceCallback);

	/**
	 * 语音控制时的状态
	 */
	public enum Status {
		// 开始
		START,
		// 开始监听
		LISTEN,
		// 继续监听
		RELISTEN,
		// 正在识别
		RECOGNIZE,
		// 播放结果
		PLAY,
		// 停止
		STOP,
		// 取消
		CANCEL,
		//结束
		FINISH
	}
}
