/*
 * Shows a single row holding an ImageView toggle for the automatic voice-data update setting.
 * Binding draws the checked or unchecked icon from the persisted setting. Each click reads the
 * current value and flips it, then redraws the icon, stores the new value, passes it to the native
 * voice layer, logs a user-operation statistic and clears the flag for showing the auto-update
 * dialog. The adapter keeps no state of its own beyond what BNSettingManager stores.
 */
package com.baidu.navisdk.ui.navivoice.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.jni.nativeif.JNIVoicePersonalityControl;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.statistic.userop.UserOPController;

public class VoiceSettingAdapter extends VoiceBaseAdapter {

    public VoiceSettingAdapter(Context context) {
        super(context);
    }

    @Override
    public VoiceBaseViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        return new VoiceSettingHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.nsdk_voice_setting_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VoiceBaseViewHolder holder, int position) {
    	
        // Only a VoiceSettingHolder is bound; any other holder type is left as it is.
        if (holder instanceof VoiceSettingHolder) {
        	final VoiceSettingHolder holderFinal = (VoiceSettingHolder) holder;
            boolean voiceIsAutoCheckAndDownload = BNSettingManager.isVoiceAutoUpdate();
            setButtonDrawable(holderFinal.mImageView, voiceIsAutoCheckAndDownload);
            holderFinal.mImageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The setting is read again at click time instead of reusing the value read at
                    // bind time, so repeated clicks without a rebind still alternate: on at bind,
                    // the first click turns it off, the second reads off and turns it on.
                    boolean voiceIsAutoCheckAndDownload = BNSettingManager.isVoiceAutoUpdate();

                    setButtonDrawable(holderFinal.mImageView, !voiceIsAutoCheckAndDownload);
                    
                    BNSettingManager.setIsVoiceAutoUpdate(!voiceIsAutoCheckAndDownload);
                    JNIVoicePersonalityControl.sInstance
                            .triggerUpdateVoiceData(!voiceIsAutoCheckAndDownload);

                    // The statistic value is "2" when the setting was on before the click (so it
                    // is now off) and "1" when it was off (so it is now on).
                    UserOPController.getInstance()
                            .add("3.12.1.4",
                            		voiceIsAutoCheckAndDownload ? "2" : "1", null, null);
                    //点击设置结束，重置界面标志位
                    BNSettingManager.setIsShowVoiceAutoUpdateDialog(false);
                }
            });
        }
    }

    /**
     * A null view is ignored; true shows the check-in icon and false the check-out icon.
     */
    private void setButtonDrawable(ImageView view, boolean bool) {
        if (view == null) {
            return;
        }
        view.setImageDrawable(bool ? JarUtils.getResources()
                .getDrawable(R.drawable.nsdk_set_checkin_icon) :
                JarUtils.getResources().getDrawable(R.drawable.nsdk_set_checkout_icon));
    }

    @Override
    public int getItemCount() {
        // The list always has exactly one row.
        return 1;
    }
}
