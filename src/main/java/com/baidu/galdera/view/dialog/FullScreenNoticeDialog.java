/*
 * Presents a full-screen notice in a scroll view with one agree button that closes the dialog.
 * initView wires up the views. onInitFocus then gives the focus manager two focus items, the
 * scroll view proxy and an area holding the agree button, and moves focus to the button area. Both
 * focus objects are built on the first call and reused on later calls.
 */
package com.baidu.galdera.view.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.galdera.focus2.ScrollViewFocusProxy;

public class FullScreenNoticeDialog extends BaseDialog {

    private TextView mAgreeBtn;
    private ScrollView mScrollView;
    private ScrollViewFocusProxy mFocusScrollView;
    private FocusArea mFocusArea;

    public FullScreenNoticeDialog(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullScreenNoticeDialog(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }

    public FullScreenNoticeDialog(Context parent) {
        this(parent, null);
    }

    @Override
    protected View createDialogContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.frag_fullscreen_notice, null);
    }

    @Override
    protected void initView() {
        mAgreeBtn = (TextView) findViewById(R.id.agree_btn);
        mScrollView = (ScrollView) findViewById(R.id.scroll_view);
         // Turning off over-scroll stops the edge effect from showing when the notice is scrolled
         // to either end.
         mScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mAgreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onInitFocus() {
        FocusManager focusManager = FocusManager.getInstance();
        // Wraps mScrollView, so focus init has to come after initView; later calls register the
        // same proxy and area again instead of building new ones.
        if(mFocusScrollView == null) {
            mFocusScrollView = new ScrollViewFocusProxy(mScrollView, 4);
        }
        if(mFocusArea == null) {
            mFocusArea = new FocusArea(getRootView(), 6);
            mFocusArea.addSubView(mAgreeBtn);
        }
        focusManager.setFocusAreas(mFocusScrollView, mFocusArea);
        focusManager.requestFocus(mFocusArea);
    }
}
