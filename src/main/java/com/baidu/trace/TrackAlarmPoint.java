/*
 * AlarmPoint subclass that defines equality by locTime and the exact bits of latitude and
 * longitude, ignoring coordType and radius, and prints all four fields in toString.
 */
package com.baidu.trace;

import com.baidu.trace.api.fence.AlarmPoint;
import com.baidu.trace.model.CoordType;
import com.baidu.trace.model.LatLng;

/**
 * 轨迹点
 *
 */
final class TrackAlarmPoint extends AlarmPoint {

	/**
	 * 构造
	 *
	 * @param location
	 *            经纬度
	 * @param coordType
	 *            坐标类型
	 * @param locTime
	 *            时间戳
	 * @param radius
	 *            精度
	 */
	public TrackAlarmPoint(LatLng location, CoordType coordType, long locTime,
			double radius) {
		super(location, coordType, locTime, radius);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}

		if (this == obj) {
			return true;
		}

		// Exact class comparison, so a plain AlarmPoint with the same values is never equal to
		// this one.
		if (getClass() != obj.getClass()) {
			return false;
		}

		TrackAlarmPoint other = (TrackAlarmPoint) obj;
		// doubleToLongBits makes NaN equal to itself and tells 0.0 from -0.0, unlike ==.
		return (locTime == other.locTime)
				&& Double.doubleToLongBits(location.latitude) == Double
						.doubleToLongBits(other.location.latitude)
				&& Double.doubleToLongBits(location.longitude) == Double
						.doubleToLongBits(other.location.longitude);
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	@Override
	public String toString() {
		return "TrackPoint [location=" + location + ", coordType=" + coordType
				+ ", locTime=" + locTime + ", radius=" + radius
				+ "]";
	}

}
