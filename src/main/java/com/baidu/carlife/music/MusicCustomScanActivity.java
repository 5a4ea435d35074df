/*
 * Lets the user browse external storage, check folders and audio files, and send the chosen songs
 * to the scan-details screen. Each directory is listed on a background executor, with audio files
 * counted under every folder. The result is applied on the main executor only if basePath still
 * names that directory. Selection lives in the check flags of fileItems, from which the select-all
 * icon and the start button are recomputed. Start collects SongBeans, posts them as JSON and opens
 * the details screen; its return finishes this one.
 */
package com.baidu.carlife.music;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.carlife.BaseActivity;
import com.baidu.carlife.R;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.galdera.music.adapter.MusicCustomScanAdapter;
import com.baidu.galdera.music.bean.DirectoryMusicBean;
import com.baidu.galdera.music.bean.SongBean;
import com.baidu.galdera.music.utils.PlaybackFlag;
import com.baidu.navi.util.StatisticManager;
import com.baidu.navisdk.util.common.StringUtils;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MusicCustomScanActivity extends BaseActivity implements View.OnClickListener {

    public static final int MUSIC_CUSTOM_SCAN_ACTIVITY_FINISH = 1;
    private static final String TAG = "MusicCustomScanActivity";
    private TextView tvPath;
    private ImageView ivBack, ivDirectoryBack, ivAllCheck;
    /**
     * The directory shown. It is set before its listing finishes and compared in the main-thread
     * callback to drop stale results.
     */
    private String basePath = null;
    private Button btStart;
    private RecyclerView recyclerLocalMusic;
    private MusicCustomScanAdapter adapter;
    /**
     * Backing list of the adapter; the listing callback replaces its contents on the main
     * executor.
     */
    private List<DirectoryMusicBean> fileItems = new ArrayList<>();
    /**
     * Filled by getAllMusic with every audio file found, then read by startScan.
     */
    private ArrayList<DirectoryMusicBean> allMusicItems = new ArrayList<DirectoryMusicBean>();
    private List<SongBean> songs;
    /**
     * Running audio count written by countAudioFiles. It is zeroed before and after each use while
     * holding the activity lock.
     */
    private int index = 0;
    private LinearLayout loadingView;
    /**
     * Set after the first start press, so later presses only show the loading view.
     */
    private boolean scanStarted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_custom_scan);
        initView();
        initData();
    }

    private void initView() {
        // Enabled on entry. The back button, the back step at the storage root and onBackPressed
        // turn it off again.
        PlaybackFlag.getInstance().setEnabled(true);
        ivDirectoryBack = findViewById(R.id.iv_directory_back);
        ivAllCheck = findViewById(R.id.music_all_check);
        ivBack = findViewById(com.baidu.iov.car.R.id.iv_back);
        btStart = findViewById(R.id.bt_start);
        tvPath = findViewById(R.id.tv_music_path);
        recyclerLocalMusic = findViewById(R.id.recycler_local_music);
        loadingView = findViewById(R.id.view_loading);
        adapter = new MusicCustomScanAdapter(this, fileItems);
        recyclerLocalMusic.setAdapter(adapter);
        recyclerLocalMusic.setLayoutManager(new LinearLayoutManager(this));
        // Starts at the external storage root, which goToParentDirectory treats as the top level.
        getFileDir(Environment.getExternalStorageDirectory().getPath());
    }

    private void initData() {
        ivAllCheck.setOnClickListener(this);
        btStart.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivDirectoryBack.setOnClickListener(this);
        adapter.setMyViewHolerClicks(new MusicCustomScanAdapter.MusicScanItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                switch (v.getId()) {
                    case R.id.iv_music_check:
                        //toggle item selection
                        fileItems.get(position).setDirectoryCheck(!fileItems.get(position).isDirectoryCheck());
                        // An empty list also counts as all checked, so the icon shows checked
                        // then.
                        boolean isAll = getCheckState();
                        if (isAll) {
                            ivAllCheck.setImageResource(R.drawable.music_check);

                        } else {
                            ivAllCheck.setImageResource(R.drawable.music_uncheck);
                        }
                        refreshList();
                        updateStartButton();
                        break;
                    //enter directory
                    case R.id.tv_directory_name:
                    case R.id.tv_songs_num:
                        // Tapping the name or the count opens the entry; enterDirectory ignores
                        // entries that are not folders.
                        enterDirectory(position);

                        break;
                }

            }
        });


    }

    /**
     * Lists one directory on a background thread and replaces fileItems on the main thread, unless
     * a newer listing has started since. basePath and the label change at once, before the listing
     * ends.
     */
    public void getFileDir(final String filePath) {
        basePath = filePath;
        tvPath.setText(filePath);
        ThreadManager.getInstance().getBackgroundExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<DirectoryMusicBean> items = new ArrayList<>();
                    // listFiles returns null when the path cannot be listed. items then stays
                    // empty and the shown list is cleared.
                    File[] allFiles = new File(filePath).listFiles();
                    if (allFiles != null) {
                        int files_len = allFiles.length;
                        for (int i = 0; i < files_len; i++) {
                            // An excluded folder falls to the else branch, where isAudio rejects
                            // its name, so it is not listed. Dot-named folders are dropped by the
                            // inner check.
                            if (allFiles[i].isDirectory() && isScannableDirectory(allFiles[i])) {
                                if (!isHiddenName(allFiles[i].getName())) {
                                    DirectoryMusicBean directoryBean = new DirectoryMusicBean(allFiles[i].getName(), 1, false, allFiles[i].getPath(), true);
                                    items.add(directoryBean);
                                    int songsNum;
                                    // countAudioFiles adds into the shared index field, so it is
                                    // zeroed around each folder while holding the lock.
                                    synchronized (MusicCustomScanActivity.this) {
                                        index = 0;
                                        songsNum = countAudioFiles(allFiles[i].getPath());
                                        index = 0;
                                    }
                                    directoryBean.setSongsNum(songsNum);
                                }
                            } else {
                                String name = allFiles[i].getName();
                                if (isAudio(name)) {
                                    DirectoryMusicBean directoryBean = new DirectoryMusicBean(allFiles[i].getName(), 1, false, allFiles[i].getPath(), false);
                                    items.add(directoryBean);
                                }
                            }
                        }
                        //sort by song count, descending
                        Collections.sort(items, new SizeComparator());
                    }
                    // Runs even when the directory could not be listed.
                    ThreadManager.getInstance().getMainExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            // A newer getFileDir call has changed basePath, so this result is
                            // stale and is dropped without touching the views.
                            if (!filePath.equals(basePath)) {
                                return;
                            }
                            fileItems.clear();
                            fileItems.addAll(items);
                            adapter.notifyDataSetChanged();
                            // Hides the loading view shown by enterDirectory or by the directory
                            // back button.
                            loadingView.setVisibility(View.GONE);
                            // The icon and the button follow the check flags of the new entries.
                            updateSelectAllIcon();
                            updateStartButton();
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 判断目录是否可扫描
     */
    private boolean isScannableDirectory(File directory) {
        // Excludes two folders by exact, case-sensitive name; every other folder is scannable.
        return !"BaiduGaldera".equals(directory.getName()) && !"qrc".equals(directory.getName());
    }

    /**
     * Adds each audio file found, at any depth, to index and returns index. A nested call's return
     * is discarded, so only the outer return is the folder's count: e.g. 2 songs at the top plus 3
     * in a subfolder leaves index at 5. Excluded and dot-named folders add nothing.
     */
    private int countAudioFiles(String filePath) {
        File rootFile = new File(filePath);
        if (rootFile.isDirectory() && isScannableDirectory(rootFile)) {
            if (!isHiddenName(rootFile.getName())) {
                File[] allFiles = rootFile.listFiles();
                if (allFiles == null) {
                    return 0;
                }
                int fileLen = allFiles.length;
                for (int i = 0; i < fileLen; i++) {
                    if (!allFiles[i].isDirectory()) {
                        String subName = allFiles[i].getName();
                        if (isAudio(subName)) {
                            index++;
                        }
                    } else {
                        // The child path is rebuilt as parent + separator + name before recursing.
                        countAudioFiles(StringUtils.wrapObjectToString(filePath, File.separator, allFiles[i].getName()));
                    }

                }
            }
        }

        return index;
    }

    private void enterDirectory(final int position) {
        // Runs on the main executor; entries that are not folders do nothing.
        ThreadManager.getInstance().getMainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (fileItems.get(position).isFolder()) {
                    loadingView.setVisibility(View.VISIBLE);
                    String path = fileItems.get(position).getPath();
                    fileItems.clear();
                    getFileDir(path);
                }
            }
        });
    }

    private void goToParentDirectory() {
        // At the storage root this leaves the screen. Elsewhere it drops the last path segment,
        // e.g. /a/b/c becomes /a/b.
        if (!Environment.getExternalStorageDirectory().getPath().equals(basePath)) {
            int lastIndex = basePath.lastIndexOf(File.separator);
            String parent = basePath.substring(0, lastIndex);
            fileItems.clear();
            getFileDir(parent);
        } else {
            PlaybackFlag.getInstance().setEnabled(false);
            finish();
        }

    }

    /**
     * True when every entry is checked, and also for an empty list, since 0 checked equals size 0.
     */
    private boolean getCheckState() {
        int trueNum = 0;
        int len = fileItems.size();
        for (int i = 0; i < len; i++) {
            if (fileItems.get(i).isDirectoryCheck()) {
                trueNum++;
            }
        }
        boolean isAll = false;
        if (trueNum == fileItems.size()) {
            isAll = true;
        }
        return isAll;
    }

    @Override
    protected void onResume() {
        // Forces portrait, and refreshes the list only when the orientation had to change.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            refreshList();
        }
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //选中当前整页的歌曲
            case R.id.music_all_check:
                toggleSelectAll();
                break;
            //启动扫描功能，跳转最底页面，传参songs数组
            case R.id.bt_start:
                // The loading view shows on every press, but the scan runs at most once per
                // activity.
                loadingView.setVisibility(View.VISIBLE);
                if (!scanStarted) {
                    startScan();
                    scanStarted = true;
                }

                break;
            //返回主界面
            case com.baidu.iov.car.R.id.iv_back:
                PlaybackFlag.getInstance().setEnabled(false);
                finish();
                break;
            //返回上级目录
            case R.id.iv_directory_back:
                loadingView.setVisibility(View.VISIBLE);
                goToParentDirectory();
                break;
            default:
                break;
        }
    }

    /**
     * If any entry is unchecked, all become checked; only a fully checked list is cleared.
     */
    private void toggleSelectAll() {
        if (fileItems != null) {
            if (getCheckState()) {
                ivAllCheck.setImageResource(R.drawable.music_uncheck);
                int len = fileItems.size();
                for (int i = 0; i < len; i++) {
                    fileItems.get(i).setDirectoryCheck(false);
                }
            } else {
                ivAllCheck.setImageResource(R.drawable.music_check);
                int len = fileItems.size();
                for (int i = 0; i < len; i++) {
                    fileItems.get(i).setDirectoryCheck(true);
                }
            }
            refreshList();
            updateStartButton();
        }
    }

    private void updateSelectAllIcon() {
        boolean isAll = getCheckState();
        if (isAll) {
            ivAllCheck.setImageResource(R.drawable.music_check);
        } else {
            ivAllCheck.setImageResource(R.drawable.music_uncheck);
        }
    }

    /**
     * Builds songs on the background executor. Then, on the main executor, it posts them as JSON
     * and opens the details screen with request code 1.
     */
    private void startScan() {
        songs = new ArrayList<>();
        StatisticManager.onEvent("MUSIC_SXT_0030");
        ThreadManager.getInstance().getBackgroundExecutor().execute(new Runnable() {
            @Override
            public void run() {
                int len = fileItems.size();
                for (int i = 0; i < len; i++) {
                    if (fileItems.get(i).isDirectoryCheck()) {
                        // A checked folder adds every audio file under it, skipping dot-named
                        // subfolders; a checked file adds only itself.
                        if (fileItems.get(i).isFolder()) {
                            if (!isHiddenName(fileItems.get(i).getName())) {
                                getAllMusic(fileItems.get(i).getPath());
                                int len2 = allMusicItems.size();
                                for (int j = 0; j < len2; j++) {
                                    SongBean songBean = new SongBean();
                                    songBean.setMediaUrl(allMusicItems.get(j).getPath());
                                    songBean.setName(allMusicItems.get(j).getName());
                                    // Duplicates are skipped only as far as SongBean.equals
                                    // recognises them.
                                    if (!songs.contains(songBean)) {
                                        songs.add(songBean);
                                    }
                                }

                            }

                        } else {
                            SongBean songBean = new SongBean();
                            songBean.setName(fileItems.get(i).getName());
                            songBean.setMediaUrl(fileItems.get(i).getPath());
                            if (!songs.contains(songBean)) {
                                songs.add(songBean);
                            }
                        }
                    }
                }

                LogUtil2.verbose(TAG, "Local Song List :", songs.toString());
                ThreadManager.getInstance().getMainExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        Gson gson = new Gson();
                        String json = gson.toJson(songs);
                        // The song list travels on the event bus, not in the intent, and is posted
                        // before the details activity starts.
                        LiveEventBus.get("scan_local_music_details").post(json);
                        Intent intent = new Intent(MusicCustomScanActivity.this, ScanLocalMusicDetailsActivity.class);
                        startActivityForResult(intent, 1);
                        loadingView.setVisibility(View.GONE);
                    }
                });
            }
        });
        //refresh list;
        refreshList();
        updateStartButton();
    }

    private boolean isAudio(final String subName) {
        // Takes the text after the last dot, or the whole name when there is no dot. Matching
        // ignores case, so song.MP3 gives MP3 and is accepted.
        final String type = subName.substring(subName.lastIndexOf(".") + 1);
        return "mp3".equalsIgnoreCase(type) || "cd".equalsIgnoreCase(type)
                || "wav".equalsIgnoreCase(type) || "aiff".equalsIgnoreCase(type)
                || "mpeg".equalsIgnoreCase(type) || "mpeg-4".equalsIgnoreCase(type)
                || "midi".equalsIgnoreCase(type) || "wma".equalsIgnoreCase(type)
                || "RealAudio".equalsIgnoreCase(type) || "vof".equalsIgnoreCase(type)
                || "OggVorbis".equalsIgnoreCase(type) || "amr".equalsIgnoreCase(type)
                || "flac".equalsIgnoreCase(type) || "aac".equalsIgnoreCase(type);
    }

    /**
     * Posts the notify to the main executor, so callers on any thread can use it.
     */
    private void refreshList() {
        ThreadManager.getInstance().getMainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Appends to allMusicItems. Unlike countAudioFiles, it applies only the dot-name check to
     * subfolders, not isScannableDirectory.
     */
    public void getAllMusic(final String filePath) {
        File tempFile = new File(filePath);
        if (tempFile.isDirectory()) {
            File[] allFiles = tempFile.listFiles();
            if (allFiles == null) {
                return;
            }
            int fileLen = allFiles.length;
            for (int i = 0; i < fileLen; i++) {
                if (!allFiles[i].isDirectory()) {
                    String subName = allFiles[i].getName();
                    if (isAudio(subName)) {
                        DirectoryMusicBean directoryMusicBean = new DirectoryMusicBean(allFiles[i].getName(), 0, false, allFiles[i].getPath(), false);
                        allMusicItems.add(directoryMusicBean);
                    }
                } else {
                    if (!isHiddenName(allFiles[i].getName())) {
                        getAllMusic(StringUtils.wrapObjectToString(filePath, File.separator, allFiles[i].getName()));

                    }


                }
            }
        }
    }

    private boolean isHiddenName(String name) {
        // True when the first character is a dot, e.g. .thumbnails.
        return ".".equals(name.substring(0, 1));
    }

    /*
     * update scan button
     * */
    private void updateStartButton() {
        // The button is enabled once a checked entry gives a nonzero running total; the loop stops
        // at the first such entry.
        int len = fileItems.size();
        int songsNum = 0;
        boolean status = false;
        for (int i = 0; i < len; i++) {
            if (fileItems.get(i).isDirectoryCheck()) {

                songsNum += fileItems.get(i).getSongsNum();
                if (songsNum != 0) {
                    status = true;
                    break;
                }
            }
        }
        setStartButtonEnabled(status);
    }

    private void setStartButtonEnabled(boolean isEnabled) {
        btStart.setEnabled(isEnabled);
        if (isEnabled) {
            btStart.setBackgroundColor(Color.parseColor("#079F91"));
        } else {
            btStart.setBackgroundColor(Color.parseColor("#CDCBCB"));
        }
    }

    /**
     * Orders entries by song count, largest first. compare of a 2-song and a 5-song entry returns
     * 1, so the 5-song entry goes first. Equal counts keep their order because Collections.sort is
     * stable.
     */
    public class SizeComparator implements Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {
            DirectoryMusicBean item1 = (DirectoryMusicBean) lhs;
            DirectoryMusicBean item2 = (DirectoryMusicBean) rhs;
            return compareSongCount(item1, item2);
        }

        public int compareSongCount(DirectoryMusicBean item1, DirectoryMusicBean item2) {
            if (item1.getSongsNum() < item2.getSongsNum()) {
                return 1;
            } else if (item1.getSongsNum() > item2.getSongsNum()) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The flag is cleared after the default back handling has run.
        PlaybackFlag.getInstance().setEnabled(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one startScan uses. Its return closes this screen whatever the
        // result code.
        if (requestCode == 1) {
            finish();
        }
    }
}
