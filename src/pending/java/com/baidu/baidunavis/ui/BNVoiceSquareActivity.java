/*
 * Hosts BNVoice page 5 as an Activity. onCreate asks BNVoice for the page view and treats any
 * exception from initView like a null view. It then either shows the page full screen with the
 * share listener set, or finishes and opens the map frame page. bCreated gates the forwarding of
 * resume, new intents, pause, orientation changes and destroy for page 5. A jump request to page 1
 * opens BNVoiceMainActivity with the supplied data.
 */
package com.baidu.baidunavis.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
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

public class BNVoiceSquareActivity extends Activity {
	/**
	 * True only after initView returned a view without throwing.
	 */
	private boolean bCreated = false;
	private BNVoice.OnVoicePageJumpListener mJumpListener = new BNVoice.OnVoicePageJumpListener() {
		
		@Override
		public void onPageJump(int currentPage, int dstPage, Bundle bundleData) {
			Intent it = new Intent();
			// Any destination other than 1 is ignored, and the Bundle is copied into the intent
			// only for page 1.
			if(dstPage == 1){
				if (bundleData != null) {
					it.putExtras(bundleData);
				}
				it.setClass(BNVoiceSquareActivity.this,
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
			BaiduNaviManager.getInstance().sendNaviStatistics(
					NavRoutePlanModel.getInstance().getStartRouteNode(),
					NavRoutePlanModel.getInstance().getEndRouteNode(),
					behaviour,
					NavCommonFuncController.getInstance().getVoiceEnter());
		}
		
	};
	private VoiceShareListener mVoiceShareListener = new VoiceShareListener() {

		@Override
		public void share(List<VoiceShareData> shareDataList) {
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = null;
		// An exception here leaves view null, so a failure takes the same finish-and-return path
		// as a null result.
		try {
			view = BNVoice.getInstance().initView(this, mJumpListener,
					getIntent().getExtras(), 5);
		} catch (Exception e) {
		}
		if (view != null) {
			setContentView(view);
			ScreenUtil.getInstance().setFullScreenStatus(getWindow(), true);
			// Set only after a view exists, yet onDestroy clears it whether or not this line ran.
			BNVoice.getInstance().setVoiceShareListener(mVoiceShareListener);
			bCreated = true;
		} else {
			bCreated = false;
			finish();
			NavMapAdapter.getInstance().navigateTo(getApplicationContext(),
					NavMapAdapter.getInstance().getMapFramePageClassName());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (bCreated) {
			BNVoice.getInstance().onResume(5);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		if (bCreated) {
			BNVoice.getInstance().updateValues(intent.getExtras(),
					5);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (bCreated) {
			BNVoice.getInstance().onPause(5);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (bCreated) {
			BNVoice.getInstance().onUpdateOrientation(newConfig.orientation,
					5);
		}
	}

	@Override
	public void onBackPressed() {
		// BNVoice decides first; a false result keeps this activity open.
		if (BNVoice.getInstance().onBackPressed(5)) {
			super.onBackPressed();
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared before the bCreated check, so it runs even when page creation failed.
		BNVoice.getInstance().setVoiceShareListener(null);
		if (bCreated) {
			BNVoice.getInstance().onDestory(5);
		}
	}

}
