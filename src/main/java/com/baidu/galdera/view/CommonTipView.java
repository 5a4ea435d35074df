/*
 * Shows a placeholder panel for empty content, missing network or missing location: a message, an
 * optional image and an optional retry button whose click is forwarded to a registered callback.
 * Callers first call prepareTip to store custom text, a button label or an image resource, then a
 * showTip or showTipByType variant. That call picks the message and image from the error type and
 * decides whether the image, the button or both are visible. Custom text and image are read only
 * for the default type, while a custom button label applies to every type. updateSkinView restyles
 * the button whenever it is visible.
 */
package com.baidu.galdera.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.galdera.BaiduNaviApplication;
import com.baidu.galdera.R;
import com.baidu.galdera.custom.CustomManager;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.carlife.util.DensityUtil;
import com.baidu.carlife.view.MultiImageView;

/**
 * 联网错误等页面空白展示View
 */
public class CommonTipView extends RelativeLayout {

    /** 默认空白页面*/
    public static final int TYPE_DEFAULT = 0;
    /** 无网络*/
    public static final int TYPE_NONETWORK = 1;
    /** 无定位*/
    public static final int TYPE_NOGPS = 2;

    /**
     * These mirror TYPE_DEFAULT, TYPE_NONETWORK and TYPE_NOGPS; any errorType other than 1 or 2
     * falls through to the default branch.
     */
    private final int defaultType = 0;
    private final int noNetworkType = 1;
    private final int noGpsType = 2;

    private TextView mTextView;
    private String tipText;
    private MultiImageView tipImage;
    /**
     * Zero means no custom image, so the default type shows the empty-content icon; set only by
     * prepareTip.
     */
    private int tipImageRes;
    private Button tipButton;
    /**
     * Zero means no custom label, so the button shows the reload string.
     */
    private int buttonTextRes;
    /**
     * Stays null until setCommonTipCallBack; the click listener checks for null, so taps before
     * registration do nothing.
     */
    private ButtonClickCallback clickCallback;

    public void setCommonTipCallBack(ButtonClickCallback callback) {
        clickCallback = callback;
    }

    public interface ButtonClickCallback{
        void onBtnClick();
    }

    public CommonTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public CommonTipView(Context context) {
        this(context, null);
    }

    public CommonTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化界面
     *
     * @param context
     */
    private void initView(Context context) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.common_tip_view_full_height, this, true);
        mTextView = (TextView) findViewById(R.id.tv_tip);
        tipImage = (MultiImageView) findViewById(R.id.iv_tip);
        tipButton = (Button) findViewById(R.id.btn_tip);
        tipButton.setTag("focus_handle_self");
        tipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCallback != null) {
                    clickCallback.onBtnClick();
                }
            }
        });

        /** 定制车机连接时使用另一种按钮背景 */
        if (CustomManager.getInstance().isConnectionAvailable()) {
            // updateSkinView, called next, sets the background again from SkinManager2 if the
            // button is visible at this point.
            tipButton.setBackgroundResource(R.drawable.bg_button_public_other_selector);
        }
        updateSkinView();
    }

    private void updateSkinView() {
        // Only a visible button is restyled, which is why showTipByType calls this again after
        // changing visibility.
        if (tipButton.getVisibility() == View.VISIBLE) {
            tipButton.setTextColor(SkinManager2.getInstance().getColor(R.color.cl_text_a5_bgtext));
            tipButton.setBackground(SkinManager2.getInstance().getDrawable(R.drawable.bg_button_public_other_selector));
        }
    }

    /**
     * 展示无网view 只显示图片
     */
    public void showTip() {
        showTipByType(TYPE_DEFAULT, false);
    }

    /**
     * 展示无网view
     * @param isButtonOnly false = 只显示图片；true = 只显示button
     */
    public void showTip(boolean isButtonOnly) {
        showTipByType(TYPE_DEFAULT, isButtonOnly);
    }

    /**
     * 展示无网view
     * @param isButtonOnly false = 只显示图片；true = 只显示button
     * @param isCompactMargin true = 按钮 + 图片，图片底部边距较小
     */
    public void showTip(boolean isButtonOnly, boolean isCompactMargin) {
        showTipByType(TYPE_DEFAULT, isButtonOnly, isCompactMargin);
    }

    /**
     * 根据错误类型展示无网view 只显示图片
     * @param errorType {@link CommonTipView#TYPE_DEFAULT} {@link CommonTipView#TYPE_NONETWORK}
     */
    public void showTipByType(int errorType) {
        showTipByType(errorType, false);
    }

    /**
     * 根据错误类型展示无网view
     * @param errorType 未联网或其他错误
     * @param isButtonOnly false = 只显示图片；true = 只显示button
     * @param isCompactMargin true = 按钮 + 图片，图片底部边距较小
     */
    public void showTipByType(int errorType, boolean isButtonOnly, boolean isCompactMargin) {

        // Without a compact margin this delegates to the two-argument form, so isButtonOnly is
        // honoured only then. The compact path always shows both image and button and uses a 16dp
        // bottom margin instead of 30dp.
        if (!isCompactMargin) {
            showTipByType(errorType, isButtonOnly);
            return;
        }

        // The cast requires the image's parent in the inflated layout to be a LinearLayout;
        // otherwise it throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tipImage.getLayoutParams();
        layoutParams.bottomMargin = DensityUtil.getInstance().dp2px(16);
        tipImage.setLayoutParams(layoutParams);

        tipImage.setVisibility(View.VISIBLE);
        tipButton.setVisibility(View.VISIBLE);

        if (errorType == noNetworkType) {
            mTextView.setText(R.string.common_error_nonetwork_tip_view);
            tipImage.setImageUrl(R.drawable.net_error_icon);
        } else if (errorType == noGpsType) {
            mTextView.setText(R.string.common_error_nogps);
            tipImage.setImageUrl(R.drawable.com_ic_location_unavailable);
        } else {
            setDefaultTextView();

            if (tipImageRes == 0) {
                tipImage.setImageUrl(R.drawable.com_ic_contents_empty);
            } else {
                tipImage.setImageUrl(tipImageRes);
            }
        }

        if (buttonTextRes == 0) {
            tipButton.setText(BaiduNaviApplication.getInstance().getApplicationContext().getString(R.string.common_tip_reload));
        } else {
            tipButton.setText(buttonTextRes);
        }
    }

    /**
     * 根据错误类型展示无网view
     * @param errorType 未联网或其他错误
     * @param buttonOnly false = 只显示图片；true = 只显示button
     * */
    public void showTipByType(int errorType, boolean buttonOnly) {

        // Button-only mode hides the image, so its margin and image resource are left as they
        // were.
        if (buttonOnly) {
            tipImage.setVisibility(View.GONE);
            tipButton.setVisibility(View.VISIBLE);

            if (errorType == noNetworkType) {
                mTextView.setText(R.string.common_error_nonetwork_tip_view);
            } else if (errorType == noGpsType) {
                mTextView.setText(R.string.common_error_nogps);
            } else {
                setDefaultTextView();
            }

            if (buttonTextRes == 0) {
                tipButton.setText(BaiduNaviApplication.getInstance().getApplicationContext().getString(R.string.common_tip_reload));
            } else {
                tipButton.setText(buttonTextRes);
            }
        } else {
            tipImage.setVisibility(View.VISIBLE);
            tipButton.setVisibility(View.GONE);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tipImage.getLayoutParams();
            // Resets the margin to 30dp, undoing the 16dp a previous compact call may have set.
            layoutParams.bottomMargin = DensityUtil.getInstance().dp2px(30);
            tipImage.setLayoutParams(layoutParams);

            if (errorType == noNetworkType) {
                mTextView.setText(R.string.common_error_nonetwork_tip_view);
                tipImage.setImageUrl(R.drawable.net_error_icon);
            } else if (errorType == noGpsType) {
                mTextView.setText(R.string.common_error_nogps);
                tipImage.setImageUrl(R.drawable.com_ic_location_unavailable);
            } else {
                setDefaultTextView();

                if (tipImageRes == 0) {
                    tipImage.setImageUrl(R.drawable.com_ic_contents_empty);
                } else {
                    tipImage.setImageUrl(tipImageRes);
                }
            }
        }
        updateSkinView();
    }

    private void setDefaultTextView() {
        // Null or empty custom text falls back to the generic empty message.
        if (TextUtils.isEmpty(tipText)) {
            mTextView.setText(BaiduNaviApplication.getInstance().getApplicationContext().getString(R.string.common_error_empty));
        } else {
            mTextView.setText(tipText);
        }
    }

    /** 按钮点击*/
    public void click() {
        // performClick runs the listener set in initView, so this reaches the callback just as a
        // tap would.
        tipButton.performClick();
    }

    /**
     * 设置提示文字
     * @param text 提示文字资源
     */
    public void prepareTip(int text) {
        prepareTip(text, 0);
    }

    /**
     * 设置提示文字及按钮文字或图片
     * @param text 提示文字资源
     * @param buttonText 按钮文字或图片资源
     */
    public void prepareTip(int text, int buttonText) {
        // The resource id is turned into text at once through the application's resources.
        prepareTip(BaiduNaviApplication.getInstance().getString(text), buttonText);
    }

    /**
     * 设置提示文字、按钮文字及图片
     * @param text 提示文字资源
     * @param buttonText 按钮文字或图片资源
     * @param image 图片资源
     */
    public void prepareTip(int text, int buttonText, int image) {
        prepareTip(BaiduNaviApplication.getInstance().getString(text), buttonText, image);
    }

    /**
     * 设置提示文字及按钮文字或图片
     * @param text 提示文字
     * @param buttonText 按钮文字或图片资源
     */
    public void prepareTip(String text, int buttonText) {
        prepareTip(text, buttonText, 0);
    }

    /**
     * 设置提示文字、按钮文字及图片
     * @param text 提示文字
     * @param button 字符串资源作为按钮文字，图片资源作为提示图片，其他则清空
     * @param image 非0时作为提示图片
     */
    public void prepareTip(String text, int button, int image) {
        // The button id is classified by resource type: a string id becomes the button label, a
        // drawable id becomes the tip image, and 0 or any other type clears both. A string id
        // leaves an earlier image in place, and a drawable id leaves an earlier label. A non-zero
        // image then overrides; for example, prepareTip(text, drawableA, drawableB) ends with
        // tipImageRes = drawableB.
        tipText = text;
        int buttonResType = getResourceKind(button);
        if (buttonResType == 1) {
            buttonTextRes = button;
        } else if (buttonResType == 2) {
            tipImageRes = button;
        } else {
            tipImageRes = 0;
            buttonTextRes = 0;
        }
        if (image != 0) {
            tipImageRes = image;
        }
        // Stored values take effect only at the next showTip call; here only the button style is
        // refreshed.
        updateSkinView();
    }

    /** 资源类型：1 = string，2 = drawable，其他 = 0 */
    private int getResourceKind(int resourceId) {
        // An id of 0 returns 0 without looking anything up.
        if (resourceId == 0) {
            return 0;
        }
        int result = 0;
        // An id unknown to the app's resources throws NotFoundException; it is swallowed, so the
        // result stays 0 and prepareTip clears both stored ids.
        try {
            String resourceType = BaiduNaviApplication.getInstance().getResources().getResourceTypeName(resourceId);
            if ("string".equals(resourceType)) {
                result = 1;
            } else if ("drawable".equals(resourceType)) {
                result = 2;
            }
        } catch (Resources.NotFoundException e) {
        }
        return result;
    }

    /**
     * Exposes the button so callers can move focus to it.
     */
    public View getFocusView() {
        return tipButton;
    }

}
