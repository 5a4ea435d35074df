/*
 * Builds one card for a city passed on a long route, with two layouts in the same view: a detail
 * layout with name, distance, arrival time, climate and temperature, and a short layout with only
 * the name. updateCityView fills the chosen layout, picks a left or right background from the
 * index, hides the weather views and shows only the chosen layout. getContentSizeBundle reports
 * that layout's measured size as a rectangle, so it only gives non-zero values after the view has
 * been measured.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.longdistance.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.routeresult.logic.longdistance.CarPassCityInfo;
import com.baidu.navisdk.module.routeresult.logic.longdistance.LongDistanceUtils;
import com.baidu.navisdk.util.jar.JarUtils;

public class CarPassCityView extends LinearLayout{
    
    private static final int OFFSET_HEIGHT = 40;
    
    private Context mContext = null;
    private TextView mPassCityTx = null;
    private TextView mShortCity = null;
    private TextView mDistanceTx = null;
    private TextView mTimeTx = null;
    private TextView mClimateTx = null;
    private TextView mTempraturTx = null;
    private TextView mLineView = null;
    private ImageView mDetailAlarmView = null;
    private View mAlarmImg = null;
    private RelativeLayout mDetailRl = null;
    private RelativeLayout mShortRl = null;
    
    public CarPassCityView(Context context) {
        super(context);
        mContext = context;
        initView();
    }
    
    private void initView(){
        // Inflating with this as the parent attaches the layout's children to this LinearLayout,
        // which lets the findViewById calls below find them.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.nsdk_layout_rr_navi_pass_city_info, this);
        
        mPassCityTx = (TextView) findViewById(R.id.pass_city_tx);
        mDistanceTx = (TextView) findViewById(R.id.total_dis_tx);
        mTimeTx = (TextView) findViewById(R.id.total_time_tx);
        mClimateTx = (TextView) findViewById(R.id.climate_tx);
        mDetailRl = (RelativeLayout) findViewById(R.id.detail_pass_city_rl);
        mShortRl = (RelativeLayout) findViewById(R.id.short_pass_rl);
        mLineView = (TextView) findViewById(R.id.line_tx);
        mShortCity = (TextView) findViewById(R.id.short_pass_city_tx);
        mAlarmImg = (ImageView) findViewById(R.id.climate_img);
        mDetailAlarmView = (ImageView) findViewById(R.id.detail_climate_img);
        mTempraturTx = (TextView) findViewById(R.id.temprature_tx);
    }
    
    /**
     * isAlarm picks the image: false toggles the climate image, true toggles the detail image.
     */
    private void updateAlarmImg(boolean visible, boolean isAlarm){
        if(!isAlarm && mAlarmImg != null){
            mAlarmImg.setVisibility(visible ? View.VISIBLE : View.GONE);
        }else if(isAlarm && mDetailAlarmView != null) {
            mDetailAlarmView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
    
    /**
     * 大概气候
     * @param climate
     */
    public void updateClimate(String climate){
        // Each update method ignores null text, so the view keeps its previous value.
        if(mClimateTx != null && climate != null){
            mClimateTx.setText(climate);
        }
    }
    
    /**
     * 温度
     * @param temprature
     */
    public void updateTempature(String temprature){
        if(mTempraturTx != null && temprature != null){
            mTempraturTx.setText(temprature);
        }
    }
    
    /**
     *  分隔线长度
     */
    public void updateLineLength(){
        if(mLineView != null){
            ViewGroup.LayoutParams layoutParams = mLineView.getLayoutParams();
            // Resets the separator to wrap its own content instead of any fixed width set in the
            // layout.
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            mLineView.setLayoutParams(layoutParams);
        }
    }
    
    /**
     *  车辆经过的城市简述
     * @param passCity
     */
    public void updatePassCity(String passCity){
        if(mPassCityTx != null && passCity != null){
            mPassCityTx.setText(passCity);
        }
    }
    
    /**
     *  城市距离
     * @param dis
     */
    public void updateDistance(String dis){
        if(mDistanceTx != null && dis != null){
            mDistanceTx.setText(dis);
        }
    }
    
    /**
     * 短途的城市名
     * @param shortCity
     */
    private void updateShortCity(String shortCity){
        if(mShortCity != null && shortCity != null){
            mShortCity.setText(shortCity);
        }
    }
    
    /**
     * 到达时间
     * @param remainTime
     */
    public void updateRemainTime(String remainTime){
        if(mTimeTx != null && remainTime != null){
            mTimeTx.setText(remainTime);
        }
    }
    
    /**
     * Returns 0 when the layout is missing, and also before any measure pass, since measured sizes
     * start at 0.
     */
    private int getContentWidth(boolean isDetail) {
        if(isDetail && mDetailRl != null) {
            return mDetailRl.getMeasuredWidth();
        }else if(!isDetail && mShortRl != null) {
            return mShortRl.getMeasuredWidth();
        }
        
        return 0;
    }
    
    private int getContentHeight(boolean isDetail) {
        if(isDetail && mDetailRl != null) {
            return mDetailRl.getMeasuredHeight();
        }else if(!isDetail && mShortRl != null) {
            return mShortRl.getMeasuredHeight();
        }
        
        return 0;
    }
    
    /**
     * The background calls below use mDetailRl and mShortRl without a null check, so the layout
     * must contain both containers.
     */
    public void updateCityView(boolean isDetail, CarPassCityInfo cityInfo, int index) {
        if(cityInfo == null) {
            return;
        }
        if(isDetail) {
            updatePassCity(cityInfo.mCityName);
            updateDistance(LongDistanceUtils.getDistanceString(cityInfo.mDistance));
            updateRemainTime(LongDistanceUtils.getTimeString(cityInfo.mArriveTime));
            updateClimate(cityInfo.mClimate);
            updateTempature(cityInfo.mTemperature);
            // Even indexes (0, 2, …) get the left background and odd ones get the right, so
            // neighbouring cards alternate.
            if(index % 2 == 0) {
                mDetailRl.setBackgroundDrawable(JarUtils.getResources().getDrawable(R.drawable.nsdk_rr_pass_city_bg_select_left));
            }else {
                mDetailRl.setBackgroundDrawable(JarUtils.getResources().getDrawable(R.drawable.nsdk_rr_pass_city_bg_select_right));
            }
        }else {
            updateShortCity(cityInfo.mCityName);
            if(index % 2 == 0) {
                mShortRl.setBackgroundDrawable(JarUtils.getResources().getDrawable(R.drawable.nsdk_rr_pass_city_bg_left));
            }else {
                mShortRl.setBackgroundDrawable(JarUtils.getResources().getDrawable(R.drawable.nsdk_rr_pass_city_bg_right));
            }
            
        }
        
        // 天气相关的显示先隐藏
        handleWeatherVisible(false);
        updateShowArea(isDetail);
    }
    
    private void handleWeatherVisible(boolean visible) {
        if(mTempraturTx != null) {
            mTempraturTx.setVisibility(visible?View.VISIBLE : View.GONE);
        }
        if(mClimateTx != null) {
            mClimateTx.setVisibility(visible?View.VISIBLE : View.GONE);
        }
        
        if(mLineView != null) {
            mLineView.setVisibility(visible?View.VISIBLE:View.GONE);
        }
    }
    
    /**
     * 获取选择区域大小
     * @param isDetail
     * @return
     */
    public Bundle getContentSizeBundle(boolean isDetail) {
        // The rectangle starts at the origin, so a 300×120 measured layout gives l=0, r=300, t=0,
        // b=120.
        Bundle borderBound = new Bundle();
        borderBound.putInt("l", 0);
        borderBound.putInt("r", getContentWidth(isDetail));
        borderBound.putInt("t", 0);
        borderBound.putInt("b", getContentHeight(isDetail));
        
        return borderBound;
    }
    
    /**
     * 更新长短途的显示区域
     * @param isDetail
     */
    public void updateShowArea(boolean isDetail) {
        // Exactly one of the two containers is visible at a time, so measuring the other one
        // afterward gives no new size.
        if(mDetailRl != null) {
            mDetailRl.setVisibility(isDetail?View.VISIBLE : View.GONE);
        }
        
        if(mShortRl != null) {
            mShortRl.setVisibility(isDetail?View.GONE : View.VISIBLE);
        }
    }
    
}
