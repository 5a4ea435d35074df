package com.baidu.che.codriver.module.bluetoothphone;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.CoDriverApplication;
import com.baidu.che.codriver.R;
import com.baidu.che.codriver.carlife.audio.CarLifeAudioTool;
import com.baidu.che.codriver.carlife.audio.CustomTtsPlayCallback;
import com.baidu.che.codriver.flow.base.BasePresenter;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.screennavigation.UiControlMessageEvent;
import com.baidu.che.codriver.protocol.data.nlp.ContactModel;
import com.baidu.che.codriver.ui.model.ConversationModel;
import com.baidu.galdera.logic.AutoConnectLogic;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The phone skill's presenter ("key_bluetoothphone"). No match: it says so and the dialog closes. One contact: its
 * card is shown and the call is asked to be confirmed; a voice "Confirm" dials it, "Cancel" or closing the card drops it.
 */
public class BluetoothPhonePresenter extends BasePresenter<BluetoothPhoneView> implements IBluetoothPhonePresenter {
    private static final String TAG = "BluetoothPhonePresenter";
    private ContactModel mContact;

    @Override
    public void showNothing() {
        speakTTS(CoDriverApplication.getContext().getString(R.string.phone_contract_null));
        PresenterManager.getInstance().getConversationPresenter().closeConversation(3);
    }

    @Override
    public void showConfirm(ContactModel contact) {
        if (getView() == null) {
            // The views are attached by the co-driver's own application (MainApplication).
            LogUtil2.e(TAG, "no phone view attached");
            return;
        }
        mContact = contact;
        ConversationModel model = new ConversationModel();
        model.setBodyView(getView().onCreateView(contact));
        model.mUiCloseListener = new ConversationModel.IUIListener() {
            @Override
            public void onUiRemove(ConversationModel other) {
                release();
            }

            @Override
            public void onDialogClose() {
                release();
            }
        };
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        speakTTS(String.format(CoDriverApplication.getContext().getString(R.string.phone_presenter_show_confirm),
                contact.getName(), contact.getNum()));
        PresenterManager.getInstance().getConversationPresenter().addBodyModel(model);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UiControlMessageEvent event) {
        ContactModel contact = mContact;
        if ("Confirm".equals(event.getName()) && contact != null) {
            release();
            AutoConnectLogic.getInstance().dial(CoDriverApplication.getContext(), contact.getNum());
            PresenterManager.getInstance().getConversationPresenter().closeConversation(2);
        } else if ("Cancel".equals(event.getName())) {
            release();
            speakTTS(CoDriverApplication.getContext().getString(R.string.phone_presenter_cancel));
            PresenterManager.getInstance().getConversationPresenter().closeConversation(3);
        }
    }

    private void release() {
        mContact = null;
        EventBus.getDefault().unregister(this);
        if (getView() != null) {
            getView().onRelease();
        }
    }

    private void speakTTS(String text) {
        CarLifeAudioTool.getInstance().getTtsTool().speak(text, new CustomTtsPlayCallback() {
            @Override
            public void onSpeechFinish() {
            }
        });
    }
}
