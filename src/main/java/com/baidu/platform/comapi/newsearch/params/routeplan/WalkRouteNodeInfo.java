/*
 * Describes one walking route endpoint and writes it out in two forms. appendJsonBuilder adds an
 * object to a builder the caller supplies, and toQuery builds a standalone JSON string. Both
 * always include the node type and copy uid, keyword, sug and city when present. They differ in
 * the keyword encoding, in how the location is written, and in toQuery alone carrying floor and
 * building.
 */
package com.baidu.platform.comapi.newsearch.params.routeplan;

import android.text.TextUtils;

import com.baidu.platform.comapi.util.JsonBuilder;
import com.baidu.platform.comapi.util.URLEncodeUtils;

public class WalkRouteNodeInfo extends RouteNodeInfo {
	/**
	 * Allowed values for nodeType; an instance starts as KEYWORD.
	 */
	public static final class WalkRouteNodeType {
		public static final int UID = 0;
		public static final int LOCATION = 1;
		public static final int KEYWORD = 2;
		public static final int MY_LOCATION = 101; // 我的位置
		public static final int MAP_SELECT = 105; // 地图标注
	}

	/**
	 * 节点类型
	 */
	private int nodeType = WalkRouteNodeType.KEYWORD;

	@Override
	public void appendJsonBuilder(JsonBuilder builder) {
		builder.object();
		builder.key("type").value(nodeType);

		if (getUid() != null) {
			builder.key("uid").value(getUid());
		}
		if (getKeyword() != null) {
			builder.key("keyword").value(getKeyword());
		}
		if (getSug() != null) {
			builder.key("sug").value(getSug());
		}
		if (!TextUtils.isEmpty(getCity())) {
			builder.key("city").value(getCity());
		}
		// The location is written as two separate doubles, x and y, even when a coordinate is
		// zero.
		if (getLocation() != null) {
			builder.key("x").value((double) getLocation().getIntX());
			builder.key("y").value((double) getLocation().getIntY());
		}
		builder.endObject();
	}
	
	@Override
	public String toQuery() {
		String query;
		JsonBuilder builder = new JsonBuilder();
		builder.object();
		builder.key("type").value(nodeType);

		if (getUid() != null) {
			builder.key("uid").value(getUid());
		}
		if (getKeyword() != null) {
			// The keyword is URL-encoded here, unlike in appendJsonBuilder.
			builder.key("keyword").value(URLEncodeUtils.urlEncode(getKeyword()));
		}
		if (getSug() != null) {
			builder.key("sug").value(getSug());
		}
		if (!TextUtils.isEmpty(getCity())) {
			builder.key("city").value(getCity());
		}
		// The location goes out as one "x,y" string of integers, and only when both coordinates
		// are non-zero. For example, (12, 0) is left out entirely.
		if (getLocation() != null && getLocation().getIntX() !=0 && getLocation().getIntY() != 0) {
			builder.key("xy").value(String.format("%d,%d", getLocation().getIntX(), getLocation().getIntY()));
		}
		if (!TextUtils.isEmpty(getFloorID())) {
			builder.key("floor").value(getFloorID());
		}
		if (!TextUtils.isEmpty(getBuildingID())) {
			builder.key("building").value(getBuildingID());
		}
		
		builder.endObject();
		query = builder.toString();

		return query;
	}

	public WalkRouteNodeInfo() {
	}

	public int getNodeType() {
		return nodeType;
	}

	public void setNodeType(int nodeType) {
		this.nodeType = nodeType;
	}
}
