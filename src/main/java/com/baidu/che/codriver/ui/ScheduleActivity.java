/*
 * Shows a fixed schedule tips screen with no data of its own; back ignores its View argument and
 * just finishes the activity.
 */
package com.baidu.che.codriver.ui;

import android.os.Bundle;
import android.view.View;

import com.baidu.che.codriver.R;

public class ScheduleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.schedule_tips_layout);
    }

    public void back(View view) {
        finish();
    }
}
