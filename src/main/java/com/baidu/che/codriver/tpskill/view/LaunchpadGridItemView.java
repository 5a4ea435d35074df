/*
 * Shows one launchpad icon cell with a message-count badge. setLaunchpadItem reloads the icon only
 * when the image URL changes, then refreshes the badge. Tapping the icon hides a visible badge,
 * tells ThirdPartySkillManager to clear the item's local count, and reports the click. Icon loads
 * go through loadNetImageWithRetry, whose counted attempts are capped and reset for each new URL;
 * checkReloadIcon asks for an uncounted reload while the image is not marked loaded.
 */
package com.baidu.che.codriver.tpskill.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.iov.image.ImageLoader2;
import com.baidu.che.codriver.module.thirdpartyskill.ThirdPartySkillManager;
import com.baidu.che.codriver.module.thirdpartyskill.payload.LaunchpadChangedPayload;
import com.baidu.che.codriver.module.thirdpartyskill.payload.LaunchpadItem;
import com.baidu.che.codriver.R;
import com.baidu.che.codriver.tpskill.utils.LaunchpadStaticUtil;
import com.baidu.che.codriver.tpskill.utils.WeakHandler;
import com.baidu.che.codriver.util.LogUtil;

import java.util.Objects;

/**
 * 启动台全部技能中单个view
 */
public class LaunchpadGridItemView extends ConstraintLayout {

    private static final String TAG = "LaunchpadGridItemView";
    /**
     * Cap on counted loads; the counter passes the check from 0 through 100, so up to 101 counted
     * loads run per URL before further ones are refused.
     */
    private static final int mIconNetMaxRetryTimes = 100;
    private int mIconNetRetryTimes = 0;
    private ImageView mIconImageView;
    private Runnable mIconNetRetryRunnable;
    private final WeakHandler mIconNetRetryHandler = new WeakHandler();
    /**
     * Reset to false on each URL change; checkReloadIcon reloads only while this is false.
     */
    private boolean mImageLoaded;
    private LaunchpadItem launchpadItem;
    private TextView tvBadge;

    public LaunchpadGridItemView(Context context) {
        super(context);
        initView();
    }

    public LaunchpadGridItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_holder_launchpad, this, true);
        mIconImageView = findViewById(R.id.image_icon);
        tvBadge = findViewById(R.id.image_icon_badge);
        // Only the icon image takes clicks, not the whole cell, and launchpadItem must be set
        // before the first tap because its id is read here.
        mIconImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击时去掉角标
                if (tvBadge.getVisibility() == View.VISIBLE) {
                    tvBadge.setVisibility(GONE);
                    ThirdPartySkillManager.getInstance().clearLocalMessageCount(launchpadItem, LaunchpadChangedPayload.ItemType.QUICKSTARTBAR);
                }
                LaunchpadStaticUtil.quickstartBarClickEvent(launchpadItem.id);
            }
        });
    }

    public void setLaunchpadItem(LaunchpadItem item) {
        if (item == null) {
            return;
        }

        // Objects.equals lets two null URLs count as unchanged; the first item always counts as a
        // change because no earlier item exists.
        boolean iconChange = launchpadItem == null || item == null || !Objects.equals(launchpadItem.imageUrl, item.imageUrl);
        launchpadItem = item;
        if (iconChange) {
            setImageUrl();
        }
         setMessageNumber(item.messageNumber);
    }

    /**
     * Examples: 5 shows "5", 150 shows "99+", and 0 or any negative number hides the badge.
     */
    public void setMessageNumber(int number) {
        if (number > 0 && number <= 99) {
            tvBadge.setText(String.valueOf(number));
            tvBadge.setVisibility(View.VISIBLE);
        } else if (number > 99) {
            tvBadge.setText("99+");
            tvBadge.setVisibility(View.VISIBLE);
        } else if (number <= 0) {
            tvBadge.setVisibility(View.GONE);
        }
    }

    private void setImageUrl() {
        // A null URL leaves whatever image was shown before.
        if (launchpadItem == null || launchpadItem.imageUrl == null) {
            return;
        }
        LogUtil.i(TAG, "setImageUrl: " + launchpadItem.imageUrl);
        // Resetting the counter and dropping any pending retry gives each new URL a fresh budget
        // of attempts.
        mIconNetRetryTimes = 0;
        mImageLoaded = false;
        if (mIconNetRetryRunnable != null) {
            mIconNetRetryHandler.removeCallbacks(mIconNetRetryRunnable);
        }
        loadNetImageWithRetry(launchpadItem.imageUrl, mIconImageView, true);
    }

    public void checkReloadIcon() {
        // The load is passed false, so it neither checks nor uses up the retry budget;
        // launchpadItem must be non-null here.
        if (!mImageLoaded) {
            LogUtil.i(TAG, "checkReloadIcon， mImageLoaded = false");
            loadNetImageWithRetry(launchpadItem.imageUrl, mIconImageView, false);
        }
    }

    private void loadNetImageWithRetry(final String imageUrl, final ImageView imageView, final boolean recordRetryCount) {
        // Only counted calls check the cap and increment the counter; an uncounted call skips
        // both.
        if (recordRetryCount) {
            if (mIconNetRetryTimes > mIconNetMaxRetryTimes) {
                LogUtil.i(TAG, "loadNetImageWithRetry, exceed the maximum times: " + mIconNetMaxRetryTimes + ", imageUrl" + imageUrl);
                return;
            }
            mIconNetRetryTimes++;
        }
        // The previous retry runnable is removed from the handler before being replaced, so at
        // most one is pending; the new one would reload with counting turned on.
        mIconNetRetryHandler.removeCallbacks(mIconNetRetryRunnable);
        mIconNetRetryRunnable = new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "loadNetImageWithRetry, retry runnable: " + imageUrl + ", recordRetryCount:" + recordRetryCount);
                loadNetImageWithRetry(imageUrl, imageView, true);
            }
        };
        ImageLoader2.load(getContext(), imageView, imageUrl);
    }
}
