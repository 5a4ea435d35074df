/*
 * Adapts two lists for one Android list: queue entries first, then cafe entries after them.
 * getCount adds both sizes. getItem maps a position into the queue list or, past its end, into the
 * cafe list, and getItemViewType reports the same split so recycled rows always match their
 * layout. getView inflates one of two layouts and caches its views in a shared holder type. It
 * fills queue rows with state, distance and wait figures, and cafe rows with logo, rating, price,
 * style, distance and queue notice. Queue rows may show a button that passes the cafe name to the
 * LayoutProvider search.
 */
package com.baidu.galdera.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.galdera.BaiduNaviApplication;
import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.R;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.screen.LayoutProvider;
import com.baidu.galdera.logic.DistanceCache;
import com.baidu.galdera.model.FoodCafeModel;
import com.baidu.galdera.model.FoodQueueModel;
import com.baidu.galdera.util.ListUtils;
import com.baidu.galdera.util.SkinResourceHelper;
import com.baidu.carlife.view.MultiImageView;

import java.util.ArrayList;
import java.util.List;

public class FoodListAdapter extends BaseAdapter {

    private GalderaActivity mActivity;

    private LayoutInflater inflater;

    /**
     * Queue entries, always placed before every cafe entry in the combined positions.
     */
    private List<FoodQueueModel> queueList = new ArrayList<FoodQueueModel>();

    /**
     * Cafe entries, shown after all queue entries.
     */
    private List<FoodCafeModel> cafeList = new ArrayList<FoodCafeModel>();

    /**
     * Receives a name search when a queue row's button is pressed.
     */
    private LayoutProvider searchListener;

    public FoodListAdapter(Context context, LayoutProvider searchListener) {
        this.inflater = LayoutInflater.from(context);
        this.searchListener = searchListener;
    }

    /**
     * Replaces the queue entries with a copy. A null or empty list is ignored, so the previous
     * entries stay.
     */
    public void setQueueList(List<FoodQueueModel> list) {
        if (ListUtils.isNotEmpty(list)) {
            queueList.clear();
            queueList.addAll(list);
        }
    }

    /**
     * Same rule as setQueueList, applied to the cafe entries.
     */
    public void setCafeList(List<FoodCafeModel> list) {
        if (ListUtils.isNotEmpty(list)) {
            cafeList.clear();
            cafeList.addAll(list);
        }
    }

    /**
     * Type 0 marks queue rows and type 1 cafe rows, following the split in getItem.
     * getViewTypeCount must cover both values so the list keeps recycled views apart by type.
     */
    @Override
    public int getItemViewType(int position) {
        if (queueList != null && position < queueList.size()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        int n = 0;
        if (cafeList != null) {
            n += cafeList.size();
        }
        if (queueList != null) {
            n += queueList.size();
        }
        return n;
    }

    /**
     * Positions below the queue size map to queue entries; the rest map to cafe entries offset by
     * that size. With 2 queue and 3 cafe entries, the count is 5 and position 3 gives cafeList
     * index 1.
     */
    @Override
    public Object getItem(int position) {
        int c = 0;
        if (queueList != null) {
            c = queueList.size();
            if (position < c) {
                return queueList.get(position);
            }
        }

        if (cafeList != null) {
            return cafeList.get(position - c);
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FoodViewHolder holder = null;
        // A new holder gets only the views of the chosen layout, and the other layout's fields
        // stay null. Type-based recycling only hands back views of the same type, so each row
        // finds the fields it uses.
        if (convertView == null) {
            holder = new FoodViewHolder();
            if (getItemViewType(position) == 1) {
                convertView = inflater.inflate(R.layout.item_food_cafe, parent, false);

                holder.logoView = (MultiImageView) convertView.findViewById(R.id.iv_logo);

                holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);

                holder.ratingBar = (RatingBar) convertView.findViewById(R.id.rb_score);
                holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
                holder.styleView = (TextView) convertView.findViewById(R.id.tv_style);
                holder.waitNumView = (TextView) convertView.findViewById(R.id.tv_waitnum);
                holder.noticeView = (TextView) convertView.findViewById(R.id.tv_notice);
                holder.tempView = (TextView) convertView.findViewById(R.id.tv_temp);
                holder.distantView = (TextView) convertView.findViewById(R.id.tv_distant);

                convertView.setTag(holder);
            } else {

                convertView = inflater.inflate(R.layout.item_food_cafe_queue, parent, false);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                holder.stateView = (TextView) convertView.findViewById(R.id.tv_state);
                holder.distantView = (TextView) convertView.findViewById(R.id.tv_distant);
                holder.queueNameView = (TextView) convertView.findViewById(R.id.tv_queue_name);
                holder.queueWaitNumView = (TextView) convertView.findViewById(R.id.tv_queue_waitnum);
                holder.queueWaitTimeView = (TextView) convertView.findViewById(R.id.tv_queue_waittime);
                holder.distantButton = convertView.findViewById(R.id.btn_distant);

                convertView.setTag(holder);
            }
        }
        holder = (FoodViewHolder) convertView.getTag();
        // The branch below goes by the item's class, which agrees with getItemViewType because
        // queue items come first.
        final Object model = getItem(position);

        if (model instanceof FoodQueueModel) {
            final FoodQueueModel queueModel = (FoodQueueModel) model;
            setTextOrEmpty(queueModel.cafeName, holder.nameView);
            // A state name shows a badge whose background marks whether the entry is still
            // queueing; without a state name the badge is hidden.
            if (!TextUtils.isEmpty(queueModel.stateName)) {
                holder.stateView.setVisibility(View.VISIBLE);
                holder.stateView.setText(queueModel.stateName);
                if (FoodQueueModel.isQueueing(queueModel.state)) {
                    holder.stateView.setBackgroundResource(R.drawable.com_bg_point01);
                } else {
                    holder.stateView.setBackgroundResource(R.drawable.com_bg_point02);
                }
            } else {
                holder.stateView.setVisibility(View.GONE);
            }

            // The distance comes from DistanceCache keyed by cafe id. A missing id or cache entry
            // leaves 0, and any distance not above 0 shows as empty text.
            int distance = 0;
            if (!TextUtils.isEmpty(queueModel.cafeId)
                    && DistanceCache.cafeDistances.containsKey(queueModel.cafeId)) {
                distance = DistanceCache.cafeDistances.get(queueModel.cafeId);
            }
            if (distance > 0) {
                holder.distantView.setText(FoodCafeModel.getDistanceString(distance));
            } else {
                holder.distantView.setText("");
            }

            // Falls back to the default queue text when the number is empty.
            if (!TextUtils.isEmpty(queueModel.cafeNumber)) {
                holder.queueNameView.setText(queueModel.cafeNumber);
            } else {
                holder.queueNameView.setText(R.string.home_food_queue_default);
            }
            // The wait time and the waiting count are shown only while isQueueing holds for the
            // state; otherwise both show the default queue text.
            if (FoodQueueModel.isQueueing(queueModel.state)
                    && !TextUtils.isEmpty(queueModel.waittime)) {
                holder.queueWaitTimeView.setText(queueModel.waittime);
            } else {
                holder.queueWaitTimeView.setText(R.string.home_food_queue_default);
            }
            if (FoodQueueModel.isQueueing(queueModel.state)) {
                String text = BaiduNaviApplication.getInstance().getApplicationContext().getString(
                        R.string.home_food_waitnum1, queueModel.wait);
                holder.queueWaitNumView.setText(text);
            } else {
                holder.queueWaitNumView.setText(R.string.home_food_queue_default);
            }
            // The click listener is set anew on every bind, so a recycled button always searches
            // for the current entry's name. An empty name makes the click do nothing.
            if (CommonParams.OPEN_NAVI) {
                holder.distantButton.setVisibility(View.VISIBLE);
                holder.distantButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(queueModel.cafeName)) {
                            searchListener.innerNameSearch(queueModel.cafeName);
                        }
                    }
                });
            } else {
                holder.distantButton.setVisibility(View.GONE);
            }
        } else {
            FoodCafeModel cafeModel = (FoodCafeModel) model;

            holder.logoView.setImageUrl(cafeModel.logo, R.drawable.home_bg_food_albumcover);

            setTextOrEmpty(cafeModel.name, holder.nameView);

            // The score is turned into text and parsed, so it works whatever its type. An
            // unparsable value leaves a rating of 0.
            float score = 0f;
            try {
                score = Float.parseFloat("" + cafeModel.score);
            } catch (Exception e) {
            }
            holder.ratingBar.setRating(score);

            // Only a positive average price is formatted through the per-price string. Otherwise
            // the text is cleared so a recycled row shows no earlier value.
            if (cafeModel.avg > 0) {
                holder.priceView.setText(BaiduNaviApplication.getInstance()
                        .getApplicationContext().getString(R.string.home_food_perprice, cafeModel.avg));
            } else {
                holder.priceView.setText("");
            }

            if (!TextUtils.isEmpty(cafeModel.style)) {
                holder.styleView.setText(cafeModel.style);
            } else {
                holder.styleView.setText("");
            }

            if (cafeModel.distant > 0) {
                holder.distantView.setText(FoodCafeModel.getDistanceString(cafeModel.distant));
            } else {
                holder.distantView.setText("");
            }

            // With a positive queue total, the count is shown and the notice hidden. INVISIBLE
            // rather than GONE keeps the row layout the same in both cases.
            if (cafeModel.total > 0) {
                holder.noticeView.setVisibility(View.INVISIBLE);
                holder.tempView.setVisibility(View.VISIBLE);
                holder.waitNumView.setVisibility(View.VISIBLE);
                holder.waitNumView.setText(String.valueOf(cafeModel.total));
            } else {
                holder.tempView.setVisibility(View.INVISIBLE);
                holder.waitNumView.setVisibility(View.INVISIBLE);

                holder.noticeView.setVisibility(View.VISIBLE);
                // A non-empty notice is shown as is: in the a2 colour when it equals the fixed
                // literal, and in the highlight colour otherwise. A null or empty notice shows the
                // no-status string in the highlight colour.
                if (cafeModel.notice != null && !cafeModel.notice.isEmpty()) {
                    holder.noticeView.setText(cafeModel.notice);
                    if (cafeModel.notice.equals("不用排队")) {
                        holder.noticeView.setTextColor(SkinResourceHelper
                                .getColor(R.color.cl_text_a2_content));
                    } else {
                        holder.noticeView.setTextColor(SkinResourceHelper
                                .getColor(R.color.cl_other_a_highlight));
                    }
                } else {
                    String text = BaiduNaviApplication.getInstance().getApplicationContext()
                            .getString(R.string.home_food_no_status);
                    holder.noticeView.setText(text);
                    holder.noticeView.setTextColor(SkinResourceHelper
                            .getColor(R.color.cl_other_a_highlight));
                }

            }
        }

        return convertView;
    }

    /**
     * Clears the text for null or empty input so recycled rows never keep an earlier entry's
     * value.
     */
    private void setTextOrEmpty(String str, TextView textview) {
        if (!TextUtils.isEmpty(str)) {
            textview.setText(str);
        } else {
            textview.setText("");
        }

    }

    /**
     * Holds the child views of either layout. Queue rows fill the first group of fields and cafe
     * rows the second, and both use nameView and distantView.
     */
    @SuppressWarnings("unused")
    private class FoodViewHolder {
        /**
         * for queueing
         */
        TextView nameView;
        TextView stateView;
        TextView distantView;
        TextView queueNameView;
        TextView queueWaitNumView;
        TextView queueWaitTimeView;
        View distantButton;

        /**
         * for cafe
         */
        MultiImageView logoView;

        RatingBar ratingBar;
        TextView priceView;
        TextView styleView;
        TextView waitNumView;
        TextView tempView;
        TextView noticeView;
    }

}
