/*
 * Shows a music result list as pages of three rows, with a one-pixel divider under each row, and
 * starts playback when a row is tapped. getView numbers the rows from 1 and stores that number in
 * each row's tag. onClick reads the tag, and handleMusicClick turns it back into a list index.
 * Starting playback also dismisses and resets the choose dialog and stops the voice engine. The
 * current page is kept in the message's selectedIndex, so setMusicData must be called before any
 * other method.
 */
package com.baidu.che.codriver.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.che.codriver.music.MusicInfo;
import com.baidu.che.codriver.protocol.data.ProtocolManager;
import com.baidu.che.codriver.sdk.manager.MusicManager;
import com.baidu.che.codriver.ui.card.MusicListMessage;
import com.baidu.che.codriver.ui.dialog.ChooseDialogHolder;
import com.baidu.carlife.core.Logger;
import com.baidu.che.codriver.vr.command.VoiceEngine;
import com.baidu.che.codriver.vr.ui.UiControlBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 音乐列表适配器
 */

public class MusicListAdapter implements View.OnClickListener, AdapterDataProvider {
    public static final int COLUMNS = 3;
    private Context context;
    private MusicListMessage musicData;

    public MusicListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The tag is the 1-based number stored in getView, unboxed from an Integer.
        int position = (int) view.getTag();
        int id = view.getId();
        handleMusicClick(position);
    }

    private void handleMusicClick(int pos) {
        Logger.log("MusicListAdapter", "handleMusicClick position=" + pos);
        // With no music tool the tap does nothing, and the dialog stays open.
        MusicManager.MusicTool musicController = MusicManager.getInstance().getMusicTool();
        if (musicController == null) {
            return;
        }
        // The whole list is handed over with a 0-based start, so the row numbered 4 plays from
        // index 3.
        musicController.playMusic(musicData.getMusicItems(), pos - 1);
        ChooseDialogHolder.getInstance().dismissDialog();
        VoiceEngine.getInstance().stop();
        ChooseDialogHolder.getInstance().reset();
    }

    public void setMusicData(MusicListMessage musicData) {
        this.musicData = musicData;
    }

    @Override
    public int getCount() {
        // Rounds up: 7 items give 3 pages, and the last page has one filled row.
        return (int) Math.ceil(musicData.getMusicItems().size() / (float) COLUMNS);
    }

    @Override
    public View getView(int pos) {
        LinearLayout line = new LinearLayout(context);
        line.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        line.setLayoutParams(params);
        // Always adds three row layouts and three dividers, so a short last page still has three
        // slots.
        for (int i = 0; i < COLUMNS; i++) {
            View musicItemLayout = LayoutInflater.from(context).inflate(R.layout.music_list_item, null);
            int position = pos * COLUMNS + i;
            // A slot past the end keeps the layout's own text and gets no click listener, and its
            // tag holds the unadjusted index.
            if (position < musicData.getMusicItems().size()) {
                MusicInfo musicInfo = (MusicInfo) musicData.getMusicItems().get(position);
                // Shown and stored numbers are 1-based: page 1, slot 0 gives index 3 and label 4.
                position = position + 1;
                final TextView nameText = (TextView) musicItemLayout.findViewById(R.id.text_name);
                final TextView infoText = (TextView) musicItemLayout.findViewById(R.id.text_info);
                nameText.setText(position + ". " + musicInfo.name);
                infoText.setText(musicInfo.singer + " <" + musicInfo.album + ">");
            }
            musicItemLayout.setTag(position);
            if (pos * COLUMNS + i < musicData.getMusicItems().size()) {
                musicItemLayout.setOnClickListener(this);
            }
            musicItemLayout.setLayoutParams(params);
            line.addView(musicItemLayout);

            View line_view = new View(context);
            line_view.setBackgroundColor(context.getResources().getColor(R.color.twenty_percent_white));
            line_view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            line.addView(line_view);
        }
        return line;
    }

    private void uploadMusicNames() {
        List<String> musicNameList = new ArrayList<>();
        List<String> singerList = new ArrayList<>();
        List<String> albumList = new ArrayList<>();
        int itemCount = musicData.getMusicItems().size();
        for (int index = 0; index < itemCount; index++) {
            MusicInfo musicInfo = (MusicInfo) musicData.getMusicItems().get(index);
            musicNameList.add(musicInfo.name);
            singerList.add(musicInfo.singer);
            albumList.add(musicInfo.album);
        }
        Map<String, Map> widgetMap = UiControlBuilder.create().addClickSelectItems(musicNameList).addClickSelectItems(singerList).addClickSelectItems(albumList).build();
        ProtocolManager.getInstance().sendUiControl(widgetMap);
    }

    @Override
    public void setCurPage(int curPage) {
        // The page is stored on the message object, not in this adapter.
        musicData.selectedIndex = curPage;
    }

    @Override
    public int getCurPage() {
        return musicData.selectedIndex;
    }

}
