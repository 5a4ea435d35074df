/*
 * Renders a weather payload as one of two layouts inside this LinearLayout. updateWeatherInfo
 * first trims and relabels the forecast list through preProcess and picks the asked-for day. A
 * payload with an asking period gets a paged vertical list with an indicator. Any other payload
 * gets a single-day panel (temperature, condition, range, PM2.5 text, typhoon icon) beside up to
 * four small forecast items. The background drawable comes from the condition text. getMood and
 * the three page-switch methods read the state that the last update left behind, so they assume
 * updateWeatherInfo has already run.
 */
package com.baidu.che.codriver.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.R;
import com.baidu.che.codriver.carlife.audio.CarLifeAudioTool;
import com.baidu.che.codriver.dcs.payload.WeatherPayload;
import com.baidu.che.codriver.ui.adapter.WeatherPageAdapter;
import com.baidu.che.codriver.util.GalderaDateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @Description 天气的实现类
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class DcsWeatherView extends LinearLayout {
    private Context mContext;
    private TextView mTvBigWeatherTemp;
    private LinearLayout mllWeatherList;
    private ConstraintLayout mllWeatherListFuzzy;
    private ConstraintLayout mLlWeatherLeft;
    private LinearLayout mLlWeatherRight;
    private TextView mTvHomeAskDate;
    private TextView mTvHomeAskLocation;
    private TextView mTvAskingCondition;
    private TextView mTvAskingTempPeriod;
    private TextView mTvAskingQuality;
    private ImageView mIvAskingWarn;
    private WeatherPayload mWeatherPayload;
    private List<WeatherPayload.WeatherForecastBean> mWeatherList; // 预处理过的天气预报list
    private WeatherPayload.WeatherForecastBean mAskingWeather; //询问日的天气情况
    private static final int RIGHT_WEATHER_ITEM_COUNT = 4; // 右侧一共4天的天气(今天或者明天开始)
    /**
     * Matched against each forecast item's date by exact string equality in preProcess, and parsed
     * as yyyy-MM-dd by getFormatDate for display.
     */
    private String mAskingDate;
    /**
     * True only when the asked date equals the first forecast item's date; it shifts the
     * right-hand strip by one so today is not shown twice.
     */
    private boolean mAskingToday;
    private VerticalViewPager mVerticalViewPager;
    private ViewPagerIndicator mViewPagerIndicator;
    /**
     * Number of pages in the period list; it stays 0 in the single-day layout, which makes the
     * page-switch methods treat the view as having no pages.
     */
    private int mPageCount = 0;
    public static final String TAG = "DcsWeatherView";

    /**
     * Unlike the other two constructors, this one calls super directly instead of chaining, so
     * each constructor stores mContext itself.
     */
    public DcsWeatherView(Context context) {
        super(context, null);
        mContext = context;
    }

    public DcsWeatherView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
    }

    public DcsWeatherView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child views are looked up only after inflation, so the inflated layout must contain
        // every id used in initView, and updateWeatherInfo must not run before this.
        initView();
    }

    private void initView() {
        mllWeatherList = findViewById(R.id.ll_weather_list);
        mllWeatherListFuzzy = findViewById(R.id.ll_weather_list_fuzzy);
        mLlWeatherLeft = findViewById(R.id.ll_weather_left);
        mTvBigWeatherTemp = findViewById(R.id.tv_weather_asking_temp);
        mTvAskingCondition = findViewById(R.id.tv_weather_asking_condition);
        mTvAskingTempPeriod = findViewById(R.id.tv_weather_asking_temp_period);
        mTvAskingQuality = findViewById(R.id.tv_weather_asking_quality);
        mIvAskingWarn = findViewById(R.id.iv_weather_asking_warn);
        mLlWeatherRight = findViewById(R.id.ll_weather_right);
        mVerticalViewPager = findViewById(R.id.vp_weather_list);
        mViewPagerIndicator = findViewById(R.id.vpi_weather_list);
    }

    public void updateWeatherInfo(WeatherPayload payload) {
        // Reset because preProcess only ever sets mAskingToday to true, and only the period branch
        // sets the page count; otherwise values from the previous payload would carry over.
        mAskingToday = false;
        mPageCount = 0;
        mWeatherPayload = payload;
        mAskingDate = mWeatherPayload.getAskingDate();
        mWeatherList = payload.getWeatherForecast();
        // Needs mAskingDate and mWeatherList set first. It replaces mWeatherList with the trimmed,
        // relabeled list and sets mAskingWeather from the item whose date equals the asked date,
        // or from the first item when none does.
        preProcess();

        int length = mWeatherList.size();

        // City and county are joined with no separator to form the location label used by both
        // layouts.
        String address = mWeatherPayload.getCity() + mWeatherPayload.getCounty();

        if (!TextUtils.isEmpty(mWeatherPayload.getAskingPeriod())) {
            // 询问的是一个时间段时，展示列表
            setBackgroundImage(mWeatherList.get(0));

            showWeatherListViewPager(mWeatherList, address,getFormatDate(mAskingDate));
        } else {
            mllWeatherListFuzzy.setVisibility(View.GONE);
            mllWeatherList.setVisibility(View.VISIBLE);
            // Looked up inside the single-day container on each update, rather than once in
            // initView.
            mTvHomeAskLocation = mllWeatherList.findViewById(R.id.tv_weather_asking_location);
            mTvHomeAskDate = mllWeatherList.findViewById(R.id.tv_weather_asking_date);
            mTvHomeAskLocation.setText(address);
            mTvHomeAskDate.setText(getFormatDate(mAskingDate));
            setBackgroundImage(mAskingWeather);

            // A query about current weather carries a current temperature; otherwise the day's low
            // is shown. The ℃ sign is stripped in both cases because the layout shows the number
            // alone.
            if (TextUtils.isEmpty(mAskingWeather.getCurrentTemperature())) {
                mTvBigWeatherTemp.setText(mAskingWeather.getLowTemperature().replace("℃",""));
            } else {
                // 询问当前天气会存在CurrentTemperature
                mTvBigWeatherTemp.setText(mAskingWeather.getCurrentTemperature().replace("℃",""));
            }
            mTvAskingCondition.setText(mAskingWeather.getWeatherCondition() );
            setAskingTempPeriod();
            mTvAskingQuality.setText(mAskingWeather.getPm25());
            setWarnImage();

            // For example, with 7 items and today asked, count is 4 and position is 1, so items 1
            // to 4 are shown. With 3 items and today asked, rightItemLength would be 4, and the
            // cap below cuts it to 3, showing items 1 and 2.
            int count = length < RIGHT_WEATHER_ITEM_COUNT ? length : RIGHT_WEATHER_ITEM_COUNT;

            int position = mAskingToday ? 1 : 0;

            int rightItemLength = position + count;

            if (rightItemLength > mWeatherList.size()) {
                rightItemLength = mWeatherList.size();
            }

            // Cleared first so that repeated updates replace the small items instead of appending
            // to them.
            mLlWeatherRight.removeAllViews();
            for (int i = position; i < rightItemLength; i++) {
                // Inflated without a parent; the layout params are supplied in addView below.
                DcsWeatherItemView itemLayout = (DcsWeatherItemView) LayoutInflater.from(mContext).inflate(R.layout.dcs_item_weather_little, null);
                itemLayout.setData(mWeatherList.get(i));
                // Zero width with weight 1 gives each small item an equal share of the row.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                params.weight = 1;
                mLlWeatherRight.addView(itemLayout, params);
            }
        }
    }

    private void setBackgroundImage(WeatherPayload.WeatherForecastBean data) {
        // Only the text after the first 转 is used, so a change such as 晴转多云 is judged by its later
        // part, 多云.
        String condition = data.getWeatherCondition();
        if(condition.contains("转")){
            condition = condition.substring(condition.indexOf("转") + 1);
        }

        // The first matching keyword wins, so the order of these checks decides the background
        // when several keywords appear. Unmatched text falls back to the fine-weather image.
        if (condition.contains("阴")) {
            setBackgroundResource(R.drawable.bg_weather_overcast);
        } else if (condition.contains("雨")) {
            setBackgroundResource(R.drawable.bg_weather_rain);
        } else if (condition.contains("雪")) {
            setBackgroundResource(R.drawable.bg_weather_snow);
        } else if (condition.contains("多云")) {
            setBackgroundResource(R.drawable.bg_weather_much_cloud);
        } else if (condition.contains("晴")) {
            setBackgroundResource(R.drawable.bg_weather_fine);
        } else {
            setBackgroundResource(R.drawable.bg_weather_fine);
        }
    }

    /**
     * 设置温度描述
     */
    private void setAskingTempPeriod() {
        // For example, a low of 18℃ and a high of 26℃ become "18 ~ 26°", so the ℃ is dropped from
        // the low and turned into ° on the high.
        String tempPeriod = mAskingWeather.getLowTemperature().replace("℃","") + " ~ " + mAskingWeather.getHighTemperature().replace("℃","°");
        SpannableString spannableString = new SpannableString(tempPeriod);
        //设置第一次出现的位置
        int index = tempPeriod.indexOf("~");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources()
                .getColor(R.color.weather_temp_split));
        // Spans only the single tilde character (index 3 in the example above), so only the
        // separator takes the split color.
        spannableString.setSpan(foregroundColorSpan,
                index,
                index + 1,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvAskingTempPeriod.setText(spannableString);
    }

    /**
     * 根据询问日的天气返回心情值
     */
    public int getMood() {
        // Defaults to 1; rain is checked before overcast and snow, so a condition that contains
        // both 雨 and 阴 yields 3. It reads mAskingWeather, which updateWeatherInfo sets.
        int condition = 1;
        String conditionStr = mAskingWeather.getWeatherCondition();
        if (conditionStr.contains("雨")) {
            condition = 3;
        } else if (conditionStr.contains("阴")) {
            condition = 2;
        } else if (conditionStr.contains("雪")) {
            condition = 4;
        }
        return condition;
    }

    /**
     * 目前只处理有台风预警的情况
     */
    private void setWarnImage() {
        List<WeatherPayload.AlarmBean> alarmList = mWeatherPayload.getAlarms();
        // Hidden up front so that an icon from a previous payload does not linger.
        mIvAskingWarn.setVisibility(View.GONE);
        // With no alarms the icon stays hidden.
        if (alarmList == null || alarmList.size() <= 0) {
            return;
        }

        // Only the first alarm is examined; a non-typhoon first alarm leaves the icon hidden even
        // if a later one is a typhoon alarm.
        WeatherPayload.AlarmBean alarm = alarmList.get(0);
        if (alarm.getType().contains("台风")) {
            mIvAskingWarn.setVisibility(View.VISIBLE);
            // Each of the four level names maps to its own icon; any other level hides the icon
            // again.
            switch (alarm.getLevel()) {
                case "蓝色":
                    mIvAskingWarn.setImageResource(R.drawable.ic_weather_warn_blue);
                    break;
                case "黄色":
                    mIvAskingWarn.setImageResource(R.drawable.ic_weather_warn_yellow);
                    break;
                case "橙色":
                    mIvAskingWarn.setImageResource(R.drawable.ic_weather_warn_orange);
                    break;
                case "红色":
                    mIvAskingWarn.setImageResource(R.drawable.ic_weather_warn_red);
                    break;
                default:
                    mIvAskingWarn.setVisibility(View.GONE);
                    break;
            }
        }
    }

    private void preProcess() {
        if (mWeatherList == null || mWeatherList.size() <= 0) {
            return;
        }

        List<WeatherPayload.WeatherForecastBean> weatherList = new ArrayList<>();
        // Starts as the first item, so the first item is used when no date matches.
        mAskingWeather = mWeatherList.get(0);
        for (int i = 0; i < mWeatherList.size(); i++) {
            WeatherPayload.WeatherForecastBean item = mWeatherList.get(i);

            if (item.getDate().equals(mAskingDate)) {
                mAskingWeather = item;
                if (i == 0) {
                    mAskingToday = true; // 询问当天天气，标识一下
                }
            }

            // The first two items get fixed labels for today and tomorrow; each later label is
            // built from GalderaDateUtil applied to the item's own day value.
            if (i == 0) {
                item.setDay("今天");
            } else if (i == 1) {
                item.setDay("明天");
            } else {
                item.setDay("周" + GalderaDateUtil.getFanWeek(item.getDay()));
            }
            // 最多保留14天数据
            if (i >= 14) {
                // The break comes before the add, so only indices 0 to 13 are kept, at most 14
                // items.
                break;
            }
            weatherList.add(item);
        }

        mWeatherList = weatherList;
    }

    /**
     * 显示listViewPager，展示天气列表
     */
    private void showWeatherListViewPager(List<WeatherPayload.WeatherForecastBean> weatherListData,
                                          String address,
                                          String date) {
        // The two layouts share this view and are toggled, so exactly one is visible after each
        // update.
        mllWeatherList.setVisibility(View.GONE);
        mllWeatherListFuzzy.setVisibility(View.VISIBLE);
        WeatherPageAdapter adapter = new WeatherPageAdapter(mContext,weatherListData,address,date);
        mVerticalViewPager.setAdapter(adapter);
        // All three callbacks are empty, and each call to this method adds one more listener to
        // the pager.
        mVerticalViewPager.addOnPageChangeListener(new BaseVerticalViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // updateWeatherInfo clears the page count for every payload, and only this period branch
        // sets it. The page-switch methods rely on it.
        mPageCount = adapter.getCount();
        // The indicator is shown and bound only when there is more than one page.
        if (mPageCount > 1) {
            mViewPagerIndicator.setVisibility(View.VISIBLE);
            mViewPagerIndicator.setPager(mVerticalViewPager);
        }
    }

    public boolean switchToPrevPage() {
        LogUtil2.i(TAG,"switchToPrevPage: ");
        // Also covers the single-day layout, where the page count is 0. The first-page tip is
        // spoken and nothing moves.
        if (mPageCount <= 1) {
            speakTts(R.string.discovered_device_tts_first_tip);
            return false;
        }

        // From page 0 this gives -1, which speaks the first-page tip instead of moving.
        int position = mVerticalViewPager.getCurrentItem() - 1;

        if (position >= 0) {
            mVerticalViewPager.setCurrentItem(position);
        } else {
            // 第一页，上一页提示
            speakTts(R.string.discovered_device_tts_first_tip);
        }

        // Every path of the three page-switch methods returns false.
        return false;
    }

    public boolean  switchToNextPage() {
        LogUtil2.i(TAG,"switchToNextPage: ");
        if (mPageCount <= 1) {
            speakTts(R.string.discovered_device_tts_last_tip);
            return false;
        }

        // For example, with 3 pages, asking for the next page from page 2 gives 3, which is not
        // below the page count, so the last-page tip is spoken.
        int position = mVerticalViewPager.getCurrentItem() + 1;

        if (position < mPageCount) {
            // 还有下一页，切换
            mVerticalViewPager.setCurrentItem(position);
        } else {
            // 最后一页，下一页提示
            speakTts(R.string.discovered_device_tts_last_tip);
        }

        return false;
    }

    public boolean switchToCurrentPage(int position){
        LogUtil2.i(TAG,"switchToCurrentPage: page = " + position);
        // Asking for the page already shown does nothing. An out-of-range index is also ignored,
        // with no tip, and with a page count of 0 every index is out of range.
        if (position == mVerticalViewPager.getCurrentItem()) {
            // 当前页，直接忽略
            return false;
        }

        // 有指定页，且还有上下页面，直接切入指定页面
        if (position >= 0 && position < mPageCount) {
            //切换到指定页
            mVerticalViewPager.setCurrentItem(position);
        }
        return false;
    }

    private String getFormatDate(String date) {
        // On any parse failure the input is returned unchanged. A yyyy-MM-dd string is re-printed
        // as a two-digit month, " / ", and a two-digit day.
        String formatDate = date;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dt = sdf.parse(date);
            sdf.applyPattern("MM / dd");
            formatDate = sdf.format(dt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatDate;
    }

    private void speakTts(int id) {
        // Reads the string resource and hands it to the shared TTS tool from CarLifeAudioTool.
        String tips = mContext.getResources().getString(id);
        CarLifeAudioTool.getInstance().getTtsTool().speak(tips);
    }
}
