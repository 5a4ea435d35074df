/*
 * Lets the user pick a city. A grid of hot cities is a header above an expandable province list,
 * and both are filled by a CityListRequest started from init. initView creates the activity's own
 * loading and error dialogs once. The show and hide helpers check isShowing, so repeated calls
 * neither stack dialogs nor dismiss one that is hidden. In the error dialog, retry sends the
 * request again and exit finishes the activity. A chosen city goes back to the caller as an
 * RESULT_OK result Intent, and the activity then finishes.
 */
package com.baidu.che.codriver.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.GridView;

import com.baidu.che.codriver.R;
import com.baidu.che.codriver.ui.adapter.CitySelectAdapter;
import com.baidu.che.codriver.ui.adapter.HotCityAdapter;
import com.baidu.che.codriver.violation.model.CityModel;
import com.baidu.che.codriver.violation.model.ProvinceModel;
import com.baidu.che.codriver.violation.request.CityListRequest;
import com.baidu.che.codriver.widget.CommonDialog;
import com.baidu.che.codriver.widget.LoadingDialog;

import java.util.List;

public class CitySelectActivity extends BaseActivity implements CitySelectAdapter.OnSelectCityCallback {
    private final static String TAG = "CitySelectActivity";
    /**
     * Extra key under which the caller finds the chosen CityModel in the result Intent.
     */
    public final static String INTENT_EXTRA_CITY = "intent_extra_city";

    private GridView mGvHotCity;
    private View mHeadView;
    private HotCityAdapter mHotCityAdapter;

    private ExpandableListView mLvAllCity;
    private CitySelectAdapter mCitySelectAdapter;

    private LoadingDialog mLoadingDialog;

    private CommonDialog mErroDialog;

    public final static int CITY_REQUEST_ID = 1000;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_city_select);
        initTitleBar("查询城市");
        initView();
        // Runs after initView, because the request helpers use the dialogs and adapters that
        // initView creates.
        requestCityList();
    }

    private void initView() {
        mHeadView = LayoutInflater.from(this).inflate(R.layout.head_city_select, null);
        mGvHotCity = (GridView) mHeadView.findViewById(R.id.gv_city_hot);
        mGvHotCity.setSelector(new ColorDrawable(Color.TRANSPARENT));

        mLvAllCity = (ExpandableListView) findViewById(R.id.lv_city_all);
        mLvAllCity.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The header is attached before setAdapter, which older platform versions require.
        mLvAllCity.addHeaderView(mHeadView);

        mHotCityAdapter = new HotCityAdapter(this);
        mGvHotCity.setAdapter(mHotCityAdapter);

        mGvHotCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The grid index maps directly to the hot-city adapter, since the grid has no
                // header of its own.
                onSelected(mHotCityAdapter.getItem(i));
            }
        });

        mCitySelectAdapter = new CitySelectAdapter(this, this);
        mLvAllCity.setAdapter(mCitySelectAdapter);
        mLvAllCity.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Collapses every group except the one just expanded. For example, with 4 groups,
                // expanding group 1 collapses groups 0, 2 and 3.
                int count= mLvAllCity.getExpandableListAdapter().getGroupCount();
                for (int i=0; i<count; i++){
                    if(groupPosition != i)//收缩其他的item
                    {
                        mLvAllCity.collapseGroup(i);
                    }
                }
            }
        });

        // Both dialogs are created once here and reused on every request and failure.
        mLoadingDialog = new LoadingDialog(this, getResources().getString(R.string.loading));
        mErroDialog = new CommonDialog(this, getResources().getString(R.string.loading_error));
        mErroDialog.setLeftButton(this.getResources().getString(R.string.reload), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCityList();
            }
        });
        mErroDialog.setRightButton(this.getResources().getString(R.string.exit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes without setResult, so the caller receives RESULT_CANCELED and no city.
                finish();
            }
        });
    }

    /**
     * 获取城市列表
     */
    private void requestCityList() {
        // Hiding the error dialog first means a retry replaces it with the loading dialog.
        hideErroView();
        showLoadingView();
        CityListRequest request = new CityListRequest(this, new CityListRequest.CityListRequestCallBack() {
            @Override
            public void onSuccess(ProvinceModel hotCityList, List<ProvinceModel> cityList) {
                updateHotcityView(hotCityList);
                updateCityListView(cityList);
                hideErroView();
                hideLoadingView();
            }

            @Override
            public void onError(String error) {
                // The loading dialog is closed before the error dialog opens, so the two never
                // show together.
                hideLoadingView();
                showErroView();
            }
        });
        request.execute();
    }

    /**
     * 显示错误页面
     */
    private void showErroView() {
        // The isShowing check keeps a repeated failure from showing the dialog again while it is
        // already open.
        if (!mErroDialog.isShowing()) {
            mErroDialog.show();
        }
    }

    /**
     * 隐藏错误页面
     */
    private void hideErroView() {
        if (mErroDialog.isShowing()) {
            mErroDialog.dismiss();
        }
    }

    /**
     * 更新热门城市信息
     * @param hotCityList
     */
    private void updateHotcityView(ProvinceModel hotCityList) {
        // Hides the whole header when there are no hot cities, so no empty grid is shown.
        if (hotCityList != null && hotCityList.cityList != null && hotCityList.cityList.size() > 0) {
            mHotCityAdapter.setData(hotCityList.cityList);
            mHeadView.setVisibility(View.VISIBLE);
        } else {
            mHeadView.setVisibility(View.GONE);
        }
    }

    /**
     * 更新全国城市列表
     * @param cityList
     */
    private void updateCityListView(List<ProvinceModel> cityList) {
        mCitySelectAdapter.setData(cityList);
    }

    private void showLoadingView() {
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    private void hideLoadingView() {
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onSelected(CityModel model) {
        Intent intent = new Intent();
        // The model must be Serializable or Parcelable to match a putExtra overload.
        intent.putExtra(INTENT_EXTRA_CITY, model);
        // The result is set before finish so that it reaches the caller.
        this.setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
