package com.baidu.carlife.view.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.galdera.focus.FocusArea;
import com.baidu.carlife.focus.FocusViewGroup;
import com.baidu.galdera.focus.FocusManager;

/**
 * 全屏点击按钮的提示用
 *
 */
public class FullScreenNoticeDialog extends BaseDialog {
	private TextView agreeButton;
	private ScrollView scrollView;
	
	public FullScreenNoticeDialog(Context context) {
		this(context, null);
	}
	
	public FullScreenNoticeDialog(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FullScreenNoticeDialog(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}
	
	@Override
	protected View createContentView() {
		LayoutInflater inflater = LayoutInflater.from(context);
		return inflater.inflate(R.layout.frag_fullscreen_notice, null);
	}
	
	@Override
	protected void initViews() {
		agreeButton = (TextView) findViewById(R.id.agree_btn);
		scrollView = (ScrollView)findViewById(R.id.scroll_view);
		scrollView.setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);

		agreeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	
	private FocusArea scrollFocus;
	private FocusViewGroup focusGroup;
	@Override
	public void initFocusAreas() {
		FocusManager fm = FocusManager.getInstance();
		// Both areas are built once and then reused, because initFocusAreas runs again after every
		// show and on each 1007 message in BaseDialog.
		if(scrollFocus == null) {
			scrollFocus = new FocusArea(scrollView, 4);
		}
		if(focusGroup == null) {
			focusGroup = new FocusViewGroup(getRootView(), 6);
			focusGroup.addSubView(agreeButton);
		}
		// The scroll area and the button group take directional focus. Initial focus goes to the
		// group holding the agree button.
		fm.setDirectionalAreas(scrollFocus, focusGroup);
		fm.requestFocusDelayed(focusGroup);
	}
}
