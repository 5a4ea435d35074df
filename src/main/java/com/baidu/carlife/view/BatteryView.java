/*
 * A status-bar battery icon that listens for ACTION_BATTERY_CHANGED while it is attached to a
 * window. Each broadcast sets the level and charging flag through updateCharging or
 * updateDischarging, and both then call setType to pick the backgrounds for the current colour
 * type. When the device is not charging, onDraw fills part of the icon from the bottom up, with a
 * height in proportion to the level. The fill is inset by the charge view's padding and turns red
 * at 20 or below.
 */
package com.baidu.carlife.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.BatteryManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.carlife.common.R;

public class BatteryView extends RelativeLayout {

    private int mType = 0; // 0 黑背景白图标 1 白背景黑图标
    /**
     * Stays -1 until the first battery broadcast arrives.
     */
    private int mLevel = -1;
    private boolean isCharging = false;

    private BatteryReceiver batteryReceiver;
    private Context mContext;
    private View batteryLayout;
    private Bitmap batteryBitmap;
    private Bitmap blackBatteryBitmap;
    private Bitmap lowBatteryBitmap;
    private Paint mPaint;
    private ImageView batteryStateView;
    private View chargeView;

    /**
     * Copied from the charge view's padding, these insets frame the area that onDraw fills.
     */
    private int chargePaddingLeft = 0;
    private int chargePaddingRight = 0;
    private int chargePaddingBottom = 0;
    private int chargePaddingTop = 0;

    public BatteryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init(context);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.widget_battery_view, this,
                true);
        batteryLayout = findViewById(R.id.rl_battery);
        batteryStateView = (ImageView) findViewById(R.id.iv_battery_state);
        if (batteryStateView != null) {
            batteryStateView.setVisibility(View.GONE);
        }

        chargeView = findViewById(R.id.iv_charge);
        if (chargeView != null) {
            chargeView.setVisibility(View.GONE);
            chargePaddingLeft = chargeView.getPaddingLeft();
            chargePaddingRight = chargeView.getPaddingRight();
            chargePaddingBottom = chargeView.getPaddingBottom();
            chargePaddingTop = chargeView.getPaddingTop();
        }


        Resources pkgRes = getResources();
        batteryBitmap = BitmapFactory.decodeResource(pkgRes, R.drawable.statusbaric_ic_battery_electricity);
        blackBatteryBitmap = BitmapFactory.decodeResource(pkgRes, R.drawable.statusbaric_ic_battery_electricity_black);
        mPaint = new Paint();
        // A solid red bitmap the same size as the normal fill, used for the low-battery state.
        lowBatteryBitmap = Bitmap.createBitmap(batteryBitmap.getWidth(), batteryBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        lowBatteryBitmap.eraseColor(Color.RED);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering also delivers the current
        // state right away and sets the level without waiting for a change.
        IntentFilter batteryIntentFilter = new IntentFilter(
                Intent.ACTION_BATTERY_CHANGED);
        batteryReceiver = new BatteryReceiver();
        mContext.registerReceiver(batteryReceiver, batteryIntentFilter);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Any exception from unregistering is swallowed, so detaching the view does not throw.
        if (mContext != null && batteryReceiver != null) {
            try {
                mContext.unregisterReceiver(batteryReceiver);
            } catch (Exception e) {

            }
        }
    }

    /**
     * While charging, only this view's background changes and no redraw is requested. The
     * not-charging branch also restyles both child views and invalidates.
     */
    public void setType(int type) {
        mType = type;
        if (isCharging) {
            if (mType == 1) {
                setBackgroundResource(R.drawable.statusbaric_ic_battery_charge_black);
            } else {
                setBackgroundResource(R.drawable.statusbaric_ic_battery_charge);
            }
        } else {
            if (mType == 1) {
                setBackgroundResource(R.drawable.statusbaric_ic_battery_bg_black);
                if (batteryStateView != null) {
                    batteryStateView.setBackgroundResource(R.drawable.statusbaric_ic_battery_bg_black);
                }
                if (chargeView != null) {
                    chargeView.setBackgroundResource(R.drawable.statusbaric_ic_battery_charge_black);
                }
            } else {
                setBackgroundResource(R.drawable.statusbaric_ic_battery_bg);
                if (batteryStateView != null) {
                    batteryStateView.setBackgroundResource(R.drawable.statusbaric_ic_battery_bg);
                }
                if (chargeView != null) {
                    chargeView.setBackgroundResource(R.drawable.statusbaric_ic_battery_charge);
                }
            }
            invalidate();
        }
    }

    /**
     * Hides the charge icon and reapplies the not-charging backgrounds for the current type.
     */
    private void updateDischarging(int level) {
        mLevel = level;
        isCharging = false;
        if (chargeView != null) {
            chargeView.setVisibility(View.GONE);
        }
        setType(mType);
        invalidate();
    }

    /**
     * The charge view's visibility is not changed here; only the background changes, through
     * setType.
     */
    private void updateCharging(int level) {
        isCharging = true;
        mLevel = level;

        setType(mType);

        invalidate();
    }

    private class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                // Only EXTRA_LEVEL is read and it is used as a percentage; EXTRA_SCALE is not
                // read. The level is 0 if the extra is missing.
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                switch (intent.getIntExtra(BatteryManager.EXTRA_STATUS,
                        BatteryManager.BATTERY_STATUS_UNKNOWN)) {
                    case BatteryManager.BATTERY_STATUS_CHARGING:
                        updateCharging(level);
                        break;
                    case BatteryManager.BATTERY_STATUS_DISCHARGING:
                        updateDischarging(level);
                        break;
                    case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                        updateDischarging(level);
                        break;
                    // A full battery takes the charging path with the level forced to 100, so no
                    // fill is drawn.
                    case BatteryManager.BATTERY_STATUS_FULL:
                        updateCharging(100);
                        break;
                }

            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // While charging, the drawn fill is skipped and only the backgrounds are shown.
        if(!isCharging){
            int canvasHeight = getHeight() - chargePaddingTop - chargePaddingBottom;
            // Example: height 40 with top and bottom padding 4 gives canvasHeight 32; at level 50,
            // drawHeight is 16 and imageTop is 40 - 4 - 16 = 20, so the target spans y 20 to 36.
            int drawHeight = mLevel * canvasHeight / 100;
            int imageTop = getHeight() - chargePaddingBottom - drawHeight;
            Rect target = new Rect(chargePaddingLeft, imageTop,
                    getWidth() - chargePaddingRight, getHeight() - chargePaddingBottom);
            // The same fraction is taken from the bottom of the bitmap. For example, a bitmap 20
            // px high at level 50 gives a source from y 10 to 20, so the image is cropped, not
            // squashed.
            drawHeight = blackBatteryBitmap.getHeight() * mLevel / 100;
            Rect source = new Rect(0, blackBatteryBitmap.getHeight() - drawHeight, blackBatteryBitmap.getWidth(), blackBatteryBitmap.getHeight());
            // At 20 or below, the red bitmap is drawn with the same source and target rects.
            if(mLevel <= 20){
                canvas.drawBitmap(lowBatteryBitmap, source, target, mPaint);
            } else {
                if (mType == 1) {
                    canvas.drawBitmap(blackBatteryBitmap, source, target, mPaint);
                } else {
                    canvas.drawBitmap(batteryBitmap, source, target, mPaint);
                }
            }
        }
    }
}
