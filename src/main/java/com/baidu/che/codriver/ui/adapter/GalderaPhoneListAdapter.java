/*
 * Pages a list of contacts or numbers for phone calling. The list, click listener and UI type are
 * copied once from a PhoneConversationModel at construction. In number-confirm mode the page is
 * one inflated confirm layout showing the first entry's number. In other modes each page stacks
 * three rows, and a filled row reports its absolute index, contact and UI type to the listener.
 * Each getPageView call also rebuilds the custom voice instruction map from the full list. Current
 * page reads and writes go straight to the model.
 */
package com.baidu.che.codriver.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.che.codriver.protocol.data.nlp.ContactModel;
import com.baidu.che.codriver.protocol.data.GalderaCustomInstructions;
import com.baidu.che.codriver.ui.model.PhoneConversationModel;
import com.baidu.che.codriver.vr.ui.UiControlBuilder;
import com.baidu.che.codriver.widget.GalderaCompoundRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GalderaPhoneListAdapter extends GalderaBaseCheckedItemAdapter implements GalderaSwitchPageAdapter {
    public static final int ITEMS_PER_PAGE = 3;
    private Context mContext;

    /**
     * The adapter's own copy of the model's contacts. It stays empty when the model has none,
     * which makes the page count 0.
     */
    private List<ContactModel> mDataSource = new ArrayList<>();
    private PhoneConversationModel mPhoneConversationModel;
    private OnItemClickListener mClickListener;
    private PhoneConversationModel.UIType mUIType;

    public GalderaPhoneListAdapter(Context context, PhoneConversationModel phoneConversationModel) {
        mContext = context;
        this.mContext = context;
        this.mPhoneConversationModel = phoneConversationModel;
        mClickListener = phoneConversationModel.getItemClickListener();
        mUIType = phoneConversationModel.getUIType();
        if (phoneConversationModel.getDataSource() != null) {
            // addAll copies the elements, so later additions to the model's list are not seen
            // here.
            mDataSource.addAll(phoneConversationModel.getDataSource());
        }
    }

    @Override
    public int getPageCount() {
        return (int) Math.ceil(mDataSource.size() / ((float)ITEMS_PER_PAGE));
    }

    @Override
    public View getPageView(int pageIndex) {

        LinearLayout pageView = new LinearLayout(mContext);
        // The confirm layout is used for every page index, and only entry 0 is shown or clicked.
        if (mUIType == PhoneConversationModel.UIType.TYPE_NUM_CONFIRM) {
            // 号码确认
            pageView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.phone_confirm, null);
            TextView numView = (TextView) pageView.findViewById(R.id.phone_num);
            if (mDataSource.size() > 0) {
                numView.setText(mDataSource.get(0).getNum());
            }
            numView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guards against an empty list as well as a missing listener, because the
                    // number view is clickable even when no number was set.
                    if (mClickListener != null && mDataSource.size() > 0) {
                        mClickListener.onItemClick(0, mDataSource.get(0), mUIType);
                    }
                }
            });
        } else {
            //每页显示三个
            pageView.setOrientation(LinearLayout.VERTICAL);
            pageView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 0));
            for (int i = 0; i < ITEMS_PER_PAGE; i++) {
                final int index = pageIndex * ITEMS_PER_PAGE + i;
                RelativeLayout itemView = (RelativeLayout) LayoutInflater.from(mContext).
                        inflate(R.layout.phone_result_list_item_dueros, null);
                TextView tv = (TextView) itemView.findViewById(R.id.tv_result);
                View divider = itemView.findViewById(R.id.route_layout_item_line);
                if (index < mDataSource.size()) {
                    final ContactModel contact = mDataSource.get(index);
                    // Contact-name mode shows names; every other list mode shows the number.
                    String info = mUIType == PhoneConversationModel.UIType.TYPE_CONTACT_NAME ? contact.getName() : contact.getNum();
                    tv.setText(String.valueOf(index + 1) + ". " + info);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mClickListener != null) {
                                mClickListener.onItemClick(index, contact, mUIType);
                            }
                        }
                    });
                    addView(pageView, (GalderaCompoundRelativeLayout) itemView, index);
                } else {
                    // An empty first slot is dropped, while empty second and third slots are added
                    // as blank rows with no text and no listener. With 4 contacts, page 1 shows
                    // contact 4 and two blanks.
                    if (i > 0){
                        addView(pageView, (GalderaCompoundRelativeLayout) itemView, index);
                    }
                } if (getPageCount() == 1) {
                    // With only one page, the divider's right margin is cleared. This check runs
                    // for every slot, filled or not.
                    ViewGroup.LayoutParams dividerParam= divider.getLayoutParams();
                    ((RelativeLayout.LayoutParams)dividerParam).rightMargin = 0;
                }
                // The third row's divider is hidden but keeps its space, since INVISIBLE views
                // still take part in layout.
                if (i == 2) {
                    divider.setVisibility(View.INVISIBLE);
                } else {
                    divider.setVisibility(View.VISIBLE);
                }
            }
        }
        initUiController();
        return pageView;
    }

    /**车控列表**/
    private void initUiController() {
        //创建item自定义车控列表
        List<String> names = new ArrayList<>();
        // Covers the whole list, not just the page on screen, so selection by name spans all
        // pages. Page buttons and numbered items for the full count are added as well.
        int count = mDataSource.size();
        for (int i = 0; i < count; i++) {
            names.add(mDataSource.get(i).getName());
        }
        Map<String, Map> m = UiControlBuilder.create().addPageButtons().addNumberedItems(mDataSource.size()).addClickSelectItems(names).build();
        GalderaCustomInstructions.getCustomInstructions().setCustomItemMap(m);
    }

    @Override
    public void setCurrentPage(int currentPage) {
        mPhoneConversationModel.setCurrentPage(currentPage);
    }

    @Override
    public int getCurrentPage() {
        return mPhoneConversationModel.getCurrentPage();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ContactModel contact, PhoneConversationModel.UIType uiType);
    }
}
