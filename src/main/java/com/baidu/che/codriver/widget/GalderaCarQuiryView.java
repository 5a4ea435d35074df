/*
 * Builds a card from CarQuiryData that shows a vehicle's violation summary and one violation
 * record. init does all the work. It clears existing children and adds a vertical container. It
 * inflates and fills the summary header, then adds a divider and, if the record list is non-empty,
 * the detail block for the given page index. The data and index are kept in fields because
 * setTopViewDate and createContentView read them rather than taking parameters, so both must run
 * after init stores them.
 */
package com.baidu.che.codriver.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.galdera.utils.glide.GlideImgManager;
import com.baidu.che.codriver.R;
import com.baidu.che.codriver.protocol.data.nlp.CarQuiryData;
import com.baidu.che.codriver.util.GalderaSharePreferenceUtil;

import java.text.SimpleDateFormat;

public class GalderaCarQuiryView extends LinearLayout {

	private CarQuiryData mCarQuiryData;

	private ViewGroup mContentView;

	private ViewGroup mTopView;

	/**
	 * Zero-based position in mCarQuiryData.mList of the record to show; init resets it from
	 * pageIndex on each call.
	 */
	private int mCurrentIndex = 0;

	public GalderaCarQuiryView(Context context) {
		super(context);
	}

	public GalderaCarQuiryView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public GalderaCarQuiryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Safe to call repeatedly, since removeAllViews drops the previous card and each call rebuilds
	 * it from scratch. The action argument is not read here.
	 */
	public void init(CarQuiryData data, String action,int pageIndex) {
		removeAllViews();
		setOrientation(LinearLayout.VERTICAL);
		mCurrentIndex = pageIndex;
		LinearLayout.LayoutParams layoutParams;

		LinearLayout mainLayout = new LinearLayout(getContext());
		LinearLayout.LayoutParams mainLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		addView(mainLayout, mainLayoutParams);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		mainLayout.setBackgroundColor(getResources().getColor(R.color.six_percent_white));
		mCarQuiryData = data;

		mainLayout.setOrientation(LinearLayout.VERTICAL);

		layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins((int) getResources().getDimension(R.dimen.car_quiry_margin_left),
				(int) getResources().getDimension(com.baidu.galdera.R.dimen.default_2),
				(int) getResources().getDimension(R.dimen.car_quiry_margin_right),
				(int) getResources().getDimension(R.dimen.default_15));
		// Inflated without a parent, so the layout's own root layout params are ignored and the
		// margins built above apply instead.
		mTopView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.car_violation_top, null);
		mainLayout.addView(mTopView, layoutParams);
		// Must come after the addView above, because setTopViewDate finds its views through this
		// view's findViewById, which only sees views already attached beneath it.
		setTopViewDate();
		View contentView = createContentView();
		// The divider is added before the content block so it sits between header and detail;
		// contentView is built first but attached after.
		createLine(mainLayout);
		if (contentView != null) {
			mainLayout.addView(contentView);
		}

	}

	/**
	 * Appends a full-width divider, default_1 high, to the end of parent.
	 */
	private void createLine(ViewGroup parent) {
		View lineView;
		LinearLayout.LayoutParams layoutParams;
		lineView = new View(getContext());
		layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				(int) getResources().getDimension(R.dimen.default_1));
		lineView.setBackgroundColor(getResources().getColor(R.color.car_violation_split_line));
		parent.addView(lineView, layoutParams);
	}

	private void setTopViewDate() {
		findViewById(R.id.split_line).setVisibility(View.GONE);
		ImageView carIcon = (ImageView) findViewById(com.baidu.galdera.R.id.car_rulebreak_car_logo);
		ImageView carEdit = (ImageView) findViewById(com.baidu.galdera.R.id.car_rulebreak_car_edit);
		carEdit.setVisibility(View.INVISIBLE);

		TextView plateNum = (TextView) findViewById(com.baidu.galdera.R.id.car_rulebreak_plate_number);
		TextView breakTime = (TextView) findViewById(com.baidu.galdera.R.id.car_rulebreak_seach_break_time_value);
		TextView breakMoney = (TextView) findViewById(com.baidu.galdera.R.id.car_rulebreak_seach_break_money_value);
		TextView breakScore = (TextView) findViewById(com.baidu.galdera.R.id.car_rulebreak_seach_break_score_value);

		// The car logo URL comes from shared preferences under "car_icon"; an empty default falls
		// through to the bundled violation_car drawable.
		String url = GalderaSharePreferenceUtil.getString(getContext(), "car_icon", "");
		if (!TextUtils.isEmpty(url)) {
			GlideImgManager.loadImage(getContext().getApplicationContext(), url, 0,
					com.baidu.galdera.R.drawable.violation_car, carIcon);
		} else {
			carIcon.setImageResource(com.baidu.galdera.R.drawable.violation_car);
		}

		// Concatenating with "" turns the fields into text; a null field would display as "null".
		plateNum.setText("" + mCarQuiryData.mCarNumber);
		breakTime.setText("" + mCarQuiryData.mPeccancyCount);
		breakMoney.setText("" + mCarQuiryData.mPeccancyMoney);
		breakScore.setText("" + mCarQuiryData.mPeccancyScore);
	}

	/**
	 * Returns null when the record list is null or empty, so init then adds only the header and
	 * divider.
	 */
	private View createContentView() {
		if (mCarQuiryData.mList != null && mCarQuiryData.mList.size() > 0) {
			LinearLayout realView = new LinearLayout(getContext());
			realView.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams lineParams;
			// mCurrentIndex must lie between 0 and mList.size() - 1 for this lookup.
			CarQuiryData.Peccancy item = mCarQuiryData.mList.get(mCurrentIndex);
			mContentView = (ViewGroup) LayoutInflater.from(getContext())
					.inflate(com.baidu.galdera.R.layout.violation_detail_item, null);
			lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lineParams.setMargins(getResources().getDimensionPixelSize(R.dimen.car_quiry_margin_left), 0,
					getResources().getDimensionPixelSize(R.dimen.car_quiry_margin_right),
					getResources().getDimensionPixelSize(R.dimen.default_32));
			realView.addView(mContentView, lineParams);
			// Each detail block gets its own divider beneath it inside realView.
			createLine(realView);
			TextView money = (TextView) mContentView.findViewById(com.baidu.galdera.R.id.detail_item_money);
			TextView score = (TextView) mContentView.findViewById(com.baidu.galdera.R.id.detail_item_score);
			TextView content = (TextView) mContentView.findViewById(com.baidu.galdera.R.id.detail_item_content);
			TextView place = (TextView) mContentView.findViewById(com.baidu.galdera.R.id.detail_item_place);
			TextView city = (TextView) mContentView.findViewById(com.baidu.galdera.R.id.detail_item_city);
			TextView time = (TextView) mContentView.findViewById(com.baidu.galdera.R.id.detail_item_time);

			money.setText("" + item.mPeccancyMoney);
			score.setText("" + item.mScore);
			content.setText("" + item.mContent);
			place.setText("" + item.mPosition);
			city.setText(item.mCity);

			mContentView.findViewById(R.id.split_line).setVisibility(View.GONE);

			// The seconds timestamp is multiplied by 1000 because format takes milliseconds, so 90
			// becomes 90000. The pattern gives year-month-day hours:minutes in the device's
			// default time zone.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

			// timestamp is in seconds
			time.setText(simpleDateFormat.format(Long.valueOf(item.mTimestamp * 1000L)));
			return realView;
		}
		return null;
	}

}
