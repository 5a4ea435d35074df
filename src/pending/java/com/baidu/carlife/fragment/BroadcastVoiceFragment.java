/*
 * Shows text-to-speech voice packets in two groups, downloaded and online, and lets the user
 * switch to a downloaded packet, delete one in edit mode, or download an online one through a
 * bound download service. On view creation the code builds the views, listeners and data. It
 * rebuilds the downloaded group from the id order saved in preferences, then fetches the online
 * catalogue page by page over HTTP, posting list changes back to the main looper through
 * networkHandler. displayList is what the adapter shows: downloadedList followed by onlineList,
 * and the click and key handlers treat position 0 and position downloadedList.size()+1 as group
 * header rows. Download progress reaches rows through one DownloadObserver per packet, and
 * onDestroyView saves the downloaded order, unregisters handlers and unbinds the service.
 */
package com.baidu.carlife.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.baidunavis.engine.NavEngineController;
import com.baidu.carlife.R;
import com.baidu.carlife.adapter.VoicePacketAdapter;
import com.baidu.carlife.async.task.TaskDispatcher;
import com.baidu.carlife.config.SettingsManager;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.carlife.core.Logger;
import com.baidu.carlife.core.MessageCenter;
import com.baidu.galdera.core.screen.ClickCallback;
import com.baidu.carlife.custom.CarConnectionManager;
import com.baidu.carlife.custom.CustomModeManager;
import com.baidu.carlife.custom.VehicleCustomManager;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.galdera.focus2.ListFocusArea;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.galdera.model.VoicePacket;
import com.baidu.carlife.util.HashUtil;
import com.baidu.carlife.util.StyleUtil;
import com.baidu.galdera.util.ToastUtil;
import com.baidu.galdera.util.voicepacketdownload.DownloadManager;
import com.baidu.carlife.util.voicepacketdownload.DownloadObserver;
import com.baidu.carlife.util.voicepacketdownload.DownloadService;
import com.baidu.galdera.util.voicepacketdownload.ImageDownloader;
import com.baidu.galdera.util.voicepacketdownload.PreferenceStore;
import com.baidu.galdera.util.voicepacketdownload.VoiceDownloadNotifier;
import com.baidu.carlife.util.voicepacketdownload.VoicePacketSwitcher;
import com.baidu.galdera.view.CommonTipView;
import com.baidu.carlife.view.dialog.CommonConfirmDialog;
import com.baidu.carlife.view.drawable.StateDrawables;
import com.baidu.navi.fragment.ContentFragment;
import com.baidu.navi.style.StyleManager;
import com.baidu.navi.util.StatisticManager;
import com.baidu.navisdk.comapi.base.MsgHandler;
import com.baidu.navisdk.util.listener.NetworkListener;
import com.yanzhenjie.permission.AndPermission;
import com.brinorix.FocusScrollBar;
import com.brinorix.ListScrollBar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * CarLife语音包管理
 * 
 * @description 本地数据已经下载存储成为List
 * @description 在线数据存储为List
 * @description 在网络回调中更新两张表
 * @description 数据加载完成，通知适配器去刷新
 */

public  class BroadcastVoiceFragment extends ContentFragment {
    private static String logTag = "BroadcastVoiceFragment";
    private static String currentVoiceKey = "currentvoice";
    /**
     * Packet id handled apart from the rest: switching to it calls applyVoicePacket, and deleting
     * it removes a directory named after the id instead of an .dat file.
     */
    private static String specialVoiceId="2-204082";

    /**
     * Ids of the three built-in voices. The click handler refuses to delete them and switches to
     * them by a bundled data file name rather than by a path under voicePacketDir.
     */
    private static final String femaleVoiceId="0";
    private static final String taiwanVoiceId="1";
    private static final String geziVoiceId="2";

    /**
     * Preference key holding the downloaded ids, each followed by '#'; saveVoiceOrder writes it
     * and initLocalData parses it.
     */
    private static String voiceOrderKey = "voiceorder";
    /**
     * Image paths stored per voice id are built under this directory as the id plus .jpg.
     */
    private static String voiceImageDir = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "BaiduGaldera" + File.separator + "VoiceImages";
    /**
     * Downloaded packets are stored here as the id plus .dat, or as a directory for
     * specialVoiceId; isInsideVoicePacketDir checks paths against this base.
     */
    private static String voicePacketDir = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "BaiduGaldera" + File.separator + "VoicePackets";
    /**
     * Static, so shared by every instance. It is set true in initData and onResume and false in
     * onDestroyView; refreshItem and onFinish skip list updates while it is false.
     */
    public static boolean active;
    private ImageButton leftButton, rightButton;
    private TextView rightTextButton;
    private CommonTipView tipView;

    private ListView voicePacketList;
    /**
     * While true, clicks on downloaded rows delete instead of switching, and clicks on online rows
     * are ignored; refreshEditMode applies each change to the buttons and adapter.
     */
    private boolean editMode = false;

    /**
     * Replaced by a new client on every fetchVoiceList call; downloadVoice creates one only if
     * none exists yet.
     */
    private   OkHttpClient httpClient;

    private VoicePacketAdapter voiceAdapter;

    private DownloadObserver downloadObserver;
    private ArrayList<VoicePacket> onlineList;
    private ArrayList<VoicePacket> displayList;
    private ArrayList<VoicePacket> downloadedList;
    /**
     * Set by the tip retry handlers before they start a fetch, so a second retry does not start
     * another; cleared when the last page arrives, a request fails or parsing fails.
     */
    private boolean loadingMore = false;

    /**
     * Static queue of packets waiting for the network. networkHandler hands each one to the
     * download binder once the network is connected, then empties it; initData replaces it with a
     * new list.
     */
    public  static ArrayList<VoicePacket> pendingModels;
    /**
     * 下载状态持久化存储库
     */
    private PreferenceStore downloadStateStore;

    /**
     * 下载名字持久化存储库
     */
    private PreferenceStore voiceNameStore;

    /**
     * 下载图片持久化存储库
     */
    private PreferenceStore voiceImageStore;

    /**
     * settings存储
     */
    private PreferenceStore settingsStore;

    /**
     * voicepacket 尺寸持久化存储库
     */
    private PreferenceStore voiceSizeStore;

    /**
     * 下载地址持久化存储库
     */
    private PreferenceStore downloadUrlStore;

    private ListScrollBar listScrollBar;

    /**
     * Focus areas for key-driven navigation; onInitFocusAreas creates them once and reuses them on
     * later calls.
     */
    private FocusArea titleFocusArea;
    private ListFocusArea listFocusArea;
    private FocusScrollBar focusScrollBar;

    private CurrentVoiceBroadcast currentVoiceReceiver;

    /**
     * Receives the current-voice broadcast registered in initData and only asks the adapter to
     * redraw the list.
     */
    class CurrentVoiceBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            voiceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Set in onServiceConnected and released and cleared in onDestroyView. registerObserver and
     * downloadVoice check it for null, because binding completes only after startDownloadService
     * returns.
     */
    private DownloadService.DownloadBinder downloadBinder;
    @Override
    protected void onInitView() {

    }
    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        Logger.debug(logTag + "XX", "onCreateContentView");
        mContentView = inflater.inflate(R.layout.fragment_broadcast_voice, null);
        initViews();
        initListeners();
        initData();
        startDownloadService();
        return mContentView;
    }

    @Override
    public void onInitFocusAreas() {
        Logger.debug(logTag + "XX", "onInitFocusAreas");
        if (fragmentType != getCurrentFragmentType()) {
            return;
        }
        if (titleFocusArea == null) {
            titleFocusArea = new FocusArea(mContentView.findViewById(R.id.common_title_bar), 2);
            titleFocusArea.addSubView(mContentView.findViewById(R.id.ib_left)).addSubView(mContentView.findViewById(R.id.ib_right))
                    .addSubView(mContentView.findViewById(R.id.tv_over_right_imgbtn));
            if (VehicleCustomManager.getInstance().isAvailable()) {
                titleFocusArea.addSubView(tipView);
            }
            titleFocusArea.setOnKeyListener(titleKeyListener);
        }
        if (listFocusArea == null) {
            listFocusArea = new ListFocusArea(voicePacketList, 6);
            listFocusArea.setOnKeyListener(listKeyListener);
        }
        if (VehicleCustomManager.getInstance().isAvailable()) {
            if (focusScrollBar == null) {
                focusScrollBar = new FocusScrollBar(listScrollBar, 5);
            }
            FocusManager.getInstance().setFocusAreas(titleFocusArea, listFocusArea, focusScrollBar);
        } else {
            FocusManager.getInstance().setFocusAreas(titleFocusArea, listFocusArea);
        }
        FocusManager.getInstance().requestFocus(listFocusArea);
        super.onInitFocusAreas();
    }

    /**
     * A key-down of DPAD_DOWN moves focus from the title bar to list row 1, the first downloaded
     * packet, skipping the header at row 0; other keys are left unhandled.
     */
    private View.OnKeyListener titleKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        voicePacketList.requestFocus();
                        voicePacketList.setSelection(1);
                        return true;
                    default:
                        break;
                }
            }
            return false;
        }
    };

    /**
     * Key codes 300 and 301 on key-down make focus hop over the header rows. Example with three
     * downloaded packets: rows are header 0, downloaded 1 to 3, header 4 and online from 5. Code
     * 301 on row 5 sends DPAD_UP twice and lands on row 3; code 300 on row 3 sends DPAD_DOWN twice
     * and lands on row 5.
     */
    private View.OnKeyListener listKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                int pos = voicePacketList.getSelectedItemPosition();
                switch (keyCode) {
                    case 301:
                        if (pos == downloadedList.size() + 2) {
                            // 待下载列表第一项向上移动时跳过分组标题项
                            voicePacketList.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, event);
                            voicePacketList.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, event);
                            return true;
                        }
                        if (pos == 1) {
                            // 已下载列表第一项向上移动时不响应
                            return true;
                        }
                        break;
                    case 300:
                        if (pos == downloadedList.size()) {
                            // 已下载列表最后一项向下移动时跳过分组标题项
                            voicePacketList.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, event);
                            voicePacketList.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, event);
                            return true;
                        }
                        break;
                    default:
                        break;
                }
            }
            return false;
        }
    };

    /**
     * Creates the lists, stores and adapter, wires item clicks and loads local packets. It then
     * starts the online fetch if the settings allow it and registers the current-voice receiver.
     */
    private void initData() {
        active = true;
        displayList = new ArrayList<VoicePacket>();
        downloadedList = new ArrayList<VoicePacket>();
        onlineList = new ArrayList<VoicePacket>();
        // A fresh queue for each view creation, so packets queued by an earlier instance are not
        // carried over.
        pendingModels=new ArrayList<VoicePacket>();

        // Each store is a named preference file keyed by voice id, holding download state, display
        // name, image path, settings, size and download URL.
        downloadStateStore = new PreferenceStore("voicePacket", getContext());
        voiceNameStore = new PreferenceStore("voicePacketName", getContext());
        voiceImageStore = new PreferenceStore("voiceImageName", getContext());
        settingsStore = new PreferenceStore("BroadcastVoice", getContext());
        voiceSizeStore = new PreferenceStore("voicePacketSize", getContext());
        downloadUrlStore = new PreferenceStore("voiceDownloadUrl", getContext());

        voiceAdapter = new VoicePacketAdapter(displayList, downloadedList, onlineList, getContext());
        VoiceDownloadNotifier.getInstance().setActivity(mActivity);
        // From here networkHandler receives network messages, until onDestroyView unregisters it.
        NetworkListener.registerMessageHandler(networkHandler);
        voicePacketList.setAdapter(voiceAdapter);
        voicePacketList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows are not packets. With two downloaded packets, clicks on rows 0 and 3
                // do nothing.
                if (position == 0 || position == downloadedList.size() + 1) {
                    return;
                }
                VoicePacket current = voiceAdapter.getVoice(position);
                //已下载的语音包做切换处理
                if (downloadedList.contains(current)) {
                    // Built-in voices and the voice now in use cannot be removed. Any other packet
                    // goes through removeDownloadedVoice, which moves it back to the online group.
                    if (editMode) {   //编辑模式
                        if (current.id.equals(femaleVoiceId)||current.id.equals("1")||current.id.equals(geziVoiceId)) {   //默认语音包不可删除
                            return;
                        }
                        if (voiceAdapter.isCurrentVoice(current.id)) {
                            return;           //当前语音不可删除
                        }
                        removeDownloadedVoice(current);
                    } else {
                        // Built-in voices switch by a bundled data file name with null paths,
                        // specialVoiceId is applied as a whole packet, and any other id switches
                        // to the id plus .dat under voicePacketDir.
                        if (current.id.equals(femaleVoiceId)) {
                            VoicePacketSwitcher.getInstance().switchTts(null, null, "bd_etts_ch_speech.dat");
                        }else if(current.id.equals(taiwanVoiceId))
                        {
                            VoicePacketSwitcher.getInstance().switchTts(null, null,
                                    "bd_etts_common_speech_taiwan_mand_eng_high_am-mgc_v3.0.0_20170807.dat");

                        }else if(current.id.equals(geziVoiceId))
                        {
                            VoicePacketSwitcher.getInstance().switchTts(null, null,
                                    "bd_etts_common_speech_gezi_mand_eng_high_am-mgc-dur151_v3.0.0_20180117.dat");

                        } else if(current.id.equals(specialVoiceId))
                        {
                            VoicePacketSwitcher.getInstance().applyVoicePacket(current);
                        }
                        else {
                            String pivotFileName = BroadcastVoiceFragment.voicePacketDir + File.separator
                                    + current.id + ".dat";
                            // The id comes from stored or downloaded data, so the built path must
                            // resolve under voicePacketDir before it reaches the speech engine. An
                            // id whose path resolves outside is ignored without feedback.
                            if (!isInsideVoicePacketDir(new File(pivotFileName))) {
                                return;
                            }
                            VoicePacketSwitcher.getInstance().switchTts(pivotFileName, null, null);
                        }
                    }
                }else if (onlineList.contains(current)) {
                    if (editMode) {
                        return;
                    }
                    // Without both storage permissions the click only sends message 65579 to the
                    // message center. Otherwise it goes through the mobile-data check before
                    // downloading.
                    if(!AndPermission.hasPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE))
                    {
                        MessageCenter.sendMessage(65579);
                        return;
                    }
                    checkWifiAndDownload(current);
                }
            }
        });
        // Local packets load before the online fetch starts, so fetchVoiceList can leave out ids
        // already in downloadedList.
        initLocalData();
        // Drops observers left from an earlier view; reregisterActiveDownloads attaches new ones
        // after the online list has loaded.
        DownloadManager.getInstance().clearObservers();
        // 在线数据
        if((boolean)settingsStore.get("AllowDownloadVoicePacket", true)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    fetchVoiceList("http://api.example/opn/pvn/getsquare%20?sid=2&app_version=8.4.7&os=0");
                }
            }, this.getClass().getName() + "-getVoicePacketThread").start();
        }

        // The receiver is unregistered in onDestroyView.
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("com.baidu.carlife.currentvoicebroadcast");
        currentVoiceReceiver=new CurrentVoiceBroadcast();
        getActivity().registerReceiver(currentVoiceReceiver,intentFilter);

        listScrollBar.setListView(voicePacketList, false);
    }

    /**
     * Built-in ids count as present without touching storage. Other ids need an entry in
     * voicePacketDir named exactly the id or starting with the id and a dot, so id 42 matches
     * 42.dat or a directory named 42, but not 420.dat. A missing directory or failed listing gives
     * false.
     */
    public boolean isVoiceFileExist(String id) {
        //当前voiceId为默认语音包时,不做判断
        if (id.equals(femaleVoiceId)||id.equals(taiwanVoiceId)||id.equals(geziVoiceId)) {
            return true;
        }
        //判断本地SD卡存储路径下是否存在语音包文件
        boolean hasExist=false;
        File sdDir = Environment.getExternalStorageDirectory();
        if (sdDir != null) {
            String voice_dir= Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + "BaiduGaldera" + File.separator + "VoicePackets";

            File packageDir=new File(voice_dir);
            if(packageDir.exists())
            {
                File[] files=packageDir.listFiles();
                if(files==null)
                {
                    files=new File[0];
                }
                for(File ff:files)
                {
                    if(ff.getName().equals(id) || ff.getName().startsWith(id + "."))
                    {
                        hasExist=true;
                    }
                }
            }
        }
        if (!hasExist) {
            return false;
        }
        return true;
    }

    /**
     * 加载本地已下载的语音包
     */
    private void initLocalData() {
        //读取本地已存储语音
        String voiceOrder = (String) settingsStore.get(voiceOrderKey, "");
        // An empty saved order splits to one empty string, so the empty case is tested on
        // voiceOrder itself and empty ids are skipped in the loop. A saved order of '0#1#57#'
        // splits into 0, 1 and 57, because split drops trailing empty strings.
        String[] voiceOrderList = voiceOrder.split("#");
        int voiceCount=voiceOrderList.length;
        Logger.debug(logTag,"initLocaldata voiceOrder="+voiceOrder+"Size="+voiceCount);
        // With no saved order, the three built-in voices are seeded as downloaded with status 4,
        // and their names and image paths are written to the stores.
        if (voiceOrder.isEmpty()) {
            VoicePacket femaleVoice = new VoicePacket();
            femaleVoice.id = femaleVoiceId;// 标准女声ID设定为0
            femaleVoice.name = "标准女声";
            femaleVoice.status = 4;// 4: 已下载
            voiceImageStore.put(femaleVoice.id, voiceImageDir + File.separator + femaleVoiceId +".jpg");
            voiceNameStore.put(femaleVoice.id, femaleVoice.name);
            downloadedList.add(femaleVoice);
            VoicePacket taiwanVoice = new VoicePacket();
            taiwanVoice.id = taiwanVoiceId ;// 柔美台湾女声ID设定为1
            taiwanVoice.name = "柔美台湾女声";
            taiwanVoice.status = 4;
            voiceImageStore.put(taiwanVoice.id, voiceImageDir + File.separator + taiwanVoiceId +".jpg");
            voiceNameStore.put(taiwanVoice.id, taiwanVoice.name);
            downloadedList.add(taiwanVoice);

            VoicePacket geziVoice = new VoicePacket();
            geziVoice.id = geziVoiceId ;// 鸽子语音ID设定为2
            geziVoice.name = "鸽子语音包";
            geziVoice.status = 4;
            voiceImageStore.put(geziVoice.id, voiceImageDir + File.separator + geziVoiceId +".jpg");
            voiceNameStore.put(geziVoice.id, geziVoice.name);
            downloadedList.add(geziVoice);

        }else {
            // Ids keep their saved order, and an id is used only when isVoiceFileExist finds it.
            // The female voice is added directly and the loop moves on. A non-built-in id is added
            // only if its stored download state is 4, with its name and URL read back from the
            // stores.
            for (int i=0; i<voiceCount;i++) {
                String id=voiceOrderList[i];
                if (id.isEmpty()) {
                    continue;
                }
                boolean exist=isVoiceFileExist(id);
                if (exist) {
                    if(id.equals(femaleVoiceId)){
                        VoicePacket femaleVoice = new VoicePacket();
                        femaleVoice.id = femaleVoiceId;// 标准女声ID设定为0
                        femaleVoice.name = "标准女声";
                        femaleVoice.status = 4;
                        voiceImageStore.put(femaleVoice.id, voiceImageDir + File.separator + femaleVoiceId +".jpg");
                        voiceNameStore.put(femaleVoice.id, femaleVoice.name);
                        downloadedList.add(femaleVoice);
                        continue;
                    }
                    if(id.equals(taiwanVoiceId)){
                        VoicePacket taiwanVoice = new VoicePacket();
                        taiwanVoice.id = taiwanVoiceId;// 柔美台湾女声ID设定为1
                        taiwanVoice.name = "柔美台湾女声";
                        taiwanVoice.status = 4;
                        voiceImageStore.put(taiwanVoice.id, voiceImageDir + File.separator + taiwanVoiceId +".jpg");
                        voiceNameStore.put(taiwanVoice.id, taiwanVoice.name);
                        downloadedList.add(taiwanVoice);
                    }
                    if(id.equals(geziVoiceId)){
                        VoicePacket geziVoice = new VoicePacket();
                        geziVoice.id = geziVoiceId;
                        geziVoice.name = "鸽子语音包";
                        geziVoice.status = 4;
                        voiceImageStore.put(geziVoice.id, voiceImageDir + File.separator + geziVoiceId +".jpg");
                        voiceNameStore.put(geziVoice.id, geziVoice.name);
                        downloadedList.add(geziVoice);
                    }

                    VoicePacket model = new VoicePacket();
                    model.id = id;
                    // -2 is the fallback when no state has been stored for the id; only 4 places
                    // the packet in the downloaded group.
                    int state=(Integer)downloadStateStore.get(id, -2);
                    if (state==4) {
                        model.status = 4;
                        model.name = (String) voiceNameStore.get(model.id, " ");
                        model.url = (String) downloadUrlStore.get(model.id, "");
                        downloadedList.add(model);
                        Logger.debug(logTag,model.id+"添加到已下载");
                    }
                }
            }
            // The test reads the name store rather than downloadedList, and a gezi voice added
            // here goes after the saved order.
            if (TextUtils.isEmpty((String) voiceNameStore.get(geziVoiceId, ""))) {
                //鸽子语音包名称未存储时补充鸽子语音包
                VoicePacket geziVoice = new VoicePacket();
                geziVoice.id = geziVoiceId;
                geziVoice.name = "鸽子语音包";
                geziVoice.status = 4;
                voiceImageStore.put(geziVoice.id, voiceImageDir + File.separator + geziVoiceId +".jpg");
                voiceNameStore.put(geziVoice.id, geziVoice.name);
                downloadedList.add(geziVoice);
            }

        }

        // At first displayList holds only the downloaded group; the online group is appended when
        // the last catalogue page arrives.
        displayList.addAll(downloadedList);
        voiceAdapter.notifyDataSetChanged();
        // In focus-control mode selection starts at row 1, the first downloaded packet, since row
        // 0 is a header.
        if(SettingsManager.getInstance().isFocusControlMode()){
            voicePacketList.setSelection(1);
        }
    }

    /**
     * 为正在下载的在线语音包重新注册观察者
     */
    private void reregisterActiveDownloads() {
        // contains uses VoicePacket.equals, and the packets in onlineList are new objects built by
        // fromJson, so a task matches only if equals treats the two objects as equal.
        final DownloadManager manager = DownloadManager.getInstance();
        for (Map.Entry<String, DownloadManager.DownloadTask> entry : manager.getTasks().entrySet()) {
            final DownloadManager.DownloadTask task = entry.getValue();
            if (onlineList.contains(task.bean)) {
                registerObserver(task.bean);
            }
        }
    }

    /**
     * Builds one observer for the packet and passes both to the binder's startDownload; the
     * downloadObserver field keeps only the latest observer. Every callback except onFinish just
     * re-binds the row through refreshItem. If the binder is not connected yet, the observer is
     * built but never handed over.
     */
    public void registerObserver(final VoicePacket bean) {
        Logger.debug(logTag,"registerObserver"+bean.name+bean.id);
        downloadObserver = new DownloadObserver() {

            @Override
            public void onStop(VoicePacket model) {
                Logger.debug(logTag,model.id+"onStop");
                refreshItem(voicePacketList, model);
            }

            @Override
            public void onStart(VoicePacket model) {
                Logger.debug(logTag,model.id+"onStart");
                refreshItem(voicePacketList, model);
            }

            @Override
            public void onProgress(VoicePacket model) {
                Logger.debug(logTag,model.id+"onProgress");
                refreshItem(voicePacketList, model);
            }

            @Override
            public void onPrepare(VoicePacket model) {
                Logger.debug(logTag,model.id+"onPrepare");
                refreshItem(voicePacketList, model);
            }

            @Override
            public void onFinish(VoicePacket model) {
                // Moves the packet from the online group to the top of the downloaded group,
                // skipping the add if it is already there. The display is rebuilt in
                // downloaded-then-online order only while active, and selection returns to row 1
                // whenever the list exists.
                Logger.debug(logTag,model.id+"onFinish");
                onlineList.remove(model);
                if (!downloadedList.contains(model)) {
                    downloadedList.add(0, model);
                }
                if (active) {
                    displayList.clear();
                    displayList.addAll(downloadedList);
                    displayList.addAll(onlineList);
                    voiceAdapter.notifyDataSetChanged();
                }
                if (voicePacketList != null) {
                    voicePacketList.setSelection(1);
                }

            }
            @Override
            public void onError(VoicePacket model) {
                Logger.debug(logTag,model.id+"onError");
                refreshItem(voicePacketList, model);

            }
            @Override
            public void onDelete(VoicePacket model) {
                Logger.debug(logTag,model.id+"onDelete");
                refreshItem(voicePacketList, model);
            }
            @Override
            public void onNetException(VoicePacket model) {
                Logger.debug(logTag,model.id+"onNetException");
                Logger.debug("Handler", "网络异常:model.name="+model.name+
                        "model.downloadState="+model.status);

                refreshItem(voicePacketList, model);
            }
        };
        if (downloadBinder!=null) {
            downloadBinder.startDownload(bean, downloadObserver);
        }

    }

    /**
     * 初始化Views
     */
    private void initViews() {
        leftButton = (ImageButton) mContentView.findViewById(R.id.ib_left);
        listScrollBar = (ListScrollBar) mContentView.findViewById(R.id.listScrollBar);
        setCommonTitleBar(mContentView, StyleManager.getString(R.string.tts_setting_broadcast_voice));
        tipView = new CommonTipView(mActivity);
        // This callback and, when the vehicle custom manager is available, a plain click listener
        // both retry the catalogue fetch. Each refuses without a network, clears onlineList, and
        // requests the first page unless loadingMore is already set.
        tipView.setCommonTipCallBack(new CommonTipView.TipCallback() {

            @Override
            public void onTipClick() {
                if (!GaldeRaSettings.getInstance().isNetworkConnected()) {
                    ToastUtil.showToast(getString(R.string.no_network_txt));
                    return;
                }
                onlineList.clear();
                if (!loadingMore) {
                    loadingMore = true;
                    fetchVoiceList("http://api.example/opn/pvn/getsquare%20?sid=2&app_version=8.4.7&os=0");
                }
            }
        });
        if (VehicleCustomManager.getInstance().isAvailable()) {
            tipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!GaldeRaSettings.getInstance().isNetworkConnected()) {
                        ToastUtil.showToast(getString(R.string.no_network_txt));
                        return;
                    }
                    onlineList.clear();
                    if (!loadingMore) {
                        loadingMore = true;
                        fetchVoiceList("http://api.example/opn/pvn/getsquare%20?sid=2&app_version=8.4.7&os=0");
                    }
                }
            });
        }
        // The tip view is not in the list until a fetch fails; fetchVoiceList adds it as a footer
        // then and removes it on the next response.
        tipView.setTipText(R.string.module_music_content_null_hint, R.string.module_music_content_reconnect);
        tipView.setRetryVisible(true);
        rightButton = (ImageButton) mContentView.findViewById(R.id.ib_right);
        rightButton.setImageDrawable(getDrawableBySkin(R.drawable.com_ic_edit));
        StyleUtil.getInstance().applyBackground(rightButton, StateDrawables.createItemBackground(mActivity));
        rightButton.setVisibility(View.VISIBLE);
        rightTextButton = (TextView) mContentView.findViewById(R.id.tv_over_right_imgbtn);
        StyleUtil.getInstance().applyBackground(rightTextButton, StateDrawables.createItemBackground(mActivity));
        rightTextButton.setTextColor(getColorBySkin(R.color.cl_other_c));
        voicePacketList = (ListView) mContentView.findViewById(R.id.lv_voice_packet);
    }

    /**
     * Updates one online row without a full refresh. It finds the packet's index in onlineList by
     * id (the last match wins), shifts it past the downloaded group and both headers, and re-binds
     * the row only if it is on screen. Example: three downloaded, online index 1, gives position
     * 1+3+2=6; with first visible position 4 and six children, child 2 is re-bound.
     */
    public void refreshItem(ListView listView, VoicePacket data) {
        if (!active) {
            return;
        }
        String id = data.id;
        int visiblePos = -1;
        for (int i = 0, count = onlineList.size(); i < count; i++) {
            if (onlineList.get(i).id.equals(id)) {
                visiblePos = i;
            }
        }
        if (visiblePos < 0) {
            return;
        }
        Logger.debug(logTag, "更新第" + visiblePos + "个条目");
        visiblePos += downloadedList.size() + 2;
        if (listView != null) {
            int firstVisiblePosition = listView.getFirstVisiblePosition();
            int offset = visiblePos - firstVisiblePosition;
            int count = listView.getChildCount();
            if (offset >= 0 && offset < count) {
                // The child's tag is expected to be the adapter's ItemHolder, which bindVoice
                // fills from the packet.
                VoicePacketAdapter.ItemHolder holder = (VoicePacketAdapter.ItemHolder) listView.getChildAt(offset).getTag();
                voiceAdapter.bindVoice(data, holder);
            }
        }
    }

    // 确认是否通过WIFI下载
    public void checkWifiAndDownload(final VoicePacket model) {
        // 移动网络下先确认是否使用流量下载
        if (GaldeRaSettings.getNetworkType() == 1
                && model.status != 2) {
            // On network type 1, for a packet whose status is not 2, the user must confirm before
            // downloading, unless downloads are restricted, in which case only the restriction
            // hint shows. Any other case runs the same restriction check on a background task and
            // downloads from there.
            Logger.debug(logTag, "checkUseWifiToDownLoad MOBILE");
            if (CarConnectionManager.getInstance().isDownloadRestricted() || CustomModeManager.getInstance().isDownloadDisabled()) {
                CarConnectionManager.getInstance().showRestrictionHint();
            } else {
                showWifiConfirmDialog(model);
            }
        } else {
            Logger.debug(logTag, "checkUseWifiToDownLoad WIFI ->> check download immediately");
            TaskDispatcher.getInstance().runAsync(new Runnable() {
                @Override
                public void run() {
                    if (CarConnectionManager.getInstance().isDownloadRestricted() || CustomModeManager.getInstance().isDownloadDisabled()) {
                        CarConnectionManager.getInstance().showRestrictionHint();
                    } else {
                        downloadVoice(model);
                    }
                }
            });
        }

    }

    /**
     * Confirming runs downloadVoice on a background task; cancelling only dismisses the dialog.
     */
    private void showWifiConfirmDialog(final VoicePacket model) {
        showDialog(new CommonConfirmDialog(mActivity).setConfirmText(R.string.alert_confirm)
                .setCancelText(R.string.alert_cancel).setMessage(R.string.alert_check_use_wifi_to_download)
                .setOnConfirmListener(new ClickCallback() {
                    @Override
                    public void onClick() {
                        TaskDispatcher.getInstance().runAsync(new Runnable() {
                            @Override
                            public void run() {
                                downloadVoice(model);
                            }
                        });
                    }

                }).setOnCancelListener(new ClickCallback() {
                    @Override
                    public void onClick() {
                        dismissDialog();
                    }

                }));
    }

    // 下载所选语音包
    private void downloadVoice(VoicePacket ll) {
        // Runs off the main thread through TaskDispatcher. Id 9999 uses a fixed URL and starts at
        // once. Any other id first posts a signed form to the download endpoint and reads the
        // packet URL from data.voice_url in the reply.
        if (!GaldeRaSettings.getInstance().isNetworkConnected()) {
            ToastUtil.showToast(getString(R.string.no_network_txt));
            return;
        }

        final VoicePacket model =ll;
        if(model.id.equals("9999")) {
            model.url =
                    "https://cdn.example/lbsnavi/prod/tts/maidou/1.0.0.1.dat";
            // The URL is stored per id so initLocalData can restore it for downloaded packets on a
            // later view.
            downloadUrlStore.put(model.id, model.url);
            Logger.debug(logTag, "voice_name=" + model.name + "voice_url=" + model.url);
            registerObserver(model);
            if (downloadBinder != null) {
                downloadBinder.download(model);
            }
            return;
        }

        // The sign value is HashUtil.hash of the parameters joined in this fixed order,
        // lowercased, so changing any parameter or the order changes the sign.
        String text = "tts" + "tts_id=" + model.id + "&sid=2&app_version=8.4.7&os=0"
                + "YOUR_SIGN_SECRET";
        FormBody formBody = new FormBody.Builder().add("tts_id", model.id).add("sid", "2").add("app_version", "8.4.7")
                .add("os", "0").add("sign", HashUtil.hash(text).toLowerCase()).build();
        Request request = new Request.Builder().url("http://api.example/opn/pvn/download")
                .post(formBody).build();
        // Reuses the client made by fetchVoiceList when one exists.
        if (httpClient == null) {
            httpClient = new OkHttpClient();
        }
        Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request only shows the no-network toast; the packet is left unchanged.
                ToastUtil.showToast(StyleManager.getString(R.string.no_network_txt));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on an OkHttp callback thread. A reply without data or voice_url throws
                // JSONException, which is only logged, so nothing is downloaded.
                String responseText = response.body().string();

                try {
                    JSONObject jsonObject = new JSONObject(responseText);
                    JSONObject data = jsonObject.getJSONObject("data");
                    String voice_name = data.getString("voice_url");
                    model.url = voice_name;
                    downloadUrlStore.put(model.id, model.url);
                    Logger.debug(logTag, "voice_name=" + model.name + "voice_url=" + model.url);
                    registerObserver(model);
                    if (downloadBinder != null) {
                        downloadBinder.download(model);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Compares the calling thread with the main looper's thread.
     */
    public static boolean isMainThread()
    {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    /**
     * Bound to the main looper, so Runnables posted from HTTP callbacks run on the UI thread. For
     * message 5555 it logs the type and status from arg1 and arg2. If the network is connected, it
     * passes each queued pendingModels packet to downloadBinder.download and then empties the
     * queue.
     */
    private   MsgHandler networkHandler=new MsgHandler(Looper.getMainLooper()) {
        @Override
        public void careAbout() {

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //网络变化后，自动续接上次未完成的下载
            if (msg.what == 5555) {
                Logger.debug("Handler", " in case NetworkListener.MSG_TYPE_NET_WORK_CHANGE");
                int connectStatus=msg.arg2;
                int netType=msg.arg1;
                Logger.debug("Handler", "network TYPE=" + netType+"connectStatus="+connectStatus);

                if (GaldeRaSettings.getInstance().isNetworkConnected()) {
                    int pendingSize=pendingModels.size();

                    for(int i=0;i<pendingSize;i++)
                    {
                        VoicePacket bean=pendingModels.get(i);
                        downloadBinder.download(bean);
                    }
                    pendingModels.clear();
                }
            }
        }
    };

    /**
     * The left button leaves edit mode first; only outside edit mode does it notify the nav engine
     * and go back. The edit icon enters edit mode and the text button leaves it.
     */
    private void initListeners() {
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    exitEditMode();
                } else {
                    NavEngineController.getInstance().onPageBack();
                    pageBack(mModuleFrom);
                }
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticManager.onEvent("VOICE_SETTING_0014",
                        "VOICE_SETTING_0014");// 统计
                editMode = true;
                refreshEditMode();
            }
        });

        rightTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitEditMode();
            }
        });
    }

    /**
     * Swaps the edit icon and the text button and moves focus to the title area. When the vehicle
     * custom manager is unavailable, focus goes onto the visible button. The adapter then redraws
     * in the new mode.
     */
    private void refreshEditMode() {
        if (editMode) {
            rightTextButton.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.GONE);
            FocusManager.getInstance().requestFocus(titleFocusArea);
            if (!VehicleCustomManager.getInstance().isAvailable()) {
                titleFocusArea.setCurrentFocusView(rightTextButton);
            }
        } else {
            rightButton.setVisibility(View.VISIBLE);
            rightTextButton.setVisibility(View.GONE);
            FocusManager.getInstance().requestFocus(titleFocusArea);
            if (!VehicleCustomManager.getInstance().isAvailable()) {
                titleFocusArea.setCurrentFocusView(rightButton);
            }
        }
        voiceAdapter.setEditMode(editMode);
        voiceAdapter.notifyDataSetChanged();
    }

    private void exitEditMode() {
        editMode = false;
        refreshEditMode();
    }

    @Override
    protected void onUpdateStyle(boolean isNightMode) {

    }

    @Override
    protected void onUpdateOrientation(int orientation) {

    }

    /**
     * Loads one catalogue page and chains to the next while the reply's hasnext is 1. The page
     * number is the text after the last '&p=', so the base URL is page 1 and a URL ending '&p=3'
     * is page 3, whose follow-up requests p=4. Only after the last page is onlineList appended to
     * displayList and observers re-attached.
     */
    private void fetchVoiceList(String url) {
        httpClient = new   OkHttpClient();
        final int page = url.contains("&p=") ? Integer.parseInt(url.substring(url.lastIndexOf("&p=") + 3)) : 1;
        Request request = new Request.Builder().get()
                .url(url).build();
        Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // The tip footer is removed before being added, so repeated failures leave a
                // single footer; the adapter is told whether a footer is showing.
                loadingMore = false;
                networkHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        voicePacketList.removeFooterView(tipView);
                        voicePacketList.addFooterView(tipView);
                        voiceAdapter.setEmptyHintVisible(voicePacketList.getFooterViewsCount() > 0);
                        voiceAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Every reply removes the footer, even one that later fails to parse; the catch
                // branch adds it back.
                String responseText = response.body().string();
                networkHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (voicePacketList != null) {
                            voicePacketList.removeFooterView(tipView);
                        }
                    }
                });

                Logger.debug("download", responseText);

                try {
                    JSONObject jsonObject = new JSONObject(responseText);
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONArray list = data.getJSONArray("list");
                    int len = list.length();
                    final ArrayList<VoicePacket> fetched = new ArrayList<VoicePacket>();
                    for (int i = 0; i < len; i++) {
                        JSONObject jo = list.getJSONObject(i);
                        VoicePacket model = VoicePacket.fromJson(jo);
                        // Name, image path and size are stored for every listed packet, downloaded
                        // or not, so removeDownloadedVoice can restore the size and initLocalData
                        // the name.
                        voiceNameStore.put(model.id, model.name);
                        voiceImageStore.put(model.id, model.getImagePath());
                        voiceSizeStore.put(model.id, model.size);
                        //下载语音包图片
                        ImageDownloader.getInstance().download(model.imageUrl, model.getImagePath());
                        // A packet missing from downloadedList but stored with state 4 is reset to
                        // -1, so a later initLocalData will not list it as downloaded.
                        if (!downloadedList.contains(model)) {
                            int state=(Integer)downloadStateStore.get(model.id, -2);
                            if (state==4) {
                                downloadStateStore.put(model.id, -1);
                            }
                            fetched.add(model);
                        }
                    }
                    // Lists the adapter reads are changed only on the main looper, never on this
                    // callback thread.
                    networkHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            onlineList.addAll(fetched);
                        }
                    });

                    // The next page is requested from this callback thread; loadingMore stays set
                    // until the last page or an error.
                    int hasnext=data.getInt("hasnext");
                    if(1==hasnext)
                    {
                        fetchVoiceList("http://api.example/opn/pvn/getsquare%20?sid=2&app_version=8.4.7&os=0&p=" + (page + 1));
                    }
                    else
                    {
                        loadingMore = false;
                        networkHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                // onlineList is appended without rebuilding displayList, which
                                // relies on displayList still holding only the downloaded group.
                                displayList.addAll(onlineList);
                                if (voiceAdapter != null) {
                                    voiceAdapter.notifyDataSetChanged();
                                }
                                if(SettingsManager.getInstance().isFocusControlMode()){
                                    voicePacketList.setSelection(1);
                                }
                                reregisterActiveDownloads();
                            }
                        });
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    loadingMore = false;
                    networkHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            voicePacketList.addFooterView(tipView);
                            voiceAdapter.setEmptyHintVisible(voicePacketList.getFooterViewsCount() > 0);
                            voiceAdapter.notifyDataSetChanged();
                        }
                    });
                }

            }

        });
    }

    /**
     * Deletes the packet's storage only when its path resolves under voicePacketDir. It then
     * resets the packet to status -1 with its stored size and zero downloaded, and registers an
     * observer for it. It removes the stored state and moves the packet from the downloaded group
     * to the online group before rebuilding displayList.
     */
    private void removeDownloadedVoice(VoicePacket current) {
        File pivotFile;
        if (current.id.equals(specialVoiceId)) {
            String dirPathAddress = voicePacketDir + File.separator + current.id;
            pivotFile = new File(dirPathAddress);
        }else {
            String pivotPathAddress = voicePacketDir + File.separator + current.id + ".dat";
            pivotFile = new File(pivotPathAddress);
        }

        if (isInsideVoicePacketDir(pivotFile)) {
            deleteRecursively(pivotFile);
        }
        current.status = -1;
        // Size falls back to 0 when the catalogue never stored one for this id.
        current.size = (Long) voiceSizeStore.get(current.id, 0L);
        current.downloaded = 0L;
        registerObserver(current);
        downloadStateStore.remove(current.id);
        downloadedList.remove(current);
        if (!onlineList.contains(current)) {
            onlineList.add(current);
        }
        displayList.clear();
        displayList.addAll(downloadedList);
        displayList.addAll(onlineList);
        voiceAdapter.notifyDataSetChanged();
    }

    /**
     * Compares canonical paths, which resolve '..' segments and symbolic links. The separator
     * after the base keeps the directory itself and a sibling such as VoicePackets2 from matching.
     * An IOException while resolving counts as outside.
     */
    private static boolean isInsideVoicePacketDir(File file) {
        try {
            String base = new File(voicePacketDir).getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Back first leaves edit mode; only outside edit mode does it go back a page. The event is
     * always reported as handled.
     */
    @Override
    public boolean onBackPressed() {
        if (editMode) {
            exitEditMode();
        } else {
            pageBack(mModuleFrom);
        }
        return true;
    }

    /**
     * Deletes depth-first, removing children before their directory; a missing path is a no-op.
     * Results of delete are not checked.
     */
    public void deleteRecursively(File objectFile) {
        if (!objectFile.exists()) {
            return;
        }
        if (objectFile.isDirectory()) {
            File[] files = objectFile.listFiles();
            if (files == null || files.length == 0) {
                objectFile.delete();
                return;
            } else {
                for (int i = 0; i < files.length; i++) {
                    deleteRecursively(files[i]);
                }
            }
        }
        objectFile.delete();
    }

    /**
     * Saves the downloaded order so the next initLocalData sees the current list, and releases the
     * binder. It then unregisters the receiver and unbinds the service, only logging an exception
     * from those calls.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        active = false;
        saveVoiceOrder();
        NetworkListener.unRegisterMessageHandler(networkHandler);
        if (downloadBinder != null) {
            downloadBinder.release();
            downloadBinder = null;
        }

        try {
            if (currentVoiceReceiver != null) {
                getActivity().unregisterReceiver(currentVoiceReceiver);
            }
            getActivity().unbindService(serviceConnection);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }
    /**
     * 持久化本地语音包顺序
     */
    public void saveVoiceOrder(){
        // Joins downloadedList ids in order, each followed by '#', so ids 0, 1 and 57 give
        // '0#1#57#'; the trailing '#' adds no empty id when initLocalData splits it.
        String voiceOrder="";
        int listSize=downloadedList.size();
        for (int index=0;index<listSize;index++)
        {
            VoicePacket voicePacket=downloadedList.get(index);
            voiceOrder=voiceOrder+voicePacket.id+"#";
        }
        settingsStore.put(voiceOrderKey, voiceOrder);
    }
    /**
     * Makes observer callbacks update rows again after the view returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        active=true;
    }

    /**
     * Under driving restriction, only the title button for the current mode is dimmed and
     * disabled. In custom mode the edit icon is dimmed and disabled whether or not edit mode is
     * on.
     */
    @Override
    public void driving() {
        super.driving();
        if(CarConnectionManager.getInstance().isDrivingRestricted()){
            if(rightButton!=null && !editMode){
                rightButton.setEnabled(false);
                rightButton.setAlpha(0.2f);
            }else if(rightTextButton!=null && editMode){
                rightTextButton.setEnabled(false);
                rightTextButton.setAlpha(0.2f);
            }
        }
        if(CustomModeManager.getInstance().isCustomMode()){
            if(rightButton!=null){
                rightButton.setAlpha(0.2f);
                rightButton.setEnabled(false);
            }

        }

    }

    /**
     * Mirrors driving, restoring full opacity and the enabled state under the same conditions.
     */
    @Override
    public void stopDriving() {
        super.stopDriving();
        if(CarConnectionManager.getInstance().isDrivingRestricted()){
            if(rightButton!=null && !editMode){
                rightButton.setEnabled(true);
                rightButton.setAlpha(1.0f);
            }else if(rightTextButton!=null && editMode){
                rightTextButton.setEnabled(true);
                rightTextButton.setAlpha(1.0f);
            }
        }
        if(CustomModeManager.getInstance().isCustomMode()){
            if(rightButton!=null){
                rightButton.setAlpha(1.0f);
                rightButton.setEnabled(true);
            }
        }

    }
    /**
     * startService keeps the service running apart from this binding; bindService delivers the
     * binder later, through serviceConnection.
     */
    private void startDownloadService() {
        Intent intent=new Intent(getActivity(), DownloadService.class);
        getActivity().startService(intent);
        getActivity().bindService(intent,serviceConnection, Context.BIND_AUTO_CREATE);
    }
    /**
     * Stores the binder once binding completes, after which the download calls in this class can
     * reach the service.
     */
    private ServiceConnection serviceConnection=new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadBinder=(DownloadService.DownloadBinder)service;

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
}
