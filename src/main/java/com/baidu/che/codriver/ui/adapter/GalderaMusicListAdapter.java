/*
 * Shows music search results as vertical pages of three rows, each row followed by a one-pixel
 * divider line. Rows for real tracks carry a one-based position tag and use this adapter as their
 * click listener. A click turns the tag back into a list index, plays the whole result list from
 * that track and closes the voice interaction. setData must supply the model before pages are
 * counted or built, and the current page index lives on that model.
 */
package com.baidu.che.codriver.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.che.codriver.R;
import com.baidu.che.codriver.music.CarlifeMusicModel;
import com.baidu.che.codriver.protocol.data.GalderaCustomInstructions;
import com.baidu.che.codriver.sdk.manager.GalderaCdMusicManager;
import com.baidu.che.codriver.ui.control.VoiceMainController;
import com.baidu.che.codriver.ui.model.MusicListConversationModel;
import com.baidu.che.codriver.util.GalderaLogUtil;
import com.baidu.che.codriver.vr.command.CommandManager;
import com.baidu.che.codriver.vr.ui.UiControlBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 音乐检索结果列表
 */

public class GalderaMusicListAdapter implements View.OnClickListener, GalderaSwitchPageAdapter {
    public static final int ITEMS_PER_PAGE = 3;

    private MusicListConversationModel mData;
    private Context mContext;

    public GalderaMusicListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onClick(View v) {
        // For real tracks the tag is one-based, as set in getPageView.
        final int position = (int) v.getTag();
        v.getId();
        handleMusicClick(position);
    }

    private void handleMusicClick(int position) {
        GalderaLogUtil.d("GalderaMusicListAdapter", "handleMusicClick position=" + position);
        GalderaCdMusicManager.MusicTool musicTool = GalderaCdMusicManager.getInstance().getMusicTool();
        // Without a music tool the click is ignored, and the voice session is left open.
        if (musicTool == null) {
            return;
        }
        // Subtracting one undoes the one-based tag, so tapping row "2." plays the list from index
        // 1.
        musicTool.playList(mData.getMusicList(), position - 1);
        VoiceMainController.getInstance().cancelVrAndStopTTS();
        CommandManager.getInstance().quitMultiInteraction();
        VoiceMainController.getInstance().dismissVr();
    }

    public void setData(MusicListConversationModel list) {
        this.mData = list;
    }

    @Override
    public int getPageCount() {
        return (int) Math.ceil(mData.getMusicList().size() / ((float) ITEMS_PER_PAGE));
    }

    @Override
    public View getPageView(int pageIndex) {
        LinearLayout pageView = new LinearLayout(mContext);
        pageView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams pageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pageParams.weight = 0;
        pageView.setLayoutParams(pageParams);

        // Every page always has three rows, so the last page is padded with blank, unclickable
        // rows; 4 tracks give page 1 one filled row and two blanks.
        for (int i = 0; i < ITEMS_PER_PAGE; i++) {
            View musicItem = LayoutInflater.from(mContext).inflate(R.layout.music_list_item, null);
            final int index = pageIndex * ITEMS_PER_PAGE + i;
            // Blank rows keep the zero-based index as their tag, and filled rows store index + 1.
            // Only filled rows get a listener, so handleMusicClick never sees a blank row's tag.
            int tag = index;
            if (index < mData.getMusicList().size()) {
                CarlifeMusicModel item = mData.getMusicList().get(index);
                tag = index + 1;
                TextView name = (TextView) musicItem.findViewById(R.id.text_name);
                TextView info = (TextView) musicItem.findViewById(R.id.text_info);
                name.setText(index + 1 + ". " + item.name);
                info.setText(item.albumArtistName + " <" + item.albumName + ">");
            }
            musicItem.setTag(tag);
            if (index < mData.getMusicList().size()) {
                musicItem.setOnClickListener(this);
            }
            // All rows share the page's single MATCH_PARENT by WRAP_CONTENT params object.
            musicItem.setLayoutParams(pageParams);
            pageView.addView(musicItem);

            View bottomLine = new View(mContext);
            bottomLine.setBackgroundColor(mContext.getResources().getColor(R.color.twenty_percent_white));
            // A height of 1 pixel gives a thin separator under each row, blank rows included.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            bottomLine.setLayoutParams(params);
            pageView.addView(bottomLine);
        }
        return pageView;
    }

    /**
     * 加载控制列表
     */
    private void addUiController() {
        // Builds three parallel lists of titles, artists and albums in result order, then
        // registers them as click-select items in the custom instruction map.
        List<String> names = new ArrayList<String>();
        List<String> albumArtistNames = new ArrayList<String>();
        List<String> albumNames = new ArrayList<String>();
        for (int i = 0, N = mData.getMusicList().size(); i < N; i++) {
            CarlifeMusicModel item = mData.getMusicList().get(i);
            names.add(item.name);
            albumArtistNames.add(item.albumArtistName);
            albumNames.add(item.albumName);
        }
        Map<String, Map> map = UiControlBuilder.create()
                .addClickSelectItems(names)
                .addClickSelectItems(albumArtistNames)
                .addClickSelectItems(albumNames)
                .build();
        GalderaCustomInstructions.getCustomInstructions()
                .setCustomItemMap(map);
    }

    @Override
    public void setCurrentPage(int currentPage) {
        mData.curPage = currentPage;
    }

    @Override
    public int getCurrentPage() {
        return mData.curPage;
    }
}
