package com.baidu.che.codriver.compat;

import com.baidu.che.codriver.protocol.data.nlp.ContactModel;
import com.baidu.che.codriver.ui.model.PhoneConversationModel;

/**
 * A contact of the phone card's list was chosen (by touch or voice).
 */
public interface OnItemClickListener {
    void onItemClick(int position, ContactModel contactModel, PhoneConversationModel.UIType uiType);
}
