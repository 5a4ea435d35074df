/*
 * Pages through the entries of a car query result, one page for each item of its mList.
 * getPageView builds a fresh GalderaCarQuiryView on every call and hands it the whole data with
 * the page index to show. The current page is only stored and reported back; it is not used to
 * build views.
 */
package com.baidu.che.codriver.ui.adapter;

import android.content.Context;
import android.view.View;

import com.baidu.che.codriver.protocol.data.nlp.CarQuiryData;
import com.baidu.che.codriver.widget.GalderaCarQuiryView;

/**
 * 多个车辆列表分页适配
 */
public class GalderaCarInqueryAdapter implements GalderaSwitchPageAdapter {
	private Context mContext;

	private CarQuiryData mCarQuiryData;

	private int mCurrentPage = 0;

	public GalderaCarInqueryAdapter(Context context) {
		mContext = context;
	}

	public void setData(CarQuiryData carQuiryData) {
		mCarQuiryData = carQuiryData;
	}

	@Override
	public int getPageCount() {
		if (mCarQuiryData != null && mCarQuiryData.mList != null) {
			return mCarQuiryData.mList.size();
		}
		return 0;
	}

	@Override
	public View getPageView(int current) {
		GalderaCarQuiryView carQuiryView = new GalderaCarQuiryView(mContext);
		carQuiryView.init(mCarQuiryData, "", current);
		return carQuiryView;
	}

	@Override
	public void setCurrentPage(int current) {
		mCurrentPage = current;
	}

	@Override
	public int getCurrentPage() {
		return mCurrentPage;
	}
}
