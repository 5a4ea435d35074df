/*
 * Frame that hosts a ViewFlipper page container and inflates it from its layout in every
 * constructor. Page changes are requested by posting a message to mHandler whose what code is one
 * of the SWITCH_PAGE constants. The handler dispatches each code to its own switching method on
 * the thread it is bound to. Codes outside 1 to 5 fall through the switch and are ignored.
 */
package com.baidu.che.codriver.module.car2home;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.che.codriver.R;

public class ContainerView extends FrameLayout {

    public static final String TAG = "ContainerView";

    /**
     * Message codes for mHandler; each value maps to exactly one case in handleMessage, so a new
     * code needs a matching case there.
     */
    public static final int SWITCH_PAGE_FROM_DEVICE_LIST_TO_DEVICE_DETAIL = 1;
    public static final int SWITCH_PAGE_FROM_DEVICE_DETAIL_TO_DEVICE_LIST = 2;
    public static final int SWITCH_PAGE_UNBIND_BRAND = 3;
    public static final int SWITCH_PAGE_EMPTY_DEVICE = 4;
    public static final int SWITCH_PAGE_DEVICE_LIST = 5;

    private ViewFlipper mViewFlipper;

    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * constructs the view, and every page switch runs on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SWITCH_PAGE_FROM_DEVICE_LIST_TO_DEVICE_DETAIL:
                    switchFromDeviceList2DeviceDetail();
                    break;
                case SWITCH_PAGE_FROM_DEVICE_DETAIL_TO_DEVICE_LIST:
                    switchFromDeviceDetail2DeviceList();
                    break;
                case SWITCH_PAGE_UNBIND_BRAND:
                    showUnbindBrand();
                    break;
                case SWITCH_PAGE_EMPTY_DEVICE:
                    showEmptyDevice();
                    break;
                case SWITCH_PAGE_DEVICE_LIST:
                    showDeviceList();
                    break;
            }
        }
    };

    public ContainerView(@NonNull Context context) {
        super(context);
        createView();
    }

    public ContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        createView();
    }

    public ContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createView();
    }

    private void createView() {
        // Attaches the inflated layout to this frame so its viewFlipper child can be looked up by
        // id.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_c2h_container_view, this, true);
    }

    private void initView() {
        // The flipper only exists after createView has inflated the layout, so this lookup depends
        // on createView running first.
        mViewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);

    }


    private void switchFromDeviceList2DeviceDetail() {

    }

    private void switchFromDeviceDetail2DeviceList() {

    }

    private void showUnbindBrand() {

    }

    private void showEmptyDevice() {

    }

    private void showDeviceList() {

    }
}
