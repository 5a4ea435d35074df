/*
 * Connects a BNDownloadFragment to the SDK's offline-map download UI. In jar mode with the base
 * engine initialized, onCreateContentView gets or creates the BNDownloadUIManager view, wiring its
 * back button to the fragment manager and offline-data import to a map import on the UI thread;
 * otherwise it shows a toast and returns null. onStart prepares the download progress notification
 * and applies and registers the day/night style. onDestroy unregisters that listener and destroys
 * the view, and goBack leaves either to the cruiser or to the previous fragment.
 */
package com.baidu.baidunavis.wrapper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RemoteViews;

import com.baidu.baidunavis.BaiduNaviManager;
import com.baidu.baidunavis.NavMapAdapter;
import com.baidu.baidunavis.control.NavDayNightController;
import com.baidu.baidunavis.ui.BNDownloadFragment;
import com.baidu.baidunavis.ui.CarNaviActivity;
import com.baidu.baidunavis.ui.NaviFragmentManager;
import com.baidu.baidunavis.ui.widget.NavTipTool;
import com.baidu.carlife.R;
import com.baidu.carlife.AppContext;
import com.baidu.navisdk.comapi.offlinedata.BNOfflineDataManager;
import com.baidu.navisdk.ui.download.BNDownloadNotifyManager;
import com.baidu.navisdk.ui.download.BNDownloadUIManager;
import com.baidu.navisdk.util.jar.JarUtils;

/**
 * 离线地图下载页面Wrapper类
 */
public class BNDownloadActivityWrapper {

    /**
     * 离线地图下载Fragment的实例
     */
    private BNDownloadFragment mFragment = null;
    
    /**
     * Kept between calls; initDownloadUIManager replaces it only when it is null or its view is
     * not created.
     */
    private BNDownloadUIManager mUIManager;

    public BNDownloadActivityWrapper(BNDownloadFragment frag) {
        mFragment = frag;
    }

    public View onCreateContentView(LayoutInflater inflater) {
        View rootView = null;
        if (!JarUtils.getAsJar()) {
            return rootView;
        }
        
        // Because of the short-circuit, initDownloadUIManager is not called at all when the base
        // engine is not initialized, and the toast is shown instead.
        if (BaiduNaviManager.sIsBaseEngineInitialized && initDownloadUIManager(mFragment.getActivity())) {
            if (mUIManager != null) {
                // remmoveParentView is called before getView on each creation, including when the
                // manager and its view are reused.
                mUIManager.remmoveParentView();
                rootView = mUIManager.getView();
            }
        } else {
            NavTipTool.onCreateToastDialog(CarNaviActivity.getCarNaviActivity(), R.m.nav_engine_is_not_initialized);
        }
        return rootView;
    }

    public void onStart() {
        initNotification(mFragment.getActivity());
        mOnDayNightChangedListener.onDayNightChanged(NavDayNightController.getInstance().isDay());
        NavDayNightController.getInstance().registerDayNightListener(mOnDayNightChangedListener);
    }

    public void onPause() {
        
    }
    public void onResume() {
        
    }
    
    
    /**
     * Returns false only when getInstance yields null. When an existing manager already has its
     * view, it returns true without creating the view or setting listeners again.
     */
    private boolean initDownloadUIManager(final Activity bnDownloadActivity) {
        if(mUIManager == null || !mUIManager.isViewCreated()){
            mUIManager = BNDownloadUIManager.getInstance(bnDownloadActivity);
            if(mUIManager == null){
                return false;
            }
            mUIManager.createView(bnDownloadActivity);
            mUIManager.setBackBtnOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mFragment.getNaviFragmentManager() != null) {
                        mFragment.getNaviFragmentManager().back(null);
                    }
                }
            });
            BNOfflineDataManager.getInstance().setImportNaviMapDataListener(new BNOfflineDataManager.ImportNaviMapDataListener() {
                
                @Override
                public void onImportNaviMapData() {
                    // The import callback hands importMap to the UI thread of the captured
                    // activity; if that activity is null, the import is skipped.
                    if (bnDownloadActivity != null) {
                        bnDownloadActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                NavMapAdapter.getInstance().importMap();                            
                            }
                        });
                    }
                }
            });
        }
        return true;
    }
    
    /**
     * Builds a RemoteViews from the status_bar_progress layout and passes the ids of its title,
     * progress bar and progress text so the notify manager can fill them. Its intent targets
     * CarNaviActivity, and it uses the application context.
     */
    private void initNotification(Activity bnDownloadActivity) {
        Context con = AppContext.getContext();
        Intent i = new Intent(con, CarNaviActivity.class);
        RemoteViews remoteViews = new RemoteViews(con.getPackageName(), R.j.status_bar_progress);
        BNDownloadNotifyManager.getInstance().init(con, i, R.g.ic_launcher,
                remoteViews, R.h.title, R.h.progress_bar, R.h.progress_text);
    }
    

    public void onDestroy() {
        // Unregisters the listener registered in onStart, then destroys the manager's view if a
        // manager was obtained.
        NavDayNightController.getInstance().unregisterDayNightListener(mOnDayNightChangedListener);
        if (mUIManager != null) {
            mUIManager.destroyView();
        }
        
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (mUIManager != null) {
            mUIManager.onConfigurationChanged(newConfig);
        }
    }
    
    /**
     * Restyles only once mUIManager exists; onStart calls it directly so the current style applies
     * without waiting for a change.
     */
    private NavDayNightController.OnDayNightChangedListener mOnDayNightChangedListener = new NavDayNightController.OnDayNightChangedListener() {
        @Override
        public void onDayNightChanged(boolean isDay) {
            if (mUIManager != null) {
                mUIManager.updateStyle(isDay);
            }
        }
    };
    
    /**
     * @param isFromCruiser 是否是从电子狗模块切换过来的
     */
    public void goBack(boolean isFromCruiser) {
        // Does nothing once the fragment is detached from its activity. The non-cruiser path uses
        // CarNaviActivity's fragment manager rather than the fragment's own.
        if (mFragment.getActivity() != null) {
            if (isFromCruiser) {
                BaiduNaviManager.getInstance().backToCruiser(mFragment.getActivity());
            } else {
                NaviFragmentManager fragManger = CarNaviActivity.getNaviFragmentManager();
                if (fragManger != null) {
                    fragManger.back(null);
                }
            }
        }
    }
    
}
