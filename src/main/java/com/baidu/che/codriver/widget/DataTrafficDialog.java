package com.baidu.che.codriver.widget;

import android.app.Dialog;
import android.content.Context;

import com.baidu.che.codriver.R;

/**
 * Asks before a video plays over mobile data: data_traffic_sure goes on, data_traffic_cancel stops.
 */
public class DataTrafficDialog extends Dialog {
    public DataTrafficDialog(Context context) {
        super(context);
        setContentView(R.layout.data_traffic_dialog);
    }
}
