/*
 * Card view for a stock reply in the conversation list. After XML inflation it looks up a title
 * TextView and a NetworkImageView. updateQrCodeInfo then fills the title from the model's content
 * and loads the image at the stock data's kurl through the shared Volley image loader.
 * updateQrCodeInfo relies on onFinishInflate having run first, since both child views are found
 * only there.
 */
package com.baidu.che.codriver.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.baidu.galdera.R;
import com.baidu.che.codriver.protocol.data.nlp.CarlifeStockData;
import com.baidu.che.codriver.ui.model.GalderaConversationBaseModel;
import com.baidu.che.codriver.ui.model.StockConversationModel;
import com.baidu.che.codriver.util.BitmapCacheManager;
import com.baidu.che.codriver.util.GalderaLogUtil;

public class GalderaStockCardView extends LinearLayout {
    public static final String TAG = GalderaStockCardView.class.getSimpleName();

    private Context mContext;
    private TextView mTextView;
    private NetworkImageView mStrockPic;

    public GalderaStockCardView(Context context) {
        super(context, null);
        mContext = context;
    }

    public GalderaStockCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
    }

    public GalderaStockCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only once inflation finishes, so the lookups happen here rather than in
        // the constructors.
        initViews();
    }

    private void initViews() {
        mTextView = (TextView) findViewById(R.id.stock_title);
        mStrockPic = (NetworkImageView) findViewById(R.id.stock_pic);
    }

    /**
     * The model must be a StockConversationModel: the cast sits outside the try, so any other type
     * throws ClassCastException to the caller. A null child view or null mStockData raises a
     * NullPointerException that is caught and logged, which can leave the card partly filled.
     */
    public void updateQrCodeInfo(GalderaConversationBaseModel model) {
        GalderaLogUtil.d(TAG, "updateQrCodeInfo");
        CarlifeStockData mStockData = ((StockConversationModel) model).mStockData;
        try {
            mTextView.setText(model.content);
            // A null or empty kurl leaves whatever image the view already shows.
            if (!TextUtils.isEmpty(mStockData.kurl)) {
                mStrockPic.setImageUrl(mStockData.kurl, BitmapCacheManager.getImageLoader());
            }
        } catch (NullPointerException e) {
            GalderaLogUtil.e("GalderaConversationAdapter", e.getMessage().toString());
        }
    }
}
