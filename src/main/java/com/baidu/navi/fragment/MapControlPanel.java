package com.baidu.navi.fragment;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.mapframework.common.mapview.MapViewConfig;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;

/**
 * The buttons over a map screen (MapContentFragment.loadMapCtrlPanel): traffic on/off, zoom in, zoom out, centre on
 * the car and the knob's map-move view on the right; the compass on the top left; the scale at the bottom left.
 * Each button does what the screen's own handler for it does.
 */
public class MapControlPanel {
    private final FrameLayout mRoot;
    private final LinearLayout mLeftTopPanel;
    private final TextView mItsButton;
    private final ImageView mZoomInBtn;
    private final ImageView mZoomOutBtn;
    private final TextView mLocationView;
    private final TextView mMapFocusView;
    private final TextView mScaleView;
    private boolean mTrafficOn;
    /** The knob moves the map (map focus) instead of walking through the buttons. */
    private boolean mMapFocusOpen;
    /** Told after a zoom button zoomed the map (null: nobody). */
    private View.OnClickListener mZoomBtnClickListener;

    public MapControlPanel(Context context, final MapContentFragment fragment) {
        mRoot = new FrameLayout(context);
        LinearLayout right = new LinearLayout(context);
        right.setOrientation(LinearLayout.VERTICAL);
        mItsButton = button(context, right, "路况");
        mZoomInBtn = imageButton(context, right, "+", R.drawable.map_btn_zoom_in);
        mZoomOutBtn = imageButton(context, right, "-", R.drawable.map_btn_zoom_out);
        mLocationView = button(context, right, "定位");
        mMapFocusView = button(context, right, "移图");
        mRoot.addView(right, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));
        mLeftTopPanel = new LinearLayout(context);
        TextView compass = button(context, mLeftTopPanel, "北");
        mRoot.addView(mLeftTopPanel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP));
        mScaleView = new TextView(context);
        mScaleView.setVisibility(View.GONE);
        mRoot.addView(mScaleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.BOTTOM));

        mItsButton.setOnClickListener(v -> {
            mTrafficOn = !mTrafficOn;
            fragment.showTrafficMap(mTrafficOn);
        });
        mZoomInBtn.setOnClickListener(v -> {
            BNMapController.getInstance().zoomIn();
            updateScale();
            onZoomed(v);
        });
        mZoomOutBtn.setOnClickListener(v -> {
            BNMapController.getInstance().zoomOut();
            updateScale();
            onZoomed(v);
        });
        mLocationView.setOnClickListener(v -> fragment.onLocationBtnClicked(MapViewConfig.getInstance().getPositionStatus()));
        compass.setOnClickListener(v -> fragment.handleCompassClicked());
        mMapFocusView.setOnClickListener(v -> switchMapFocus(!mMapFocusOpen, true));
    }

    private static ImageView imageButton(Context context, LinearLayout parent, String description, int resId) {
        ImageView view = new ImageView(context);
        view.setImageResource(resId);
        view.setContentDescription(description);
        view.setClickable(true);
        parent.addView(view);
        return view;
    }

    private static TextView button(Context context, LinearLayout parent, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setClickable(true);
        parent.addView(view);
        return view;
    }

    private void onZoomed(View button) {
        if (mZoomBtnClickListener != null) {
            mZoomBtnClickListener.onClick(button);
        }
    }

    public void setZoomBtnClickListener(View.OnClickListener listener) {
        mZoomBtnClickListener = listener;
    }

    public void show() {
        mRoot.setVisibility(View.VISIBLE);
    }

    public View getView() {
        return mRoot;
    }

    public View getITsButtonView() {
        return mItsButton;
    }

    public ImageView getZoomInBtnView() {
        return mZoomInBtn;
    }

    public ImageView getZoomOutBtnView() {
        return mZoomOutBtn;
    }

    public View getLocationView() {
        return mLocationView;
    }

    public View getMapFocusView() {
        return mMapFocusView;
    }

    public void setLeftTopPanelVisible(boolean visible) {
        mLeftTopPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Shows the scale: how many metres 100 screen pixels span at the map's level. */
    public void showScaleLevel() {
        mScaleView.setVisibility(View.VISIBLE);
        updateScale();
    }

    private void updateScale() {
        int metres = (int) Math.round(BNMapController.getInstance().getZoomUnitsInMeter() * 100);
        mScaleView.setText(metres >= 1000 ? Math.round(metres / 1000f) + "公里" : metres + "米");
    }

    /** Shows or hides the knob's map-move button. */
    public void setMapFocusViewVisible(boolean visible) {
        mMapFocusView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Opens or closes map focus (the knob moves the map); the map-move button reads as selected while open. */
    public void setMapFocusVisible(boolean open) {
        mMapFocusOpen = open;
        mMapFocusView.setSelected(open);
    }

    public boolean isMapFocusOpen() {
        return mMapFocusOpen;
    }

    /** The map-move button's switch; the callers' second flag changes nothing here (none tells its use). */
    public void switchMapFocus(boolean open, boolean flag) {
        setMapFocusVisible(open);
    }

    /** Hides the map layer switch (the traffic button). */
    public void hideLayerView() {
        mItsButton.setVisibility(View.GONE);
    }
}
