/*
 * Shows a dialog whose grid lists 33 one-character prefix strings and passes the tapped one to a
 * listener. createView inflates the layout, builds the anonymous adapter in initAdapter and
 * attaches it to the FitGridView, then fixes the root's height. Each item's click reads
 * selectListener at click time, reports the prefix and then dismisses the dialog. The listener
 * comes from the constructor and can be replaced later with setOnSelectedCallBack.
 */
package com.baidu.che.codriver.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.galdera.core.screen.ScreenInfo;
import com.baidu.galdera.view.dialog.BaseDialog;
import com.baidu.che.codriver.widget.FitGridView;

public class CarNumSelectDialog extends BaseDialog {
    private static final String TAG = "CitySelectFragment";

    private FitGridView carGridView;

    private OnCarNumSelectedListener selectListener;

    private FitGridView.GridItemAdapterBase numAdapter;

    public CarNumSelectDialog(@NonNull Context context, OnCarNumSelectedListener selectListener) {
        super(context);
        this.selectListener = selectListener;
    }

    @Override
    protected View createView() {
        // Inflating with a null parent means the root's XML layout params are not applied, which
        // is why explicit params are set below.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_car_num_select, null);
        carGridView = (FitGridView) mRootView.findViewById(R.id.gv_num);
        // The adapter must exist before setAdapter, so initAdapter runs first.
        initAdapter();
        carGridView.setAdapter(numAdapter);
        this.setCanceledOnTouchOutside(true);
        // Full width, with the height taken from the default_184 dimension resource.
        int height = getResources().getDimensionPixelOffset(R.dimen.default_184);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        mRootView.setLayoutParams(layoutParams);
        return mRootView;
    }

    @Override
    public void onShow(ScreenInfo screenInfo) {
        super.onShow(screenInfo);
    }

    private void initAdapter() {
        numAdapter = new FitGridView.GridItemAdapter() {

            private String[] carPrefixes = new String[]{
                    "京", "沪", "鄂", "湘", "川", "渝", "粤", "港", "鲁", "津", "浙", "豫", "贵", "青", "琼", "辽",
                    "吉", "藏", "闽", "冀", "苏", "皖", "赣", "甘", "陕", "新", "澳", "黑", "宁", "云", "蒙", "晋", "桂"
            };

            @Override
            public int getCount() {
                return carPrefixes.length;
            }

            private String getPrefix(int position) {
                // Positions outside 0..32 give an empty string instead of an out-of-bounds
                // exception.
                if (position < 0 || position >= carPrefixes.length) {
                    return "";
                }
                return carPrefixes[position];
            }

            @Override
            public View getView(final int position) {
                // Each call inflates a new item view; nothing is reused between positions.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_car_num, null);
                TextView tv = (TextView) view.findViewById(R.id.tv_preix);
                tv.setText(getPrefix(position));
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null listener is skipped, but the dialog still closes.
                        if (selectListener != null) {
                            // The position captured when the view was built picks the prefix, e.g.
                            // position 2 reports "鄂".
                            selectListener.onCarNumSelected(getPrefix(position));
                        }
                        dismiss();
                    }
                });
                return view;
            }

            @Override
            public int getColumnCount() {
                return 10;
            }

            @Override
            public int getRowCount() {
                return 1;
            }
        };
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onDismiss() {

    }

    public interface OnCarNumSelectedListener {
        void onCarNumSelected(String prefix);
    }

    /**
     * Because click handlers read the field when clicked, a new listener also applies to items
     * that were already built.
     */
    public void setOnSelectedCallBack(OnCarNumSelectedListener selectListener) {
        this.selectListener = selectListener;
    }
}
