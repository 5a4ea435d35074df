/*
 * A custom FrameLayout that draws a weather bubble for a place along a long-distance route. It
 * inflates one layout that holds two alternative containers: a large one with an icon, a place or
 * road label, the temperature and road-condition text, and a small one with only an icon.
 * updateView fills one container and hides the other, but only when MeteorUtils accepts the info;
 * otherwise the view keeps whatever it showed before. getContentSizeBundle reports the measured
 * size of the chosen container, so it needs a prior measure pass. Both containers load their icon
 * through BNImageLoader, with a local drawable as fallback.
 */
package com.baidu.navisdk.module.longdistance;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.navisdk.R;
import com.baidu.navisdk.model.datastruct.MeteorInfo;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.util.navimageloader.BNDisplayImageOptions;
import com.baidu.navisdk.util.navimageloader.BNImageLoader;

/**
 * <p>
 * Description:长途天气路况气泡
 */
public class MeteorBubbleView extends FrameLayout {

    /**
     * Kept only so initView can look up the LayoutInflater service.
     */
    private Context mContext;

    private LinearLayout bigWeatherContainer;
    private ImageView bigWeatherIcon;
    private TextView cityName;
    private TextView temperature;
    private TextView pavementDescribe;
    private TextView visibilityDescribe;
    private LinearLayout pavementInfo;

    private FrameLayout smallWeatherContainer;
    private ImageView smallWeatherIcon;

    public MeteorBubbleView(@NonNull Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public MeteorBubbleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public MeteorBubbleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * Inflates the layout with this view as parent, so its children become children of this
     * FrameLayout. The findViewById lookups must come after the inflate. If the inflater service
     * is missing, nothing is inflated, the lookups return null, and getContentWidth/Height fall
     * back to 0.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            inflater.inflate(R.layout.nsdk_layout_rr_navi_pass_meteor_info, this);
        }
        bigWeatherContainer = findViewById(R.id.big_weather_container);
        bigWeatherIcon = findViewById(R.id.big_weather_icon);
        cityName = findViewById(R.id.city_name);
        temperature = findViewById(R.id.temp);
        pavementDescribe = findViewById(R.id.pavement_describe);
        visibilityDescribe = findViewById(R.id.visibility_describe);
        pavementInfo = findViewById(R.id.pavement_info);

        smallWeatherContainer = findViewById(R.id.small_weather_container);
        smallWeatherIcon = findViewById(R.id.small_weather_icon);
    }

    /**
     * Returns early without touching any view when the info is rejected, so stale content stays on
     * screen. index is read only in small mode, to pick the left or right bubble background.
     */
    public void updateView(MeteorInfo info, boolean isBigBubble, int index) {
        if (!MeteorUtils.isShouldShowThisMeteor(info)) {
            return;
        }

        if (isBigBubble) {
            bigWeatherContainer.setVisibility(View.VISIBLE);
            smallWeatherContainer.setVisibility(View.GONE);

            setWeatherIcon(bigWeatherIcon, info.weatherInfo.iconUrl, MeteorUtils.getWeatherDrawableId(info.weatherInfo.climate));
            // 大气泡显示
            if (info.type == 0) {
                cityName.setText(info.locationInfo.cityName);
                pavementInfo.setVisibility(View.GONE);
            } else {
                // Both an empty road name and the placeholder road name fall back to the plain
                // city label.
                boolean noRoadName = TextUtils.isEmpty(info.pavementUgcInfo.roadName) ||
                        TextUtils.equals(info.pavementUgcInfo.roadName, "无名路");
                String name = info.locationInfo.cityName;
                // Strips a trailing "市" from the city name. The shortened name is used only inside
                // the road label; the city-only label keeps the full name.
                if (name != null && name.length() > 0 && TextUtils.equals("市", name.substring(name.length() - 1))) {
                    name = name.substring(0, name.length() - 1);
                }
                StringBuilder sb = new StringBuilder();
                if (noRoadName) {
                    sb.append(info.locationInfo.cityName);
                } else {
                    sb.append(info.pavementUgcInfo.roadName);
                    sb.append("(");
                    sb.append(name);
                    sb.append("段)");
                    // For example, an 8-character road name with a 2-character city gives 8 + 1 +
                    // 2 + 2 = 13 characters. Since 13 > 12, the first 11 are kept and "..." is
                    // appended, giving 14. The city-only label is never truncated.
                    if (sb.length() > 12) {
                        sb.delete(11, sb.length());
                        sb.append("...");
                    }
                }
                cityName.setText(sb.toString());

                // Serious road reports turn both description lines red; all others use dark grey.
                // Both colours are set on every call because the view may be reused for another
                // item.
                if (info.isSeriousPavementUgc()) {
                    pavementDescribe.setTextColor(Color.parseColor("#D0021B"));
                    visibilityDescribe.setTextColor(Color.parseColor("#D0021B"));
                } else {
                    pavementDescribe.setTextColor(Color.parseColor("#333333"));
                    visibilityDescribe.setTextColor(Color.parseColor("#333333"));
                }

                if (!TextUtils.isEmpty(info.pavementUgcInfo.description)) {
                    pavementDescribe.setText(info.pavementUgcInfo.description);
                    pavementDescribe.setVisibility(View.VISIBLE);
                } else {
                    pavementDescribe.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(info.pavementUgcInfo.visDescription)) {
                    visibilityDescribe.setText(info.pavementUgcInfo.visDescription);
                    visibilityDescribe.setVisibility(View.VISIBLE);
                } else {
                    visibilityDescribe.setVisibility(View.GONE);
                }

                // 路面和能见度都为空的时候，隐藏布局；有一个不为空则显示布局
                if (TextUtils.isEmpty(info.pavementUgcInfo.description) && TextUtils.isEmpty(info.pavementUgcInfo.visDescription)) {
                    pavementInfo.setVisibility(View.GONE);
                } else {
                    pavementInfo.setVisibility(View.VISIBLE);
                }
            }

            // The temperature is set for type 0 and for road-report items alike.
            temperature.setText(info.weatherInfo.temperature);
        } else {
            bigWeatherContainer.setVisibility(View.GONE);
            smallWeatherContainer.setVisibility(View.VISIBLE);
            // 偶数显示右边气泡，奇数显示左边气泡
            if (index % 2 == 0) {
                // For a negative odd index, Java's % gives -1, which still takes the else branch,
                // so the left/right choice stays consistent for negative values.
                smallWeatherContainer.setBackgroundDrawable(
                        BNStyleManager.getDrawable(R.drawable.nsdk_rr_pass_weather_small_right_bubble));
            } else {
                smallWeatherContainer.setBackgroundDrawable(
                        BNStyleManager.getDrawable(R.drawable.nsdk_rr_pass_weather_small_left_bubble));
            }
            setWeatherIcon(smallWeatherIcon, info.weatherInfo.iconUrl, MeteorUtils.getWeatherDrawableId(info.weatherInfo.climate));
        }
    }

    /**
     * Left and top are always 0, so the bundle describes a rectangle anchored at the origin with
     * the container's measured size. It reads the container named by the flag, not the one
     * currently visible. The caller should pass the same flag as the last updateView call, after
     * layout has measured the view.
     */
    public Bundle getContentSizeBundle(boolean isBigBubble) {
        Bundle bundle = new Bundle();
        bundle.putInt("l", 0);
        bundle.putInt("r", getContentWidth(isBigBubble));
        bundle.putInt("t", 0);
        bundle.putInt("b", getContentHeight(isBigBubble));
        return bundle;
    }

    /**
     * Returns 0 when the matching container was never found or has not been measured yet.
     */
    private int getContentWidth(boolean isBigBubble) {
        if (isBigBubble && bigWeatherContainer != null) {
            return bigWeatherContainer.getMeasuredWidth();
        } else if (!isBigBubble && smallWeatherContainer != null) {
            return smallWeatherContainer.getMeasuredWidth();
        }
        return 0;
    }

    private int getContentHeight(boolean isBigBubble) {
        if (isBigBubble && bigWeatherContainer != null) {
            return bigWeatherContainer.getMeasuredHeight();
        } else if (!isBigBubble && smallWeatherContainer != null) {
            return smallWeatherContainer.getMeasuredHeight();
        }
        return 0;
    }

    /**
     * The climate-based drawable is shown while the image loads and stays in place if loading
     * fails. A missing url therefore still leaves a sensible icon. New options are built on every
     * call.
     */
    private void setWeatherIcon(ImageView imageView, String url, int defaultRes) {
        BNDisplayImageOptions options = new BNDisplayImageOptions.Builder()
                .showImageOnFail(defaultRes)
                .showImageOnLoading(defaultRes)
                .build();

        BNImageLoader.getInstance().displayImage(url, imageView, options);
    }
}
