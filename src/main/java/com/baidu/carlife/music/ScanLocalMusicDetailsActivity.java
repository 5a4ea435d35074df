/*
 * Shows the songs found by a local music scan and lets the user pick which ones to import. The
 * song list arrives as a JSON string on a sticky LiveEventBus key and becomes DirectoryMusicBean
 * rows that all start checked. songItems is the same list the adapter displays. Row taps and the
 * check-all icon flip the rows' check flags, then refresh the count text, the list and the confirm
 * button. Confirm collects the checked paths, shows a loading view and hands the paths to
 * MediaHelper; its callback broadcasts any result and closes the screen. Finishing, confirming and
 * pressing back each clear PlaybackFlag.
 */
package com.baidu.carlife.music;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.carlife.BaseActivity;
import com.baidu.carlife.R;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.galdera.music.adapter.MusicCustomScanAdapter;
import com.baidu.galdera.music.basic.eventbus.ObjectEvent;
import com.baidu.carlife.music.basic.extend.MediaHelper;
import com.google.gson.reflect.TypeToken;
import com.baidu.galdera.music.bean.DirectoryMusicBean;
import com.baidu.galdera.music.bean.SongBean;
import com.baidu.galdera.music.qqaidl.callback.ResultCallback;
import com.baidu.galdera.music.utils.PlaybackFlag;
import com.baidu.navi.util.StatisticManager;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class ScanLocalMusicDetailsActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "ScanLocalMusicDetailsActivity";
    private TextView finishButton;
    private TextView conclusionText;
    private ImageView checkAllIcon;
    private TextView checkedCountText;
    private RecyclerView songRecycler;
    private Button confirmButton;
    private View loadingView;
    /**
     * The adapter receives this same instance, so changes made here appear after
     * notifyListChanged. Rows are only ever added by the sticky observer.
     */
    private List<DirectoryMusicBean> songItems = new ArrayList<>();
    private MusicCustomScanAdapter songAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_local_music_details);
        initView();
        initData();

    }

    private void initView() {
        // Result code 1 is set before any interaction, so every way of closing the screen reports
        // 1 to the caller.
        setResult(1);
        finishButton = findViewById(R.id.tv_finish);
        conclusionText = findViewById(R.id.tv_music_conclusion);
        checkAllIcon = findViewById(R.id.iv_music_check_all);
        checkedCountText = findViewById(R.id.tv_music_check_num);

        songRecycler = findViewById(R.id.recyler_music_check_list);
        confirmButton = findViewById(R.id.bt_confirm_the_import);
        loadingView = findViewById(R.id.view_loading);
        songAdapter = new MusicCustomScanAdapter(this,songItems);
        songRecycler.setLayoutManager(new LinearLayoutManager(this));
        songRecycler.setAdapter(songAdapter);
    }

    private void initData() {
        // observeSticky also delivers the last value posted before this subscription, so a list
        // posted before the activity started is still received.
        LiveEventBus.get("scan_local_music_details").observeSticky(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                // Expects a JSON array of SongBean. Each row's display name comes from getName and
                // its path from getMediaUrl.
                String s = (String) o;

                List<SongBean> songBeans = new Gson().fromJson(s,new TypeToken<List<SongBean>>(){}.getType());

                // Both texts use the full count because every row starts checked. For example, 12
                // songs show 12 found and 12 checked.
                conclusionText.setText(String.format(getString(R.string.music_scan_finish),songBeans.size()));
                checkedCountText.setText(String.format(getString(R.string.music_scan_checked),songBeans.size()));

                // Rows are appended, not replaced, so a second delivery on the key adds to the
                // existing list.
                for (int i = 0, length = songBeans.size(); i < length; i++) {
                    DirectoryMusicBean dirItemBean = new DirectoryMusicBean();
                    String name = songBeans.get(i).getName();
                    dirItemBean.setPath(songBeans.get(i).getMediaUrl());
                    dirItemBean.setName(name);
                    dirItemBean.setFolder(false);
                    dirItemBean.setDirectoryCheck(true);
                    songItems.add(dirItemBean);
                }
                notifyListChanged();
                refreshConfirmState();
            }
        });

        finishButton.setOnClickListener(this);
        checkAllIcon.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        songAdapter.setMyViewHolerClicks(new MusicCustomScanAdapter.MusicScanItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Flips the tapped row, then recounts all rows. For example, with 5 of 5 checked,
                // tapping one leaves 4: the icon turns to unchecked and the text shows 4.
                boolean check = songItems.get(pos).isDirectoryCheck();
                songItems.get(pos).setDirectoryCheck(!check);
                int selected = 0;
                for (int i = 0,length = songItems.size(); i < length; i++) {
                    if (songItems.get(i).isDirectoryCheck()) {
                        selected++;
                    }
                }
                if (selected == songItems.size()){
                    checkAllIcon.setImageResource(R.drawable.music_check);
                } else {
                    checkAllIcon.setImageResource(R.drawable.music_uncheck);
                }
                checkedCountText.setText(String.format(getString(R.string.music_scan_checked),selected));

                notifyListChanged();
                refreshConfirmState();
            }
        });
    }

    @Override
    protected void onResume() {
        // Portrait is forced before super.onResume on every resume, not only on creation.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_finish:
                // Finishing here, confirming and pressing back all disable PlaybackFlag before the
                // screen closes.
                PlaybackFlag.getInstance().setEnabled(false);
                finish();
                break;
            case R.id.iv_music_check_all:
                toggleCheckAll();
                break;
            case R.id.bt_confirm_the_import:
                StatisticManager.onEvent("MUSIC_SXT_0031");
                PlaybackFlag.getInstance().setEnabled(false);
                importSelectedSongs();
                break;
        }
    }

    private void importSelectedSongs() {
        if (songItems.size() == 0){
            finish();
        }
        // Only checked rows contribute, and their paths keep list order.
        List<String> songPaths = new ArrayList<>();
        for (int i = 0, length = songItems.size(); i < length; i++) {
            if (songItems.get(i).isDirectoryCheck()){
                songPaths.add(songItems.get(i).getPath());
            }
        }
        LogUtil2.v(TAG,songPaths.toString());

        // Passing false shows the loading view; it stays visible until the callback passes true.
        setLoadingVisible(false);
        MediaHelper.INSTANCE.scanSongPaths(songPaths, new ResultCallback() {
            @Override
            public void onCallback(@Nullable Object result) {
                //回调后做的操作
                LogUtil2.v(TAG, "confirmTheImport onCallback:", result);
                if (result != null) {
                    // Posts on the shared event_notify key with the tag import_local_songs and the
                    // scan result as payload.
                    LiveEventBus.get("event_notify").post(new ObjectEvent(getClass(),
                            new String[]{"import_local_songs"},
                            result));
                }
                setLoadingVisible(true);
                finish();
            }
        });

    }

    /**
     * 全选/全不选
     */
    private void toggleCheckAll() {
        if (songItems != null) {
            // All checked means uncheck every row; otherwise check every row. For example, with 3
            // of 5 checked, a tap checks all 5 and the text shows 5.
            if (getCheckState()) {
                checkAllIcon.setImageResource(R.drawable.music_uncheck);
                for (int i = 0, length = songItems.size(); i < length; i++) {
                    songItems.get(i).setDirectoryCheck(false);
                    notifyListChanged();
                }
                checkedCountText.setText(String.format(getString(R.string.music_scan_checked), 0));

            } else {
                checkAllIcon.setImageResource(R.drawable.music_check);
                for (int i = 0, length = songItems.size(); i < length; i++) {
                    if (songItems != null) {
                        songItems.get(i).setDirectoryCheck(true);
                    }
                    notifyListChanged();
                }
                checkedCountText.setText(String.format(getString(R.string.music_scan_checked), songItems.size()));


            }
        }

        refreshConfirmState();
    }

    /**
     * Returns true for an empty list as well, since 0 selected equals size 0.
     */
    private boolean getCheckState() {
        int selected = 0;
        int size = songItems.size();
        for (int i = 0, length = size; i < length; i++) {
            if (songItems.get(i).isDirectoryCheck()) {
                selected++;
            }
        }
        return selected == size;
    }

    private void notifyListChanged() {
        // The adapter refresh is handed to ThreadManager's main executor rather than called
        // directly.
        ThreadManager.getInstance().getMainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                songAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The flag means the work is finished: true hides the loading view, false shows it.
     */
    private void setLoadingVisible(boolean isFinish) {
        if (isFinish){
            loadingView.setVisibility(View.GONE);
        } else {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    private void refreshConfirmState() {
        // Confirm is enabled while at least one row is checked; the loop stops at the first
        // checked row it finds.
        boolean canConfirm = false;
        int size = songItems.size();
        for (int i = 0, length = size; i < length; i++) {
            if (songItems.get(i).isDirectoryCheck()) {
                canConfirm = true;
                break;
            }
        }

        setConfirmEnabled(canConfirm);
    }


    private void setConfirmEnabled(boolean canClick) {
        confirmButton.setEnabled(canClick);
        if (canClick){
            // The button's enabled and disabled states also show as different background colours.
            confirmButton.setBackgroundColor(Color.parseColor("#079F91"));
        } else {
            confirmButton.setBackgroundColor(Color.parseColor("#CDCBCB"));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The flag is cleared after super.onBackPressed, which closes the activity by default.
        PlaybackFlag.getInstance().setEnabled(false);
    }
}
