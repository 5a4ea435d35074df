/*
 * Shows a vehicle's violation summary and its pageable list of violation records inside a fragment
 * hosted by the conversation UI. onCreateContentView inflates the layout. initView binds the
 * widgets, stretches the content to the display height, links page selection to the dot indicator
 * and attaches the view to the conversation presenter. loadData fills in the plate and totals,
 * then either builds the pager or shows the no-record panel. mVisible and mCurrentIndex are shared
 * by the swipe listener, handlePage and the conversation close callbacks, and page turning only
 * works while mVisible is true.
 */
package com.baidu.galdera.dcs.endorsement;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.atomlibrary.util.DisplayUtils2;
import com.baidu.galdera.R;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.dcs.base.BaseContentFragment;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.breakrules.BreakRulesAdapter;
import com.baidu.che.codriver.module.breakrules.BreakRulesItem;
import com.baidu.che.codriver.module.breakrules.BreakRulesPayload;
import com.baidu.che.codriver.module.conversation.ConversationPresenter;
import com.baidu.che.codriver.ui.model.ConversationModel;
import com.baidu.che.codriver.util.GalderaSharePreferenceUtil;
import com.baidu.che.codriver.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class EndorsementFragment extends BaseContentFragment<BreakRulesPayload> {

    private static final String TAG = "EndorsementFragment";

    /**
     * Holds one dot per pager page, in the order the dots were added; updateIndicator uses
     * mCurrentIndex as the index into it.
     */
    private List<ImageView> dotIVList = new ArrayList<>();
    private LinearLayout dots;

    private ViewPager recorderPager;

    /**
     * Set by showView and cleared when the conversation model is closed or removed; nextPage and
     * prePage check it first.
     */
    private boolean         mVisible;
    /**
     * Current zero-based page, written both by swipes and by handlePage.
     */
    private int             mCurrentIndex;
    private BreakRulesAdapter adapter;

    private LinearLayout layoutNoRecord;
    private LinearLayout layoutPager;
    private TextView tvProvice;
    private TextView tvArea;
    private TextView tvCarNo;
    private TextView tvWZCount;
    private TextView tvScoreCount;
    private TextView tvMoneyCount;

    private ConversationModel conversationModel;

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        // Inflated with a null parent, so the root carries no layout params from a container.
        return inflater.inflate(R.layout.break_rules_layout, null);
    }

    @Override
    protected void initView(View view) {
        tvProvice = view.findViewById(R.id.tvProviceSimple);
        tvArea = view.findViewById(R.id.tvAreaSimple);
        tvCarNo = view.findViewById(R.id.tvCarNo);
        tvWZCount = view.findViewById(R.id.tvWeiZhangCount);
        tvScoreCount = view.findViewById(R.id.tvScoreCount);
        tvMoneyCount = view.findViewById(R.id.tvMoneyCount);
        layoutNoRecord = view.findViewById(R.id.layoutNoRecord);
        layoutPager = view.findViewById(R.id.layoutPager);

        recorderPager = view.findViewById(R.id.record_pager);
        dots = view.findViewById(R.id.dots);
        recorderPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the index in step with user swipes, so handlePage moves on from the page
                // on screen.
                mCurrentIndex = position;
                updateIndicator();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        recorderPager.setCurrentItem(0);

        // Stretches the content view to the full display height of the host activity; when there
        // is no activity, the existing params are set back unchanged.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (getActivity() != null) {
            params.height = DisplayUtils2.getDisplayMetrics(getActivity()).heightPixels;
        }
        view.setLayoutParams(params);
        // Attaching to the conversation presenter here sets mVisible to true before loadData runs.
        showView(view);
    }

    @Override
    protected void loadData() {
        super.loadData();
        LogUtil2.d(TAG, "mPayload " + mPayload);
        carInfo(mPayload);
        // mPayload is read here without a null check, so loadData needs a payload to be set.
        ArrayList<BreakRulesItem> list = mPayload.getEndorsements();
        // A null or empty list shows the no-record panel and leaves adapter null, which makes
        // nextPage a no-op.
        if (list != null && list.size() > 0) {
            layoutNoRecord.setVisibility(View.GONE);
            layoutPager.setVisibility(View.VISIBLE);
            initPager(mPayload);
        }else {
            layoutNoRecord.setVisibility(View.VISIBLE);
            layoutPager.setVisibility(View.GONE);
        }

    }

    /**
     * 显示违章记录
     */
    private void initPager(BreakRulesPayload mPayload) {
        ArrayList<BreakRulesItem> data = mPayload.getEndorsements();
        adapter = new BreakRulesAdapter(getContext());
        recorderPager.setAdapter(adapter);
        adapter.setData(data);
        adapter.notifyDataSetChanged();
        // Starts the indicator on the first item of the new data.
        mCurrentIndex = 0;
        initIndicator();
    }

    @Override
    protected void handlePage(boolean next) {
        if (next) {
            nextPage();
        } else {
            prePage();
        }
    }

    /**
     * Advances one page, clamped to the last item. For example, with 4 items at index 3 the index
     * becomes 4, is set back to 3, and the pager does not move.
     */
    private void nextPage() {
        if (mVisible && adapter != null) {
            mCurrentIndex++;
            if (mCurrentIndex >= adapter.getCount()) {
                mCurrentIndex = adapter.getCount() - 1;
            }
            recorderPager.setCurrentItem(mCurrentIndex);
            updateIndicator();
        }
    }

    /**
     * Moves back one page, clamped at 0, so a request on the first page keeps page 0 selected.
     */
    private void prePage() {
        if (mVisible) {
            mCurrentIndex--;
            if (mCurrentIndex < 0) {
                mCurrentIndex = 0;
            }
            recorderPager.setCurrentItem(mCurrentIndex);
            updateIndicator();
        }
    }

    /**
     *  刷新指示器 ui指示
     */
    private void updateIndicator() {
        // Marks only the dot at mCurrentIndex as lit and resets all the others.
        int count = dotIVList.size();
        for (int i = 0; i < count; i++) {
            if (i == mCurrentIndex) {
                dotIVList.get(mCurrentIndex).setImageResource(R.drawable.list_dot_light_v);
            } else {
                dotIVList.get(i).setImageResource(R.drawable.list_dot_normal_v);
            }
        }
    }

    /**
     * The dot count comes from adapter.getPageCount(). With at most one page the row is hidden and
     * no dots are added; otherwise one dot is added per page with 4-pixel vertical margins, and
     * the current one is lit.
     */
    private void initIndicator() {
        int pageCount = adapter.getPageCount();
        if (pageCount <= 1) {
            dots.setVisibility(View.GONE);
            return;
        }
        dots.setVisibility(View.VISIBLE);
        for (int i = 0; i < pageCount; i++) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = 4;
            params.bottomMargin = 4;
            dots.addView(imageView, params);
            dots.getChildCount();
            dotIVList.add(imageView);
            dotIVList.get(i).setImageResource(R.drawable.list_dot_normal_v);
        }
        dotIVList.get(mCurrentIndex).setImageResource(R.drawable.list_dot_light_v);
    }

    /**
     * 车辆信息展示
     */
    private void carInfo( BreakRulesPayload breakRulesPayload) {
        // A null payload leaves every text field as it was.
        if (breakRulesPayload != null) {
            try {
                String plate = breakRulesPayload.getPlate();
                // An empty plate in the payload falls back to the stored "plate" preference, with
                // an empty string as the default.
                if (CommonUtil.isEmpty(plate)) {
                    plate = GalderaSharePreferenceUtil.getString(getContext(), "plate", "");
                }
                // Shows the first character, the second character and the remainder separately;
                // for example "CD5678" gives "C", "D" and "5678". Shorter plates skip these three
                // fields.
                if (plate.length() >= 3) {
                    tvProvice.setText(plate.substring(0, 1));
                    tvArea.setText(plate.substring(1, 2));
                    tvCarNo.setText(plate.substring(2));
                }
                tvWZCount.setText(String.valueOf(breakRulesPayload.getTotalCount()));
                tvScoreCount.setText(String.valueOf(breakRulesPayload.getTotalScore()));
                tvMoneyCount.setText(String.valueOf(breakRulesPayload.getTotalPenalties()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Wraps the given view in a new ConversationModel, adds it to the presenter under
     * "key_conversation" as a body model, and enables page turning.
     */
    private void showView(View breakRuleView) {
        ConversationPresenter conversationPresenter = (ConversationPresenter) PresenterManager.getInstance().getModulePresenter("key_conversation");
        conversationModel = new ConversationModel();
        conversationModel.mUiCloseListener = new ConversationModel.IUIListener() {
            @Override
            public void onUiRemove(ConversationModel model) {
                // A removal notice for the model held here keeps the state and logs a warning;
                // only a different model resets it.
                if (conversationModel == model) {
                    LogUtil2.w(TAG, "onUiRemove: but is same conversationModel");
                    return;
                }
                conversationModel = null;
                mVisible = false;
            }

            @Override
            public void onDialogClose() {
                // Closing the dialog always drops the model and disables page turning.
                conversationModel = null;
                mVisible = false;
            }
        };
        conversationModel.setBodyView(breakRuleView);
        conversationPresenter.addBodyModel(conversationModel);
        mVisible = true;
    }


}
