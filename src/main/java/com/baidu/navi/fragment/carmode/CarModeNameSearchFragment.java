package com.baidu.navi.fragment.carmode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.baidunavis.control.NaviRouteController;
import com.baidu.carlife.R;
import com.baidu.navi.controller.PoiController;
import com.baidu.navi.fragment.ContentFragment;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.model.modelfactory.NaviDataEngine;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.ui.search.INavSearchResponse;
import com.baidu.navisdk.ui.search.NavPoiSearcherWrapper;
import com.baidu.navisdk.ui.search.model.NavPoiResult;
import com.baidu.platform.comapi.favorite.FavHistoryInfo;
import com.baidu.platform.comapi.favorite.FavoriteHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * 名称搜索页面 (screen 49): the word typed is searched through the navigation's place search, and the place picked
 * goes back to the screen that asked for it. With "position" (54) it becomes that node of NaviRouteController and
 * 54 gets "position" back; with "from_Fragment" 50 (51's bundle) it is the route plan's picked node and 50 is shown;
 * opened with neither, a route to the place is planned. With nothing typed it lists the place search history (what
 * the route planning and the voice record, the voice's "history locations"); a row searches its name.
 */
public class CarModeNameSearchFragment extends ContentFragment implements INavSearchResponse {

    private EditText mSearchEdit;
    private ArrayAdapter<String> mAdapter;
    private final List<NavPoiResult> mResults = new ArrayList<>();
    private final List<String> mHistory = new ArrayList<>();

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.carmode_frag_name_search, null);
        mSearchEdit = (EditText) view.findViewById(R.id.et_search);
        if (mShowBundle != null) {
            mSearchEdit.setText(mShowBundle.getString("poi_address"));
        }
        view.findViewById(R.id.name_search_back).setOnClickListener(v -> back(null));
        View searchBtn = view.findViewById(R.id.name_search_btn);
        searchBtn.setOnClickListener(v -> {
            mAdapter.clear();
            NavPoiSearcherWrapper.INSTANCE.search(mSearchEdit.getText().toString().trim(), this);
        });
        mAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView list = (ListView) view.findViewById(R.id.name_search_result_lv);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener((AdapterView<?> parent, View row, int position, long id) -> {
            if (mResults.isEmpty()) {
                mSearchEdit.setText(mHistory.get(position));
                searchBtn.performClick();
            } else {
                pick(mResults.get(position));
            }
        });
        if (mSearchEdit.getText().length() == 0) {
            showHistory();
        }
        return view;
    }

    @Override
    protected void onInitView() {
    }

    private void showHistory() {
        List<FavHistoryInfo> history = FavoriteHistory.getSearchHistoryInstance().getPoiHisKey("", 0);
        if (history != null) {
            for (FavHistoryInfo h : history) {
                mHistory.add(h.strHisValue);
            }
        }
        mAdapter.addAll(mHistory);
    }

    @Override
    public void onSearchComplete(List<NavPoiResult> results) {
        mResults.clear();
        mAdapter.clear();
        if (results != null) {
            mResults.addAll(results);
            for (NavPoiResult r : results) {
                mAdapter.add(r.name);
            }
        }
    }

    @Override
    public void onSearchError(int errorCode, String resultDataType) {
        onSearchComplete(null);
    }

    private void pick(NavPoiResult place) {
        SearchPoi poi = NavPoiResult.toSearchPoi(place);
        if (mShowBundle != null && mShowBundle.containsKey("position")) {
            int position = mShowBundle.getInt("position");
            NaviRouteController.getInstance().setRouteNode(position, poi);
            Bundle result = new Bundle();
            result.putInt("position", position);
            back(result);
        } else if (mShowBundle != null && mShowBundle.getInt("from_Fragment", -1) == 50) {
            RoutePlanModel model = (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");
            // 1: a place the driver picked
            model.setPointSelectNode(new RoutePlanNode(poi.mGuidePoint, poi.mViewPoint, 1, poi.mName, poi.mAddress,
                    poi.mUid));
            backTo(50, null);
        } else {
            PoiController.getInstance().startCalcRoute(poi);
        }
    }
}
