/*
 * Home page that drives a shared map view from a row of buttons and a search box. The constructor
 * takes the cached map view, onCreateView inflates the layout and wires every button to the
 * onClick dispatcher, and each button either changes the map, starts a search, starts cruise or
 * starts navigation. A search runs asynchronously; for some result types it reads the parsed POI
 * result from the search cache and logs each entry and its child entries. Most lifecycle callbacks
 * only forward to the base page.
 */
package com.baidu.baidumaps.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.baidu.baidunavis.NaviEngine;
import com.baidu.baidunavis.NaviManager;
import com.baidu.baidunavis.control.RouteGuideController;
import com.baidu.galdera.R;
import com.baidu.entity.pb.PoiResult;
import com.baidu.mapframework.app.fpstack.BasePage;
import com.baidu.mapframework.common.mapview.MapViewFactory;
import com.baidu.mapframework.provider.search.controller.OneSearchWrapper;
import com.baidu.mapframework.provider.search.model.SearchResolver;
import com.baidu.mapframework.searchcontrol.SearchControl;
import com.baidu.mapframework.searchcontrol.SearchResponse;
import com.baidu.platform.comapi.map.MapGLSurfaceView;
import com.baidu.platform.comapi.newsearch.SearchResponseResult;
import com.baidu.platform.comapi.newsearch.result.SearchError;
import com.baidu.platform.comapi.search.convert.ResultCache;

public class MapFramePage extends BasePage implements View.OnClickListener {
    private static final String TAG = "MapFramePage";
    private MapGLSurfaceView mMapView;
    private EditText searchBox;
    private Button goNaviButton;
    private View rootView;

    private boolean pendingFlag = false;

    private Button zoomInButton;
    private Button zoomOutButton;
    private Button trafficButton;
    private Button locationButton;
    private Button searchButton;
    private Button cruiseButton;

    public MapFramePage() {
        // The page does not create a map view; every map button acts on this instance from the
        // factory cache, taken when the page is constructed.
        mMapView = MapViewFactory.getInstance().getCachedMapView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means layout_ attributes on the XML root are not applied to
        // rootView.
        rootView = inflater.inflate(R.layout.fragment_home, null);
        initViews();
        return rootView;
    }

    private void initViews() {
        trafficButton = rootView.findViewById(R.id.btn_traffic);
        locationButton = rootView.findViewById(R.id.btn_location);
        // All seven ids must exist in fragment_home, or setClickListeners dereferences null.
        zoomInButton = (Button) rootView.findViewById(R.id.btn_zoom_in);
        zoomOutButton = rootView.findViewById(R.id.btn_zoom_out);
        searchButton = rootView.findViewById(R.id.btn_search);
        cruiseButton = (Button) rootView.findViewById(R.id.btn_cruise);
        goNaviButton =  rootView.findViewById(R.id.btn_go_navi);

        searchBox = (EditText) rootView.findViewById(R.id.edit_search_box);

        // Must run after all the findViewById calls above, because it registers this page on each
        // button field.
        setClickListeners();
    }

    private void setClickListeners() {
        trafficButton.setOnClickListener(this);
        locationButton.setOnClickListener(this);
        zoomInButton.setOnClickListener(this);
        zoomOutButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        cruiseButton.setOnClickListener(this);
        goNaviButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Log.e(TAG, "onClick " + v);
        if (v == trafficButton) {
            // Toggles by reading the current traffic state and writing its negation.
            mMapView.setTraffic(!mMapView.isTraffic());
        } else if (v == zoomInButton) {
            // Zooms in and out by steps of one level from the current level.
            mMapView.setZoomLevel(mMapView.getZoomLevel() + 1);
        } else if (v == zoomOutButton) {
            mMapView.setZoomLevel(mMapView.getZoomLevel() - 1);
        } else if (v == searchButton) {
            // The raw box text is passed on; search replaces empty text with a default query.
            search(searchBox.getText().toString());
        } else if (v == cruiseButton) {
            NaviEngine.getInstance().startCruise(getActivity(), true);
        } else if (v == goNaviButton) {
            // The flag is true only for the duration of the startNavi call and is reset right
            // after it returns.
            NaviManager.launchingNavi = true;
            RouteGuideController.getInstance().startNavi();
            NaviManager.launchingNavi = false;
        } else if (v == locationButton) {
            // This branch only enables 3D and overlook gestures on the map controller; it does
            // nothing else.
            mMapView.getController().set3DGestureEnable(true);
            mMapView.getController().setOverlookGestureEnable(true);
        }
    }

    private void search(String query) {
        // TextUtils.isEmpty treats null and "" alike, so both fall back to the fixed default
        // query.
        if(TextUtils.isEmpty(query)) {
            query = "世界之窗";
        }
        // The request is asynchronous; exactly one of the two callbacks below reports the outcome.
        SearchControl.searchRequest(new OneSearchWrapper(query, null), new SearchResponse() {
            @Override
            public void onSearchComplete(SearchResponseResult result) {
                Log.e(TAG, "onSearchComplete resultDataType = " + result.resultDataType + " resultBussinessType = " + result.resultBussinessType);
                // Only result types 11, 12 and 21 are handled; any other type is ignored without
                // logging.
                switch(result.getResultType()) {
                    case 11:
                    case 12:
                    case 21:
                        PoiResult poiResult = null;
                        // The POI data is read from cache entry 1 of SearchResolver rather than
                        // from the callback result, and cast to PoiResult.
                        ResultCache.Item cache = SearchResolver.getInstance().querySearchResultCache(1);
                        if(null != cache) {
                            poiResult = (PoiResult) cache.messageLite;
                            showPoiResult(poiResult);
                        } else {
                            Log.e(TAG, "result is null");
                        }
                        break;
                }
            }

            @Override
            public void onSearchError(SearchError error) {
                Log.e(TAG, "onSearchError error = " + error.getErrorCode());
            }
        });
    }

    private void showPoiResult(PoiResult poiResult) {
        // Results with no child groups skip the first pass; their top-level contents are still printed.
        if(poiResult.getChildrenCount() > 0) {
            Log.e(TAG, "getChildrenList");
            // Prints every child entry group by group, with indexes restarting at 1 in each group.
            for(int i = 0; i < poiResult.getChildrenList().size(); i++) {
                PoiResult.Children children = poiResult.getChildren(i);
                for(int j = 0; j < children.getChildrenContentList().size(); j++) {
                    PoiResult.Contents contents = children.getChildrenContent(j);
                    Log.e(TAG, "index " + (j+1) +  " name: " + contents.getName() + " addr: " + contents.getAddr() + " uid: " + contents.getUid());
                }
            }
        }
        Log.e(TAG, "getContentsList:");
        // Second pass: each top-level entry is printed, then the entries of the first child group
        // whose father id equals that entry's uid. For entries A with uid a and B with uid b and
        // one group with father id b, A prints alone and B prints followed by that group.
        for(int i = 0; i < poiResult.getContentsList().size(); i++) {
            PoiResult.Contents contents = poiResult.getContents(i);
            Log.e(TAG, "index: " + (i+1) +  " name: " + contents.getName() + " addr: " + contents.getAddr() + " uid: " + contents.getUid());
            for(int j = 0; j < poiResult.getChildrenList().size(); j++) {
                PoiResult.Children children = poiResult.getChildren(j);
                if(children.getFaterId().equals(contents.getUid())) {
                    for(int k = 0; k < children.getChildrenContentList().size(); k++) {
                        PoiResult.Contents child = children.getChildrenContent(k);
                        Log.e(TAG, "child index " + (k+1) + " name: " + child.getName() + " addr: " + child.getAddr() + " uid: " + child.getUid());
                    }
                    // Stops at the first matching group, so a second group with the same father id
                    // is never printed.
                    break;
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {

    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }


    @Override
    public boolean shouldOverrideCustomAnimations() {
        return false;
    }

    @Override
    public int[] getCustomAnimations() {
        // The four zeros are the animation resource values this page returns;
        // shouldOverrideCustomAnimations returns false beside them.
        return new int[] { 0, 0, 0, 0 };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public String getPageLogTag() {
        return TAG;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
    }
}
