/*
 * Draws a weather bubble for a city on a route, in a big form (icon, city name, climate and
 * temperature text) or a small form (icon only). Each constructor stores the context and inflates
 * one layout that holds both forms, then caches the child views. updateView shows one form, hides
 * the other and fills it in. getContentSizeBundle reports the measured size of the chosen form as
 * l/t/r/b bounds, so it is only non-zero after a measure pass. Icons load from a URL, with a local
 * drawable picked by climate shown meanwhile.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.longdistance.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.longdistance.MeteorUtils;
import com.baidu.navisdk.module.routeresult.logic.longdistance.CarPassCityInfo;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.util.navimageloader.BNDisplayImageOptions;
import com.baidu.navisdk.util.navimageloader.BNImageLoader;

/**
 * 途经城市天气气泡（大、小两种样式）
 */
public class CarPassWeatherView extends FrameLayout {

    /**
     * Set by every constructor before initView runs, because initView reads it to get the layout
     * inflater.
     */
    private Context mContext;

    // container
    private LinearLayout bigWeatherContainer; // 大气泡：包括天气图标、城市名称等
    private FrameLayout smallWeatherContainer; // 小气泡：只包括天气图标
    // 大气泡上显示的内容
    private ImageView bigWeatherIcon; // 天气图标
    private TextView cityName; // 城市名称
    private TextView weatherDescribe; // 天气和气温描述
    // 小气泡上显示的内容
    private ImageView smallWeatherIcon; // 天气图标


    public CarPassWeatherView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public CarPassWeatherView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public CarPassWeatherView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }


    /**
     * init view
     */
    private void initView() {
        // If the inflater service is null, nothing is inflated and every findViewById below
        // returns null, so all view fields stay null.
        LayoutInflater mInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (mInflater != null) {
            mInflater.inflate(R.layout.nsdk_layout_rr_navi_pass_weather_info, this);
        }

        // Both containers live in the same inflated layout, and updateView toggles their
        // visibility so that only one form shows at a time.
        bigWeatherContainer = (LinearLayout) findViewById(R.id.big_weather_container);
        bigWeatherIcon = (ImageView) findViewById(R.id.big_weather_icon);
        cityName = (TextView) findViewById(R.id.city_name);
        weatherDescribe = (TextView) findViewById(R.id.weather_describe);

        smallWeatherContainer = (FrameLayout) findViewById(R.id.small_weather_container);
        smallWeatherIcon = (ImageView) findViewById(R.id.small_weather_icon);
    }


    /**
     * 更新数据，刷新界面显示
     *
     * @param isShowBigView 是否展示大气泡UI
     * @param position      当前气泡位置
     */
    public void updateView(CarPassCityInfo cityInfo, boolean isShowBigView, int position) {
        // An early return changes nothing, so whatever form and content were shown before stay on
        // screen.
        if (cityInfo == null) {
            // 天气信息为空，不展示
            return;
        }
        if (!MeteorUtils.isShouldShowThisWeather(cityInfo.mClimate)) {
            // 该天气不需要展示
            return;
        }
        if (isShowBigView) {
            // The big form sets its icon, city name and text together, for example climate X and
            // temperature Y give the text "途经时X Y".
            bigWeatherContainer.setVisibility(VISIBLE);
            smallWeatherContainer.setVisibility(GONE);

            // update big city view
            setWeatherIcon(bigWeatherIcon, cityInfo.mIconUrl, MeteorUtils.getWeatherDrawableId(cityInfo.mClimate));
            cityName.setText(cityInfo.mCityName);
            String describe = "途经时" + cityInfo.mClimate + " " + cityInfo.mTemperature;
            weatherDescribe.setText(describe);
        } else {
            // Odd positions get the right-side bubble, so position 3 gets the right bubble while 0
            // and 2 get the left. A negative odd position such as -1 has a remainder of -1, which
            // is not 0, so it also gets the right bubble.
            bigWeatherContainer.setVisibility(GONE);
            smallWeatherContainer.setVisibility(VISIBLE);
            // 小气泡左右气泡背景不同，根据位置动态设置背景
            if (position % 2 != 0) {
                // 奇数位置，展示右边的气泡背景
                smallWeatherContainer.setBackgroundDrawable(BNStyleManager.getDrawable(R.drawable.nsdk_rr_pass_weather_small_right_bubble));
            } else {
                // 偶数，展示左边的背景
                smallWeatherContainer.setBackgroundDrawable(BNStyleManager.getDrawable(R.drawable.nsdk_rr_pass_weather_small_left_bubble));
            }
            // update small city view
            setWeatherIcon(smallWeatherIcon, cityInfo.mIconUrl, MeteorUtils.getWeatherDrawableId(cityInfo.mClimate));
        }
    }

    /**
     * 获取气泡显示内容的边界大小
     *
     * @return l t r b
     */
    public Bundle getContentSizeBundle(boolean isShowBigView) {
        // Left and top are always 0, so r and b are just the width and height of the chosen
        // container.
        Bundle bundle = new Bundle();
        bundle.putInt("l", 0);
        bundle.putInt("r", getContentWidth(isShowBigView));
        bundle.putInt("t", 0);
        bundle.putInt("b", getContentHeight(isShowBigView));
        return bundle;
    }

    /**
     * 获取当前显示气泡的宽度
     */
    private int getContentWidth(boolean isShowBigView) {
        // The flag picks which container is measured. A null container, or one that has not been
        // measured yet, gives 0.
        int width = 0;
        if (isShowBigView && bigWeatherContainer != null) {
            width = bigWeatherContainer.getMeasuredWidth();
        } else if (!isShowBigView && smallWeatherContainer != null) {
            width = smallWeatherContainer.getMeasuredWidth();
        }
        return width;
    }

    /**
     * 获取当前显示气泡的高度
     */
    private int getContentHeight(boolean isShowBigView) {
        int height = 0;
        if (isShowBigView && bigWeatherContainer != null) {
            height = bigWeatherContainer.getMeasuredHeight();
        } else if (!isShowBigView && smallWeatherContainer != null) {
            height = smallWeatherContainer.getMeasuredHeight();
        }
        return height;
    }

    /**
     * The same climate drawable serves as both the loading and the failure image, so it shows
     * until the URL image arrives and stays there if loading fails.
     */
    private void setWeatherIcon(ImageView imageView, String uri, int placeholderId) {
        BNDisplayImageOptions options = new BNDisplayImageOptions.Builder()
                .showImageOnFail(placeholderId)
                .showImageOnLoading(placeholderId).build();
        BNImageLoader.getInstance().displayImage(uri, imageView, options);
    }

}
