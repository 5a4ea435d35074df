/*
 * Hosts one BNVoice SDK page, number 4, inside a plain Activity. onCreate registers the account
 * and share listeners and asks BNVoice for the page view built from the intent extras. It then
 * either shows that view full screen or finishes and opens the map frame page. The bCreated flag
 * records which case happened. Resume, pause, new intents, orientation changes and destroy reach
 * BNVoice with page 4 only while that flag is true. A jump request to page 1 opens
 * BNVoiceMainActivity with the supplied data.
 */
package com.baidu.baidunavis.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.baidunavis.BaiduNaviManager;
import com.baidu.baidunavis.NavMapAdapter;
import com.baidu.baidunavis.control.NavCommonFuncController;
import com.baidu.baidunavis.model.NavRoutePlanModel;
import com.baidu.navisdk.ui.voice.BNVoice;
import com.baidu.navisdk.framework.interfaces.voice.VoiceShareListener;
import com.baidu.navisdk.framework.interfaces.voice.VoiceShareData;
import com.baidu.navisdk.util.common.ScreenUtil;

import java.util.List;

public class BNVoiceDetailActivity extends Activity {
	/**
	 * True only when initView returned a view. It keeps later lifecycle calls from reaching
	 * BNVoice for a page that was never built.
	 */
	private boolean bCreated = false;
	private String mHeadUrl = null;
	private BNVoice.OnVoicePageJumpListener mJumpListener = new BNVoice.OnVoicePageJumpListener() {

		@Override
		public void onPageJump(int currentPage, int dstPage, Bundle bundleData) {
			// Only a jump to page 1 is handled; every other destination is ignored.
			if(dstPage == 1){
				Intent it = new Intent();
				if (bundleData != null) {
					it.putExtras(bundleData);
				}
				it.setClass(BNVoiceDetailActivity.this,
						BNVoiceMainActivity.class);
				startActivity(it);
			}
		}

		@Override
		public void onBack(Bundle bundleData) {
			onBackPressed();
		}

		@Override
		public void onVoiceUserBehaviour(String behaviour) {
			// Sends the SDK's behaviour string along with the current route's start and end nodes
			// and the voice entry value.
			BaiduNaviManager.getInstance().sendNaviStatistics(
					NavRoutePlanModel.getInstance().getStartRouteNode(),
					NavRoutePlanModel.getInstance().getEndRouteNode(),
					behaviour,
					NavCommonFuncController.getInstance().getVoiceEnter());
		}

	};
	private BNVoice.VoiceAccountListener mAccountListener = new BNVoice.VoiceAccountListener() {
		@Override
		public String onGetAccountBduss() {
			// TextUtils.isEmpty is true for both null and "", so BNVoice receives either a
			// non-empty token or null.
			String bduss = NavMapAdapter.getInstance().getBduss();
			if (TextUtils.isEmpty(bduss)) {
				bduss = null;
			}
			return bduss;
		}

		@Override
		public void asynGetAccountHeadUrl() {
			syncGetUserHeadUrl();
		}
	};
	private VoiceShareListener mVoiceShareListener = new VoiceShareListener() {

		@Override
		public void share(List<VoiceShareData> shareDataList) {
		}
	};

	private void syncGetUserHeadUrl() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		syncGetUserHeadUrl();
		// Both listeners are set before initView runs, so they are already registered while
		// BNVoice builds the page.
		BNVoice.getInstance().setVoiceAccountListener(mAccountListener);
		BNVoice.getInstance().setVoiceShareListener(mVoiceShareListener);
		View view = BNVoice.getInstance().initView(this, mJumpListener,
				getIntent().getExtras(), 4);
		if (view != null) {
			setContentView(view);
			ScreenUtil.getInstance().setFullScreenStatus(getWindow(), true);
			bCreated = true;
		} else {
			// With no view, the activity closes and the app goes to the map frame page. bCreated
			// stays false, so the later callbacks skip BNVoice.
			finish();
			NavMapAdapter.getInstance().navigateTo(getApplicationContext(),
					NavMapAdapter.getInstance().getMapFramePageClassName());
			bCreated = false;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (bCreated) {
			BNVoice.getInstance()
					.onResume(4);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (bCreated) {
			BNVoice.getInstance().onPause(4);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		if (bCreated) {
			BNVoice.getInstance().updateValues(intent.getExtras(),
					4);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (bCreated) {
			BNVoice.getInstance()
					.onUpdateOrientation(newConfig.orientation,
							4);
		}
	}

	@Override
	public void onBackPressed() {
		// BNVoice is asked first, and the activity closes only when it returns true; a false
		// result keeps the activity open.
		if (BNVoice.getInstance()
				.onBackPressed(4)) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared even when no view was built, because the listener was set before initView ran.
		BNVoice.getInstance().setVoiceShareListener(null);
		if (bCreated) {
			BNVoice.getInstance()
					.onDestory(4);
		}
	}

}
