/*
 * Supplies car query results to an AdapterDataProvider pager and keeps the page number itself.
 * getCount returns the number of entries in data.mList, or 0 when data or the list is null. Each
 * getView call builds a new CarQuiryView from the whole data set and the current page, and pos is
 * not read.
 */
package com.baidu.che.codriver.ui.adapter;

import android.content.Context;
import android.view.View;

import com.baidu.che.codriver.protocol.data.nlp.CarQuiryData;
import com.baidu.che.codriver.widget.CarQuiryView;

/**
 * 车型列表适配器
 */

public class CarQuiryAdapter implements AdapterDataProvider {
    private CarQuiryData data;
    private Context context;
    private int currentPage = 0;

    public CarQuiryAdapter(Context context) {
        this.context = context;
    }

    public void setData(CarQuiryData data) {
        this.data = data;
    }

    @Override
    public int getCount() {

        if ((null == data) || (null == data.mList)) {
            return 0;
        }
        return data.mList.size();
    }

    @Override
    public View getView(int pos) {
        CarQuiryView carQuiryView = new CarQuiryView(context);
        carQuiryView.setData(data, "", currentPage);
        return carQuiryView;
    }

    @Override
    public void setCurPage(int curPage) {

        currentPage = curPage;

    }

    @Override
    public int getCurPage() {

        return currentPage;
    }
}
