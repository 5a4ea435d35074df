package com.baidu.che.codriver.ui.model;

import com.baidu.che.codriver.protocol.data.nlp.ContactModel;
import com.baidu.che.codriver.ui.adapter.GalderaPhoneListAdapter;

import java.util.List;

/**
 * The phone card's conversation state: what the list shows, its contacts, who hears a choice and the page shown.
 */
public class PhoneConversationModel {
    /** What the contact list shows: the matching names to choose from, or one number to confirm. */
    public enum UIType {
        TYPE_CONTACT_NAME, TYPE_NUM_CONFIRM
    }

    private final UIType mUIType;
    private final List<ContactModel> mDataSource;
    private final GalderaPhoneListAdapter.OnItemClickListener mItemClickListener;
    private int mCurrentPage;

    public PhoneConversationModel(UIType uiType, List<ContactModel> dataSource,
                                  GalderaPhoneListAdapter.OnItemClickListener listener) {
        mUIType = uiType;
        mDataSource = dataSource;
        mItemClickListener = listener;
    }

    public UIType getUIType() {
        return mUIType;
    }

    public List<ContactModel> getDataSource() {
        return mDataSource;
    }

    public GalderaPhoneListAdapter.OnItemClickListener getItemClickListener() {
        return mItemClickListener;
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public void setCurrentPage(int currentPage) {
        mCurrentPage = currentPage;
    }
}
