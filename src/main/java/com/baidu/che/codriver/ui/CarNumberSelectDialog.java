/*
 * Shows a full-width dialog at the bottom of the screen with a grid of licence-plate province
 * abbreviations. Tapping a cell passes its string to the callback and then closes the dialog. The
 * callback comes from the first constructor or from setOnSelectedCallBack. The theme constructor
 * leaves it null, so taps only close the dialog until the setter is called.
 */
package com.baidu.che.codriver.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.baidu.che.codriver.R;
import com.baidu.che.codriver.widget.GalderaFitGridView;

public class CarNumberSelectDialog extends Dialog {
    private static final String TAG = "CitySelectActivity";
    private GalderaFitGridView mGridView;
    private OnSelectedCallBack mOnSelectedCallBack;
    /**
     * Fixed grid adapter; the first-line count of 10 and the step count of 1 are returned to
     * GalderaFitGridView unchanged.
     */
    private GalderaFitGridView.FitGridAdapter mAdapter = new GalderaFitGridView.BaseFitGridAdapter() {

        private String[] plateProvinces = {
                "京", "沪", "鄂", "湘", "川", "渝", "粤",
                "港", "鲁", "津", "浙", "豫", "贵", "青", "琼", "辽",
                "吉", "藏", "闽", "冀", "苏", "皖", "赣", "甘", "陕",
                "新", "澳", "黑", "宁", "云", "蒙", "晋", "桂"};

        @Override
        public int getCount() {
            return plateProvinces.length;
        }

        // An index outside the array yields "", so a bad position shows an empty cell.
        private String getItem(int index) {
            if (index >= 0 && index < plateProvinces.length) {
                return plateProvinces[index];
            }

            return "";
        }

        @Override
        public View getView(final int position) {
            // A new cell view is inflated for every position; none is reused.
            View view = LayoutInflater.from(CarNumberSelectDialog.this.getContext()).inflate(R.layout.item_car_num, null);
            TextView text = view.findViewById(R.id.tv_preix);
            text.setText(getItem(position));
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A missing callback is skipped, but the dialog is still dismissed after every
                    // tap.
                    if (mOnSelectedCallBack != null) {
                        mOnSelectedCallBack.onSelect(getItem(position));
                    }
                    CarNumberSelectDialog.this.dismiss();
                }
            });
            return view;
        }

        @Override
        public int getFirstLineCount() {
            return 10;
        }

        @Override
        public int getStepCount() {
            return 1;
        }
    };

    public CarNumberSelectDialog(@NonNull Context context, OnSelectedCallBack onSelectedCallBack) {
        // Uses the FullScreenDialog style; the theme constructor below lets the caller choose a
        // style instead.
        super(context, R.style.FullScreenDialog);
        this.mOnSelectedCallBack = onSelectedCallBack;
    }

    public CarNumberSelectDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // requestFeature must be called before setContentView, which is why it comes first in
            // onCreate.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Sets the window to match the parent's width and wrap its content's height, locked to
            // landscape, with bottom gravity so it sits at the bottom edge.
            lp.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
        }
        setContentView(R.layout.dialog_car_num_select);
        initView();
        // A touch outside the dialog cancels it without calling the callback.
        setCanceledOnTouchOutside(true);
    }

    public void initView() {
        mGridView = findViewById(R.id.gv_num);
        mGridView.setAdapter(mAdapter);
    }

    public void setOnSelectedCallBack(OnSelectedCallBack onSelectedCallBack) {
        this.mOnSelectedCallBack = onSelectedCallBack;
    }

    public interface OnSelectedCallBack {
        void onSelect(String str);
    }
}
