package com.baidu.navisdk.ui.navivoice.adapter;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.ui.navivoice.listener.VoiceDownloadSwitchClickListener;
import com.baidu.navisdk.ui.navivoice.model.VoiceItemDataBean;
import com.baidu.navisdk.ui.navivoice.widget.DownloadProgressButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A voice pack row's button follows the pack's download status, and a click asks for what that state offers. */
@RunWith(RobolectricTestRunner.class)
public class VoiceBaseAdapterTest {
    @Test
    public void statusPicksTheButtonStateAndTheClickAction() {
        BNContextManager.getInstance().setApplicationContext(RuntimeEnvironment.getApplication());
        VoiceBaseAdapter adapter = new VoiceBaseAdapter(RuntimeEnvironment.getApplication()) {
            @Override public VoiceBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { return null; }
            @Override public void onBindViewHolder(VoiceBaseViewHolder holder, int position) { }
            @Override public int getItemCount() { return 0; }
        };
        final List<String> asked = new ArrayList<>();
        VoiceDownloadSwitchClickListener listener = new VoiceDownloadSwitchClickListener() {
            @Override public void clickSwitchVoice(String id) { asked.add("use " + id); }
            @Override public void clickDel(String id) { asked.add("delete " + id); }
            @Override public void clickDownload(String id) { asked.add("download " + id); }
            @Override public void clickPause(String id) { asked.add("pause " + id); }
            @Override public void clickResume(String id) { asked.add("resume " + id); }
            @Override public void clickShared(String id) { asked.add("share " + id); }
        };
        DownloadProgressButton button = new DownloadProgressButton(RuntimeEnvironment.getApplication());
        VoiceItemDataBean pack = new VoiceItemDataBean();
        pack.setId("p1");
        adapter.setDownloadBtnClick(button, pack, listener);

        int[] statuses = {0, 5, 2, 7, 6, 8};
        for (int status : statuses) {
            pack.getDownload().setStatus(status);
            pack.getDownload().setProgress(40);
            adapter.changeDownloadBtnStatus(pack, button);
            button.performClick();
        }
        assertEquals("[download p1, pause p1, resume p1, use p1]", asked.toString());
        assertEquals(DownloadProgressButton.STATE_WAITING, button.getState());

        pack.getDownload().setStatus(1);
        adapter.changeDownloadBtnStatus(pack, button);
        assertEquals("40%", button.getText().toString());
        pack.getDownload().setStatus(99);
        adapter.changeDownloadBtnStatus(pack, button);
        assertEquals(DownloadProgressButton.STATE_DOWNLOADING, button.getState());
    }
}
