/*
 * Builds the navigation voice settings page as a fragment. onCreateView inflates the layout, binds
 * the title, the selected-voice label and the three broadcast-mode rows, and then registers this
 * page as their click handler. The current mode is read from BNSettingManager.getVoiceMode and
 * shown by marking one row and its label as selected. Clicking a row writes the new mode back to
 * BNSettingManager before the selection is refreshed. The voice label shows the name of the TTS
 * voice that VoiceHelper reports in use, and tapping that row opens BNVoiceSquareActivity.
 */
package com.baidu.baidunavis.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.mapframework.app.map.LayerSwitcher;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.ui.navivoice.control.VoiceHelper;
import com.baidu.navisdk.ui.voice.model.VoiceInfo;
import com.baidu.navisdk.util.statistic.userop.UserOPController;

/**
 * 导航语音设置界面
 * 
 */
public class BNSettingVoicePage extends BaseFragment implements View.OnClickListener {

	/**
	 * 模式
	 */
	private static final int VOICE_DETAIL_INDEX = 0;
	private static final int VOICE_SIMPLE_INDEX = 1;
	private static final int VOICE_QUIET_INDEX = 2;
	/**
	 * Sizes both mode arrays. Each of the three indexes is a slot in those arrays and is also the
	 * value passed to BNSettingManager.setVoiceMode.
	 */
	private static final int VOICE_OPTION_CNT = 3;

	/**
	 * Set from getActivity() in onCreate. It is used only to start the voice square activity, and
	 * that launch is skipped while it is null.
	 */
	private Context mContext = null;

	private View mRootViewGroup = null;
	private TextView mTopTitleTV = null;
	private TextView mVoiceTV = null; // 语音包

	private TextView mVoiceTipsTv;

	// 播报模式
	private View[] mVoiceModeViews = new View[VOICE_OPTION_CNT];
	/**
	 * Parallel to mVoiceModeViews: slot i holds the label inside row i. Both are toggled together
	 * so the row and its text show the same selection.
	 */
	private TextView[] mVoiceModeTVs = new TextView[VOICE_OPTION_CNT];

	@Override
	public void goBack() {
		super.goBack();
	}

	@Override
	public LayerSwitcher layerSwitcher() {
		return super.layerSwitcher();
	}

	@Override
	public boolean supportFullScreen() {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this.getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// Inflated with attachToRoot false because the view returned from onCreateView is attached
		// by the fragment framework. A null result ends setup early, and no listeners are set.
		mRootViewGroup = inflater.inflate(R.layout.nav_settings_voice, container, false);
		if (mRootViewGroup == null) {
			return null;
		}

		// 初始化用户配置数据
		initUserConfig();

		// 初始化子元素
		initViews();

		// 初始化子元素的点击监听
		initClickListener();

		return mRootViewGroup;
	}

	/**
	 * 初始化用户配置
	 */
	private void initUserConfig() {

	}

	/**
	 * 初始化子元素
	 */
	private void initViews() {

		// Any exception stops the binding where it occurred and is swallowed. Fields not yet
		// reached stay null, so the later methods either check for null or catch their own
		// exceptions.
		try {
			mTopTitleTV = (TextView) mRootViewGroup.findViewById(R.id.nav_settings_top_title);
			mTopTitleTV.setText(R.string.nav_setting_voice_title);

			///////// 语音包 /////////
			mVoiceTV = (TextView) mRootViewGroup.findViewById(R.id.nav_voice_selected_tv);

			// 播报
			mVoiceModeViews[VOICE_DETAIL_INDEX] = mRootViewGroup.findViewById(R.id.bnav_voice_detail_layout);
			mVoiceModeViews[VOICE_SIMPLE_INDEX] = mRootViewGroup.findViewById(R.id.bnav_voice_simple_layout);
			mVoiceModeViews[VOICE_QUIET_INDEX] = mRootViewGroup.findViewById(R.id.bnav_voice_quiet_layout);

			mVoiceModeTVs[VOICE_DETAIL_INDEX] = (TextView) mRootViewGroup.findViewById(R.id.bnav_voice_detail_tv);
			mVoiceModeTVs[VOICE_SIMPLE_INDEX] = (TextView) mRootViewGroup.findViewById(R.id.bnav_voice_simple_tv);
			mVoiceModeTVs[VOICE_QUIET_INDEX] = (TextView) mRootViewGroup.findViewById(R.id.bnav_voice_quiet_tv);

			mVoiceTipsTv = (TextView) mRootViewGroup.findViewById(R.id.voice_tip_tx);

		} catch (Exception e) {

		}
		// Runs after the try block even when binding failed part way, which is why both of these
		// methods guard against missing views.
		initVoiceModeView();
		updateVoiceName();

	}

	/**
	 * 设置点击监听
	 */
	private void initClickListener() {
		// Registers the three mode rows, the back button and the voice row. onClick tells them
		// apart by view id.
		if (mRootViewGroup != null) {

			// 播报模式
			(mRootViewGroup.findViewById(R.id.bnav_voice_detail_layout)).setOnClickListener(this);
			(mRootViewGroup.findViewById(R.id.bnav_voice_simple_layout)).setOnClickListener(this);
			(mRootViewGroup.findViewById(R.id.bnav_voice_quiet_layout)).setOnClickListener(this);

			// back
			(mRootViewGroup.findViewById(R.id.nav_settings_back)).setOnClickListener(this);

			(mRootViewGroup.findViewById(R.id.nav_voice_layout)).setOnClickListener(this);

		}
	}

	/**
	 * 更新语音包
	 */
	private void updateVoiceName() {
		if (mVoiceTV != null) {

			// A null id makes the label show the nsdk_string_voice_normal string. With an id, the
			// label is set only when VoiceHelper returns info for it; otherwise it keeps the text
			// from the layout.
			String id = VoiceHelper.getInstance().getCurrentUsedTTSId();
			if (id == null) {
				mVoiceTV.setText(getActivity().getString(com.baidu.baidunavis.R.string.nsdk_string_voice_normal));
			} else {
				VoiceInfo voiceInfo = VoiceHelper.getInstance().getVoiceInfo(id);
				if (voiceInfo != null) {
					mVoiceTV.setText(voiceInfo.name);
				}
			}
		}
	}


	/**
	 * ***************** 播报模式设置 *************
	 */

	/**
	 * 初始化播报模式视图的选中状态
	 */
	private void initVoiceModeView() {
		// Maps stored mode 0, 1 or 2 to the matching row. Any other stored value leaves every row
		// as inflated, with none selected by this code.
		int paramts = BNSettingManager.getVoiceMode();
		if (paramts == 0) {
			updateVoiceModeView(VOICE_DETAIL_INDEX);
		} else if (paramts == 1) {
			updateVoiceModeView(VOICE_SIMPLE_INDEX);
		} else if (paramts == 2) {
			updateVoiceModeView(VOICE_QUIET_INDEX);
		}
	}

	/**
	 * 更新播报模式视图的选中状态
	 * 
	 * @param index
	 */
	private void updateVoiceModeView(int index) {
		// Out-of-range indexes are ignored. For index 1 the rows become detail=false, simple=true,
		// quiet=false, and the labels get the same flags.
		if (index == VOICE_DETAIL_INDEX //
				|| index == VOICE_SIMPLE_INDEX || index == VOICE_QUIET_INDEX) {
			try {
				mVoiceModeViews[VOICE_DETAIL_INDEX].setSelected(VOICE_DETAIL_INDEX == index);
				mVoiceModeTVs[VOICE_DETAIL_INDEX].setSelected(VOICE_DETAIL_INDEX == index);

				mVoiceModeViews[VOICE_SIMPLE_INDEX].setSelected(VOICE_SIMPLE_INDEX == index);
				mVoiceModeTVs[VOICE_SIMPLE_INDEX].setSelected(VOICE_SIMPLE_INDEX == index);
				
				mVoiceModeViews[VOICE_QUIET_INDEX].setSelected(VOICE_QUIET_INDEX == index);
				mVoiceModeTVs[VOICE_QUIET_INDEX].setSelected(VOICE_QUIET_INDEX == index);

			} catch (Exception e) {

			}

		}
	}

	@Override
	public void onClick(View v) {
		if (v == null) {
			return;
		}

		// Dispatches on the view id registered in initClickListener; ids not listed fall through
		// and do nothing.
		final int id = v.getId();
		switch (id) {

		case R.id.nav_settings_back:
			this.goBack();
			break;

		case R.id.nav_voice_layout: {
			if (mContext != null) {
				// Records a user-operation entry and then opens the voice square. Both steps are
				// skipped together when mContext is null.
				UserOPController.getInstance().add("3.5.6", "2", null, null);
				Intent it = new Intent();
				it.setClass(mContext, BNVoiceSquareActivity.class);
				mContext.startActivity(it);
			}
		}
		break;

		case R.id.bnav_voice_detail_layout:
			// Detail and simple modes also reset their mode parameters and store themselves as the
			// last mode.
			BNSettingManager.setVoiceMode(VOICE_DETAIL_INDEX);
			BNSettingManager.resetVoiceModeParams(VOICE_DETAIL_INDEX);
			BNSettingManager.setLastVoiceMode(VOICE_DETAIL_INDEX);
			updateVoiceModeView(VOICE_DETAIL_INDEX);
			break;

		case R.id.bnav_voice_simple_layout:
			BNSettingManager.setVoiceMode(VOICE_SIMPLE_INDEX);
			BNSettingManager.resetVoiceModeParams(VOICE_SIMPLE_INDEX);
			BNSettingManager.setLastVoiceMode(VOICE_SIMPLE_INDEX);
			updateVoiceModeView(VOICE_SIMPLE_INDEX);
			break;

		case R.id.bnav_voice_quiet_layout:
			// Quiet mode only sets the current mode and leaves the stored last mode as it was.
			BNSettingManager.setVoiceMode(VOICE_QUIET_INDEX);
			updateVoiceModeView(VOICE_QUIET_INDEX);
			break;

		}
	}
}
