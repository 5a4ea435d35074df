/*
 * A common top bar showing a battery view, the time, and a connection icon, in a white or a black
 * style. The style is read from the TopBarType XML attribute before the layout is inflated. init
 * applies it and shows the connection state the SDK reports at that moment. updateStyle and
 * updateConnectState re-apply the style and the icon at runtime.
 */
package com.baidu.carlife.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.carlife.common.R;
import com.baidu.galdera.sdk.GaldeRaSdk;

/**
 * 通用主页面顶部栏
 */
public class MainTopBarView extends RelativeLayout {

	/**
	 * 白色样式
	 */
	public static final int TYPE_WHITE = 0;

	/**
	 * 黑色样式
	 */
	public static final int TYPE_BLACK = 1;

	/**
	 * 类型
	 */
	private int mType = TYPE_WHITE;

	/**
	 * No Context-only constructor exists, so the bar is built with an attribute set, as XML
	 * inflation does.
	 */
	public MainTopBarView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MainTopBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// initAttr must run before init, because init reads mType to pick the colours.
		initAttr(context, attrs);
		init(context);
	}

	private void initAttr(Context context, AttributeSet attrs) {
		// Without attributes the white style is kept.
		if (attrs == null) {
			return;
		}

		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TopBarView);

		//获取样式类型
		mType = array.getInt(R.styleable.TopBarView_TopBarType, TYPE_WHITE);
		// Recycling hands the TypedArray back for reuse, so it must come after the last read.
		array.recycle();
	}


	private void init(Context context) {
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		mInflater.inflate(R.layout.main_comm_top_bar, this, true);
		BatteryView batteryView = (BatteryView) findViewById(R.id.view_battery);
		TimeTextView timeTextView = (TimeTextView)findViewById(R.id.view_time);

        // The connection state is only read here. Later changes need a call to updateConnectState.
        updateConnectState(GaldeRaSdk.getInstance().isConnected());
		if (mType == TYPE_BLACK) {
			// The battery view types 1 and 0 line up with TYPE_BLACK and TYPE_WHITE.
			batteryView.setType(1);
			timeTextView.setTextColor(getResources().getColor(R.color.text_navi_black_title));
		} else {
			batteryView.setType(0);
			timeTextView.setTextColor(getResources().getColor(R.color.text_def_white_title));
		}
	}

	/**
	 * 更新样式
	 * @param black
	 */
	public void updateStyle(boolean black) {

		// The child views are looked up on every call instead of being kept in fields.
		BatteryView batteryView = (BatteryView) findViewById(R.id.view_battery);
		TimeTextView timeTextView = (TimeTextView) findViewById(R.id.view_time);

		if (black) {
			batteryView.setType(1);
			timeTextView.setTextColor(getResources().getColor(R.color.text_navi_black_title));
		} else {
			batteryView.setType(0);
			timeTextView.setTextColor(getResources().getColor(R.color.text_def_white_title));
		}
	}

    /**
     * 更新连接状态
     * @param show
     */
    public void updateConnectState(boolean show) {
        ImageView connectIcon = (ImageView)findViewById(R.id.iv_connect);
        // If the inflated layout has no connect icon, the call does nothing.
        if(connectIcon == null) {
            return;
        }

        if(show){
            connectIcon.setImageResource(R.drawable.statusbaric_ic_connect);
        } else {
            connectIcon.setImageResource(R.drawable.statusbaric_ic_disconnect);
        }
        // The icon is made visible in both states; only its drawable differs.
        connectIcon.setVisibility(View.VISIBLE);
    }

}
