/*
 * Destination-search scene card: it derives a destination name from the title of a serialized
 * MainItem. It shows either a live map drawn by the navigation service or a static location image.
 * Views are bound first, choosing map or image by the item's coordinates; the destination is then
 * sent to NaviServiceHolder as the string form of a one-entry NaviSurfaceListModel. When the map
 * is shown, size changes on its surface set up the service's virtual display, and destroying the
 * surface releases it. onConfirm launches a bdmapauto navigation route to the named destination;
 * the buttons themselves only report confirm or cancel events.
 */
package com.baidu.che.codriver.ui.scenes.fragments;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.NaviServiceHolder;
import com.baidu.che.codriver.NaviSurfaceListModel;
import com.baidu.che.codriver.NaviSurfaceModel;
import com.baidu.che.codriver.R;
import com.baidu.xiaoduos.scenesdk.bean.MainItem;

public class MobileSearchSceneFragment extends BaseSceneFragment implements View.OnClickListener {
    private TextView confirmBtn;
    private TextView cancelBtn;
    private static final String ARG_RESOURCE = "resource";
    private MainItem item;
    private SurfaceView naviSurfaceView;
    /**
     * Fixed density passed along with the surface size when the virtual display is set up.
     */
    private int densityDpi = 240;
    private ImageView mIvMapLocation;
    /**
     * Destination name derived from the title in loadUiResource and reused by onConfirm.
     */
    private String mAddress;
    private static final String TAG = MobileSearchSceneFragment.class.getSimpleName();
    private TextView mTitle;

    public static MobileSearchSceneFragment newInstance(MainItem item) {
        MobileSearchSceneFragment fragment = new MobileSearchSceneFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_RESOURCE, item);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.item = (MainItem) getArguments().getSerializable(ARG_RESOURCE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_mobile_search_scene, container, false);
        initViews(view);
        loadUiResource();
        return view;
    }

    private void initViews(View root) {
        mTitle = root.findViewById(R.id.title);
        confirmBtn = (TextView)root.findViewById(R.id.confirm_btn);
        confirmBtn.setOnClickListener(this);
        cancelBtn = (TextView)root.findViewById(R.id.cancel_btn);
        cancelBtn.setOnClickListener(this);
        naviSurfaceView = root.findViewById(R.id.surfaceView);
        mIvMapLocation = root.findViewById(R.id.iv_map_location);
        // Coordinates count as present only when both are positive; zero or negative values fall
        // back to the static image.
        if (item.getLatitude() > 0 && item.getLontitude() > 0){
            naviSurfaceView.setVisibility(View.VISIBLE);
            initNaviSurfaceView();
        } else {
            mIvMapLocation.setVisibility(View.VISIBLE);
        }
    }

    private void loadUiResource() {
        // With no item, nothing is sent to the navigation service.
        if (item == null) return;
        // The destination is the text between the first "去" and the first "吗": for "去天安门吗", start
        // is 0 and end is 4, giving "天安门". If end is not after start, for example when "吗" is
        // missing, the whole title is kept. With no "去", start is -1 and the text before "吗" is
        // used.
        int start = item.getTitle().indexOf("去");
        int end = item.getTitle().indexOf("吗");
        mAddress = item.getTitle();
        if (end > start) {
            mAddress = item.getTitle().substring(start + 1, end);
        }
        try {
            NaviSurfaceListModel naviSurfaceListModel = new NaviSurfaceListModel();
            // This constructor takes the name, then longitude, then latitude.
            NaviSurfaceModel naviSurfaceModel = new NaviSurfaceModel(mAddress, item.getLontitude(), item.getLatitude());
            naviSurfaceListModel.addNaviSurfaceModel(naviSurfaceModel);

            naviSurfaceListModel.showIndexModel(0, 1);
            LogUtil2.debug(TAG, "update data  = " + naviSurfaceListModel.toString());
            // The service receives the model in its string form, not as an object.
            NaviServiceHolder.getInstance().updateData(naviSurfaceListModel.toString());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void initNaviSurfaceView() {
        // Off-screen map drawing is only set up in landscape; in portrait no surface callback is
        // registered.
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            LogUtil2.error(TAG, "地图离屏绘制尚未在竖屏实现");
            return;
        }
        if (naviSurfaceView == null) {
            LogUtil2.error(TAG, "当前页面无NaviSurfaceView");
            return;
        }
        naviSurfaceView.setVisibility(View.VISIBLE);
        naviSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                LogUtil2.error(TAG, "surfaceCreated");
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                LogUtil2.error(TAG, "surfaceChanged ,width:" + width + ",height:" + height);
                // Runs on each size change, so the virtual display always gets the surface's
                // current width and height.
                NaviServiceHolder.getInstance().initVirtualDisplay(holder.getSurface(), width, height, densityDpi);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                naviSurfaceView.setVisibility(View.GONE);
                // Clearing the field makes any later initNaviSurfaceView call stop at the null
                // check.
                naviSurfaceView = null;
                NaviServiceHolder.getInstance().destroySurfaceView(holder.getSurface());
                LogUtil2.error(TAG, "surfaceDestroyed");
            }
        });
    }

    @Override
    public void onConfirm() {
        // The route request names only the destination, URI-encoded so spaces and non-ASCII text
        // survive. Latitude and longitude are sent as 0, and the item's uid is appended.
        String uriString = "bdmapauto://map/navi_route_d?d_name=" + Uri.encode(mAddress) + "&d_lat=0&d_lng=0&prefer=0&uid=" + item.getUid();
        LogUtil2.debug(TAG, "SceneActivity onConfirm " + uriString);
        Intent intent = new Intent();
        Uri uri = Uri.parse(uriString);
        // The intent names no target class, so the system resolves it by the bdmapauto scheme.
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public void onCancel() {
        LogUtil2.debug(TAG, "SceneActivity onCancel");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Confirm only reports the event here; this click does not call onConfirm.
        if (id == R.id.confirm_btn) {
            onEventTriggered(Uri.parse("scene://confirm/click"));
        } else if (id == R.id.cancel_btn){
            onEventTriggered(Uri.parse("scene://cancel/click"));
            onCancel();
        }
    }
}
