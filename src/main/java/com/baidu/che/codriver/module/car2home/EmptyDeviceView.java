/*
 * A placeholder page for when there are no devices: it inflates its layout and, once it has a
 * container, writes the no-device tip into the shared help tip view.
 */
package com.baidu.che.codriver.module.car2home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.R;

public class EmptyDeviceView extends FrameLayout
{
    public static final String TAG = "UnbindBrandView";
    private TextView mHelpTipTextView;

    public EmptyDeviceView(@NonNull Context context) {
        super(context);

        createView();
    }

    public EmptyDeviceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        createView();
    }

    public EmptyDeviceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        createView();
    }

    private void createView()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_c2h_device_empty, this, true);
    }

    public void initHelpTip(ViewGroup container)
    {
        if(container == null){
            LogUtil2.error(TAG, "container == null");
            return;
        }
        // Searches from the container's root view, the same helpTip that DeviceListView writes, so
        // this replaces its text; a null container only logs an error.
        mHelpTipTextView = (TextView) container.getRootView().findViewById(R.id.helpTip);
        mHelpTipTextView.setText(R.string.device_empty_devices_tip);
    }
}
