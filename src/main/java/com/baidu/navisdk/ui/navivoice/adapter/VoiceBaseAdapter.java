/*
 * Shared binding helpers for the voice list adapters: subclasses call them from onBindViewHolder
 * to wire taps on a row's download button, audition view and title area to listener interfaces,
 * and to style those views from the item's status codes. Each set-click helper is paired with a
 * change-status helper that works on the same bean. The click handlers read state at tap time, so
 * a status change on the same item needs no rewiring.
 */
package com.baidu.navisdk.ui.navivoice.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.ui.navivoice.listener.VoiceAuditionButtonOnClickListener;
import com.baidu.navisdk.ui.navivoice.listener.VoiceDownloadSwitchClickListener;
import com.baidu.navisdk.ui.navivoice.listener.VoiceTitleAreaOnClickeListener;
import com.baidu.navisdk.ui.navivoice.model.VoiceItemDataBean;
import com.baidu.navisdk.ui.navivoice.widget.DownloadProgressButton;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;

public abstract class VoiceBaseAdapter extends RecyclerView.Adapter<VoiceBaseViewHolder>{

	public static final String TAG = "voice_page-VoiceBaseAdapter";
	/**
	 * Context given at construction; subclasses reach it through getContext(), for example as the
	 * owner of Glide requests.
	 */
	protected Context mContext;

	public VoiceBaseAdapter(Context mContext){
		this.mContext = mContext;
	}
	
	public Context getContext(){
		return mContext;
	}
	
	/**
	 * The handler reads the button state when tapped, so it follows whatever
	 * changeDownloadBtnStatus last set. The bean id is captured at bind, so a recycled row needs
	 * this call again on every bind.
	 */
	protected void setDownloadBtnClick(final DownloadProgressButton button, final VoiceItemDataBean dataBean, final VoiceDownloadSwitchClickListener listener){
		if(button == null){
			return;
		}
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtil.e(TAG, "downloadBtnClick() : button state is" + button.getState());
				if (listener == null) {
					return;
				}
				// State 1 calls clickDownload, 2 calls clickPause, 3 calls clickResume and 4 calls
				// clickSwitchVoice; any other state does nothing.
				if (button.getState() == 1) {
					listener.clickDownload(dataBean.getId());
				} else if (button.getState() == 2) {
					listener.clickPause(dataBean.getId());
				} else if (button.getState() == 3) {
					listener.clickResume(dataBean.getId());
				} else if (button.getState() == 4) {
					listener.clickSwitchVoice(dataBean.getId());
				}
			}
			
		});
	}

	// maps the download status code of the item to the button state
	protected void changeDownloadBtnStatus(VoiceItemDataBean bean, DownloadProgressButton button){
		// Codes 1 and 5 both show progress, 4 and 7 both show downloaded, and 0 and 3 both show
		// undownloaded. A code outside 0 to 8 leaves a recycled button as the last item set it.
		// Example: status 2 with progress 40 calls pause(40).
		switch (bean.getDownload().getStatus()) {
			case 0:
				button.undownload();
				break;
			case 1:
			case 5:
				button.downloading(bean.getDownload().getProgress());
				break;
			case 2:
				button.pause(bean.getDownload().getProgress());
				break;
			case 6:
				button.used();
				break;
			case 4:
			case 7:
				button.downloaded();
				break;
			case 3:
				button.undownload();
				break;
			case 8:
				button.waiting(bean.getDownload().getProgress());
				break;
		}
	}
	
	protected void setAuditionBtnClick(final View view, final VoiceItemDataBean dataBean, final VoiceAuditionButtonOnClickListener listener){
		// Any earlier click handler is removed when the item has no audition audio, whether it is
		// null or empty, and taps pass on to the row.
		if(view == null || dataBean == null || TextUtils.isEmpty(dataBean.getAudition().getSuitableAudio())){
		    if (view != null) {
		        view.setOnClickListener(null);
		        view.setClickable(false);
		    }
		    return;
        }
        view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtil.e(TAG, "auditionClick() : status is" + dataBean.getAuditionStatus());
				if (listener == null) {
					return;
				}
				// Status 0 or 3 starts playback and 2 stops it; status 1 or any other value
				// ignores the tap.
				if (dataBean.getAuditionStatus() == 0 || dataBean.getAuditionStatus() == 3) {
					//start
					listener.clickStart(dataBean);
				} else if (dataBean.getAuditionStatus() == 2) {
					//stop
					listener.clickStop(dataBean);
				}
			}
		});
	}

	/**
	 * The passed colors apply only for status 0; statuses 1, 2 and 3 replace both with the playing
	 * text color. An unknown status logs and leaves the drawable null, so the icon is cleared
	 * while the passed colors still apply.
	 */
	protected void changeAuditionBtnStatus(VoiceItemDataBean bean, ImageView view, TextView titleView, TextView subtitleView, int defaultColor, int defaultSubColor, boolean shouldChangeTxtColor){
		if (bean == null) {
			return;
		}
		Drawable imgDrawable = null;
		switch (bean.getAuditionStatus()) {
			case 0:
				imgDrawable = JarUtils.getResources().getDrawable(R.drawable.bnav_voice_audition_play);
				break;
			case 1:
				imgDrawable = JarUtils.getResources().getDrawable(R.drawable.bnav_voice_audition_loading_anim);
				defaultColor = JarUtils.getResources().getColor(R.color.nsdk_voice_audition_playing_text_color);
				defaultSubColor = defaultColor;
				break;
			case 2:
				imgDrawable = JarUtils.getResources().getDrawable(R.drawable.bnav_voice_audition_stop);
				defaultColor = JarUtils.getResources().getColor(R.color.nsdk_voice_audition_playing_text_color);
				defaultSubColor = JarUtils.getResources().getColor(R.color.nsdk_voice_audition_playing_text_color);
				break;
			case 3:
				imgDrawable = JarUtils.getResources().getDrawable(R.drawable.bnav_voice_audition_play);
				defaultColor = JarUtils.getResources().getColor(R.color.nsdk_voice_audition_playing_text_color);
				defaultSubColor = JarUtils.getResources().getColor(R.color.nsdk_voice_audition_playing_text_color);
				break;
			default:
                LogUtil.e(TAG, "changeAuditionBtnStatus error");
				break;
		}
		if(shouldChangeTxtColor){
			if(titleView != null) {
                titleView.setTextColor(defaultColor);
            }
			if(subtitleView!= null) {
                subtitleView.setTextColor(defaultSubColor);
            }
		}
		if(view != null) {
            view.setImageDrawable(imgDrawable);
        }
	}

	
	/**
	 * A null view or bean returns without touching a handler set on an earlier bind; a null
	 * listener makes taps do nothing.
	 */
	protected void setTitleAreaClick(View view, final VoiceItemDataBean dataBean, final VoiceTitleAreaOnClickeListener titleAreaOnClickeListener){
		if(view == null || dataBean == null){
			return;
		}
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(titleAreaOnClickeListener != null){
					titleAreaOnClickeListener.clickTipArea(dataBean);
				}
			}
		});
	}
	
	/**
	 * Converts dp to pixels with the display density, adding 0.5 so truncation rounds to nearest:
	 * 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
	 */
	protected int dp2px(float dp){
		return (int) (dp * JarUtils.getResources().getDisplayMetrics().density + 0.5f);
	}
}
