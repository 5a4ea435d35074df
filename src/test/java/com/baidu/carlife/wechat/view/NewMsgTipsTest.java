package com.baidu.carlife.wechat.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.carlife.wechat.entity.Contact;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewMsgTipsTest {

    @Test
    public void aMessageShowsTheHiddenCardWithTheSenderAndTheButtonForItsType() {
        Application app = RuntimeEnvironment.getApplication();
        Fresco.initialize(app);
        NewMsgTips tips = new NewMsgTips(app, new FrameLayout(app));
        View card = tips.getView();
        assertEquals(View.GONE, card.getVisibility());

        Contact contact = new Contact();
        contact.setShowName("<b>Li Lei</b>");
        contact.setIconUrl("/icon?u=1");
        tips.showMessage(contact, "at the gate", NewMsgTips.Type.Navi);

        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("Li Lei", ((TextView) card.findViewById(R.id.new_msg_name)).getText().toString());
        assertEquals("at the gate", ((TextView) card.findViewById(R.id.new_msg_content)).getText().toString());
        assertEquals("发起导航", tips.getConfirmButton().getText().toString());
        assertEquals(NewMsgTips.Type.Navi, tips.getType());
    }
}
