/*
 * Static helpers for the long-distance route overlay that turn a point into a DetailOverlayItem
 * for the map. The point is paired either with a prepared bubble view or with a small icon type.
 * Bubble items are built by projecting the point, measuring and laying out the view at its natural
 * size, and capturing its drawing cache as the marker. Click rectangles taken from the concrete
 * view class are then attached to the item. Other helpers format distances, durations, road,
 * service, lane and speed strings. The anchor helpers return per-type, per-selection fractions of
 * the kind getLongDistanceLabel takes as aX and aY.
 */
package com.baidu.navisdk.module.routeresult.logic.longdistance;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.baidunavis.map.DetailOverlayItem;
import com.baidu.baidunavis.map.MapProjection;
import com.baidu.navisdk.R;
import com.baidu.navisdk.module.longdistance.MeteorBubbleView;
import com.baidu.navisdk.module.routeresult.view.support.module.longdistance.view.CarPassCityView;
import com.baidu.navisdk.module.routeresult.view.support.module.longdistance.view.CarPassRoadView;
import com.baidu.navisdk.module.routeresult.view.support.module.longdistance.view.CarPassWeatherView;
import com.baidu.navisdk.module.routeresult.view.support.module.longdistance.view.CarServiceView;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.nplatform.comapi.basestruct.Point;

public class LongDistanceUtils {
	
	
	public static void test() {
	}
	
	/** 
	 *  获取信息的气泡的点label overlay数据
	 * @param updateView view 已经设置过内容
	 */
	public static DetailOverlayItem getLongDistanceLabel(View updateView, Point data
			, boolean isSelect, float aX, float aY) {
		
		// A missing view or point yields no item rather than an exception.
		if (updateView == null || data == null)
			return null;
		// The point goes through MapProjection twice, first as a Point and then by its integer
		// coordinates; only the second result is null-checked.
		Point point = MapProjection.getInstance().convert(data);
		point = MapProjection.getInstance().convert(point.getIntX(), point.getIntY());
		// The id is built from the unprojected point as "y,x", so x=100, y=200 gives "200,100".
		String id = data.getIntY() + "," + data.getIntX();
		if (point == null)
			return null;
		DetailOverlayItem item = new DetailOverlayItem(point, id, "");
		
		// 获取气泡bitmap
		int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		updateView.measure(widthMeasureSpec, heightMeasureSpec);
		updateView.layout(0, 0, updateView.getMeasuredWidth(), updateView.getMeasuredHeight());
		updateView.buildDrawingCache();
		Bitmap bitmap = updateView.getDrawingCache();
		
		Bundle clickArea = null;
		// Click areas come from the concrete view class. The city view updates its line length
		// before reporting its size, and the service view adds its left rectangle as an extra
		// click area. An unmatched view class leaves clickArea null.
		if (updateView instanceof CarPassCityView) {
			CarPassCityView v = (CarPassCityView) updateView;
			v.updateLineLength();
			clickArea = v.getContentSizeBundle(isSelect);
		} else if (updateView instanceof CarPassRoadView) {
			CarPassRoadView v = (CarPassRoadView) updateView;
			clickArea = v.getContentSizeBundle(isSelect);
		} else if (updateView instanceof CarServiceView) {
			CarServiceView v = (CarServiceView) updateView;
			item.addClickRect(v.getLeftBundel());
			clickArea = v.getContentSizeBundle();
		}else if(updateView instanceof CarPassWeatherView){
			CarPassWeatherView v = (CarPassWeatherView) updateView;
			clickArea = v.getContentSizeBundle(isSelect);
		}else if(updateView instanceof MeteorBubbleView){
			MeteorBubbleView v = (MeteorBubbleView) updateView;
			clickArea = v.getContentSizeBundle(isSelect);
		}
		
		item.addClickRect(clickArea);
		// 选中时需要画
		if (isSelect) {
			item.setMask(0);
		} else {
			item.setMask(1);
		}

		// With no cached bitmap the prepared item is dropped and null returned; otherwise the
		// bitmap becomes the marker at the given anchor.
		if (bitmap != null) {
			Drawable marker = new BitmapDrawable(bitmap);
			updateView.setDrawingCacheEnabled(false);
			item.setMarker(marker);
			item.setAnchor(aX, aY);
			return item;
		}
		return null;
	}
	
	/**
	 * A rectangle keyed l, r, t, b, all zero, used as the click area of the city and road dots.
	 */
	private static Bundle getDotClickArea() {
		Bundle b = new Bundle();
		b.putInt("l", 0); // left
		b.putInt("r", 0); // right
		b.putInt("t", 0);// top
		b.putInt("b", 0);  // bottom
		return b;
	}
	
	/**
	 * Same keys as the dot area but with r=18 and b=26; used for the service marker.
	 */
	private static Bundle getServiceBundle() {
		Bundle b = new Bundle();
		b.putInt("l", 0); // left
		b.putInt("r", 18); // right
		b.putInt("t", 0);// top
		b.putInt("b",26);  // bottom
		return b;
	}
	
	/**
	 * 获取小图标的overlay数据
	 * @param type 1 城市点, 2 道路点, 3 服务区
	 */
	public static DetailOverlayItem getLongDistanceImage(final int type, Point data) {
		// Only type 3 gets an id ("y,x" of the unprojected point) and the title "service"; city
		// and road dots keep empty strings.
		if (data == null)
			return null;
		Point point = MapProjection.getInstance().convert(data);
		point = MapProjection.getInstance().convert(point.getIntX(), point.getIntY());
		String id = "";
		String title = "";
		if (type == 3) {
			title = "service";
			id = data.getIntY() + "," + data.getIntX();
		}
		if (point == null)
			return null;
		
		DetailOverlayItem item = new DetailOverlayItem(point, id, title);
		
		Drawable marker = null;
		// Dots are anchored at their center (0.5, 0.5); the service marker at bottom center (0.5,
		// 1). Any type other than 1, 2 or 3 returns null after projection.
		if (type == 1) {
			item.setAnchor(0.5f, 0.5f);
			marker = JarUtils.getResources().getDrawable(
					R.drawable.nsdk_rr_pass_city_dot);
			item.setMarker(marker);
			item.addClickRect(getDotClickArea());
			return item;
		} else if (type == 2) {
			item.setAnchor(0.5f, 0.5f);
			marker = JarUtils.getResources().getDrawable(
					R.drawable.nsdk_rr_navi_road_dot);
			item.setMarker(marker);
			item.addClickRect(getDotClickArea());
			return item;
		} else if (type == 3) {
			item.setAnchor(0.5f, 1f);
			marker = JarUtils.getResources().getDrawable(
					R.drawable.nsdk_rr_service_dot_bg);
			
			item.setMarker(marker);
			item.addClickRect(getServiceBundle());
			return item;
		}
		return null;
	}
	
	/**
	 * 获取气泡的bitmap
	 */
	public static Drawable getBitmapFromByView(View updateView) {
		
		// Uses the same measure, layout and drawing-cache steps as getLongDistanceLabel, but
		// returns only the drawable, with no click areas or anchor.
		if (updateView == null) {
			return null;
		}
		
		// 获取气泡bitmap
		int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
			View.MeasureSpec.UNSPECIFIED);
		int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
			View.MeasureSpec.UNSPECIFIED);
		updateView.measure(widthMeasureSpec, heightMeasureSpec);
		updateView.layout(0, 0, updateView.getMeasuredWidth(),
			updateView.getMeasuredHeight());
		updateView.buildDrawingCache();
		Bitmap bitmap = updateView.getDrawingCache();
		if (bitmap != null) {
			Drawable marker = new BitmapDrawable(bitmap);
			updateView.setDrawingCacheEnabled(false);
			return marker;
		}
		return null;
	}
	
	/** 获取距离的显示字符串 */
	public static String getDistanceString(long distance) {
		String ret = null;
		// Integer division truncates, so 1999 gives "1公里" and 999 gives "999米"; values below 1000,
		// negatives included, stay in metres.
		if (distance >= 1000) {
			ret = (distance / 1000) + "公里";
		} else {
			ret = distance + "米";
		}
		
		return ret;
	}
	
	/** 获取时间的显示字符串 */
	public static String getTimeString(long time) {
		StringBuffer sb = new StringBuffer();
		sb.append("约");
		
		// Treats time as seconds. For 3725, 1 hour is written and 125 seconds remain, giving 2
		// minutes: "约1小时2分钟". A leftover under 60 writes "1分钟" even after hours, so 3600 gives
		// "约1小时1分钟" and 30 gives "约1分钟".
		if (time >= 3600) {
			sb.append((time / 3600));
			sb.append("小时");
		}
		
		long left = time - (time / 3600) * 3600;
		if (left >= 60) {
			sb.append(left / 60);
			sb.append("分钟");
		} else {
			sb.append("1分钟");
		}
		return sb.toString();
	}
	
	/** 获取时间的显示字符串 */
	public static String getServiceTimeString(long time) {
		StringBuffer sb = new StringBuffer();
		sb.append("约");
		
		// Same formatting as getTimeString, with "到达" appended, so 3725 gives "约1小时2分钟到达".
		if (time >= 3600) {
			sb.append((time / 3600));
			sb.append("小时");
		}
		
		long left = time - (time / 3600) * 3600;
		if (left >= 60) {
			sb.append(left / 60);
			sb.append("分钟");
		} else {
			sb.append("1分钟");
		}
		sb.append("到达");
		return sb.toString();
	}
	
	/** 获取名字 */
	public static String getHighWayName(String name, boolean needCutStr) {
		if (TextUtils.isEmpty(name)) return null;
		if (!needCutStr) {
			return name;
		}
		
		// For names ending in "高速", lengths up to 4 are kept. Lengths 5 to 6 lose the
		// two-character suffix, so "京港澳高速" becomes "京港澳". Longer names keep their first six
		// characters plus "...".
		if (name.endsWith("高速")) {
			int len = name.length();
			if (len <= 4) {
				return name;
			} else if (len > 4 && len <= 6) {
				return name.substring(0, len - 2);
			} else {
				return new StringBuffer(name.substring(0, 6)).append("...").toString();
			}
		} else {
			// Other names longer than six characters are cut to six plus "...".
			if (name.length() > 6)
				return new StringBuffer(name.substring(0, 6)+"...").toString();
			else
				return name;
		}
	}
	
	/** 国道名称 */
	public static String getGuoDaoName(String name, boolean needCutStr) {
		String str = null;
		
		if (TextUtils.isEmpty(name)) return null;
		
		// Cutting only truncates past six characters; without cutting the name is prefixed with
		// "国道：" instead.
		if (needCutStr) {
			if (name.length() > 6)
				str = new StringBuffer(name.substring(0, 6)+"...").toString();
			else
				str = name;
		}else
			str = "国道：" + name;
		
		return str;
	}
	
	/** 获取服务名称 */
	public static String getServiceName(String name) {
		if (TextUtils.isEmpty(name)) return null;
		// The limit is inclusive, so a name of exactly 8 characters also gets "..." appended.
		if (name.length() >= 8)
			return name.substring(0, 8) + "...";
		
		return name;
	}
	
	/** 车道线显示相同移除一个 */
	public static String getLaneLine(String lane) {
		if (TextUtils.isEmpty(lane)) return null;
		// Only exactly two parts that match after trimming collapse, and the first part is
		// returned untrimmed: "3-3" becomes "3", while "2-3" and "3-3-3" stay as given.
		// String.split drops trailing empty parts, so "3-" yields one part and is unchanged.
		String[] splits = lane.split("-");
		if (splits != null && splits.length == 2 && splits[0] != null
				&& splits[1] != null && splits[0].trim().equals(splits[1].trim())) {
			return splits[0];
		}
		return lane;
	}
	
	/** 速度显示相同移除一个 */
	public static String getSpeedString(String speed) {
		if (TextUtils.isEmpty(speed)) return null;
		// Uses the same rule as getLaneLine, so "80-80" becomes "80".
		String[] splits = speed.split("-");
		if (splits != null && splits.length == 2 && splits[0] != null
				&& splits[1] != null && splits[0].trim().equals(splits[1].trim())) {
			return splits[0];
		}
		return speed;
	}
	
	/** 获取left label anchorx */
	public static float getLeftAnchorX(int type, boolean isSelect) {
		float ret = 0.0f;
		
		// Type 2 always gives 1, type 1 gives 0.93 selected or 0.79 not, and type 4 gives 0.49
		// selected or 1 not; any other type gives 0.
		if (type == 2) {
			ret = 1;
		} else if (type == 1){
			if (isSelect) {
				ret = 0.93f;
			} else {
				ret = 0.79f;
			}
		} else if (type == 4) {
			if (isSelect) {
				ret = 0.49f; 
			} else {
				ret = 1;
			}
			
		}
		
		return ret;
	}
	
	/** 获取left label anchor y */
	public static float getLeftAnchorY(int type, boolean isSelect) {
		float ret = 0.0f;
		
		// For Y, type 2 gives 1.1 or 1.05, type 1 gives 1.04 or 1.03 depending on selection, and
		// type 4 gives 1 either way; any other type gives 0.
		if (type == 2) {
			if (isSelect) {
				ret = 1.1f;
			} else {
				ret = 1.05f;
			}
		} else if (type == 1) {
			if (isSelect) {
				ret = 1.04f;
			} else {
				ret = 1.03f;
			}
		} else if (type == 4) {
			ret = 1f;
		} else {
			ret = 0.0f;
		}
		
		return ret;
	}
	
	/** 获取刷新提示对话框需要显示的文字 */
	public static String getRefreshDialogText(int reCalcFlag) {
		String ret = null;
		// Only flags 1 and 2 have text; any other flag returns null.
		if (reCalcFlag == 1) {
			ret = "距您上次算路信息已发生变化，请刷新后重新获取路线";
		} else if (reCalcFlag == 2) {
			ret = "数据信息获取失败，刷新路线后重新点击获取";
		}
		return ret;
	}
	
	/** 获取rightlabel anchor x */
	public static float getRightAchorX(int type, boolean isSelect) {
		float ret = 0.0f;
		
		// Type 2 gives 0 when selected and 0.05 when not, and type 1 gives 0.07 or 0.15. Type 4
		// gives 0.49 only when selected and otherwise falls through to 0.
		if (type == 2) {
			ret = 0;
			if (!isSelect)
				ret = 0.05f;
		} else if (type == 1){
			if (isSelect) {
				ret = 0.07f;
			} else {
				ret = 0.15f;
			}
		} else if (type == 4 && isSelect) {
			ret = 0.49f; 
		}
		return ret;
	}
	
	/** 获取right label anchor y */
	public static float getRightAchorY(int type, boolean isSelect) {
		float ret = 0.0f;
		
		if (type == 2) {
			if (isSelect) {
				ret = 1.1f;
			} else {
				ret = 1.05f;
			}
		} else if (type == 1){
			// Unlike the left-label Y value, type 1 gives 1.04 whether or not it is selected.
			ret = 1.04f;
		} else if (type == 4) {
			ret = 1f;
		} else {
			ret = 0f;
		}
		
		return ret;
	}
}
