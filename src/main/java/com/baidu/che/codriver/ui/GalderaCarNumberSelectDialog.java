/*
 * Shows a dialog for picking the province character that starts a licence plate.
 * createDialogContentView inflates the layout, gives it a fixed height from a dimension resource,
 * and attaches a grid adapter built over a fixed array of 33 characters. Tapping a cell passes
 * that cell's character to OnSelectedCallBack and dismisses the dialog. The callback can be set in
 * the constructor or replaced later with setOnSelectedCallBack.
 */
package com.baidu.che.codriver.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.galdera.R;
import com.baidu.galdera.core.screen.Screen;
import com.baidu.galdera.view.dialog.BaseDialog;
import com.baidu.che.codriver.widget.GalderaFitGridView;

public class GalderaCarNumberSelectDialog extends BaseDialog {
    private final static String TAG = "CitySelectFragment";

    private GalderaFitGridView mGridView;
    private GalderaFitGridView.FitGridAdapter mAdapter;

    private OnSelectedCallBack mOnSelectedCallBack;

    public GalderaCarNumberSelectDialog(@NonNull Context context, OnSelectedCallBack onSelectedCallBack) {
        super(context);
        mOnSelectedCallBack = onSelectedCallBack;
    }

    @Override
    protected View createDialogContentView() {
        mContentView = LayoutInflater.from(mContext).inflate(com.baidu.galdera.R.layout.dialog_car_num_select,  null);
        mGridView = mContentView.findViewById(com.baidu.galdera.R.id.gv_num);
        initAdapter();
        mGridView.setAdapter(mAdapter);
        // A tap outside the content cancels the dialog without calling the callback.
        setCanceledOnTouchOutside(true);
        // getDimensionPixelOffset converts the dimension to whole pixels by truncating. The
        // content then spans the full width at that height.
        int height = getResources().getDimensionPixelOffset(com.baidu.che.codriver.R.dimen.default_184);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        mContentView.setLayoutParams(layoutParams);
        return mContentView;
    }

    @Override
    protected void initView() {

    }

    /**
     * Adds nothing to BaseDialog.show; the grid is already filled when the content view is
     * created.
     */
    @Override
    public void show(Screen screen) {
        super.show(screen);
    }

    @Override
    public void onInitFocus() {

    }

    private void initAdapter() {
        mAdapter = new GalderaFitGridView.BaseFitGridAdapter() {
            private String[] plateProvinces = { "京", "沪", "鄂", "湘", "川", "渝", "粤", "港", "鲁", "津", "浙", "豫", "贵", "青", "琼", "辽", "吉", "藏", "闽", "冀", "苏", "皖", "赣", "甘", "陕", "新", "澳", "黑", "宁", "云", "蒙", "晋", "桂"};

            @Override
            public int getCount() {
                return plateProvinces.length;
            }

            // Out-of-range positions return empty text instead of throwing an array index error.
            private String getItem(int index) {
                if (index >= 0 && index < plateProvinces.length) {
                    return plateProvinces[index];
                }
                return "";
            }

            @Override
            public View getView(int position) {
                // Every call inflates a fresh cell; no view is reused.
                View contentView = LayoutInflater.from(GalderaCarNumberSelectDialog.this.getContext()).inflate(R.layout.item_car_num,  null);
                TextView tvPreix = contentView.findViewById(R.id.tv_preix);
                // position comes straight from the grid, so cell n shows plateProvinces[n]; for
                // example, cell 0 shows the first entry.
                tvPreix.setText(getItem(position));
                tvPreix.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no callback set, a tap only dismisses the dialog.
                        if (mOnSelectedCallBack != null) {
                            mOnSelectedCallBack.onSelect(getItem(position));
                        }
                        dismiss();
                    }
                });
                return contentView;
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
    }

    public void setOnSelectedCallBack(OnSelectedCallBack onSelectedCallBack) {
        mOnSelectedCallBack = onSelectedCallBack;
    }

    public interface OnSelectedCallBack {
        void onSelect(String province);
    }
}
