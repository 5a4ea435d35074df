/*
 * Tracks barometer readings to flag a steady pressure drop. onSensorChanged passes pressure events
 * to onPressure, which keeps an exponential moving average. Roughly once a second it pushes that
 * average into a window of the last three values, and detectTrend sets trend to 1 when both steps
 * fall, otherwise 0. stop clears running and trend and detaches the listener.
 */
package com.baidu.location.indoor.mapversion.vdr;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

public class PressureTracker implements SensorEventListener {
	
	// instance fields
	private SensorManager sensorManager;
	private boolean running = false;
	private int trend = 0;
	private float lastRaw = 0.0f;// 气压单次原始读数
	private float prevSmoothed = 0.0f;
	private float smoothed = 0.0f;
	private long lastTime = 0L;
	private List<Double> samples = new ArrayList<>();// 最近 3 次平滑气压值
	
	private PressureTracker() {
	}
	
	/**
	 * 单例模式
	 * @return PressureTracker的实例
	 */
	private static class InstanceHolder{
		public static final PressureTracker instance = new PressureTracker();
	}
	public static PressureTracker getInstance() {
		return InstanceHolder.instance;
	}
	
	// 取消 sensorManager
	private void unregisterSensor() {
		if(this.sensorManager != null) {
			this.sensorManager.unregisterListener(this);
		}
	}
	
	/**
	 * 判断气压变化趋势
	 */
	public int detectTrend(List<Double> samples){
		
		int rlt = 0;
		// Anything other than exactly three samples gives 0. Example: 1000.10, 1000.07, 1000.03
		// gives gaps of -0.03 and -0.04, both below -0.025, so the result is 1.
		if(samples == null || samples.size() != 3){
			rlt = 0;
		}else{
			double gap1 = samples.get(1) - samples.get(0);
			double gap2 = samples.get(2) - samples.get(1);
			if(gap1 < -0.025D && gap2 < -0.025D){
				rlt = 1;
			}
		}
		return rlt;
	}
	
	/**
	 * 收到气压值
	 * @param pressure
	 */
	public void onPressure(float pressure) {
		long time = System.currentTimeMillis() - lastTime;
		
		// Readings under 500 hPa are dropped, and nothing is tracked unless running is set.
		if(pressure < 500 || !running) return;
		
		// 对气压做指数移动平均平滑处理：
		// 平滑后的气压smoothed = 0.9 × 平滑后的气压smoothed + 0.1 × 原始气压pressure。
		smoothed = 0.9F * smoothed + 0.1F * pressure;

		// lastTime is 0 only before the first accepted reading, so sampling begins with a later
		// reading that arrives more than 990 ms after the last sample.
		if (lastTime != 0L && time > 990) { 
			lastTime = System.currentTimeMillis();
			float lastRaw = this.lastRaw;
			float smoothed = this.smoothed;
			float prevSmoothed = this.prevSmoothed;
			
			// 记录原始气压值
			this.lastRaw = pressure;
			
			// 加入样本，超过 3 个时移除最早一个
			samples.add(Double.valueOf(smoothed));
			// Adding and then trimming at 4 keeps the window at three values at most.
			if (samples.size() == 4) {
				samples.remove(0);
			}
			
			// 调用趋势检测方法，更新 trend 的值
			trend = detectTrend(samples);
			this.prevSmoothed = this.smoothed;
		}
		// Seeds the average with the first raw reading, overwriting the value computed above from
		// 0 so the average does not climb up from zero.
		if (lastTime == 0L) {
			// 记录本次时间
			lastTime = System.currentTimeMillis();
			// 初始化原始气压值、平滑气压值
			lastRaw = pressure;
			smoothed = pressure;
		}
		return;
	}
	
	
	public void stop() {
		if(!running) return;
		
		this.running = false;
		this.trend = 0;
		unregisterSensor();
		return;
	}
	
	public boolean isRunning() {
		return this.running;
	}
	
	
	// trend: 0 不变；1 下降（上楼）
	@Override
	public void onSensorChanged(SensorEvent event) {
		if(event.sensor.getType() == Sensor.TYPE_PRESSURE) {// 气压传感器
			onPressure(event.values[0]);
		}
	}
	
	
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
	
}
