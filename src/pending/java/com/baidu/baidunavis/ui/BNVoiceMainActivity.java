/*
 * Hosts BNVoice page 1 as an Activity and routes the SDK's navigation requests. A jump to page 4
 * opens BNVoiceDetailActivity and a jump to page 5 opens BNVoiceSquareActivity, each carrying the
 * supplied Bundle. onCreate builds the page from the intent extras. Only once a view exists does
 * it show that view full screen and register the account and voice-event listeners; otherwise it
 * finishes and opens the map frame page. bCreated gates resume, pause, new-intent, orientation and
 * destroy calls to BNVoice. mIsActivityPause is set in onPause and cleared in onResume, and it
 * keeps orientation changes from reaching the SDK while the activity is paused.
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
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.ui.voice.BNVoice;
import com.baidu.navisdk.util.common.ScreenUtil;

public class BNVoiceMainActivity extends Activity {
	private boolean mIsActivityPause = false;
	private boolean bCreated = false;
	private String mHeadUrl = null;
	private BNVoice.OnVoicePageJumpListener mJumpListener = new BNVoice.OnVoicePageJumpListener() {

		@Override
		public void onPageJump(int currentPage, int dstPage, Bundle bundleData) {
			Intent it = new Intent();
			if (bundleData != null) {
				it.putExtras(bundleData);
			}

			// For destinations other than 4 and 5 the intent is built but nothing is started.
			if (dstPage == 4) {
				it.setClass(BNVoiceMainActivity.this,
						BNVoiceDetailActivity.class);
				startActivity(it);

			} else if (dstPage == 5) {
				it.setClass(BNVoiceMainActivity.this,
						BNVoiceSquareActivity.class);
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

	/**
	 * 语音事件监听，处理需要重启的提示
	 */
	private BNVoice.OnVoiceEventListener mVoiceEventListener = new BNVoice.OnVoiceEventListener() {
		@Override
		public boolean onEvent(BNVoice.VoiceEvent event) {
			// Event type 0 shows the restart dialog and type 1 shows the restart-later notice, and
			// both return true. Any other type returns false.
			switch (event.event_type) {
			case 0:
				NavMapAdapter.getInstance().showVoiceReStartDialog(BNVoiceMainActivity.this);
				return true;
			case 1:
				NavMapAdapter.getInstance().showVoiceNextRestartWork(BNVoiceMainActivity.this);
				return true;
			default:
				break;
			}
			return false;
		}
	};
	private BNVoice.VoiceAccountListener mAccountListener = new BNVoice.VoiceAccountListener() {
		@Override
		public String onGetAccountBduss() {
			// Returns null in place of an empty token, so BNVoice never receives "".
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

	private void syncGetUserHeadUrl() {
		// When logged in, this only writes a log line. When logged out, BNVoice's head URL is
		// cleared, but only if mHeadUrl is non-null.
		boolean isLogin = NavMapAdapter.getInstance().isLogin();
		if (isLogin) {
			LogUtil.e("BNVoice", "get headview getPortrait ");
		} else {
			LogUtil.e("BNVoice", "get headview not login");
			if (mHeadUrl != null) {
				BNVoice.getInstance().setUserHeadUrl(null);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before initView, so the login check happens even when page creation fails.
		syncGetUserHeadUrl();

		View view = BNVoice.getInstance().initView(this, mJumpListener, getIntent().getExtras(), 1);
		if (view != null) {
			setContentView(view);
			// 动态切换全屏状态
			ScreenUtil.getInstance().setFullScreenStatus(getWindow(), true);
			// Listeners are registered only after a view exists, which matches onDestroy clearing
			// them only when bCreated is true.
			BNVoice.getInstance().setVoiceAccountListener(mAccountListener);
			BNVoice.getInstance().setVoiceEventListener(mVoiceEventListener);
			bCreated = true;
		} else {
			// bCreated stays false here, so every gated callback below skips BNVoice for this
			// instance.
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
			BNVoice.getInstance().onResume(1);
		}
		// Cleared after the SDK resume so that orientation changes are forwarded again.
		mIsActivityPause = false;
	}

	@Override
	public void onPause() {
		super.onPause();
		if (bCreated) {
			BNVoice.getInstance().onPause(1);
		}
		// Set after the SDK pause, so onConfigurationChanged ignores rotations until onResume
		// clears the flag.
		mIsActivityPause = true;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		if (bCreated) {
			BNVoice.getInstance().updateValues(intent.getExtras(),
					1);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// 暂停时不处理屏幕方向变化
		if (bCreated && !mIsActivityPause) {
			BNVoice.getInstance().onUpdateOrientation(newConfig.orientation,
					1);
		}
	}

	@Override
	public void onBackPressed() {
		// The activity finishes only when BNVoice returns true for page 1; otherwise the press
		// goes no further.
		if (BNVoice.getInstance().onBackPressed(1)) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (bCreated) {
			// Both listeners are detached before BNVoice tears down page 1.
			BNVoice.getInstance().setVoiceEventListener(null);
			BNVoice.getInstance().setVoiceAccountListener(null);
			BNVoice.getInstance().onDestory(1);
		}
	}

}
