/*
 * Lets the user pick a city. A grid of hot cities sits as a header above an expandable list of
 * provinces and their cities. onCreateContentView builds the views and then requests the city
 * list. A shared loading dialog shows while the request runs. Success fills both adapters. Failure
 * opens a dialog whose retry button sends the request again and whose exit button leaves the
 * screen. Choosing a city, from the grid directly or from the list through the adapter's
 * onSelected callback, returns it to the previous screen in a Bundle.
 */
package com.baidu.che.codriver.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.GridView;

import com.baidu.galdera.R;
import com.baidu.galdera.core.screen.ClickCallback;
import com.baidu.galdera.view.dialog.CommonDialog;
import com.baidu.galdera.view.LoadingDialogManager;
import com.baidu.che.codriver.ui.adapter.GalderaCitySelectAdapter;
import com.baidu.che.codriver.ui.adapter.GalderaHotCityAdapter;
import com.baidu.che.codriver.violation.model.GalderaCityModel;
import com.baidu.che.codriver.violation.model.GalderaProvinceModel;
import com.baidu.che.codriver.violation.request.GalderaCityListRequest;
import com.baidu.navi.fragment.ContentFragment;

import java.util.List;

public class CitySelectFragment extends ContentFragment implements GalderaCitySelectAdapter.OnSelectCityCallback {
    private final static String TAG = "CitySelectFragment";
    /**
     * Bundle key under which the chosen GalderaCityModel is returned.
     */
    public final static String INTENT_EXTRA_CITY = "intent_extra_city";

    private GridView mGvHotCity;
    private View mHeadView;
    private GalderaHotCityAdapter mHotCityAdapter;

    private ExpandableListView mLvAllCity;
    private GalderaCitySelectAdapter mCitySelectAdapter;

    private CommonDialog mErroDialog;

    public final static int CITY_REQUEST_ID = 1000;

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        mContentView = inflater.inflate(R.layout.activity_city_select, null);
        setCommonTitleBar(mContentView, "查询城市");
        // initView must run first: the request callbacks use both adapters, the header view and
        // the error dialog that it creates.
        initView();
        requestCityList();
        return mContentView;
    }

    @Override
    protected void onInitView() {

    }

    @Override
    protected void onUpdateStyle(boolean isLand) {

    }

    @Override
    protected void onUpdateOrientation(int orientation) {

    }

    private void initView() {
        // The header is inflated with no parent; it joins the list only through addHeaderView
        // below.
        mHeadView = LayoutInflater.from(getContext()).inflate(R.layout.head_city_select, null);
        mGvHotCity = (GridView) mHeadView.findViewById(R.id.gv_city_hot);
        // A transparent selector removes the default highlight drawn on the touched cell.
        mGvHotCity.setSelector(new ColorDrawable(Color.TRANSPARENT));

        mLvAllCity = (ExpandableListView) mContentView.findViewById(R.id.lv_city_all);
        mLvAllCity.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The header is added before setAdapter, which older platform versions require for list
        // headers.
        mLvAllCity.addHeaderView(mHeadView);

        mHotCityAdapter = new GalderaHotCityAdapter(getContext());
        mGvHotCity.setAdapter(mHotCityAdapter);

        mGvHotCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The grid has no header of its own, so position i is the index into the hot-city
                // adapter.
                onSelected(mHotCityAdapter.getItem(i));
            }
        });

        mCitySelectAdapter = new GalderaCitySelectAdapter(getContext(), this);
        mLvAllCity.setAdapter(mCitySelectAdapter);
        mLvAllCity.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Keeps at most one province expanded. For example, with 5 groups, expanding group
                // 2 collapses groups 0, 1, 3 and 4. Collapsing a group that is already collapsed
                // has no effect.
                int count= mLvAllCity.getExpandableListAdapter().getGroupCount();
                for (int i=0; i<count; i++){
                    if(groupPosition != i)//收缩其他的item
                    {
                        mLvAllCity.collapseGroup(i);
                    }
                }
            }
        });
        // Built once and reused for every failure; the retry button only starts a new request.
        mErroDialog = new CommonDialog(getContext());
        mErroDialog.setTitleText(R.string.dialog_tip)
                .setContentMessage("加载异常，请重试")
                .setFirstBtnText("重试")
                .setOnFirstBtnClickListener(new ClickCallback() {
                    @Override
                    public void onClick() {
                        requestCityList();
                    }
                })
                .setSecondBtnText("退出")
                .setOnSecondBtnClickListener(new ClickCallback() {
                    @Override
                    public void onClick() {
                        // Leaves without a result Bundle, unlike onSelected.
                        back();
                    }
                });
    }

    /**
     * 获取城市列表
     */
    private void requestCityList() {
        // The error dialog is hidden before loading starts, so a retry clears it before the
        // loading dialog appears.
        hideErroView();
        showLoadingView();
        GalderaCityListRequest request = new GalderaCityListRequest(new GalderaCityListRequest.CityListRequestCallBack() {
            @Override
            public void onSuccess(GalderaProvinceModel hotCityList, List<GalderaProvinceModel> cityList) {
                updateHotcityView(hotCityList);
                updateCityListView(cityList);
                // Also hides the error dialog on success, in case it was shown while this request
                // was running.
                hideErroView();
                hideLoadingView();
            }

            @Override
            public void onError(String error) {
                // On failure the adapters keep whatever data they already had.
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
        showDialog(mErroDialog);
    }

    /**
     * 隐藏错误页面
     */
    private void hideErroView() {
        dismissDialog(mErroDialog);
    }

    /**
     * 更新热门城市信息
     * @param hotCityList
     */
    private void updateHotcityView(GalderaProvinceModel hotCityList) {
        // The hot-city header is hidden when the model, its list, or the list's contents are
        // missing.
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
    private void updateCityListView(List<GalderaProvinceModel> cityList) {
        // The whole province list goes to the adapter unchanged; hot cities are handled separately
        // above.
        mCitySelectAdapter.setData(cityList);
    }

    private void showLoadingView() {
        // The loading dialog belongs to a singleton manager, not to this fragment.
        LoadingDialogManager.getInstance().showLoadingDialog("正在加载");
    }

    private void hideLoadingView() {
        LoadingDialogManager.getInstance().dismissLoadingDialog();
    }

    @Override
    public void onSelected(GalderaCityModel model) {
        Bundle bundle = new Bundle();
        // putSerializable requires GalderaCityModel to be Serializable.
        bundle.putSerializable(INTENT_EXTRA_CITY, model);
        // Returns the Bundle to the previous fragment and closes this one.
        back(bundle);
    }
}
