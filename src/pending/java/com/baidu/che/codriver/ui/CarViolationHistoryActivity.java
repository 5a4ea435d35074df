/*
 * Shows a violation history list. init sets the layout and title, binds the row container and the
 * empty-state text, and then runs a CarViolationSearchRequest. The onSuccess overload that
 * receives the model adds one row per endorsement, or shows the empty-state text when there are
 * none. The onSuccess overload that takes a String and the onError callback both have empty
 * bodies, so those outcomes leave the screen unchanged.
 */
package com.baidu.che.codriver.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.che.codriver.R;
import com.baidu.che.codriver.violation.model.CarViolationSearchModel;
import com.baidu.che.codriver.violation.request.CarViolationSearchRequest;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CarViolationHistoryActivity extends BaseActivity {

    LinearLayout historyContent;
    Context mContext;
    TextView mTvNullTips;
    TextView time, money, score, content, place;
    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_car_violation_history);
        initTitleBar("历史记录");
        // The activity serves as the context for the request and for inflating rows.
        mContext = this;
        // Must follow setContentView, since initView looks views up in the activity's content, and
        // must precede the request, whose callback uses them.
        initView();

        CarViolationSearchRequest mRequest = new CarViolationSearchRequest(mContext,
                new CarViolationSearchRequest.Callback() {
                    // The callback has two onSuccess overloads told apart by parameter type; only
                    // the model overload draws rows.
                    @Override
                    public void onSuccess(String tips) {

                    }

                    @Override
                    public void onSuccess(CarViolationSearchModel result) {

                        LayoutInflater inflaters = LayoutInflater.from(mContext);
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        // A null or empty endorsement list skips the loop and shows the
                        // empty-state text.
                        if (result.endorsements != null && result.endorsements.size() > 0){
                            for (CarViolationSearchModel.BreakInfo breakInfo : result.endorsements){
                                View cellView = inflaters.inflate(R.layout.violation_history_item, null);
                                time = (TextView) cellView.findViewById(R.id.history_item_time);
                                money = (TextView) cellView.findViewById(R.id.history_item_money);
                                score = (TextView) cellView.findViewById(R.id.history_item_score);
                                content = (TextView) cellView.findViewById(R.id.history_item_content);
                                place = (TextView) cellView.findViewById(R.id.history_item_place);
                                // Converts seconds to milliseconds in long arithmetic; for
                                // example, 1,600,000,000 becomes 1,600,000,000,000, which is
                                // beyond int range.
                                String d = format.format(new Date( breakInfo.timestamp * 1000L));
                                time.setText(d);
                                // Appending "" makes a CharSequence, so the number is not read as
                                // a string resource id.
                                money.setText(breakInfo.penalties + "");
                                score.setText(breakInfo.score + "");
                                content.setText(breakInfo.content);
                                place.setText(breakInfo.place);
                                // Each row is appended in the order the list gives, without
                                // clearing earlier rows.
                                historyContent.addView(cellView);
                            }
                            mTvNullTips.setVisibility(View.GONE);
                        }else{
                            mTvNullTips.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(String tips) {

                    }
                }, true);
        mRequest.execute();
    }

    private void initView(){
        historyContent = (LinearLayout) findViewById(R.id.violation_history_content);
        mTvNullTips = (TextView) findViewById(R.id.tv_null_tips);
    }
}
