/*
 * Holds a static list of attribute entries and pushes it to the native layer when applied; a
 * config response instead builds an AttributeBuilder and resets the status notifier.
 */
package com.baidu.trace;

import java.util.ArrayList;

import org.json.JSONObject;

import com.baidu.trace.attribute.AttributeBuilder;
import com.baidu.trace.attribute.AttributeEntry;
import com.baidu.trace.util.ConfigListener;

/**
 * 轨迹属性缓存工具
 *
 */
public final class AttributeCache implements ConfigListener {

	private static ArrayList<AttributeEntry> attributes = null;

	protected static void clearAttributes() {
		if (attributes != null) {
			attributes.clear();
			attributes = null;
		}
	}

	@Override
	public final void apply() {
		// A null list is replaced with an empty one, so apply after clearAttributes still clears
		// the native data and adds nothing.
		if (attributes == null)
			attributes = new ArrayList<AttributeEntry>();

		TraceJniInterface.getInstance().clearAttributeData();
		for (AttributeEntry entry : attributes)
			TraceJniInterface.getInstance().addAttributeData(entry.key, entry.value);
	}

	@Override
	public final void onResponse(JSONObject response) {
		new AttributeBuilder();
		StatusNotifier.getInstance();
		StatusNotifier.reset();
	}


}
