/*
 * Shows a prompt asking the user to refresh a long-distance route, with a title and two buttons.
 * onCreate inflates the layout and binds the views; onStart then reads the dialog type from the
 * params, attaches click listeners and fills the title. A button click is passed to the outside
 * click listener with CLICK_REFRESH_BUTTON or CLICK_CANCLE_BUTTON when one is set; otherwise the
 * dialog hides itself.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.longdistance;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.routeresult.logic.longdistance.LongDistanceUtils;
import com.baidu.navisdk.module.routeresult.ui.BaseView;
import com.baidu.navisdk.util.common.LogUtil;

public class LongDistanceRefreshDialog extends BaseView<LongDistanceRefreshDialogParams>{
    
    private static final String TAG = "LongDistanceRefreshDialog";
    
    private TextView mTitleTextView;
    private Button mRefreshBtn;
    private Button mCancleBtn;
    
    /**
     * Codes passed as the second argument of mOutClickListener.onClick to tell the two buttons
     * apart.
     */
    public static final int CLICK_REFRESH_BUTTON = 0;
    public static final int CLICK_CANCLE_BUTTON = 1;
    
    /**
     * Used when no params are supplied; otherwise onStart replaces it with the params' type.
     */
    private int mDialogType = 2;

    public LongDistanceRefreshDialog(Activity activity,
			LongDistanceRefreshDialogParams params) {
		super(activity, params);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nsdk_layout_route_result_long_distance_refresh_dialog);
        initView();
	}
	
	private void initView(){
		mTitleTextView = (TextView) findViewById(R.id.long_dis_refrsh_info_tx);
		mRefreshBtn = (Button) findViewById(R.id.long_dist_route_refresh);
		mCancleBtn = (Button) findViewById(R.id.long_dist_route_cancel);
	}
	
	@Override
	protected boolean onStart() {
		
        // onStart relies on the views bound in onCreate, and rereads the type each time, so a
        // change to the params shows on the next start.
        if(mParams != null) {
            mDialogType = mParams.getDialogType();
        }
		initListener();
        setView();
		return super.onStart();
	}
	
	private void initListener() {
        if (mContainerView != null) {
            mContainerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 添加此处的点击消息拦截，避免用户点击到底图信息
                    LogUtil.e(TAG, "mContainerView --> click dialog!!!");
                }

            });
        }

        if (mRefreshBtn != null) {
        	mRefreshBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                	// When an outside listener is set, the dialog does not hide itself, so closing
                	// it is left to that listener.
                	if(mOutClickListener != null){
                		mOutClickListener.onClick(null, CLICK_REFRESH_BUTTON);
                	}else{
                		hide(false);
                	}
                }
            });
        }

        if (mCancleBtn != null) {
        	mCancleBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	if(mOutClickListener != null){
                		mOutClickListener.onClick(null, CLICK_CANCLE_BUTTON);
                	}else{
                		hide(false);
                	}
                }
            });
        }
    }
	
	private void setView(){
		if(mTitleTextView != null){
			// The title text comes from LongDistanceUtils for the current type; a null or empty
			// result is replaced by a fixed message saying the data could not be fetched.
			String dialogText = LongDistanceUtils.getRefreshDialogText(mDialogType);
            if(TextUtils.isEmpty(dialogText)) {
                dialogText = "数据信息获取失败，刷新路线后重新点击获取";
            }
            mTitleTextView.setText(dialogText);
		}
	}

	@Override
	protected boolean onResume() {
		return super.onResume();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
}
