package com.baidu.galdera.adpter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.galdera.model.FeedbackConversationModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The feedback conversation: the user's messages (types 0, 1) on the right, the service's on the left; a reused row switches sides. */
@RunWith(RobolectricTestRunner.class)
public class ConversationAdapterTest {

    private static FeedbackConversationModel msg(int msgtype, String text) {
        FeedbackConversationModel m = new FeedbackConversationModel();
        m.msgtype = msgtype;
        m.content = text;
        return m;
    }

    @Test
    public void userOnTheRightServiceOnTheLeftInAReusedRow() {
        ConversationAdapter adapter = new ConversationAdapter(
                Arrays.asList(msg(1, "no sound"), msg(2, "which car?")), RuntimeEnvironment.getApplication());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        View row = adapter.getView(0, null, parent);
        assertEquals("no sound", ((TextView) row.findViewById(R.id.tv_right)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.tv_left).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.iv_service_icon).getVisibility());

        assertEquals(row, adapter.getView(1, row, parent));
        assertEquals("which car?", ((TextView) row.findViewById(R.id.tv_left)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.tv_right).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.iv_user_icon).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_service_icon).getVisibility());

        adapter.setData(new ArrayList<>());
        assertEquals(2, adapter.getCount());
    }
}
