/*
 * Shows the voice settings list and turns speech wake-up off while the page is in use. onCreate
 * disables wake-up and onDestroy enables it again. onHiddenChanged ties it to visibility. init
 * records the visit, builds the list and collapses the XD panel.
 */
package com.baidu.navisdk.ui.navivoice.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.navisdk.R;
import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.module.asr.BNAsrCommonManager;
import com.baidu.navisdk.ui.navivoice.abstraction.VoiceBaseFragment;
import com.baidu.navisdk.ui.navivoice.adapter.VoiceSettingAdapter;
import com.baidu.navisdk.util.common.LeakCanaryUtil;
import com.baidu.navisdk.util.statistic.userop.UserOPController;

public class VoiceSettingFragment extends VoiceBaseFragment {


	private RecyclerView mRecyclerView;
	private VoiceSettingAdapter mAdapter;

	@Override
	protected View getRootView() {
		return LayoutInflater.from(getContext()).inflate(R.layout.nsdk_layout_voice_setting_fragment, null);
	}

	@Override
	protected void init(View view) {

		// Same record as the downloads page, with a different second argument.
		UserOPController.getInstance().add("3.12.1.1", "4", "1", null);

		getAction().addKpi("voice_access");

		mRecyclerView = (RecyclerView) view.findViewById(R.id.voice_setting_recycleview);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		mAdapter = new VoiceSettingAdapter(getContext());
		mRecyclerView.setAdapter(mAdapter);
		//语音设置页面，收起XD面板
		BNMapProxy.cancelXDPanel();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//语音页面时关闭唤醒，不让打开语音
		BNAsrCommonManager.getInstance().setWakeUpEnable( false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LeakCanaryUtil.watch(this);
		//语音页面回退时打开唤醒，让可以打开语音
		BNAsrCommonManager.getInstance().setWakeUpEnable(true);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The adapter exists only after init. Every row is rebound each time the page resumes.
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Passing hidden straight through enables wake-up when the page is hidden and disables it
		// when the page is shown again, matching the onCreate and onDestroy pair.
		BNAsrCommonManager.getInstance().setWakeUpEnable(hidden);
	}
}
