package com.baidu.gamebox.module.cloudphone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.gamebox.R;

import gamebox.RecordController;
import gamebox.RecordTimer;

/**
 * The bar shown while the screen is recorded: what happens, the time left (m:ss, counted down by
 * the record timer) and a button that stops the recording and gives the float menu back.
 */
public class RecordBarView extends LinearLayout implements RecordTimer.TimerListener, View.OnClickListener {
    public FloatMenuView menuView;
    public TextView descText;
    public TextView lastTimeText;
    public View statusButton;
    public boolean recording;
    private String pkgName;

    public RecordBarView(Context context) {
        this(context, null);
    }

    public RecordBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        descText = new TextView(context);
        lastTimeText = new TextView(context);
        statusButton = new View(context);
        addView(descText);
        addView(lastTimeText);
        addView(statusButton);
        statusButton.setOnClickListener(this);
    }

    public void setMenuView(FloatMenuView view) {
        menuView = view;
    }

    public void setPkgName(String name) {
        pkgName = name;
    }

    @Override
    public void onTick(final long remaining) {
        post(new Runnable() {
            @Override
            public void run() {
                lastTimeText.setText(getContext().getString(R.string.gb_record_last_time,
                        String.valueOf(remaining / 60), String.format("%02d", remaining % 60)));
                if (remaining <= 0) {
                    stop();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        stop();
    }

    private void stop() {
        if (!recording) {
            return;
        }
        recording = false;
        RecordController.getInstance().stopRecording(getContext(), pkgName);
        setVisibility(GONE);
        if (menuView != null) {
            menuView.setBackgroundResource(0);
            menuView.showBar();
        }
    }
}
