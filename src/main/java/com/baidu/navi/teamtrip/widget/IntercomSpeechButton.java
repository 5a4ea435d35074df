/*
 * A talk button that shows the current SpeechState. It starts from the talk state of
 * TTModelManager's own member, and a click passes the state it is showing to the callback.
 * setState changes the text, divider, icon, spinning animation and progress bar for each state.
 * While in PROGRESS, setProgress turns progress on a 0 to 1000 scale into seconds left and posts
 * the text and bar update to the main thread. updateStyle applies the model's state again.
 */
package com.baidu.navi.teamtrip.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.navi.intercom.SpeechState;
import com.baidu.navi.teamtrip.module.TTModelManager;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.util.worker.BNWorkerCenter;
import com.baidu.navisdk.util.worker.BNWorkerConfig;
import com.baidu.navisdk.util.worker.BNWorkerNormalTask;

public class IntercomSpeechButton extends FrameLayout {
	private View vDivider;
	private TextView tvDescription;
    private ImageView imIcon;
    private ProgressBar pbProgress;

    /**
     * The last non-null state given to setState; it stays null if none has been given yet, and
     * that null is what a click would pass.
     */
    private SpeechState state;
    /**
     * Seconds left, written by setProgress and read by the posted task.
     */
    private int mProgress;
    private ClickCallback callback;

    
    public interface ClickCallback {
    	void onClick(SpeechState state);
    }

    public void setClickCallback(ClickCallback callback) {
        this.callback = callback;
    }
    
    
    public IntercomSpeechButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        // View.inflate with a root returns that root, so the click listener covers the whole
        // frame; setState runs only after every child view it touches has been found.
        View view = View.inflate(context, R.layout.view_intercom_custom_speech_btn, this);
        vDivider = findViewById(R.id.speech_btn_divider);
        tvDescription = (TextView) view.findViewById(R.id.speech_btn_description);
        imIcon = (ImageView) view.findViewById(R.id.speech_btn_icon);
        pbProgress = (ProgressBar) view.findViewById(R.id.speech_btn_progress);
        
        setState(TTModelManager.instance().myself().talkState);
        
        view.setOnClickListener(new View.OnClickListener() {  
			@Override  
			public void onClick(View v) {  
				if(callback == null) {
					return;
				}
				callback.onClick(state);
			}  
        });
    }

    public void setState(SpeechState state) {
        // A null state is ignored, so the previous state and its look stay.
        if(state == null) {
        	return;
        }
        
        this.state = state;
        switch (state) {
        case READY:
        	tvDescription.setText("点击说话");
        	tvDescription.setAlpha(1.0f);
        	vDivider.setVisibility(View.VISIBLE);
        	imIcon.clearAnimation();
        	imIcon.setBackground(getContext().getResources().getDrawable(R.drawable.speech_button_ready_icon));
        	pbProgress.setVisibility(View.GONE);
        	break;
        // Three waiting states share one look and differ only in text; the icon spins once every
        // 500 ms without end, starting at once.
        case REQUESTING:
        case PREPARING:
        case STOPPING:
        	tvDescription.setText(state == SpeechState.REQUESTING ? "正在抢麦..." : 
				(state == SpeechState.STOPPING ? "停止讲话..." : "准备中..."));
			tvDescription.setAlpha(1.0f);
			vDivider.setVisibility(View.VISIBLE);
			imIcon.setBackground(getContext().getResources().getDrawable(R.drawable.speech_button_request_icon));
			pbProgress.setVisibility(View.GONE);
			
        	Animation animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
        	animation.setDuration(500);
        	animation.setRepeatMode(Animation.RESTART);
            //动画结束时 停留在结束位置
        	animation.setFillAfter(true);
            //设置匀速旋转
        	animation.setInterpolator(new LinearInterpolator());
        	animation.setRepeatCount(Animation.INFINITE);
        	imIcon.setAnimation(animation);
        	animation.startNow();
        	break;
        // The divider is hidden and the bar shown; the text reads 30 s until setProgress updates
        // it.
        case PROGRESS:
        	tvDescription.setText("说话中，点击结束（30s)");
			tvDescription.setAlpha(1.0f);
			vDivider.setVisibility(View.GONE);
			imIcon.clearAnimation();
			imIcon.setBackground(getContext().getResources().getDrawable(R.drawable.speech_button_progress_icon));
			pbProgress.setVisibility(View.VISIBLE);
        	break;
        case PROHIBIT:
        case BUSY:
        case IM_FAULT:
        case GROUP_SERVICE_ERROR:
        	// Four blocked states dim the text to half alpha; only this icon is loaded through
        	// BNStyleManager.
        	tvDescription.setText(state == SpeechState.PROHIBIT ? "您已被队长禁言" :
				(state == SpeechState.BUSY ? "队友正在说话" : (state == SpeechState.IM_FAULT ? "通讯服务暂不可用" : "群组服务暂不可用")));
			tvDescription.setAlpha(0.5f);
			vDivider.setVisibility(View.VISIBLE);
			imIcon.clearAnimation();
			imIcon.setBackground(BNStyleManager.getDrawable(R.drawable.speech_button_disable_icon));
			pbProgress.setVisibility(View.GONE);
        	break;
    	default:break;
        }
    }

    public SpeechState getState() {
    	return this.state;
    }
    
    public void setProgress(int progress) {
    	if(this.state != SpeechState.PROGRESS) {
    		return;
    	}
    	// For example a progress of 400 gives 30 - 12000/1000 = 18 s, and 1000 gives 0.
    	mProgress = (int) (30f - (progress*30/1000f));
    	
    	BNWorkerCenter.getInstance().submitMainThreadTask(new BNWorkerNormalTask<String, String>("setSpeechButtonProgress", null) {
			@Override
			protected String execute() {
				//判断是否已经改变了其他状态
				if(state == SpeechState.PROGRESS) {
					// mProgress is read when the task runs, so a later call may already have
					// changed it, while progress is the value captured for this call.
					tvDescription.setText("说话中，点击结束（"+ mProgress +"s)");
	    			pbProgress.setProgress(progress);
				}
				return null;
			}
		}, new BNWorkerConfig(100, 0));
    	
    }

    /**
     * Applies the model's state again, which reloads text and drawables; it is skipped when the
     * model has no own member.
     */
    public void updateStyle() {
    	if (TTModelManager.instance().myself() != null) {
			setState(TTModelManager.instance().myself().talkState);
		}
    }
}
