/*
 * Splits a phone conversation's contacts into pages of three rows for a paging view; in
 * number-confirm mode it builds one view showing the first entry's number. The contact list is
 * copied from the model once, in the constructor, while the current page index lives in the model
 * and is read and written through it. Each page build pushes a controller map covering page
 * turning, the item count and every contact's name into GalderaCustomInstructions. Row taps go to
 * the model's item click listener with the row's overall index, its contact and the UI type.
 */
package com.baidu.che.codriver.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.che.codriver.phone.ContactModel;
import com.baidu.che.codriver.protocol.data.GalderaCustomInstructions;
import com.baidu.che.codriver.ui.model.GalderaPhoneConversationModel;
import com.baidu.che.codriver.vr.uicontroller.CarlifeUiControllerBuilder;
import com.baidu.che.codriver.widget.GalderaCompoundRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 分页显示打电话的列表Adapter
 */
public class CLPhoneListAdapter extends GalderaBaseCheckedItemAdapter implements GalderaSwitchPageAdapter {

    public interface OnItemClickListener {
        void onItemClick(int position, ContactModel result, GalderaPhoneConversationModel.UIType type);
    }

    private Context mContext;
    // 打电话列表的数据源
    private List<ContactModel> mDataSource = new ArrayList<>();
    // 业务层模型
    private GalderaPhoneConversationModel mPhoneConversationModel;
    // 打电话列表点击监听接口
    private GalderaPhoneListAdapter.OnItemClickListener mClickListener;
    // 打电话列表的UI显示类型
    private GalderaPhoneConversationModel.UIType mUIType;
    /**
     * Rows per page. getPageCount divides by the literal 3, so both must change together.
     */
    public static final int ITEMS_PER_PAGE = 3;

    /**
     * The model must not be null. Its data source is copied here with addAll, so later additions
     * to the model's list do not reach this adapter.
     */
    public CLPhoneListAdapter(Context context, GalderaPhoneConversationModel model) {
        mContext = context;
        mContext = context;
        mPhoneConversationModel = model;
        mClickListener = model.getItemClickListener();
        mUIType = model.getUIType();
        if (model.getDataSource() != null) {
            mDataSource.addAll(model.getDataSource());
        }
    }

    /**
     * Rounds up: 7 contacts give ceil(2.33) = 3 pages, 3 contacts give 1, and none give 0.
     */
    @Override
    public int getPageCount() {
        return (int) Math.ceil(mDataSource.size() / (float) 3);
    }

    @Override
    public View getPageView(final int pageIndex) {
        // Number-confirm mode ignores pageIndex and shows only the first entry.
        if (mUIType == GalderaPhoneConversationModel.UIType.TYPE_NUM_CONFIRM) {
            LinearLayout pageView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.phone_confirm, null);
            final TextView tvPhoneNum = (TextView) pageView.findViewById(R.id.phone_num);
            if (mDataSource.size() > 0) {
                tvPhoneNum.setText(mDataSource.get(0).getNum());
            }
            tvPhoneNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The size is checked again at tap time, so with no entries the tap does
                    // nothing.
                    if (mClickListener != null && mDataSource.size() > 0) {
                        mClickListener.onItemClick(0, mDataSource.get(0), mUIType);
                    }
                }
            });

            addUiController();

            return pageView;
        } else {
            LinearLayout pageView = new LinearLayout(mContext);
            pageView.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 0);
            pageView.setLayoutParams(lp);

            // Example for page 1 with 4 contacts: i 0 gives index 3 and a filled row. i 1 and 2
            // give indexes 4 and 5, which have no contact, so they are added empty and the page
            // keeps its height. A slot at i 0 past the end is not added.
            for (int i = 0; i < ITEMS_PER_PAGE; i++) {
                final int index = pageIndex * ITEMS_PER_PAGE + i;
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.phone_result_list_item_dueros, null);
                TextView title = (TextView) itemView.findViewById(R.id.tv_result);
                View divider = itemView.findViewById(R.id.route_layout_item_line);
                if (index < mDataSource.size()) {
                    final ContactModel contactModel = mDataSource.get(index);
                    // Rows are numbered from 1 across all pages and show the name in contact-name
                    // mode, otherwise the number.
                    title.setText((index + 1) + ". " + (mUIType == GalderaPhoneConversationModel.UIType.TYPE_CONTACT_NAME ? contactModel.getName() : contactModel.getNum()));
                    title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mClickListener != null) {
                                mClickListener.onItemClick(index, contactModel, mUIType);
                            }
                        }
                    });
                    // The inflated row root must be a GalderaCompoundRelativeLayout or the cast
                    // throws. The base class checks the row at checkedPosition.
                    super.addView(pageView, (GalderaCompoundRelativeLayout) itemView, index);
                } else if (i > 0) {
                    super.addView(pageView, (GalderaCompoundRelativeLayout) itemView, index);
                }
                // The divider's parent must be a RelativeLayout for this cast. This step also runs
                // for slots that were not added.
                if (getPageCount() == 1) {
                    // 只有1页时, 去掉右边留白区域
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) divider.getLayoutParams();
                    params.rightMargin = 0;
                }
                // Only the third slot hides its divider, even when fewer rows hold contacts.
                if (i == ITEMS_PER_PAGE - 1) {
                    // 分割线不可见
                    divider.setVisibility(View.INVISIBLE);
                } else {
                    // 分割线可见
                    divider.setVisibility(View.VISIBLE);
                }
            }

            addUiController();

            return pageView;
        }
    }

    /**
     * 向自定义UI指令集中添加列表项点击指令
     */
    private void addUiController() {
        List<String> numberList = new ArrayList<>();
        int size = mDataSource.size();
        for (int i = 0; i < size; i++) {
            numberList.add(mDataSource.get(i).getName());
        }
        Map<String, Map> controller = CarlifeUiControllerBuilder.createBuilder().setNextPage()
                .setNumberCount(mDataSource.size()).setListItemClick(numberList).build();
        GalderaCustomInstructions.getCustomInstructions().setCustomItemMap(controller);
    }

    /**
     * The page index is stored in the model, not in this adapter.
     */
    @Override
    public void setCurrentPage(int page) {
        mPhoneConversationModel.setCurrentPage(page);
    }

    @Override
    public int getCurrentPage() {
        return mPhoneConversationModel.getCurrentPage();
    }
}
