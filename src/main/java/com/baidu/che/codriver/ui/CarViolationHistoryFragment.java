/*
 * Shows a violation history list. onCreateContentView inflates the layout, binds the row container
 * and the empty-state text, then starts a search request. Its success callback inflates one row
 * per endorsement, showing formatted time, penalty, score, content and place, and appends each row
 * to the container. A null or empty endorsement list shows the empty-state text instead. The error
 * callback has an empty body, so a failed request leaves the screen as it was.
 */
package com.baidu.che.codriver.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.che.codriver.violation.model.GalderaCarViolationSearchModel;
import com.baidu.che.codriver.violation.request.GalderaCarViolationSearchRequest;
import com.baidu.navi.fragment.ContentFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Fragment counterpart of the violation history screen. It uses the same layouts and row filling,
 * and gets its data from GalderaCarViolationSearchRequest.
 */
public class CarViolationHistoryFragment extends ContentFragment {

    LinearLayout historyContent;
    Context mContext;
    TextView mTvNullTips;
    /**
     * Each row reassigns these fields, so after the loop they point at the views of the last row
     * added.
     */
    TextView time, money, score, content, place;

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        mContentView = inflater.inflate(R.layout.activity_car_violation_history, null);
        setCommonTitleBar(mContentView, "历史记录");
        mContext = getContext();
        // initView reads mContentView, so it must follow the inflate; it must also come before the
        // request, whose callback writes into historyContent and mTvNullTips.
        initView();

        GalderaCarViolationSearchRequest mRequest = new GalderaCarViolationSearchRequest(new GalderaCarViolationSearchRequest.Callback() {

            @Override
            public void onSuccessViolation(GalderaCarViolationSearchModel result) {

                // Uses mContext, captured from getContext() when the view was created.
                LayoutInflater inflaters = LayoutInflater.from(mContext);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                // A null or empty list goes to the else branch and only shows the empty-state
                // text.
                if (result.endorsements != null && result.endorsements.size() > 0){
                    for (GalderaCarViolationSearchModel.BreakInfo breakInfo : result.endorsements){
                        View cellView = inflaters.inflate(R.layout.violation_history_item, null);
                        time = (TextView) cellView.findViewById(R.id.history_item_time);
                        money = (TextView) cellView.findViewById(R.id.history_item_money);
                        score = (TextView) cellView.findViewById(R.id.history_item_score);
                        content = (TextView) cellView.findViewById(R.id.history_item_content);
                        place = (TextView) cellView.findViewById(R.id.history_item_place);
                        // The timestamp is in seconds and Date wants milliseconds. The 1000L keeps
                        // the product in long arithmetic: 1,600,000,000 seconds becomes
                        // 1,600,000,000,000 ms, which would overflow an int. The text uses the
                        // device's default time zone.
                        String d = format.format(new Date( breakInfo.timestamp * 1000L));
                        time.setText(d);
                        // Appending "" turns the number into a CharSequence, so setText does not
                        // take the int as a string resource id.
                        money.setText(breakInfo.penalties + "");
                        score.setText(breakInfo.score + "");
                        content.setText(breakInfo.content);
                        place.setText(breakInfo.place);
                        // Rows are appended without clearing existing children, so a second
                        // successful callback would add its rows after the first set.
                        historyContent.addView(cellView);
                    }
                    mTvNullTips.setVisibility(View.GONE);
                }else{
                    mTvNullTips.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onErrorViolation(int errorType, String message) {

            }


        }, true);
        mRequest.execute();
        return mContentView;
    }

    private void initView(){
        historyContent = (LinearLayout) mContentView.findViewById(R.id.violation_history_content);
        mTvNullTips = (TextView) mContentView.findViewById(R.id.tv_null_tips);
    }

    @Override
    protected void onUpdateSkin() {
        super.onUpdateSkin();
    }

    @Override
    protected void onUpdateStyle(boolean isLand) {

    }

    @Override
    protected void onUpdateOrientation(int orientation) {

    }

    @Override
    protected void onInitView() {

    }
}
