/*
 * A list footer that switches between three states: hidden, a load-more button, and a loading
 * indicator. setStatus is where each state is turned into the visibility of the footer and its two
 * children. loadMore and cancelLoad guard transitions around it. Detaching from the window turns
 * any shown state back into the button. The footer starts hidden until a state is set.
 */
package com.baidu.carlife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.carlife.R;

/**
 * listview 加载更多footer
 */
public class LoadMoreFooter extends RelativeLayout {
	/** 状态：消失 */
	public final static int STATUS_GONE = 0;
	/** 状态：加载更多按钮 */
	public final static int STATUS_LOADMORE_BTN = 1;
	/** 状态：正在加载中 */
	public final static int STATUS_LOADING = 2;

	/** 当前状态 */
	private int mState = STATUS_GONE;

	/** 加载更多按钮 */
	private TextView loadMoreButton;
	/** 加载中view */
	private View loadingView;

	public LoadMoreFooter(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public LoadMoreFooter(Context context) {
		this(context, null);
	}

	public LoadMoreFooter(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * The layout is inflated into this view, so it must contain both ids looked up below.
	 * Otherwise setStatus will fail on a null child.
	 */
	private void init(Context context) {
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		mInflater.inflate(R.layout.load_more_footer, this, true);
		
		loadMoreButton = findViewById(R.id.btn_load_more);
		loadingView = findViewById(R.id.view_loading);

		setVisibility(View.GONE);
	}

	/**
	 * 更新状态
	 * 
	 * @param state
	 */
	public void setStatus(int state) {
		this.mState = state;
		// A value other than the three constants is stored in mState but changes no visibility.
		switch (state) {

		case STATUS_GONE:
			setVisibility(View.GONE);
			loadingView.setVisibility(View.GONE);
			loadMoreButton.setVisibility(View.GONE);
			break;

		case STATUS_LOADMORE_BTN:
			setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.GONE);
			loadMoreButton.setVisibility(View.VISIBLE);
			break;

		case STATUS_LOADING:
			setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.VISIBLE);
			loadMoreButton.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * 当此footer的根view从窗口剥离时会调用该方法，状态不是STATUS_GONE时修改状态为STATUS_LOADMORE_BTN
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// A loading state does not outlive detachment: anything other than GONE becomes the
		// button. mState is set directly here, with the same visibilities that setStatus would
		// apply.
		if (mState == STATUS_GONE) {
			setVisibility(View.GONE);
			loadingView.setVisibility(View.GONE);
			loadMoreButton.setVisibility(View.GONE);
		} else {
			mState = STATUS_LOADMORE_BTN;
			setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.GONE);
			loadMoreButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Returns false while a load is already running, so callers can skip a duplicate request.
	 * Otherwise it shows the loading view and returns true.
	 */
	public boolean loadMore() {
		if (mState == STATUS_LOADING) {
			return false;
		}

		setStatus(STATUS_LOADING);
		return true;
	}

	/**
	 * This does nothing if the button is already shown. From GONE it also makes the footer
	 * visible.
	 */
	public void cancelLoad() {
		if (mState == STATUS_LOADMORE_BTN) {
			return;
		}
		setStatus(STATUS_LOADMORE_BTN);
	}
	
	public void setTextContent(String footerText) {
		loadMoreButton.setText(footerText);
	}
}
