/*
 * Models a shop and its queue state, filled from JSON by two parsers that read different key sets.
 * parse uses "id" and "distant", while parseInto uses "sid", "addr", "tel" and the queue list.
 * getStatusCode combines distance, limit and the raw state into one of the STATUS_ constants, and
 * formatDistance turns metres into display text.
 */
package com.baidu.carlife.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONObject;

public class ShopInfo implements Serializable {
    public static final int STATUS_CLOSED = 0;
    public static final int STATUS_BUSY = 100;
	public static final int STATUS_UNKNOWN = 101;
	public static final int STATUS_FULL = 102;                  //当前距离 大于 limit排队距离
	public static final int STATUS_PAUSED = 103;
	public static final int STATUS_OFFLINE = 104;
	public static final int STATUS_ERROR = 200;

	public String shopId;
	public String name;
	public String logo;
	public Integer distance = 0;
	public String subtitle;
	public String category;

	public String tel;
	public String address;
	public String openHours;
    public String region;
    public String district;
    public String city;

	public Double score = 0.0;
	public int avg;

	/**
	 * Returns null for null input and otherwise a new object. With org.json, a missing string key
	 * gives "", a missing int gives 0 and a missing "score" gives NaN. state, limit and address
	 * are left at their defaults here.
	 */
	public static ShopInfo parse(JSONObject json) {
		if (json == null) {
			return null;
		}
		ShopInfo shopInfo = new ShopInfo();
		shopInfo.shopId = json.optString("id");
		shopInfo.name = json.optString("name");
		shopInfo.logo = json.optString("logo");
		shopInfo.score = json.optDouble("score");
		shopInfo.avg = json.optInt("avg");
		shopInfo.style = json.optString("style");
		shopInfo.distance = json.optInt("distant");
		shopInfo.total = json.optInt("total");
        shopInfo.notice = json.optString("notice");
		return shopInfo;
	}

	public int state;
	public String notice;
	public String qnotice;
	public String discount;
	public int reviewCount;
	public List<QueueItem> queues;

	public int rating;

	public int rank;
	public int total;
	public int limit;
	public String style;

	/**
	 * A null json returns the given object unchanged, which may itself be null. A null shopInfo
	 * gets a fresh instance. A missing "state" becomes -1, so getStatusCode later maps it to
	 * STATUS_UNKNOWN.
	 */
	public static ShopInfo parseInto(ShopInfo shopInfo, JSONObject json) {
		if (json == null) {
			return shopInfo;
		}
		if (shopInfo == null) {
			shopInfo = new ShopInfo();
		}
		shopInfo.shopId = json.optString("sid");
		shopInfo.name = json.optString("name");
		shopInfo.avg = json.optInt("avg");
		shopInfo.logo = json.optString("logo");
		shopInfo.state = json.optInt("state",-1);
		shopInfo.notice = json.optString("notice");
		shopInfo.qnotice = json.optString("qnotice");
		shopInfo.limit = json.optInt("limit");
		shopInfo.discount = json.optString("discount");
		shopInfo.address = json.optString("addr");
		shopInfo.tel = json.optString("tel");
		shopInfo.openHours = json.optString("open");
        // Keeps only the first space-separated part of tel; for example, "111 222" becomes "111".
        if (!TextUtils.isEmpty(shopInfo.tel)) {
            String[] tels = TextUtils.split(shopInfo.tel, " "); 
            if (tels.length > 0) {
                shopInfo.tel = tels[0];
            }
        }
        shopInfo.queues = QueueItem.parseList(json.optJSONArray("queues"));
		return shopInfo;
	}

    /**
     * Zero or negative distances give "". Values from 1 to 999 get an "m" suffix, so 450 gives
     * "450m". From 1000 upward the value is divided by 1000 and shown with one decimal, so 1500
     * gives "1.5km" and 2000 gives "2.0km".
     */
    public static String formatDistance(int distance) {
        //请返回空字符串
        String s = "";
        if (distance > 0 && distance < 1000) {
            s = distance + "m";
        } else if (distance >= 1000) {
            DecimalFormat decimalFormat = new DecimalFormat("0.0");// 构造方法的字符格式这里如果小数不足1位,会以0补足.
            s = decimalFormat.format(distance / 1000.0) + "km";
        }
        return s;
    }
    
    /**
     * The distance test runs first, so it outranks any state: with limit 500 and distance 800 the
     * result is STATUS_FULL whatever the state is. After that, state 2 maps to busy, 0 to closed,
     * 3 or 4 to paused, and 6 to 9 to offline. Every other value, such as -1, 1 or 5, maps to
     * STATUS_UNKNOWN.
     */
    public static int getStatusCode(ShopInfo shopInfo){
        if(shopInfo.limit < shopInfo.distance){
            return STATUS_FULL;
        }
        if(shopInfo.state == 2){
            return STATUS_BUSY;
        }else if(shopInfo.state == 0){
            return STATUS_CLOSED;
        }else if(shopInfo.state ==3 || shopInfo.state == 4){
        	return STATUS_PAUSED;
        }else if(shopInfo.state >= 6 && shopInfo.state <= 9){
            return STATUS_OFFLINE;
        }
		return STATUS_UNKNOWN;
    }
}
