/*
 * Floating debug panel that lists timestamped debug messages in yellow text. Showing the panel
 * registers it with the event center for DebugMessageBean events, and hiding it unregisters it, so
 * messages are collected only while it is shown. Each event appends one line to the list backing
 * the adapter and refreshes the view. onEvent uses the list and adapter created in initViews.
 */
package com.baidu.navisdk.module.vmsr;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.framework.message.BNEventCenter;
import com.baidu.navisdk.framework.message.bean.DebugMessageBean;
import com.baidu.navisdk.ui.widget.BNBaseFloatView;
import com.baidu.navisdk.util.common.DateTimeUtils;
import com.baidu.navisdk.util.jar.JarUtils;

import java.util.ArrayList;
import java.util.List;

public class VmsrDebugView extends BNBaseFloatView implements BNEventCenter.BNOnEvent {

	private ListView mDebugInfoList;
	private ArrayList mInfoList;
	private DebugAdatper mAdapter;
	private Handler mHandler = new Handler(Looper.getMainLooper());

	public VmsrDebugView(Context context){
		super(context);
	};

	@Override
	public View initViews() {
		View view = JarUtils.inflate(getContext(),R.layout.vmsr_debug_layout, null);
		mDebugInfoList = (ListView)view.findViewById(R.id.vmsr_debug_list);
		mInfoList = new ArrayList();
		// The adapter wraps mInfoList itself, so adding to that list is what adds rows; the layout
		// id passed here goes unused because getView builds its own TextView.
		mAdapter = new DebugAdatper(this.getContext(), android.R.layout.simple_expandable_list_item_1,mInfoList);
		mDebugInfoList.setAdapter(mAdapter);
		// New entries are appended at the end, and stacking from the bottom keeps the newest line
		// in view.
		mDebugInfoList.setStackFromBottom(true);
		return view;
	}

	@Override
	public boolean show() {
		BNEventCenter.getInstance().register(this, DebugMessageBean.class);
		return super.show();
	}

	@Override
	public void hide() {
		BNEventCenter.getInstance().unregister(this);
		super.hide();
	}

	@Override
	public void onEvent(Object event) {
		if(event instanceof DebugMessageBean){
			// The line is the current time in sTimeFormat inside brackets, followed by the message
			// text.
			mInfoList.add("["+ DateTimeUtils.getDataTime(DateTimeUtils.sTimeFormat)+"]" +((DebugMessageBean) event).mInfo);
			mAdapter.notifyDataSetInvalidated();
			getFloatView().requestLayout();
			getFloatView().invalidate();
		}
	}

	@Override
	public String getName() {
		return "VmsrDebugView";
	}

	private static class DebugAdatper extends ArrayAdapter {

		public DebugAdatper(Context context, int resource, List objects) {
			super(context, resource, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A recycled row is reused; a TextView is created only when there is none.
			if(convertView == null){
				convertView = new TextView(this.getContext());
			}

			TextView item = (TextView) convertView;
			// The cast holds because onEvent only ever adds Strings to the backing list.
			item.setText((String)this.getItem(position));
			item.setTextColor(Color.YELLOW);
			return convertView;
		}
	}

}
