package com.baidu.che.codriver.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.che.codriver.compat.OnItemClickListener;
import com.baidu.che.codriver.protocol.data.nlp.ContactModel;
import com.baidu.che.codriver.ui.model.PhoneConversationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone card's contact list, three contacts a page, numbered through the list (name and number); a row tells
 * the listener which contact was chosen.
 */
public class PhoneListAdapter extends BaseCheckedItemAdapter implements GalderaSwitchPageAdapter {
    public static final int ITEMS_PER_PAGE = 3;
    private final Context mContext;
    private final OnItemClickListener mListener;
    private final PhoneConversationModel.UIType mUIType;
    private final List<ContactModel> mContacts = new ArrayList<>();
    private int mCurrentPage;

    public PhoneListAdapter(Context context, OnItemClickListener listener, PhoneConversationModel.UIType uiType,
                            List<ContactModel> contacts) {
        mContext = context;
        mListener = listener;
        mUIType = uiType;
        if (contacts != null) {
            mContacts.addAll(contacts);
        }
    }

    @Override
    public int getPageCount() {
        return (mContacts.size() + ITEMS_PER_PAGE - 1) / ITEMS_PER_PAGE;
    }

    @Override
    public View getPageView(int pageIndex) {
        LinearLayout page = new LinearLayout(mContext);
        page.setOrientation(LinearLayout.VERTICAL);
        int end = Math.min(mContacts.size(), (pageIndex + 1) * ITEMS_PER_PAGE);
        for (int i = pageIndex * ITEMS_PER_PAGE; i < end; i++) {
            final int index = i;
            final ContactModel contact = mContacts.get(i);
            TextView row = new TextView(mContext);
            row.setText((i + 1) + ". " + contact.getName() + "  " + contact.getNum());
            row.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onItemClick(index, contact, mUIType);
                }
            });
            page.addView(row);
        }
        return page;
    }

    @Override
    public void setCurrentPage(int curPage) {
        mCurrentPage = curPage;
    }

    @Override
    public int getCurrentPage() {
        return mCurrentPage;
    }
}
