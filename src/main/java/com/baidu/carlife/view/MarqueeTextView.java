/*
 * A TextView that restarts its marquee after focus, visibility or window-focus changes, by
 * toggling its selected state off and on again. setMarqueeSelected switches marquee mode and
 * selection together. isFocused reports the real focus only in marquee mode; otherwise it returns
 * a value the caller sets, which starts as true.
 */
package com.baidu.carlife.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 实现{@link TextView}类的跑马灯效果
 */
public class MarqueeTextView extends TextView {
	
	/**
	 * textview 是否开启了跑马灯模式
	 */
	private boolean marqueeEnabled = false;
	
	/**
	 * 未开启跑马灯模式时，isFocused的返回值，由调用者通过{@link #setIsFocused(boolean)}设置
	 */
	private boolean focusFallback = true;
	
	/**
	 * 带有默认参数的构造方法
	 */
	public MarqueeTextView(Context context) {
		this(context, null);
	}
	
	/**
	 * 带有默认参数的构造方法
	 */
	public MarqueeTextView(Context context, AttributeSet attrs) {
		// Passing the textViewStyle theme attribute keeps the theme's default TextView styling.
		this(context, attrs, android.R.attr.textViewStyle);
	}

	/**
	 * 标准构造方法
	 */
	public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
		super( context, attrs, defStyle);
	}

	/**
	 * 失去焦点时重启跑马灯效果<br>
	 * {@see restartMarquee()}
	 */
	@Override
	protected void onFocusChanged(boolean focused, int direction,
			Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		// Unlike the two hooks below, this restart does not check marqueeEnabled.
		if(!focused){
			restartMarquee();
		}
	}
	
	/**
	 * 变为可见且已开启跑马灯模式时重启跑马灯效果<br>
	 * {@see restartMarquee()}
	 */
	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		if(visibility==VISIBLE){
			if(marqueeEnabled){
				restartMarquee();
			}
		}
	}
	
	/**
	 * 所在窗口失去焦点且已开启跑马灯模式时重启跑马灯效果<br>
	 * {@see restartMarquee()}
	 */
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		if(!hasWindowFocus){
			if(marqueeEnabled){
				restartMarquee();
			}
		}
	}
	
	
	/**
	 * 重新启动跑马灯：先取消选中，再重新选中
	 */
	private void restartMarquee() {
		// Before the first layout there is nothing to scroll, so the toggle is skipped. Clearing
		// and then setting the selection forces the marquee to start again.
		if(getLayout()!=null&&getContext()!=null){
			setSelected(false);
			setSelected(true);
		}
	}
	
	/**
	 * <b>Override</b><br>
	 * 开启跑马灯模式时返回真实的焦点状态，否则返回通过{@link #setIsFocused(boolean)}设置的值
	 */
	@Override
	public boolean isFocused() {
		if(marqueeEnabled){
			return super.isFocused();
		}else{
			// With the default of true, a view not in marquee mode reports itself focused even
			// when it is not.
			return focusFallback;
		}
	}
	
	/**
	 * <b>此属性将作为未开启跑马灯模式时isFocused的返回值</b>
	 */
	public void setIsFocused(boolean showFocus){
		this.focusFallback = showFocus;
	}
	
	/**
	 * 设置是否开启跑马灯模式,调用此方法，marqueeEnabled将会改变<br>
	 * {@see TextView#setSelected(boolean)}
	 */
	public void setMarqueeSelected(boolean selected){
		// The flag is set before setSelected, so any focus query made during selection already
		// sees the new mode.
		marqueeEnabled = selected;
		setSelected(selected);
	}
}
