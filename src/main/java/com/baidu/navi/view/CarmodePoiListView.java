package com.baidu.navi.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.galdera.R;
import com.baidu.galdera.view.dialog.CommonDialog;
import com.baidu.navi.controller.PoiController;
import com.baidu.navi.fragment.ContentFragment;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.util.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The car-mode place panel on the right of a map screen: one place of a result list at a time (name and address,
 * phone, and a button with its distance that takes the place), up/down to the previous/next place. A place shown
 * with its child places (current list: the place, then its children) walks that list instead; the current id is
 * the position in it (0 = the place itself).
 */
public class CarmodePoiListView extends LinearLayout {

    /** Told when the button takes the current place. */
    public interface MultiRouteListner {
        void addPoint();
    }

    private final TextView mPlaceView;
    private final TextView mPhoneView;
    private final ImageView mNaviIcon;
    private final TextView mDistanceView;
    private ArrayList<SearchPoi> mPoiList;
    private int[] mChildIndex;
    private int[] mChildCnt;
    private int mIndex;
    private List<SearchPoi> mCurrentList;
    private int mCurrentId;
    private MultiRouteListner mListener;
    private PoiController mController;
    private ContentFragment mDialogScreen;

    public CarmodePoiListView(Context context) {
        this(context, null);
    }

    public CarmodePoiListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mPlaceView = row(context, R.id.carmode_map_poi_panel_right_place_layout);
        mPhoneView = row(context, R.id.carmode_map_poi_panel_right_phone_layout);
        LinearLayout distance = new LinearLayout(context);
        distance.setId(R.id.carmode_map_poi_panel_right_distance_layout);
        distance.setGravity(Gravity.CENTER_VERTICAL);
        mNaviIcon = new ImageView(context);
        mDistanceView = new TextView(context);
        distance.addView(mNaviIcon);
        distance.addView(mDistanceView);
        addView(distance);
        TextView up = row(context, R.id.carmode_map_poi_panel_right_up);
        up.setText("▲");
        TextView down = row(context, R.id.carmode_map_poi_panel_right_down);
        down.setText("▼");

        distance.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.addPoint();
            }
        });
        mPhoneView.setOnClickListener(v -> {
            SearchPoi poi = getCurrentSearchPoi();
            if (mDialogScreen != null && poi != null && poi.mPhone != null && !poi.mPhone.isEmpty()) {
                mDialogScreen.showDialog(new CommonDialog(getContext()).setContentMessage(poi.mPhone)
                        .setFirstBtnText("确定"));
            }
        });
        up.setOnClickListener(v -> move(-1));
        down.setOnClickListener(v -> move(1));
    }

    private TextView row(Context context, int id) {
        TextView view = new TextView(context);
        view.setId(id);
        view.setClickable(true);
        addView(view);
        return view;
    }

    /** Up/down: the previous/next child while children show, else the previous/next place of the list. */
    private void move(int step) {
        if (mCurrentList != null && mCurrentList.size() > 1) {
            int id = mCurrentId + step;
            if (id >= 0 && id < mCurrentList.size()) {
                mCurrentId = id;
                show();
            }
        } else if (mPoiList != null && mIndex + step >= 0 && mIndex + step < mPoiList.size()) {
            setCurrentIndex(mIndex + step);
        }
        if (mController != null && getCurrentSearchPoi() != null) {
            mController.updatePoiBkgLayer(mPoiList, getCurrentSearchPoi());
            mController.animationTo(getCurrentSearchPoi(), 0, 0, 15);
        }
    }

    public void setSearchPoiList(ArrayList<SearchPoi> poiList) {
        mPoiList = poiList;
    }

    /** Where each place's children start in the list (by the place's position). */
    public void setChildIndex(int[] childIndex) {
        mChildIndex = childIndex;
    }

    /** How many children each place has (by the place's position). */
    public void setChildCnt(int[] childCnt) {
        mChildCnt = childCnt;
    }

    /** Shows the list's place at index with its current list (the place and its children) at position id. */
    public void setCurrentIndex(int index, List<SearchPoi> currentList, int id) {
        mIndex = index;
        mCurrentList = currentList;
        mCurrentId = id;
        show();
    }

    /** Shows the list's place at index by itself. */
    public void setCurrentIndex(int index) {
        setCurrentIndex(index, null, 0);
    }

    public int getCurretnId() {
        return mCurrentId;
    }

    public SearchPoi getCurrentSearchPoi() {
        if (mCurrentList != null && mCurrentId >= 0 && mCurrentId < mCurrentList.size()) {
            return mCurrentList.get(mCurrentId);
        }
        return mPoiList != null && mIndex >= 0 && mIndex < mPoiList.size() ? mPoiList.get(mIndex) : null;
    }

    private void show() {
        SearchPoi poi = getCurrentSearchPoi();
        mPlaceView.setText(poi == null ? "" : poi.mName + "\n" + poi.mAddress);
        mPhoneView.setText(poi == null ? "" : poi.mPhone);
        StringBuffer number = new StringBuffer();
        String unit = poi == null ? "" : StringUtils.formatDistance(poi.unCurPosDistance, number);
        mDistanceView.setText(number + unit);
    }

    public void setNaviIcon(Drawable icon) {
        mNaviIcon.setImageDrawable(icon);
    }

    public void setMultiRouteListner(MultiRouteListner listener) {
        mListener = listener;
    }

    /** Moves the map with the current place (up/down). */
    public void setController(PoiController controller) {
        mController = controller;
    }

    /** The screen the panel's dialogs show on (the place's phone numbers). */
    public void setOnDialogListener(ContentFragment screen) {
        mDialogScreen = screen;
    }

    /** Takes the current skin's text colour. */
    public void updateSkin() {
        int color = SkinManager2.getInstance().getColor(R.color.cl_text_a5_content);
        mPlaceView.setTextColor(color);
        mPhoneView.setTextColor(color);
        mDistanceView.setTextColor(color);
    }
}
