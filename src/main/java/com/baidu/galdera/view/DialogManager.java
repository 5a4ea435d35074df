/*
 * Holds one shared instance that sets up home-screen guide and new-feature hint dialogs and passes
 * them to a Screen for display. initGuideDialog must run before showHomeGuide, because it stores
 * the Screen and builds the guide dialog that showHomeGuide configures and shows. The two hint
 * methods act only when the feature dialog field is non-null.
 */
package com.baidu.galdera.view;

import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.core.screen.CancelCallback;
import com.baidu.galdera.core.screen.Screen;
import com.baidu.carlife.util.PreferenceUtil2;
import com.baidu.galdera.view.dialog.GuideForHomeDialog;
import com.baidu.galdera.view.dialog.NewFeatureDialog;

public class DialogManager {

	private Screen mOnDialogListener;

	private NewFeatureDialog newFeatureDialog;
	private GuideForHomeDialog guideDialog;

	private volatile static DialogManager instance;

	public static DialogManager getInstance() {
		if (instance == null) {
			instance = new DialogManager();
		}
		return instance;
	}

	public void initGuideDialog(GalderaActivity mContext, Screen onDialogListener) {
		mOnDialogListener = onDialogListener;
		guideDialog = new GuideForHomeDialog(mContext);
		guideDialog.setOnDialogCancelListener(new CancelCallback() {

			@Override
			public void onCancel() {
				// When the guide dialog is cancelled, false is stored under this preference key.
				PreferenceUtil2.getInstance().putBoolean("isFristVoiceInHome", false);
			}
		});
	}

	public void openHomeHint(int[] location, int homeWidth, int homeHeight) {
		if (newFeatureDialog != null) {
			newFeatureDialog.openHomeHint(location , homeWidth, homeHeight);
			mOnDialogListener.showDialog(newFeatureDialog);
		}

	}

	public void showHomeGuide(int[] hPoint, int[] kPoint) {

		guideDialog.config(hPoint, kPoint);
		mOnDialogListener.showDialog(guideDialog);
	}

	public void openVoiceHint(int location, int voiceWidth) {
		// Unlike openHomeHint, this also checks the Screen, so it does nothing before
		// initGuideDialog has run.
		if (newFeatureDialog != null && mOnDialogListener != null){
			newFeatureDialog.openVoiceHint(location, voiceWidth);
			mOnDialogListener.showDialog(newFeatureDialog);
		}
	}
}
